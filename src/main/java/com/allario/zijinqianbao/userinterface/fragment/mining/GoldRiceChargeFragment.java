/*
 * Sells gold rice in fixed amounts, paid either through WeChat pay or from the wallet balance
 * after a trade password. The unit price comes from the "unitPrice" argument or else from
 * getConfig, and the amount grid is built only once a price is known. On confirm, the chosen
 * amount divided by the unit price gives the quantity sent to the server. mPayStyle, set by the
 * checkbox listeners, picks the endpoint and also tells onNetSuccess how to read the reply. A
 * WeChat reply fills a PayReq and sends it through the WeChat API, while a wallet reply closes the
 * dialog, leaves the screen and posts PaySuccessEvent.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.GoldRiceChargeAdapter;
import com.allario.zijinqianbao.entity.BaseConfigEntity;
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
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.GridViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 金米充值
 *说明：支付方式：微信支付、钱包支付
 *           金米单价由参数 unitPrice 传入，否则从 game/getBaseConfig.do 获取
 * */
public class GoldRiceChargeFragment extends HP_Fragment {
	@Bind(R.id.cbWechatPay)
	CheckBox cbWechatPay;
	@Bind(R.id.cbWalletPay)
	CheckBox cbWalletPay;
	@Bind(R.id.tvConfirm)
	TextView tvConfirm;
	@Bind(R.id.gridView)
	GridViewForScrollView gridView;

	@Bind(R.id.tvWechat)
	TextView tvWechat;
	@Bind(R.id.tvWechatTips)
	TextView tvWechatTips;
	@Bind(R.id.tvAvailable)
	TextView tvAvailable;
	@Bind(R.id.tvAmtNotEnough)
	TextView tvAmtNotEnough;

	private GoldRiceChargeAdapter mAdapter;
	/**
	 * Amounts offered in the grid, indexed by the adapter's selected item.
	 */
	private ArrayList<Integer> mList;
	/**
	 * Kept as a string and parsed with Double.valueOf at each use; it must be above zero before
	 * confirm goes on.
	 */
	private String mUnitPrice;
	private BaseConfigEntity mConfig;
	private MallPasswordDialog mPwdDialog;

	/**
	 * 0 means WeChat pay and 1 wallet pay; it starts at 0, matching the WeChat box checked in
	 * initViewOrData.
	 */
	private int mPayStyle;
	private PayReq req;
	private IWXAPI msgApi;
	private StringBuffer sb;
	//订单信息
	private String app_id;
	private String mch_id;
	private String nonce_str;
	private String package_;
	private String prepay_id;
	private String sign;
	private String timestamp;
	/**
	 * Selected amount formatted by StringUtil and shown in the password dialog.
	 */
	private String mPayAmt;




	@Override
	protected int getContentRes() {
		return R.layout.fragment_gold_rice_charge;
	}

