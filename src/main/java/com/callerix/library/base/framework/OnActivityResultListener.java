package com.callerix.library.base.framework;

import android.content.Intent;

/**
 * CommonActivity 把 onActivityResult 转给实现此接口的 Fragment
 */
public interface OnActivityResultListener {
    void onActivityResultHandler(int requestCode, int resultCode, Intent data);
}
