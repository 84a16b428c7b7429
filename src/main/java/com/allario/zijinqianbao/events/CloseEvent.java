package com.allario.zijinqianbao.events;

/**
 * 退出登录/结束  Event
 *
 */

public class CloseEvent  {
}
