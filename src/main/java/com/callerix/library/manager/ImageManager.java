/*
 * Singleton forwarding to the Universal Image Loader singleton after passing each address through
 * NetManager.localUrl, plus builders for two display option sets.
 */
package com.callerix.library.manager;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Universal Image Loader 封装; 图片地址先经 NetManager.localUrl (zijin.server 设置时指向本机)
 */
public class ImageManager {

    private static final ImageManager sInstance = new ImageManager();

    public static ImageManager getInstance() {
        return sInstance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // A null or unparsable uri comes back from localUrl unchanged and reaches the loader as
        // given.
        ImageLoader.getInstance().displayImage(NetManager.localUrl(uri), imageView, options);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(NetManager.localUrl(uri), imageView, options, listener);
    }

    /** 列表/头像图片: 内存与磁盘缓存 */
    public static DisplayImageOptions getNewsHeadOptions() {
        // Caches in memory and on disk and honours EXIF orientation.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    /** 圆角图片, radius 为像素 */
    public static DisplayImageOptions getNewsRoundOptions(Context context, int radius) {
        // Same caching as getNewsHeadOptions, drawn with rounded corners of radius px.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(radius)).build();
    }
}
