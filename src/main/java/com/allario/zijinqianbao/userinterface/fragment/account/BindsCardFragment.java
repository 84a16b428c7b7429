/*
 * Drives a two-step flow that binds a bank card, or runs real-name verification when a "type"
 * argument is present. In the first step the name, ID number, chosen bank, card number and phone
 * are checked, and an SMS code is requested. The reply gives orderNo and starts a 60-second
 * countdown on tvSendSMS. In the second step orderNo and the typed code are posted to bind the
 * card. onNetSuccess tells the two replies apart by the request tag, and after a bind it branches
 * to a dialog, a toast or the next agent-application screen. The bank is picked in
 * BankChooseFragment, which returns an index into mBankList through onActivityResult.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ApplyAgentConditionEntity;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.agent.CompanyIdentificationFragment;
import com.allario.zijinqianbao.userinterface.fragment.agent.SubmitInformationFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastImage;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IdcardUtils;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定银行卡
 */
public class BindsCardFragment extends HP_Fragment implements CountDownHelper.CountDownListener {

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

    @Bind(R.id.layoutSteps)
    RelativeLayout layoutSteps;
    @Bind(R.id.ivSetPublic)
    ImageView ivSetPublic;//设置是否公开
    @Bind(R.id.layoutShow)
    RelativeLayout layoutShow;
    @Bind(R.id.btnBinds)
    Button btnBinds;

    /**
     * Created again on each successful SMS request and cancelled in onDestroyView so that no ticks
     * reach a destroyed view.
     */
    private CountDownHelper countDownHelper;
    /**
     * Index into mBankList. It stays INVALID_POS until a bank is picked, and click reads that
     * value as "no bank chosen".
     */
    private int mBankPos = BankChooseFragment.INVALID_POS;
    private List<BankEntity> mBankList;
    private boolean mIsAgent = false;//是否为代理申请
    private boolean isShow = false;//是否显示设置实名隐藏
    private boolean isPublic = true;//是否公开
    private String mAgentStyle;
    private ApplyAgentConditionEntity mEntity;
    /**
     * SMS serial number taken from the SMS reply. The bind request sends it back, and until it is
     * set btnBinds refuses to submit.
     */
    String orderNo;
    private String type;//为空时绑定银行卡，否则实名认证


    @Override
    protected int getContentRes() {
        return R.layout.fragment_binds_card;
    }

    @Override
    protected void initViewOrData() {
        // A null type selects the bank-card wording, and any non-null value, even an empty one,
        // selects real-name verification. The same test runs again in onNetSuccess.
        type = getArguments().getString("type");
        if (type == null) {
            mTitleBar.setTitleBar(true, true, "绑定银行卡");
            btnBinds.setText(R.string.binds_card);
        } else {
            mTitleBar.setTitleBar(true, true, "实名认证");
            btnBinds.setText("提交");
        }
        // The phone row starts with the login name of the current user. It can be edited, and its
        // contents are checked with isMobileNO before the SMS request.
        rowPhone.setText(User.getUser().loginname);
        // Agent mode is only on when the "agent" flag is true. The agent style and condition are
        // then kept so they can be passed on to the next screen after a successful bind.
        if (getArguments() != null && getArguments().getBoolean("agent")) {
            mIsAgent = true;
            mAgentStyle = getArguments().getString("agentstyle");
            mEntity = (ApplyAgentConditionEntity) getArguments().getSerializable("condition");
        }
        // The real-name visibility toggle appears only when "creatCard" is present and not empty.
        // An absent or empty value hides the toggle, and displayRealName is then left out of the
        // request.
        if (getArguments() != null && getArguments().getString("creatCard") != null) {//展示实名隐藏
            if (!TextUtils.isEmpty(getArguments().getString("creatCard"))) {//传过来的  值不为空  就展示实名隐藏
                isShow = true;
                layoutShow.setVisibility(View.VISIBLE);
            } else {//传过来的  值为空  就不展示实名隐藏
                layoutShow.setVisibility(View.GONE);
                isShow = false;
            }

        } else {
            layoutShow.setVisibility(View.GONE);
            isShow = false;
        }
        // For users who are already verified, the stored name and ID number are decoded, shown and
        // locked, so the checks below always pass on these values.
        if (User.isAuthen()) {
            rowName.setText(CyptoUtils.decode(User.getUser().realname));
            rowName.setEnabled(false);
            rowId.setText(CyptoUtils.decode(User.getUser().idNo));
            rowId.setEnabled(false);
        }
        // Agent style "2" shows the step indicator, while style "1" and non-agent use leave it in
        // its layout default.
        if (mIsAgent && mAgentStyle.equals("2")) {
            layoutSteps.setVisibility(View.VISIBLE);
        }
        // The list is read once, and the index that BankChooseFragment returns is resolved against
        // this same list in click and onActivityResult.
        mBankList = BankManager.getInstance().getBankArray();
    }

