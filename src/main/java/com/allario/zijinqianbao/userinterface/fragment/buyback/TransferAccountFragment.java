/*
 * Runs a buy-back conversion screen that turns a remaining reservation weight into gold. It reads
 * the order arguments, supplies parameters for the order-creation request, and parses its JSON
 * reply in onNetSuccess. mWeight, mUnitServiceFee and mGoldPrice feed calculateFee, which sets
 * mTotalFee and mGoldPay, and calculateTotal reads those. Both methods return early until their
 * inputs exist, so they are always called in that order. A successful reply starts a five-minute
 * countdown that forces the user off the screen when it ends, and a successful buy-back submission
 * cancels it.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转入账户信息
 */
public class TransferAccountFragment extends BaseTransStatusFragment {


    @Bind(R.id.labelPrice)
    TextView labelPrice;
    @Bind(R.id.labelGoldUnit)
    TextView labelGoldUnit;
    @Bind(R.id.etGoldWeight)
    EditText etGoldWeight;
    @Bind(R.id.labelGoldVariety)
    TextView labelGoldVariety;
    @Bind(R.id.tvBuyBackServiceFee)
    TextView tvBuyBackServiceFee;
    @Bind(R.id.tvServiceFee)
    TextView tvServiceFee;
    @Bind(R.id.btBuyBack)
    Button btBuyBack;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.tvGoldPay)
    TextView tvGoldPay;

    /**
     * Holds the value read from the "goldChannel" argument. Value "1" or "2" picks which fee key
     * onNetSuccess reads, and it is sent with both requests.
     */
    private String mGoldChannel;
    private String mRecoveryorderId;
    /**
     * Kept as the raw argument string because it is echoed back into the edit text and the
     * warning; it is parsed again each time the input is compared against it.
     */
    private String mRemainingWeight;//剩余可回购重量
    /**
     * Stays null until onNetSuccess finds the fee key for the channel, and calculateFee does
     * nothing while it is null.
     */
    private Double mUnitServiceFee;//回购手续费
    private Double mWeight;//输入克重
    /**
     * Null until calculateFee first runs, which keeps calculateTotal idle until then.
     */
    private Double mGoldPay;//流动金扣除
    private Double mTotalMoney;
    /**
     * Product of the per-gram fee and mWeight, in yuan.
     */
    private double mTotalFee;//手续费
    private String mode;
    /**
     * Null until the order reply arrives, which is why onDestroyView checks it.
     */
    private CountDownTimer mCountTimer;
    /**
     * Cached price string from the "gold_price" preference, refreshed by GoldPriceEvents and
     * parsed inside calculateFee.
     */
    private String mGoldPrice;//当前金价
    private double mUnitPrice;//交易价格
    private JSONObject mData;
    /**
     * Grams left after the fee is paid in gold, shown in tvTotalMoney and quoted by the price
     * dialog.
     */
    private double mFinalWeight;
    /**
     * Taken from the order reply and sent with the buy-back submission, so it is null if the user
     * submits before that reply.
     */
    private String recoverytradingorderId;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_transfer_account;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mMallTitleBar.setMallTitleBar(true, R.string.label_transfer_account, 0, 0, null);
        // When arguments exist, "weight" must parse as a number, because Double.valueOf throws on
        // a null or non-numeric value here.
        if (getArguments() != null) {
            mGoldChannel = getArguments().getString("goldChannel");
            mRecoveryorderId = getArguments().getString("recoveryorderId");
            mode = getArguments().getString("mode");
            mRemainingWeight = getArguments().getString("weight");
            // mWeight starts at the full remaining weight, so fees can be computed from the order
            // reply before the user types anything.
            mWeight = Double.valueOf(mRemainingWeight);
            etGoldWeight.setHint(StringUtil.getDecimalFormatAmt(Double.valueOf(mRemainingWeight)));
        }
        // If no price is cached, mGoldPrice stays null and calculateFee skips until a
        // GoldPriceEvents brings one.
        if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
            mGoldPrice = SharedPreferenceManager.getString(mActivity, "gold_price");
        }
        etGoldWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For "1.234" the dot is at index 1 and 5-1-1=3>2, so
                // the text becomes the first four characters, "1.23". Calling setText here
                // re-enters this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etGoldWeight.setText(s);
                        etGoldWeight.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(2);
                }
                // A leading zero may only be followed by a dot, so "05" is cut back to "0". The
                // return skips the length and maximum checks for that pass.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etGoldWeight.setText(s.subSequence(0, 1));
                        etGoldWeight.setSelection(1);
                        return;
                    }
                }
                // Text of 15 or more characters is cut to its first nine; shorter text instead
                // goes through the maximum-weight check.
                if (s.toString().length() >= 15) {
                    s = s.toString().subSequence(0, 9);
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(s.length());
                } else {

                    // Values above the remaining weight are replaced by it, with a warning. For
                    // example, with a remaining weight of "3.5", typing "4" sets the text to
                    // "3.5".
                    if (s.toString().length() > 0 && Double.valueOf(s.toString()) > Double.valueOf(mRemainingWeight)) {
                        etGoldWeight.setText(mRemainingWeight);
                        etGoldWeight.setSelection(mRemainingWeight.length());
                        ToastWidget.getInstance().warning("当前最大可回购"+mRemainingWeight+"克");
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("afterTextChanged");
                // Over the cap this only warns and leaves mWeight and the fees untouched; the
                // clamped text that onTextChanged sets comes back through here as a separate
                // change.
                if (s.toString().length() > 0 && s.toString() != null && Double.valueOf(s.toString()) > Double.valueOf(mRemainingWeight)){
                    ToastWidget.getInstance().warning("当前最大可回购"+mRemainingWeight+"克");
                }else {
                    // Empty text leaves mWeight at its previous value, but the fees below are
                    // still recomputed from it.
                    if (s.toString().length()>0){
                        if (s.toString().indexOf(".") != -1){
                            // Exactly three decimals drops the last character, so "1.234" gives
                            // mWeight 1.23, matching the two-decimal limit onTextChanged enforces.
                            if (s.toString().length() - 1 - s.toString().indexOf(".") == 3){
                                String tempStr = s.toString().substring(0,s.toString().length()-1);
                                Logger.e(tempStr);
                                mWeight = Double.valueOf(tempStr);
                            }else {
                                    mWeight = Double.valueOf(s.toString());
                            }
                        }else {
                            mWeight = Double.valueOf(s.toString());
                        }
                    }
                    // calculateFee must come first, because calculateTotal reads the mGoldPay and
                    // mTotalFee it sets.
                    calculateFee();
                    calculateTotal();
                }
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Parameters for the create-trading-order POST; all three values come from the fragment
        // arguments.
        Map<String, String> params = NetManager.getParameters("/mall/buyBack/order/createTradingOrder.do", NetManager.METHOD.POST);
        params.put("goldChannel", mGoldChannel);
        params.put("recoveryorderId", mRecoveryorderId);
        params.put("mode", mode);
        return params;
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject response) {
        super.onNetSuccess(call, response);
        Logger.e(response.toString());
        // "data" holds a JSON string that is parsed again. If it is missing, optString returns an
        // empty string and the parse throws JSONException, which is caught below; the countdown
        // still starts either way.
        if (response.optString("data") != null) {
            try {
                mData = new JSONObject(response.optString("data"));
                // Channel "1" reads the fee from zjhksxf and "2" from fzjhgsxf. Any other channel
                // leaves mUnitServiceFee null, so no fee is ever computed.
                if (mGoldChannel.equals("1")) {
                    if (mData.has("zjhksxf")) {
                        mUnitServiceFee = Double.valueOf(mData.optString("zjhksxf"));
                        tvBuyBackServiceFee.setText("紫金产品" + "按" + mUnitServiceFee + "元/克计算");
                    }
                } else if (mGoldChannel.equals("2")) {
                    if (mData.has("fzjhgsxf")) {
                        mUnitServiceFee = Double.valueOf(mData.optString("fzjhgsxf"));
                        tvBuyBackServiceFee.setText("非紫金产品" + "按" + mUnitServiceFee + "元/克计算");
                    }
                }

                // The nested trading order supplies the id needed to submit the buy-back. The fees
                // are recomputed here because the per-gram fee is now known.
                if (mData.has("recoverytradingorder") && mData.optJSONObject("recoverytradingorder") != null) {
                    mUnitPrice = mData.optJSONObject("recoverytradingorder").optDouble("tradingGoldPrice");
                    recoverytradingorderId = mData.optJSONObject("recoverytradingorder").optString("recoverytradingorderId");
                    calculateFee();
                    calculateTotal();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 300000 ms is five minutes, ticking once per second.
        mCountTimer = new CountDownTimer(300000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Formats mm:ss and pads seconds below 10. For example, 125000 ms gives minutes
                // 125000/60000=2 and seconds 125%60=5, shown as "02:05". Minutes never exceed 4,
                // so the fixed leading "0" is enough.
                if ((millisUntilFinished / 1000) % 60 < 10) {
                    tvTime.setText("(确认倒计时 0" + millisUntilFinished / (1000 * 60) + ":0" + (millisUntilFinished / 1000) % 60 + ")");
                } else {
                    tvTime.setText("(确认倒计时 0" + millisUntilFinished / (1000 * 60) + ":" + (millisUntilFinished / 1000) % 60 + ")");
                }
            }

            @Override
            public void onFinish() {
                // The dialog cannot be cancelled. The negative button opens MainActivity on its
                // account page, and the positive button finishes the current activity.
                SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                        .setTitle(0).setMessage("订单已超时，请重新下单").setCancel(false).setWithCancel(false).setNegativeButton("进入个人中心", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                            }
                        }).setPositiveButton("重新下单", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                mActivity.finish();
                            }
                        });
                sb.show();
            }
        };
        mCountTimer.start();
    }

    /**
     * 总收入
     */
    private void calculateTotal() {
        // Needs mGoldPay, so this does nothing until calculateFee has run with both the fee and
        // the price available.
        if (mGoldPay == null) {
            return;
        }
        // Grams received equal grams entered minus the gold used to pay the fee. For example, 10 -
        // 0.0333 = 9.9667.
        mFinalWeight = mWeight - mGoldPay;
        tvTotalMoney.setText(StringUtil.getDecimalFormatAmtFour(mFinalWeight));
        tvGoldPay.setText("使用" + mGoldPay + "克流动金抵扣" + StringUtil.getDecimalFormatAmt(mTotalFee) + "元手续费");
    }

    /**
     * 计算费用
     */
    private void calculateFee() {
        // Needs both the per-gram fee from the order reply and a cached gold price.
        if (mUnitServiceFee == null || TextUtils.isEmpty(mGoldPrice)) {
            return;
        }
        // For example, a fee of 1.5 per gram times 10 g gives 15. At a price of 450, 15/450 ≈
        // 0.0333 g of gold covers it, and that value is formatted through getDecimalFormatAmtFour
        // and parsed back.
        mTotalFee = (mUnitServiceFee * mWeight);
        mGoldPay =  Double.valueOf(StringUtil.getDecimalFormatAmtFour(mTotalFee / Double.valueOf(mGoldPrice)));
        tvServiceFee.setText("￥" + StringUtil.getDecimalFormatAmt(mTotalFee));
    }

    @OnClick({R.id.labelPrice, R.id.btBuyBack})
    void OnClick(View view) {
        switch (view.getId()) {
            // Submission only checks that the text is non-empty, and it sends mWeight rather than
            // the text. It carries the stored token and device id as headers.
            case R.id.btBuyBack:
                if (etGoldWeight.getText() != null && !TextUtils.isEmpty(etGoldWeight.getText().toString())) {
                    OkHttpUtils.post()
                            .url(NetManager.getServerRoot() + "mall/buyBack/order/executiveBuyBack.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("recoverytradingorderId", recoverytradingorderId)
                            .addParams("recoveryorderId", mRecoveryorderId)
                            .addParams("goldChannel", mGoldChannel)
                            .addParams("mode", mode)
                            .addParams("reservationWeight", String.valueOf(mWeight))
                            .build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastWidget.getInstance().warning("网络异常，请稍后重试");
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    // Only code "000000" counts as success. It stops the
                                    // countdown, so the timeout dialog cannot appear after the
                                    // transfer.
                                    if ("000000".equals(response.optString("code"))) {
                                        mCountTimer.cancel();
                                        try {
                                            JSONObject executiveData = new JSONObject(response.optString("data"));
                                            // The success dialog appears only when both
                                            // tradeNumber and currentNumber are present, and its
                                            // OK button leaves the screen.
                                            if (executiveData != null && executiveData.has("tradeNumber") && executiveData.has("currentNumber")){
                                                showDialog("转入成功", "流动金已到账" + StringUtil.getDecimalFormatAmtFour(executiveData.optDouble("tradeNumber")) + "克，共含有流动金" + StringUtil.getDecimalFormatAmtFour(executiveData.optDouble("currentNumber")) + "克", "确定",true);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // Any other code shows the server's own description as a
                                        // warning.
                                        ToastWidget.getInstance().warning(response.optString("description"));
                                    }
                                }
                            });
                } else {
                    ToastWidget.getInstance().warning("请输入克重");
                }
                break;
            case R.id.labelPrice:
                // Quotes whatever the fee, deduction and final weight fields hold at the moment of
                // the click.
                showDialog("到账克重", "当前实时金价" + mGoldPrice + "元/克,使用" + mGoldPay + "克流动金抵扣" + StringUtil.getDecimalFormatAmt(mTotalFee) + "元手续费,到账" + mFinalWeight + "克","确定",false);
                break;
        }
    }

    /**
     * When isfinish is true, OK goes back and opens BuyBackRecordFragment; otherwise it only
     * dismisses. The close icon is hidden, so OK is the dialog's own exit.
     */
    private void showDialog(String title,String content,String cfmLabel,boolean isfinish) {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_detail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setTextSize(12);
        btnOk.setText(cfmLabel);
        dialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfinish) {
                    getActivity().onBackPressed();
                    CommonActivity.start(mActivity, BuyBackRecordFragment.class);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Rereads the preference instead of the event's contents, and ignores an empty price.
     */
    public void onEventMainThread(GoldPriceEvents info) {
        String goldPrice = SharedPreferenceManager.getString(mActivity, "gold_price");
        if (!TextUtils.isEmpty(goldPrice)) {
            mGoldPrice = goldPrice;
            calculateFee();
            calculateTotal();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view fields, so the timer below is cancelled to stop later ticks
        // from writing to tvTime.
        ButterKnife.unbind(this);
        // the timer only exists once the order request has succeeded
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }

    }
}
