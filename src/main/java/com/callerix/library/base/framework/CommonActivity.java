/*
 * Hosts one fragment screen per activity. The static helpers pack the fragment's class name and
 * argument bundle into an intent. onCreate reads them back, sets the window flag, and either adds
 * a fresh fragment or picks up the one the fragment manager restored. The remaining overrides hand
 * back presses and activity results to that fragment. Each instance is registered with
 * ActivityManager from onCreate until onDestroy.
 */
package com.callerix.library.base.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.callerix.library.R;
import com.callerix.library.manager.ActivityManager;

/**
 * 承载任一 Fragment 页面的 Activity。Intent extra "fragment" 为 Fragment 类名, "args" 为其参数 Bundle
 * (即 getArguments())。参数里 "ignore_translucent_status" 为 false 时状态栏半透明。
 * 返回键先交给实现 OnBackPressedListener 的页面; onActivityResult 转给实现 OnActivityResultListener 的页面。
 */
public class CommonActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";

    private Fragment mFragment;

    public static void start(Context context, Class<? extends Fragment> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<? extends Fragment> cls, Bundle args) {
        Intent intent = configIntent(context, cls, args);
        // Starting an activity from a context that is not an activity, such as the application or
        // a service, requires FLAG_ACTIVITY_NEW_TASK; an activity context keeps the new screen in
        // its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 参数 "id" 为 id 的字符串 */
    public static void startWithId(Context context, Class<? extends Fragment> cls, long id) {
        Bundle args = new Bundle();
        args.putString("id", String.valueOf(id));
        start(context, cls, args);
    }

    /** 由 fragment 启动, 结果以 requestCode 0 回到 fragment.onActivityResult */
    public static void start4Result(Activity activity, Fragment fragment, Class<? extends Fragment> cls, Bundle args) {
        // The activity serves only as the intent's context; calling startActivityForResult on the
        // fragment is what sends the result to that fragment.
        fragment.startActivityForResult(configIntent(activity, cls, args), 0);
    }

    public static Intent configIntent(Context context, Class<? extends Fragment> cls, Bundle args) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, cls.getName());
        intent.putExtra(EXTRA_ARGS, args == null ? new Bundle() : args); // screens read getArguments() unguarded
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
        // The flag defaults to true, so the status bar turns translucent only when a screen
        // explicitly puts false; the window flag is set before setContentView.
        if (args != null && !args.getBoolean("ignore_translucent_status", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.library_common_activity);
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container, so this finds it and no second copy is added; mFragment still points
        // at it for back and result forwarding.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.library_container);
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), args);
            getSupportFragmentManager().beginTransaction().add(R.id.library_container, mFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof OnBackPressedListener && ((OnBackPressedListener) mFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment instanceof OnActivityResultListener) {
            ((OnActivityResultListener) mFragment).onActivityResultHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }
}
