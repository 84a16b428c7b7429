/*
 * Lets the user pick a gold product, a unit weight and a count, shows the estimated profit, and
 * drives the purchase. The product list and cash balance arrive in onNetSuccess for the init
 * request and fill the grid, and a grid tap selects mEntity and its remaining grams. Every change
 * of weight option, count or gold price recomputes the pay amount, posts it as a PayAmtEvent for
 * the hosting detail fragment, and refreshes the profit row once a product is chosen. performBuy
 * validates the input in a fixed order and posts the purchase, and the purchase response opens the
 * order screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.SteadyGridAdapter;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.events.PayAmtEvent;
import com.allario.zijinqianbao.events.ProductDescEvent;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.inter.IProductDesc;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.Arith;
import com.callerix.library.views.GridViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SteadyVPContentFragment extends HP_Fragment {

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.edtCount)
    EditText edtCount;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    @Bind(R.id.rowProfit)
    LabelTextRow rowProfit;
    @Bind(R.id.protocolCheck)
    CheckBox protocolCheck;
    @Bind(R.id.gridView)
    GridViewForScrollView gridView;
    /**
     * Filled from the init response; grid positions index straight into it, so it must be set
     * before any item click.
     */
    private List<ProductSteadyEntity> mProductList;

    /**
     * Stays null until a grid item is tapped, and both the profit updates and performBuy check for
     * that.
     */
    private ProductSteadyEntity mEntity;
    /**
     * Cash balance from the init response, compared with price times weight in performBuy.
     */
    private double userCashAccount;
    /**
     * Grams still open in the selected product, recomputed on each grid tap.
     */
    private double canBeCastGrammage = 100;
    /**
     * Grams per unit, taken from the checked radio button; mCount is the number of units and the
     * text watcher keeps it at 1 or more, so the weight is mSpec * mCount.
     */
    private int mSpec = 1;
    private int mCount = 1;
    /**
     * Price per gram, read from shared preferences under gold_price at start and again on each
     * GoldPriceEvents.
     */
    private double mRealGoldPrice;


    public static SteadyVPContentFragment getInstance() {
        SteadyVPContentFragment fragment = new SteadyVPContentFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    @Override protected
    int getContentRes() {
        return R.layout.fragment_vp_steady_content;
    }

    @Override
    protected void initViewOrData() {
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // The radio label is read as a number once the letter g is removed, so a label of
                // "10g" gives mSpec 10.
                mSpec = Integer.valueOf(rb.getText().toString().replace("g", ""));
                // The pay amount is weight times price: spec 10, count 3 and price 250 give
                // Arith.mul(30, 250) = 7500.
                EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec * mCount, mRealGoldPrice), true));
                // Profit is weight × price × rate × deadline / 100 / 365; for example, 30 g at 250
                // with rate 4 and deadline 90 gives 7500 × 4 × 90 / 36500 ≈ 73.97.
                if (mEntity != null)
                    rowProfit.setText(
                            StringUtil.getDecimalFormatAmt(mSpec * mCount * mRealGoldPrice * mEntity.rate * mEntity.deadline / 100 /
                                    365));
            }
        });
        // Posts the starting amount before any input; with spec 1 and count 1 this is just the
        // price.
        EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec * mCount, mRealGoldPrice), true));

        edtCount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or zero count is replaced with "1". That setText fires this watcher
                // again with "1", and it is that second pass which sets mCount to 1, so the early
                // return is needed to skip the stale value.
                if (s.length() == 0 || Integer.parseInt(s.toString()) == 0){
                    edtCount.setText("1");
                    return;
                }
                // The new count updates the pay amount and the profit in the same way a radio
                // change does.
                mCount = Integer.parseInt(s.toString());
                EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec * mCount, mRealGoldPrice), true));
                if (mEntity != null)
                    rowProfit.setText(
                            StringUtil.getDecimalFormatAmt(mSpec * mCount * mRealGoldPrice * mEntity.rate * mEntity.deadline / 100 /
                                    365));
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        // Single choice mode lets the grid mark the tapped product as checked.
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEntity = mProductList.get(position);
                rowProfit.setText(
                        StringUtil.getDecimalFormatAmt(mSpec * mCount * mRealGoldPrice * mEntity.rate * mEntity.deadline / 100 / 365));
                // For example, grammage 1000 with 850 already raised leaves 150 g, which is the
                // cap that performBuy enforces.
                canBeCastGrammage = mEntity.grammage - mEntity.hasraisedGrammage;
                EventBus.getDefault().post(new ProductDescEvent(mEntity.productIntroduction, true));
                // The parent fragment must implement IProductDesc or this cast throws; the detail
                // host does implement it and stores the introduction through setDesc.
                IProductDesc pFragment = (IProductDesc) getParentFragment();
                pFragment.setDesc(mEntity.productIntroduction);
            }
        });

    }

    /**
     * These are the parameters of the list request, whose response onNetSuccess handles under the
     * init tag.
     */
    @Override public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/steadyGoldList.do");
    }

    @OnClick({R.id.btnIncrease, R.id.btnReduce, R.id.recharge, R.id.tvProtocol})
    void click(View v) {
        // Increase and reduce only rewrite the text, and the text watcher then updates mCount and
        // the amounts. Setting the selection to the end keeps the cursor after the new digits.
        switch (v.getId()) {
            case R.id.btnIncrease:
                edtCount.setText((mCount + 1) + "");
                Selection.setSelection(edtCount.getText(), edtCount.length());
                break;
            case R.id.btnReduce:
                // Reduce stops at 1, in line with the watcher's rule that the count never goes
                // below 1.
                if (mCount > 1) {
                    edtCount.setText((mCount - 1) + "");
                    Selection.setSelection(edtCount.getText(), edtCount.length());
                }
                break;
            case R.id.recharge:
                // The recharge screen opens only after verifyBankCardInfo passes.
                if (User.verifyBankCardInfo(mActivity))
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity, "用户服务协议", "info/userProtocol.do");
                break;

        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // An init response replaces the product list and the balance and rebuilds the grid
        // adapter; mEntity keeps pointing at the product chosen from the earlier list.
        if (requestCall.getRequest().tag().equals("init")) {
            mProductList = JSON.parseArray(object.optString("productFinances"), ProductSteadyEntity.class);
            userCashAccount = object.optDouble("userCashAccount");
            tvAmt.setText(StringUtil.getDecimalFormatAmt(userCashAccount));
            gridView.setAdapter(new SteadyGridAdapter(mActivity, mProductList, R.layout.item_product_grid));
        } else {
            // Any other tag is handled as a completed purchase, and the tradeId, product type,
            // spec and count are passed to GoldOrderFragment.
            Bundle bundle = new Bundle();
            bundle.putString("id", object.optString("tradeId"));
            bundle.putInt("productType", OrderSuccessFragment.TYPE_STEADY);
            bundle.putInt("spec", mSpec);
            bundle.putInt("count", mCount);
            CommonActivity.start(mActivity, GoldOrderFragment.class, bundle);
        }
    }

    public void performBuy() {
        // The checks run in a fixed order, and the first one that fails shows its warning and
        // stops: user info, a chosen product, weight within the remaining grams, protocol
        // accepted, and finally a balance of at least weight times price.
        if (!User.verifyUserInfo(mActivity)) return;
        final double goldWeight = mCount * mSpec;

        if (mEntity == null) {
            ToastWidget.getInstance().warning("请选择租赁期限");
        } else if (goldWeight > canBeCastGrammage) {
            ToastWidget.getInstance().warning("剩余购买克重为" + StringUtil.getDecimalFormatSimpleGold(canBeCastGrammage) + "克");
        } else if (!protocolCheck.isChecked()) {
            ToastWidget.getInstance().warning("请同意用户服务协议");
        } else if (Arith.mul(mRealGoldPrice, goldWeight) > userCashAccount) {
            ToastWidget.getInstance().warning("余额不足，请充值");
        } else {
            Map<String, String> _param = NetManager.getParameters("gold/buySolidProducts.do", NetManager.METHOD.POST);
            _param.put("productInformationId", mEntity.productInformationId);
            // The request carries the selected product's id and the weight as a string formatted
            // by getDecimalFormatGold.
            _param.put("weight", StringUtil.getDecimalFormatGold(goldWeight));
            requestShowDialog(_param);
        }
    }


    public void onEventMainThread(GoldPriceEvents event) {
        // On a price change the stored price is read again, and the pay amount and the profit are
        // recomputed with the current spec and count.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec * mCount, mRealGoldPrice), true));
        if (mEntity != null)
            rowProfit.setText(
                    StringUtil.getDecimalFormatAmt(mSpec * mCount * mRealGoldPrice * mEntity.rate * mEntity.deadline / 100 / 365));
    }

}
