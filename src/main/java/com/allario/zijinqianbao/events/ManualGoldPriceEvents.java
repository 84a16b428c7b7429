package com.allario.zijinqianbao.events;

/**
 * 人工单价查询  Event
 *
 */


public class ManualGoldPriceEvents {
}
