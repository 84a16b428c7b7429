/*
 * Holds four public string fields, set either directly or through the four-argument constructor.
 */
package com.allario.zijinqianbao.entity;

public class ProductEntity {

	public ProductEntity() {

	}

	/**
	 * Arguments are taken in the order name, apr, deadline, productId.
	 */
	public ProductEntity(String name, String apr, String deadline,
			String productId) {
		this.name = name;
		this.apr = apr;
		this.deadline = deadline;
		this.productId = productId;
	}

	public String name;// 名字
	public String apr;// 年利率
	public String deadline;// 期限
	public String productId;// 产品 Id
}
