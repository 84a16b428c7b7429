package com.allario.zijinqianbao.entity;

/**
 * 回购流程说明 (流程页列表项)
 */
public class BuyBackProcessDescEntity {
}
