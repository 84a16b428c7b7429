/*
 * Links a phone number to a WeChat account whose code and name arrive as the "uid" and "name"
 * arguments. The user requests an SMS code, then submits phone, code and, for numbers not yet
 * registered, an MD5-hashed password. Both requests go through OnClick, which stores the clicked
 * view id in target so the shared network callbacks can tell which request answered. An "already
 * registered" error on the SMS request hides the password row and sets isExist, so connecting
 * sends an empty password. A successful connect stores the returned user, token and bank card,
 * posts a UserEvent, opens MainActivity or lock-pattern setup as needed, and finishes the
 * activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.user;

import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.IResultCode;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.CreateLockPatternFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_InputFragment;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.EncryptUtil;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BindPhoneFragment extends HP_InputFragment implements CountDownHelper.CountDownListener {

    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtCode)
    EditText edtCode;
    @Bind(R.id.sendSMS)
    TextView sendSMS;
    @Bind(R.id.edtPwd)
    EditText edtPwd;
    @Bind(R.id.showPwd)
    CheckBox showPwd;
    @Bind(R.id.layoutPassword)
    RelativeLayout layoutPassword;
    @Bind(R.id.btnConnect)
    Button btnConnect;
    /**
     * A new helper is created for each SMS response that starts a countdown, with this fragment as
     * its listener.
     */
    private CountDownHelper countDownHelper;
    /**
     * Becomes true only when the SMS request reports the phone already exists; it lifts the
     * password requirement and blanks the password parameter.
     */
    private boolean isExist = false;
    /**
     * Sent as wechatCode; it stays null when the fragment has no arguments.
     */
    private String userid;
    /**
     * Id of the last clicked view, read by onNetSuccess and onNetIllegal. It is set even when
     * validation then rejects the click, and a tvProtocol click leaves it matching neither branch.
     */
    private int target;
    private String name;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        if (getArguments() != null) {
            userid = getArguments().getString("uid");
            name = getArguments().getString("name");
        }
        mTitleBar.setTitleBar(true, false, "账号绑定");
        watchEditText(edtPhone);
        // Checked shows the password as plain text, unchecked masks it again.
        showPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation switch.
                Selection.setSelection(edtPwd.getText(), edtPwd.length());
            }
        });
    }

    /**
     * Integer division truncates, so 59500 ms left displays 59. The null check guards ticks that
     * arrive after the views were unbound.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        if (sendSMS != null) {
            sendSMS.setText("重新获取（" + (millisUntilFinished / 1000) + "s）");
        }

    }

    /**
     * Re-enables the button and restores its label so a new code can be requested.
     */
    @Override
    public void onFinish() {
        if (sendSMS != null) {
            sendSMS.setEnabled(true);
            sendSMS.setText(R.string.sendmsg);
        }

    }

    /**
     * target is written before any validation so the later callbacks see this click.
     */
    @OnClick({R.id.sendSMS, R.id.btnConnect, R.id.tvProtocol})
    void OnClick(View view) {
        target = view.getId();
        switch (view.getId()) {
            //短信验证
            case R.id.sendSMS:
                // The inner switch repeats the outer case, so only its sendSMS branch can run.
                switch (view.getId()) {
                    case R.id.sendSMS:
                        if (!StringUtil.isMobileNO(ViewUtils.getEditText(edtPhone))) {
                            ToastWidget.getInstance().warning("请输入正确的手机号");
                            return;
                        }
                        // The parameter map is built for this path and method; requestShowDialog
                        // sends it, and the reply is handled by the callbacks below, keyed by
                        // target.
                        Map<String, String> _param = NetManager.getParameters("/info/sendSmsWeixin.do", NetManager.METHOD.POST);
                        _param.put("phone", ViewUtils.getEditText(edtPhone));
                        requestShowDialog(_param);
                        break;

                }
                break;
            case R.id.btnConnect:
                Logger.e(isExist + "***" + TextUtils.isEmpty(ViewUtils.getEditText(edtPwd)));
                // Checks run in order phone, code, password; the first failure shows a warning and
                // sends nothing.
                if (!StringUtil.isMobileNO(ViewUtils.getEditText(edtPhone))) {
                    ToastWidget.getInstance().warning("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(ViewUtils.getEditText(edtCode))) {
                    ToastWidget.getInstance().warning("请输入验证码");
                    return;
                }

                // A password is required only while the number is not known to exist.
                if (!isExist && TextUtils.isEmpty(ViewUtils.getEditText(edtPwd))) {
                    ToastWidget.getInstance().warning("请输入密码");
                    return;
                }

                Map<String, String> _paraMap = NetManager.getParameters("/loginAndRegister/weixinConnect.do", NetManager.METHOD.POST);
                _paraMap.put("loginName", ViewUtils.getEditText(edtPhone));
                // Existing accounts send an empty password; new ones send the MD5 of the typed
                // text.
                _paraMap.put("password", isExist ? "" : EncryptUtil.getInstance(mActivity).getMd5Value(ViewUtils.getEditText(edtPwd)));
                _paraMap.put("verifyCode", ViewUtils.getEditText(edtCode));
                _paraMap.put("wechatCode", userid);
                _paraMap.put("wechatName", name);
                requestShowDialog(_paraMap);
                break;
        }
    }

    /**
     * Runs for both request types and branches on target.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        if (target == R.id.sendSMS) {
            // Disables the button and counts down 60 s in 1 s ticks; a plain success is taken to
            // mean a new number, so the password row is shown.
            sendSMS.setEnabled(false);
            countDownHelper = new CountDownHelper(60 * 1000, 1 * 1000, this);
            countDownHelper.start();
            isExist = false;
            layoutPassword.setVisibility(View.VISIBLE);
            ToastWidget.getInstance().warning("短信验证码发送成功");
        } else if (target == R.id.btnConnect) {
            // The user is rebuilt from the JSON string under userInfo, with newUser inverted into
            // isNormalUser, and the token is persisted.
            if (response.has("data")) {
                Logger.e(response.toString());
                JSONObject object = response.optJSONObject("data");
                User.setUser(JSON.parseObject(object.optString("userInfo"), User.class));
                User.getUser().hasTradePwd = object.optBoolean("hasTradePwd");
                User.getUser().idNo = object.optString("idNo");
                User.getUser().isNormalUser = !object.optBoolean("newUser");
                SharedPreferenceManager.setString(mActivity, "token", User.getUser().token);
                // The card is parsed only when the bankCard key is present.
                if (object.has("bankCard") && object.optString("bankCard") != null) {
                    User.getUser().bankCardEntity = JSON.parseObject(object.optString("bankCard"), BankCardEntity.class);
                }
                UserRefreshManager.getInstance().refreshUsrInfo();
            }
            // These steps run whether or not the response carried data.
            EventBus.getDefault().post(new UserEvent());
            SharedPreferenceManager.setString(mActivity, "last_user_name", User.getUser().loginname);
            SharedPreferenceManager.setBoolean(mActivity, "clear_login", true);
            // MainActivity is started only when it is not already running, so an existing instance
            // is reused.
            if (!ActivityManager.isActivityExist(MainActivity.class)) {
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, null);
            }
            // Opens lock-pattern creation when no pattern is stored, then closes this screen in
            // every case.
            if (User.getUserLockPattern() == null) {
                CommonActivity.start(mActivity, CreateLockPatternFragment.class);
            }
            mActivity.finish();
        }
    }

    /**
     * Only SMS responses get extra handling here; a failed connect relies on the base class alone.
     */
    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
        if (target == R.id.sendSMS) {
            // The existing-phone code hides the password row; any other code shows it, and the
            // countdown starts either way.
            if (response.optString("code").equals(IResultCode.User.USER_ERROR_PONE_EXIST)) {
                layoutPassword.setVisibility(View.GONE);
                isExist = true;
            } else {
                layoutPassword.setVisibility(View.VISIBLE);
                isExist = false;
            }
            sendSMS.setEnabled(false);
            countDownHelper = new CountDownHelper(60 * 1000, 1 * 1000, this);
            countDownHelper.start();
        }
    }

    /**
     * Transport failures are only logged beyond the base handling, and target is left as it was.
     */
    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why onTick and onFinish check sendSMS for
        // null.
        ButterKnife.unbind(this);
    }
}
