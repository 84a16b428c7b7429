/*
 * Holds one product series: its display name, its id and a serial number, with no logic.
 */
package com.allario.zijinqianbao.entity;

/**
 * 产品系列
 */

public class ProductStyle {
	private String productstylename;
	private String tproductstyleId;
	/**
	 * Integer rather than int, so it is null when absent; unboxing it to int then throws
	 * NullPointerException.
	 */
	private Integer productserialnumber;

	public String getProductstylename() {
		return productstylename;
	}

	public void setProductstylename(String productstylename) {
		this.productstylename = productstylename;
	}

	public String getTproductstyleId() {
		return tproductstyleId;
	}

	public void setTproductstyleId(String tproductstyleId) {
		this.tproductstyleId = tproductstyleId;
	}

	public Integer getProductserialnumber() {
		return productserialnumber;
	}

	public void setProductserialnumber(Integer productserialnumber) {
		this.productserialnumber = productserialnumber;
	}
}
