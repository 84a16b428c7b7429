package com.wechat.ui;

import android.support.v4.app.FragmentActivity;

/**
 * 聊天模块页面的基类
 */
public class EaseBaseActivity extends FragmentActivity {
}
