package com.allario.zijinqianbao.entity;

/**
 * 快递信息
 */

public class ExpressInfoEntity {
}
