package com.allario.zijinqianbao.events;

/**
 *银行卡事件
 *
 */

public class CardEvent {
}
