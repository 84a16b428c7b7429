/*
 * Base for the app's activities. onCreate records the activity, then either restarts the app from
 * its launch intent when AppStatusManager is not normal, or sets up the window, calls
 * setupViewData and binds views; onDestroy undoes both, unbinding only when isInit shows setup
 * ran.
 */
package com.callerix.library.base.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.AppStatusManager;

import butterknife.ButterKnife;

/**
 * 主界面类 Activity 的基类。onCreate: 应用未经启动页 (进程被回收后重建) 时 protectApp() 重启应用;
 * 否则按 enableTranslucentStatus 设状态栏, setupViewData() (子类在其中 setContentView), ButterKnife.bind,
 * 置 isInit。
 */
public abstract class VioletBaseActivity extends AppCompatActivity {

    protected Activity mThis;
    /** setupViewData 已执行 */
    protected boolean isInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThis = this;
        // Recorded before the status check, so an activity closed by protectApp is still removed
        // in onDestroy.
        ActivityManager.addActivity(this);
        if (AppStatusManager.getInstance().getAppStatus() != AppStatusManager.STATUS_NORMAL) {
            protectApp();
            return;
        }
        if (enableTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setupViewData();
        // Binding follows setupViewData because the views exist only once the content view is set
        // there.
        ButterKnife.bind(this);
        isInit = true;
    }

    public void setupViewData() {
    }

    protected boolean enableTranslucentStatus() {
        return true;
    }

    /** 重新从启动页进入应用 */
    protected void protectApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK discards the current task, so the launch activity starts
            // alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
        // Skipped when onCreate returned through protectApp, since nothing was bound then.
        if (isInit) ButterKnife.unbind(this);
    }
}
