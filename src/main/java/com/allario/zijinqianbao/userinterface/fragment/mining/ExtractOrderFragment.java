/*
 * Shows the confirmation screen for a mining extraction order and pays for it either through
 * WeChat or from the wallet balance. initViewOrData fills the product and cost rows from the
 * ExtractOrderEntity passed under the "data" argument. It keeps the two payment checkboxes
 * mutually exclusive through mPayStyle, and on confirm posts either the WeChat prepay request or,
 * after identity verification and a trade password, the balance payment. onNetSuccess branches on
 * the same mPayStyle: it builds and sends a WeChat PayReq, or closes the password dialog and
 * returns to the main page. The shipping address arrives through EventBus events after OnClick
 * opens the address chooser, and confirm refuses to pay while no address is set.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.ExtractOrderEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.AddressDeleteEvent;
import com.allario.zijinqianbao.events.MallAddrBus;
import com.allario.zijinqianbao.events.OreEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallAddrChooseFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提金订单确认
 *
 */
public class ExtractOrderFragment extends BaseTransStatusFragment {
    @Bind(R.id.imgIcon)
    ImageView imgIcon;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvAmtNotEnough)
    TextView tvAmtNotEnough;
    @Bind(R.id.tvAvailable)
    TextView tvAvailable;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvExpress)
    TextView tvExpress;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvProcess)
    TextView tvProcess;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    @Bind(R.id.tvWechat)
    TextView tvWechat;
    @Bind(R.id.tvWechatTips)
    TextView tvWechatTips;
    @Bind(R.id.cbWechatPay)
    CheckBox cbWechatPay;
    @Bind(R.id.cbWalletPay)
    CheckBox cbWalletPay;
    /**
     * 选项 0 微信 1 钱包
     */
    private int mPayStyle;
    @Bind(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @Bind(R.id.layoutIncreaseAddress)
    LinearLayout layoutIncreaseAddress;
    /**
     * Address picked in the chooser. It is null until a MallAddrBus event delivers one, and
     * becomes null again after an AddressDeleteEvent for its id.
     */
    private AddressEntity mAddressEntity;
    private ExtractOrderEntity mData;
    private IWXAPI msgApi;
    private PayReq req;
    /**
     * Prepay values copied from the server reply in onNetSuccess and read by genPayReq; package_
     * is stored, but the request uses a fixed package value instead.
     */
    private String nonce_str, app_id, mch_id, prepay_id, timestamp, sign, package_;
    /**
     * Kept so onNetSuccess can dismiss it after a wallet payment succeeds; it is created only on
     * the wallet path.
     */
    private MallPasswordDialog mPwdDialog;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_extract_order;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true,R.string.mining_extract_order_confirm,0,0,null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));

        // Without a serializable "data" argument, the product and cost rows stay empty and mData
        // stays null.
        if (getArguments() != null && getArguments().getSerializable("data")!=null){
            mData = (ExtractOrderEntity) getArguments().getSerializable("data");
            // 订单基本信息

            ImageManager.getInstance().displayImage(mData.getMineralProduct().getImage(), imgIcon,ImageManager.getNewsHeadOptions());
            tvProductName.setText(mData.getMineralProduct().getProductName());
            tvDesc.setText(mData.getMineralProduct().getProductDesc());
            // Quantity prefixed with x, so an order number of 3 shows as x3.
            tvNumber.setText("x"+mData.getOrder().getNumber());

            // Each amount goes through StringUtil.getDecimalFormatAmt and gets a yuan sign; the
            // same order amount is what the password dialog is given on the wallet path.
            tvExpress.setText("¥"+StringUtil.getDecimalFormatAmt(
                    mData.getOrder().getFreight()));
            tvProcess.setText("¥"+StringUtil.getDecimalFormatAmt(
                    mData.getOrder().getProcessCost()));
            tvTotal.setText("¥"+StringUtil.getDecimalFormatAmt(
                    mData.getOrder().getAmount()));
        }
        // Sets the payment rows for this screen: plain labels, no icon on the WeChat row, and the
        // tips and insufficient-balance hints hidden.
        tvWechat.setText("微信");
        tvWechat.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tvWechatTips.setVisibility(View.GONE);
        tvAvailable.setText("余额");
        tvAmtNotEnough.setVisibility(View.GONE);

        // A single PayReq is reused for every WeChat payment; genPayReq overwrites its fields each
        // time.
        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // WeChat starts selected, which matches mPayStyle's default of 0.
        cbWechatPay.setChecked(true);
        cbWalletPay.setChecked(false);
        // Checking one box unchecks the other and records the choice in mPayStyle, but unchecking
        // leaves mPayStyle as it was. For example, ticking wallet and then unticking it leaves
        // mPayStyle at 1 with both boxes clear, so confirm re-checks isChecked and shows the
        // choose-a-method warning.
        cbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    mPayStyle = 0;
                    cbWalletPay.setChecked(false);
                }
            }
        });
        cbWalletPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    if (cbWechatPay.isChecked()){
                        cbWechatPay.setChecked(false);
                    }
                    mPayStyle = 1;
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: address first, then the method stored in mPayStyle,
                // then whether that method's box is still ticked.
                if(mAddressEntity == null){
                    ToastWidget.getInstance().warning("请选择收货地址");
                } else if (mPayStyle == 1){
                    if (cbWalletPay.isChecked()){

                        // Unverified users are sent to identity verification instead of the
                        // password dialog, and no payment request is made.
                        if (!User.isAuthen()) {
                            User.verifyAuthenInfo(mActivity);
                        } else {
                            mPwdDialog = new MallPasswordDialog(mActivity, String.valueOf(mData.getOrder().getAmount()), new MallPasswordDialog.Callback() {
                                @Override
                                public void call(String pwd) {
                                    // An empty password only shows a warning and sends nothing;
                                    // otherwise the password is encoded with CyptoUtils before it
                                    // is added to the request.
                                    if (TextUtils.isEmpty(pwd)) {
                                        ToastWidget.getInstance().warning("请输入交易密码");
                                    } else {
                                        Logger.e(mData.getOrder().getOrderNo() + "***" + mAddressEntity.addrid);
                                        Map<String, String> pams = NetManager.getParameters("game/buyGoldoreBalancePay.do", NetManager.METHOD.POST);
                                        pams.put("tradePwd", CyptoUtils.encode(pwd));
                                        pams.put("orderNo", mData.getOrder().getOrderNo());
                                        pams.put("addressId", mAddressEntity.addrid);
                                        requestShowDialog(pams);
                                    }
                                }
                            });
                            mPwdDialog.show();
                        }

                    } else {
                        ToastWidget.getInstance().warning("请选择一种支付方式");
                    }
                } else if (mPayStyle == 0){
                    if (cbWechatPay.isChecked()){
                        Logger.e(mData.getOrder().getOrderNo() +"***"+ mAddressEntity.addrid);
                        // Both payment paths send orderNo and addressId, and only the balance path
                        // adds tradePwd.
                        Map<String, String> pams = NetManager.getParameters("game/redundantPay.do", NetManager.METHOD.POST);
                        pams.put("orderNo",mData.getOrder().getOrderNo());
                        pams.put("addressId", mAddressEntity.addrid);

                        // The reply is handled in onNetSuccess, which reads mPayStyle again, so
                        // changing the selection before the reply arrives changes how the reply is
                        // treated.
                        requestShowDialog(pams);
                    } else {
                        ToastWidget.getInstance().warning("请选择一种支付方式");
                    }
                }
            }
        });
    }


    /**
     * mPayStyle picks the branch. For WeChat, the reply's data object carries the signed prepay
     * fields, which are stored and passed on through genPayReq.
     */
    @Override
    public void onNetSuccess(RequestCall call, JSONObject jsonObject) {
        Logger.e(jsonObject.toString());
        if (mPayStyle == 0){
            JSONObject jo = jsonObject.optJSONObject("data");
            app_id = jo.optString("appid");
            mch_id = jo.optString("partnerid");
            nonce_str = jo.optString("noncestr");
            package_ = jo.optString("package");
            prepay_id = jo.optString("prepayid");
            Logger.e(prepay_id);
            sign = jo.optString("sign");
            timestamp = jo.optString("timestamp");
            genPayReq();
        } else if (mPayStyle == 1){
            // On balance success the dialog is closed and the server's description is shown. The
            // app then returns to MainActivity at PAGE_INDEX as a single task, and an OreEvent is
            // posted for other subscribers.
            mPwdDialog.dismiss();
            ToastWidget.getInstance().warning(jsonObject.optString("description"));
            // 跳转到主页
            Bundle data = new Bundle();
            data.putInt("target", MainActivity.PAGE_INDEX);
            IntentUtils.jumpSingleTask(mActivity, MainActivity.class, data);
            EventBus.getDefault().post(new OreEvent());
        }
    }

    /**
     * packageValue is fixed to "Sign=WXPay" rather than taken from package_. The other fields are
     * copied unchanged, so they must be exactly the values the server's sign was computed over.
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
        // The app is registered under the appid from the reply right before sending, so the
        // request goes out under the same id the server signed for.
        msgApi.registerApp(app_id);
        msgApi.sendReq(req);
    }


    /**
     * Delivered on the main thread with the chooser's selection; a null entity leaves the current
     * address and rows unchanged.
     */
    public void onEventMainThread(MallAddrBus msg) {
        mAddressEntity = msg.getEntity();
        if (mAddressEntity != null) {
            layoutIncreaseAddress.setVisibility(View.GONE);
            layoutAddress.setVisibility(View.VISIBLE);
            tvName.setText(mAddressEntity.consignee);
            // The phone row shows mobile, falling back to phone when mobile is empty.
            tvPhone.setText(TextUtils.isEmpty(mAddressEntity.mobile) ? mAddressEntity.phone : mAddressEntity.mobile);
            tvAddress.setText("地址：" + mAddressEntity.provincename + mAddressEntity.cityname + mAddressEntity.detailaddr);
        }
    }

    /**
     * Clears the selection only when the deleted address is the one chosen here, matched by
     * addrid, and shows the add-address row again.
     */
    public void onEventMainThread(AddressDeleteEvent msg) {

        if (msg != null && msg.getId() != null && mAddressEntity != null && mAddressEntity.addrid.equals(msg.getId())) {
            mAddressEntity = null;
            layoutIncreaseAddress.setVisibility(View.VISIBLE);
            layoutAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Both rows open the address chooser. The Bundle comes from
     * MallAddrChooseFragment.enableEventBus, and the current address, if any, is passed under
     * "entity".
     */
    @OnClick({R.id.layoutIncreaseAddress, R.id.layoutAddress})
    void OnClick(View v){
        switch (v.getId()) {
            case R.id.layoutIncreaseAddress:
            case R.id.layoutAddress:
                Bundle data = MallAddrChooseFragment.enableEventBus();
                if (mAddressEntity != null) data.putParcelable("entity", mAddressEntity);
                MallAddrChooseFragment.jumpMallBaseFragment(mActivity, data, MallAddrChooseFragment.class);
                break;

        }
    }

}
