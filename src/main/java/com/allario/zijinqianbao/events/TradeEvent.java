package com.allario.zijinqianbao.events;

/**
 *交易Event
 *
 */

public class TradeEvent {
}
