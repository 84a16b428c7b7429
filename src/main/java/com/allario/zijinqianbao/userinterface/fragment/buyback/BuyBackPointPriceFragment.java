/*
 * Screen for a timed-price buy-back of a gold order. initViewOrData reads the channel, order id,
 * mode and remaining weight from the arguments and sets a weight input that clamps what is typed
 * and recomputes fee and total. getRequestParams names the createTradingOrder request, and
 * onNetSuccess takes from its reply the per-gram service fee for the channel, the trading price
 * and the trading order id, then starts a five-minute countdown that ends in a timeout dialog.
 * mWeight, mUnitPrice, mUnitServiceFee and mTotalFee are shared state, and calculateFee must run
 * before calculateTotal because the total subtracts the fee. The buy-back button posts
 * executiveBuyBack with that state and on success stops the timer and leads to the record screen.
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
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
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
 * 回购定时定价
 */

public class BuyBackPointPriceFragment extends BaseTransStatusFragment {
    @Bind(R.id.labelPrice)
    TextView labelPrice;
    @Bind(R.id.rowPrice)
    LabelTextRow rowPrice;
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

    /**
     * Created in onNetSuccess; cancelled on a successful submit or in onDestroyView so ticks stop
     * writing to tvTime.
     */
    private CountDownTimer mCountTimer;
    private String mGoldChannel;
    private String mRecoveryorderId;
    private String mode;
    /**
     * Stays null until the response has a fee key for the current channel; calculateFee does
     * nothing while it is null.
     */
    private Double mUnitServiceFee;
    private double mUnitPrice;

    /**
     * Starts as the full remaining weight from the arguments, matching the hint, so it has a value
     * even before anything is typed.
     */
    private Double mWeight;
    private Double mTotalMoney;
    private double mTotalFee;
    private String recoverytradingorderId;
    private JSONObject mData;

    /**
     * Kept as the raw argument string because it is both the upper limit for input and the text
     * put back when input exceeds it.
     */
    private String  mRemainingWeight;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_point_price_buy_back;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mMallTitleBar.setMallTitleBar(true, R.string.label_buy_back_point_price, 0, 0, null);
        if (getArguments() != null) {
            mGoldChannel = getArguments().getString("goldChannel");
            mRecoveryorderId = getArguments().getString("recoveryorderId");
            mode = getArguments().getString("mode");
            mRemainingWeight = getArguments().getString("weight");
            // Parses the weight argument; the same string later serves as the input limit.
            mWeight= Double.valueOf(mRemainingWeight);
            etGoldWeight.setHint(StringUtil.getDecimalFormatAmt(Double.valueOf(mRemainingWeight)));
        }
        etGoldWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits input to four decimals: "1.23456" has 7-1-1 = 5 digits after the point,
                // so it is cut to indexOf(".")+5 characters, giving "1.2345".
                if(s.toString().contains(".")&&s.length()-1-s.toString().indexOf(".") >4){

                    s= s.toString().subSequence(0, s.toString().indexOf(".")+5);
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(s.length());
                }
                // A lone "." becomes "0." so that later parsing sees a number.
                if(s.toString().trim().equals(".")){
                    s = "0"+s;
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(s.length());
                }

