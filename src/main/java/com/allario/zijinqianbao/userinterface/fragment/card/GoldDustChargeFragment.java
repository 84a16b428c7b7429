/*
 * Screen for buying gold dust by weight, paid either with WeChat or with the account balance. The
 * user picks a preset gram amount or a custom amount from a grid, and the price shown is that
 * weight times the per-gram price passed in the arguments. The base class's default request loads
 * the user's funds. Confirm then either sends a WeChat order request or, after a trade password
 * dialog, a balance recharge request. onNetSuccess tells the responses apart by the "init" tag and
 * then by mPayStyle. A WeChat response is turned into a PayReq sent through IWXAPI, and a balance
 * response posts PaySuccessEvent and leaves the screen.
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
 * 黄金充值
 */
public class GoldDustChargeFragment extends HP_Fragment {

    /**
     * View fields are filled by GoldDustChargeFragment$$ViewBinder and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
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
     * mGoldpowder is the user's current gold dust in grams, shown at the top. mGoldprice is the
     * per-gram price text, and the calculate listener parses it with Double.valueOf, so it has to
     * hold a number when a grid cell is picked.
     */
    private double mGoldpowder;
    private String mGoldprice;
    private ArrayList<Double> mList;
    private GoldPowderChargeAdapter mAdapter;
    /**
     * Formatted price string written by the calculate listener and parsed again for the balance
     * check.
     */
    private String mPayAmt;
    private Dialog mDialog;
    /**
     * Chosen grams: written by the custom input text watcher, and by confirm just before the
     * balance payment dialog opens.
     */
    private Double mWeight;
    /**
     * 0 means WeChat and 1 means balance. The default 0 matches the WeChat box being checked at
     * start, and the value also picks how a non-init response is handled.
     */
    private int mPayStyle;

    /**
     * Filled from the WeChat order response in onNetSuccess and copied into req by genPayReq.
     */
    private String app_id; //绑定支付的APPID
    private String mch_id; //商户号

    private String nonce_str; //随机字符串
    private String prepay_id; //预支付交易会话ID
    private String package_; //扩展字段
    private String sign; //签名
    private String timestamp; //时间戳