	@Override
	protected void initViewOrData() {
		mTitleBar.setTitleBar(true,"金米充值");
		// With no unitPrice argument the grid stays empty until getConfig succeeds, and while
		// mAdapter is null confirm only shows the select-amount warning.
		if (getArguments()!=null && getArguments().getString("unitPrice")!=null){
		this.mUnitPrice=getArguments().getString("unitPrice");
		initGridView();
		}else{
			getConfig();
		}
		tvWechat.setText("微信");
		tvWechat.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		tvWechatTips.setVisibility(View.GONE);
		tvAvailable.setText("余额");
		tvAmtNotEnough.setVisibility(View.GONE);
		req=new PayReq();
		sb=new StringBuffer();
		msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
		cbWechatPay.setChecked(true);
		cbWalletPay.setChecked(false);
		// Checking either box unchecks the other, so at most one is checked; unchecking a box
		// leaves mPayStyle at its last value, which is why confirm tests the box state again.
		cbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					mPayStyle=0;
					cbWalletPay.setChecked(false);
				}

			}
		});
		cbWalletPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if (cbWechatPay.isChecked()){
						cbWechatPay.setChecked(false);
					}
					mPayStyle=1;
				}
			}
		});
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAdapter!=null && mAdapter.getSelectItem()!=-1){
					// Example: amount 50 with unit price "2" gives 25 units; the wallet path
					// formats it with getDecimalFormat, while the WeChat path sends String.valueOf
					// of the double, i.e. "25.0".
					if (mUnitPrice!=null && Double.valueOf(mUnitPrice)>0){
						mPayAmt= StringUtil.getDecimalFormatAmt(mList.get(mAdapter.getSelectItem()));
						if (mPayStyle==1){
							//钱包支付
							if (cbWalletPay.isChecked()){
								// Unauthenticated users are sent to verification and no password
								// dialog opens.
								if (!User.isAuthen()) {
									User.verifyAuthenInfo(mActivity);
								}
								else{
									Logger.e(StringUtil.getDecimalFormat(mList.get(mAdapter.getSelectItem())/Double.valueOf(mUnitPrice)));
									// mPwdDialog is created only here, and the wallet branch of
									// onNetSuccess dismisses it.
									mPwdDialog=new MallPasswordDialog(mActivity,mPayAmt, new MallPasswordDialog.Callback() {
										@Override
										public void call(String result) {
											if(TextUtils.isEmpty(result)){
												ToastWidget.getInstance().warning("请输入交易密码");
											}else{
												Map<String,String> params=NetManager.getParameters("game/buyKimmyBalancePay.do", NetManager.METHOD.POST);
												params.put("tradePwd",CyptoUtils.encode(result));
												params.put("number",StringUtil.getDecimalFormat(mList.get(mAdapter.getSelectItem())/Double.valueOf(mUnitPrice)));
												requestShowDialog(params);
											}
										}
									});
									mPwdDialog.show();
								}
							}else{
								ToastWidget.getInstance().warning("请选择一种支付方式");
							}
						}
						else if(mPayStyle==0){
							if (cbWechatPay.isChecked()){
								Logger.e(mList.get(mAdapter.getSelectItem())+"");
							Map<String,String> params=NetManager.getParameters("wechat/pay/commonWeChatOrder.do", NetManager.METHOD.POST);
							params.put("payType","kimmy");
							params.put("weight",String.valueOf(mList.get(mAdapter.getSelectItem())/Double.valueOf(mUnitPrice)));
							requestShowDialog(params);
							}else {
								ToastWidget.getInstance().warning("请选择一种支付方式");
							}
						}
					}else{
						ToastWidget.getInstance().warning("金米配置获取失败，请返回重试");
					}
				}else{
					ToastWidget.getInstance().warning("请选择充值金米数额");
				}
			}
		});
	}

	private void getConfig() {
		// A direct GET outside the fragment's request helper, so its reply goes to this callback
		// rather than onNetSuccess.
		OkHttpUtils.get().url(NetManager.getServerRoot()+"game/getBaseConfig.do").build()
				.execute(new JSONCallBack() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Logger.e(e.getMessage());
						ToastWidget.getInstance().warning("金米配置获取失败，请返回重试");
					}

					@Override
					public void onResponse(JSONObject response, int id) {
						Logger.e(response.toString());
						// Only code "000000" counts as success; the price is then taken from
						// kimmyPrice and the grid is built.
						if ("000000".equals(response.optString("code"))){
							mConfig=JSON.parseObject(response.optString("data"), BaseConfigEntity.class);
							mUnitPrice=mConfig.getKimmyPrice();
							initGridView();
							Logger.e(mConfig.getKimmyPrice());
						}else{
							ToastWidget.getInstance().warning("金米配置获取失败，请返回重试");
						}
					}
				});
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		Logger.e(response.toString());
		// Branches on the current mPayStyle rather than on which request was sent, so the style
		// must not change between confirm and the reply.
		if (mPayStyle==0){
		JSONObject data=response.optJSONObject("data");
		app_id = data.optString("appid");
		mch_id = data.optString("partnerid");
		nonce_str = data.optString("noncestr");
		package_ = data.optString("package");
		prepay_id = data.optString("prepayid");
		Logger.e(prepay_id);
		sign = data.optString("sign");
		timestamp = data.optString("timestamp");
			genPayReq();
		}else if(mPayStyle==1){
			// Relies on mPwdDialog having been set by the wallet confirm path.
			mPwdDialog.dismiss();
			mActivity.onBackPressed();
			ToastWidget.getInstance().success(response.optString("description"));
			EventBus.getDefault().post(new PaySuccessEvent());
		}
	}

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
		// The app is registered with the appid from the reply before the request is sent.
		msgApi.registerApp(app_id);
		msgApi.sendReq(req);
	}

	private void initGridView() {
		mList=new ArrayList<>();
		// Six fixed amounts; their order is the grid order, and the selected index reads back from
		// this list.
		mList.add(6);
		mList.add(25);
		mList.add(50);
		mList.add(88);
		mList.add(108);
		mList.add(128);
		gridView.setHorizontalSpacing(PhoneUtils.dp2Px(10f));
		gridView.setVerticalSpacing(PhoneUtils.dp2Px(10f));
		Logger.e(mUnitPrice);
		// The adapter receives the same unit price string that confirm divides by.
		mAdapter=new GoldRiceChargeAdapter(mActivity,mList,mUnitPrice, R.layout.item_charge_gold_rice);
		gridView.setAdapter(mAdapter);
	}

}
