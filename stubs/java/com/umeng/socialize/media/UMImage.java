// Stand-in for the Umeng share SDK (com.umeng.socialize): a share thumbnail from a drawable or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    @Override
    public String toString() {
        return "UMImage[" + source + "]";
    }
}
