package com.allario.zijinqianbao.events;

/**
 * 原料回购
 *
 */

public class OreEvent {
}
