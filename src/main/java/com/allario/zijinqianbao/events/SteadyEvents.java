package com.allario.zijinqianbao.events;

/**
 * 稳盈宝界面
 *
 */

public class SteadyEvents {
}
