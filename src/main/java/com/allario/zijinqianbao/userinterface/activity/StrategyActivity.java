/*
 * Shows a fixed layout as its own page, and tapping the close icon finishes the activity. The
 * content is set in the base class's setupViewData hook rather than in onCreate.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.view.View;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.VioletBaseActivity;

/**
 * 挖矿攻略
 */
public class StrategyActivity extends VioletBaseActivity {

    @Override
    public void setupViewData() {
        setContentView(R.layout.strategy_dialog);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean enableTranslucentStatus() {
        // Returning false switches off the base class's translucent status bar handling for this
        // page.
        return false;
    }
}
