/*
 * Integer codes for the stages of a purchase order.
 */
package com.allario.zijinqianbao.constants;

public interface OrderStatus {

	public static final int STATUS_PAY = 0;
	public static final int STATUS_SENDING = 1;
	public static final int STATUS_SENT = 2;
	public static final int STATUS_RETURNING = 3;
	public static final int STATUS_CANCEL = 4;
	public static final int STATUS_COMPLETED = 5;
	/**
	 * Value 99 lies outside the 0 to 5 sequence of regular stages.
	 */
	public static final int STATUS_WECHAT_PAY_UNCOMFIRM = 99;
	public static final int STATUS_OUT_TIME = 9;//未支付订单超时

}
