/*
 * Describes one product specification: its id and label, the market and transaction price floating
 * values, the stock count, the stock warning level and the equivalent-weight value. It is a bean
 * with no logic. Because it is Serializable, Java serialization writes all its fields, which are
 * primitives, Strings and one Double.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

public class ProductSpecEntity implements Serializable{

	private String tproductId;// 产品ID
	private String specification;
	private String specificationId;
	private double marketFloatingValue;// 市场浮动值
	private double transactionPriceFloatingValue;// 交易价格浮动值
	private int repertory;
	private Double replacementcostval;// 等值重 ，当前产品的交易重量+浮动值（交易价格/金价），多余的部分从用户的克重扣除
	private int warnrepertory;//库存的警告值
	/**
	 * Boxed, so it is null until set, unlike the two floating values, which are primitive doubles
	 * that default to 0.0.
	 */
	public Double getReplacementcostval() {
		return replacementcostval;
	}
	public void setReplacementcostval(Double replacementcostval) {
		this.replacementcostval = replacementcostval;
	}
	public double getMarketFloatingValue() {
		return marketFloatingValue;
	}
	public void setMarketFloatingValue(double marketFloatingValue) {
		this.marketFloatingValue = marketFloatingValue;
	}
	public int getRepertory() {
		return repertory;
	}
	/**
	 * The setter takes any int, including negatives, and nothing here compares the stock count
	 * with warnrepertory.
	 */
	public void setRepertory(int repertory) {
		this.repertory = repertory;
	}
	public String getSpecification() {
		return specification;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public String getSpecificationId() {
		return specificationId;
	}
	public void setSpecificationId(String specificationId) {
		this.specificationId = specificationId;
	}
	public String getTproductId() {
		return tproductId;
	}
	public void setTproductId(String tproductId) {
		this.tproductId = tproductId;
	}
	public double getTransactionPriceFloatingValue() {
		return transactionPriceFloatingValue;
	}
	public void setTransactionPriceFloatingValue(
			double transactionPriceFloatingValue) {
		this.transactionPriceFloatingValue = transactionPriceFloatingValue;
	}
	public int getWarnrepertory() {
		return warnrepertory;
	}
	public void setWarnrepertory(int warnrepertory) {
		this.warnrepertory = warnrepertory;
	}
}
