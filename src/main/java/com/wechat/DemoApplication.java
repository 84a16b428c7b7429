package com.wechat;

/**
 * 聊天模块的全局数据: 当前用户的昵称 (登录聊天服务后推送昵称用)
 */
public class DemoApplication {

    /**
     * Empty until DemoHelper's profile manager fetches it; never null, so callers may trim it.
     */
    public static String currentUserNick = "";
}
