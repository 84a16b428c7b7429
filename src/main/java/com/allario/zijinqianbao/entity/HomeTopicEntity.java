package com.allario.zijinqianbao.entity;

/**
 * 首页专题, 即产品主题
 */
public class HomeTopicEntity extends ProductThemeEntity {
}
