/*
 * Holds one task record, an int value plus five string fields, exposed only through plain getters
 * and setters with no checks.
 */
package com.allario.zijinqianbao.entity;

public class PeaTaskEntity {

	private int goldBeanValue;
	private String goldbeanmissionId;
	/**
	 * isDaily, status and viewedTimes are strings, not booleans or numbers, so callers parse or
	 * compare them as text; each is null when never set.
	 */
	private String isDaily;
	private String name;
	private String status;
	private String viewedTimes;

	public int getGoldBeanValue() {
		return goldBeanValue;
	}

	public void setGoldBeanValue(int goldBeanValue) {
		this.goldBeanValue = goldBeanValue;
	}

	public String getGoldbeanmissionId() {
		return goldbeanmissionId;
	}

	public void setGoldbeanmissionId(String goldbeanmissionId) {
		this.goldbeanmissionId = goldbeanmissionId;
	}

	public String getIsDaily() {
		return isDaily;
	}

	public void setIsDaily(String isDaily) {
		this.isDaily = isDaily;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getViewedTimes() {
		return viewedTimes;
	}

	public void setViewedTimes(String viewedTimes) {
		this.viewedTimes = viewedTimes;
	}

}
