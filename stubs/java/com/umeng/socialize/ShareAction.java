// Stand-in for the Umeng share SDK (com.umeng.socialize): hands the link to the platform's app as plain text
// (ACTION_SEND), or reports an error when that app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private BaseMediaObject mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        String title = mMedia.getTitle() == null ? "" : mMedia.getTitle() + " ";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(mPlatform.appPackage)
                .putExtra(Intent.EXTRA_SUBJECT, mMedia.getTitle())
                .putExtra(Intent.EXTRA_TEXT, title + mMedia.toUrl());
        if (send.resolveActivity(mActivity.getPackageManager()) == null) {
            mListener.onError(mPlatform, new Throwable("没有安装应用"));
            return;
        }
        mActivity.startActivity(send);
        // Reported as soon as the other app opens, before the user has shared or cancelled there;
        // onCancel never comes from this stub.
        mListener.onResult(mPlatform);
    }
}
