package com.allario.zijinqianbao.events;

/**
 *提现事件
 *
 */

public class WithdrawEvent {
}
