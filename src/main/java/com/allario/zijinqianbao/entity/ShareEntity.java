/*
 * Carries the data for one share action and is Serializable so it can travel as an Intent extra,
 * as WebViewActivity reads it under "shareentity". isValid is the only logic here; every other
 * member is a plain getter or setter.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * 分享内容: 标题、描述、链接、缩略图; shareStyle 分享后领奖励的方式 ("1" 金米, "2" 银豆), product 为商品分享
 */
public class ShareEntity implements Serializable {
    private String title;
    private String desc;
    private String url;
    private String img;
    private String shareStyle;
    private boolean product;

    /**
     * 有链接才能分享
     */
    public boolean isValid() {
        // Only null or "" fail this check, so a url of just spaces still counts as valid.
        return url != null && url.length() > 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getShareStyle() {
        return shareStyle;
    }

    public void setShareStyle(String shareStyle) {
        this.shareStyle = shareStyle;
    }

    public boolean isProduct() {
        return product;
    }

    public void setProduct(boolean product) {
        this.product = product;
    }
}
