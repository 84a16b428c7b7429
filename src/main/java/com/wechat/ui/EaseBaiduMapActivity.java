/*
 * Activity that only inflates the ease_activity_baidumap layout on creation; all other behaviour
 * comes from EaseBaseActivity.
 */
package com.wechat.ui;

import android.os.Bundle;

import com.allario.zijinqianbao.R;

/**
 * @Description:地图页面
 *
 */
public class EaseBaiduMapActivity extends EaseBaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_baidumap);
    }
}
