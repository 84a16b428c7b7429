/*
 * Plain data holder for one advertisement record: private fields, each with a getter and a setter,
 * and no logic between them. Schedule dates are kept as raw strings and never parsed here. Any
 * check on status, dates, priority or which media URL to use must be made by the code that reads
 * the object.
 */
package com.allario.zijinqianbao.entity;

/**
 * 广告分类表
 */

public class ADEntity {
    /**
     "advertisementId": "广告列表id",
     "id"：主键，
     "name"：广告名称,
     "endDate" : 广告结束时间,
     "displayEndDate" : 广告弹窗或展示结束时间,
     "startDate" : 广告开始时间,
     "displayStartDate" : 广告弹窗或展示开始时间,
     "status": 广告状态 1，新增；0，删除,
     "bannerUrl"：广告图或内容图片,
     videoUrl：视频文件链接,
     "linkUrl"：链接到的网址,
     "wxShareTitle"：微信分享标题,
     "wxShareDesc"：微信分享描述,
     "wxShareImgUrl"：微信分享图片 ,
     "wxShareUrl"：微信分享链接
     */
    private String advertisementId;
    /**
     * Numeric key, kept separate from the String advertisementId. As a primitive it reads 0 until
     * it is set.
     */
    private int id;
    private String name;
    /**
     * All four date fields are plain strings and nothing here compares them. Callers must parse
     * them in the format the data arrives in before testing whether an ad is current or on
     * display.
     */
    private String endDate;
    private String displayEndDate;
    private String startDate;
    private String displayStartDate;
    /**
     * A primitive, so a record whose status was never set reads 0, which is the value the field
     * notes above give for a deleted ad.
     */
    private int status;

    /**
     * Banner, link and video URLs are independent; the class neither requires any of them nor
     * chooses between them.
     */
    private String bannerUrl;
    private String linkUrl;
    private String videoUrl;

    /**
     * The four share fields are stored side by side, with no check that they are filled in
     * together.
     */
    private String wxShareTitle;
    private String wxShareDesc;
    private String wxShareImgUrl;
    private String wxShareUrl;
    /**
     *"adTypeKey": "广告分类关键字",
     */
    private String adTypeKey;
    /**
     *"广告显示优先级",
     */
    private int seq;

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

    /**
     * seq is only stored here; this class does no ordering by priority.
     */
    public void setSeq(int seq) {
        this.seq = seq;
    }
}
