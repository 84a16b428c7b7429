// Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in settings. The stand-in's sign-in
// (UMShareAPI.getPlatformInfo) makes no WeChat handshake, so there is nothing to set.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
