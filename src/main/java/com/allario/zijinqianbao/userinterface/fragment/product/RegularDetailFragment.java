/*
 * Shows a fixed-term gold product and lets the user enter either a gold weight or a money amount,
 * keeping the other field in step through the current gold price, then checks the order and sends
 * it. Both text watchers post a message to one handler, which converts weight to amount or amount
 * to weight and writes the result into the opposite field; two flags stop that write from posting
 * a conversion back. The detail response fills the product, balance and daily limit fields, and
 * any other response opens the order screen with its trade ID. A price event recomputes the
 * amount, and a trade event closes the hosting activity.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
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
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.Arith;
import com.callerix.library.utils.DateFormatUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

public class RegularDetailFragment extends HP_Fragment {

    @Bind(R.id.tvGoldPrice)
    TextView tvGoldPrice; //当前金价
    @Bind(R.id.tvApr)
    TextView tvApr; // 年利率
    @Bind(R.id.tvActSum)
    TextView tvActSum; //可用余额
    @Bind(R.id.edtWeight)
    EditText edtWeight; //购买克重
    @Bind(R.id.edtAmt)
    EditText edtAmt; //购买金额
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.protocolCheck)
    CheckBox protocolCheck;
    @Bind(R.id.tvPeriod)
    TextView tvPeriod; //申购期限

    private ProductFinanceEntity productFinanceEntity; //投资详情

    private double userCashAccount; //账户余额（现金账户）
    private double canBeCastGrammage; //当天剩余可购买的克重

    private double mGoldWeight; //购买克重
    private double mAmount; //购买资金

    private double mRealGoldPrice; //实时金价

    /**
     * Each flag is set just before code writes into the matching field, so that field's watcher
     * stores the new number but posts no conversion; the watcher clears the flag after every
     * change.
     */
    private boolean isAutoWeightModify;
    private boolean isAutoAmtModify;

    private BaseHandler mHandler;

    private static final int MSG_WEIGHT = 0;
    private static final int MSG_AMOUNT = 1;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_regular_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, getArguments().getString("title"));
        // If the cached price string is not a number, Double.valueOf throws NumberFormatException
        // here.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));
        edtAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text or a lone "." counts as 0, and "12." parses as 12.0.
                mAmount = s.length() != 0 && !".".equals(s.toString()) ? Double.valueOf(s.toString()) : 0;
                if (!isAutoAmtModify) {
                    // Clearing every pending message, of both kinds, means only the latest user
                    // edit is converted, even if the other field had a conversion waiting.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(MSG_AMOUNT);
                }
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
                mGoldWeight = s.length() != 0 && !".".equals(s.toString()) ? Double.valueOf(s.toString()) : 0;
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
        // 克重与金额互相换算，自动填写时不再反向触发
        mHandler = new BaseHandler(mActivity) {
            @Override
            public void handMessage(Message msg) {
                // The view fields are null after unbind, so a message handled after the view is
                // gone does nothing.
                if (edtWeight == null || edtAmt == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_WEIGHT:
                        isAutoAmtModify = true;
                        // Example: 2 g at a price of 280 gives 560; the flag set above makes the
                        // amount watcher store the written text as mAmount without posting
                        // MSG_AMOUNT back.
                        mAmount = Double.valueOf(StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight, mRealGoldPrice)));
                        edtAmt.setText(StringUtil.getDecimalFormatAmt(mAmount));
                        break;
                    case MSG_AMOUNT:
                        isAutoWeightModify = true;
                        // Example: 560 at a price of 280 gives 2 g; it is formatted, parsed back
                        // into mGoldWeight, and written with isAutoWeightModify set so no
                        // weight-to-amount conversion follows.
                        mGoldWeight = Double.valueOf(StringUtil.getDecimalFormatGoldDown(Arith.div(mAmount, mRealGoldPrice)));
                        edtWeight.setText(StringUtil.getDecimalFormatGold(mGoldWeight));
                        break;
                }
            }

        };
    }

    /**
     * 获取请求参数
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/productDetail.do");
        // The product ID comes from the fragment arguments under "id", next to the "title" used
        // for the screen title.
        _param.put("productId", getArguments().getString("id"));
        return _param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // Responses are told apart by request tag: "init" loads the product, and any other tag is
        // handled as the purchase check sent from click.
        if (requestCall.getRequest().tag().equals("init")) {
            productFinanceEntity = JSON.parseObject(object.optString("productFinance"), ProductFinanceEntity.class);
            if (productFinanceEntity != null) {
                // The term starts tomorrow and ends proFinanceDeadline days later; with a 30-day
                // term the end date is 31 days from today, and Calendar carries the overflow into
                // later months.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, 1);
                tvStartTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                cal.add(Calendar.DAY_OF_MONTH, productFinanceEntity.proFinanceDeadline);
                tvEndTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                tvApr.setText(StringUtil.getDecimalFormatAmt(productFinanceEntity.proFinanceRate));
                tvPeriod.setText(productFinanceEntity.proFinanceDeadline + "");
            }
            // optDouble gives NaN when the key is missing, and the comparisons in click then treat
            // the limit and balance as NaN.
            userCashAccount = object.optDouble("userCashAccount");
            canBeCastGrammage = object.optDouble("canBeCastGrammage");
            tvActSum.setText("账户余额： " + StringUtil.getDecimalFormatAmt(userCashAccount) + "元");
        } else { //投资
            Bundle bundle = new Bundle();
            bundle.putString("id", object.optString("tradeId"));
            // The purchase request is only sent while productFinanceEntity is non-null, so its
            // type is available here.
            bundle.putInt("productType", productFinanceEntity.proFinanceType);
            CommonActivity.start(mActivity, GoldOrderFragment.class, bundle);
        }
    }


    /**
     * 刷新金价
     *
     * @param events
     */
    public void onEventMainThread(GoldPriceEvents events) {
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));
        // Only when both fields hold text is the amount recomputed from the kept weight at the new
        // price; the flag stops the weight field from being converted back.
        if (!ViewUtils.isEditEmpty(edtWeight) && !ViewUtils.isEditEmpty(edtAmt)) {
            isAutoAmtModify = true;
            edtAmt.setText(StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight, mRealGoldPrice)));
        }
    }

    public void onEventMainThread(TradeEvent event) {
        // A completed trade closes the hosting activity rather than just this fragment.
        mActivity.finish();
    }

    @OnClick({R.id.rowDetail, R.id.btnInvest, R.id.tvRecharge, R.id.tvAllIn, R.id.tvProtocol})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rowDetail:
                if (productFinanceEntity != null) {
                    WebFragment.start(mActivity, "产品详情", null, productFinanceEntity.proFinanceRemark);
                }
                break;
            case R.id.btnInvest: //投资
                // The checks run in order and the first that fails shows a toast and stops; for
                // example, with 5 g left for today, entering 6 g shows the remaining-limit
                // message.
                if (User.verifyUserInfo(mActivity)) {
                    if (canBeCastGrammage == 0) {
                        ToastWidget.getInstance().warning("当日购买克重已达到上限");
                    } else if (ViewUtils.isEditEmpty(edtWeight) || mGoldWeight == 0) {
                        ToastWidget.getInstance().warning("请输入正确的购买克重");
                    } else if (mGoldWeight < 0.0001) {
                        ToastWidget.getInstance().warning("起投克重0.0001克");
                    } else if (Double.valueOf(ViewUtils.getEditText(edtWeight)) > canBeCastGrammage) {
                        ToastWidget.getInstance().warning("当日剩余购买克重为" + StringUtil.getDecimalFormatSimpleGold(canBeCastGrammage) + "克");
                    } else if (!protocolCheck.isChecked()) {
                        ToastWidget.getInstance().warning("请同意用户服务协议");
                    } else if (Arith.mul(mRealGoldPrice, mGoldWeight) > userCashAccount) {
                        ToastWidget.getInstance().warning("余额不足，请充值");
                    } else if (productFinanceEntity != null) {
                        Map<String, String> _param = NetManager.getParameters("gold/buyProductVerify.do", NetManager.METHOD.POST);
                        _param.put("productId", productFinanceEntity.proFinanceId);
                        // The weight is sent as formatted text built from the number, not from the
                        // raw field input.
                        _param.put("weight", StringUtil.getDecimalFormatGold(mGoldWeight));
                        requestShowDialog(_param);
                    }
                }
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity, "用户服务协议", "info/userProtocol.do");
                break;
            case R.id.tvRecharge:
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;
            case R.id.tvAllIn:
                // Writing the full balance into the amount field fires its watcher, which posts
                // MSG_AMOUNT so the weight field fills in; the cursor is then moved to the end of
                // the text.
                edtAmt.setText(StringUtil.getDecimalFormatAmt(userCashAccount));
                Selection.setSelection(edtAmt.getText(), edtAmt.length());
                break;
        }
    }


}
