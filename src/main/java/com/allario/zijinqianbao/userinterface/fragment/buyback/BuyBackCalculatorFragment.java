/*
 * Gold buy-back calculator screen: it turns a weight in grams and a purity in percent into an
 * equivalent weight of 99.99% gold, a per-gram service fee and an estimated payout. The gold price
 * comes from a shared-preference cache (refreshed on GoldPriceEvents) and the two per-gram fee
 * rates from a separate GET request started in initViewOrData. Recalculation runs in the fixed
 * order transformWeight, calculateFee, calculateTotal, because each step reads the field the
 * previous one wrote, and only after canCalculate confirms both the price and the fee for the
 * selected product type are present. The buy-back button checks login, then routes the user by the
 * response to a verification step or to the order screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:回购计算器界面
 */
public class BuyBackCalculatorFragment extends BaseTransStatusFragment {
    // 金价
    @Bind(R.id.tvGoldPrice)
    TextView tvGoldPrice;
    // 手续费
    @Bind(R.id.tvBuyBackServiceFee)
    TextView tvBuyBackServiceFee;
    // 手续费合计
    @Bind(R.id.tvBuyBackServiceFeeTotal)
    TextView tvBuyBackServiceFeeTotal;
    // 估价
    @Bind(R.id.tvEstimatedAmount)
    TextView tvEstimatedAmount;
    // 折合gold
    @Bind(R.id.tvConvertInfo)
    TextView tvConvertInfo;
    // 说明
    @Bind(R.id.labelPrice)
    TextView labelPrice;
    // 说明
    @Bind(R.id.labelGoldWeight)
    TextView labelGoldWeight;
    // 说明
    @Bind(R.id.labelGoldUnit)
    TextView labelGoldUnit;
    // 说明
    @Bind(R.id.labelGoldVariety)
    TextView labelGoldVariety;
    //说明
    @Bind(R.id.labelEstimatedAmount)
    TextView labelEstimatedAmount;
    // 立即回购
    @Bind(R.id.tvBuyBackNow)
    TextView tvBuyBackNow;
    // 计算
    @Bind(R.id.tvCalculate)
    TextView tvCalculate;
    // 克重输入框
    @Bind(R.id.etGoldWeight)
    EditText etGoldWeight;
    // 纯度输入框
    @Bind(R.id.etGoldPurity)
    EditText etGoldPurity;
    // 是否紫金产品
    @Bind(R.id.radioGroupVariety)
    RadioGroup radioGroupVariety;
    @Bind(R.id.rbYes)
    RadioButton rbYes;
    @Bind(R.id.rbNo)
    RadioButton rbNo;
    // 回购手续费说明
    @Bind(R.id.labelServiceFee)
    TextView labelServiceFee;

    /**
     * True when rbYes is checked; picks which of mWalletPoundage or mUsualPoundage is used for
     * both the fee text and the fee calculation. Starts false, matching an initially unset radio
     * group.
     */
    private boolean isWalletProduct;
    private String mGoldPrice;
    /**
     * Boxed and null until the weight field first holds text; transformWeight unboxes it, so it
     * must only run after that field is non-empty.
     */
    private Double mWeight;
    /**
     * Purity as a percentage (e.g. 75 for 75%), not a fraction; capped at 100 by the purity
     * watcher.
     */
    private double mPurity;
    /**
     * Weight converted to 99.99% gold equivalent; both the fee and the total are computed from it.
     */
    private Double mTransformWeight;
    private double mTotalMoney;
    private double mServiceFee;
    /**
     * Per-gram fee rates kept as the raw strings from the poundage response; they stay null until
     * that response arrives and are parsed with Double.valueOf only at calculation time.
     */
    private String mWalletPoundage;
    private String mUsualPoundage;
    private JSONObject mPoundageData;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_calculator;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mMallTitleBar.setMallTitleBar(true, R.string.label_buy_back_calculator, 0, 0, null);

        // Fired before any listener is set, so the response may arrive either before or after the
        // user has picked a product type; its callback reads isWalletProduct at that moment.
        getPoundage();

