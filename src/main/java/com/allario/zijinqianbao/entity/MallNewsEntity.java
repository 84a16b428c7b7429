/*
 * Carries one record of banner and video addresses, two pairs of date strings, share texts, a
 * link, a name, a type key and the integer id, status and seq as a mutable bean. Each of the
 * seventeen fields has a matching getter and setter that stores or returns the value unchanged,
 * with no validation, parsing or derived state.
 */
package com.allario.zijinqianbao.entity;

public class MallNewsEntity {

    /**
     * Primitive int, so a record whose id was never set reports 0 rather than null; the same holds
     * for status and seq.
     */
    private int id;
    private String bannerUrl;
    private String videoUrl;
    /**
     * Display dates are kept as raw strings; nothing here parses them, checks their format, or
     * checks that the start comes before the end.
     */
    private String displayStartDate;
    private String displayEndDate;
    private String wxShareTitle;
    private String wxShareDesc;
    private String wxShareImgUrl;
    private String wxShareUrl;
    private String adTypeKey;
    /**
     * A second, separate start/end pair; the class neither links it to the display dates nor
     * compares the two pairs.
     */
    private String startDate;
    private String endDate;
    private String name;
    private String linkUrl;
    private int status;
    /**
     * Unlike the integer id, this identifier is a String, so the two are not interchangeable and
     * comparing them needs a conversion by the caller.
     */
    private String advertisementId;
    /**
     * Held as a plain int with no ordering applied here; any sorting by it must be done by whoever
     * holds a collection of these records.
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

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
