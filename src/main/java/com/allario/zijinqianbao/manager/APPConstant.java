/*
 * Holds the string constants for the WeChat app id and two keys, "order_no" and "trade_way".
 */
package com.allario.zijinqianbao.manager;

public class APPConstant {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";	//微信APP_ID
    public static final String ORDER_NUM = "order_no";
    public static final String TRADE_WAY = "trade_way";
}
