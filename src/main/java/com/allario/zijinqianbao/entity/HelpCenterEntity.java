/*
 * Wraps the help center's list of entries, each a title with its content text; the list is null
 * until it is assigned.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

/**
 * 帮助中心: 问题标题与内容
 */
public class HelpCenterEntity {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
