package com.allario.zijinqianbao.entity;

/**
 * 预约金条明细 (tbBullionDetails 的一项), 即 TbBullionDetailsEntity
 */
public class ReserveItemEntity extends TbBullionDetailsEntity {
}