        // Only a non-empty cached price replaces mGoldPrice, so canCalculate keeps blocking until
        // a real price exists.
        if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
            mGoldPrice = SharedPreferenceManager.getString(mActivity, "gold_price");
        }

        if (!TextUtils.isEmpty(mGoldPrice)) {
            tvGoldPrice.setText(mGoldPrice);
        }

        // Changing the product type updates the fee description and, if both inputs already hold
        // text, recalculates immediately so the result matches the new rate without another tap on
        // tvCalculate.
        radioGroupVariety.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                isWalletProduct = checkedId == R.id.rbYes;
                if (isWalletProduct) {
                    // If the rate has not arrived yet, a fixed fallback text is shown and
                    // labelServiceFee is left untouched; canCalculate still blocks any calculation
                    // until the real rate is present.
                    if (mWalletPoundage != null){
                        tvBuyBackServiceFee.setText("紫金产品按"+mWalletPoundage+"元/克手续费计算");
                        labelServiceFee.setText("回购手续费("+mWalletPoundage+"元/克)");
                    }else {
                        tvBuyBackServiceFee.setText("紫金产品按5元/克手续费计算");
                    }
                } else {
                    if (null != mUsualPoundage) {
                        tvBuyBackServiceFee.setText("非紫金产品按"+mUsualPoundage+"元/克手续费计算");
                        labelServiceFee.setText("回购手续费("+mUsualPoundage+"元/克)");
                    }else {
                        tvBuyBackServiceFee.setText("非紫金产品按2元/克手续费计算");
                    }
                }
                // Same precondition chain as the tvCalculate click: both fields non-empty and
                // canCalculate true, so mWeight is set and the chosen rate is parseable.
                if (etGoldWeight.getText() != null && etGoldPurity.getText() != null && etGoldWeight.getText().toString().length() > 0 && etGoldPurity.getText().toString().length() > 0 && canCalculate()) {
                    transformWeight();
                    calculateFee();
                    calculateTotal();
                }
            }
        });

        // onTextChanged keeps the weight text in shape and afterTextChanged parses it into
        // mWeight. Each setText inside onTextChanged fires this watcher again with the corrected
        // text, so every rule below must leave already-valid text unchanged or the calls would not
        // settle.
        etGoldWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 最多保留两位小数
                if (charSequence.toString().contains(".")) {
                    // Digits after the dot are length - 1 - indexOf("."); for "12.345" that is 6 -
                    // 1 - 2 = 3, so the text is cut to indexOf(".") + 3 = 5 chars, giving "12.34".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        etGoldWeight.setText(charSequence);
                        etGoldWeight.setSelection(charSequence.length());
                    }
                }

                // A lone "." becomes "0." and the cursor moves to position 2, after the dot.
                if (charSequence.toString().trim().equals(".")) {
                    charSequence = "0" + charSequence;
                    etGoldWeight.setText(charSequence);
                    etGoldWeight.setSelection(2);
                }

                // Rejects leading zeros: "05" is reset to "0", while "0.5" passes because its
                // second character is the dot.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1
                        && !charSequence.toString().substring(1, 2).equals(".")) {
                    etGoldWeight.setText(charSequence.subSequence(0, 1));
                    etGoldWeight.setSelection(1);
                } else if (charSequence.toString().length() >= 10) {
                    // 最多输入9位
                    charSequence = charSequence.toString().subSequence(0, 9);
                    // Inputs of ten or more characters are cut to the first nine.
                    etGoldWeight.setText(charSequence);
                    etGoldWeight.setSelection(charSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.e("afterTextChanged");
                // Empty text leaves mWeight at its previous value rather than clearing it.
                if (editable.toString().length() > 0) {
                    if (editable.toString().indexOf(".") != -1) {
                        // If three decimals slipped through, the last digit is dropped before
                        // parsing, so "1.234" is stored as 1.23, matching the two-decimal rule
                        // above.
                        if (editable.toString().length() - 1 - editable.toString().indexOf(".") == 3) {
                            String trimmed = editable.toString().substring(0, editable.toString().length() - 1);
                            Logger.e(trimmed);
                            mWeight = Double.valueOf(trimmed);
                        } else {
                            mWeight = Double.valueOf(editable.toString());
                        }
                    } else {
                        mWeight = Double.valueOf(editable.toString());
                    }


                }
            }
        });

        // Applies the same text rules as the weight watcher, and additionally caps the parsed
        // purity at 100.
        etGoldPurity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 最多保留两位小数
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        etGoldPurity.setText(charSequence);
                        etGoldPurity.setSelection(charSequence.length());
                    }
                }

                if (charSequence.toString().trim().equals(".")) {
                    charSequence = "0" + charSequence;
                    etGoldPurity.setText(charSequence);
                    etGoldPurity.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1
                        && !charSequence.toString().substring(1, 2).equals(".")) {
                    etGoldPurity.setText(charSequence.subSequence(0, 1));
                    etGoldPurity.setSelection(1);
                } else if (charSequence.toString().length() >= 10) {
                    // 最多输入9位
                    charSequence = charSequence.toString().subSequence(0, 9);
                    etGoldPurity.setText(charSequence);
                    etGoldPurity.setSelection(charSequence.length());
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.e("afterTextChanged");
                // Over 100 shows a warning and stores 100 in mPurity, while the typed text stays
                // in the field; "150" is therefore calculated as 100%.
                if (editable.toString().length() > 0
                        && (editable.toString() != null)
                        && (Double.valueOf(editable.toString())) > 100) {
                    ToastWidget
                            .getInstance()
                            .warning( "最大纯度不能大于100%");
                    mPurity = 100;
                } else if (editable.toString().length() > 0) {
                    Logger.e(editable.toString().indexOf(".")+"");
                    // Below the cap, parsing follows the weight watcher: a third decimal is
                    // dropped, so "99.995" is stored as 99.99.
                    if (editable.toString().indexOf(".") != -1) {
                        if (editable.toString().length() - 1 - editable.toString().indexOf(".") == 3) {
                            String trimmed = editable.toString().substring(0, editable.toString().length() - 1);
                            Logger.e(trimmed);
                            mPurity = Double.valueOf(trimmed);
                        }else {
                            mPurity = Double.valueOf(editable.toString());
                        }
                    }else {
                        mPurity = Double.valueOf(editable.toString());
                    }
                }
            }
        });
    }

    /**
     * 触发的点击事件
     *
     * @param view
     */
    @OnClick({R.id.labelPrice, R.id.tvBuyBackNow, R.id.tvCalculate, R.id.labelEstimatedAmount, R.id.labelServiceFee})
    void OnClick(View view) {
        // Single handler for all five clickable views, dispatched by id; the three info labels
        // only show explanatory dialogs.
        switch (view.getId()) {
            case R.id.labelPrice:
                showDialog("回购金价", "回购金价为折合纯度为99.99%黄金（Au99.99）的回购金价，并以用户确认订单成交时金价为准，当前金价仅供参考", "确定");
                break;
            case R.id.labelEstimatedAmount:
                showDialog("预估金额", "预估金额=当前回购金价×黄金克重×黄金纯度/99.99%-回购手续费", "确定");
                break;
            case R.id.labelServiceFee:
                // The fee explanation quotes both rates, so it is shown only once both have been
                // loaded; before that the tap does nothing.
                if (null != mWalletPoundage && null != mUsualPoundage) {
                    showDialog("回购手续费", "回购手续费以折合纯度99.99%黄金（Au99.99）重量计算。其中紫金产品按" + mWalletPoundage + "元/克手续费计算，其他渠道产品按" + mUsualPoundage + "元/克手续费计算。", "确定");
                }
                break;
            case R.id.tvBuyBackNow:
                // Not-logged-in users are sent to login; logged-in users trigger a
                // verification-status request whose result is handled in onNetSuccess.
                if (User.isLogged()) {
                    Map<String, String> _param = NetManager.getParameters("/mall/buyBack/order/isAuthentication.do");
                    requestShowDialog(_param);
                } else {
                    LoginFragment.startLogin(mActivity);
                }
                break;
            case R.id.tvCalculate:
                // Checks weight, then purity, warning about the first missing one; canCalculate
                // then may add its own warning for a missing price or rate.
                if (etGoldWeight.getText().toString() != null && !TextUtils.isEmpty(etGoldWeight.getText().toString())) {
                    if (etGoldPurity.getText().toString() != null && !TextUtils.isEmpty(etGoldPurity.getText().toString())) {
                        if (canCalculate()) {
                            transformWeight();
                            calculateFee();
                            calculateTotal();
                        }
                    } else {
                        ToastWidget.getInstance().warning("请输入纯度");
                    }
                } else {
                    ToastWidget.getInstance().warning("请输入克重");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes on the response's "data" string: "0" opens AuthenticationStepOneFragment, "1" opens
     * AuthenticationStepTwoFragment, and any other value proceeds toward the order. getPoundage
     * uses its own callback, so its response does not arrive here.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        if ("0".equals(response.optString("data"))) {
            CommonActivity.start(mActivity, AuthenticationStepOneFragment.class);
        } else if ("1".equals(response.optString("data"))) {
            CommonActivity.start(mActivity, AuthenticationStepTwoFragment.class);
        } else {
            // The order screen is opened only when a gold price is cached; otherwise the user is
            // told the price is still loading and stays here.
            if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                //跳转到回购订单
                Bundle bundle = BuyBackOrderFragment.enableEventBus();
                BuyBackOrderFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackOrderFragment.class);
            } else {
                ToastWidget.getInstance().warning("正在查询金价,请稍后...");
            }
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
    }

    /**
     * 显示对话框
     */
    private void showDialog(String title, String content, String cfmLabel) {
        // Builds a one-off dialog from dialog_detail for each call; the close icon is hidden so
        // btnOk is the only on-screen way to dismiss it.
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
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 金价和当前品种的手续费均已获取时才可计算
     */
    private boolean canCalculate() {
        // Each failed check shows its own warning and stops, so only the first missing item is
        // reported.
        if (TextUtils.isEmpty(mGoldPrice)) {
            ToastWidget.getInstance().warning("正在查询金价,请稍后...");
            return false;
        }
        // Only the rate for the currently selected type is required; e.g. with rbNo checked, a
        // missing mWalletPoundage does not block.
        if (TextUtils.isEmpty(isWalletProduct ? mWalletPoundage : mUsualPoundage)) {
            ToastWidget.getInstance().warning("正在查询回购手续费,请稍后...");
            return false;
        }
        return true;
    }

    /**
     * 转化重量
     */
    private void transformWeight() {
        // Equivalent weight = weight × purity/100 ÷ 0.9999. Example: 10 g at 75 gives 10 × 0.75 ÷
        // 0.9999 ≈ 7.5008 g; at 99.99 it gives exactly 10 g.
        mTransformWeight = (mWeight * (mPurity / 100)) / 0.9999;
        Logger.e(mTransformWeight+"***"+mWeight+"***"+mPurity);
    }

    /**
     * 计算总额
     */
    private void calculateTotal() {
        // Payout = price × equivalent weight − fee. With price 300, 7.5008 g and a rate of 5: 300
        // × 7.5008 ≈ 2250.23, minus 37.50, about 2212.72. Depends on mServiceFee being refreshed
        // by calculateFee first.
        mTotalMoney = (Double.valueOf(mGoldPrice)) * mTransformWeight - mServiceFee;
        tvEstimatedAmount.setText("￥" + StringUtil.getDecimalFormatAmt(mTotalMoney));
        tvConvertInfo.setText("折合Au99.99 " + StringUtil.getDecimalFormatAmtFour(mTransformWeight) + "g");
        tvBuyBackServiceFeeTotal.setText(StringUtil.getDecimalFormatAmt(mServiceFee));
    }

    /**
     * 计算手续费用
     */
    private void calculateFee() {
        // The fee is charged on the 99.99% equivalent weight, not the raw weight: 7.5008 g at a
        // rate of 5 gives about 37.50.
        if (isWalletProduct) {
            mServiceFee = (Double.valueOf(mWalletPoundage)) * mTransformWeight;
        } else {
            mServiceFee = (Double.valueOf(mUsualPoundage)) * mTransformWeight;
        }
        Logger.e(mServiceFee+"");
    }

    /**
     * 回购手续费
     */
    private void getPoundage() {
        // Sends the token and device id headers with the fee request; on error it only logs, so
        // the rates stay null and canCalculate keeps blocking.
        OkHttpUtils
                .get()
                .url(NetManager.getServerRoot() + "/mall/buyBack/order/searchRecoveryPoundage.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        // Only a "000000" code is treated as success; "data" holds a JSON string
                        // that is parsed again into an object.
                        if ("000000".equals(response.optString("code"))) {
                            try {
                                // Each rate is overwritten only when its key is present, so a
                                // missing key keeps any earlier value.
                                mPoundageData = new JSONObject(response.optString("data"));
                                if (mPoundageData.has("zjhksxf")){
                                    mWalletPoundage = mPoundageData.optString("zjhksxf");
                                }
                                if (mPoundageData.has("fzjhgsxf")) {
                                    mUsualPoundage = mPoundageData.optString("fzjhgsxf");
                                }
                                // The response can arrive after onDestroyView has unbound the
                                // views; returning here avoids writing to null fields, though the
                                // rates are still stored.
                                if (tvBuyBackServiceFee == null) {
                                    return;
                                }

                                // Refreshes the fee texts for the type selected when the response
                                // lands, including the labelServiceFee text the radio listener
                                // skips while rates are missing.
                                if (isWalletProduct) {
                                    tvBuyBackServiceFee.setText("紫金产品按"+mWalletPoundage+"元/克手续费计算");
                                    labelServiceFee.setText("回购手续费("+mWalletPoundage+"元/克)");
                                } else {
                                    tvBuyBackServiceFee.setText("非紫金产品按"+mUsualPoundage+"元/克手续费计算");
                                    labelServiceFee.setText("回购手续费("+mUsualPoundage+"元/克)");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Called on the main thread for each GoldPriceEvents; the price is read again from shared
     * preferences, not from the event, so the cache must be written before the event is posted.
     */
    public void onEventMainThread(GoldPriceEvents event) {
        String price = SharedPreferenceManager.getString(mActivity, "gold_price");
        if (price != null) {
            mGoldPrice = price;
            tvGoldPrice.setText(price);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why the poundage callback checks
        // tvBuyBackServiceFee before using the views.
        ButterKnife.unbind(this);
    }
}
