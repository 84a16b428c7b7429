/*
 * Holds one item for the strategy page's adapter as a plain mutable bean. Each private field is
 * read and written only through its matching getter and setter. Nothing is validated or derived,
 * so unset fields keep Java defaults: 0 for the int fields and null for the String fields.
 */
package com.allario.zijinqianbao.adapter;

/**
 * 该类实现的功能：攻略页面-适配器数据类
 */

public class CheatsEntity {
    /**
     * This int key is separate from the String advertisementId below, and nothing here ties the
     * two together.
     */
    private int id;//自增id(主键)
    private String videoUrl;//视频url
    private String bannerUrl;//横幅url
    private String name;//功略名称
    private String adTypeKey;//广告类型名称英文
    /**
     * All date fields are kept as raw strings; no format is parsed or checked here, so any
     * ordering or range check has to happen wherever they are read.
     */
    private String startDate;//开始日期
    private String endDate;//结束日期
    private String wxShareTitle;//微信分享的标题
    private String wxShareUrl;//微信分享的链接
    private String wxShareDesc;//微信分享的描述
    private String wxShareImgUrl;//微信分享的图片url
    /**
     * The display dates are stored apart from startDate and endDate, and no setter copies or
     * compares one pair with the other.
     */
    private String displayStartDate;//开始日期
    private String displayEndDate;//结束日期
    /**
     * The int is stored as given; this class gives its values no meaning and does not check their
     * range.
     */
    private int status;//广告状态
    /**
     * This class does not sort by seq; it only carries the value for whoever orders the items.
     */
    private int seq;//显示顺序
    /**
     * No uniqueness is enforced here; duplicates are kept exactly as set.
     */
    private String advertisementId;//唯一标识
    private String linkUrl;//链接url

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWxShareTitle() {
        return wxShareTitle;
    }

    public void setWxShareTitle(String wxShareTitle) {
        this.wxShareTitle = wxShareTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWxShareImgUrl() {
        return wxShareImgUrl;
    }

    public void setWxShareImgUrl(String wxShareImgUrl) {
        this.wxShareImgUrl = wxShareImgUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getDisplayStartDate() {
        return displayStartDate;
    }

    public void setDisplayStartDate(String displayStartDate) {
        this.displayStartDate = displayStartDate;
    }

    public String getWxShareDesc() {
        return wxShareDesc;
    }

    public void setWxShareDesc(String wxShareDesc) {
        this.wxShareDesc = wxShareDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayEndDate() {
        return displayEndDate;
    }

    public void setDisplayEndDate(String displayEndDate) {
        this.displayEndDate = displayEndDate;
    }

    public String getWxShareUrl() {
        return wxShareUrl;
    }

    public void setWxShareUrl(String wxShareUrl) {
        this.wxShareUrl = wxShareUrl;
    }

    public String getAdTypeKey() {
        return adTypeKey;
    }

    public void setAdTypeKey(String adTypeKey) {
        this.adTypeKey = adTypeKey;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
