/*
 * Lets the user hand out gold beans to several people, either as one total split by luck (mType 1)
 * or as a fixed amount per person (mType 2), and then sends the gift after a balance check and a
 * trade password. Text watchers on both number inputs, and the mode switch, call calculateValue.
 * That method parses the inputs into mPeaNumber and mPeopleNumber, derives mTotalBean and shows
 * its value as beans divided by 100. The send button checks those fields and asks the server
 * whether mTotalBean is covered. Based on the reply code it opens either the password dialog,
 * which leads to ComfirmSend, or a recharge prompt. All of this state lives in fields that the
 * click handler, the watchers and the network callbacks share.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.PeaChargeEntity;
import com.allario.zijinqianbao.userinterface.dialog.GoldBeanPromptDialog;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.userinterface.dialog.RedEnvelopesDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class PresentPeaFragment extends BaseTransStatusFragment {
    /**
     * 1-拼手气 2-固定
     */
    private int mType;
    /**
     * 拥有金豆数
     */
    private int mGoldBeanBalance;
    /**
     * 发放金额总数
     */
    private int mTotalBean;
    /**
     * 输入金豆数
     */
    private int mPeaNumber;
    /**
     * 输入人数
     */
    private int mPeopleNumber;
    /**
     * 红包价值
     */
    private double mValue = 0;

    /**
     * These fields are filled by the generated ViewBinder and cleared in onDestroyView, so they
     * are null once the view is gone.
     */
    @Bind(R.id.imgBack)
    ImageButton imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.layoutTop)
    RelativeLayout layoutTop;
    @Bind(R.id.tvRecord)
    TextView tvRecord;
    @Bind(R.id.tvPeaValue)
    TextView tvPeaValue;
    @Bind(R.id.labelPea)
    TextView labelPea;
    @Bind(R.id.etPeaNumber)
    EditText etPeaNumber;
    @Bind(R.id.tvAvailablePea)
    TextView tvAvailablePea;
    @Bind(R.id.tvModelChange)
    TextView tvModelChange;
    @Bind(R.id.tvModelSet)
    TextView tvModelSet;
    @Bind(R.id.labelPeople)
    TextView labelPeople;
    @Bind(R.id.etPeopleNumber)
    EditText etPeopleNumber;
    @Bind(R.id.tvPresentPea)
    TextView tvPresentPea;
    @Bind(R.id.tvReturnTip)
    TextView tvReturnTip;
    @Bind(R.id.labelPeaDesc)
    TextView labelPeaDesc;
    @Bind(R.id.tvDesc)
    EditText tvDesc;

    // 密码dialog
    private MallPasswordDialog mPwdDialog;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_present_pea;
    }

    /**
     * Sets up the default lucky mode, shows the balance passed in by the caller and hooks both
     * inputs to calculateValue.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        mMallTitleBar.setVisibility(View.GONE);
        // 默认拼手气
        mType = 1;
        // The balance comes from the "pea" argument; without arguments mGoldBeanBalance stays 0
        // and the available label keeps its layout text.
        if (getArguments() != null) {
            mGoldBeanBalance = getArguments().getInt("pea");
            tvAvailablePea.setText("可用" + mGoldBeanBalance);
        }

        // Pan mode shifts the window so the focused input stays visible above the keyboard instead
        // of resizing the layout.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The recalculation runs after every edit, including the setText that calculateValue
        // issues when it raises the total.
        etPeaNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateValue();
            }
        });

        etPeopleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateValue();
            }
        });
    }

    /**
     * Handles every click that the ViewBinder routes here, dispatching on the view id.
     */
    @OnClick({R.id.imgBack, R.id.tvModelChange, R.id.tvPresentPea, R.id.tvRecord})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                mActivity.onBackPressed();
                break;
            case R.id.tvModelChange:
                // Switching mode changes what the bean input means, so the totals are
                // recalculated: 5 beans for 4 people is a total of 5 in lucky mode but 5 × 4 = 20
                // in fixed mode.
                if (mType == 1) {
                    mType = 2;
                    tvModelSet.setText("当前为固定,切换为");
                    tvModelChange.setText("拼手气");
                    labelPeaDesc.setText("每人领取");
                    calculateValue();
                } else {
                    mType = 1;
                    tvModelSet.setText("当前为拼手气,切换为");
                    tvModelChange.setText("固定");
                    labelPeaDesc.setText("我要发");
                    calculateValue();
                }
                Logger.e(mType + "");
                break;
            case R.id.tvPresentPea:
                // Blank inputs are stored as 0 by calculateValue, so these checks also catch empty
                // fields; they run in order and show only the first problem.
                if (mPeaNumber == 0) {
                    ToastWidget.getInstance().warning("请输入金豆数量");
                } else if (mPeopleNumber == 0) {
                    ToastWidget.getInstance().warning("请输入人数");
                } else if (mType == 1 && mPeaNumber < mPeopleNumber) {
                    ToastWidget.getInstance().warning("单人最少1金豆");
                } else {
                    // 金豆足够么 发送 验证-》输入密码-》发送包-》Dialog
                    OkHttpUtils.get()
                            .url(NetManager.getServerRoot() + "/goldBean/redEnvelopes/verifyGoldBeanNum.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("needGoldBeans", String.valueOf(mTotalBean))
                            .build()
                            .execute(new JSONCallBack() {
                                // A failed request is only logged; no message is shown and nothing
                                // else changes, so the button can simply be tapped again.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Logger.e(e.getMessage());
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    // A reply that arrives after the user has left finds no views to show it in.
                                    if (tvDesc == null) return;
                                    // On reply code 390001 the password dialog opens; its callback
                                    // refuses an empty password and otherwise passes the encoded
                                    // password to ComfirmSend.
                                    if ("390001".equals(response.optString("code"))) {
                                        // The dialog is kept in a field so that a successful
                                        // ComfirmSend reply can dismiss it.
                                        mPwdDialog = new MallPasswordDialog(
                                                mActivity,
                                                String.valueOf(mTotalBean),
                                                new MallPasswordDialog.Callback() {
                                                    @Override
                                                    public void call(String pwd) {
                                                        if (TextUtils.isEmpty(pwd)) {
                                                            ToastWidget.getInstance().warning("请输入交易密码");
                                                            return;
                                                        } else {
                                                            ComfirmSend(CyptoUtils.encode(pwd));
                                                        }
                                                    }
                                                });
                                        // This relies on the dialog layout having tvAmt and
                                        // tvPayDesc; it replaces the amount text with the bean
                                        // total and hides the payment description.
                                        TextView tvAmt = (TextView) mPwdDialog.findViewById(R.id.tvAmt);
                                        tvAmt.setText("支付:" + mTotalBean + "金豆");
                                        mPwdDialog.findViewById(R.id.tvPayDesc).setVisibility(View.GONE);
                                        mPwdDialog.show();
                                    } else if ("390000".equals(response.optString("code"))) {
                                        // On reply code 390000 the recharge amount is the
                                        // shortfall, for example a total of 500 against a balance
                                        // of 320 gives 180, with recharge options parsed from the
                                        // reply's data field.
                                        Logger.e(response.toString());
                                        // 金豆不足
                                        int mRechargeNumber = mTotalBean - mGoldBeanBalance;
                                        PeaChargeEntity mChargeEntity = JSON.parseObject(
                                                response.optString("data"), PeaChargeEntity.class);
                                        new GoldBeanPromptDialog(mActivity,
                                                mChargeEntity,
                                                mRechargeNumber).show();
                                    } else {
                                        // Any other reply code shows the server's own description.
                                        ToastWidget.getInstance().warning(response.optString("description"));
                                    }
                                }
                            });
                }
                break;
            // Opens the list of past sends and receipts as a separate page.
            case R.id.tvRecord:
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, PeaTransmitReceiveRecord.class);
                break;
        }
    }

    /**
     * Posts the gift with the mode, people count and total as they stand when the password is
     * confirmed, so any edits made after the check are what get sent.
     */
    private void ComfirmSend(String pwd) {
        // An empty message is replaced by the label_present_hint string; the success dialog
        // applies the same fallback so both show the same text.
        OkHttpUtils.post()
                .url(NetManager.getServerRoot() + "/goldBean/redEnvelopes/comfirmSendRedEnvelopes.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("tradePwd", pwd)
                .addParams("redEnvelopesType", String.valueOf(mType))
                .addParams("redEnvelopesNum", String.valueOf(mPeopleNumber))
                .addParams("redEnvelopesAmount", String.valueOf(mTotalBean))
                .addParams("redEnvelopesDescription", TextUtils.isEmpty(tvDesc.getText().toString()) ? getResources().getString(R.string.label_present_hint) : tvDesc.getText().toString())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A reply that arrives after the user has left finds no views to show it in.
                        if (tvDesc == null) return;
                        // Only code 000000 counts as success; the password dialog closes and the
                        // reply's data string is handed to RedEnvelopesDialog with the message.
                        if ("000000".equals(response.optString("code"))) {
                            mPwdDialog.dismiss();
                            String data = response.optString("data");
                            new RedEnvelopesDialog(mActivity,
                                    TextUtils.isEmpty(tvDesc.getText().toString()) ? getResources().getString(R.string.label_present_hint) : tvDesc.getText().toString(),
                                    data)
                                    .show();
                        } else {
                            // On failure the password dialog is left open and only the server
                            // description is shown.
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                        Logger.e(response.toString());
                    }
                });
    }

    /**
     * 计算发放总数和红包价值
     */
    private void calculateValue() {
        // 人数
        if (etPeopleNumber.getText() != null && !TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
            // An empty input counts as 0, which the send checks treat as not entered; the people
            // count is parsed first because the bean clamp below compares against it.
            mPeopleNumber = Integer.valueOf(etPeopleNumber.getText().toString());
        } else {
            mPeopleNumber = 0;
        }
        // 豆子数
        if (etPeaNumber.getText() != null && !TextUtils.isEmpty(etPeaNumber.getText().toString())) {
            mPeaNumber = Integer.valueOf(etPeaNumber.getText().toString());
            // Lucky mode needs at least 1 bean per person, so the total is raised to the people
            // count, e.g. 3 beans for 5 people becomes 5. The setText call fires the watcher
            // again. That pass sees equal values and does not clamp again. While the user types
            // the total it is left as typed, so 10 can be typed for 5 people; sending checks it.
            if (mType == 1 && mPeaNumber < mPeopleNumber && !etPeaNumber.hasFocus()) {
                ToastWidget.getInstance().warning("单人最少1金豆");
                mPeaNumber = mPeopleNumber;
                etPeaNumber.setText(String.valueOf(mPeaNumber));
            }
        } else {
            mPeaNumber = 0;
        }
        Logger.e(mPeaNumber + "****" + mPeopleNumber + "**" + mType);
        // In lucky mode the input is already the total, for example 250 beans gives a total of 250
        // and a value of 2.5.
        if (mType == 1) {
            if (mPeaNumber > 0) {
                mTotalBean = mPeaNumber;
                mValue = Double.valueOf(mPeaNumber) / 100;
            } else {
                mTotalBean = 0;
                mValue = 0;
            }
        } else { // 固定金额不验证 只计算价值
            // In fixed mode the input is per person, for example 20 beans × 5 people gives a total
            // of 100 and a value of 1.0; with no people the total is 0 whatever the bean input.
            if (mPeopleNumber > 0) {
                mTotalBean = mPeaNumber * mPeopleNumber;
                mValue = Double.valueOf(mPeaNumber) * mPeopleNumber / 100;
            } else {
                mTotalBean = 0;
                mValue = 0;
            }
        }
        // The value is formatted by StringUtil.getDecimalFormatAmt before it is shown.
        tvPeaValue.setText("价值" + StringUtil.getDecimalFormatAmt(mValue) + "元");
    }

    /**
     * After unbinding, the view fields are null, which the network callbacks check before touching
     * the screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
