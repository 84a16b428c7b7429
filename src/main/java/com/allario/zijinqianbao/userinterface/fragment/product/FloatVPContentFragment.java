/*
 * Lets the user pick a gold specification, a count and a lease term, keeps the payable amount
 * current, and starts a purchase. initViewOrData reads the stored gold price and wires up the
 * radio group, the count field and the product grid. Each change posts a PayAmtEvent built from
 * spec times count and the price, which FloatVPDetailFragment displays. onNetSuccess fills the
 * grid and the balance from the reply tagged "init" and opens the order screen for any other
 * reply. performBuy, called from the parent's invest button, validates the selection before it
 * sends the verification request, so the grid must be loaded and an item picked first.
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
import com.allario.zijinqianbao.adapter.FloatGridAdapter;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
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
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.Arith;
import com.callerix.library.views.GridViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FloatVPContentFragment extends HP_Fragment {
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.edtCount)
    EditText edtCount;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    @Bind(R.id.protocolCheck)
    CheckBox protocolCheck;

    @Bind(R.id.gridView)
    GridViewForScrollView gridView;

    /**
     * Cash balance from the "init" reply; it is shown in tvAmt and compared with the order cost in
     * performBuy.
     */
    private double userCashAccount;

    /**
     * Unit gold price read from shared preferences under "gold_price"; it is read again on each
     * GoldPriceEvents.
     */
    private double mRealGoldPrice;

    /**
     * Specification parsed from the checked radio button; it stays 1 until a button is checked.
     */
    private int mSpec = 1;

    /**
     * Unit count; only the count field's watcher assigns it, and the buttons drive that watcher
     * through setText.
     */
    private int mCount = 1;

    private List<ProductFinanceEntity> mProductList;
    /**
     * Lease term chosen in the grid; it stays null until an item is clicked, and performBuy
     * refuses to buy without it.
     */
    private ProductFinanceEntity mEntity;

    public static FloatVPContentFragment getInstance() {
        FloatVPContentFragment fragment = new FloatVPContentFragment();
        Bundle args = enableEventBus(configNoTitle());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_vp_float_content;
    }

    @Override
    protected void initViewOrData() {
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity,"gold_price"));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // Strips the "g" from the button text, so a button labelled "5g" gives mSpec 5;
                // with mCount 2, the first value passed to Arith.mul is 10.
                mSpec = Integer.valueOf(rb.getText().toString().replace("g", ""));
                EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec * mCount, mRealGoldPrice),false));
            }
        });
        // Posts a starting amount so the parent's label is filled before any input; with both
        // defaults at 1, the first value passed is 1.
        EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec * mCount, mRealGoldPrice),false));
        /**
         * 数量为空或为0时重置为1，否则更新支付金额
         */
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text "", "0" or "00" is replaced with "1". That setText calls this method again
                // with "1", which takes the else branch, sets mCount to 1 and posts the amount.
                if (s.length() == 0 || Integer.parseInt(s.toString()) == 0) {
                    edtCount.setText("1");
                } else {
                    mCount = Integer.parseInt(s.toString());
                    EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec * mCount, mRealGoldPrice),false));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid allows a single choice. The clicked product's remark is posted on
                // EventBus and also handed to the parent fragment, which in the shown pager is
                // FloatVPDetailFragment storing it as its description.
                mEntity = mProductList.get(position);
                EventBus.getDefault().post(new ProductDescEvent(mEntity.proFinanceRemark,false));
                IProductDesc pFragment = (IProductDesc) getParentFragment();
                pFragment.setDesc(mEntity.proFinanceRemark);
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/periodicGoldList.do");
    }


    @OnClick({R.id.recharge, R.id.btnIncrease, R.id.btnReduce, R.id.tvProtocol})
    void click(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                if (User.verifyBankCardInfo(mActivity))
                    CommonActivity.start(mActivity, RechargeFragment.class,enableEventBus());
                break;
            case R.id.btnReduce:
                // Reduce stops at 1. The new text goes through the watcher, which updates mCount,
                // and then the cursor is moved to the end of the text.
                if (mCount > 1) {
                    edtCount.setText("" + (mCount - 1));
                    Selection.setSelection(edtCount.getText(), edtCount.length());
                }
                break;
            case R.id.btnIncrease:
                // No upper bound is set here; the watcher parses the new text into mCount.
                edtCount.setText("" + (mCount + 1));
                Selection.setSelection(edtCount.getText(), edtCount.length());
                break;
            case R.id.tvProtocol:
                WebProtocolUtils.loadProtocol(mActivity, "用户服务协议", "info/userProtocol.do");
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        String tag = (String)requestCall.getRequest().tag();
        // The "init" reply carries the product list and the balance; the adapter is built from the
        // freshly parsed list, so grid positions match mProductList indices.
        if (tag.equals("init")) {
            mProductList = JSON.parseArray(object.optString("productFinances"),ProductFinanceEntity.class);
            userCashAccount = object.optDouble("userCashAccount");
            tvAmt.setText(StringUtil.getDecimalFormatAmt(userCashAccount));
            gridView.setAdapter(new FloatGridAdapter(mActivity,mProductList,R.layout.item_product_grid));
        } else {
            // Any other reply is handled as the purchase result: the trade id from data, mEntity's
            // type and the current spec and count are passed to GoldOrderFragment.
            Bundle params = new Bundle();
            params.putString("id", object.optString("tradeId"));
            params.putInt("productType",mEntity.proFinanceType);
            params.putInt("spec", mSpec);
            params.putInt("count", mCount);
            CommonActivity.start(mActivity, GoldOrderFragment.class, params);
        }
    }

    public void performBuy() {
        // The checks run in order: user info, a chosen lease term, the accepted protocol, then
        // enough balance. The first check that fails shows a warning and stops the purchase.
        if (!User.verifyUserInfo(mActivity))
            return;
        // The int product is widened to double; for example, count 3 of spec 10 gives 30, and the
        // price times 30 must not exceed userCashAccount.
        final double goldWeight = mCount * mSpec;
        if(mEntity == null) {
            ToastWidget.getInstance().warning("请选择租赁期限");
            return;
        }
        if(!protocolCheck.isChecked()) {
            ToastWidget.getInstance().warning("请同意用户服务协议");
            return;
        }
        if (Arith.mul(mRealGoldPrice,goldWeight) > userCashAccount) {
            ToastWidget.getInstance().warning("余额不足，请充值");
            return;
        }
        // The weight is sent as one formatted total, not as spec and count separately.
        Map<String, String> _param = NetManager.getParameters("gold/buyProductVerify.do", NetManager.METHOD.POST);
        _param.put("productId",mEntity.proFinanceId);
        _param.put("weight", StringUtil.getDecimalFormatGold(goldWeight));
        requestShowDialog(_param);
    }

    public void onEventMainThread(GoldPriceEvents event) {
        // The price is read again from shared preferences instead of from the event, then the
        // amount is posted again using the current spec and count.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity,"gold_price"));
        EventBus.getDefault().post(new PayAmtEvent(Arith.mul(mSpec*mCount,mRealGoldPrice),false));
    }
}
