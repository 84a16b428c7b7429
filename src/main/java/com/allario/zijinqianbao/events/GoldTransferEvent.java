package com.allario.zijinqianbao.events;

/**
 * 提货
 *
 */

public class GoldTransferEvent {
}
