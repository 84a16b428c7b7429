package com.allario.zijinqianbao.entity;

/**
 * 首页浮标与弹出横幅, 字段同广告 (ADEntity)
 */
public class FloatingBannerEntity extends ADEntity {
}
