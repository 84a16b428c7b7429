/*
 * Lets the user buy gold by weight, paid either through WeChat or from the wallet balance. The
 * gold price and current holding arrive as fragment arguments, and the base request loads the
 * wallet's available funds. The grid of weights, plus an optional custom-weight dialog, determines
 * the grams and the payment amount. The confirm button checks the selection and payment choice,
 * then sends either a WeChat order request or, after a trade-password dialog, a wallet recharge
 * request. onNetSuccess tells replies apart by the "init" tag and by mPayStyle: a WeChat reply
 * becomes a PayReq sent to the WeChat app, while a wallet reply posts PaySuccessEvent and leaves
 * the screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.gold;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.GoldPowderChargeAdapter;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.GridViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * name:黄金充值
 */
public class GoldRechargeFragment extends HP_Fragment {

    @Bind(R.id.tvMineGoldDust)
    TextView tvMineGoldDust;
    @Bind(R.id.tvGoldPrice)
    TextView tvGoldPrice;
    @Bind(R.id.gridView)
    GridViewForScrollView gridView;
    @Bind(R.id.rela1)
    ImageView rela1;
    @Bind(R.id.cbWechatPay)
    CheckBox cbWechatPay;
    @Bind(R.id.rlWeChatPay)
    RelativeLayout rlWeChatPay;
    @Bind(R.id.tvAvailable)
    TextView tvAvailable;
    @Bind(R.id.tvAmtNotEnough)
    TextView tvAmtNotEnough;
    @Bind(R.id.cbWalletPay)
    CheckBox cbWalletPay;
    @Bind(R.id.rlWalletPay)
    RelativeLayout rlWalletPay;
    @Bind(R.id.tvPayNumber)
    TextView tvPayNumber;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Adapter over mList; its selected index, and the weight at that index, drive both the payment
     * amount and the request bodies.
     */
    private GoldPowderChargeAdapter mAdapter;
    private ArrayList<Double> mList;
    /**
     * Reused PayReq, filled from the WeChat order reply in genPayReq.
     */
    private PayReq req;
    private StringBuffer sb;
    private IWXAPI msgApi;

    /**
     * These fields hold the signed WeChat order values from the last order reply; genPayReq and
     * sendPayReq read them.
     */
    private String prepay_id;
    private String app_id;
    private String timestamp;
    private String nonce_str;
    private String mch_id;
    private String sign;
    private String package_;
    private String goldPrice;
    private String mGoldprice;
    /**
     * Wallet funds from the "init" reply. It stays 0.0 until that reply arrives, so any wallet
     * payment is refused as insufficient before then.
     */
    private double mAvailable;
    /**
     * Formatted price of the selected weight, set only by the calculate listener; the wallet
     * balance check parses it back to a number.
     */
    private String mPayAmt;
    private MallPasswordDialog mPwdDialog;
    /**
     * Grams to buy. The custom-weight dialog writes it, and it is overwritten with the selected
     * grid weight just before a wallet payment.
     */
    private Double mWeight;

