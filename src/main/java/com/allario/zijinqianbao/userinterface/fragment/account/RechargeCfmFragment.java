/*
 * Confirms a bank-card recharge: shows the chosen bank, card number, limits and amount passed in
 * the arguments, sends an SMS code and confirms the payment. Pressing tvSendSMS posts
 * pay/rechargeSendSms.do, and its reply supplies orderNo and sessionToken and starts a 60-second
 * countdown that keeps the button disabled. btnCfm requires that orderNo and a typed code, then
 * posts pay/rechargeConfirm.do. Its reply broadcasts RechargeEvent and UserEvent and offers to
 * leave or go to the account page. onNetSuccess tells the two replies apart by the request tag.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.events.RechargeEvent;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.repeatsubmit.AntiShake;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class RechargeCfmFragment extends HP_Fragment implements CountDownHelper.CountDownListener {
    @Bind(R.id.imgBank)
    ImageView imgBank;
    @Bind(R.id.tvBank)
    TextView tvBank;
    @Bind(R.id.tvCard)
    TextView tvCard;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rowAmt)
    LabelEditRow rowAmt;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;
    /**
     * Created anew on each SMS success and cancelled in onDestroyView, so no tick runs after the
     * views are gone.
     */
    private CountDownHelper countDownHelper;

    BankEntity mBankEntity;
    /**
     * orderNo and sessionToken stay null until an SMS reply arrives; confirm refuses to send while
     * orderNo is empty.
     */
    private String orderNo;
    private double amount;
    private String sessionToken;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_recharge_cfm;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, true, "充值");
        // Arguments must carry bank, amount and bankNo here, and agreementNo for the SMS request.
        mBankEntity = (BankEntity) getArguments().getSerializable("bank");
        amount = getArguments().getDouble("amount");
        imgBank.setImageResource(mBankEntity.getResId());
        tvBank.setText(mBankEntity.getItemName());
        tvTips.setText("单笔限额" + mBankEntity.getSingleMax() + "，单日限额" + mBankEntity.getDayMax());
        rowAmt.setText(StringUtil.getDecimalFormatAmt(amount) + "元");
        tvCard.setText(getArguments().getString("bankNo"));
    }

    @OnClick({R.id.btnCfm, R.id.tvSendSMS})
    void click(final View v) {
        if (AntiShake.check(v.getId())) {    //判断是否多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.btnCfm:
                // An empty orderNo means no SMS reply has arrived yet, including when the reply
                // lacked orderNo, because optString yields an empty string then.
                if (TextUtils.isEmpty(orderNo)) {
                    ToastWidget.getInstance().warning("请先获取验证码");
                    return;
                } else if (TextUtils.isEmpty(rowCode.getText())) {
                    ToastWidget.getInstance().warning("请输入验证码");
                    return;
                }
                Map<String, String> _param = NetManager.getParameters("pay/rechargeConfirm.do", NetManager.METHOD.POST);
                _param.put("orderNo", orderNo);
                _param.put("validateCode", rowCode.getText().toString());
                _param.put("sessionToken", sessionToken);
                requestShowDialog(_param);
                break;
            case R.id.tvSendSMS:
                // _param is declared in the btnCfm case, but its scope covers the whole switch, so
                // this case assigns it afresh.
                _param = NetManager.getParameters("pay/rechargeSendSms.do", NetManager.METHOD.POST);
                _param.put("agreementNo", getArguments().getString("agreementNo"));
                _param.put("amount", String.valueOf(amount));
                // onNetSuccess treats replies tagged init or refresh as the SMS result and
                // anything else as the confirm result, so the two sends use different request
                // helpers.
                requestForRefresh(_param);
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        JSONObject object = response.optJSONObject("data");
        // A null tvSendSMS means the fields were cleared on unbind, so a reply arriving after the
        // view is destroyed is ignored.
        if (tvSendSMS != null) {
            if (tag.equals("init") || tag.equals("refresh")) {
                // 60000 ms with 1000 ms ticks gives about 60 one-second updates before onFinish
                // re-enables the button.
                countDownHelper = new CountDownHelper(60000, 1000, this);
                countDownHelper.start();
                tvSendSMS.setEnabled(false);
                ToastWidget.getInstance().warning("短信验证码发送成功");
                orderNo = object.optString("orderNo");
                sessionToken = object.optString("sessionToken");
            } else {
                // Both events are posted before the dialog appears, whichever button the user
                // picks afterwards.
                EventBus.getDefault().post(new RechargeEvent());
                EventBus.getDefault().post(new UserEvent());
                SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                        .setTitle(0)
                        .setMessage("恭喜您，充值成功")
                        .setCancel(false).setWithCancel(false)
                        .setNegativeButton("继续充值", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                mActivity.finish();
                            }
                        })
                        .setPositiveButton("进入我的账号", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                Bundle bundle = new Bundle();
                                // Opens MainActivity in single-task mode with target set to the
                                // account page.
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
            // Integer division: 59400 ms left shows 59s.
            tvSendSMS.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {
        if (tvSendSMS != null) {
            // Restores the original label and lets the user request a new code.
            tvSendSMS.setText(R.string.get_sms);
            tvSendSMS.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks after the view is destroyed; countDownHelper is still null
        // if no SMS was ever sent.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }
}
