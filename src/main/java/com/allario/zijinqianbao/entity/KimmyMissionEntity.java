/*
 * Describes one mission by name, id, daily flag, status and times viewed, plus an integer value,
 * as private fields with plain getters and setters.
 */
package com.allario.zijinqianbao.entity;

public class KimmyMissionEntity {
    private String name;
    /**
     * isDaily, status and viewedTimes are Strings, so callers compare or parse text; viewedTimes
     * is not a number type.
     */
    private String isDaily;
    private String kimmyMissionId;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int kimmyValue;
    private String status;
    private String viewedTimes;

    public String getViewedTimes() {
        return viewedTimes;
    }

    public void setViewedTimes(String viewedTimes) {
        this.viewedTimes = viewedTimes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsDaily() {
        return isDaily;
    }

    public void setIsDaily(String isDaily) {
        this.isDaily = isDaily;
    }

    public int getKimmyValue() {
        return kimmyValue;
    }

    public void setKimmyValue(int kimmyValue) {
        this.kimmyValue = kimmyValue;
    }

    public String getKimmyMissionId() {
        return kimmyMissionId;
    }

    public void setKimmyMissionId(String kimmyMissionId) {
        this.kimmyMissionId = kimmyMissionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
