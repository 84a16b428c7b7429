package com.allario.zijinqianbao.events;

/**
 * 黄金价格
 *
 */

public class GoldPriceEvents {
}