    @OnClick({R.id.btnBinds, R.id.tvSendSMS, R.id.rowBank, R.id.ivSetPublic})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnBinds:
                // The first failing check shows its warning and stops there. For example, if the
                // name is valid but the ID number is not, only the ID warning appears.
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("请输入姓名");
                } else if (!IdcardUtils.validateCard(rowId.getText().toString())) {
                    ToastWidget.getInstance().warning("身份证号码不合法");
                } else if (mBankPos == BankChooseFragment.INVALID_POS) {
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
                    Logger.e(orderNo);
                    // The bind request carries only the serial number, the code and, if shown, the
                    // visibility flag. The name, ID, bank and card were sent with the SMS request
                    // that produced orderNo.
                    Map<String, String> _param = NetManager.getParameters("user/bindsCard.do", NetManager.METHOD.POST);
                    _param.put("sourceOrderNo", orderNo);//之前获取的验证码流水号
                    _param.put("validateCode", ViewUtils.getEditText(rowCode.getEditText()));
                    if (isShow)
                        _param.put("displayRealName", isPublic ? "1" : "0");//是否展示实名隐藏

                    requestShowDialog(_param);
                }
                break;
            case R.id.ivSetPublic:
                Logger.e("" + isPublic);
                // The icon shows the state after the tap: starting from public (true), the first
                // tap shows icon_card_off and sets isPublic to false.
                if (isPublic == true) {
                    ivSetPublic.setImageResource(R.drawable.icon_card_off);
                } else {
                    ivSetPublic.setImageResource(R.drawable.icon_card_on);
                }
                isPublic = !isPublic;
                break;
            case R.id.rowBank:
                Bundle bundle = new Bundle();
                // Passes the current selection so the chooser can mark it. The chosen index comes
                // back in onActivityResult.
                bundle.putInt("checkPos", mBankPos);
                CommonActivity.start4Result(mActivity, this, BankChooseFragment.class, bundle);
                break;
            case R.id.tvSendSMS:
                // Runs the same checks as btnBinds apart from the code and orderNo, since
                // requesting the code is what sets orderNo.
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("请输入姓名");
                } else if (!IdcardUtils.validateCard(rowId.getText().toString())) {
                    ToastWidget.getInstance().warning("身份证号码不合法");
                } else if (mBankPos == BankChooseFragment.INVALID_POS) {
                    ToastWidget.getInstance().warning("请选择银行");
                } else if (TextUtils.isEmpty(rowCard.getText())) {
                    ToastWidget.getInstance().warning("请输入银行卡号");
                } else if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入正确的手机号码");
                } else {
                    Map<String, String> _msgParam = NetManager.getParameters("user/bindsCardSms.do", NetManager.METHOD.POST);
                    _msgParam.put("realName", ViewUtils.getEditText(rowName.getEditText()));//真实姓名
                    _msgParam.put("idType", "IC");//证件类型
                    _msgParam.put("idNo", ViewUtils.getEditText(rowId.getEditText()));//证件号码
                    _msgParam.put("bankCodeType", "DR");//卡类型
                    // mBankPos has just been checked against INVALID_POS, so it indexes a chosen
                    // entry of mBankList.
                    _msgParam.put("bankCode", mBankList.get(mBankPos).getItemValue());//银行编码
                    _msgParam.put("bankCodeNo", ViewUtils.getEditText(rowCard.getEditText()));//银行卡号
                    _msgParam.put("mobileNo", ViewUtils.getEditText(rowPhone.getEditText()));//绑定手机号

                    requestForRefresh(_msgParam);
                }
                break;
        }
    }


    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        Logger.e(response.toString());
        // A null tvSendSMS means the views have been unbound, so a reply that comes in after the
        // view is gone is dropped.
        if (tvSendSMS != null) {
            // A reply tagged "refresh" is treated as the SMS-code reply and any other tag as the
            // bind reply. The button stays disabled until onFinish turns it on again.
            if (tag.equals("refresh")) {
                countDownHelper = new CountDownHelper(60 * 1000L, 1000L, this);
                countDownHelper.start();
                tvSendSMS.setEnabled(false);
                ToastWidget.getInstance().warning("短信验证码发送成功");
                orderNo = response.optJSONObject("data").optString("orderNo");

            } else {
                // UserEvent is posted on every successful bind before the screen branches, in all
                // three cases.
                EventBus.getDefault().post(new UserEvent());
                Logger.e("" + mIsAgent);
                if (!mIsAgent) {
                    if (type == null) {
                        SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                                .setTitle(0)
                                .setMessage("恭喜您，绑卡成功")
                                .setCancel(false)
                                .setWithCancel(false)
                                .setNegativeButton("知道了", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        mActivity.finish();
                                    }
                                })
                                .setPositiveButton("进入我的账号", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("target", MainActivity.PAGE_ACCOUNT);//跳转主界面的账号页
                                        IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                                    }
                                });
                        sb.show();
                    } else {
                        ToastImage.getInstance().makeText(mActivity, R.drawable.icon_sqcg, "申请成功\n请等待审核");
                        mActivity.finish();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("agentstyle", mAgentStyle);
                    bundle.putSerializable("condition", mEntity);

                    // Style "1" goes on to SubmitInformationFragment and any other style goes to
                    // CompanyIdentificationFragment. onBackPressed then takes this screen off the
                    // stack.
                    if (mAgentStyle.equals("1")) {
                        SubmitInformationFragment.jumpMallBaseFragment(mActivity, bundle, SubmitInformationFragment.class);
                    } else {
                        CompanyIdentificationFragment.jumpMallBaseFragment(mActivity, bundle, CompanyIdentificationFragment.class);
                    }
                    mActivity.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
    }



    @Override
    public void onTick(long millisUntilFinished) {
        if (tvSendSMS != null) {
            // Integer division rounds down to whole seconds, so 42,700 ms remaining shows as 42s.
            tvSendSMS.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {
        if (tvSendSMS != null) {
            // Puts back the default label and enables the button again so a new code can be
            // requested.
            tvSendSMS.setText(R.string.get_sms);
            tvSendSMS.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces the selection. An absent "checkPos" extra gives INVALID_POS,
        // which leaves the row text as it was and makes the checks ask for a bank again.
        if (resultCode == getActivity().RESULT_OK) {
            mBankPos = data.getIntExtra("checkPos", BankChooseFragment.INVALID_POS);
            if (mBankPos != BankChooseFragment.INVALID_POS) {
                rowBank.setText(mBankList.get(mBankPos).getItemName());
            }
        }
    }
}
