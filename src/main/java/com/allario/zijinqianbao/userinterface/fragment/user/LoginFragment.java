/*
 * Runs the login screen: a phone and password form, a toggle to show the password, a protocol
 * line, and entry points for WeChat login, registration and password reset. A password login
 * checks the form and posts loginName with the MD5 of the password. At the same moment it saves
 * credentials to the user_info preferences and logs into the chat client. A WeChat login first
 * goes through authListener, which posts uid and name to the WeChat login endpoint. Both requests
 * end in onNetSuccess, which builds the current User, stores the token, broadcasts UserEvent,
 * opens MainActivity if needed and finishes the activity. flag, userid and name carry the WeChat
 * state into onNetIllegal, and isHandlerClose lets a later LoginEvent close this screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.LoginEvent;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.CreateLockPatternFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.ResetLoginFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_InputFragment;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.EncryptUtil;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.TextStyle;
import com.wechat.DemoApplication;
import com.wechat.db.DemoHelper;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 【描述】登录：mType_key 0:首页 1：其他   如果没有mType_key，默认跳到首页
 */
public class LoginFragment extends HP_InputFragment {

    /**
     * These five fields are set by the generated view binder's bind and cleared by its unbind, so
     * they are only usable between those two calls.
     */
    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtPwd)
    EditText edtPwd;
    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.showPwd)
    CheckBox showPwd;
    @Bind(R.id.tvProtocol)
    TextView tvProtocol;
    //是否关闭
    private boolean isHandlerClose;
    /**
     * Must hold an integer string, because onNetSuccess passes it through Integer.valueOf as
     * MainActivity's "target" extra. The default "0" stands for the home page.
     */
    private String mType_key = "0";

    /**
     * The overload without a bundle leaves TYPE_KEY unset, so mType_key keeps "0". The bundle
     * overload lets the caller pass TYPE_KEY.
     */
    public static void startLogin(Context context) {
        CommonActivity.start(context, LoginFragment.class, enableEventBus());
    }

    public static void startLogin(Context context, Bundle bundle) {
        CommonActivity.start(context, LoginFragment.class, enableEventBus(bundle));
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(false, true, "登录");
        // Only a non-null TYPE_KEY replaces the default. A bundle that lacks the key keeps "0".
        if (getArguments() != null && getArguments().getString("TYPE_KEY") != null) {
            mType_key = getArguments().getString("TYPE_KEY");
        }
        // Only the phone field goes to the base input watcher. The password's emptiness is
        // therefore checked again in click.
        watchEditText(edtPhone);
        //是否显示密码
        showPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, and unchecked masks it again.
                if (isChecked) {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //将光标移动到末尾
                Selection.setSelection(edtPwd.getText(), edtPwd.length());
            }
        });
        // Joins two spans in different colors into one line. Tapping it opens the member service
        // protocol through click.
        tvProtocol.setText(TextStyle.newInstance()
                .span("登录即代表您已同意").setColor(mActivity.getResources().getColor(R.color.txt_minor))
                .span("《紫金家用户服务协议》").setColor(mActivity.getResources().getColor(R.color.orange_normal))
                .getText());

    }

    @Override
    protected void onInputEmptyChanged(boolean allNotEmpty) {
        // The base class reports whether the watched fields are all filled. Here that means the
        // phone field alone.
        btnLogin.setEnabled(allNotEmpty);
    }

    @OnClick({R.id.btnLogin, R.id.imgIcon, R.id.tvForgetPwd, R.id.lyRegister, R.id.tvProtocol})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Checks the phone format first and then a non-empty password. Nothing is sent
                // unless both pass.
                if (!StringUtil.isMobileNO(ViewUtils.getEditText(edtPhone))) {
                    ToastWidget.getInstance().warning("请输入正确的手机号");
                } else if (TextUtils.isEmpty(ViewUtils.getEditText(edtPwd))) {
                    ToastWidget.getInstance().warning("登录密码不能为空");
                } else {
                    // The server's answer comes back through onNetSuccess, onNetIllegal or
                    // onNetFailed. The password goes out as EncryptUtil's MD5 value.
                    Map<String, String> _param = NetManager.getParameters("loginAndRegister/login.do", NetManager.METHOD.POST);
                    _param.put("loginName", ViewUtils.getEditText(edtPhone));
                    String password = EncryptUtil.getInstance(mActivity).getMd5Value(ViewUtils.getEditText(edtPwd));
                    _param.put("password", password);
                    // requestShowDialog only starts the request. The credential save and chat
                    // login below run at once, without waiting for the server's answer.
                    requestShowDialog(_param);
                    //环信登陆信息保存。
                    SharedPreferences user = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // Stores the phone and the same MD5 value under NAME and PASSWORD. commit
                    // writes synchronously. When the server returns userInfo, onNetSuccess later
                    // overwrites both keys.
                    SharedPreferences.Editor editor1 = user.edit();
                    editor1.putString("NAME", ViewUtils.getEditText(edtPhone));
                    editor1.putString("PASSWORD", EncryptUtil.getInstance(mActivity).getMd5Value(ViewUtils.getEditText(edtPwd)));
                    editor1.commit();
                    // Logs into the chat client with the phone and MD5 value, in parallel with the
                    // HTTP login. onError only logs the code, so a failed chat login does not
                    // block the app login.
                    EMClient.getInstance().login(ViewUtils.getEditText(edtPhone), EncryptUtil.getInstance(mActivity).getMd5Value(ViewUtils.getEditText(edtPwd)), new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            Log.d("EMClient", "login: onSuccess");

                            // ** manually load all local groups and conversations
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();

                            // update current user's push nickname
                            boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                                    DemoApplication.currentUserNick.trim());
                            // A failed push nickname update is only logged, and the profile fetch
                            // still runs.
                            if (!updatenick) {
                                Log.e("LoginActivity", "update current user nick fail");
                            }

                            // get user's info
                            DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                        }
                        @Override
                        public void onProgress(int progress, String status) {
                            Log.d("EMClient", "login: onProgress");
                        }
                        @Override
                        public void onError(final int code, final String message) {
                            Log.d("EMClient", "login: onError: " + code);
                        }
                    });

                }
                break;
            case R.id.imgIcon:
                // Asks for authorization together with the user info call. The result arrives in
                // authListener.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(mActivity).setShareConfig(config);
                UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.lyRegister:
                // Marks this screen to close when a LoginEvent arrives later (see
                // onEventMainThread). Until then it stays beneath the register screen.
                isHandlerClose = true;
                CommonActivity.start(mActivity, RegisterFragment.class);
                break;
            case R.id.tvForgetPwd:
                // The reset screen opens without setting isHandlerClose, so a LoginEvent does not
                // close this screen.
                CommonActivity.start(mActivity, ResetLoginFragment.class);
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity, "会员服务协议", "info/userProtocol.do");
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Both password login and WeChat login responses land here.
        if (response.has("data")) {
            JSONObject object = response.optJSONObject("data");
            // With userInfo, the User is parsed from it, and the chat login and saved NAME and
            // PASSWORD use the server's loginname and loginpwd. Without it, the whole data object
            // is parsed as the User.
            if(object.has("userInfo")){
                User.setUser(JSON.parseObject(object.optString("userInfo"), User.class));
                EMClient.getInstance().login(User.getUser().loginname, User.getUser().loginpwd, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        Log.d("EMClient", "login: onSuccess");
                        // ** manually load all local groups and conversations
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // update current user's push nickname
                        boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                                DemoApplication.currentUserNick.trim());
                        if (!updatenick) {
                            Log.e("LoginActivity", "update current user nick fail");
                        }
                        // get user's info
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                    }
                    @Override
                    public void onProgress(int progress, String status) {
                        Log.d("EMClient", "login: onProgress");
                    }
                    @Override
                    public void onError(final int code, final String message) {
                        Log.d("EMClient", "login: onError: " + code);
                    }
                });
                SharedPreferences user = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = user.edit();
                editor1.putString("NAME",  User.getUser().loginname);
                editor1.putString("PASSWORD", User.getUser().loginpwd);
                editor1.commit();
            }else{
                User.setUser(JSON.parseObject(object.toString(), User.class));
            }
            // These values come from data itself, so they apply to both response shapes.
            // optBoolean returns false for a missing key, so a response without newUser makes
            // isNormalUser true.
            User.getUser().hasTradePwd = object.optBoolean("hasTradePwd");
            User.getUser().idNo = object.optString("idNo");
            User.getUser().isNormalUser = !object.optBoolean("newUser");
            // Saves the token under "token", read back through SharedPreferenceManager.
            SharedPreferenceManager.setString(mActivity, "token", User.getUser().token);
            // bankCardEntity is only set when data carries a bankCard key.
            if (object.has("bankCard") && object.optString("bankCard") != null)
                User.getUser().bankCardEntity = JSON.parseObject(object.optString("bankCard"), BankCardEntity.class);
            // Refreshes user info and posts UserEvent so other screens pick up the new User.
            // last_user_name keeps the login name, and clear_login is set to true.
            UserRefreshManager.getInstance().refreshUsrInfo();
            EventBus.getDefault().post(new UserEvent());
            SharedPreferenceManager.setString(mActivity, "last_user_name", User.getUser().loginname);
            SharedPreferenceManager.setBoolean(mActivity, "clear_login", true);
        }
        // MainActivity is launched only if it is not already alive. For example, mType_key "1"
        // becomes the int target 1 in its bundle.
        if (!ActivityManager.isActivityExist(MainActivity.class)) {
            if (mType_key != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("target", Integer.valueOf(mType_key));
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("target", Integer.valueOf(mType_key));
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
            }
        }
        // When no lock pattern is stored, the pattern setup screen is started before this activity
        // finishes.
        if (User.getUserLockPattern() == null)
            CommonActivity.start(mActivity, CreateLockPatternFragment.class);
        // Runs for every success response, even one with no data key, so the screen closes either
        // way.
        mActivity.finish();
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
        // Code 200010 leads somewhere only after a WeChat authorization has set flag to 1. The
        // saved uid and name then go to BindPhoneFragment and this screen closes. After a password
        // login flag stays 0, so only the base handling applies.
        if ("200010".equals(response.optString("code"))) {
            if (flag == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", userid);
                bundle.putString("name", name);
                CommonActivity.start(mActivity, BindPhoneFragment.class, bundle);
                mActivity.finish();
            }
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        // Every failure, whatever its cause, shows the same timeout toast after the base handling.
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
        ToastWidget.getInstance().warning("连接超时，请重试");
    }

    //微信登陆
    private String userid;
    /**
     * userid and name are filled from the authorization data in onComplete and read back in
     * onNetIllegal to pass on to phone binding.
     */
    private String name;


    /**
     * Handles the WeChat authorization started from imgIcon. Only onComplete sends a request.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastWidget.getInstance().success("微信授权成功");
            // Set before the uid check, so later illegal responses are treated as coming from the
            // WeChat path.
            flag = 1;
            // Without a uid no request is sent. The uid is sent as wechatCode and the name as
            // wechatName.
            if (data.get("uid") != null) {
                userid = data.get("uid");
                name = data.get("name");
                Map<String, String> _param = NetManager.getParameters("/loginAndRegister/weixinLogin.do", NetManager.METHOD.POST);
                _param.put("wechatCode", userid);
                _param.put("wechatName", name);
                requestShowDialog(_param);
            }
        }

        // Error and cancel only show a toast, and they leave flag, userid and name unchanged.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权错误的回调
            ToastWidget.getInstance().success("微信授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
            ToastWidget.getInstance().success("微信授权取消");
        }
    };
    /**
     * Starts at 0 and becomes 1 once a WeChat authorization completes. No code shown here resets
     * it.
     */
    private int flag = 0;

    /**
     * The event bus calls this on the main thread when a LoginEvent is posted. It finishes the
     * activity only if the register path set isHandlerClose.
     */
    public void onEventMainThread(LoginEvent event) {
        Logger.e("event");
        if (isHandlerClose)
            mActivity.finish();
    }

}
