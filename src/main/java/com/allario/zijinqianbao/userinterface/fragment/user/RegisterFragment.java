/*
 * Handles phone registration: it checks the input, requests an SMS code, submits the registration,
 * then logs the new user in and opens the account page of MainActivity. Every press goes through
 * click, which stores the pressed view id in target before sending a request with
 * requestShowDialog. onNetSuccess reads target to decide which response arrived, so target is the
 * state that links a request to its handling. A successful registration sends a login request
 * through the same path and resets target to 0, so the login response lands in the final branch.
 */
package com.allario.zijinqianbao.userinterface.fragment.user;

import android.os.Bundle;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.LoginEvent;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.hyphenate.chat.EMClient;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_InputFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.EncryptUtil;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class RegisterFragment extends HP_InputFragment implements CountDownHelper.CountDownListener
        , UserRefreshManager.IRefresh {

    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtPwd)
    EditText edtPwd;
    @Bind(R.id.showPwd)
    CheckBox showPwd;
    @Bind(R.id.edtCode)
    EditText edtCode;
    @Bind(R.id.sendSMS)
    TextView sendSMS;
    @Bind(R.id.tvInviteLabel)
    TextView tvInviteLabel;
    @Bind(R.id.edtInvite)
    EditText edtInvite;
    @Bind(R.id.btnRegister)
    Button btnRegister;
    @Bind(R.id.protocolCheck)
    CheckBox protocolCheck;
    /**
     * Stays null until an SMS request succeeds; onDestroyView cancels it only if it exists.
     */
    private CountDownHelper countDownHelper;
    /**
     * Starts false, so the first tap on tvInviteLabel makes edtInvite visible.
     */
    private boolean isExpand;
    /**
     * Id of the last clicked view. 0 means the pending response belongs to the login sent after
     * registering.
     */
    private int target;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_register;
    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, R.string.register);
        // The three text fields and the agreement checkbox feed the base class's emptiness
        // tracking, which reports through onInputEmptyChanged. The invite field is left out and is
        // validated only when it is filled.
        watchEditText(edtPhone);
        watchEditText(edtPwd);
        watchEditText(edtCode);
        watchCheckBox(protocolCheck);
        // Checked shows the password as plain text, unchecked masks it. The selection is then
        // moved to the end of the text so the cursor stays after the last character.
        showPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                Selection.setSelection(edtPwd.getText(), edtPwd.length());
            }
        });
        // Matched by removeUsrRefresh in onDestroyView.
        UserRefreshManager.getInstance().addUsrRefresh(this);
    }


    @Override
    protected void onInputEmptyChanged(boolean allNotEmpty) {
        // Enables registration only while the base class reports allNotEmpty.
        btnRegister.setEnabled(allNotEmpty);
    }

    @OnClick({R.id.sendSMS, R.id.tvInviteLabel, R.id.btnRegister, R.id.tvLogin, R.id.tvProtocol})
    void click(View v) {
        // Recorded for every click, including tvLogin and tvProtocol, which send no request here.
        // A later response is matched against the last value stored.
        target = v.getId();
        switch (v.getId()) {
            case R.id.sendSMS:
                // A failed isMobileNO check shows a warning toast and sends nothing.
                if (!StringUtil.isMobileNO(ViewUtils.getEditText(edtPhone))) {
                    ToastWidget.getInstance().warning("请输入正确的手机号");
                    return;
                }
                Map<String, String> _param = NetManager.getParameters("info/sendSms.do", NetManager.METHOD.POST);
                _param.put("phone", ViewUtils.getEditText(edtPhone));
                _param.put("registerOrNot", "true");
                requestShowDialog(_param);
                break;
            case R.id.tvInviteLabel:
                // Each tap toggles the invite section: visible with a down arrow, or gone with a
                // right arrow.
                isExpand = !isExpand;
                edtInvite.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                tvInviteLabel.setCompoundDrawablesWithIntrinsicBounds(isExpand ? R.drawable.arrow_yellow_down : R.drawable.arrow_yellow_right, 0, 0, 0);
                break;
            case R.id.btnRegister:
                if (!StringUtil.isMobileNO(ViewUtils.getEditText(edtPhone))) {
                    ToastWidget.getInstance().warning("请输入正确的手机号");
                    return;
                }
                // The inviter phone is optional. An empty value passes, but any non-empty value
                // must also pass isMobileNO.
                if (!ViewUtils.isEditEmpty(edtInvite) && !StringUtil.isMobileNO(ViewUtils.getEditText(edtInvite))) {
                    ToastWidget.getInstance().warning("邀请人手机号不正确");
                    return;
                }
                Map<String, String> _paraMap = NetManager.getParameters("loginAndRegister/register.do", NetManager.METHOD.POST);
                _paraMap.put("phone", ViewUtils.getEditText(edtPhone));
                // The password is sent as EncryptUtil's MD5 value, the same value the follow-up
                // login sends, so the two requests match.
                _paraMap.put("password", EncryptUtil.getInstance(mActivity).getMd5Value(ViewUtils.getEditText(edtPwd)));
                _paraMap.put("smsCode", ViewUtils.getEditText(edtCode));
                _paraMap.put("referrer", ViewUtils.getEditText(edtInvite));
                // The chat SDK account is created on its own thread with the phone and the same
                // MD5 password, apart from the server request. A failure there is only printed and
                // does not stop registration.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 调用sdk注册方法
                            EMClient.getInstance().createAccount(ViewUtils.getEditText(edtPhone), EncryptUtil.getInstance(mActivity).getMd5Value(ViewUtils.getEditText(edtPwd)));
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                requestShowDialog(_paraMap);
                break;
            case R.id.tvLogin:
                // If not logged in, post LoginEvent and open login. Otherwise jump straight to the
                // account page of MainActivity.
                if (!User.isLogged()) {
                    EventBus.getDefault().post(new LoginEvent());
                    LoginFragment.startLogin(mActivity);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                    IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                }
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity, "会员服务协议", "info/userProtocol.do");
                break;


        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // sendSMS can be null once unbind has cleared it. Integer division shows whole seconds,
        // e.g. 45999 ms remaining displays 45.
        if (sendSMS != null)
            sendSMS.setText("重新获取（" + millisUntilFinished / 1000 + "s）");
    }

    @Override
    public void onFinish() {
        if (sendSMS != null) {
            // Re-enables the button disabled in onNetSuccess and restores its original label.
            sendSMS.setEnabled(true);
            sendSMS.setText(R.string.sendmsg);
        }
    }


    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject obj) {
        if (target == R.id.sendSMS) {
            // The button stays disabled while the countdown runs. The countdown is built with 60 *
            // 1000 = 60000 and 1000 ms, and this fragment receives onTick and onFinish.
            sendSMS.setEnabled(false);
            countDownHelper = new CountDownHelper(60 * 1000, 1000, this);
            countDownHelper.start();
            ToastWidget.getInstance().warning("短信验证码发送成功");
        } else if (target == R.id.btnRegister) {
            // Registration succeeded, so log in with the same phone and MD5 password. Resetting
            // target to 0 sends that response to the else branch.
            Map<String, String> _param = NetManager.getParameters("loginAndRegister/login.do", NetManager.METHOD.POST);
            _param.put("loginName", ViewUtils.getEditText(edtPhone));
            _param.put("password", EncryptUtil.getInstance(mActivity).getMd5Value(ViewUtils.getEditText(edtPwd)));
            requestShowDialog(_param);
            target = 0;
        } else {
            // Reached by the login response and by any other target. The data field is parsed into
            // User, and its token is saved under "token". Then the account page opens and
            // UserEvent is posted.
            User.setUser(JSON.parseObject(obj.optString("data"), User.class));
            SharedPreferenceManager.setString(mActivity, "token", User.getUser().token);
            Bundle bundle = new Bundle();
            bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
            IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
            EventBus.getDefault().post(new UserEvent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if no code was ever sent.
        if (countDownHelper != null)
            countDownHelper.cancel();
        UserRefreshManager.getInstance().removeUsrRefresh(this);
    }

    @Override
    public void onUserInfoRefresh() {
        // Any user refresh delivered while this fragment is registered closes its host activity.
        mActivity.finish();
    }
}
