/*
 * Screen for buying gold ore by weight, paid either through WeChat Pay or from the wallet balance.
 * onNetSuccess handles the reply tagged init by storing the ore price and the weight list,
 * building the grid adapter from them, and then requesting the user's funds. The adapter's
 * calculate callback turns the selected weight times the price into mPayAmt. The confirm button
 * then sends either a WeChat order request or, after identity, balance and password checks, a
 * wallet recharge request. That later reply is told apart by mPayStyle, which the two checkboxes
 * keep at 0 for WeChat and 1 for wallet.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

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

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.GoldOreChargeAdapter;
import com.allario.zijinqianbao.entity.ChargeOreEntity;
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

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoldOreChargeFragment extends HP_Fragment {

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

    private GoldOreChargeAdapter mAdapter;
    private List<ChargeOreEntity> mList;

    /**
     * Custom-weight dialog. It is created on the first showInputDialog call and reused afterwards
     * with fresh content.
     */
    private Dialog mDialog;
    /**
     * Boxed weight in grams shared by two paths. The custom-weight text watcher writes it as the
     * user types. The wallet path of the confirm button overwrites it with the selected tile's
     * weight before the password callback sends it as amount.
     */
    private Integer mWeight;
    private int mGoldOre;
    private String mGoldOrePrice;
    private double mGoldpowder;
    /**
     * Usable balance from the funds reply. The wallet path refuses to pay when this is below
     * mPayAmt.
     */
    private double mAvailable;
    /**
     * Pay amount as formatted text, set by the adapter's calculate callback. It stays null until
     * that callback has run.
     */
    private String mPayAmt;
    private MallPasswordDialog mPwdDialog;

    /**
     * 0 means WeChat Pay and 1 means wallet. It starts at 0 to match the initially checked WeChat
     * box. It also decides how onNetSuccess treats a reply that is neither init nor append.
     */
    private int mPayStyle;

    private IWXAPI msgApi;
    private PayReq req;
    private StringBuffer sb;

    /**
     * Order fields copied from the WeChat order reply and handed to genPayReq.
     */
    private String app_id;
    private String mch_id;
    private String nonce_str;
    private String package_;
    private String prepay_id;
    private String sign;
    private String timestamp;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_ore_charge;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "矿石充值");

        req = new PayReq();
        sb = new StringBuffer();
        // The app id given here only creates the API object. sendPayReq registers the id received
        // in the order reply before sending.
        msgApi = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID_PLACEHOLDER");

        // goldOre is the user's current ore amount, shown in grams. Without arguments the label
        // keeps its layout text and mGoldOre stays 0.
        if (getArguments() != null){
            mGoldOre = getArguments().getInt("goldOre");
            tvMineGoldDust.setText(mGoldOre + "g");
        }

        // WeChat starts checked so that it agrees with mPayStyle's default of 0.
        cbWechatPay.setChecked(true);
        cbWalletPay.setChecked(false);
        cbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Only checking a box acts; unchecking either box leaves mPayStyle as it was. That
                // is why the confirm handler checks the matching box again before paying.
                if (isCheck){
                    mPayStyle = 0;
                    cbWalletPay.setChecked(false);
                }
            }
        });

        cbWalletPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck){
                    if (cbWechatPay.isChecked()){
                        cbWechatPay.setChecked(false);
                    }
                    mPayStyle = 1;
                }
            }
        });

        tvAmtNotEnough.setVisibility(View.GONE);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: a tile is selected, that tile is not the placeholder
                // with weight -1, then the chosen method's own checks. Each failure shows a
                // warning and stops.
                if (mAdapter != null && mAdapter.getSelectItem() != -1){
                    Logger.e(mAdapter.getData().get(mAdapter.getSelectItem()) + "");
                    if (mAdapter.getData().get(mAdapter.getSelectItem()).getRechargeGramWeight() != -1){
                        if (mPayStyle == 1){
                            if(!cbWalletPay.isChecked()){
                                ToastWidget.getInstance().warning("请选择一种支付方式");
                                return;
                            }
                            //是否验证了身份信息，未验证则跳转去验证
                            if (!User.isAuthen()) {
                                User.verifyAuthenInfo(mActivity);
                                return;
                            }
                            //可用余额不足时提示用户
                            if (mAvailable < Double.valueOf(mPayAmt)) {
                                ToastWidget.getInstance().warning("可用余额不足");
                                return;
                            }
                            // Captured here because the password callback runs later and reads
                            // mWeight, not the tile.
                            mWeight = mAdapter.getData().get(mAdapter.getSelectItem()).getRechargeGramWeight();
                            Logger.e(mWeight + "");
                            mPwdDialog = new MallPasswordDialog(mActivity, mPayAmt, new MallPasswordDialog.Callback() {
                                @Override
                                public void call(String payPassword) {
                                    if (TextUtils.isEmpty(payPassword)){
                                        ToastWidget.getInstance().warning("请输入交易密码");
                                    }else {
                                        Map<String,String> goldOreParams = NetManager.getParameters("goldOre/redEnvelopes/recharge.do", NetManager.METHOD.POST);
                                        // The password goes through CyptoUtils.encode before
                                        // entering the request. amount is the weight in grams, not
                                        // the money amount.
                                        goldOreParams.put("tradePwd", CyptoUtils.encode(payPassword));
                                        goldOreParams.put("amount", mWeight + "");
                                        requestShowDialog(goldOreParams);
                                    }
                                }
                            });
                            mPwdDialog.show();
                        }else if (mPayStyle == 0){
                            if (cbWechatPay.isChecked()){
                                Map<String, String> stringMap = NetManager.getParameters("wechat/pay/goldOreOrder.do", NetManager.METHOD.POST);
                                // The WeChat order sends the tile's gram weight as rechargeAmount.
                                // Its reply lands in the mPayStyle 0 branch of onNetSuccess, which
                                // starts the WeChat payment.
                                stringMap.put("rechargeAmount",mAdapter.getData().get(mAdapter.getSelectItem()).getRechargeGramWeight() + "");
                                requestShowDialog(stringMap);
                            }else {
                                ToastWidget.getInstance().warning("请选择一种支付方式");
                            }
                        }
                    }else {
                        ToastWidget.getInstance().warning("请选择充值克重");
                    }
                }else {
                    ToastWidget.getInstance().warning("请选择充值金额");
                }
            }
        });
    }

    /**
     * Builds the weight grid from mList, which must already hold the server list. It passes
     * mGoldOrePrice as it stands at this moment, so the price has to be stored first; onNetSuccess
     * does both in that order.
     */
    private void initGridView(){
        // Appends a placeholder tile with id -1 and recharge weight -1 after the server entries.
        // The confirm handler treats weight -1 as no weight chosen.
        ChargeOreEntity entity = new ChargeOreEntity();
        entity.setId(-1);
        entity.setGivingGramWeight(0);
        entity.setRechargeGramWeight(-1);
        mList.add(entity);
        gridView.setHorizontalSpacing(PhoneUtils.dp2Px(5));
        gridView.setVerticalSpacing(PhoneUtils.dp2Px(10));
        gridView.setAdapter(mAdapter = new GoldOreChargeAdapter(mActivity, mList, mGoldOrePrice, R.layout.item_charge_gold_ore));
        mAdapter.setCustomNumberListener(new GoldOreChargeAdapter.CustomNumberListener() {
            @Override
            public void customnumber() {
                showInputDialog();
            }
        });
        mAdapter.setCalculateListener(new GoldOreChargeAdapter.CalculateListener() {
            @Override
            public void calculate() {
                if (mAdapter.getSelectItem() != -1 && !TextUtils.isEmpty(mGoldOrePrice)){
                    // Example: a weight of 10 with price "3.5" gives 35.0, which
                    // StringUtil.getDecimalFormatAmtUp turns into the text stored in mPayAmt and
                    // shown in tvPayNumber. Nothing is computed without a selection or a price.
                    mPayAmt = StringUtil.getDecimalFormatAmtUp(mAdapter.getData().get(mAdapter.getSelectItem()).getRechargeGramWeight() * Double.valueOf(mGoldOrePrice));
                    Logger.e(mAdapter.getData().get(mAdapter.getSelectItem()) + "***" + mGoldOrePrice + "===" + mPayAmt);
                    tvPayNumber.setText("支付金额:" + mPayAmt);
                }
            }
        });
    }

    /**
     * 自定义数量
     */
    private void showInputDialog() {
        // The layout is inflated anew on each call and then set as the dialog content. So each
        // opening gets fresh views and listeners.
        final View rootView = LayoutInflater.from(mActivity).inflate(R.layout.costom_number_dialog, null);
        // On later calls the existing dialog is shown first, with its old content, until
        // setContentView below replaces it.
        if (mDialog == null) {
            mDialog = new Dialog(mActivity, R.style.netLoadingDialog);// 创建自定义样式dialog
        } else {
            mDialog.show();
        }
        TextView title = (TextView) rootView.findViewById(R.id.tvDialogTitle);
        title.setText("其他面值");
        View close = rootView.findViewById(R.id.tvClose);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        final EditText edtNumber = (EditText) rootView.findViewById(R.id.edtNumber);
        edtNumber.setHint("请输入矿石克重");
        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field leaves mWeight unchanged. "0" sets it to 0 so that the confirm
                // button rejects it.
                if (editable.toString().length() > 0){
                    if (!"0".equals(editable.toString())){
                        Logger.e(editable.toString());
                        mWeight = Integer.valueOf(editable.toString());
                    }else {
                        mWeight = 0;
                    }
                }
            }
        });
        View btnConfirm = rootView.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Accepts only non-empty input with a non-zero weight. notifyData hands the weight
                // to the adapter.
                if (!TextUtils.isEmpty(edtNumber.getText().toString()) && mWeight != 0){
                    if (mAdapter != null){
                        Logger.e(mWeight + "");
                        mAdapter.notifyData(mWeight);
                    }
                    mDialog.dismiss();
                }else {
                    ToastWidget.getInstance().warning("请输入正确的克重");
                }
            }
        });
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度设为屏幕宽
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("goldOre/redEnvelopes/getGoldOreRechargeBaseConfig.do");
    }

    /**
     * Replies are told apart by request tag first, then by mPayStyle. init carries the price and
     * the list, append carries the funds, and any other reply belongs to the payment just sent,
     * judged by mPayStyle at the time it arrives.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        Object tag = requestCall.getRequest().tag();
        if ("init".equals(tag)){
            JSONObject object = response.optJSONObject("data");
            // The price is stored before the list is parsed because initGridView passes it to the
            // adapter.
            if (object.has("goldorePrice")){
                tvGoldPrice.setText("当前矿石购买价：" + object.optString("goldorePrice") + "元/克");
                mGoldOrePrice = object.optString("goldorePrice");
            }
            if (object.has("list")){
                mList = JSON.parseArray(object.optString("list"), ChargeOreEntity.class);
                initGridView();
            }
            // Funds are requested only after the config reply, so mAvailable and tvAvailable are
            // filled after the grid exists.
            Map<String, String> params = NetManager.getParameters("user/getTUserFunds.do");
            requestForAppend(params);
        }else if ("append".equals(tag)){
            JSONObject object = response.optJSONObject("data");
            mAvailable = object.optDouble("available");
            tvAvailable.setText("账户余额（可用" +  StringUtil.getDecimalFormatAmt(object.optDouble("available")) + "）");
        }else if (mPayStyle == 0){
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
        }else if (mPayStyle == 1){
            EventBus.getDefault().post(new PaySuccessEvent());
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
        ToastWidget.getInstance().warning(response.optString("description"));
    }

    /**
     * Copies the order fields into the single PayReq created in initViewOrData. packageValue is
     * the fixed text Sign=WXPay; the other values come straight from the order reply.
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

    /**
     * Registers the app id from the order reply with the WeChat API, then hands it the request.
     */
    private void sendPayReq() {
        msgApi.registerApp(app_id);
        msgApi.sendReq(req);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
