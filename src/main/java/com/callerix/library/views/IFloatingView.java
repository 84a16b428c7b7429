package com.callerix.library.views;

import android.support.annotation.ColorInt;
import android.view.View;

/**
 * Floating view with a settable close-button colour; clicks come through OnClickListener.
 */
public interface IFloatingView {
    /**
     * 设置关闭按钮颜色
     * @param color 颜色
     */
    void setCloseColor(@ColorInt int color);

    /**
     * 点击回调
     */
    interface OnClickListener{
        /**
         * 点击
         * @param view view
         */
        void onFloatClick(View view);

        /**
         * 关闭
         */
        void onCloseClick();
    }

    /**
     * 释放资源
     */
    void release();

}
