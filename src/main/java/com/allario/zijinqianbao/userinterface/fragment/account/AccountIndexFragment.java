/*
 * Shows the account home, a pull-to-refresh page whose figures come from the user/getUserInfo.do
 * response. For a logged-in user, initViewOrData and pull-down both request it. onNetSuccess fills
 * the profit, cash, gold and steady totals and stores the returned profile into User, and
 * onEventMainThread refreshes or resets the page when a UserEvent arrives. Taps on the page go
 * through one click handler that opens the matching screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.allario.zijinqianbao.userinterface.widget.WaveBezier;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AccountIndexFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView>{

	@Bind(R.id.waveView) WaveBezier waveView;
	@Bind(R.id.pullSv) PullToRefreshScrollView pullSv;
	@Bind(R.id.loginLayout) RelativeLayout loginLayout;
	@Bind(R.id.availableAmt) TextView availableAmt;
	@Bind(R.id.tvStatus) TextView tvStatus;
	@Bind(R.id.yesterdayLabel) TextView yesterdayLabel;
	@Bind(R.id.yesterdayProfit) TextView yesterdayProfit;
	@Bind(R.id.tvGoldAct) TextView tvGoldAct; //黄金账户
	@Bind(R.id.tvSteadyAct) TextView tvSteadyAct; //稳健账户

	@Override
	protected View getContentView() {
		// The base layout holds pullSv; fragment_account is inflated and added as the child of its
		// scrollable view, so every id bound for this fragment must be found in this combined
		// tree.
		View view = View.inflate(mActivity, R.layout.fragment_account_base, null);

		PullToRefreshScrollView pullSv = (PullToRefreshScrollView) view.findViewById(R.id.pullSv);
		pullSv.getRefreshableView().addView(View.inflate(mActivity, R.layout.fragment_account, null));
		return view;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();

		pullSv.setOnRefreshListener(this);
		pullSv.getRefreshableView().setVerticalScrollBarEnabled(false);

		waveView.startBezier();

		if(User.isLogged()){
			loginLayout.setVisibility(View.GONE);
			// The first fetch happens only here and only when logged in; a logged-out user keeps
			// loginLayout shown and sends nothing.
			request(getRequestParams());
		}
	}

	/**
	 * The fetch is started explicitly instead, by initViewOrData and by pull-down refresh.
	 */
	@Override
	protected boolean isAutoRequest() {
		return false;
	}

	@Override
	public Map<String, String> getRequestParams() {
		return NetManager.getParameters("user/getUserInfo.do");
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		super.onNetSuccess(requestCall, response);
		// Ends the pull state with success; onNetFailed does the same with false.
		pullSv.setPullCompletedAndDate(true);

		JSONObject object = response.optJSONObject("data");

		// This runs before User.setUser below, so the text follows the User held before this
		// response is applied.
		tvStatus.setText(User.isAuthen() ? R.string.act_tips_authen : R.string.act_tips_authen_not);

		int interestType = object.optInt("interestType");
		double yesterdayAmt = object.optDouble("yesterdayAmountInterest");
		double yesterdayGold = object.optDouble("yesterdayGoldInterest");

		// Shows the larger of yesterday's cash and gold interest: cash 1.20 and gold 0.05 shows
		// 1.20 with the yuan label. On a tie, interestType 0 picks the cash format and 1 the gold
		// format. Any other tie, or a missing value (optDouble gives NaN and every comparison with
		// NaN is false), matches neither branch and leaves both views unchanged.
		double yesterdayProfitSum = Math.max(yesterdayAmt, yesterdayGold);
		if(yesterdayAmt > yesterdayGold || (yesterdayAmt == yesterdayGold && interestType == 0)){
			yesterdayProfit.setText(StringUtil.getDecimalFormatAmt(yesterdayProfitSum));
			yesterdayLabel.setText(R.string.yesterday_profit_yuan);
		}else if(yesterdayAmt < yesterdayGold ||  (yesterdayAmt == yesterdayGold && interestType == 1)){
			yesterdayProfit.setText(StringUtil.getDecimalFormatGold(yesterdayProfitSum));
			yesterdayLabel.setText(R.string.yesterday_profit_ke);
		}

		availableAmt.setText(StringUtil.getDecimalFormatAmt(object.optDouble("userCashAccount")));

		tvGoldAct.setText(StringUtil.getDecimalFormatGold(object.optDouble("userGoldAccount"))+"克");
		tvSteadyAct.setText(StringUtil.getDecimalFormatAmt(object.optDouble("totalSolidproducts"))+"元");

		// The whole User is replaced from the userInfo JSON, then the flags kept outside userInfo
		// are copied onto it; newUser true becomes isNormalUser false.
		User.setUser(JSON.parseObject(object.optString("userInfo"), User.class));
		User.getUser().hasTradePwd = object.optBoolean("hasTradePwd");
		User.getUser().email = object.optString("email");
		User.getUser().idNo = object.optString("idNo");
		User.getUser().isNormalUser = !object.optBoolean("newUser");

		// bankCardEntity is overwritten only when the response has a bankCard key; otherwise it
		// stays as parsed into the new User.
		if(object.has("bankCard") && object.optString("bankCard") != null){
			User.getUser().bankCardEntity = JSON.parseObject(object.optString("bankCard"),BankCardEntity.class);
		}

		UserRefreshManager.getInstance().refreshUsrInfo();

		// The bank list is fetched only while BankManager still holds none.
		if(BankManager.getInstance().getBankArray().isEmpty()){
			BankManager.getInstance().requestBanksInfo();
		}
	}

	@Override
	public void onNetFailed(Call call, Exception e) {
		super.onNetFailed(call, e);
		pullSv.setPullCompletedAndDate(false);
	}

	@Override
	public void onDestroyView() {
		// Stops the wave animation started in initViewOrData before the view goes; the stop is
		// skipped when the field is null.
		if(waveView != null)
			waveView.endBezier();
		super.onDestroyView();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down reuses the user-info parameters, so a refresh ends in the same onNetSuccess or
		// onNetFailed.
		Map<String,String> params = getRequestParams();
		if(params != null)
			requestForRefresh(params);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}

	@OnClick({R.id.actGold,R.id.actSteady,R.id.rowRedeem,R.id.rowInvite,R.id.rowGifts,R.id.rowSupports,
			R.id.imgSetting,R.id.btnLogin,R.id.btnRegister,R.id.btnRecharge,
			R.id.imgMsg,R.id.availableLayout,R.id.btnWithdraw,R.id.yesterdayLabel})
	void click(View v) {
		// Cases that need only a plain start set clazz and share the start at the end; cases with
		// extra options or checks start their screen themselves and leave clazz null.
		Class clazz = null;
		switch (v.getId()){
			case R.id.actGold: //黄金账户
				CommonActivity.start(mActivity, AccountGoldFragment.class, enableEventBus());
				break;

			case R.id.actSteady: //稳健账户
				clazz = AccountSteadyFragment.class;
				break;

			case R.id.rowInvite:
				clazz = InviteRewardFragment.class;
				break;

			case R.id.rowRedeem:
				clazz = RedeemCodeFragment.class;
				break;
			case R.id.rowGifts:
				clazz = CouponsFragment.class;
				break;

			// Nothing is opened for this id.
			case R.id.rowSupports://安全保障
				break;

			case R.id.imgSetting:
				clazz = SettingFragment.class;
				break;

			case R.id.btnLogin:
				Logger.e( "login");
				LoginFragment.startLogin(mActivity);
				
				break;

			case R.id.btnRegister:
				clazz = RegisterFragment.class;
				break;

			case R.id.imgMsg:
				clazz = MessageCenterFragment.class;
				break;

			case R.id.availableLayout:
				clazz = AccountAmtFragment.class;
				break;

			case R.id.yesterdayLabel:
				CommonActivity.start(mActivity, AccountProfitFragment.class,configNoTitle());
				break;
			case R.id.btnRecharge:
				// Recharge and withdraw open only when their User check returns true, and each
				// uses a different check.
				if(User.verifyBankCardInfo(mActivity)){
					CommonActivity.start(mActivity, RechargeFragment.class,  enableEventBus());
				}
				break;
			case R.id.btnWithdraw:
				if(User.verifyUserInfoExactly(mActivity)){
					CommonActivity.start(mActivity, WithdrawalFragment.class,  enableEventBus());
				}
				break;
		}

		if(clazz != null)
			CommonActivity.start(mActivity, clazz);
	}

	/**
	 * 登录状态修改事件
	 * @param user
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(UserEvent user) {
		
		//登入跟登出需要展示不同的状态
		if(User.isLogged()){
			// When logged in, the login prompt is hidden and the figures are reloaded; when logged
			// out, every figure goes to zero and the prompt shows again.
			if(loginLayout.getVisibility() == View.VISIBLE)
				loginLayout.setVisibility(View.GONE);
			performRefresh();
		}else{
			resetAccountInfo();
		}
	}

	private void resetAccountInfo() {
		// Each figure goes back to zero, formatted the same way onNetSuccess formats real values,
		// and the profit label goes back to its cash form.
		tvStatus.setText(R.string.act_tips_login);

		loginLayout.setVisibility(View.VISIBLE);
		yesterdayProfit.setText(StringUtil.getDecimalFormatAmt(0.0));
		yesterdayLabel.setText(R.string.yesterday_profit_yuan);
		availableAmt.setText(StringUtil.getDecimalFormatAmt(0.0));

		tvGoldAct.setText(StringUtil.getDecimalFormatGold(0.0)+"克");
		tvSteadyAct.setText(StringUtil.getDecimalFormatAmt(0.0)+"元");

		UserRefreshManager.getInstance().refreshUsrInfo();
	}
}
