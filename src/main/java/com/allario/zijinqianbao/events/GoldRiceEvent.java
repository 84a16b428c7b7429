package com.allario.zijinqianbao.events;

/**
 * 黄金米
 *
 */

public class GoldRiceEvent {
}
