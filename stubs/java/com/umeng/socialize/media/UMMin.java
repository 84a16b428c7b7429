// Stand-in for the Umeng share SDK (com.umeng.socialize): a WeChat mini program page to share; the url is the
// fallback web page.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public UMMin(String url) {
        super(url);
    }

    // Only the WeChat app opens mini programs; the stand-in shares the fallback url.
    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
