/*
 * First step of resetting the trade password: the user proves identity with a name, an ID number
 * and an SMS code sent to the login phone. click either requests the SMS code or submits the
 * identity check, and onNetSuccess tells the two replies apart by request tag. A successful SMS
 * request starts a 60-second countdown that disables tvSendSMS and relabels it each second. A
 * successful check opens TradeResetCfmFragment and closes this screen, and onDestroyView cancels
 * the countdown so no tick reaches a torn-down view.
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
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IdcardUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class TradeResetFragment extends HP_Fragment implements CountDownHelper.CountDownListener {

    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowId)
    LabelEditRow rowId;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_trade_reset;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "重置交易密码");

        // The phone row shows the login name through StringUtil.parse3_4Hint. Both requests send
        // the raw login name, not this row's text.
        rowPhone.setText(StringUtil.parse3_4Hint(User.getUser().loginname));
    }

    @OnClick({R.id.tvSendSMS, R.id.btnCfm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvSendSMS:
                Map<String, String> smsParams = NetManager.getParameters("info/sendSms.do", NetManager.METHOD.POST);
                smsParams.put("phone", User.getUser().loginname);
                requestForRefresh(smsParams);
                break;

            case R.id.btnCfm:
                // The checks run in order: name, ID number (IdcardUtils.validateCard), then SMS
                // code. The first failure shows its warning and stops.
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("姓名不能为空");
                } else if (!IdcardUtils.validateCard(rowId.getText().toString())) {
                    ToastWidget.getInstance().warning("身份证号码不合法");
                } else if (TextUtils.isEmpty(rowCode.getText())) {
                    ToastWidget.getInstance().warning("验证码不能为空");
                } else {
                    // Name and ID number go through CyptoUtils.encode; phone and SMS code are sent
                    // as typed.
                    Map<String, String> params = NetManager.getParameters("user/findTradePwdVerifySms.do");
                    params.put("realName", CyptoUtils.encode(rowName.getText().toString()));
                    params.put("idNo", CyptoUtils.encode(rowId.getText().toString()));
                    params.put("phone", User.getUser().loginname);
                    params.put("smsCode", rowCode.getText().toString());
                    requestShowDialog(params);
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        // tvSendSMS is null once the binder's unbind has run, so a reply that arrives after the
        // view is gone is dropped.
        if (tvSendSMS == null) return;

        if (tag.equals("refresh")) {
            // The countdown runs 60 000 ms in steps of 1 000 ms. tvSendSMS stays disabled until
            // onFinish re-enables it.
            countDownHelper = new CountDownHelper(60 * 1000, 1000, this);
            countDownHelper.start();
            tvSendSMS.setEnabled(false);
            ToastWidget.getInstance().warning("短信验证码发送成功");
        } else {
            CommonActivity.start(mActivity, TradeResetCfmFragment.class);
            mActivity.finish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59 400 ms left shows as 59s.
        if (tvSendSMS != null)
            tvSendSMS.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        if (tvSendSMS != null) {
            tvSendSMS.setText(R.string.get_sms);
            tvSendSMS.setEnabled(true);
        }
    }

    /**
     * Held so onDestroyView can cancel a running countdown; it is null until the first SMS send
     * succeeds.
     */
    private CountDownHelper countDownHelper;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (countDownHelper != null)
            countDownHelper.cancel();
    }
}
