/*
 * Shows the shop account page: figures from user/getUserInfo.do, a greeting line, and entries to
 * account, order and mall screens. Data loads automatically only when logged in. onNetSuccess
 * fills the views, replaces the shared User from the response, refreshes user info and fetches the
 * bank list if it is empty. A UserEvent matches pull-to-refresh to login state and either reloads
 * or zeroes the figures. Every entry tap sends a logged-out user to login first.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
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
import com.allario.zijinqianbao.userinterface.fragment.account.AccountAmtFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountGoldFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountProfitFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountSteadyFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.CouponsFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.InviteRewardFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.MessageCenterFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.RedeemCodeFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.SettingFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.WithdrawalFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.QuestionAnswerMallFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 商城“我的”
 *
 */
public class MallMineFragment extends HP_ScrollFragment {
    @Bind(R.id.tvYesterdayProfit)
    TextView mTvYesterdayProfit;
    /**
     * Unit shown beside yesterday's profit; onNetSuccess switches it between the money and weight
     * units.
     */
    @Bind(R.id.tvYesterdayProfitUnit)
    TextView mTvYesterdayProfitUnit;
    @Bind(R.id.tvSum)
    TextView mTvSum;
    @Bind(R.id.tvAvailable)
    TextView mTvAvailable;
    @Bind(R.id.rowGold)
    LabelTextRow mRowGold;
    @Bind(R.id.rowSteady)
    LabelTextRow mRowSteady;
    @Bind(R.id.rowCoupons)
    LabelTextRow mRowCoupons;
    /**
     * Greeting line: the prefix from getDateSx followed by loginname passed through parse3_4Hint,
     * or the login prompt when logged out.
     */
    @Bind(R.id.tvStatus)
    TextView mTvStatus;

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Pull-to-refresh is offered only while logged in; onEventMainThread applies this again
        // whenever login state changes.
        mRefreshView.setPullRefreshEnabled(User.isLogged());
        mTvStatus.setText(
                new StringBuilder()
                        .append(StringUtil.getDateSx())
                        .append(User.isLogged() ? StringUtil.parse3_4Hint(User.getUser().loginname) : "请先登录")
                        .toString()
        );
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_mall_mine, null);
    }


    @OnClick({
            R.id.tvSetting, R.id.tvMsg, R.id.rowMallOrder,//标题
            R.id.rowGold, R.id.rowSteady, R.id.rowCoupons,
            R.id.rowCollect, R.id.rowInvite, R.id.rowRedeem, R.id.rowQa, R.id.layoutAvailable, R.id.tvYesterdayProfitEntrance,//更多功能
            R.id.withdraw, R.id.recharge, R.id.rowRent//资产操作
    })
    void click(View view) {
        // Every entry requires login. A logged-out tap opens login and returns before the switch,
        // so no target screen opens.
        if (!User.isLogged()) {
            LoginFragment.startLogin(mActivity);
            return;
        }
        switch (view.getId()) {
            case R.id.tvSetting:
                CommonActivity.start(mActivity, SettingFragment.class);
                break;
            case R.id.tvMsg:
                CommonActivity.start(mActivity, MessageCenterFragment.class);
                break;
            case R.id.tvYesterdayProfitEntrance:
                // The profit screen is started with configNoTitle() as its extra argument, unlike
                // the other account screens.
                CommonActivity.start(mActivity, AccountProfitFragment.class, configNoTitle());
                break;
            case R.id.layoutAvailable:
                CommonActivity.start(mActivity, AccountAmtFragment.class);
                break;
            case R.id.rowGold:
                // enableEventBus() is passed only for gold, recharge, withdrawal and collection;
                // the other screens start without it.
                CommonActivity.start(mActivity, AccountGoldFragment.class, enableEventBus());
                break;
            case R.id.rowSteady:
                CommonActivity.start(mActivity, AccountSteadyFragment.class);
                break;
            case R.id.recharge:
                //充值前要验证 银行卡绑定状态
                if (User.verifyBankCardInfo(mActivity))
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                break;
            case R.id.withdraw:
                //提现前先验证账号信息
                if (User.verifyUserInfoExactly(mActivity))
                    CommonActivity.start(mActivity, WithdrawalFragment.class, enableEventBus());
                break;
            case R.id.rowMallOrder:
                // Mall screens open through jumpMallBaseFragment, while account screens go through
                // CommonActivity.start.
                MallActOrderFragment.jumpMallBaseFragment(mActivity, MallActOrderFragment.class);
                break;
            case R.id.rowCollect:
                MallCollectFragment.jumpMallBaseFragment(mActivity, enableEventBus(), MallCollectFragment.class);
                break;
            case R.id.rowCoupons:
                CommonActivity.start(mActivity, CouponsFragment.class);
                break;
            case R.id.rowInvite:
                CommonActivity.start(mActivity, InviteRewardFragment.class);
                break;
            case R.id.rowRedeem:
                CommonActivity.start(mActivity, RedeemCodeFragment.class);
                break;
            case R.id.rowRent:
                MallActRentFragment.jumpMallBaseFragment(mActivity, MallActRentFragment.class);
                break;
            case R.id.rowQa:
                QuestionAnswerMallFragment.jumpMallBaseFragment(mActivity, QuestionAnswerMallFragment.class);
                break;
        }
    }


    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/getUserInfo.do");
    }

    @Override
    protected boolean isAutoRequest() {
        // Automatic loading happens only when logged in, so a logged-out visit does not request
        // user info on open.
        return User.isLogged();
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        // Ends the pull-to-refresh state and stamps its date before the views are filled.
        mRefreshView.setPullCompletedAndDate(true);
        //data
        JSONObject object = response.optJSONObject("data");
        // The status line is rebuilt on every success, replacing the login prompt with the
        // processed login name.
        mTvStatus.setText(StringUtil.getDateSx() + StringUtil.parse3_4Hint(User.getUser().loginname));

        //判断浮动和固定收益的昨日利息展示
        int interestType = object.optInt("interestType");//1：固定收益，0：浮动收益
        double yesterdayAmt = object.optDouble("yesterdayAmountInterest");//昨日余额收益
        double yesterdayGold = object.optDouble("yesterdayGoldInterest");//昨日黄金收益

        // The larger of the two yields is the figure shown; the branches below only choose its
        // format and unit.
        double yesterdayProfitSum = Math.max(yesterdayAmt, yesterdayGold);

        // Example: amount 1.20 and gold 0.05 show 1.20 with the money unit. A tie at 0 shows money
        // when interestType is 0, which is also optInt's value when the key is absent, and weight
        // when it is 1. On a tie with any other type, or when a figure is missing and optDouble
        // yields NaN, no branch runs and the old text stays.
        if (yesterdayAmt > yesterdayGold || yesterdayAmt == yesterdayGold && interestType == 0) {
            //浮动收益
            mTvYesterdayProfit.setText(StringUtil.getDecimalFormatAmt(yesterdayProfitSum));
            mTvYesterdayProfitUnit.setText(R.string.rmb_unit);
        } else if (yesterdayAmt < yesterdayGold || yesterdayAmt == yesterdayGold && interestType == 1) {
            //固定收益
            mTvYesterdayProfit.setText(StringUtil.getDecimalFormatGold(yesterdayProfitSum));
            mTvYesterdayProfitUnit.setText(R.string.weight_unit);
        }
        mTvAvailable.setText(StringUtil.getDecimalFormatAmt(object.optDouble("userCashAccount")));//可用余额
        mRowGold.setText(StringUtil.getDecimalFormatGold(object.optDouble("userGoldAccount")) + "克");//黄金总额（以为黄金）
        mRowSteady.setText(StringUtil.getDecimalFormatAmt(object.optDouble("totalSolidproducts")) + "元");//稳健盈（以为金额）
        mTvSum.setText(StringUtil.getDecimalFormatAmt(object.optDouble("userTotalAssets")));//总资产（以为金额）
        // The coupon count is formatted into the my_coupons_count string; optInt gives 0 when
        // userGift is missing.
        mRowCoupons.setText(String.format(getString(R.string.my_coupons_count), object.optInt("userGift")));//可用优惠券数量
        //保存用户信息表
        User.setUser(JSON.parseObject(object.optString("userInfo"), User.class));
        User.getUser().hasTradePwd = object.optBoolean("hasTradePwd");//判断是否设置交易密码
        User.getUser().email = object.optString("email");//邮箱地址
        User.getUser().idNo = object.optString("idNo");//身份证号码
        // isNormalUser is the inverse of newUser, so a missing newUser reads as false and marks
        // the user normal.
        User.getUser().isNormalUser = !object.optBoolean("newUser");
        //银行卡消息，若已绑卡，显示银行卡信息
        if (object.has("bankCard") && object.optString("bankCard") != null) {
            // Set only when the bankCard key is present; otherwise this method leaves that field
            // of the freshly parsed User untouched.
            User.getUser().bankCardEntity = JSON.parseObject(object.optString("bankCard"), BankCardEntity.class);
        }
        //维护刷新用户信息
        UserRefreshManager.getInstance().refreshUsrInfo();
        //若银行列表为空则请求银行信息
        if (BankManager.getInstance().getBankArray().isEmpty()) {
            // The bank list is fetched only when the cached list is empty, so repeated refreshes
            // do not fetch it again.
            BankManager.getInstance().requestBanksInfo();
        }
    }

    /**
     * Runs on each UserEvent. It matches pull-to-refresh to login state, then reloads when logged
     * in or zeroes the page when logged out.
     */
    public void onEventMainThread(UserEvent userEvent) {
        mRefreshView.setPullRefreshEnabled(User.isLogged());
        if (User.isLogged()) {
            performRefresh();
        } else {
            resetAccountInfo();
        }
    }

    /**
     * 重置页面账户信息
     */
    private void resetAccountInfo() {
        // The unit is set back to the money unit so the zero reads as a money amount. mTvSum and
        // mRowCoupons are zeroed as well.
        mTvStatus.setText(StringUtil.getDateSx() + "请先登录");
        // Each view gets the same formatter and suffix that onNetSuccess uses, fed 0.00 instead of
        // server data.
        mTvYesterdayProfit.setText(StringUtil.getDecimalFormatAmt(0.00));
        mTvYesterdayProfitUnit.setText(R.string.rmb_unit);
        mTvAvailable.setText(StringUtil.getDecimalFormatAmt(0.00));
        mRowGold.setText(StringUtil.getDecimalFormatGold(0.00) + "克");
        mRowSteady.setText(StringUtil.getDecimalFormatAmt(0.00) + "元");
        mTvSum.setText(StringUtil.getDecimalFormatAmt(0.00));
        // The coupon text uses the same my_coupons_count format with a count of 0.
        mRowCoupons.setText(String.format(getString(R.string.my_coupons_count), 0));
        //维护刷新用户信息
        UserRefreshManager.getInstance().refreshUsrInfo();
    }
}
