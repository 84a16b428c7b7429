/*
 * Integer codes for the states of a buy-back order, numbered from 0 to 10.
 */
package com.allario.zijinqianbao.constants;

public interface BuyBackStatus {

	public static final int STATUS_WAIT_CONFIRM = 0;//待确认
	public static final int STATUS_VERIFIED = 1;//已通过
	public static final int STATUS_REJECTED = 2;//已拒绝
	public static final int STATUS_CANCEL_ORDER = 3;//已取消
	public static final int STATUS_ORDER_BACK = 4;//已寄回

	public static final int STATUS_ORDER_SIGNED = 5;//已签收
	public static final int STATUS_ORDER_SENDING = 6;//回购发货
	public static final int STATUS_UNCONFIRMED = 7;//未确认收货
	public static final int STATUS_HAVE_BUY_BACK = 8;//已回购
	public static final int STATUS_FINISHED = 9;//已完成

	/**
	 * Value 10 has no label, unlike codes 0 through 9.
	 */
	public static final int STATUS_WAIT_BACK = 10;


}
