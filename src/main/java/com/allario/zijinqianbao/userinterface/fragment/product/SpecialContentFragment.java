/*
 * Shows the new-member exclusive gold offer: the user picks a whole-gram weight from a radio
 * group, sees the cash balance and the projected profit, and other listeners get the pay amount
 * through PayAmtEvent on EventBus. initViewOrData reads the cached gold price and the JSON "data"
 * argument and posts a first amount. The radio listener and the GoldPriceEvents handler recompute
 * profit and repost the amount whenever weight or price changes. The public performBuy validates
 * and sends the purchase, and onNetSuccess opens the order screen with the returned trade id.
 * mGoldWeight, mRealGoldPrice and mNewerEntity are shared by all of these paths.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.events.PayAmtEvent;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.Arith;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 新会员专享内容页
 *
 */
public class SpecialContentFragment extends HP_Fragment {

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    @Bind(R.id.rowProfit)
    LabelTextRow rowProfit;
    @Bind(R.id.protocolCheck)
    CheckBox protocolCheck;
    @Bind(R.id.tvApr)
    TextView tvApr;


    /**
     * Selected weight in whole grams. It starts at 1 so the profit and amount shown before any
     * radio is checked are for 1 g.
     */
    private int mGoldWeight = 1;
    private NewerSpecialEntity mNewerEntity;
    private double mRealGoldPrice;
    private double userCashAccount;
    /**
     * Grams the user may still buy, taken from the server data. A value of 0 is treated by
     * performBuy as "already bought once".
     */
    private double canBeCastGrammage;

    /**
     * The bundle is expected to hold a JSON string under "data"; initViewOrData parses it.
     */
    public static SpecialContentFragment getInstance(Bundle bundle) {
        SpecialContentFragment fragment = new SpecialContentFragment();
        fragment.setArguments(enableEventBus(bundle));
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_special_content;
    }

    @Override
    protected void initViewOrData() {
        // The price is stored as text, and Double.valueOf throws if that text is not a number.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));


        // mNewerEntity is set only here. The radio listener, the price handler and performBuy all
        // read its fields, so this screen needs arguments.
        if (getArguments() != null) {
            JSONObject data = JSON.parseObject(getArguments().getString("data"));


            mNewerEntity = JSON.parseObject(data.getString("tnoviceExclusiveGold"), NewerSpecialEntity.class);
            // fastjson's getDoubleValue yields 0 for a missing key, so a missing canBeCastGrammage
            // reads as "already bought".
            userCashAccount = data.getDoubleValue("userCashAccount");
            canBeCastGrammage = data.getDoubleValue("canBeCastGrammage");


            tvAmt.setText(StringUtil.getDecimalFormatAmt(userCashAccount));
            tvApr.setText(mNewerEntity.deadline + "天(年化" + StringUtil.getDecimalFormatAmt(mNewerEntity.rate) + "%)");
            // Profit is weight × price × rate% × days / 365. For example, 1 g at 300 with rate 8
            // and deadline 30 gives 1×300×8×30/100/365 ≈ 1.97.
            rowProfit.setText(StringUtil.getDecimalFormatAmt(mGoldWeight * mRealGoldPrice * mNewerEntity.rate * mNewerEntity.deadline / 100.0 / 365.0));
        }


        // Radio labels must be an integer followed by "g": "5g" becomes 5. A label such as "0.5g"
        // would make Integer.valueOf throw.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                mGoldWeight = Integer.valueOf(rb.getText().toString().replace("g", ""));


                rowProfit.setText(StringUtil.getDecimalFormatAmt(mGoldWeight * mRealGoldPrice * mNewerEntity.rate * mNewerEntity.deadline / 100.0 / 365.0));

                // The amount is weight × price through Arith.mul, for example 5 × 300.0 = 1500.0.
                // The false flag is the same at every post in this class.
                EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mGoldWeight, mRealGoldPrice), false));
            }
        });
        // The amount for the starting 1 g is posted once at setup, so receivers have a value
        // before the user makes any selection.
        EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mGoldWeight, mRealGoldPrice), false));
    }

    @OnClick({R.id.recharge, R.id.tvProtocol})
    void click(View v) {
        switch (v.getId()) {
            case R.id.recharge:
                // The recharge screen opens only when verifyBankCardInfo returns true.
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity, "用户服务协议", "info/userProtocol.do");
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows a warning toast and stops:
     * user info, whether anything is left to buy, weight range castgrammage..canBeCastGrammage,
     * protocol agreement, then balance. For example, with a range of 1..10, picking 20 g warns
     * "1~10". Picking 5 g at 300 against a balance of 1000 fails the balance check, because 1500 >
     * 1000.
     */
    public void performBuy() {
        if (User.verifyUserInfo(mActivity)) {
            if (canBeCastGrammage == 0) {
                ToastWidget.getInstance().warning("专享金产品仅能购买一次");
            } else if (mGoldWeight < mNewerEntity.castgrammage || mGoldWeight > canBeCastGrammage) {
                ToastWidget.getInstance().warning("限购克重为" +
                        StringUtil.getDecimalFormatSimpleGold(mNewerEntity.castgrammage) +
                        "~" +
                        StringUtil.getDecimalFormatSimpleGold(canBeCastGrammage) +
                        "克");
            } else if (!protocolCheck.isChecked()) {
                ToastWidget.getInstance().warning("请同意用户服务协议");
            } else if (Arith.mul(mRealGoldPrice, mGoldWeight) > userCashAccount) {
                ToastWidget.getInstance().warning("余额不足，请充值");
            } else {
                // The purchase is a POST carrying the product id and the weight formatted by
                // getDecimalFormatGold.
                Map<String, String> _param = NetManager.getParameters("gold/buyExclusiveProducts.do",
                        NetManager.METHOD.POST);
                _param.put("productInformationId", mNewerEntity.noviceExclusiveGoldId);
                _param.put("weight", StringUtil.getDecimalFormatGold(mGoldWeight));

                requestShowDialog(_param);
            }
        }
    }


    /**
     * This reads data.tradeId, so the response must contain a "data" object. spec carries the
     * whole-gram weight and count is fixed at 1.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, org.json.JSONObject response) {

        Bundle bundle = new Bundle();
        bundle.putString("id", response.optJSONObject("data").optString("tradeId"));
        bundle.putInt("spec", mGoldWeight);
        bundle.putInt("count", 1);
        CommonActivity.start(mActivity, GoldSpecialOrderFragment.class, bundle);
    }

    /**
     * Rereads the cached price, then refreshes profit and reposts the amount for the current
     * weight, so the profit row and the receivers stay in step with the new price.
     */
    public void onEventMainThread(GoldPriceEvents event) {
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));


        rowProfit.setText(StringUtil.getDecimalFormatAmt(mGoldWeight * mRealGoldPrice * mNewerEntity.rate * mNewerEntity.deadline / 100.0 / 365.0));

        EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mGoldWeight, mRealGoldPrice), false));
    }
}
