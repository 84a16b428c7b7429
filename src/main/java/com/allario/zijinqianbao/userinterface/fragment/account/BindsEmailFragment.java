/*
 * Binds a new e-mail address, or changes the current one, through a code that is sent to the
 * address. If the user already has an e-mail, initViewOrData switches to the "modify" wording and
 * fills in the decoded address. click checks the address, asks for a code or submits the address
 * with the code. onNetSuccess tells the replies apart by the request tag: a code reply starts a
 * 60-second resend countdown, and a submit reply posts UserEvent and closes the screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.CountDownHelper;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定邮箱
 */
public class BindsEmailFragment extends HP_Fragment implements CountDownHelper.CountDownListener {

    @Bind(R.id.rowEmail)
    LabelEditRow rowEmail;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;

    private CountDownHelper countDownHelper;
    /**
     * Set once in initViewOrData from whether the stored e-mail is empty. It selects the title and
     * the success message.
     */
    private boolean isModify;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_binds_email;
    }

    @Override
    protected void initViewOrData() {
        isModify = !TextUtils.isEmpty(User.getUser().email);
        mTitleBar.setTitleBar(true, true, isModify ? "修改邮箱" : "绑定邮箱");
        rowEmail.setText(isModify ? CyptoUtils.decode(User.getUser().email) : "");
    }

    @OnClick({R.id.tvSendSMS, R.id.btnBinds})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnBinds:
                // The submit checks only the e-mail format and that a code was typed. Unlike the
                // card screen, it keeps no serial number from the code request.
                if (!StringUtil.isEmail(rowEmail.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的邮箱格式");
                } else if (TextUtils.isEmpty(rowCode.getText())) {
                    ToastWidget.getInstance().warning("验证码不能为空");
                } else {
                    Map<String, String> _bindsParam = NetManager.getParameters("user/pinlessEmail.do", NetManager.METHOD.POST);
                    // Both requests encode the address with CyptoUtils, the same scheme whose
                    // decode is used to show the stored address.
                    _bindsParam.put("email", CyptoUtils.encode(rowEmail.getText().toString()));
                    _bindsParam.put("smsCode", rowCode.getText().toString());
                    requestShowDialog(_bindsParam);
                }
                break;
            case R.id.tvSendSMS:

                if (!StringUtil.isEmail(rowEmail.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的邮箱格式");
                } else {
                    Map<String, String> _msgParam = NetManager.getParameters("info/sendMail.do", NetManager.METHOD.POST);
                    _msgParam.put("email", CyptoUtils.encode(rowEmail.getText().toString()));
                    // Marks the code request with pinlessOrNot "true". The submit goes to the
                    // separate pinlessEmail endpoint.
                    _msgParam.put("pinlessOrNot", "true");
                    requestForRefresh(_msgParam);
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        // A null tvSendSMS means the views have been unbound, so late replies are dropped.
        if (tvSendSMS != null) {
            if (tag.equals("refresh")) {
                countDownHelper = new CountDownHelper(60 * 1000L, 1000L, this);
                countDownHelper.start();
                tvSendSMS.setEnabled(false);
                ToastWidget.getInstance().warning("验证码发送成功");
            } else {
                ToastWidget.getInstance().success(isModify ? "邮箱修改成功" : "邮箱绑定成功");
                EventBus.getDefault().post(new UserEvent());
                mActivity.finish();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tvSendSMS != null) {
            // Counts down in whole seconds, rounded down, for example 9,900 ms shows as 9s.
            tvSendSMS.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {
        if (tvSendSMS != null) {
            tvSendSMS.setText(R.string.get_sms);
            tvSendSMS.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the running countdown keeps onTick and onFinish from being called after the
        // view is torn down.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }
}
