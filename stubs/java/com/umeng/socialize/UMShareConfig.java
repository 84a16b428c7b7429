// Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in settings. The stand-in never signs in (no
// WeChat app or SDK handshake here), so there is nothing to set.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
