/*
 * Shows one privilege gold product and buys a chosen weight of it. The response tagged "init"
 * fills the price, dates, rate, maximum weight and balance, and keeps the product, balance and
 * purchasable grams in fields that click checks later. Typed weights reach mGoldWeight and edtAmt
 * through the text watcher. A valid buy posts a verify request, whose response arrives under any
 * other tag and opens GoldOrderFragment with the returned trade id.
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
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.Arith;
import com.callerix.library.utils.DateFormatUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

public class PrivilegeDetailFragment extends HP_Fragment implements TextWatcher{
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
     * Null until the init response parses, then read by the text watcher, the detail row, the buy
     * checks and the order branch.
     */
    private ProductFinanceEntity productFinanceEntity;
    /**
     * Grams last typed into edtWeight, 0 when the field is empty or holds only ".".
     */
    private double mGoldWeight;
    private double userCashAccount;
    /**
     * The most grams the user may still buy; 0 locks the weight field and makes the buy button
     * refuse with a one-time-purchase warning.
     */
    private double canBeCastGrammage;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_privilege_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        mTitleBar.setTitleBar(true, R.string.new_privilege);
        edtWeight.addTextChangedListener(this);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/productDetail.do");
        _param.put("productId",getArguments().getString("id"));
        return _param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        if(requestCall.getRequest().tag().equals("init")){
            productFinanceEntity = JSON.parseObject(object.optString("productFinance"),ProductFinanceEntity.class);
            if(productFinanceEntity!=null) {
                tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(productFinanceEntity.proFinancePrice));
                Calendar cal = Calendar.getInstance();
                // One Calendar instance is shifted twice: the start is tomorrow and the end is the
                // start plus the deadline, so a 30-day deadline ends 31 days from today.
                cal.add(Calendar.DATE, 1);
                tvStartTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                cal.add(Calendar.DATE, productFinanceEntity.proFinanceDeadline);
                tvEndTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                tvApr.setText(StringUtil.getDecimalFormatAmt(productFinanceEntity.proFinanceRate));
                tvWeight.setText(productFinanceEntity.proFinanceMaxNumber + "");
                // Equal minimum and maximum mean a fixed weight, so the field is locked.
                edtWeight.setEnabled(productFinanceEntity.proFinanceMinNumber != productFinanceEntity.proFinanceMaxNumber);
            }
            userCashAccount = object.optDouble("userCashAccount");
            canBeCastGrammage = object.optDouble("canBeCastGrammage");
            tvActSum.setText("账户余额： " + StringUtil.getDecimalFormatAmt(userCashAccount) + "元");

            // This runs after the product block, so it overrides the enabled state set there. With
            // the watcher registered, setting edtWeight fires onTextChanged first, which sets
            // mGoldWeight to 0 before edtAmt is overwritten with "0.00".
            if(canBeCastGrammage==0D){
                edtWeight.setEnabled(false);
                edtWeight.setText("0.0000");
                edtAmt.setText("0.00");
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("id",object.optString("tradeId"));
            bundle.putInt("productType", productFinanceEntity.proFinanceType);
            CommonActivity.start(mActivity, GoldOrderFragment.class,bundle);
        }
    }

    @OnClick({R.id.btnInvest,R.id.tvRecharge,R.id.tvProtocol,R.id.rowDetail})
    void click(View v){
        switch (v.getId()){
            case R.id.rowDetail:
                if (productFinanceEntity != null)
                    WebFragment.start(mActivity,"产品详情", null, productFinanceEntity.proFinanceRemark);
                break;
            case R.id.btnInvest:
                // All purchase checks run only when User.verifyUserInfo returns true. Each failing
                // check shows one toast and stops, in this order: purchasable grams, non-empty
                // weight, range, protocol, balance.
                if (User.verifyUserInfo(mActivity)) {

                    if(canBeCastGrammage==0D){
                        ToastWidget.getInstance().warning("该产品仅能购买一次");
                        return;
                    }
                    if (ViewUtils.isEditEmpty(edtWeight) || mGoldWeight==0) {
                        ToastWidget.getInstance().warning("请输入正确的购买克重");
                        return;
                    }
                    // The upper bound is canBeCastGrammage, not the product maximum. For example,
                    // minimum 1, purchasable 5 and typed 6 give a "1~5克" range message; when
                    // minimum equals maximum the range part is dropped and only the minimum is
                    // shown.
                    if (mGoldWeight < productFinanceEntity.proFinanceMinNumber||mGoldWeight>canBeCastGrammage) {
                        String tips = "";
                        if(productFinanceEntity.proFinanceMinNumber != productFinanceEntity.proFinanceMaxNumber)
                            tips = "~"+StringUtil.getDecimalFormatSimpleGold(canBeCastGrammage);
                        ToastWidget.getInstance().warning("特权金限购克重为" + StringUtil.getDecimalFormatSimpleGold(productFinanceEntity.proFinanceMinNumber)+tips+"克");
                        return;
                    }

                    if (!protocolCheck.isChecked()) {
                        ToastWidget.getInstance().warning("请同意用户服务协议");
                        return;
                    }

                    // The cost is the product of price and weight from Arith.mul: 300 per gram for
                    // 2 g is 600, which is refused when the balance is 500.
                    if(Arith.mul(productFinanceEntity.proFinancePrice,mGoldWeight)>userCashAccount){
                        ToastWidget.getInstance().warning("余额不足，请充值");
                        return;
                    }

                    // The weight is sent formatted by getDecimalFormatGold, and the reply comes
                    // back through the non-init branch of onNetSuccess.
                    Map<String, String> _param = NetManager.getParameters("gold/buyProductVerify.do", NetManager.METHOD.POST);
                    _param.put("productId", productFinanceEntity.proFinanceId);
                    _param.put("weight", StringUtil.getDecimalFormatGold(mGoldWeight));
                    requestShowDialog(_param);
                }
                break;

            case R.id.tvRecharge:
                if(User.verifyBankCardInfo(mActivity))
                    CommonActivity.start(mActivity,RechargeFragment.class,enableEventBus());
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity,"会员服务协议","info/userProtocol.do");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Double.valueOf parses any other text, so "1.5" gives 1.5; an empty field or a lone "."
        // counts as 0, so half-typed input does not reach the parser.
        mGoldWeight = (s.length() == 0||".".equals(s.toString())) ? 0 : Double.valueOf(s.toString());
        // This is skipped until the product has loaded; 1.5 g at 300 gives 450, formatted by
        // getDecimalFormatAmtUp.
        if (productFinanceEntity != null)
            edtAmt.setText(StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight, productFinanceEntity.proFinancePrice)));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
