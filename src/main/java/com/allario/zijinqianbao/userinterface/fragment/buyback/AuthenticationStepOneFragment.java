/*
 * Binds a bank card in two server calls. First, the send-SMS button checks the form and posts the
 * identity, bank and phone details. On success, the reply's orderNo is stored and a 60 s countdown
 * locks the button. Then the submit button sends that orderNo with the typed code. The bank is
 * picked on a separate screen that returns an index into mBankList through onActivityResult.
 * Submit refuses to run until an SMS request has succeeded. A successful bind posts a UserEvent
 * and closes the screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.userinterface.fragment.account.BankChooseFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IdcardUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.repeatsubmit.AntiShake;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 类描述: 第一步认证
 */
public class AuthenticationStepOneFragment extends HP_Fragment implements CountDownHelper.CountDownListener {
    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowId)
    LabelEditRow rowId;
    @Bind(R.id.rowBank)
    LabelTextRow rowBank;
    @Bind(R.id.rowCard)
    LabelEditRow rowCard;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;
    /**
     * The chosen bank's index into mBankList. -1 means none is chosen, and both form checks reject
     * that value. It is also passed to the chooser as checkPos.
     */
    private int mBankPos = -1;
    /**
     * Indexed by mBankPos both for the rowBank label and for the bankCode sent with the SMS
     * request.
     */
    private List<BankEntity> mBankList;
    /**
     * A new helper is made for each successful SMS send. It is cancelled in onDestroyView.
     */
    private CountDownHelper countDownHelper;
    /**
     * Comes from the SMS reply and is sent as sourceOrderNo on submit. Until the first successful
     * send it stays empty, so submit shows a warning instead.
     */
    String orderNo;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_authentication_binds_card;
    }

    @Override
    protected void initViewOrData() {
        // The phone row is prefilled from the login name. For a user who is already authenticated,
        // the decoded real name and ID are filled in and those rows are locked.
        mTitleBar.setTitleBar(true, true, getResources().getString(R.string.label_provide_bank_account));
        rowPhone.setText(User.getUser().loginname);
        if (User.isAuthen()) {//如果已经认证则验证身份信息自动填入
            rowName.setText(CyptoUtils.decode(User.getUser().realname));
            rowName.setEnabled(false);
            rowId.setText(CyptoUtils.decode(User.getUser().idNo));
            rowId.setEnabled(false);
        }

        mBankList = BankManager.getInstance().getBankArray();
    }

    /**
     * One handler serves all three views. AntiShake returns early on a repeated click of the same
     * view id.
     */
    @OnClick({R.id.btnBinds, R.id.rowBank, R.id.tvSendSMS})
    void click(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.btnBinds://提交表单信息
                // The checks run in order: name, bank, card, phone, code, orderNo. Only the first
                // one that fails shows its warning.
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("请输入姓名");
                } else if (mBankPos == -1) {
                    ToastWidget.getInstance().warning("请选择银行");
                } else if (TextUtils.isEmpty(rowCard.getText())) {
                    ToastWidget.getInstance().warning("请输入银行卡号");
                } else if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(rowCode.getText())) {
                    ToastWidget.getInstance().warning("请输入验证码");
                } else if (TextUtils.isEmpty(orderNo)) {
                    ToastWidget.getInstance().warning("请先获取验证码");
                } else {
                    // Only orderNo and the code go as parameters, with the token and device id as
                    // headers. The name, ID, card and phone were sent with the SMS request that
                    // produced orderNo.
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "user/bindsCard.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("sourceOrderNo", orderNo)
                            .addParams("validateCode", ViewUtils.getEditText(rowCode.getEditText()))
                            .build().execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e(e.getMessage());
                            ToastWidget.getInstance().warning("网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            // Only code "000000" counts as success. It toasts the server's
                            // description, posts a UserEvent and leaves the screen by back press.
                            // Any other code shows the description as a warning.
                            if ("000000".equals(response.optString("code"))) {
                                ToastWidget.getInstance().success(response.optString("description"));
                                EventBus.getDefault().post(new UserEvent());
                                mActivity.onBackPressed();
                            } else {
                                ToastWidget.getInstance().warning(response.optString("description"));
                            }
                        }
                    });
                    // This runs right after the request is queued, before any response arrives.
                    Logger.e(orderNo + "***");
                }
                break;

            case R.id.rowBank://银行选择
                // The current index goes to the chooser so it can receive the existing choice. The
                // picked index comes back in onActivityResult.
                Bundle _bundle = new Bundle();
                _bundle.putInt("checkPos", mBankPos);
                CommonActivity.start4Result(mActivity, this, BankChooseFragment.class, _bundle);
                break;
            case R.id.tvSendSMS://获取短信验证码
                // These checks add a validity check on the ID number (IdcardUtils) that submit
                // does not repeat. Their order is name, ID, bank, card, phone.
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("请输入姓名");
                } else if (!IdcardUtils.validateCard(rowId.getText().toString())) {
                    ToastWidget.getInstance().warning("身份证号码不合法");
                } else if (mBankPos == -1) {
                    ToastWidget.getInstance().warning("请选择银行");
                } else if (TextUtils.isEmpty(rowCard.getText())) {
                    ToastWidget.getInstance().warning("请输入银行卡号");
                } else if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入正确的手机号码");
                } else {
                    // onNetSuccess treats a reply tagged "refresh" as the answer to this request.
                    // That is where orderNo is captured.
                    Map<String, String> _msgParam = NetManager.getParameters("user/bindsCardSms.do", NetManager.METHOD.POST);
                    _msgParam.put("realName", ViewUtils.getEditText(rowName.getEditText()));    //姓名
                    _msgParam.put("idType", "IC");                                              //证件类型
                    _msgParam.put("idNo", ViewUtils.getEditText(rowId.getEditText()));          //身份证
                    _msgParam.put("bankCodeType", "DR");                                        //银行卡类型
                    // The bank code is the itemValue of the list entry at mBankPos. That is why
                    // mBankPos must not be -1 here.
                    _msgParam.put("bankCode", mBankList.get(mBankPos).getItemValue());          //银行编码
                    _msgParam.put("bankCodeNo", ViewUtils.getEditText(rowCard.getEditText()));  //银行卡号
                    _msgParam.put("mobileNo", ViewUtils.getEditText(rowPhone.getEditText()));   //手机号
                    requestForRefresh(_msgParam);
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // If tvSendSMS is null, the view is gone, so nothing is updated. A "refresh" reply starts
        // a countdown of 60000 ms in 1000 ms ticks, disables the button and keeps data.orderNo.
        // Any other tag posts a UserEvent.
        Object _tag = requestCall.getRequest().tag();
        Logger.e(response.toString());
        if (tvSendSMS == null)
            return;
        if (_tag.equals("refresh")) {
            countDownHelper = new CountDownHelper(60000L, 1000L, this);
            countDownHelper.start();
            tvSendSMS.setEnabled(false);
            ToastWidget.getInstance().warning("短信验证码发送成功");
            orderNo = response.optJSONObject("data").optString("orderNo");
        } else {
            EventBus.getDefault().post(new UserEvent());
            Logger.e("成功");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division shows whole seconds. For example, 59500 ms left gives "59s".
        if (tvSendSMS != null) {
            tvSendSMS.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {
        // At the end of the countdown, the button text is restored and the button is re-enabled,
        // so a new code can be requested.
        if (tvSendSMS != null) {
            tvSendSMS.setText(R.string.get_sms);
            tvSendSMS.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks and the finish callback from arriving after the view is
        // destroyed.
        if (countDownHelper != null)
            countDownHelper.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the choice, so a cancelled pick keeps the previous bank. A
        // missing checkPos resets mBankPos to -1. The label is only updated for a real index into
        // a non-empty list.
        if (resultCode == Activity.RESULT_OK) {
            mBankPos = data.getIntExtra("checkPos", -1);
            if (mBankPos != -1 && mBankList.size() > 0) {
                rowBank.setText(mBankList.get(mBankPos).getItemName());
            }
        }
    }


}
