package com.allario.zijinqianbao.entity;

/**
 * 名片, 与名片详情 (CardInfoEntity.businessCard) 字段相同
 */
public class BusinessCardEntity extends CardInfoEntity.BusinessCardBean {
}