    private IWXAPI msgApi;
    private PayReq req;
    private StringBuffer sb;
    /**
     * Stays 0.0 until the funds response arrives, so before then any positive price fails the
     * balance check.
     */
    private double mAvailable;
    private MallPasswordDialog mPwdDialog;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_dust_charge;
    }

    @Override
    protected void initViewOrData() {

        mTitleBar.setTitleBar(true, "黄金充值");

        req = new PayReq();
        sb = new StringBuffer();
        // Created once per view setup; sendPayReq registers the app id taken from the order
        // response before each send.
        msgApi = WXAPIFactory.createWXAPI(mActivity,"WX_APP_ID");

        // Without arguments the two labels keep their layout text and mGoldprice stays null.
        if(getArguments() != null){
            mGoldpowder = getArguments().getDouble("goldpowder");
            mGoldprice = getArguments().getString("goldprice");
            tvMineGoldDust.setText(StringUtil.getDecimalFormatGold(mGoldpowder) + "g");
            tvGoldPrice.setText("当前黄金购买价：" + mGoldprice + "元/克");
        }

        cbWechatPay.setChecked(true);
        cbWalletPay.setChecked(false);
        // Checking either box unchecks the other, so at most one stays checked. Unchecking a box
        // by hand leaves mPayStyle unchanged, which is why the confirm handler re-checks
        // isChecked.
        cbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mPayStyle = 0;
                    cbWalletPay.setChecked(false);
                }
            }
        });
        cbWalletPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if(cbWechatPay.isChecked()){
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
                // getSelectItem returns -1 when no grid cell is selected.
                if(mAdapter != null && mAdapter.getSelectItem() != -1){
                    Logger.e("" +mAdapter.getData().get(mAdapter.getSelectItem()));

                    // The -1.0 entry added in initGridView marks the custom cell. While the
                    // selected entry still holds -1, no weight has been chosen.
                    if(mAdapter.getData().get(mAdapter.getSelectItem()) == -1){
                        ToastWidget.getInstance().warning("请选择面值");
                    }else {
                        if(mPayStyle == 1){
                            if(cbWalletPay.isChecked()){
                                //账户余额支付
                                if(!User.isAuthen()){
                                    User.verifyAuthenInfo(mActivity);
                                } else {
                                    // For example, 5 g at "300" per gram gives a mPayAmt of about
                                    // 1500. With mAvailable at 1200 the warning shows and no
                                    // dialog opens.
                                    if (mAvailable < Double.valueOf(mPayAmt)) {
                                        ToastWidget.getInstance().warning("可用余额不足");
                                    } else {
                                        mWeight = mAdapter.getData().get(mAdapter.getSelectItem());
                                        Logger.e(""+mWeight);
                                        // The dialog callback builds the recharge request with the
                                        // encoded trade password and the grams. An empty password
                                        // only shows a warning.
                                        mPwdDialog = new MallPasswordDialog(mActivity, mPayAmt, new MallPasswordDialog.Callback() {
                                            @Override
                                            public void call(String psw) {
                                                if (!TextUtils.isEmpty(psw)) {
                                                    Map<String, String> data = NetManager.getParameters("goldPowder/recharge.do", NetManager.METHOD.POST);
                                                    data.put("tradePwd", CyptoUtils.encode(psw));
                                                    data.put("amount",String.valueOf(mWeight));
                                                    // The reply reaches onNetSuccess, where the
                                                    // mPayStyle 1 branch posts the success event.
                                                    requestShowDialog(data);

                                                } else {
                                                    ToastWidget.getInstance().warning("请输入交易密码");
                                                }
                                            }
                                        });
                                        mPwdDialog.show();

                                    }
                                }
                            }else{
                                ToastWidget.getInstance().warning("请选择一种支付方式");
                            }
                        }else if(mPayStyle == 0){
                            if(cbWechatPay.isChecked()){
                                // The selected grams go out as rechargeAmount, and the reply is
                                // read by the mPayStyle 0 branch of onNetSuccess to build the
                                // WeChat PayReq.
                                Map<String,String> map = NetManager.getParameters("wechat/pay/goldPowderOrder.do", NetManager.METHOD.POST);
                                map.put("rechargeAmount",""+mAdapter.getData().get(mAdapter.getSelectItem()));
                                requestShowDialog(map);
                            }else{
                                ToastWidget.getInstance().warning("请选择一种支付方式");
                            }
                        }

                    }

                }else{
                    ToastWidget.getInstance().warning("请选择充值金额");
                }

            }
        });


        initGridView();
    }

    /**
     * Fills the grid with preset gram amounts and wires the adapter's custom input and price
     * callbacks.
     */
    private void initGridView() {

        mList = new ArrayList<>();
        mList.add(50.0);
        mList.add(20.0);
        mList.add(10.0);
        mList.add(5.0);
        mList.add(1.0);
        // Must stay the marker for the custom input cell that the confirm handler checks against
        // -1.
        mList.add(-1.0);

        gridView.setHorizontalSpacing(PhoneUtils.dp2Px(15));
        gridView.setVerticalSpacing(PhoneUtils.dp2Px(15));
        // mAdapter is assigned inside the call, so the listeners below and the confirm handler see
        // the same adapter.
        gridView.setAdapter(mAdapter = new GoldPowderChargeAdapter(mActivity, mList, R.layout.item_charge_gold_powder));

        mAdapter.setCustomNumberListener(new GoldPowderChargeAdapter.CustomNumberListener() {
            @Override
            public void customnumber() {
                //自定义的输入框
                showInputDialog();
            }
        });

        mAdapter.setCalculateListener(new GoldPowderChargeAdapter.CalculateListener() {
            @Override
            public void calculate() {

                if(mAdapter.getSelectItem() != -1){
                    // Price equals grams times price per gram, for example 10 × 12.5 = 125.0
                    // before formatting by getDecimalFormatAmtUp.
                    mPayAmt = StringUtil.getDecimalFormatAmtUp(mAdapter.getData().get(mAdapter.getSelectItem()) * Double.valueOf(mGoldprice));
                    Logger.e(mAdapter.getData().get(mAdapter.getSelectItem()) + "***" + mGoldprice + "===" + mPayAmt);
                    tvPayNumber.setText("支付金额:" + mPayAmt);
                }

            }
        });
    }

    /**
     * Inflates a fresh input layout on every call. The Dialog is created once and reused, and its
     * content is replaced each time.
     */
    private void showInputDialog() {
        final View rootView = LayoutInflater.from(mActivity).inflate(R.layout.costom_number_dialog, null);
        if (mDialog == null) {
            mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            // A reused dialog is shown before its new content is set. A new one is shown at the
            // end of this method.
            mDialog.show();
        }

        rootView.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        final EditText edtNumber = (EditText) rootView.findViewById(R.id.edtNumber);
        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Keeps at most four digits after the point: "1.23456" has five, so it is cut at
                // indexOf(".")+5 to "1.2345". Each setText here fires this watcher again.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 5);
                        edtNumber.setText(s);
                        edtNumber.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.".
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    edtNumber.setText(s);
                    edtNumber.setSelection(s.length());
                }

                // A leading zero followed by anything other than "." is cut back to "0", so "05"
                // becomes "0". Any other text of ten or more characters is cut to its first nine.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edtNumber.setText(s.subSequence(0, 1));
                        edtNumber.setSelection(1);
                        return;
                    }
                } else if (s.toString().length() >= 10) {
                    s = s.toString().subSequence(0, 9);
                    edtNumber.setText(s);
                    edtNumber.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Parses the text into mWeight. With five decimals, the last character is dropped
                // first, so "1.23456" gives 1.2345. "0." and "." give 0.0, and empty text leaves
                // mWeight as it was.
                if (editable.toString().length() > 0) {
                    if (editable.toString().indexOf(".") != -1
                            && editable.toString().length() - 1 - editable.toString().indexOf(".") == 5) {
                        String s = editable.toString().substring(0, editable.toString().length() - 1);
                        Logger.e(s);
                        mWeight = Double.valueOf(s);
                    } else if (editable.toString().indexOf(".") != -1 && (editable.toString().equals("0.") || editable.toString().equals("."))) {
                        mWeight = 0.0;
                    } else {
                        mWeight = Double.valueOf(editable.toString());
                    }

                }
            }
        });
        rootView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requires non-empty text and a nonzero weight, then hands the weight to the
                // adapter through notifyData and closes the dialog.
                if (!TextUtils.isEmpty(edtNumber.getText().toString()) && mWeight != 0) {
                    if(mAdapter != null){
                        Logger.e("" +mWeight);
                        mAdapter.notifyData(mWeight);
                    }

                    mDialog.dismiss();

                }
            }
        });

        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity);

        window.setGravity(Gravity.CENTER_VERTICAL);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * The default request loads the user's funds. onNetSuccess reads a response tagged "init" as
     * this data.
     */
    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/getTUserFunds.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject object) {
        Logger.e(object.toString());
        Object tag = requestCall.getRequest().tag();
        if("init".equals(tag)){
            Logger.e(object.toString());
            JSONObject data = object.optJSONObject("data");
            mAvailable = data.optDouble("available");
            tvAvailable.setText("账户余额（可用" + StringUtil.getDecimalFormatAmt(data.optDouble("available")) + "）");
        }
        else if(mPayStyle == 0) {
            JSONObject data = object.optJSONObject("data");
            app_id = data.optString("appid");
            mch_id = data.optString("partnerid");
            nonce_str = data.optString("noncestr");
            package_ = data.optString("package");
            prepay_id = data.optString("prepayid");
            Logger.e(prepay_id);
            sign = data.optString("sign");
            timestamp = data.optString("timestamp");

            genPayReq();
        }else if(mPayStyle == 1){
            // Posts a balance payment success to EventBus listeners, then closes the screen.
            EventBus.getDefault().post(new PaySuccessEvent());
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onNetIllegal(RequestCall request, JSONObject json) {
        super.onNetIllegal(request, json);
        // Shows the server's description text for a request the server rejects.
        ToastWidget.getInstance().warning(json.optString("description"));
    }

    /**
     * packageValue is set to the fixed value Sign=WXPay used by the WeChat app payment SDK. The
     * package_ value from the response is not used here.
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
     * Registers with the app id from the order response before sending, so genPayReq must have
     * filled req and app_id first.
     */
    private void sendPayReq() {
        msgApi.registerApp(app_id);
        msgApi.sendReq(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the base class tears down the view.
        ButterKnife.unbind(this);
    }
}