                // A leading zero may be followed only by a point: "05" is reset to "0", while
                // "0.5" stays.
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        etGoldWeight.setText(s.subSequence(0,1));
                        etGoldWeight.setSelection(1);
                    }
                }else {
                    // Input of ten characters or more is cut to its first nine.
                    if(s.toString().length()>=10){
                        s = s.toString().subSequence(0,9);
                        etGoldWeight.setText(s);
                        etGoldWeight.setSelection(s.length());
                    } else {
                        // A value above the remaining weight, e.g. "3" when the remaining weight
                        // is "2.5", is replaced by "2.5" and a warning toast shows the limit.
                        if(s.toString().length()>0&&(Double.valueOf(s.toString())>Double.valueOf(mRemainingWeight))){
                            etGoldWeight.setText(mRemainingWeight);
                            etGoldWeight.setSelection(mRemainingWeight.length());
                            ToastWidget.getInstance().warning("当前最大可回购"+mRemainingWeight+"克");

                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // setText in onTextChanged fires the watcher again, so this recheck runs on the
                // already clamped text too.
                if(editable.toString().length()>0&&editable.toString() != null&&Double.valueOf(editable.toString())>Double.valueOf(mRemainingWeight)){
                    ToastWidget.getInstance().warning("当前最大可回购"+mRemainingWeight+"克");
                } else {
                    // Empty text keeps the previous mWeight, so fee and total still show the last
                    // weight.
                    if(editable.toString().length()>0){
                        if(editable.toString().indexOf(".")!=-1){
                            // With exactly three decimals the last digit is dropped before
                            // parsing, e.g. "1.234" gives mWeight 1.23; any other text is parsed
                            // whole.
                            if(editable.toString().length()-1-editable.toString().indexOf(".") ==3){
                                String replace = editable.toString().substring(0, editable.toString().length() - 1);
                                Logger.e(replace);
                                mWeight = Double.valueOf(replace);
                            }else {
                                mWeight = Double.valueOf(editable.toString());
                            }
                        }else {
                            mWeight = Double.valueOf(editable.toString());
                        }
                    }
                    // Fee first, because calculateTotal subtracts the mTotalFee this sets.
                    calculateFee();
                    calculateTotal();
                }





            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The path and the POST method go to NetManager.getParameters, and the three fields from
        // the arguments ride along as parameters.
        Map<String, String> params = NetManager.getParameters("/mall/buyBack/order/createTradingOrder.do", NetManager.METHOD.POST);
        params.put("goldChannel", mGoldChannel);
        params.put("recoveryorderId", mRecoveryorderId);
        params.put("mode", mode);
        return params;
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject res) {
        super.onNetSuccess(call, res);
        Logger.e(res.toString());
        // The "data" value arrives as a string and is parsed into its own JSONObject here.
        if (res.optString("data") != null) {
            try {
                mData = new JSONObject(res.optString("data"));
                // Channel "1" reads its fee from zjhksxf and channel "2" from fzjhgsxf; any other
                // channel leaves mUnitServiceFee null, so no fee is computed.
                if (mGoldChannel.equals("1")) {
                    if (mData.has("zjhksxf")) {
                        mUnitServiceFee = Double.valueOf(mData.optString("zjhksxf"));
                        tvBuyBackServiceFee.setText("紫金产品按" + mUnitServiceFee + "元/克计算");
                    }
                } else if (mGoldChannel.equals("2")) {
                    if (mData.has("fzjhgsxf")) {
                        mUnitServiceFee = Double.valueOf(mData.optString("fzjhgsxf"));
                        tvBuyBackServiceFee.setText("非紫金产品按" + mUnitServiceFee + "元/克计算");
                    }
                }
                // The trading price shown in rowPrice is also kept as mUnitPrice, and the trading
                // order id is kept for the later executiveBuyBack post.
                if (mData.has("recoverytradingorder") && mData.optJSONObject("recoverytradingorder") != null) {
                    rowPrice.setValue(StringUtil.getDecimalFormatAmt(mData.optJSONObject("recoverytradingorder").optDouble("tradingGoldPrice")));
                    mUnitPrice = (mData.optJSONObject("recoverytradingorder").optDouble("tradingGoldPrice"));
                    recoverytradingorderId = mData.optJSONObject("recoverytradingorder").optString("recoverytradingorderId");
                     calculateFee();
                    calculateTotal();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //定时五分钟
        mCountTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds below ten get a padded zero: 125000 ms is 125 s, giving minute 2 and
                // second 5, shown as "02:05", while 190 s shows "03:10". The minute always gets a
                // leading "0", which holds for a five-minute span.
                if ((millisUntilFinished / 1000) % 60 < 10) {
                    tvTime.setText("(确认倒计时 0" + millisUntilFinished / 1000 / 60 + ":0" + (millisUntilFinished / 1000) % 60 + ")");
                } else {
                    tvTime.setText("(确认倒计时 0" + millisUntilFinished / 1000 / 60 + ":" + (millisUntilFinished / 1000) % 60 + ")");
                }
            }

            @Override
            public void onFinish() {
                // The dialog cannot be cancelled and has no cancel button, so the user must pick
                // one of the two actions.
                SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mActivity)
                        .setTitle(0)
                        .setMessage("订单已超时，请重新下单")
                        .setCancel(false)
                        .setWithCancel(false)
                        .setNegativeButton("进入个人中心", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                Bundle bundle = new Bundle();
                                // MainActivity reads "target" to open the account page, and
                                // jumpSingleTask reuses an existing MainActivity instance.
                                bundle.putInt("target", MainActivity.PAGE_ACCOUNT);

                                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                            }
                        })
                        .setPositiveButton("重新下单", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                mActivity.finish();
                            }
                        });
                builder.show();
            }
        };
        mCountTimer.start();
    }

    @OnClick({R.id.labelPrice, R.id.btBuyBack})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.labelPrice:
                // The dialog shows the payout formula: weight times buy-back price minus the
                // service fee.
                showDialog("到账金额", "到账金额 = 本期回购克重 × 回购金价 - 手续费", "确定", false);

                break;
            case R.id.btBuyBack:
                // Submit requires non-empty text, so the default mWeight from the arguments is
                // never sent without the user typing a weight.
                if (etGoldWeight.getText() == null || TextUtils.isEmpty(etGoldWeight.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入克重");
                } else {
                    // The request carries the stored token and device id as headers, plus the
                    // trading order id from onNetSuccess and the current mWeight as
                    // reservationWeight.
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "mall/buyBack/order/executiveBuyBack.do")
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
                                    ToastWidget.getInstance().warning("提交失败，请稍后重试");
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    // Only the code "000000" counts as accepted; any other code
                                    // shows the server's description in a toast.
                                    if ("000000".equals(response.optString("code"))) {
                                        // Stopping the timer keeps the timeout dialog from
                                        // appearing over the result dialog.
                                        mCountTimer.cancel();
                                        showDialog("审核中", "我们将在三个工作日内完成您的回购订单审核。", "确定", true);

                                    } else {
                                        ToastWidget.getInstance().warning(response.optString("description"));
                                    }
                                }
                            });
                }

                break;
        }
    }


    /**
     * With mWeight 2, mUnitPrice 300 and mTotalFee 10, the total is 2*300-10 = 590, shown with a
     * "￥" prefix.
     */
    private void calculateTotal() {
        mTotalMoney=mWeight*mUnitPrice-mTotalFee;
        tvTotalMoney.setText("￥"+StringUtil.getDecimalFormatAmt(mTotalMoney));

    }

    private void calculateFee() {
        // Returns early before the fee is known, leaving mTotalFee as it was (0 at first), so an
        // early total has no fee deducted.
        if (mUnitServiceFee == null || mWeight == null) {
            return;
        }
        // With a fee of 5 per gram and a weight of 2, mTotalFee is 10.
        mTotalFee=mUnitServiceFee*mWeight;
        tvServiceFee.setText("￥"+StringUtil.getDecimalFormatAmt(mTotalFee));

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why any timer must be cancelled before a tick
        // can reach tvTime.
        ButterKnife.unbind(this);
        // the timer only exists once the order data has been loaded
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }

    }

    /**
     * Builds a one-button dialog from dialog_detail; isfinish decides whether the button leaves
     * the screen or just closes the dialog.
     */
    private void showDialog(String title, String content, String cfmLabel, final boolean isfinish) {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_detail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setTextSize(12);
        btnOk.setText(cfmLabel);
        // The close icon is hidden, so the dialog offers no separate close control.
        dialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfinish) {
                    // Leaves this screen and then opens BuyBackRecordFragment through
                    // CommonActivity, used after a successful submit.
                    getActivity().onBackPressed();
                    CommonActivity.start(mActivity, BuyBackRecordFragment.class);

                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }



}
