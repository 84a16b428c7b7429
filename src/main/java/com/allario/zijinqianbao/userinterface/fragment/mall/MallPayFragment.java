/*
 * Runs the checkout screen for a mall order: it loads the order details, lets the user offset the
 * price with gold beans and gold grams, and pays the rest through WeChat or the wallet balance. A
 * response tagged init fills the price, balances and input limits and starts a countdown to the
 * order's deadline. Two text watchers turn the user's input into mPeaPay and mGoldPay, and
 * calculateRealPay sums these into mDeduction and sets the state of the confirm button. Confirming
 * sends a payment request whose reply onNetSuccess routes by mPayStyle. A WeChat reply becomes a
 * PayReq for the WeChat SDK, and a wallet reply opens the success page and closes this screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.MallOrderBus;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.math.BigInteger;
import java.util.Map;

import org.json.JSONObject;

public class MallPayFragment extends BaseTransStatusFragment {

    @Bind(R.id.tvTime)
    TextView mTvTime;
    @Bind(R.id.tvAvailable)
    TextView mTvAvailable;
    @Bind(R.id.tvAmt)
    TextView mTvAmt;
    @Bind(R.id.tvAmtNotEnough)
    TextView mTvAmtNotEnough;
    @Bind(R.id.tv_gold_pea_pay)
    TextView tvFeePea;
    @Bind(R.id.tvCfm)
    TextView tvCfm;

    @Bind(R.id.etPeaNum)
    EditText etPeaNum;
    @Bind(R.id.tvPeaPay)
    TextView tvPeaPay;
    @Bind(R.id.tvPeaTotal)
    TextView tvPeaTotal;

    @Bind(R.id.tvGoldPrice)
    TextView tvGoldPrice;

    @Bind(R.id.etFlowGoldNum)
    EditText etFlowGoldNum;
    @Bind(R.id.tvGlodPay)
    TextView tvGlodPay;
    @Bind(R.id.tvFlowGoldTotal)
    TextView tvFlowGoldTotal;
    @Bind(R.id.cbWechatPay)
    CheckBox cbWeChatPay;
    @Bind(R.id.cbWalletPay)
    CheckBox cbWalletPay;

    /**
     * Amount still to pay after deductions. calculateRealPay sets it from the current input, and
     * click recomputes it with a floor of zero.
     */
    private double mRealPay;
    private int mPeaFlag = 1;
    /**
     * Price per gram, set from the order in the init response. calculateGoldPay skips its work
     * while this is null.
     */
    private Double mGoldPrice;
    private Double mWeight = 0.0;
    /**
     * Grams available to deduct, and the cap for etFlowGoldNum. It is 0.0 when the init response
     * has no goldCurrent.
     */
    private Double mGoldCurrent;
    /**
     * Gold beans entered, kept between 0 and mPeaCount by the bean watcher.
     */
    private Integer mCount = 0;
    private String mOrderNo;
    private boolean mIsSubOrder;
    /**
     * Both deductions are kept as formatted strings and parsed back in calculateRealPay. They
     * start at "0.00" so that parse works before anything is typed.
     */
    private String mPeaPay = "0.00";
    private String mGoldPay = "0.00";
    private double mOrderAmt;
    private double mAvailable;
    /**
     * Sum of both deductions, rounded to cents.
     */
    private Double mDeduction = 0.0;
    private String mPickingStyle;
    private String mPickingTime;
    private StoreEntity mStoreAddr;
    private AddressEntity mAddr;
    /**
     * Bean balance from the init response, and the upper bound for etPeaNum.
     */
    private int mPeaCount;
    private Dialog mPwdDialog;
    private MaterialProgress mProgress;

    private CountDownTimer mCountTimer;

    /**
     * Passes the bundle through enableEventBus before setting it as arguments. The bundle should
     * carry orderNo, isSubOrder and picking_style, plus either address or picking_time, as
     * initViewOrData reads them.
     */
    public static MallPayFragment getInstance(Bundle bundle) {
        MallPayFragment fragment = new MallPayFragment();
        fragment.setArguments(enableEventBus(bundle));
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_pay;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.checkoutCounter);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        // req, sb and msgApi are created here because genPayReq and sendPayReq use them once a
        // WeChat reply arrives.
        req = new PayReq();
        sb = new StringBuffer();
        msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // A picking_style of "1" comes with a parcelable address, and any other value comes with a
        // picking_time. Each of these is read only if present.
        if(getArguments() != null && getArguments().getString("picking_style") != null){
            mPickingStyle = getArguments().getString("picking_style");
            if(mPickingStyle.equals("1")){
                if(getArguments().getParcelable("address") != null){
                    mAddr = getArguments().getParcelable("address");
                }
            }else {
                if(getArguments().getString("picking_time") != null){
                    mPickingTime = getArguments().getString("picking_time");
                }
            }
        }

        // From here the arguments bundle is read without a null check, so the fragment needs
        // arguments, as getInstance supplies.
        Logger.e(getArguments().getBoolean(ARGS_EVENT_BUS) + "==========");
        mOrderNo = getArguments().getString("orderNo");
        mIsSubOrder = getArguments().getBoolean("isSubOrder");
        Logger.e("" + mIsSubOrder);

        // WeChat starts selected, which matches the initial mPayStyle of 0.
        cbWeChatPay.setChecked(true);
        cbWalletPay.setChecked(false);

        // Checking WeChat sets mPayStyle to 0 and unchecks the wallet box. Unchecking it leaves
        // mPayStyle alone, so mPayStyle keeps the last method chosen even when no box is ticked.
        // That is why confirm also checks the box.
        cbWeChatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mPayStyle = 0;
                    cbWalletPay.setChecked(false);
                }
            }
        });

        // Mirror of the WeChat listener: checking the wallet sets mPayStyle to 1 and clears
        // WeChat.
        cbWalletPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if(cbWeChatPay.isChecked()){
                        cbWeChatPay.setChecked(false);
                    }
                    mPayStyle = 1;
                }
            }
        });

        // A touch makes the field focusable again. Returning false lets the EditText still handle
        // the touch itself.
        etPeaNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                etPeaNum.setFocusable(true);
                etPeaNum.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Keeps mCount within 0..mPeaCount and recomputes the bean deduction and the total on
        // every edit.
        etPeaNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    // The value is compared as a BigInteger, so any digit count is accepted. A
                    // value above mPeaCount is rewritten; setText fires this watcher again, and
                    // that pass takes the else branch with the clamped value.
                    if(new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(mPeaCount)) > 0){
                        etPeaNum.setText(String.valueOf(mPeaCount));
                        etPeaNum.setSelection(String.valueOf(mPeaCount).length());
                        mCount = mPeaCount;
                        ToastWidget.getInstance().warning("当前最大可抵扣" + mPeaCount + "金豆");
                    }else {
                        // Reached only when the value is at most mPeaCount, an int, so the parse
                        // fits.
                        mCount = Integer.valueOf(editable.toString());
                    }
                } else {
                    // An empty field means no beans, which brings the bean deduction back to 0.00.
                    mCount = 0;
                }
                // The bean deduction is recomputed first so that calculateRealPay sums the new
                // mPeaPay.
                calculatePeaPay();
                calculateRealPay();
            }
        });

        etFlowGoldNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                etFlowGoldNum.setFocusable(true);
                etFlowGoldNum.setFocusableInTouchMode(true);
                return false;
            }
        });

        // onTextChanged reshapes the text by calling setText, which runs the watcher again.
        // afterTextChanged then parses the result into mWeight.
        etFlowGoldNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than four digits after the point is cut back to four. For "1.23456",
                    // 7-1-1 = 5 > 4, so it becomes "1.2345".
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        etFlowGoldNum.setText(s);
                        etFlowGoldNum.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor goes after the point.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etFlowGoldNum.setText(s);
                    etFlowGoldNum.setSelection(2);
                }

                // A leading zero not followed by a point collapses to "0", so "05" becomes "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    etFlowGoldNum.setText(s.subSequence(0, 1));
                    etFlowGoldNum.setSelection(1);
                }else if(s.toString().length() >= 10){
                    s = s.toString().subSequence(0,9);
                    etFlowGoldNum.setText(s);
                    etFlowGoldNum.setSelection(s.length());
                }else if(s.toString().length() > 0){
                    if(Double.valueOf(s.toString()) > mGoldCurrent){
                        etFlowGoldNum.setText(String.valueOf(mGoldCurrent));
                        etFlowGoldNum.setSelection(String.valueOf(mGoldCurrent).length());
                        ToastWidget.getInstance().warning("当前最大可抵扣" + mGoldCurrent + "克");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A value still above the cap produces a warning and a return, leaving mWeight and
                // the totals at their previous values.
                if (editable.toString().length() > 0 && editable.toString() != null){
                    if(Double.valueOf(editable.toString()) > mGoldCurrent){
                        ToastWidget.getInstance().warning("当前最大可抵扣" + mGoldCurrent + "克");
                        return;
                    }
                }

                if (editable.toString().length() > 0) {
                    if (editable.toString().indexOf(".") != -1) {
                        // With exactly five digits after the point, the last digit is dropped
                        // before parsing, so "2.12345" parses as 2.1234 and mWeight keeps at most
                        // four decimals.
                        if(editable.toString().length()-1-editable.toString().indexOf(".") == 5){
                            String sub = editable.toString().substring(0, editable.toString().length() - 1);
                            Logger.e(sub);
                            mWeight = Double.valueOf(sub);
                        } else {
                            mWeight = Double.valueOf(editable.toString());
                        }
                    } else {
                        mWeight = Double.valueOf(editable.toString());
                    }
                } else {
                    // An empty field means no gold deduction.
                    mWeight = 0.0;
                }
                calculateGoldPay();
                calculateRealPay();
            }
        });
    }

    /**
     * Sums both deductions and rounds to cents, so "12.34" + "0.50" gives 12.84. The confirm
     * button then has three states: disabled with a notice when the deduction exceeds the order
     * amount, forced to wallet when it equals it, and otherwise showing the remainder.
     */
    private void calculateRealPay() {
        mDeduction = Math.round((Double.valueOf(mGoldPay) + Double.valueOf(mPeaPay)) * 100) / 100.0;
        if(mDeduction > mOrderAmt){
            tvCfm.setBackgroundColor(getResources().getColor(R.color.gray_ab));
            tvCfm.setClickable(false);
            tvCfm.setText("当前抵扣金额大于商品金额");
        }else if(mDeduction == mOrderAmt){
            // When the deduction covers the whole order there is nothing to pay by WeChat.
            // Checking the wallet box here makes its listener set mPayStyle to 1.
            if(mPayStyle == 0 && cbWeChatPay.isChecked()) {
                cbWeChatPay.setChecked(false);
                cbWalletPay.setChecked(true);
            }
            tvCfm.setBackgroundResource(R.drawable.shape_mall_buy_bg);
            tvCfm.setClickable(true);
            // mRealPay is zero in this branch, so the button shows 0.
            mRealPay = mOrderAmt - mDeduction;
            tvCfm.setText("确认支付 ￥" + StringUtil.getDecimalFormatAmt(mRealPay));
        }else {
            tvCfm.setBackgroundResource(R.drawable.shape_mall_buy_bg);
            tvCfm.setClickable(true);
            mRealPay = mOrderAmt - mDeduction;
            tvCfm.setText("确认支付 ￥" + StringUtil.getDecimalFormatAmt(mRealPay));
        }
    }

    private void calculateGoldPay() {
        // Price per gram times grams, formatted by StringUtil. For example, 400 per gram × 0.5 g
        // gives 200.00. Nothing changes until init has set mGoldPrice.
        if (mGoldPrice != null && mWeight != null) {
            mGoldPay = StringUtil.getDecimalFormatAmtDown(mGoldPrice * mWeight);
            Logger.e(mGoldPrice + "***" + mWeight);
            tvGlodPay.setText("￥" + mGoldPay);
        }
    }

    private void calculatePeaPay() {
        if (mCount != null) {
            // Beans convert at 100 to one unit of money, so 250 beans give 2.50.
            mPeaPay = StringUtil.getDecimalFormatAmt(mCount / 100.0);
            tvPeaPay.setText("￥" + mPeaPay);
        }
    }

    /**
     * Shared by both row layouts, the confirm text and both checkboxes. The checkbox ids have no
     * case here, so their taps change nothing in this method.
     */
    @OnClick({R.id.rlWalletPay, R.id.rlWeChatPay,R.id.tvCfm, R.id.cbWechatPay, R.id.cbWalletPay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rlWalletPay:
                // A row tap toggles the wallet box. Unchecking leaves mPayStyle as it was, while
                // checking sets it to 1 and clears WeChat first.
                if(cbWalletPay.isChecked()){
                    cbWalletPay.setChecked(false);
                }else {
                    mPayStyle = 1;
                    if(cbWeChatPay.isChecked()){
                        cbWeChatPay.setChecked(false);
                    }
                    cbWalletPay.setChecked(true);
                }
                break;
            case R.id.rlWeChatPay:
                // Same toggle for WeChat, setting mPayStyle to 0 when it checks the box.
                if(cbWeChatPay.isChecked()){
                    cbWeChatPay.setChecked(false);
                }else {
                    mPayStyle = 0;
                    if(cbWalletPay.isChecked()){
                        cbWalletPay.setChecked(false);
                    }
                    cbWeChatPay.setChecked(true);
                }

                break;
            case R.id.tvCfm:
                // Confirm checks the deduction again and recomputes mRealPay with a floor of zero,
                // instead of relying on the button state set by calculateRealPay.
                if(mDeduction > mOrderAmt){
                    ToastWidget.getInstance().warning("当前抵扣价值大于商品价值");
                    return;
                }
                mRealPay = Math.max(0, mOrderAmt - mDeduction);
                // A zero amount can only be settled through the wallet.
                if(mRealPay == 0 && mPayStyle == 0){
                    ToastWidget.getInstance().warning("需支付金额为0，请选择余额支付");
                    return;
                }
                // The wallet path needs an authenticated user, a balance of at least mRealPay and
                // a trade password from the dialog.
                if(mPayStyle == 1){
                    if(cbWalletPay.isChecked()){
                        if(!User.isAuthen()){
                            User.verifyAuthenInfo(mActivity);
                            return;
                        }
                        if(mAvailable < mRealPay){
                            ToastWidget.getInstance().warning("可用余额不足");
                            return;
                        }
                        mPwdDialog = new MallPasswordDialog(mActivity, StringUtil.getDecimalFormatAmt(mRealPay),
                                new MallPasswordDialog.Callback() {
                                    @Override
                                    public void call(String pwd) {
                                        if (TextUtils.isEmpty(pwd)) {
                                            ToastWidget.getInstance().warning("请输入交易密码");
                                            return;
                                        }
                                        // The password is encoded with CyptoUtils before sending,
                                        // and the bean count and grams go along as deductions. The
                                        // reply is handled in onNetSuccess under mPayStyle 1.
                                        Map<String, String> param = NetManager.getParameters("/mall/order/payOrder.do", NetManager.METHOD.POST);
                                        param.put("orderId", mOrderNo);
                                        param.put("tradePwd", CyptoUtils.encode(pwd));
                                        param.put("goldBeanNums", String.valueOf(mCount));
                                        param.put("goldCurrentNum", String.valueOf(mWeight));
                                        requestShowDialog(param);
                                    }
                                });
                        mPwdDialog.show();
                    }else{
                        ToastWidget.getInstance().warning("请选择一种支付方式");
                    }
                }else if(mPayStyle == 0){
                    if(cbWeChatPay.isChecked()){
                        Logger.e(mCount > 0 ?"0" : "1");
                        // Each deduction flag is "0" when that deduction is used and "1" when it
                        // is not. For example, mCount 0 sends "1".
                        Map<String, String> param = NetManager.getParameters("wechat/pay/mallOrder.do", NetManager.METHOD.POST);
                        param.put("orderId",mOrderNo);
                        param.put("uuseGoldBeans",mCount > 0 ?"0" : "1");
                        param.put("goldBeanNums",String.valueOf(mCount));
                        param.put("useGoldCurrent",mWeight > 0 ? "0" : "1");
                        param.put("goldCurrentNum",String.valueOf(mWeight));
                        requestShowDialog(param);
                    }else{
                        ToastWidget.getInstance().warning("请选择一种支付方式");
                    }
                }
                break;
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Parameters for the order detail request, keyed by mOrderNo.
        Map<String, String> param = NetManager.getParameters("/mall/order/mallOrderDetailInit.do");
        param.put("orderId", mOrderNo);
        Logger.e(mOrderNo);
        return param;
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
        ToastWidget.getInstance().warning(response.optString("description"));
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Responses are routed first by request tag, then by mPayStyle. Any reply not tagged init
        // is read as a payment reply for whichever method is selected when it arrives.
        final Object tag = requestCall.getRequest().tag();
        Logger.e(response.toString());
        if ("init".equals(tag)) {
            JSONObject object = response.optJSONObject("data");
            // tradeLastTime is the time left in milliseconds, counted down one second per tick.
            // For example, 125000 shows as 2 minutes 5 seconds.
            long time = object.optLong("tradeLastTime");
            mCountTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long l) {
                    long minute = l / 60 / 1000;
                    long second = l / 1000 % 60;
                    mTvTime.setText(minute + "分" + second + "秒");
                }

                @Override
                public void onFinish() {
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0)
                            .setMessage("订单已超时，请重新下单")
                            .setCancel(false)
                            .setWithCancel(false)
                            .setNegativeButton("进入个人中心", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("target",MainActivity.PAGE_ACCOUNT);
                                    IntentUtils.jumpSingleTask(mActivity,MainActivity.class,bundle);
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

            // Without goldCurrent the cap is 0.0, so any grams typed are replaced by 0.0.
            if(object.has("goldCurrent")){
                mGoldCurrent = object.optDouble("goldCurrent");
                if(mGoldCurrent != null){
                    tvFlowGoldTotal.setText("共" + StringUtil.getDecimalFormatAmtFour(mGoldCurrent) + "g黄金");
                }
            }else {
                mGoldCurrent = 0.0;
                tvFlowGoldTotal.setText("共0.00g黄金");
            }
            // Gold price and order price come from tbCommodityOrder, and the bean balance comes
            // from goldBean.
            mGoldPrice = object.optJSONObject("tbCommodityOrder").optDouble("goldPrice");
            if (mGoldPrice != null) {
                tvGoldPrice.setText("金价" + mGoldPrice + "元/克");
            }
            mOrderAmt = object.optJSONObject("tbCommodityOrder").optDouble("price");
            mTvAmt.setText(StringUtil.getDecimalFormatAmt(mOrderAmt) + "元");
            mPeaCount = object.optJSONObject("goldBean").optInt("goldBeanBalance");
            tvPeaTotal.setText("共" + mPeaCount + "金豆");

            // An expiryOperation of "1" parses addr as a delivery address, and any other value
            // parses it as a store. The success page reads mStoreAddr only when picking_style is
            // not "1".
            if(object.has("expiryOperation") && object.optString("expiryOperation") != null){
                if(("1").equals(object.optString("expiryOperation"))){
                    if(JSON.parseObject(object.optString("addr"),AddressEntity.class) != null){
                        mAddr = JSON.parseObject(object.optString("addr"),AddressEntity.class);
                    }
                }else {
                    if(JSON.parseObject(object.optString("addr"),StoreEntity.class) != null){
                        mStoreAddr = JSON.parseObject(object.optString("addr"),StoreEntity.class);
                    }
                }
            }

            // The shortfall notice compares the balance with the full order amount, before any
            // deduction.
            mAvailable = object.optJSONObject("userFunds").optDouble("available");
            mTvAvailable.setText("账户余额（可用" + StringUtil.getDecimalFormatAmt(mAvailable) + "）");
            mTvAmtNotEnough.setVisibility(mAvailable < mOrderAmt ? View.VISIBLE : View.GONE);

        } else if(mPayStyle == 0){
            // Copies the prepay fields from the WeChat reply and hands them to genPayReq.
            JSONObject object = response.optJSONObject("data");
            this.app_id = object.optString("appid");
            this.mch_id = object.optString("partnerid");
            this.nonce_str = object.optString("noncestr");
            this.package_ = object.optString("package");
            this.prepay_id = object.optString("prepayid");
            Logger.e(prepay_id);
            this.sign = object.optString("sign");
            this.timestamp = object.optString("timestamp");
            genPayReq();

        } else if(mPayStyle == 1){
            // The wallet payment has succeeded: the countdown stops, MallOrderBus(0) is posted,
            // and the success page opens with the amount, picking details and order identity
            // before this screen closes.
            if(mCountTimer != null){
                mCountTimer.cancel();
            }
            EventBus.getDefault().post(new MallOrderBus(0));
            Bundle bundle = new Bundle();
            bundle.putString("amt", StringUtil.getDecimalFormatAmt(mRealPay));
            bundle.putString("picking_style", mPickingStyle);
            // mPickingStyle comes from the arguments and is dereferenced here.
            if(mPickingStyle.equals("1")){
                bundle.putParcelable("address", mAddr);
            }else {
                bundle.putString("picking_time", mPickingTime);
                if (mStoreAddr != null){
                    bundle.putParcelable("address", mStoreAddr);
                }
            }
            bundle.putString("orderNo", mOrderNo);
            bundle.putBoolean("isSubOrder", mIsSubOrder);
            MallPaySuccessFragment.jumpMallBaseFragment(mActivity, bundle, MallPaySuccessFragment.class);
            mPwdDialog.dismiss();
            mActivity.finish();
        }
    }

    /**
     * Prepay fields from the latest WeChat reply, read by genPayReq.
     */
    private String app_id;
    private String mch_id;
    private String nonce_str;
    private String package_;
    private String prepay_id;
    private String sign;
    private String timestamp;

    private IWXAPI msgApi;
    private Map<String,String> resultunifiedorder;
    private PayReq req;
    private StringBuffer sb;
    private String tag;
    private String notify_url_wx;
    private boolean isWechat = true;
    private boolean isWallet = false;
    /**
     * 0 means WeChat and 1 means wallet. It decides which request click sends and how onNetSuccess
     * reads the reply.
     */
    private int mPayStyle = 0;
    private String ARGS_EVENT_BUS = "event_bus";

    /**
     * Fills the PayReq from the stored prepay fields with a fixed packageValue of "Sign=WXPay". It
     * then saves trade_way "0" and the order number to shared preferences before the request
     * leaves.
     */
    private void genPayReq() {
        req.appId = app_id;
        req.partnerId = mch_id;
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce_str;
        req.timeStamp = timestamp;
        req.sign = sign;

        SharedPreferenceManager.setString(mActivity,"trade_way","0");
        SharedPreferenceManager.setString(mActivity,"order_no", mOrderNo);

        sendPayReq();
    }

    private void sendPayReq() {
        // The app id is registered with the WeChat API just before the request is sent.
        msgApi.registerApp(app_id);
        msgApi.sendReq(req);
    }

    /**
     * EventBus calls this on the main thread for a PaySuccessEvent, and the screen closes.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        Logger.e("onEventMainThread");
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the countdown keeps onFinish from showing the timeout dialog after the view
        // is gone.
        if(mCountTimer != null){
            mCountTimer.cancel();
        }
    }
}
