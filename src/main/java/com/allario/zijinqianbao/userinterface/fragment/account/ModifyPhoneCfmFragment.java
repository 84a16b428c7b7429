/*
 * Changes the phone number bound to the account. The user requests an SMS code for the new number,
 * then submits the number and the code. A successful SMS reply starts a 60-second countdown that
 * disables and relabels the send button until it ends. A successful update logs the user out and
 * shows a dialog leading back to MainActivity. The countdown is created on each successful send
 * and cancelled in onDestroyView; every callback that touches the label first checks that the view
 * still exists.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 修改绑定手机
 */

public class ModifyPhoneCfmFragment extends HP_Fragment implements CountDownHelper.CountDownListener {

    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;
    /**
     * Stays null until the first SMS send succeeds; the send label is disabled while a countdown
     * runs, so normally only one is active.
     */
    private CountDownHelper countDownHelper;

    @Override protected int getContentRes() {
        return R.layout.fragment_phone_modify_cfm;
    }

    @Override protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "修改手机号码");
    }

    @OnClick({R.id.tvSendSMS, R.id.btnCfm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvSendSMS:
                // Both actions check the phone number first, so an invalid number never reaches
                // either request.
                if (!StringUtil.isMobileNO(rowPhone.getText().toString()))
                    ToastWidget.getInstance().warning("请输入合法的手机号码");
                else {
                    Map<String, String> _smsParam = NetManager.getParameters("info/sendSms.do", NetManager.METHOD.POST);
                    _smsParam.put("phone", rowPhone.getText().toString());
                    _smsParam.put("registerOrNot", "true");
                    // Sent through requestForRefresh; its "refresh" tag is how onNetSuccess tells
                    // this reply apart from the update reply.
                    requestForRefresh(_smsParam);
                }
                break;
            case R.id.btnCfm:
                if (!StringUtil.isMobileNO(rowPhone.getText().toString()))
                    ToastWidget.getInstance().warning("请输入合法的手机号码");
                else if (TextUtils.isEmpty(rowCode.getText())) ToastWidget.getInstance().warning("验证码不能为空");
                else {
                    // Built without a method argument, unlike the SMS request, so it uses
                    // getParameters' default.
                    Map<String, String> _modifyParam = NetManager.getParameters("user/updatePhone.do");
                    _modifyParam.put("phone", rowPhone.getText().toString());
                    _modifyParam.put("smsCode", rowCode.getText().toString());
                    // Any reply whose tag is not "refresh" is treated as a successful update.
                    requestShowDialog(_modifyParam);
                }
                break;
        }
    }

    @Override public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        // Once the view is gone tvSendSMS is null, so a late reply is dropped, including an update
        // success and its dialog.
        if (tvSendSMS == null) return;
        if (tag.equals("refresh")) {
            // 60000 ms in total with a tick every 1000 ms; onFinish re-enables the label when the
            // time runs out.
            countDownHelper = new CountDownHelper(60000, 1000, this);
            countDownHelper.start();
            tvSendSMS.setEnabled(false);
            ToastWidget.getInstance().warning("短信验证码发送成功");
        } else {
            // Logout happens before the dialog, so both buttons lead to a logged-out state.
            User.logout();
            final SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                    .setTitle(0)
                    .setMessage("恭喜！手机修改成功")
                    .setCancel(false)
                    .setWithCancel(false)
                    .setNegativeButton("知道了", new SweetAlertDialog.OnDialogClickListener() {
                        @Override public void onClick(Dialog dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("target", MainActivity.PAGE_INDEX);
                            IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                        }
                    })
                    .setPositiveButton("进入我的账号", new SweetAlertDialog.OnDialogClickListener() {
                        @Override public void onClick(Dialog dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                            IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                        }
                    });
            sb.show();
        }

    }

    @Override public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 59400 ms left shows "重新获取(59s)".
        if (tvSendSMS != null) tvSendSMS.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
    }

    @Override public void onFinish() {
        if (tvSendSMS != null) {
            // Puts back the label text and lets the user request a new code.
            tvSendSMS.setText(R.string.get_sms);
            tvSendSMS.setEnabled(true);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks after the view is destroyed; the field is still null if no SMS was ever
        // sent, hence the check.
        if (countDownHelper != null) countDownHelper.cancel();
    }


}
