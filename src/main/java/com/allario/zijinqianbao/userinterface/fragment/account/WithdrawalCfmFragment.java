/*
 * Second withdrawal step: shows the amount passed in from the first step, then sends the SMS code,
 * the trade password and that amount to pay/withdrawal.do. click switches on the tapped view:
 * confirm checks both inputs and posts the withdrawal, the forgot link opens TradeResetFragment,
 * and send-SMS posts info/sendSms.do. onNetSuccess treats a response tagged init or refresh as a
 * successful SMS send and starts a 60-second countdown. It treats any other tag as a completed
 * withdrawal and posts events and a result dialog. The countdown callbacks drive the send button's
 * text and enabled state, and onDestroyView cancels the countdown.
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
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.events.WithdrawEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提现第二步确认
 */
public class WithdrawalCfmFragment extends HP_Fragment implements CountDownHelper.CountDownListener {

    /**
     * Filled in by the companion ViewBinder; these fields are null after unbind, which is why the
     * callbacks below check tvSendSMS before touching views.
     */
    @Bind(R.id.tvPhoneLabel)
    TextView tvPhoneLabel;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;
    @Bind(R.id.rowPwd)
    LabelEditRow rowPwd;

    /**
     * A new helper is created on each successful SMS send; it is kept in this field so
     * onDestroyView can cancel it.
     */
    private CountDownHelper countDownHelper;
    /**
     * Read once from the arguments; the same value is both displayed and sent, each time formatted
     * through getDecimalFormatAmt.
     */
    private double withdrawAmt;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_withdrawal_cfm;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        this.mTitleBar.setTitleBar(true, true, "提现");
        // WithdrawalFragment stores this value under the key withdrawAmt only after checking it
        // against the minimum and the available balance.
        withdrawAmt = getArguments().getDouble("withdrawAmt");
        tvAmt.setText(StringUtil.getDecimalFormatAmt(withdrawAmt));
        tvPhoneLabel.setText("短信验证码已发送至您的手机" + StringUtil.parse3_4Hint(User.getUser().loginname));
    }

    @OnClick({R.id.btnCfm, R.id.tvForgetPwd, R.id.tvSendSMS})
    void click(View view) {
        Map<String, String> param;
        switch (view.getId()) {
            // Validation order is SMS code first, then password; only emptiness is checked, and
            // each failure shows a toast and returns before any request is built.
            case R.id.btnCfm://提现确认
                if (TextUtils.isEmpty(rowCode.getText())) {
                    ToastWidget.getInstance().warning("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(rowPwd.getText())) {
                    ToastWidget.getInstance().warning("请输入交易密码");
                    return;
                }
                // The amount is sent in the same formatted form shown in tvAmt, the password is
                // passed through CyptoUtils.encode, and the SMS code is sent as typed.
                param = NetManager.getParameters("pay/withdrawal.do", NetManager.METHOD.POST);
                param.put("withdrawAmt", StringUtil.getDecimalFormatAmt(withdrawAmt));
                param.put("tradePwd", CyptoUtils.encode(ViewUtils.getEditText(rowPwd.getEditText())));
                param.put("smsCode", ViewUtils.getEditText(rowCode.getEditText()));
                // The response returns through onNetSuccess, where its tag decides whether it is
                // handled as an SMS send or as the withdrawal result.
                requestShowDialog(param);
                break;
            case R.id.tvForgetPwd:
                CommonActivity.start(mActivity, TradeResetFragment.class);
                break;
            case R.id.tvSendSMS:
                param = NetManager.getParameters("info/sendSms.do", NetManager.METHOD.POST);
                // The SMS target is the user's login name, the same value shown in the phone
                // label.
                param.put("phone", User.getUser().loginname);
                requestForRefresh(param);
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject result) {
        Object tag = call.getRequest().tag();
        // If the view is already unbound, the whole response is ignored, including the success
        // events and dialog for a withdrawal.
        if (tvSendSMS != null) {
            if (tag.equals("init") || tag.equals("refresh")) {//发送短信验证码成功
                // 60,000 ms in total with 1,000 ms ticks, so onTick updates the button text about
                // once per second until onFinish.
                countDownHelper = new CountDownHelper(60 * 1000, 1000, this);
                countDownHelper.start();
                // The button stays disabled until onFinish re-enables it, which blocks a second
                // send during the countdown.
                tvSendSMS.setEnabled(false);
                ToastWidget.getInstance().warning("短信验证码发送成功");
                // Reveals the sent-to label if the layout had it hidden.
                if (tvPhoneLabel.getVisibility() == View.GONE) {
                    tvPhoneLabel.setVisibility(View.VISIBLE);
                }
            } else {//提现成功
                // WithdrawalFragment handles WithdrawEvent by clearing its amount field and
                // reloading its balance.
                EventBus.getDefault().post(new WithdrawEvent());
                EventBus.getDefault().post(new UserEvent());
                // The dialog cannot be cancelled, so the user must pick a button: the negative one
                // closes the hosting activity, and the positive one opens the account page.
                SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                        .setTitle("恭喜您，提现申请成功")
                        .setMessage("\t\t客户在工作日16:00前的提现，当日审核完成，下一个工作日到账。工作日16:00后或非工作日的提现，下一个工作日完成审核，第三个工作日到账。")
                        .setCancel(false).setWithCancel(false).setContentTextSize(R.dimen.sp_10).setContentColor(R.color.txt_minor)
                        .setNegativeButton("继续提现", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                mActivity.finish();
                            }
                        }).setPositiveButton("进入我的账号", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                Bundle bundle = new Bundle();
                                // MainActivity reads target from the bundle; jumpSingleTask is
                                // given MainActivity.class with this bundle.
                                bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                            }
                        });
                sb.show();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tvSendSMS != null) {
            // Integer division truncates the remaining time, e.g. 59,500 ms shows 59s.
            tvSendSMS.setText("重新获取(" + (int) (millisUntilFinished / 1000) + "s)");
        }
    }

    @Override
    public void onFinish() {
        if (tvSendSMS != null) {
            tvSendSMS.setText(R.string.get_sms);
            tvSendSMS.setEnabled(true);
        }
    }

    /**
     * Cancelling stops further ticks once the view is gone; the null checks in onTick and onFinish
     * cover a tick that arrives in between.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }
}
