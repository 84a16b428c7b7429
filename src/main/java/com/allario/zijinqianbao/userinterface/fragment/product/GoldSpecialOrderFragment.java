/*
 * Shows a gold bar order loaded from the server, counts down a five-minute window for paying it,
 * and submits payment once the user enters a trade password. getRequestParams supplies the order
 * detail request. onNetSuccess splits on the request tag: 'init' fills the rows, stores the trade
 * and balance and starts the timer, and any other tag is handled as a paid order that opens the
 * success screen. click gates both actions on tradeEntity having loaded. showPwdDialog builds the
 * payment request from the current invoice choice, and onActivityResult updates that choice from
 * the invoice screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.allario.zijinqianbao.entity.InvoiceEntity;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.entity.ProductTradeEntity;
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

/**
 * description: 创建订单
 */
public class GoldSpecialOrderFragment extends HP_Fragment {

    private static final int REQUEST_CODE_INVOICE = 0x01;
    private static final long STEP_DELAY = 1000;
    /**
     * The timer runs ORDER_TIME = 5 * 60 * 1000 = 300000 ms and ticks every STEP_DELAY = 1000 ms,
     * so each tick is one second of the payment window.
     */
    private static final long ORDER_TIME = 5 * 60 * 1000;

    @Bind(R.id.tvCountDown) TextView tvCountDown;
    @Bind(R.id.rowPrice)    LabelTextRow rowPrice;
    @Bind(R.id.rowSpec)     LabelTextRow rowSpec;
    @Bind(R.id.rowCount)    LabelTextRow rowCount;
    @Bind(R.id.rowAmt)      LabelTextRow rowAmt;
    @Bind(R.id.rowCoupons)  LabelTextRow rowCoupons;
    @Bind(R.id.rowInvoice)  LabelTextRow rowInvoice;
    @Bind(R.id.rowExpress)  LabelTextRow rowExpress;
    @Bind(R.id.rowPayAmt)   LabelTextRow rowPayAmt;

    /**
     * Balance read from the init response's userFunds; it is compared against mRealAmt before the
     * password dialog may open.
     */
    private double available;
    /**
     * Tens and units digits of the remaining minutes and seconds, recomputed on every tick.
     */
    private long minDecile;
    private long minDigit;
    private long secondDecile;
    private long secondDigit;
    /**
     * Starts as a fresh entity so payment can be sent without ever visiting the invoice screen; it
     * is replaced by whatever that screen returns.
     */
    private InvoiceEntity mInvoiceEntity = new InvoiceEntity();
    private CountDownTimer mCountDown;
    private ProductTradeEntity tradeEntity;
    private NewerSpecialEntity newerSpecialEntity;
    /**
     * Kept so the payment success branch can dismiss the dialog before leaving.
     */
    private Dialog mPwdDialog;

