/*
 * Buy page for one steady gold product: an "init" request loads the product and the account
 * balance, and any other successful request is taken as a completed purchase and opens the order
 * page. The weight and amount fields convert into each other through mHandler, using the gold
 * price cached under "gold_price". They share mGoldWeight, mAmount and mRealGoldPrice. The isAuto
 * flags stop a value written by the handler from being converted back again. Gold price events
 * reprice the current weight, and the invest click checks the input before posting the buy
 * request.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.events.TradeEvent;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.BaseHandler;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.Arith;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 稳健产品购买页
 */
public class SteadyDetailTradeFragment extends HP_Fragment {

    @Bind(R.id.tvGoldPrice)
    TextView tvGoldPrice;//当前金价

    @Bind(R.id.tvWeightSum)
    TextView tvWeightSum;//总克重
    @Bind(R.id.tvWeightAvailable)
    TextView tvWeightAvailable;//剩余克重
    @Bind(R.id.tvMinWeight)
    TextView tvMinWeight;//起投克重
    @Bind(R.id.tvPeriod)
    TextView tvPeriod;//投资期限
    @Bind(R.id.tvActSum)
    TextView tvActSum;//账户金额
    @Bind(R.id.edtWeight)
    EditText edtWeight;//投资克重
    @Bind(R.id.edtAmt)
    EditText edtAmt;//投资金额
    @Bind(R.id.rowProfit)
    LabelTextRow rowProfit;//收益

