/*
 * Shows the new-member exclusive gold product in detail and lets the user type any gram weight to
 * buy. A request built by getRequestParams loads the product and the user's balance. onNetSuccess
 * fills the labels when the response tag is "init" and treats any other response as the purchase
 * reply, opening the order screen. The fragment is its own TextWatcher: each edit of edtWeight
 * updates mGoldWeight and rewrites edtAmt as weight × price. GoldPriceEvents refresh the price
 * label and that amount. The invest click runs the validation chain and posts the buy request.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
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

/**
 * 新会员专享产品详情
 *
 */
public class SpecialDetailFragment extends HP_Fragment implements TextWatcher {

    @Bind(R.id.tvGoldPrice)
    TextView tvGoldPrice;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvApr)
    TextView tvApr;
    @Bind(R.id.tvWeight)
    TextView tvWeight;
    @Bind(R.id.tvActSum)
    TextView tvActSum;
    @Bind(R.id.edtWeight)
    EditText edtWeight;
    @Bind(R.id.edtAmt)
    EditText edtAmt;
    @Bind(R.id.protocolCheck)
    CheckBox protocolCheck;


    /**
     * Stays null until the "init" response parses a product; the rowDetail click checks for that.
     */
    private NewerSpecialEntity newerSpecialEntity;
    private double mRealGoldPrice;
    //输入的购买克重
    private double mGoldWeight;
    /**
     * Balance and remaining purchasable grams come from the "init" response. A remaining value of
     * 0 disables input and blocks buying.
     */
    private double userCashAccount;
    private double canBeCastGrammage;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_special_detail;
    }

    @Override
    protected void initViewOrData() {
        // The base initialization runs before the title bar is set and the views are filled.
        super.initViewOrData();
        mTitleBar.setTitleBar(true, R.string.new_special);

        // The price must be loaded before the watcher is attached below, since every computed
        // amount multiplies by it. Double.valueOf throws if the stored text is not numeric.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));

        edtWeight.addTextChangedListener(this);
    }


    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/exclusiveDetailOrUser.do");
        // Requires an "id" string in the arguments; it identifies the product to load.
        _param.put("noviceExclusiveGoldId", getArguments().getString("id"));

        return _param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // The tag decides the branch: "init" means detail data, anything else means the purchase
        // reply.
        if (requestCall.getRequest().tag().equals("init")) {
            newerSpecialEntity = JSON.parseObject(object.optString("tnoviceExclusiveGold"), NewerSpecialEntity.class);

            if (newerSpecialEntity != null) {
                // The term starts tomorrow and ends deadline days later. If today is day D and the
                // deadline is 30, the labels show D+1 and D+31.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, 1);

                tvStartTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));

                cal.add(Calendar.DAY_OF_MONTH, newerSpecialEntity.deadline);

                tvEndTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                tvApr.setText(StringUtil.getDecimalFormatAmt(newerSpecialEntity.rate));
                // The label shows the product's own limits, castgrammage~restrictiongrammage. The
                // buy check instead uses canBeCastGrammage as the upper bound.
                tvWeight.setText(StringUtil.getDecimalFormatSimpleGold(newerSpecialEntity.castgrammage) +
                        "~" +
                        StringUtil.getDecimalFormatSimpleGold(newerSpecialEntity.restrictiongrammage));
            }

            // org.json optDouble gives NaN, not 0, when the key is missing.
            userCashAccount = object.optDouble("userCashAccount");
            canBeCastGrammage = object.optDouble("canBeCastGrammage");
            tvActSum.setText("账户余额： " + StringUtil.getDecimalFormatAmt(userCashAccount) + "元");

            // Calling setText on edtWeight fires onTextChanged, which parses "0.0000" to 0 and
            // writes an amount into edtAmt. The "0.00" set next then replaces that amount.
            if (canBeCastGrammage == 0) {
                edtWeight.setEnabled(false);
                edtWeight.setText("0.0000");
                edtAmt.setText("0.00");
            }
        } else {
            // Purchase reply: only the trade id is passed on to the order screen.
            Bundle bundle = new Bundle();
            bundle.putString("id", object.optString("tradeId"));
            CommonActivity.start(mActivity, GoldSpecialOrderFragment.class, bundle);
        }
    }

    @OnClick({R.id.rowDetail, R.id.btnInvest, R.id.tvRecharge, R.id.tvProtocol})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rowDetail:
                if (newerSpecialEntity != null) {
                    WebFragment.start(mActivity, "产品详情", null, newerSpecialEntity.productintroduction);
                }
                break;
            case R.id.btnInvest:
                if (User.verifyUserInfo(mActivity)) {

                    // Checks run in this order and stop at the first failure: already bought,
                    // empty or zero weight, range, protocol, balance. For example, typing "0.5"
                    // against a range of 1..10 warns "1~10". Typing 2 at 300 against a balance of
                    // 500 fails the balance check, because 600 > 500.
                    if (canBeCastGrammage == 0) {
                        ToastWidget.getInstance().warning("专享金产品仅能购买一次");
                    } else if (ViewUtils.isEditEmpty(edtWeight) || mGoldWeight == 0) {
                        ToastWidget.getInstance().warning("请输入正确的购买克重");
                    } else if (mGoldWeight < newerSpecialEntity.castgrammage || mGoldWeight > canBeCastGrammage) {
                        ToastWidget.getInstance().warning("限购克重为" +
                                StringUtil.getDecimalFormatSimpleGold(newerSpecialEntity.castgrammage) +
                                "~" +
                                StringUtil.getDecimalFormatSimpleGold(canBeCastGrammage) +
                                "克");
                    } else if (!protocolCheck.isChecked()) {
                        ToastWidget.getInstance().warning("请同意用户服务协议");
                    } else if (Arith.mul(mRealGoldPrice, mGoldWeight) > userCashAccount) {
                        ToastWidget.getInstance().warning("余额不足，请充值");
                    } else {
                        Map<String, String> _param = NetManager.getParameters("gold/buyExclusiveProducts.do",
                                NetManager.METHOD.POST);
                        _param.put("productInformationId", newerSpecialEntity.noviceExclusiveGoldId);
                        // The weight is sent as text formatted by getDecimalFormatGold from the
                        // double the user typed.
                        _param.put("weight", StringUtil.getDecimalFormatGold(mGoldWeight));

                        requestShowDialog(_param);
                    }
                }
                break;
            case R.id.tvRecharge:
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;
            case R.id.tvProtocol:
                // Opens the service protocol page through WebProtocolUtils, which receives the
                // title and the relative path.
                WebProtocolUtils.loadProtocol(mActivity, "会员服务协议", "info/userProtocol.do");
                break;
        }
    }

    /**
     * The amount is only rewritten when both fields have text, so an empty weight field keeps an
     * empty amount field.
     */
    public void onEventMainThread(GoldPriceEvents event) {
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));

        if (!ViewUtils.isEditEmpty(edtWeight) && !ViewUtils.isEditEmpty(edtAmt)) {
            edtAmt.setText(StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight, mRealGoldPrice)));
        }
    }

    /**
     * Required by TextWatcher; all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text or a lone "." counts as 0, so typing the decimal point first does not reach
        // Double.valueOf. For example, "2.5" parses to 2.5.
        if (s.length() == 0 || ".".equals(s.toString())) {
            mGoldWeight = 0;
        } else {
            mGoldWeight = Double.valueOf(s.toString());
        }
        // Each edit rewrites edtAmt. With "2.5" at a price of 300, edtAmt shows the format of 750.
        // No watcher is attached to edtAmt here, so this write does not trigger another pass.
        edtAmt.setText(StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight, mRealGoldPrice)));
    }

    /**
     * Required by TextWatcher; nothing needs to happen after the text settles.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
