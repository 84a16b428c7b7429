/*
 * Holds one search keyword string for the mall.
 */
package com.allario.zijinqianbao.entity;

/**
 * 商城热门搜索词
 */
public class MallSearchEntity {
    public String searchKey;

    public String getSearchKey() {
        return searchKey;
    }
}
