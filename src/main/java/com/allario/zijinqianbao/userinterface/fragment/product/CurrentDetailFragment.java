/*
 * Runs the gold purchase screen for one product. It loads the product detail, the user's balance
 * and the daily weight allowance, and keeps the weight and amount inputs in step at the live gold
 * price. It also checks a buy request and submits it. The two TextWatchers and mHandler share
 * mGoldWeight, mAmount and the isAuto flags: a user edit posts a message, the handler writes the
 * computed value into the other field, and the flag stops that write from posting back. The init
 * response fills the values the buy checks read, and the other response opens the order page.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.events.TradeEvent;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.BaseHandler;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.Arith;
import com.callerix.library.utils.DateFormatUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

/**
 * 产品购买页面
 */
public class CurrentDetailFragment extends HP_Fragment {

	@Bind(R.id.tvGoldPrice)
	TextView tvGoldPrice;
	@Bind(R.id.tvApr)
	TextView tvApr;
	@Bind(R.id.tvActSum)
	TextView tvActSum;
	@Bind(R.id.edtWeight)
	EditText edtWeight;
	@Bind(R.id.edtAmt)
	EditText edtAmt;
	@Bind(R.id.tvStartTime)
	TextView tvStartTime;
	@Bind(R.id.protocolCheck)
	CheckBox protocolCheck;

	/**
	 * Message codes for mHandler: MSG_WEIGHT recomputes the amount from the weight, and MSG_AMOUNT
	 * recomputes the weight from the amount.
	 */
	private static final int MSG_WEIGHT = 0;
	private static final int MSG_AMOUNT = 1;

	private ProductFinanceEntity productFinanceEntity;
	private BaseHandler mHandler;

	// 克重
	private double mGoldWeight;
	// 总金额
	private double mAmount;
	// 投资人余额
	private double userCashAccount;
	// 当日剩余可被克重
	private double canBeCastGrammage;
	// 实时金价
	private double mRealGoldPrice;

	// 是否是金额自动计算修改的
	private boolean isAutoWeightModify;
	/**
	 * Each flag is set just before code writes into a field. That field's watcher then updates its
	 * value without posting a message and clears the flag. Without the flags, the two fields would
	 * keep recomputing each other.
	 */
	private boolean isAutoAmtModify;

	@Override
	protected int getContentRes() {
		return R.layout.fragment_current_detail;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		mTitleBar.setTitleBar(true, R.string.current_gold);

		// The price is read as a string, so a value must already be stored under gold_price;
		// Double.valueOf throws on null or non-numeric text.
		mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(
				mActivity, "gold_price"));

		tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));
		edtAmt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text or a lone dot counts as 0, so the user can start typing a decimal,
				// and "12." parses to 12.0. removeCallbacksAndMessages drops any pending
				// recompute, so only the latest edit is applied.
				mAmount = s.length() == 0 || ".".equals(s.toString()) ? 0
						: Double.valueOf(s.toString());
				if (!isAutoAmtModify) {
					mHandler.removeCallbacksAndMessages(null);
					mHandler.sendEmptyMessage(MSG_AMOUNT);
				}
				isAutoAmtModify = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		edtWeight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Mirrors the amount watcher, with the roles of the two fields and the two flags
				// swapped.
				mGoldWeight = s.length() == 0 || ".".equals(s.toString()) ? 0
						: Double.valueOf(s.toString());
				if (!isAutoWeightModify) {
					mHandler.removeCallbacksAndMessages(null);
					mHandler.sendEmptyMessage(MSG_WEIGHT);
				}
				isAutoWeightModify = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mHandler = new BaseHandler(mActivity) {

			@Override
			public void handMessage(Message msg) {
				// The view fields are null after unbind, so a message that arrives after teardown
				// is ignored.
				if (edtWeight == null || edtAmt == null)
					return;
				switch (msg.what) {
				case MSG_WEIGHT:
					// Example: 0.5 g at a price of 280 gives 140 from Arith.mul, which the amount
					// formatter rounds up before edtAmt is set.
					isAutoAmtModify = true;
					// 数量计算 实时数量*实时金价
					mAmount = Double
							.valueOf(StringUtil.getDecimalFormatAmtUp(Arith
									.mul(mGoldWeight, mRealGoldPrice)));
					edtAmt.setText(StringUtil.getDecimalFormatAmt(mAmount));
					break;
				case MSG_AMOUNT:
					// Example: an amount of 100 at a price of 280 gives about 0.3571 g from
					// Arith.div, which the gold formatter rounds down before edtWeight is set.
					isAutoWeightModify = true;
					// 克重计算 总数量/实时金价
					mGoldWeight = Double.valueOf(StringUtil
							.getDecimalFormatGoldDown(Arith.div(mAmount,
									mRealGoldPrice)));
					edtWeight.setText(StringUtil
							.getDecimalFormatGold(mGoldWeight));
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> _param = NetManager
				.getParameters("gold/productDetail.do");
		// The fragment must be started with an "id" argument that holds the product id.
		_param.put("productId", getArguments().getString("id"));
		return _param;
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		JSONObject object = response.optJSONObject("data");
		// The "init" tag marks the product detail load; any other tag is handled as the buy verify
		// response.
		if (requestCall.getRequest().tag().equals("init")) {
			productFinanceEntity = JSON.parseObject(
					object.optString("productFinance"),
					ProductFinanceEntity.class);
			if (null != productFinanceEntity) {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, 1);
				tvStartTime.setText(DateFormatUtils
						.formatStandardDate(cal.getTimeInMillis()));
				tvApr.setText(StringUtil
						.getDecimalFormatAmt(productFinanceEntity.proFinanceRate));
			}

			// These two values feed the daily-limit and balance checks in click.
			userCashAccount = object.optDouble("userCashAccount");

			canBeCastGrammage = object.optDouble("canBeCastGrammage");

			tvActSum.setText("账户余额： "
					+ StringUtil.getDecimalFormatAmt(userCashAccount) + "元");
		} else {
			// Uses productFinanceEntity from the earlier init response to pass the product type to
			// the order page.
			Bundle bundle = new Bundle();
			bundle.putString("id", object.optString("tradeId"));
			bundle.putInt("productType",
					productFinanceEntity.proFinanceType);
			CommonActivity.start(mActivity, GoldOrderFragment.class, bundle);
		}
	};

	public void onEventMainThread(final GoldPriceEvents event) {
		mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(
				mActivity, "gold_price"));
		tvGoldPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice));
		// If either field is empty, only the price display changes. Otherwise the weight is kept
		// and the amount is recomputed at the new price, and the flag stops the amount watcher
		// from recomputing the weight.
		if (ViewUtils.isEditEmpty(edtWeight) || ViewUtils.isEditEmpty(edtAmt))
			return;
		isAutoAmtModify = true;
		edtAmt.setText(StringUtil.getDecimalFormatAmtUp(Arith.mul(mGoldWeight,
				mRealGoldPrice)));
	};

	public void onEventMainThread(final TradeEvent event) {
		// A completed trade closes the hosting activity.
		mActivity.finish();
	};

	@OnClick({ R.id.rowDetail, R.id.btnInvest, R.id.tvRecharge, R.id.tvAllIn,
			R.id.tvProtocol })
	void click(View v) {
		switch (v.getId()) {
		case R.id.rowDetail:
			if (null != productFinanceEntity)
				WebFragment.start(mActivity, "产品详情", null,
						productFinanceEntity.proFinanceRemark);
			break;
		case R.id.tvProtocol:
			WebProtocolUtils.loadProtocol(mActivity, "用户服务协议",
					"info/userProtocol.do");
			break;
		case R.id.btnInvest:
			if (!User.verifyUserInfo(mActivity))
				return;
			// The checks run in this order and stop at the first failure: daily limit reached,
			// empty or zero weight, the 0.0001 g minimum, the remaining daily weight, the
			// agreement checkbox, then cost against balance.
			if (canBeCastGrammage == 0) {
				ToastWidget.getInstance().warning("当日购买克重已达到上限");
				return;
			}
			if (ViewUtils.isEditEmpty(edtWeight) || mGoldWeight == 0) {
				ToastWidget.getInstance().warning("请输入正确的购买克重");
				return;
			}
			if (mGoldWeight < 0.0001) {
				ToastWidget.getInstance().warning("起投克重0.0001克");
				return;
			}
			if (Double.valueOf(ViewUtils.getEditText(edtWeight)) > canBeCastGrammage) {
				ToastWidget.getInstance().warning("当日剩余购买克重为"+StringUtil.getDecimalFormatSimpleGold(canBeCastGrammage)+"克");
				return;
			}
			if (!protocolCheck.isChecked()) {
				ToastWidget.getInstance().warning("请同意用户服务协议");
				return;
			}
			// The cost is price times weight, unrounded; for example, 0.5 g at 280 passes with a
			// balance of 140 or more.
			if (Arith.mul(mRealGoldPrice,mGoldWeight) > userCashAccount) {
				ToastWidget.getInstance().warning("余额不足，请充值");
				return;
			}
			if (null == productFinanceEntity)
				return;
			Map<String, String> _param = NetManager.getParameters(
					"gold/buyProductVerify.do", NetManager.METHOD.POST);
			_param.put("productId", productFinanceEntity.proFinanceId);
			// The weight is sent through the same gold formatter used to display edtWeight.
			_param.put("weight", StringUtil.getDecimalFormatGold(mGoldWeight));
			requestShowDialog(_param);

			break;
		case R.id.tvRecharge:
			if (!User.verifyBankCardInfo(mActivity))
				return;
			CommonActivity.start(mActivity, RechargeFragment.class,
					enableEventBus());
			break;
		case R.id.tvAllIn:
			// Setting the amount fires its watcher, which posts MSG_AMOUNT so the weight is
			// derived from the full balance; the cursor then moves to the end of the field.
			edtAmt.setText(StringUtil.getDecimalFormatAmt(userCashAccount));
			Selection.setSelection(edtAmt.getText(), edtAmt.length());
			break;
		default:
			break;
		}
	}
}
