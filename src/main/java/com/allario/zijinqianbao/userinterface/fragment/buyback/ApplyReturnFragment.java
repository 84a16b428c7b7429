/*
 * Shows the return-request screen for a recovery order, where the user enters an insured value and
 * pays the resulting fee by WeChat or by wallet. Fee settings arrive through onNetSuccess on the
 * request tagged init. The text watcher on tvInsure parses the entry into mPrice, and calculateFee
 * combines it with premiumFee and freightFee to fill the fee and total labels. The buy button
 * opens a bottom dialog with two choices. WeChat posts an order whose reply, again through
 * onNetSuccess, becomes a PayReq handed to the WeChat API, while wallet asks for a trade password
 * and posts the return directly.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ApplyReturnFragment extends BaseTransStatusFragment {
    @Bind(R.id.labelPrice)//回收价格标签
            TextView labelPrice;
    @Bind(R.id.tvTotalMoney)//共计
            TextView tvTotalMoney;
    @Bind(R.id.rowPrice)//运费
            LabelTextRow rowPrice;
    @Bind(R.id.labelGoldVariety)//回收品名
            TextView labelGoldVariety;
    @Bind(R.id.tvBuyBackServiceFee)//回收手续费
            TextView tvBuyBackServiceFee;
    @Bind(R.id.tvServiceFee)//退货手续费
            TextView tvServiceFee;
    @Bind(R.id.tvInsure)//输入保价费
            EditText tvInsure;
    @Bind(R.id.btBuyBack)//按钮
            Button btBuyBack;
    /**
     * Insured value parsed from tvInsure; it stays null until the user types something, so
     * calculateFee shows nothing before then.
     */
    private Double mPrice;//用户输入的价格
    private String recoveryorderId;
    /**
     * Service fee rate in percent and flat freight come from the config reply; mServiceFee is
     * derived from mPrice and premiumFee.
     */
    private Double premiumFee;
    private Double mServiceFee;
    private Double freightFee;
    /**
     * Payment request and WeChat API handle, created in initViewOrData and reused for every WeChat
     * payment.
     */
    private PayReq req;
    private IWXAPI msgApi;
    private StringBuffer sb;
    /**
     * These fields are copied from the WeChat order reply in onNetSuccess and read by genPayReq.
     */
    private String app_id;//appid
    private String mch_id;
    private String nonce_str;
    private String package_;
    private String prepay_id;
    private String sign;
    private String timestamp;
    private MallPasswordDialog mPwdDialog;
    private Dialog mPayDialog;
    private Double percentage;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_apply_return;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        req = new PayReq();
        sb = new StringBuffer();
        msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.label_apply_return
                , 0, 0, null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));
        // recoveryorderId stays null when the fragment is opened without that argument.
        if (getArguments() != null && getArguments().getString("recoveryorderId") != null) {
            recoveryorderId = getArguments().getString("recoveryorderId");
        }
        tvInsure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point: "1.234" has 3 digits after index 1, so
                // it is cut to "1.23" and the cursor is moved to the end. Calling setText here
                // runs this watcher again with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        tvInsure.setText(s);
                        tvInsure.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." so the value stays parseable and the cursor sits after
                // the point.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    tvInsure.setText(s);
                    tvInsure.setSelection(2);
                }
                // A leading zero may only be followed by a point: "05" is reset to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tvInsure.setText(s.subSequence(0, 1));
                        tvInsure.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves mPrice at its last value, so the fee labels keep showing the
                // previous amount.
                if (s.toString().length() > 0) {
                    Logger.e(s.toString().indexOf(".") + "");
                    if (s.toString().indexOf(".") != -1) {
                        // With exactly three decimals, as in "2.345", the last digit is dropped
                        // before parsing, giving 2.34; other entries are parsed as typed.
                        if (s.toString().length() - 1 - s.toString().indexOf(".") == 3) {
                            String str = s.toString().substring(0, s.toString().length() - 1);
                            Logger.e(str);
                            mPrice = Double.valueOf(str);
                        } else {
                            mPrice = Double.valueOf(s.toString());
                        }
                    } else {
                        mPrice = Double.valueOf(s.toString());
                    }
                    calculateFee();
                }
            }
        });
    }

    /**
     * Recomputes the fee only when both the rate and the insured value are known, which is why it
     * is called from both the text watcher and the config reply, whichever comes last. Example:
     * mPrice 200 and premiumFee 1.5 give mServiceFee 3.0, and with freightFee 10 the total shown
     * is the formatted 13.
     */
    private void calculateFee() {
        if (premiumFee != null && mPrice != null) {
            mServiceFee = mPrice * premiumFee / 100;
            tvServiceFee.setText(StringUtil.getDecimalFormatAmt(mServiceFee) + "元");
            if (freightFee != null) {
                tvTotalMoney.setText("￥" + StringUtil.getDecimalFormatAmt(mServiceFee + freightFee));
            } else {
                tvTotalMoney.setText("￥" + StringUtil.getDecimalFormatAmt(mServiceFee));
            }
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Parameters for the recovery config query.
        return NetManager.getParameters("/mall/buyBack/order/searchRecoveryConfig.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        // Replies are told apart by request tag: init carries the fee settings, and any other tag
        // is read as the WeChat order reply.
        if ("init".equals(requestCall.getRequest().tag())) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                // Both keys must be present; if either is missing, the labels and fees keep their
                // previous values.
                if (data.has("premiumFee") && data.has("freightFee")) {
                    premiumFee = data.optDouble("premiumFee");
                    freightFee = data.optDouble("freightFee");
                    rowPrice.setValue(StringUtil.getDecimalFormatAmt(freightFee) + "元");
                    tvBuyBackServiceFee.setText("按保价金额的" + premiumFee + "%收取");
                    calculateFee();
                }

            }

        } else {
            Logger.e(response.toString());

            // Copies the signed prepay fields the server returned and immediately starts the
            // WeChat payment with them.
            JSONObject object = response.optJSONObject("data");
            app_id = object.optString("appid");
            mch_id = object.optString("partnerid");
            nonce_str = object.optString("noncestr");
            package_ = object.optString("package");
            prepay_id = object.optString("prepayid");
            Logger.e(prepay_id);
            sign = object.optString("sign");
            timestamp = object.optString("timestamp");
            genPayReq();
        }
    }

    /**
     * Fills the reusable PayReq from the server's fields; the package value is the fixed
     * Sign=WXPay rather than the package_ field from the reply.
     */
    private void genPayReq() {
        req.appId = app_id;
        req.partnerId = mch_id;
        req.prepayId = prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce_str;
        req.timeStamp = timestamp;
        req.sign = sign;
        sendPayReq();
    }

    private void sendPayReq() {
        // The app is registered under the appid from the reply before the request is sent.
        msgApi.registerApp(app_id);
        msgApi.sendReq(req);
    }

    @OnClick({R.id.btBuyBack})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btBuyBack:
                // Only an empty entry is rejected here; the fee values may still be unloaded,
                // which the wallet path checks separately.
                if (tvInsure.getText().toString() == null || TextUtils.isEmpty(tvInsure.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入保价费");
                } else {
                    showChoosePayDialog();
                }
                break;
        }
    }

    /**
     * 显示支付方式的dialog
     */

    private void showChoosePayDialog() {
        // A fresh layout is inflated on every call and set as the content, so the listeners below
        // always belong to the views being shown. The Dialog itself is created once and reused.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.choose_pay_dialog, null);
        if (mPayDialog == null) {
            mPayDialog = new Dialog(mActivity,R.style.netLoadingDialog);
        } else {
            mPayDialog.show();
        }
        mPayDialog.setContentView(rootView);
        mPayDialog.setCancelable(true);
        mPayDialog.setCanceledOnTouchOutside(true);
        RelativeLayout rlWeChatPay = (RelativeLayout) rootView.findViewById(R.id.rlWeChatPay);
        RelativeLayout rlWalletPay = (RelativeLayout) rootView.findViewById(R.id.rlWalletPay);
        rlWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPrice is set by the text watcher, and the button opens this dialog only when
                // tvInsure has text.
                Logger.e(mPrice.toString());
                Map<String, String> mParams = NetManager.
                        getParameters("wechat/pay/commonWeChatOrder.do",
                                NetManager.METHOD.POST);
                mParams.put("id", recoveryorderId);
                // price carries the insured value the user typed, not the computed fee.
                mParams.put("payType", "returnGoods");
                mParams.put("price", mPrice.toString());
                requestShowDialog(mParams);
                mPayDialog.dismiss();
            }
        });
        rlWalletPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both amounts are needed for the total the password dialog shows, so payment
                // waits until the config reply has arrived and a value has been typed.
                if (mServiceFee == null || freightFee == null) {
                    ToastWidget.getInstance().warning("费用信息加载中，请稍后再试");
                    return;
                }
                if (mPwdDialog == null || !mPwdDialog.isShowing()) {
                    // The password dialog is built again whenever it is not showing, so the
                    // amount it shows follows the fees at that moment.
                    mPwdDialog = new MallPasswordDialog(mActivity, StringUtil.getDecimalFormatAmt(mServiceFee + freightFee), new MallPasswordDialog.Callback() {
                        @Override
                        public void call(String pwd) {
                            if (TextUtils.isEmpty(pwd)) {
                                ToastWidget.getInstance().warning("请输入交易密码");
                            } else {
                                // The return is posted directly with the token and device id
                                // headers; insured is the typed value, and the password is encoded
                                // with CyptoUtils before sending.
                                OkHttpUtils
                                        .post()
                                        .url(NetManager.getServerRoot() + "mall/buyBack/order/updateRecoveryOrder.do")
                                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                        .addParams("recoveryorderId", recoveryorderId)
                                        .addParams("operate", "RT")
                                        .addParams("insured", String.valueOf(mPrice))
                                        .addParams("tradePwd", CyptoUtils.encode(pwd))
                                        .build()
                                        .execute(new JSONCallBack() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                ToastWidget.getInstance().warning("网络异常，请稍后再试");
                                            }

                                            @Override
                                            public void onResponse(JSONObject response, int id) {
                                                // Code 000000 counts as success: both dialogs close
                                                // and MainActivity is brought up on its buy-back
                                                // page. Any other code shows the server description
                                                // and leaves the dialogs open for another try.
                                                if ("000000".equals(response.optString("code"))) {
                                                    ToastWidget.getInstance().success(response.optString("description"));
                                                    mPwdDialog.dismiss();
                                                    mPayDialog.dismiss();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("target", MainActivity.PAGE_BUY_BACK);
                                                    IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);

                                                } else {
                                                    ToastWidget.getInstance().warning(response.optString("description"));
                                                }

                                            }
                                        });

                            }
                        }
                    });

                }
                mPwdDialog.show();

            }
        });
        // Full screen width, wrapped height and bottom gravity make the choice dialog sit as a
        // sheet along the bottom edge.
        Window window = mPayDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);// 显示在底部
        if (!mPayDialog.isShowing())// 显示dialog
            mPayDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the generated binder, so the fragment keeps no references
        // to the destroyed view.
        ButterKnife.unbind(this);
    }

}
