/*
 * Public-field holder for one returned app-version record: version code and name, download link,
 * description, push and update states, and the bounds of the update window as long values. Nothing
 * here compares versions or interprets the state codes.
 */
package com.allario.zijinqianbao.entity;

/**
 * APP版本返回实体
 */
public class AppVersionEntity {

    /**
     “updateDateEnd”:1504533900000,
     “updateDateStart”:1504447500000,
     “versionCode”:7,
     “versionName”:“1.6”,
     “downloadUrl”:“下载地址”,
     “versionInfo”:”版本描述”,
     “pushState”:推送状态(0:正常1已推送(只是准备_还没有真正推送给android客户端)2撤销推送(已经推送给android客户端),
     “successState”:是否更新(0没更新 1更新),
     “remark”:备注,
     */
    public String remark;
    public int successState;
    public int pushState;
    public String versionInfo;
    public String downloadUrl;
    public String versionName;
    public int versionCode;
    public long updateDateStart;
    public long updateDateEnd;

}
