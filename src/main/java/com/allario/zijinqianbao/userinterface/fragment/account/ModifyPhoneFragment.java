/*
 * Verifies the user before a phone-number change. It shows the login name through
 * StringUtil.parse3_4Hint, sends an SMS code to that number and submits the typed code for
 * checking. Both buttons go through click, and onNetSuccess tells the two replies apart by request
 * tag. A successful send starts a 60-second countdown that drives onTick and onFinish until
 * onDestroyView cancels it.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.CountDownHelper;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * Desc:修改手机号码
 */
public class ModifyPhoneFragment extends HP_Fragment implements CountDownHelper.CountDownListener {

    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;

    private CountDownHelper countDownHelper;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_phone_modify;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "修改手机号码");

        rowPhone.setText(StringUtil.parse3_4Hint(User.getUser().loginname));

    }

    @OnClick({R.id.tvSendSMS,R.id.btnCfm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvSendSMS:
                Map<String, String> _smsParam = NetManager.getParameters("info/sendSms.do", NetManager.METHOD.POST);
                _smsParam.put("phone", User.getUser().loginname);
                _smsParam.put("registerOrNot", "false");
                requestForRefresh(_smsParam);
                break;
            case R.id.btnCfm:
                // An empty code is rejected locally with a warning, so no validation request is
                // made; the code's content is not otherwise checked.
                if (TextUtils.isEmpty(rowCode.getText())) {
                    ToastWidget.getInstance().warning("验证码不能为空");
                    return;
                }

                Map<String, String> _modifyParam = NetManager.getParameters("user/validationPhone.do");
                _modifyParam.put("phone", User.getUser().loginname);
                _modifyParam.put("smsCode", rowCode.getText().toString());
                requestShowDialog(_modifyParam);
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Returns early once the bound views have been cleared, so a reply arriving after the view
        // is gone touches no null field.
        if(tvSendSMS==null)return;

        Object tag = requestCall.getRequest().tag();
        // A "refresh" tag marks the SMS send; a reply with any other tag is taken as a passed code
        // check.
        if (tag.equals("refresh")) {
            // 60000 ms in total with 1000 ms ticks, so the label counts down for one minute and
            // stays disabled until onFinish re-enables it.
            countDownHelper = new CountDownHelper(60000, 1000, this);
            countDownHelper.start();
            tvSendSMS.setEnabled(false);
            ToastWidget.getInstance().warning("短信验证码发送成功");
        } else {
            // Opens the next step in a new CommonActivity and finishes this one, so Back does not
            // return to this screen.
            CommonActivity.start(mActivity, ModifyPhoneCfmFragment.class);
            mActivity.finish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(tvSendSMS==null)return;
        // Integer division truncates, so 45300 ms left shows 45s.
        tvSendSMS.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        if(tvSendSMS==null)return;
        tvSendSMS.setText(R.string.get_sms);
        tvSendSMS.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no SMS was sent; cancelling stops further onTick and onFinish calls once the
        // view is gone.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }
}
