/*
 * Shows one gold bar reservation order that is awaiting payment and takes the payment for it.
 * initViewOrData reads the order number and id from the arguments and starts a five-minute
 * countdown. onNetSuccess takes the order detail and fills in the entity, the bean balance, the
 * buy-back fee and the amount to pay, and the bean checkbox recomputes that amount whenever it is
 * toggled. Paying needs the agreement box checked, an open window (canPay) and time left
 * (paytime), followed by a trade password from a dialog that is encoded and posted. When the
 * countdown finishes, the window closes and the user is sent to the reservation page of the main
 * activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ReserveOrderEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The fragment is its own countdown listener, so onTick and onFinish run for countDownHelper.
 */
public class ReserveOrderFragment extends HP_Fragment implements CountDownHelper.CountDownListener {
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvSinglePrice)
    TextView tvSinglePrice;
    @Bind(R.id.tvEndPea)
    TextView tvEndPea;
    @Bind(R.id.tvPeaDesc)
    TextView tvPeaDesc;
    @Bind(R.id.chbPea)
    CheckBox chbPea;
    @Bind(R.id.tvBuyBack)
    TextView tvBuyBack;
    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.tvFeeBuyBack)
    TextView tvFeeBuyBack;
    @Bind(R.id.tvCoupons)
    TextView tvCoupons;
    @Bind(R.id.tvPeaDeduction)
    TextView tvPeaDeduction;
    @Bind(R.id.tvAvailable)
    TextView tvAvailable;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    @Bind(R.id.recharge)
    ImageView recharge;
    @Bind(R.id.tvPay)
    TextView tvPay;
    @Bind(R.id.tvTypeLabel)
    TextView tvTypeLabel;
    @Bind(R.id.imgIcon)
    ImageView imgIcon;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.tvProtocolService)
    TextView tvProtocolService;

    private Dialog mBuyBackDialog;
    /**
     * 1 means gold beans are applied and 0 means they are not. The value is sent as useGoldBeans
     * and decides the peaPay value given to the success page. It starts at 1, which matches the
     * beans-applied figures that onNetSuccess shows.
     */
    private int peaPayFlag = 1;
    /**
     * The order number comes from the arguments and is used only for the detail request.
     * bullionorderId also comes from the arguments and is forwarded to the success page, while the
     * payment request uses the id from the parsed entity.
     */
    private long bullionorderNo;
    private String bullionorderId;
    private ReserveOrderEntity mReserveEntity;
    /**
     * The available balance is read from the raw response rather than from the entity, and it is
     * only displayed.
     */
    private double mAvailableAmt;
    private MallPasswordDialog mPwdDialog;
    /**
     * The amount left after the bean deduction, never below zero. It is shown on the pay button
     * and passed to both the password dialog and the success page.
     */
    private double mRealPay;
    /**
     * The buy-back fee, which is non-zero only for locked-price orders.
     */
    private double mBackFee;
    /**
     * The gold bean balance. One hundred beans are worth one unit of currency, so 2500 beans give
     * 25.00.
     */
    private long mActPea;
    private CountDownHelper countDownHelper;
    /**
     * Cleared by a timeout or a successful payment and never set back, so once it is false the pay
     * button only shows the timeout warning.
     */
    private boolean canPay = true;
    /**
     * Set only after a successful payment, so any later onFinish skips the timeout warning and the
     * graying of buttons.
     */
    private boolean isPayed = false;
    /**
     * The bean balance converted to money (mActPea / 100). It is not capped by the order payment.
     */
    private double peaAmt;
    /**
     * The remaining milliseconds from the last tick, which is 0 before the first tick and after
     * finish. The password callback refuses to pay unless this is positive.
     */
    private long paytime;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_pea_order;
    }

    @Override
    protected void initViewOrData() {
        // Applies an immersive status bar to the host activity before the arguments are read.
        UltimateBar.newImmersionBuilder().build(mActivity).apply();
        Bundle bundle = getArguments();
        // Missing arguments leave bullionorderNo at 0 and bullionorderId null.
        if (bundle != null) {
            bullionorderNo = bundle.getLong("bullionorderNo");
            bullionorderId = bundle.getString("bullionorderId");
        }
        //5分钟支付倒计时
        countDownHelper = new CountDownHelper(5 * 60 * 1000, 1000, this);
        // The countdown runs in one-second steps, and its callbacks drive both the displayed clock
        // and the payment cutoff.
        countDownHelper.start();
        // Recomputes the deduction and the payable amount on each toggle. It reads mReserveEntity,
        // so it relies on the detail response having already arrived.
        chbPea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    peaPayFlag = 1;
                    // Example: a payment of 100.00 with 2500 beans gives 25.00, so the deduction
                    // is 25.00 and mRealPay is 75.00. With 20000 beans the 200.00 value is capped,
                    // so the deduction is 100.00 and mRealPay is 0.
                    double gBeansValue = mActPea * 1.0 / 100;
                    tvPeaDesc.setText("共" + mActPea + "金豆，可用" + mActPea + "金豆，抵扣￥" + StringUtil.getDecimalFormatAmt(Math.min(gBeansValue, mReserveEntity.getBullionorder().getBullionorderOrderPayment())));
                        mRealPay = Math.max(0, mReserveEntity.getBullionorder().getBullionorderOrderPayment() - gBeansValue);
                        tvPeaDeduction.setText("￥"+StringUtil.getDecimalFormatAmt(Math.min(mReserveEntity.getBullionorder().getBullionorderOrderPayment(), gBeansValue)));

                } else {
                    peaPayFlag = 0;
                    tvPeaDesc.setText("共" + mActPea + "金豆，可用" + mActPea + "金豆");
                    // Without beans, the whole order payment is due.
                    mRealPay = mReserveEntity.getBullionorder().getBullionorderOrderPayment();
                    tvPeaDeduction.setText("￥0.00");
                }
                // Both amount labels are refreshed whichever branch ran.
                tvAmt.setText("共需：" + StringUtil.getDecimalFormatAmt(mRealPay) + "元");
                tvPay.setText("支付 ￥" + StringUtil.getDecimalFormatAmt(mRealPay));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when payment is already closed, by timeout or by success, does returning here call
        // the helper's onFinish again.
        if (!canPay) {
            countDownHelper.onFinish();
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The detail endpoint is posted with the order number; if the arguments were missing, the
        // 0 default is what gets sent.
        Map<String, String> map = NetManager.getParameters("/mall/bullion/order/bullionOrderDetail.do", NetManager.METHOD.POST);
        map.put("bullionorderNo", String.valueOf(bullionorderNo));
        return map;
    }

    /**
     * One handler serves all seven clickable ids, and the binder routes each of them through a
     * debouncing listener.
     */
    @OnClick({R.id.imgBack, R.id.recharge, R.id.tvPay, R.id.checkBox, R.id.tvProtocolService, R.id.tvBuyBack, R.id.tvProtocolBack})
    void click(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                mActivity.finish();
                break;
            case R.id.recharge://充值
                // The recharge page opens only when verifyBankCardInfo passes.
                if (User.verifyBankCardInfo(mActivity))
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                break;
            case R.id.tvBuyBack://回购费用
                showBuyBackDialog();
                break;
            case R.id.tvPay://支付
                // The agreement box is checked before the time window, so an unchecked box shows
                // the agreement warning even after a timeout.
                if (!checkBox.isChecked()) {
                    ToastWidget.getInstance().warning("请先阅读并同意相关协议");
                    break;
                }
                if (canPay) {
                    // A new dialog showing the amount to pay is built on every press. mPwdDialog
                    // keeps the latest one so the success path and onFinish can reach it.
                    mPwdDialog = new MallPasswordDialog(mActivity, StringUtil.getDecimalFormatAmt(mRealPay), new MallPasswordDialog.Callback() {
                        @Override
                        public void call(String tradePwd) {//交易密码输入完成，点击确定
                            if (TextUtils.isEmpty(tradePwd)) {
                                ToastWidget.getInstance().warning("请输入交易密码");
                                return;
                            }
                            Logger.e(mReserveEntity.getBullionorder().getBullionorderId());
                            //倒计时结束后不再发起支付
                            if (paytime > 0) {
                                // canPay was tested when the dialog opened; this second test on
                                // paytime catches a timeout that happens while the password is
                                // being typed. Coupons are always requested, and the bean choice
                                // follows peaPayFlag.
                                OkHttpUtils.post().url(NetManager.getServerRoot() + "/mall/bullion/order/payBullionsOrder.do")
                                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                        .addParams("bullionorderId", mReserveEntity.getBullionorder().getBullionorderId())
                                        .addParams("tradePwd", CyptoUtils.encode(tradePwd))
                                        .addParams("useCoupons", String.valueOf(1))
                                        .addParams("useGoldBeans", String.valueOf(peaPayFlag))
                                        .build()
                                        .execute(new JSONCallBack() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Logger.e(e.getMessage());
                                            }

                                            @Override
                                            public void onResponse(JSONObject response, int id) {
                                                Logger.e(response.toString());
                                                // A code of "000000" marks success. Any other code
                                                // shows the server's description and leaves the
                                                // dialog open for another try.
                                                if ("000000".equals(response.optString("code"))) {
                                                    ToastWidget.getInstance().success("购买成功！请到我的预定查看详情");

                                                    // isPayed stops any later onFinish, such as the one
                                                    // onResume triggers, from showing the timeout
                                                    // warning for a paid order.
                                                    canPay = false;
                                                    isPayed = true;
                                                    mPwdDialog.dismiss();
                                                    countDownHelper.cancel();

                                                    Bundle bundle = new Bundle();
                                                    bundle.putBoolean("ignore_translucent_status", false);
                                                    bundle.putString("bullionorderId", bullionorderId);
                                                    bundle.putDouble("balancePay", mRealPay);
                                                    // peaPay reports the deduction that was actually
                                                    // applied: peaAmt capped at the order payment, so
                                                    // 250.00 of beans on a 100.00 order reports 100.00.
                                                    if (peaPayFlag == 0) {//未使用金豆抵扣
                                                        bundle.putString("peaPay", "0.00");
                                                    } else {
                                                        bundle.putString("peaPay", StringUtil.getDecimalFormatAmt(Math.min(mReserveEntity.getBullionorder().getBullionorderOrderPayment(), peaAmt)));
                                                    }
                                                    CommonActivity.start(mActivity, BuyGoldSuccessFragment.class, bundle);
                                                } else {
                                                    ToastWidget.getInstance().warning(response.optString("description"));
                                                }
                                            }
                                        });
                            } else {
                                ToastWidget.getInstance().warning("订单支付超时，请重新下单");
                            }

                        }
                    });
                    mPwdDialog.show();
                } else {
                    ToastWidget.getInstance().warning("订单支付超时，请重新下单");
                }
                break;
            case R.id.tvProtocolBack://回购协议
                // Opens the first repurchase agreement entry only when the list exists, is not
                // empty and has content; otherwise the tap does nothing.
                if(mReserveEntity.getRepurchaseAgreement() != null && mReserveEntity.getRepurchaseAgreement().size()>0 && mReserveEntity.getRepurchaseAgreement().get(0).content != null){
                    WebFragment.start(mActivity, "紫金钱包用户服务协议", null, mReserveEntity.getRepurchaseAgreement().get(0).content);
                }
                break;
            case R.id.tvProtocolService://用户协议
                if(mReserveEntity.getUserProtocol() != null && mReserveEntity.getUserProtocol().size()>0 && mReserveEntity.getUserProtocol().get(0).content != null){
                    WebFragment.start(mActivity, "紫金钱包用户服务协议", null, mReserveEntity.getUserProtocol().get(0).content);
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject jsonObject) {
        super.onNetSuccess(requestCall, jsonObject);
        // The balance is read straight from data.userFunds.available in the raw JSON, before that
        // same data object is parsed into the entity.
        mAvailableAmt = jsonObject.optJSONObject("data").optJSONObject("userFunds").optDouble("available");
        // The entity is stored for the checkbox listener, the click handler and the buy-back
        // dialog, all of which read it later.
        mReserveEntity = JSON.parseObject(jsonObject.optString("data"), ReserveOrderEntity.class);

        ImageManager.getInstance().displayImage(mReserveEntity.getTbBullion().getBullionThumbnail(), imgIcon, ImageManager.getNewsHeadOptions());

        //动态修改文字
        boolean lockedPrice = mReserveEntity.getBullionorder().getBullionorderType() == 1;
        tvDesc.setText(mReserveEntity.getTbBullion().getBullionName() + (lockedPrice ? "锁定金价(稳健型)" : "锁定金重(浮动型)") + mReserveEntity.getBullionorder().getBullionorderDeadline() + "天\n预定克重：" + mReserveEntity.getBullionorder().getBullionorderWeight() + "g (订单金价" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderOrderGoldprice()) + "元/克)");
        tvTypeLabel.setText(lockedPrice ? "锁定金价(稳健型)" : "锁定金重(浮动型)");
        tvCount.setText("×" + mReserveEntity.getBullionorder().getBullionorderNum());
        // The line total at the current gold price: for example, 400.00 per gram × 10 g × 2 pieces
        // gives 8000.00.
        tvSinglePrice.setText("￥ " + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderNowGoldprice() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));

        tvEndPea.setText("到期可获得金豆：" + mReserveEntity.getOrderDetails().getBullionorderExpiryGoldenEggs() + "个");
        // A null bean balance counts as zero beans.
        mActPea = mReserveEntity.getUserGoldBean().getGoldBeanBalance() == null ? 0 : mReserveEntity.getUserGoldBean().getGoldBeanBalance().longValue();
        peaAmt = mActPea * 1.0 / 100;


        if (mReserveEntity.getBullionorder().getBullionorderType() == 1) {//锁定金价稳健型---->需要手续费
            // Repurchase type 1 charges per piece and any other type charges per gram. With a
            // value of 2, a weight of 10 g and 3 pieces, the fee is 6 per piece or 60 per gram.
            if(1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()){//按件计费
                mBackFee = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderNum();
            }else{//按克计费
                mBackFee = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
            }
        } else {//锁定金重浮动型----->不需要手续费
            mBackFee = 0;
        }

        Logger.e(mBackFee + "***" + mReserveEntity.getBullionorder().getBullionorderOrderPayment());
        // Beans are applied by default, matching peaPayFlag's starting value of 1. This gives the
        // same mRealPay that the checkbox listener computes when the box is checked.
        mRealPay = Math.max(0, mReserveEntity.getBullionorder().getBullionorderOrderPayment() - peaAmt);
        tvPeaDesc.setText("共" + mActPea + "金豆，可用" + mActPea + "金豆，抵扣￥" + StringUtil.getDecimalFormatAmt(peaAmt));

        // Shows the order payment less the buy-back fee.
        tvSum.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderOrderPayment() - mBackFee));
        tvPeaDeduction.setText("￥" + StringUtil.getDecimalFormatAmt(Math.min(mReserveEntity.getBullionorder().getBullionorderOrderPayment(), peaAmt)));
        tvAvailable.setText("可用余额：" + StringUtil.getDecimalFormatAmt(mAvailableAmt) + "元");
        tvAmt.setText("共需：" + StringUtil.getDecimalFormatAmt(mRealPay) + "元");
        tvPay.setText("支付 ￥" + StringUtil.getDecimalFormatAmt(mRealPay));

        //判断是否显示回购费用
        if (lockedPrice) {
            // Locked-price orders show the fee. The other kind hides both the buy-back label and
            // the amount, since its fee is 0.
            tvFeeBuyBack.setText("￥" + StringUtil.getDecimalFormatAmt(mBackFee));
        } else {
            tvBuyBack.setVisibility(View.GONE);
            tvFeeBuyBack.setVisibility(View.GONE);
        }

    }

    //回购费用说明弹窗，第一次点击时创建
    private void showBuyBackDialog() {
        // The dialog is built once and reused, so its text reflects the entity as it was at the
        // first show. Repurchase type 1 shows a plain amount, and any other type shows an amount
        // per gram.
        if (mBuyBackDialog == null) {
            mBuyBackDialog = new Dialog(mActivity, R.style.netLoadingDialog);
            mBuyBackDialog.setContentView(R.layout.dialog_detail);
            TextView tvTitle = (TextView) mBuyBackDialog.findViewById(R.id.tvTitle);
            TextView btnOk = (TextView) mBuyBackDialog.findViewById(R.id.btnOk);
            TextView tvContent = (TextView) mBuyBackDialog.findViewById(R.id.tvContent);

            tvTitle.setText("回购费用说明");
            if(mReserveEntity.getTbBullion().getBullionRepurchaseType() == 1){
                tvContent.setText("金条回购费用：" + mReserveEntity.getTbBullion().getBullionRepurchaseValue() + "元（超低回购费）");
            }else{
                tvContent.setText("金条回购费用：" + mReserveEntity.getTbBullion().getBullionRepurchaseValue() + "元/克（超低回购费）");
            }

            btnOk.setText("我知道了");
            // The close icon is hidden, which leaves the button as the in-dialog way to dismiss
            // it.
            mBuyBackDialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBuyBackDialog.dismiss();
                }
            });
        }
        mBuyBackDialog.show();
    }

    @Override
    public void onTick(long leftTimeInMillis) {
        // tvTime is null once the binder's unbind has run, so late ticks are ignored and paytime
        // stops updating.
        if (tvTime != null) {
            paytime = leftTimeInMillis;
            // Seconds below ten are padded with a zero. Minutes always get a leading 0, which fits
            // a count of at most five minutes. Example: 185000 ms gives 3 minutes and 5 seconds,
            // shown as 03:05.
            if ((leftTimeInMillis / 1000) % 60 < 10) {
                tvTime.setText("剩余支付时间 0" + leftTimeInMillis / 60000 + ":0" + (leftTimeInMillis / 1000) % 60);
            } else {
                tvTime.setText("剩余支付时间 0" + leftTimeInMillis / 60000 + ":" + (leftTimeInMillis / 1000) % 60);
            }
        }
    }

    @Override
    public void onFinish() {
        if (tvTime != null) {
            // Setting paytime to zero makes any open password dialog refuse to pay.
            paytime = 0;
            tvTime.setText("剩余支付时间 00:00");
            if (!isPayed) {
                ToastWidget.getInstance().warning("订单已超时，请重新下单");
                // Grays the pay button and, if a password dialog exists, its confirm button. With
                // canPay false, later pay taps only show the warning.
                tvPay.setBackgroundResource(R.drawable.shape_gray_radius_50);
                canPay = false;
                if (mPwdDialog != null)
                    mPwdDialog.findViewById(R.id.bt_confirm).setBackgroundResource(R.drawable.shape_gray_radius_20);

            }
            // This runs whether or not the order was paid, jumping to the reservation page of the
            // main activity as a single task.
            Bundle bundle = new Bundle();
            bundle.putInt("target", MainActivity.PAGE_RESERVE);
            IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
        }
    }
}
