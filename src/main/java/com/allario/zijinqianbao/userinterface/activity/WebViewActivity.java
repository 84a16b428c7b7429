/*
 * Turns a plain Intent into a fragment-host request. It rewrites its own Intent to name
 * WebShareFragment and its packed arguments, then lets BaseActivity build the page from those
 * extras.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.content.Intent;
import android.os.Bundle;

import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.fragment.platform.WebShareFragment;

/**
 * 可分享的网页: extras "title", "url", "shareentity" (ShareEntity), 内容为 WebShareFragment
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Written before super.onCreate so the base class sees them when it builds the page. A
        // missing "shareentity" extra passes null as the share data.
        intent.putExtra(EXTRA_FRAGMENT, WebShareFragment.class.getName());
        intent.putExtra(EXTRA_ARGS, WebShareFragment.configArgs(intent.getStringExtra("title"),
                intent.getStringExtra("url"), null, (ShareEntity) intent.getSerializableExtra("shareentity")));
        super.onCreate(savedInstanceState);
    }
}