    /**
     * Amount to pay. It is set to the order total on init, shown in the dialog, checked against
     * the balance, and written back as tradePayment on success.
     */
    private double mRealAmt;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_order;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "买金订单");
        // Coupons are not offered on this order, so the row is hidden. It is still bound, and the
        // timer's onFinish uses it as its check that the views exist.
        rowCoupons.setVisibility(View.GONE);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> request = NetManager.getParameters("gold/buyExclusiveOrderDetailInit.do");
        // The fragment arguments must carry 'id'.
        request.put("orderId", getArguments().getString("id"));
        return request;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // Only the 'init' tag loads the order; every other successful response goes to the payment
        // branch below.
        if (requestCall.getRequest().tag().equals("init")) {
            tradeEntity = JSON.parseObject(object.optString("productTrade"), ProductTradeEntity.class);
            newerSpecialEntity = JSON.parseObject(object.optString("tnoviceExclusiveGold"), NewerSpecialEntity.class);
            available = object.optJSONObject("userFunds").optDouble("available");
            // 支付金额 默认和订单一样
            mRealAmt = tradeEntity.tradeTotalPayment;
            rowPrice.setText(StringUtil.getDecimalFormatAmt(tradeEntity.goldPrice)+"元/克");
            // Spec and count come from the fragment arguments, not from the response.
            rowSpec.setText(getArguments().getInt("spec")+"克");
            rowCount.setText(""+getArguments().getInt("count"));
            rowAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt)+"元");
            rowPayAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt)+"元");

            mCountDown = new CountDownTimer(ORDER_TIME, STEP_DELAY) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining whole seconds into mm:ss digits. With 299000 ms left,
                    // 299 s gives 299/60 = 4 minutes, so the digits 0 and 4, and 299%60 = 59
                    // seconds, so 5 and 9, shown as 04:59.
                    minDecile = millisUntilFinished/STEP_DELAY/60/10;
                    minDigit = millisUntilFinished/STEP_DELAY/60%10;
                    secondDecile = millisUntilFinished/STEP_DELAY%60/10;
                    secondDigit = millisUntilFinished/STEP_DELAY%60%10;
                    tvCountDown.setText(""+minDecile+minDigit+":"+secondDecile+secondDigit);
                }

                @Override
                public void onFinish() {
                    // A null row means the binder's unbind has already cleared the views, so no
                    // timeout dialog is raised over a screen that is gone.
                    if (rowCoupons!=null) {
                        SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                                .setTitle(0)
                                .setMessage("订单已超时，请重新下单")
                                .setCancel(false)
                                .setWithCancel(false)
                                .setNegativeButton("进入我的账号", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                                        IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                                    }
                                })
                                .setPositiveButton("重新购买", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        mActivity.finish();
                                    }
                                });
                        sb.show();
                    }
                }
            };
            mCountDown.start();
        } else {
            // Records the paid amount on the trade before the trade is passed to the success
            // screen with the novice offer.
            tradeEntity.tradePayment = mRealAmt;
            Bundle bundle = new Bundle();
            bundle.putParcelable("tradeEntity", tradeEntity);
            bundle.putParcelable("newerSpecialEntity", newerSpecialEntity);
            bundle.putInt("trade_flag", OrderSuccessFragment.TYPE_SPECIAL);
            if (mPwdDialog!=null) mPwdDialog.dismiss();
            CommonActivity.start(mActivity, OrderSuccessFragment.class, bundle);
            // Both events are posted before this screen closes, so subscribers to user or trade
            // changes can refresh.
            EventBus.getDefault().post(new UserEvent());
            EventBus.getDefault().post(new TradeEvent());
            mActivity.finish();
        }

    }

    @OnClick({R.id.btnCfm, R.id.rowInvoice})
    void click(View v) {
        // Ignores taps until the init response has set tradeEntity.
        if (tradeEntity==null) return;
        switch (v.getId()) {
            case R.id.btnCfm:
                // Payment is offered only when the balance covers the full amount. For example,
                // 500.00 available against 512.30 shows the top-up warning instead.
                if (available>=mRealAmt) {
                    showPwdDialog();
                } else {
                    ToastWidget.getInstance().warning("可用余额不足，请充值");
                }
                break;
            case R.id.rowInvoice:
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoiceEntity", mInvoiceEntity);
                // The invoice screen gets the current choice and the order total; its result comes
                // back through onActivityResult.
                bundle.putDouble("totalAmt", tradeEntity.tradeTotalPayment);
                startActivityForResult(CommonActivity.configIntent(mActivity, InvoiceSetFragment.class, bundle), REQUEST_CODE_INVOICE);
                break;
        }
    }

    void showPwdDialog() {
        // The dialog cannot be dismissed by back or by an outside touch. It closes only through
        // imgClose or when payment succeeds.
        final Dialog pwdDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        mPwdDialog = pwdDialog;
        pwdDialog.setContentView(R.layout.dialog_order_trade);
        pwdDialog.setCancelable(false);
        pwdDialog.setCanceledOnTouchOutside(false);

        TextView tvAmt = (TextView) pwdDialog.findViewById(R.id.tvRealAmt);
        tvAmt.setText(StringUtil.getDecimalFormatAmt(mRealAmt)+"元");
        final EditText edtPwd = (EditText) pwdDialog.findViewById(R.id.edtPwd);
        pwdDialog.findViewById(R.id.btnCfmPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isEditEmpty(edtPwd)) {
                    ToastWidget.getInstance().warning("请输入交易密码");
                } else {
                    Map<String, String> request = NetManager.getParameters("gold/exclusivePayOrder.do", NetManager.METHOD.POST);
                    request.put("orderId", tradeEntity.tradeId);
                    // The password is sent only in its encoded form.
                    request.put("tradePwd", CyptoUtils.encode(ViewUtils.getEditText(edtPwd)));
                    // makeFlag is '1' or '0'. The invoice fields are added only when an invoice is
                    // wanted, with the stored invoiceType shifted by one, so 0 is sent as '1'.
                    request.put("makeFlag", mInvoiceEntity.isMakeInvoice ? "1" : "0");
                    if (mInvoiceEntity.isMakeInvoice) {
                        request.put("type", Integer.toString(mInvoiceEntity.invoiceType + 1));
                        request.put("invoiceLookingUp", mInvoiceEntity.invoiceTitle);
                        request.put("taxNum", mInvoiceEntity.taxpayerId);
                        request.put("content", "金条");
                    }
                    requestShowDialog(request);
                }
            }
        });
        pwdDialog.findViewById(R.id.tvForgetPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialog's width in the window layout params to the screen width and anchors the
        // dialog at the bottom before showing it.
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        window.setGravity(Gravity.BOTTOM);
        pwdDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer so onFinish cannot raise the timeout dialog after the view is torn
        // down.
        if (mCountDown!=null) mCountDown.cancel();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as an invoice result without checking the request code. A missing
        // entity, or one that wants no invoice, shows 不开票 and hides the express row.
        if (resultCode==Activity.RESULT_OK) {
            mInvoiceEntity = data.getParcelableExtra("invoiceEntity");
            if (mInvoiceEntity!=null && mInvoiceEntity.isMakeInvoice) {// 需要开票
                rowInvoice.setText(mInvoiceEntity.invoiceTitle);
                // The express row is shown only for invoice types other than 0.
                rowExpress.setVisibility(mInvoiceEntity.invoiceType==0 ? View.GONE : View.VISIBLE);
            } else {// 不开票
                rowInvoice.setText("不开票");
                rowExpress.setVisibility(View.GONE);
            }
        }
    }
}
