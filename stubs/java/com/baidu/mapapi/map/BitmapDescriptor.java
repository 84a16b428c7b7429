// Stand-in for the Baidu map SDK (com.baidu.mapapi): a marker icon, decoded when first drawn.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
    private final int mResId;
    private Bitmap mBitmap;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    Bitmap getBitmap(Resources resources) {
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(resources, mResId);
        }
        return mBitmap;
    }

    public void recycle() {
        mBitmap = null;
    }
}
