/*
 * Runs the launch splash: it makes the status bar transparent, on Android 6.0 and above makes sure
 * five runtime permissions are granted, then fetches an optional animated banner from the server
 * and shows it while a countdown runs. Both the countdown's onFinish and a 4000 ms Handler task
 * call goToNext, which picks MainActivity or the unlock-pattern screen and finishes this activity.
 * The canJump flag is shared by these paths: the skip button, a banner click and onDestroy clear
 * it so the timed paths stop navigating. Permission denials loop back through checkPermission,
 * either directly or via the app settings page and onActivityResult.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.UserLockPattern;
import com.allario.zijinqianbao.userinterface.fragment.account.UnLockPatternFragment;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.allario.zijinqianbao.utils.SystemBarTintManager;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.AppStatusManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LaunchActivity extends AppCompatActivity implements CountDownHelper.CountDownListener {

    @Bind(R.id.ll_welcome)
    LinearLayout llWelcome;

    @Bind(R.id.ll_welcome_get)
    ImageView llWelcomeGet;

    @Bind(R.id.time)
    TextView time;

    @Bind(R.id.bt_finish)
    LinearLayout btFinish;

    /**
     * Created in onCreate but started only after delayEntry's request returns, so its onTick and
     * onFinish callbacks begin once the server answers or fails.
     */
    private CountDownHelper countDownHelper;
    /**
     * Banner fields filled from the server's data object in delayEntry; mUrl chooses between the
     * remote GIF and the bundled one, and mLinkUrl and mTitle must both be non-empty for a banner
     * click to open a page.
     */
    private String mUrl;
    private String mLinkUrl;
    private String mTitle;

    private Context mThis;
    /**
     * Holds the task posted in loadImage that navigates after 4000 ms if canJump is still true.
     */
    private Runnable runnable;

    /**
     * REQUEST_PERMISSION tags the runtime request in checkPermission; REQUEST_PERMISSION_SEETING
     * tags the settings page launch so onActivityResult knows to check again.
     */
    public static final int REQUEST_PERMISSION = 1;
    public static final int REQUEST_PERMISSION_SEETING = 2;
    /**
     * Checked on 6.0 and above; every missing one is requested together in a single call.
     */
    String permissions[] = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    //    需要进行检测的权限数组
    List<String> mPermissionList = new ArrayList<String>();
    /**
     * Set false in onRequestPermissionsResult when a denial allows no rationale, and reset to true
     * just before the settings dialog so the next round starts from true.
     */
    boolean mShowRequestPermission = true;//用户是否禁止权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBarTint();
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        countDownHelper = new CountDownHelper(5000, 1000, this);
        mThis = this;
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        // Below 6.0 permissions are granted at install, so the banner fetch starts at once; the
        // skip button listener is attached only in the other branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            delayEntry();
        } else {
            checkPermission();
            btFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cleared first so the 4000 ms task and the countdown's onFinish do not
                    // navigate a second time.
                    canJump = false;
                    goToNext();
                }
            });
        }
    }

    /**
     * On 5.0 and above the content is laid out behind the status bar and the bar is painted
     * transparent; on 4.4 the translucent status flag is set instead. The second block sets the
     * bar colour again from R.color.transparent, and on 4.4 tints it through SystemBarTintManager.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initSystemBarTint() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            );
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            );
            window.setStatusBarColor(getResources().getColor(R.color.transparent));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.transparent));
        }
    }

    //    6.0以上，检测权限
    void checkPermission() {
        // Cleared so a rerun after a rationale or after the settings page lists only what is still
        // missing.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
//      如果权限没有获取，则进行权限申请
        if (mPermissionList.isEmpty()) {
//           如果没有
            delayEntry();
        } else {
//          进行权限申请
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            // The answer arrives in onRequestPermissionsResult, which either runs this check again
            // or starts delayEntry.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
        }
    }

    void delayEntry() {
        // Both callbacks still show the splash and start the countdown, so a failed request only
        // means the bundled GIF is shown.
        OkHttpUtils.get().url(NetManager.getServerRoot() + "/shop/loadAnimation.do").build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                countDownHelper.start();
                loadImage();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                // Only a code of "000000" counts as success; each key is copied only when present,
                // so absent keys leave the fields null and loadImage falls back to the bundled
                // GIF.
                if ("000000".equals(response.optString("code"))) {
                    JSONObject object = response.optJSONObject("data");
                    if (object != null && object.has("bannerUrl")) {
                        mUrl = object.optString("bannerUrl");
                    }
                    if (object != null && object.has("linkUrl")) {
                        mLinkUrl = object.optString("linkUrl");
                    }
                    if (object != null && object.has("name")) {
                        mTitle = object.optString("name");
                    }
                }
                loadImage();
                countDownHelper.start();
            }
        });
    }

    private void loadImage() {
        // The welcome layout starts fully opaque and fades to transparent over 2000 ms.
        llWelcome.setAlpha(1);
        llWelcome.setVisibility(View.VISIBLE);
        llWelcome.animate().alpha(0).setDuration(2000)
                .setListener(null);
        btFinish.setVisibility(View.VISIBLE);
        // The banner ImageView is stretched to the full screen width and height reported by
        // PhoneUtils.
        ViewGroup.LayoutParams layoutParams = llWelcomeGet.getLayoutParams();
        layoutParams.width = PhoneUtils.getScreenWidth(mThis);
        layoutParams.height = PhoneUtils.getScreenHeight(mThis);
        llWelcomeGet.setLayoutParams(layoutParams);
        llWelcomeGet.setAlpha(1);
        llWelcomeGet.setVisibility(View.VISIBLE);
        llWelcomeGet.animate().alpha(1).setDuration(500)
                .setListener(null);
        // A server URL is loaded as a GIF and makes the banner clickable; without one the bundled
        // launch_activity GIF is shown with no click action.
        if (mUrl != null && !TextUtils.isEmpty(mUrl)) {
            Glide.with(mThis).asGif().load(mUrl).into(llWelcomeGet);
            llWelcomeGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLinkUrl != null && !TextUtils.isEmpty(mLinkUrl) && mTitle != null && !TextUtils.isEmpty(mTitle)) {
                        Logger.e(mLinkUrl);
                        // Cleared before leaving so the timed paths do not also call goToNext
                        // while the linked page is open.
                        canJump = false;
                        JumpUtils.jumpUrl(mLinkUrl, mTitle, mThis, null);
                    }

                }
            });
        } else {
            Glide.with(mThis).asGif().load(R.drawable.launch_activity).into(llWelcomeGet);
        }
        // Runs 4000 ms after the image is set up; it and onFinish both check canJump before
        // calling goToNext.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                if (canJump) {
                    goToNext();
                }
            }
        }, 4000);
    }

    private void goToNext() {
        // The lock pattern is looked up only for a non-empty saved user name, so it stays null
        // when no name is stored.
        String name = SharedPreferenceManager.getString(mThis, "last_user_name");
        UserLockPattern lockPattern = null;
        if (!TextUtils.isEmpty(name)) {
            lockPattern = User.getUserLockPattern(name);
        }
        // When clear_login is false the app goes straight to MainActivity; otherwise the
        // unlock-pattern screen is shown only if both a token and a lock pattern exist, e.g. a
        // token with no saved pattern still leads to MainActivity. Both branches finish this
        // activity.
        if (!SharedPreferenceManager.getBoolean(mThis, "clear_login")) {
            IntentUtils.jumpSingleTask(mThis, MainActivity.class, null);
            finish();
        } else {
            String token = SharedPreferenceManager.getString(mThis, "token");
            if (!TextUtils.isEmpty(token) && lockPattern != null) {
                CommonActivity.start(mThis, UnLockPatternFragment.class);
            } else {
                IntentUtils.jumpSingleTask(mThis, MainActivity.class, null);
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Walks results in order and stops at the first denial: if the system will still
                // show a rationale, checkPermission requests the missing ones again and this
                // returns; if not, as after a denial with "don't ask again", the flag is cleared
                // and the loop breaks.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (showRequestPermission) {
                            checkPermission();
                            return;
                        }
                        mShowRequestPermission = false;
                        break;
                    }
                }
//               没有权限则弹出提示框
                if (!mShowRequestPermission) {
//                   显式弹出提示对话框
                    mShowRequestPermission = true;
                    // The dialog cannot be cancelled: the negative button finishes the activity,
                    // and the positive one opens this app's details page in system settings, whose
                    // return reaches onActivityResult.
                    final SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(this).setTitle(0).
                            setMessage("已禁用权限，请手动授予")
                            .setCancel(false)
                            .setWithCancel(false)
                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    finish();
                                }
                            })
                            .setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    sb.show();
                    return;
                }
                // Reached only when no result was denied, so the banner fetch starts.
                delayEntry();
                break;
            }
            default:
                // Any other request code is handed to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings page, every permission is checked again, which either
        // requests the missing ones or goes on to delayEntry.
        if (requestCode == REQUEST_PERMISSION_SEETING) {
            checkPermission();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 4300 ms left shows "4s 跳过".
        time.setText(millisUntilFinished / 1000 + "s 跳过");
    }

    @Override
    public void onFinish() {
        // Does nothing if the skip button, a banner click or onDestroy has already cleared
        // canJump.
        if (canJump) {
            goToNext();
        }
    }

    /**
     * Shared guard for the timed navigation paths; it starts true and the code only ever sets it
     * to false.
     */
    private boolean canJump = true;
    /**
     * Created when the activity is constructed on the main thread, so the posted 4000 ms task runs
     * on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the pending Handler task and the countdown's onFinish from opening another screen
        // after this one is destroyed.
        canJump = false;
    }
}
