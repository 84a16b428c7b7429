/*
 * Shows a pending gold purchase order, lets the user pick a coupon and invoice settings, and pays
 * it with a trade password. initViewOrData reads the product type from the arguments, and
 * getRequestParams builds the order detail request for that type. In onNetSuccess, a response
 * tagged "init" fills the rows, sets the payable amount mRealAmt and starts a five-minute
 * countdown; any other tag is handled as a completed payment. The coupon and invoice screens
 * report back through onActivityResult, which updates mRealAmt and mInvoiceEntity, and the
 * password dialog sends both with the payment. click ignores taps until the order details have
 * loaded.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CouponsEntity;
import com.allario.zijinqianbao.entity.InvoiceEntity;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.ProductTradeEntity;
import com.allario.zijinqianbao.events.SteadyEvents;
import com.allario.zijinqianbao.events.TradeEvent;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.TradeResetFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class GoldOrderFragment extends HP_Fragment {

    /**
     * 5 * 60 * 1000 is 300000 ms, counted down in steps of STEP_DELAY (1000 ms), so the display
     * updates once a second.
     */
    private static final long ORDER_TIME = 5 * 60 * 1000; //支付剩余时间
    private static final long STEP_DELAY = 1000;  //更新时间的时间间隔
    private static final int REQUEST_CODE_COUPONS = 0; //使用红包的请求码
    /**
     * Used both to launch the invoice screen and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_CODE_INVOICE = 1; //发票设置的请求码

    @Bind(R.id.tvCountDown)
    TextView tvCountDown;
    @Bind(R.id.rowPrice)
    LabelTextRow rowPrice;
    @Bind(R.id.rowSpec)
    LabelTextRow rowSpec;
    @Bind(R.id.rowCount)
    LabelTextRow rowCount;
    @Bind(R.id.rowAmt)
    LabelTextRow rowAmt;
    @Bind(R.id.rowCoupons)
    LabelTextRow rowCoupons;
    @Bind(R.id.rowInvoice)
    LabelTextRow rowInvoice;
    @Bind(R.id.rowExpress)
    LabelTextRow rowExpress;
    @Bind(R.id.rowPayAmt)
    LabelTextRow rowPayAmt;

    /**
     * Compared against mRealAmt before the password dialog may open.
     */
    private double available; //可用余额
    private ProductTradeEntity tradeEntity; //交易单信息
    /**
     * Kept so a successful payment response can dismiss the dialog before leaving the screen.
     */
    private Dialog mPwdDialog;
    private ProductFinanceEntity financeEntity; //理财产品信息
    private ProductSteadyEntity steadyEntity; //稳赢产品信息
    private int productType; //产品类型
    private CouponsEntity couponsEntity; //选中的红包信息
    /**
     * Reused to restore the coupon row text when the user clears the coupon.
     */
    private boolean canUseCoupons; //是否有可用红包
    /**
     * Starts as a fresh entity so the invoice screen and the payment request have one to read
     * before the user has set anything.
     */
    private InvoiceEntity mInvoiceEntity = new InvoiceEntity(); //发票信息

    private CountDownTimer mCountDown; //交易计时器
    /**
     * Equals tradeTotalPayment until a coupon lowers it; it is the amount checked against the
     * balance, shown in the dialog and stored as tradePayment.
     */
    private double mRealAmt; //实际付款金额
    private long minDecile;
    private long minDigit;
    private long secondDecile;
    private long secondDigit; //时间显示的各个数字

    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_order;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "买金订单");
        // Missing arguments fall back to 0; the type decides which endpoints are called and
        // whether coupons apply.
        productType = getArguments().getInt("productType", 0);
        // Coupons apply only to the regular and steady product types, so the row is hidden for
        // every other type.
        rowCoupons.setVisibility(productType == OrderSuccessFragment.TYPE_REGULAR || productType == OrderSuccessFragment.TYPE_STEADY ? View.VISIBLE : View.GONE);
        // A fixed 200 dp width with an end ellipsis keeps a long invoice title on one truncated
        // line.
        rowInvoice.getValueView().setWidth(PhoneUtils.dp2Px(200));
        rowInvoice.getValueView().setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Steady products use the separate "solid" order endpoint; every other type shares the
        // plain one.
        Map<String, String> _param = NetManager.getParameters(productType == OrderSuccessFragment.TYPE_STEADY ?
                "gold/buySolidOrderDetailInit.do" : "gold/buyOrderDetailInit.do");
        _param.put("orderId", getArguments().getString("id"));
        return _param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // Any tag other than "init" falls through to the payment success branch.
        if (requestCall.getRequest().tag().equals("init")) {
            tradeEntity = JSON.parseObject(object.optString("productTrade"), ProductTradeEntity.class);
            if (productType == OrderSuccessFragment.TYPE_STEADY) {
                steadyEntity = JSON.parseObject(object.optString("tproductInformation"), ProductSteadyEntity.class);
            } else {
                financeEntity = JSON.parseObject(object.optString("productFinance"), ProductFinanceEntity.class);
            }
            available = object.optJSONObject("userFunds").optDouble("available");
            // The payable amount starts at the full order total; only a chosen coupon lowers it
            // later.
            mRealAmt = tradeEntity.tradeTotalPayment;

            rowPrice.setText(StringUtil.getDecimalFormatAmt(tradeEntity.goldPrice) + "元/克");
            // Spec and count are shown from the fragment arguments, not from the response.
            rowSpec.setText(getArguments().getInt("spec") + "克");
            rowCount.setText(getArguments().getInt("count") + "");
            rowAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt) + "元");
            rowPayAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt) + "元");
            if (productType == OrderSuccessFragment.TYPE_REGULAR || productType == OrderSuccessFragment.TYPE_STEADY) {
                // Coupons count as usable only when the returned record count is above zero.
                canUseCoupons = object.optJSONObject("userGiftList").optJSONObject("data").optInt("recordCount") > 0;
                rowCoupons.setText(canUseCoupons ? "有红包可用" : "暂无可用红包"); //设置红包显示的内容
                rowCoupons.getValueView().setTextColor(getResources().getColor(canUseCoupons ? R.color.orange_normal : R.color.gray_b9));
                if (canUseCoupons) { //当可以使用红包，需要给红包栏设置点击事件，选择红包
                    // The picker is reachable only when coupons exist; it gets the order id and,
                    // if one is already chosen, its id.
                    rowCoupons.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", tradeEntity.tradeId);
                            if (couponsEntity != null) bundle.putString("couponId", couponsEntity.usergiftid);
                            CommonActivity.start4Result(mActivity, GoldOrderFragment.this, UsableCouponsFragment.class, bundle);
                        }
                    });
                    // Only the clickable coupon row gets the ripple background.
                    rowCoupons.setBackgroundResource(R.drawable.ripple_white_gray);
                }
            }
            // The timer is created only once the details arrive, so the five minutes count from
            // loading.
            mCountDown = new CountDownTimer(ORDER_TIME, STEP_DELAY) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For 299000 ms left: 299 s, 4 whole minutes gives digits 0 and 4, 299 % 60 =
                    // 59 gives 5 and 9, shown as "04:59".
                    minDecile = millisUntilFinished / 1000 / 60 / 10;
                    minDigit = (millisUntilFinished / 1000 / 60) % 10;
                    secondDecile = (millisUntilFinished / 1000) % 60 / 10;
                    secondDigit = ((millisUntilFinished / 1000) % 60) % 10;
                    tvCountDown.setText("" + minDecile + minDigit + ":" + secondDecile + secondDigit);
                }

                @Override
                public void onFinish() {
                    // A null row means the views were unbound, so no dialog is shown on a detached
                    // screen.
                    if (rowCoupons != null) { //视图仍然绑定
                        SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                                .setTitle(0)
                                .setMessage("订单已超时，请重新下单")
                                .setCancel(false).setWithCancel(false)
                                .setNegativeButton("进入我的账号", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        // Opens the main activity on its account page as a single
                                        // task.
                                        bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                                        IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                                    }
                                })
                                .setPositiveButton("重新购买", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        // Finishing returns to the previous screen, where the user
                                        // can order again.
                                        mActivity.finish();
                                    }
                                });
                        sb.show();
                    }
                }
            };
            mCountDown.start();
        } else {
            // Records the amount actually paid, after any coupon, on the entity handed to the
            // success screen.
            tradeEntity.tradePayment = mRealAmt;
            Bundle bundle = new Bundle();
            bundle.putParcelable("tradeEntity", tradeEntity);
            // A null financeEntity means this was a steady order, so the steady entity is passed
            // and steady listeners are notified.
            if (financeEntity != null) bundle.putParcelable("financeEntity", financeEntity);
            else {
                bundle.putParcelable("steadyEntity", steadyEntity);
                EventBus.getDefault().post(new SteadyEvents());
            }
            bundle.putInt("trade_flag", productType);
            // The dialog is closed here because its own buttons only close it on cancel.
            if (mPwdDialog != null) mPwdDialog.dismiss();
            CommonActivity.start(mActivity, OrderSuccessFragment.class, bundle);
            // These events let other subscribers refresh user and trade data before this activity
            // finishes.
            EventBus.getDefault().post(new UserEvent());
            EventBus.getDefault().post(new TradeEvent());
            mActivity.finish();
        }
    }

    @OnClick({R.id.btnCfm, R.id.rowInvoice})
    void click(View v) {
        // tradeEntity is set only by the "init" response, so taps before then are ignored.
        if (tradeEntity == null) return; //订单详情尚未加载
        switch (v.getId()) {
            case R.id.btnCfm:
                // With a balance of 100 and mRealAmt of 120, the dialog stays closed and a top-up
                // warning is shown.
                if (available >= mRealAmt) showPwdDialog();
                else ToastWidget.getInstance().warning("可用余额不足，请充值");
                break;
            case R.id.rowInvoice:
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoiceEntity", mInvoiceEntity);
                // The invoice screen gets the pre-coupon order total, not mRealAmt.
                bundle.putDouble("totalAmt", tradeEntity.tradeTotalPayment);
                startActivityForResult(CommonActivity.configIntent(mActivity, InvoiceSetFragment.class, bundle),
                        REQUEST_CODE_INVOICE);
                break;
        }
    }

    void showPwdDialog() {
        // Each call builds a new dialog and replaces the stored reference.
        final Dialog pwdDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        mPwdDialog = pwdDialog;
        pwdDialog.setContentView(R.layout.dialog_order_trade);
        // Back presses and outside taps cannot close it; only the close icon or a successful
        // payment do.
        pwdDialog.setCancelable(false);
        pwdDialog.setCanceledOnTouchOutside(false);

        TextView tvAmt = (TextView) pwdDialog.findViewById(R.id.tvRealAmt);
        tvAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt) + "元");

        final EditText edtPwd = (EditText) pwdDialog.findViewById(R.id.edtPwd);
        pwdDialog.findViewById(R.id.btnCfmPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isEditEmpty(edtPwd)) ToastWidget.getInstance().warning("请输入交易密码");
                else {
                    Map<String, String> _param = NetManager.getParameters(productType == OrderSuccessFragment.TYPE_STEADY ?
                            "gold/solidPayOrder.do" : "gold/payOrder.do", NetManager.METHOD.POST);
                    _param.put("orderId", tradeEntity.tradeId);
                    // The password is passed through CyptoUtils.encode before it goes into the
                    // request.
                    _param.put("tradePwd", CyptoUtils.encode(ViewUtils.getEditText(edtPwd)));
                    // The coupon id is sent only when one is chosen; with none, the server gets no
                    // envelopId.
                    if (couponsEntity != null) _param.put("envelopId", couponsEntity.usergiftid);
                    _param.put("makeFlag", mInvoiceEntity.isMakeInvoice ? "1" : "0"); //是否发票
                    if (mInvoiceEntity.isMakeInvoice) { //发票在只有发票选择不是不开发票的时候才有
                        // The server's type is one higher than the local index, so invoiceType 0
                        // is sent as "1".
                        _param.put("type", Integer.toString(mInvoiceEntity.invoiceType + 1)); //发票类型
                        _param.put("invoiceLookingUp", mInvoiceEntity.invoiceTitle); //发票抬头
                        _param.put("taxNum", mInvoiceEntity.taxpayerId); //纳税人识别号
                        _param.put("content", "金条"); //发票内容
                    }
                    requestShowDialog(_param);
                }
            }
        });
        pwdDialog.findViewById(R.id.tvForgetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password reset screen while the payment dialog stays open underneath.
                CommonActivity.start(mActivity, TradeResetFragment.class);
            }
        });
        pwdDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        Window window = pwdDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width with bottom gravity makes the dialog a bottom sheet sliding in with
        // AnimBottom.
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        window.setGravity(Gravity.BOTTOM);
        pwdDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the coupon and invoice state as it was.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE_COUPONS:
                    // A missing extra gives -1, treated the same as choosing no coupon.
                    int pos = data.getIntExtra("checkedPos", -1);
                    if (pos == -1) { //不使用红包或者没有红包可用的情况下
                        couponsEntity = null;
                        rowCoupons.setText(canUseCoupons ? "有红包可用" : "暂无可用红包");
                        mRealAmt = tradeEntity.tradeTotalPayment; //付款金额还原回去
                        rowPayAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt) + "元");
                    } else {
                        couponsEntity = data.getParcelableExtra("couponsEntity"); //设置选择的红包信息
                        if (couponsEntity != null) {
                            // Double.valueOf throws NumberFormatException if giftvalue is not a
                            // number.
                            double giftValue = Double.valueOf(couponsEntity.giftvalue);
                            //显示减免的付款金额
                            mRealAmt = Math.max(tradeEntity.tradeTotalPayment - giftValue, 0);
                            rowCoupons.setText("-" + StringUtil.getDecimalFormatAmt(
                                    Math.min(tradeEntity.tradeTotalPayment, giftValue)));
                            rowPayAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt) + "元"); //实际支付金额
                        }
                    }
                    break;
                case REQUEST_CODE_INVOICE:
                    mInvoiceEntity = data.getParcelableExtra("invoiceEntity"); //设置选择的发票信息
                    if (mInvoiceEntity != null && mInvoiceEntity.isMakeInvoice) {
                        rowInvoice.setText(mInvoiceEntity.invoiceTitle);
                        // Invoice type 0 needs no delivery, so the express row is hidden; any
                        // other type shows it.
                        rowExpress.setVisibility(mInvoiceEntity.invoiceType == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        rowInvoice.setText("不开票");
                        rowExpress.setVisibility(View.GONE);
                    }
                    break;
            }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the timer from ticking or firing onFinish against views that are being
        // destroyed.
        if (mCountDown != null) mCountDown.cancel();
        super.onDestroyView();
    }
}
