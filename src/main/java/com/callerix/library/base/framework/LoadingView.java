/*
 * A full-size text overlay whose message and visibility are switched by HP_Fragment's first-load
 * request; success hides it without clearing its text.
 */
package com.callerix.library.base.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 盖在内容上的首次加载状态: 加载中 / 加载失败(点击重试) / 暂无数据; success 时隐藏
 */
public class LoadingView extends TextView {

    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF5F5F5);
        setTextColor(Color.GRAY);
        // Hidden until a first request calls loading(), so a screen with no automatic request
        // never shows it.
        setVisibility(GONE);
    }

    public void loading() {
        show("加载中...");
    }

    public void failed() {
        show("加载失败，点击重试");
    }

    public void empty() {
        show("暂无数据");
    }

    public void success() {
        setVisibility(GONE);
    }

    private void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