    private String mTotalGold;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_recharge;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "黄金充值");
        // Both arguments are read as strings; goldPrice must parse as a number because the
        // calculate listener applies Double.valueOf to it.
        mGoldprice = getArguments().getString("goldPrice");

        tvGoldPrice.setText("当前黄金购买价：" + mGoldprice + "元/克");
        mTotalGold = getArguments().getString("mTotalGold");
        req = new PayReq();
        sb = new StringBuffer();
        msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        tvMineGoldDust.setText(mTotalGold + "g");

        // WeChat starts checked and mPayStyle defaults to 0, so the two agree before any tap.
        cbWechatPay.setChecked(true);
        cbWalletPay.setChecked(false);

        // Both listeners act only on checking: checking one box sets mPayStyle and unchecks the
        // other. Unchecking a box by hand leaves mPayStyle unchanged and neither box checked,
        // which is why confirm tests the box as well as mPayStyle.
        cbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPayStyle = 0;
                    cbWalletPay.setChecked(false);
                }
            }
        });

        cbWalletPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (cbWechatPay.isChecked()) {
                        cbWechatPay.setChecked(false);
                    }
                    mPayStyle = 1;
                }
            }
        });


        tvAmtNotEnough.setVisibility(View.GONE);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a selection exists, it is not the -1 entry, the box
                // matching mPayStyle is checked, and then the rules for that payment method apply.
                if (mAdapter != null && mAdapter.getSelectItem() != -1) {//选中面值了

                    Logger.e(String.valueOf(mAdapter.getData().get(mAdapter.getSelectItem())));
                    // A weight of -1 is the sentinel entry added last in initGridView, not a real
                    // amount.
                    if (mAdapter.getData().get(mAdapter.getSelectItem()) == -1) {
                        ToastWidget.getInstance().warning("请选择面值");
                    } else {
                        if (mPayStyle == 1) {
                            if (cbWalletPay.isChecked()) {
                                // Wallet payment needs an authenticated user; otherwise
                                // User.verifyAuthenInfo is called and nothing is paid.
                                if (!User.isAuthen()) {
                                    User.verifyAuthenInfo(mActivity);
                                } else {
                                    // Compares raw available funds with the parsed payment amount;
                                    // for example, 1500.00 available against a payment of 1502.5
                                    // is refused.
                                    if (mAvailable < Double.valueOf(mPayAmt)) {
                                        ToastWidget.getInstance().warning("可用余额不足");
                                    } else {
                                        mWeight = mAdapter.getData().get(mAdapter.getSelectItem());
                                        Logger.e(String.valueOf(mWeight));

                                        // The dialog is given mPayAmt and returns the typed
                                        // password. The request runs only for a non-empty
                                        // password, which CyptoUtils encodes before sending, and
                                        // "amount" carries the weight in grams, not the money
                                        // amount.
                                        mPwdDialog = new MallPasswordDialog(mActivity, mPayAmt, new MallPasswordDialog.Callback() {
                                            @Override
                                            public void call(String code) {
                                                if (TextUtils.isEmpty(code)) {
                                                    ToastWidget.getInstance().warning("请输入交易密码");
                                                } else {
                                                    Map<String, String> params = NetManager.getParameters("gold/recharge.do", NetManager.METHOD.POST);
                                                    params.put("tradePwd", CyptoUtils.encode(code));
                                                    params.put("amount", String.valueOf(mWeight));
                                                    requestShowDialog(params);
                                                }
                                            }
                                        });
                                        mPwdDialog.show();
                                    }
                                }
                            } else {
                                ToastWidget.getInstance().warning("请选择一种支付方式");
                            }
                        } else if (mPayStyle == 0) {
                            if (cbWechatPay.isChecked()) {
                                Map<String, String> params = NetManager.getParameters("wechat/pay/goldOrder.do", NetManager.METHOD.POST);
                                // WeChat orders send the selected weight read straight from the
                                // adapter, not mWeight.
                                params.put("rechargeAmount", String.valueOf(mAdapter.getData().get(mAdapter.getSelectItem())));
                                requestShowDialog(params);
                            } else {
                                ToastWidget.getInstance().warning("请选择一种支付方式");
                            }
                        }
                    }
                } else {
                    ToastWidget.getInstance().warning("请选择充值金额");
                }
            }
        });


        initGridView();
    }

    /**
     * 0是微信支付，1是钱包余额支付
     */
    private int mPayStyle;

    /**
     * Sets up five preset weights in grams plus a trailing -1.00 sentinel. The adapter's
     * custom-number callback opens showInputDialog, and its calculate callback prices the current
     * selection.
     */
    private void initGridView() {
        mList = new ArrayList<>();
        mList.add(50.00);
        mList.add(20.00);
        mList.add(10.00);
        mList.add(5.00);
        mList.add(1.00);
        mList.add(-1.00);


        gridView.setHorizontalSpacing(PhoneUtils.dp2Px(15));
        gridView.setVerticalSpacing(PhoneUtils.dp2Px(15));
        mAdapter = new GoldPowderChargeAdapter(mActivity, mList, R.layout.item_charge_gold_powder);
        gridView.setAdapter(mAdapter);
        mAdapter.setCustomNumberListener(new GoldPowderChargeAdapter.CustomNumberListener() {
            @Override
            public void customnumber() {
                showInputDialog();
            }
        });
        mAdapter.setCalculateListener(new GoldPowderChargeAdapter.CalculateListener() {
            @Override
            public void calculate() {
                if (mAdapter.getSelectItem() != -1) {
                    // Payment equals grams times the price per gram; for example, 5 × 300.5 =
                    // 1502.5, which is then formatted by getDecimalFormatAmtUp.
                    mPayAmt = StringUtil.getDecimalFormatAmtUp(mAdapter.getData().get(mAdapter.getSelectItem()) * Double.valueOf(mGoldprice));
                    Logger.e(mAdapter.getData().get(mAdapter.getSelectItem()) + "***" + mGoldprice + "===" + mPayAmt);
                    tvPayNumber.setText("支付金额:" + mPayAmt);
                }
            }
        });
    }

    private Dialog mDialog;
    private double mGoldpowder;

    /**
     * Builds the custom-weight dialog. A fresh view is inflated on every call and set as the
     * content, while the Dialog object itself is created once and reused.
     */
    private void showInputDialog() {
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.costom_number_dialog, null);
        if (mDialog == null) {
            mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            mDialog.show();
        }

        View close = view.findViewById(R.id.tvClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        final EditText edtNumber = (EditText) view.findViewById(R.id.edtNumber);

        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps decimals at four: "1.23456" has five digits after the point at index 1, so
                // it becomes "1.2345". Each setText re-enters this watcher with the corrected
                // text.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 5);
                    edtNumber.setText(s);
                    edtNumber.setSelection(s.length());
                }

                // A lone "." is turned into "0.".
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    edtNumber.setText(s);
                    edtNumber.setSelection(s.length());
                }

                // A leading zero not followed by "." is cut back to "0", so "05" becomes "0".
                // Otherwise, text of ten or more characters is cut to nine.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    edtNumber.setText(s.subSequence(0, 1));
                    edtNumber.setSelection(1);
                } else {
                    if (s.toString().length() >= 10) {
                        s = s.toString().subSequence(0, 9);
                        edtNumber.setText(s);
                        edtNumber.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the text into mWeight, and empty text leaves mWeight as it was. With five
                // decimals the last digit is dropped before parsing, and "0." or "." count as
                // zero.
                if (s.toString().length() > 0) {
                    if (s.toString().indexOf(".") != -1) {
                        if ((s.toString().length() - 1 - s.toString().indexOf(".")) == 5) {
                            String s4 = s.toString().substring(0, s.toString().length() - 1);
                            Logger.e(s4);
                            mWeight = Double.valueOf(s4);
                        } else {
                            if (!s.toString().equals("0.") && !s.toString().equals(".")) {
                                mWeight = Double.valueOf(s.toString());
                            } else {
                                mWeight = 0.00;
                            }
                        }
                    } else {
                        mWeight = Double.valueOf(s.toString());
                    }
                }
            }
        });

        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty, non-zero weight is handed to the adapter through notifyData
                // and closes the dialog; anything else keeps the dialog open.
                if (!TextUtils.isEmpty(edtNumber.getText().toString()) && mWeight != 0) {
                    if (mAdapter != null) {
                        Logger.e(String.valueOf(mWeight));
                        mAdapter.notifyData(mWeight);
                    }
                    mDialog.dismiss();
                }
            }
        });

        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the dialog width to the screen width and centres it vertically.
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        // Shows the dialog unless the reuse branch above has already shown it.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Loads the user's funds; the code expects the reply with the "init" tag, which sets
        // mAvailable and tvAvailable.
        return NetManager.getParameters("user/getTUserFunds.do");
    }

    @Override
    public void onNetSuccess(RequestCall request, JSONObject response) {
        Logger.e(response.toString());
        Object obj = request.getRequest().tag();
        if ("init".equals(obj)) {
            Logger.e(response.toString());
            JSONObject jo = response.optJSONObject("data");
            mAvailable = jo.optDouble("available");
            tvAvailable.setText("账户余额（可用" + StringUtil.getDecimalFormatAmt(jo.optDouble("available")) + "）");
        } else if (mPayStyle == 0) {

            JSONObject jo = response.optJSONObject("data");
            app_id = jo.optString("appid");
            mch_id = jo.optString("partnerid");
            nonce_str = jo.optString("noncestr");
            package_ = jo.optString("package");
            prepay_id = jo.optString("prepayid");
            Logger.e(prepay_id);
            sign = jo.optString("sign");
            timestamp = jo.optString("timestamp");
            genPayReq();
        } else if (mPayStyle == 1) {
            // Announces the wallet payment so that listeners such as the gold balance screen
            // reload, then closes this screen.
            EventBus.getDefault().post(new PaySuccessEvent());
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onNetIllegal(RequestCall request, JSONObject response) {
        // For server-rejected replies, the server's "description" text is shown as a warning.
        super.onNetIllegal(request, response);
        ToastWidget.getInstance().warning(response.optString("description"));
    }

    private void genPayReq() {
        req.appId = app_id;
        req.partnerId = mch_id;
        req.prepayId = prepay_id;
        // packageValue is set to the fixed "Sign=WXPay" string used for WeChat app payments, not
        // to the reply's "package" value.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce_str;
        req.timeStamp = timestamp;
        req.sign = sign;
        sendPayReq();
    }

    private void sendPayReq() {
        // Registers the app id from the order reply with the API before sending, so the request
        // goes out under that id.
        msgApi.registerApp(app_id);
        msgApi.sendReq(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, clearing every bound view field once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
