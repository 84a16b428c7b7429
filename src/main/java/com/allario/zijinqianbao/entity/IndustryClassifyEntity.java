/*
 * Holds one top-level industry with its code, name and child entries. The children use a separate
 * class that has no children of its own, so the tree is exactly two levels deep.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

/**
 * 行业分类 (两级字典): bianma 为编码
 */
public class IndustryClassifyEntity {
    public String bianma;
    public String name;
    public List<SubSysDictionariesBean> subSysDictionaries;

    public String getBianma() {
        return bianma;
    }

    public String getName() {
        return name;
    }

    public List<SubSysDictionariesBean> getSubSysDictionaries() {
        return subSysDictionaries;
    }

    public static class SubSysDictionariesBean {
        public String bianma;
        public String name;

        public String getBianma() {
            return bianma;
        }

        public String getName() {
            return name;
        }
    }
}