    @Bind(R.id.checkProtocol)
    CheckBox checkProtocol;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tvProgress)
    TextView tvProgress;

    ProductSteadyEntity steadyEntity;

    private double userCashAccount;//用户账户余额
    /**
     * Remaining weight that can still be bought, grammage minus hasraisedGrammage. It stays 0
     * until the init response arrives, so invest is refused before then.
     */
    private double canBeCastGrammage;//剩余投资克重
    private double mAmount;//投资金额
    private double mGoldWeight;//投资金重
    private double mRealGoldPrice;//当前金价

    /**
     * MSG_WEIGHT means the weight was typed and the amount must be derived. MSG_AMOUNT means the
     * opposite.
     */
    private static final int MSG_WEIGHT = 0;
    private static final int MSG_AMOUNT = 1;
    private BaseHandler mHandler;
    /**
     * Set just before code writes into edtAmt, so the watcher skips posting MSG_AMOUNT for that
     * one change. Without it the two fields would keep re-deriving each other.
     */
    private boolean isAutoAmtModify;
    private boolean isAutoWeightModify;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_steady_detail_buy;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        setTitle(true, getArguments().getString("title"));

        // Expects a numeric string under "gold_price"; anything Double.valueOf cannot parse throws
        // here.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager
                .getString(mActivity, "gold_price"));

        tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));

        edtAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field or a lone "." counts as 0 because Double.valueOf would throw on
                // either.
                mAmount = s.length() == 0 || ".".equals(s.toString()) ?
                        0 : Double.valueOf(s.toString());
                if (!isAutoAmtModify) {
                    // Pending messages are dropped first, so only the latest edit is converted.
                    // This also removes a queued MSG_WEIGHT.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(MSG_AMOUNT);
                }

                // Cleared on every change, so only the single programmatic setText after the flag
                // was set is skipped.
                isAutoAmtModify = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mGoldWeight = s.length() == 0 || ".".equals(s.toString()) ?
                        0 : Double.valueOf(s.toString());

                if (!isAutoWeightModify) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(MSG_WEIGHT);
                }

                isAutoWeightModify = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mHandler = new BaseHandler(mActivity) {
            @Override
            public void handMessage(Message msg) {
                // Nothing runs once the bound views are gone.
                if (edtWeight == null || edtAmt == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_WEIGHT:

                        // Example with price 270.50: weight 2 gives 2 × 270.50 = 541.00, formatted
                        // through getDecimalFormatAmtUp.
                        isAutoAmtModify = true;
                        mAmount = Double.valueOf(
                                StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight, mRealGoldPrice)));
                        edtAmt.setText(StringUtil.getDecimalFormatAmt(mAmount));
                        if (steadyEntity != null) {
                            // Simple daily interest: rate is a percent, deadline a day count, over
                            // 365 days. With deadline 30 and rate 5, 541 × 30 × 0.05 / 365 ≈ 2.22.
                            double earnings = mGoldWeight * mRealGoldPrice * steadyEntity.deadline * steadyEntity.rate * 0.01 / 365;

                            rowProfit.setText(StringUtil.getDecimalFormatAmt(earnings) + "元");
                        }

                        break;
                    case MSG_AMOUNT:

                        isAutoWeightModify = true;
                        // Example: amount 1000 at price 250 gives 4 g, formatted through
                        // getDecimalFormatGoldDown. Earnings then use this formatted weight, not
                        // the typed amount.
                        mGoldWeight = Double.valueOf(
                                StringUtil.getDecimalFormatGoldDown(Arith.div(mAmount, mRealGoldPrice)));

                        if (steadyEntity != null) {
                            double earnings = (mGoldWeight * mRealGoldPrice * steadyEntity.deadline * steadyEntity.rate *0.01);

                            rowProfit.setText(StringUtil.getDecimalFormatAmt(earnings/365)+"元");
                        }
                        edtWeight.setText(StringUtil.getDecimalFormatGold(mGoldWeight));

                        break;
                }

            }
        };
    }
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/solidDetailOrUser.do");
        _param.put("productInformationId", getArguments().getString("id"));

        return _param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        JSONObject object = response.optJSONObject("data");

        // Only the load request carries the "init" tag. Every other tag falls to the purchase
        // branch below.
        if (requestCall.getRequest().tag().equals("init")) {
            steadyEntity = JSON.parseObject(object.optString("tproductInformation"), ProductSteadyEntity.class);

            if (steadyEntity != null) {

                // Example: grammage 100 and hasraisedGrammage 98.5 leave 1.5 g.
                canBeCastGrammage = Arith.sub(steadyEntity.grammage, steadyEntity.hasraisedGrammage);

                tvWeightSum.setText(StringUtil.getDecimalFormatGold(steadyEntity.grammage) + "克");
                tvWeightAvailable.setText(StringUtil.getDecimalFormatGold(canBeCastGrammage) + "克");

                tvMinWeight.setText(StringUtil.getDecimalFormatGold(steadyEntity.castGrammage));

                tvPeriod.setText("" + steadyEntity.deadline);
                progressBar.setProgress((int)steadyEntity.completedProgress);
                tvProgress.setText("已完成" + (int)steadyEntity.completedProgress + "%");

                // If what remains is no more than the minimum stake, the buyer must take all of
                // it, so the weight is prefilled and locked. The minimum check in click then
                // asks for the whole remainder.
                if (steadyEntity.castGrammage >= canBeCastGrammage) {
                    edtWeight.setText(StringUtil.getDecimalFormatGold(canBeCastGrammage));
                    edtWeight.setEnabled(false);
                }
            }
            // org.json optDouble yields NaN when the key is absent.
            userCashAccount = object.optDouble("userCashAccount");
            tvActSum.setText("账户余额： " + StringUtil.getDecimalFormatAmt(userCashAccount)
                    + "元");

        } else {
            // The buy response's tradeId opens the order page for this steady product.
            Bundle bundle = new Bundle();
            bundle.putString("id", object.optString("tradeId"));
            bundle.putInt("productType", OrderSuccessFragment.TYPE_STEADY);
            CommonActivity.start(mActivity, GoldOrderFragment.class, bundle);

        }
    }

    /**
     * A trade event from elsewhere closes this page.
     */
    public void onEventMainThread(TradeEvent event) {
        mActivity.finish();
    }

    //实时监听金价
    public void onEventMainThread(GoldPriceEvents event) {
        // Skipped until the product has loaded, because earnings need its deadline and rate.
        if (tvGoldPrice != null && steadyEntity != null) {
            mRealGoldPrice = Double.valueOf(SharedPreferenceManager
                    .getString(mActivity, "gold_price"));

            tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));

            if (!ViewUtils.isEditEmpty(edtWeight) && !ViewUtils.isEditEmpty(edtAmt)) {
                // The amount is repriced from the held weight while the weight itself stays fixed.
                // The flag keeps the watcher from recomputing the weight from the new amount.
                isAutoAmtModify = true;
                edtAmt.setText(StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight, mRealGoldPrice)));

                double earnings = (mGoldWeight * mRealGoldPrice * steadyEntity.deadline * steadyEntity.rate * 0.01);

                rowProfit.setText(StringUtil.getDecimalFormatAmt(earnings/365)+"元");
            }

        }
    }


    @OnClick({R.id.btnInvest, R.id.tvRecharge, R.id.tvAllIn, R.id.tvProtocol})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvRecharge://充值
                // Recharge opens only when verifyBankCardInfo passes.
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;
            case R.id.tvAllIn://全投
                // Putting the whole balance into the amount field sends MSG_AMOUNT through the
                // watcher, which derives the weight. The cursor then moves to the end of the
                // field.
                edtAmt.setText(StringUtil.getDecimalFormatAmt(userCashAccount));
                Selection.setSelection(edtAmt.getText(), edtAmt.length());
                break;
            case R.id.btnInvest:
                if (!User.verifyUserInfo(mActivity)) return;
                // Checks run in order, and the first failure shows its toast and stops the
                // purchase.
                if (canBeCastGrammage == 0) {
                    ToastWidget.getInstance().warning("购买克重已达到上限");
                    return;
                }
                if (ViewUtils.isEditEmpty(edtWeight) || mGoldWeight == 0) {
                    ToastWidget.getInstance().warning("请输入正确的购买克重");
                } else if (mGoldWeight < Math.min(steadyEntity.castGrammage, canBeCastGrammage)) {
                    ToastWidget.getInstance().warning("起投克重为" + StringUtil.getDecimalFormatSimpleGold(Math.min(steadyEntity.castGrammage, canBeCastGrammage)) + "克");
                } else if (mGoldWeight > canBeCastGrammage) {
                    ToastWidget.getInstance().warning("剩余购买克重为" + StringUtil.getDecimalFormatSimpleGold(canBeCastGrammage) + "克");
                } else if (!checkProtocol.isChecked()) {
                    ToastWidget.getInstance().warning("请同意用户服务协议");
                } else if (Arith.mul(mRealGoldPrice, mGoldWeight) > userCashAccount) {
                    ToastWidget.getInstance().warning("余额不足，请充值");
                } else {
                    // Only the product id and the formatted weight are sent. The amount is not
                    // part of the request.
                    Map<String, String> _param =
                            NetManager.getParameters("gold/buySolidProducts.do", NetManager.METHOD.POST);
                    _param.put("productInformationId", steadyEntity.productInformationId);//投资id
                    _param.put("weight", StringUtil.getDecimalFormatGold(mGoldWeight));//投资克重
                    requestShowDialog(_param);
                }
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity, "用户服务协议", "info/userProtocol.do");
                break;
        }
    }
}
