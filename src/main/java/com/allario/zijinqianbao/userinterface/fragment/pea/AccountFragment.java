/*
 * Shows the signed-in user's balances and holdings inside a pull-to-refresh scroll view, and sends
 * taps on its rows and buttons to other screens. Two requests end in onNetSuccess: the user-info
 * request built from getRequestParams, and the agent check sent by getAgentInfo. The tag field
 * tells them apart, so it must be set to "agent" before the agent request goes out. Recharge,
 * withdraw and the withdraw advert use their own OkHttp callbacks instead. Event-bus handlers
 * either reload the data through performRefresh or, after logout, reset the shown values and show
 * the login layout again.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ADEntity;
import com.allario.zijinqianbao.entity.AgentInformationEntity;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldRiceEvent;
import com.allario.zijinqianbao.events.OreEvent;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.activity.SilverPeaActivity;
import com.allario.zijinqianbao.userinterface.activity.WebViewActivity;
import com.allario.zijinqianbao.userinterface.dialog.DetainmentDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountAmtFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountGoldFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountProfitFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountSteadyFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.ActivityCenterFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.CouponsFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.RedeemCodeFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.SettingFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.WithdrawalFragment;
import com.allario.zijinqianbao.userinterface.fragment.agent.ApplyAgentFragment;
import com.allario.zijinqianbao.userinterface.fragment.agent.ApplyResultFragment;
import com.allario.zijinqianbao.userinterface.fragment.agent.MyAgentFragment;
import com.allario.zijinqianbao.userinterface.fragment.card.MyGoldPowderFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallActOrderFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallCartFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallRentOrderFragment;
import com.allario.zijinqianbao.userinterface.fragment.mining.AccountGoldOreFragment;
import com.allario.zijinqianbao.userinterface.fragment.mining.AccountGoldRiceFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.utils.PhoneUtils;
import com.wechat.ui.WhatMessageActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The fragment is its own pull listener. initViewOrData registers it on pullSv, and only pull-down
 * does any work.
 */
public class AccountFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * Every method except getContentView uses this bound field. getContentView works on the
     * freshly inflated view through a local of the same name.
     */
    @Bind(R.id.pullSv)    PullToRefreshScrollView pullSv;

    /**
     * Factory for this screen. Its arguments are the bundle from configNoTitle passed through
     * enableEventBus; both are base-class helpers.
     */
    public static AccountFragment getInstance() {
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    @Bind(R.id.loginLayout)    RelativeLayout loginLayout;
    @Bind(R.id.tvName)    TextView tvName;
    @Bind(R.id.yesterdayProfit)    TextView yesterdayProfit;
    @Bind(R.id.tvYesterdayProfitUnit)    TextView tvYesterdayProfitUnit;
    @Bind(R.id.tvAvailable)    TextView tvAvailable;
    @Bind(R.id.tvGoldAct)    TextView tvGoldAct;
    @Bind(R.id.tvPeaCount)    TextView tvPeaCount;
    @Bind(R.id.tvPea)    TextView tvPea;
    @Bind(R.id.tvFloat)    TextView tvFloat;
    @Bind(R.id.tvSteady)    TextView tvSteady;
    @Bind(R.id.tvSilverPea)    TextView tvSilverPea;
    @Bind(R.id.tvMarmotNumber)    TextView tvMarmotNumber;
    @Bind(R.id.tvGoldRiceNumber)    TextView tvGoldRiceNumber;
    @Bind(R.id.tvOreNumber)   TextView tvOreNumber;

    /**
     * Set by showDetainmentDialog from the advert reply and handed to DetainmentDialog. It stays
     * null until an advert has been parsed.
     */
    private ADEntity mAdDatas;
    /**
     * Holds the agent counts parsed from the agent reply's "count" string. onNetSuccess passes
     * them on to MyAgentFragment.
     */
    private AgentInformationEntity mAgentInfo;
    /**
     * This routes the next onNetSuccess. "agent" means the response answers the agent check; any
     * other value means it is user info. The agent branch and a failed request clear it.
     */
    private String tag;

    @Override
    protected View getContentView() {
        // The outer layout supplies the pull-to-refresh container. The pea account layout is
        // inflated on its own and placed inside it, so a lookup by id from the returned root also
        // reaches the inner layout's views.
        View view = View.inflate(mActivity, R.layout.fragment_account_base, null);
        PullToRefreshScrollView pullSv = (PullToRefreshScrollView) view.findViewById(R.id.pullSv);
        // getRefreshableView returns the ScrollView, which takes a single direct child. The whole
        // inner layout is therefore added as that one child.
        pullSv.getRefreshableView().addView(View.inflate(mActivity, R.layout.fragment_pea_account, null));
        return view;
    }

    @Override
    protected void initViewOrData() {
        // super runs first. pullSv is read right after it, so the field must already be bound by
        // then.
        super.initViewOrData();
        // Routes pull gestures to onPullDownToRefresh and onPullUpToRefresh below.
        pullSv.setOnRefreshListener(this);
        pullSv.getRefreshableView().setVerticalScrollBarEnabled(false);
    }

    @OnClick({R.id.lyActivityCenter, R.id.lyRedeem, R.id.lyCoupons, R.id.lyOrder,
            R.id.lyAgent, R.id.lyCart, R.id.lyPea, R.id.lyRent, R.id.lyFloat,
            R.id.lySteady, R.id.lyReserve, R.id.lyInvite, R.id.lyBuyBack, R.id.lyGoldPowder})
    void itemClick(View view) {
        // Most cases only start a screen. lyInvite builds the share data first, and lyAgent sends
        // a request and leaves the navigation to onNetSuccess.
        switch (view.getId()) {
            case R.id.lyCart://我的购物车
                // 到达交易的页面
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity,MallCartFragment.enableEventBus(),MallCartFragment.class);
                break;
            case R.id.lyOrder://我的订单
                MallActOrderFragment.jumpMallBaseFragment(mActivity, MallActOrderFragment.class);
                break;
            case R.id.lyRent://我的租约
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, MallRentOrderFragment.class);
                break;
            case R.id.lyPea:// 我的金豆
                CommonActivity.start(mActivity,AccountPeaFragment.class);
                break;
            case R.id.lyCoupons:// 优惠券
                CommonActivity.start(mActivity,CouponsFragment.class);
                break;
            case R.id.lyReserve:// 预约
                {
                    // Starts from configNoTitle's bundle and adds this flag before the reserve
                    // screen is started.
                    Bundle bundle = configNoTitle();
                    bundle.putBoolean("ignore_translucent_status", false);
                    CommonActivity.start(mActivity, AccountReserveFragment.class, bundle);
                }
                break;
            case R.id.lyRedeem:// 兑金码
                CommonActivity.start(mActivity, RedeemCodeFragment.class);
                break;
            case R.id.lyActivityCenter: //活动中心
                CommonActivity.start(mActivity, ActivityCenterFragment.class);
                break;
            case R.id.lyBuyBack: //我的回售
                CommonActivity.start(mActivity, BuyBackFragment.class);
                break;
            case R.id.lyGoldPowder: //我的金粉
                CommonActivity.start(mActivity,MyGoldPowderFragment.class,HP_Fragment.enableEventBus());
                break;
            case R.id.lyFloat: // 浮动金
                CommonActivity.start(mActivity, AccountGoldFragment.class, HP_Fragment.enableEventBus());
                break;
            case R.id.lySteady: // 稳健金
                CommonActivity.start(mActivity, AccountSteadyFragment.class);
                break;
            case R.id.lyInvite: // 邀请分佣
                {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setTitle("幸运来袭，示例商城给您送黄金好礼了");
                    shareEntity.setDesc("幸运来袭，示例商城给您送黄金好礼了，新手免费赠送2次抽奖机会，快来看看吧.");
                    // The share link reads the spread code from User.getUser(), so a current user
                    // object is needed here. The rules-page link below carries the saved token and
                    // the device id as query parameters.
                    String shareurl = NetManager.getServerRoot() + "share/newActivityGift.do?spreadCode=" + User.getUser().spreadcode;
                    shareEntity.setUrl(shareurl);
                    shareEntity.setProduct(true);
                    String url = NetManager.getServerRoot() + "/share/inviteRuleDetail.do?token="
                            + SharedPreferenceManager.getString(mActivity,"token") + "&imei=" + PhoneUtils.getUniqueDeviceId();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("shareentity", shareEntity);
                    bundle1.putString("url", url);
                    bundle1.putString("title", "邀请分佣");
                    // The share data, the page URL and the title all reach WebViewActivity through
                    // one extras bundle, under the keys set above.
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
                break;
            case R.id.lyAgent:// 我的代理
                // The tag is set before the request because the reply arrives through
                // onNetSuccess, which checks it to choose the agent branch.
                tag ="agent";
                getAgentInfo();
                break;
        }
    }

    private void getAgentInfo(){
        // GET parameters for the agent check. Its reply is handled in the agent branch of
        // onNetSuccess.
        Map<String, String> parameters = NetManager.getParameters("/mall/agent/verifyAgent.do", NetManager.METHOD.GET);
        requestShowDialog(parameters);
    }

    @OnClick({R.id.setting, R.id.message, R.id.lyYesterday, R.id.lyAvailable,
            R.id.lyGold, R.id.lyPeaCount, R.id.btnLogin, R.id.btnRegister, R.id.btnRecharge,
            R.id.btnWithdraw, R.id.lySilverPea, R.id.lyMarmot, R.id.lyGoldRice, R.id.lyOre})
    void click(View view) {
        // Most cases only navigate. btnRecharge and btnWithdraw ask the server first and choose
        // the next screen from the reply code.
        switch (view.getId()) {
            case R.id.setting:// 跳转到设置
                CommonActivity.start(mActivity, SettingFragment.class);
                break;
            case R.id.message: // 跳转到消息页面
                Intent intent = new Intent(mActivity, WhatMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.lyYesterday:// 昨日收益
                CommonActivity.start(mActivity, AccountProfitFragment.class, configNoTitle());
                break;
            case R.id.lyAvailable: // 可用金额
                CommonActivity.start(mActivity, AccountAmtFragment.class);
                break;
            case R.id.lyGold: // 黄金账户
                CommonActivity.start(mActivity, AccountGoldFragment.class, enableEventBus());
                break;
            case R.id.lyPeaCount: // 我的金豆
                CommonActivity.start(mActivity, AccountPeaFragment.class);
                break;
            case R.id.btnLogin:// 去登录
                Logger.e("login");
                LoginFragment.startLogin(mActivity);
                break;
            case R.id.btnRegister:// 去注册
                CommonActivity.start(mActivity, RegisterFragment.class);
                break;
            case R.id.btnRecharge:// 充值
                // POSTs with the saved token and the device id as headers. Code "000000" opens the
                // recharge screen, and "200001" shows the server's description with a button that
                // opens login. Any other code shows the description with a button that opens card
                // binding. A network error leaves onError empty, so the tap shows nothing.
                OkHttpUtils.post().url(NetManager.getServerRoot() + "pay/initRechargeInfo.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                String code = response.optString("code");
                                if ("000000".equals(code)) {
                                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                                } else {
                                    // 弹出提示框
                                    String msgInfo = response.optString("description");
                                    if ("200001".equals(response.optString("code"))) {//token失效
                                        new SweetAlertDialog.Builder(mActivity)
                                                .setTitle(0)
                                                .setMessage(msgInfo)
                                                .setCancel(false)
                                                .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, int which) {
                                                        LoginFragment.startLogin(mActivity);
                                                    }
                                                }).show();
                                    } else {//卡未绑定
                                        new SweetAlertDialog.Builder(mActivity)
                                                .setTitle(0)
                                                .setMessage(msgInfo)
                                                .setCancel(false)
                                                .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, int which) {
                                                        // This path starts card binding with an empty
                                                        // bundle. The withdraw path below starts the same
                                                        // screen with no bundle at all.
                                                        Bundle bundle = new Bundle();
                                                        CommonActivity.start(mActivity, BindsCardFragment.class,bundle);
                                                    }
                                                }).show();
                                    }
                                }
                            }
                });
                break;
            case R.id.btnWithdraw:// 提现
                // The withdraw request is sent only when verifyUserInfoExactly returns true.
                // Otherwise this case ends without any request.
                if (User.verifyUserInfoExactly(mActivity)) {
                    OkHttpUtils.get().url(NetManager.getServerRoot() + "pay/withdrawInit.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Logger.e(e.getMessage());
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    String code = response.optString("code");
                                    // Success does not open the withdraw screen here.
                                    // showDetainmentDialog decides between an advert dialog and
                                    // the withdraw screen.
                                    if (("000000").equals(code)) {
                                        //判断有没有广告， 如果有广告， 就弹出广告对话框
                                        showDetainmentDialog();
                                    } else {
                                        final String msgInfo = response.optString("description");
                                        // Both branches set the same button text and differ only
                                        // in the listener they store in dialogClickListener. The
                                        // builder below reads that field, so the assignment has to
                                        // happen first.
                                        String btnInfo = "";
                                        if ("200001".equals(response.optString("code"))) {
                                            btnInfo = "确定";
                                            dialogClickListener = new SweetAlertDialog.OnDialogClickListener() {
                                                @Override
                                                public void onClick(Dialog dialog, int which) {
                                                    LoginFragment.startLogin(mActivity);
                                                }
                                            };
                                        } else {
                                            btnInfo = "确定";
                                            dialogClickListener = new SweetAlertDialog.OnDialogClickListener() {
                                                @Override
                                                public void onClick(Dialog dialog, int which) {
                                                    CommonActivity.start(mActivity, BindsCardFragment.class);
                                                }
                                            };
                                        }
                                        new SweetAlertDialog.Builder(mActivity)
                                                .setTitle(0)
                                                .setMessage(msgInfo)
                                                .setCancel(false)
                                                .setPositiveButton(btnInfo, dialogClickListener)
                                                .show();
                                    }
                                }
                            });
                }
                break;
            case R.id.lyOre:// 我的金矿
                CommonActivity.start(mActivity, AccountGoldOreFragment.class, HP_Fragment.enableEventBus());
                break;
            case R.id.lySilverPea: // 我的银豆
                startActivity(new Intent(mActivity, SilverPeaActivity.class));
                break;
            case R.id.lyMarmot:// 我的土拨鼠
                // lyMarmot is wired by the binder but has no action, so a tap on it does nothing.
                break;
            case R.id.lyGoldRice: // 我的金稻米
                CommonActivity.start(mActivity, AccountGoldRiceFragment.class, HP_Fragment.enableEventBus());
                break;
        }
    }
    /**
     * This field is shared by all withdraw replies. Each failing reply overwrites it just before
     * building its dialog, so the dialog gets the listener chosen for that reply.
     */
    private SweetAlertDialog.OnDialogClickListener dialogClickListener;

    private void showDetainmentDialog(){
        // Fetches the advert under a fixed type key, with no token headers. Only one outcome
        // avoids opening the withdraw screen directly: a "000000" reply whose non-empty "data"
        // parses to an ADEntity, which shows DetainmentDialog instead. A missing "data" key gives
        // optString's empty string, so it also takes the direct path.
        OkHttpUtils.get().addParams("adTypeKey", "detain_key")
                .url(NetManager.getServerRoot() + "/shop/getAdvertisement.do")
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        CommonActivity.start(AccountFragment.this.mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            if (!response.optString("data").equals("")) {
                                mAdDatas = JSON.parseObject(response.optString("data"), ADEntity.class);
                                if(mAdDatas != null){
                                    Logger.e(mAdDatas.getBannerUrl());
                                    new DetainmentDialog(mActivity, mAdDatas).show();
                                }else{

                                    CommonActivity.start(AccountFragment.this.mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
                                }
                            }else{
                                CommonActivity.start(AccountFragment.this.mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
                            }
                        }else{
                            CommonActivity.start(AccountFragment.this.mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
                        }
                    }
                });
    }

    @Override
    protected boolean isAutoRequest() {
        // Hides the login prompt for a signed-in user each time the base class asks whether to
        // auto-request. The answer itself is left to super.
        if (User.isLogged()) loginLayout.setVisibility(View.GONE);
        return super.isAutoRequest();
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns null when no one is signed in. onPullDownToRefresh treats null as nothing to
        // load.
        return User.isLogged() ? NetManager.getParameters("user/getUserInfo.do") : null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        Map<String, String> params = getRequestParams();
        // With no user, no request is made and the pull is marked complete with false.
        if (params != null) requestForRefresh(params);
        else pullSv.setPullCompletedAndDate(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        // The pull is marked complete on every success, whichever branch follows.
        pullSv.setPullCompletedAndDate(true);
        // Role "0" opens the apply page. Role "1" with approvalStatus "0" or "2" opens the result
        // page with that status, and with "1" it opens the agent page. Role "2" opens the agent
        // page in the same way. Any other role or status, or a reply without "role", opens
        // nothing.
        if ("agent".equals(tag)){
            JSONObject object = response.optJSONObject("data");
            if (object.has("role")){
                String role = object.optString("role");
                if ("0".equals(role)){ // 不是代理
                    ApplyAgentFragment.jumpMallBaseFragment(mActivity,ApplyAgentFragment.class);
                }else if ("1".equals(role)){ //提交了申请
                    String approvalStatus = object.optString("approvalStatus");
                    if ("0".equals(approvalStatus)||"2".equals(approvalStatus)){
                        Bundle bundle = new Bundle();
                        bundle.putString("status",approvalStatus);
                        ApplyResultFragment.jumpMallBaseFragment(mActivity,bundle,ApplyResultFragment.class);
                    }else if ("1".equals(approvalStatus)){
                        // "count" is read as a JSON string and parsed into the entity passed to
                        // MyAgentFragment.
                        mAgentInfo = JSON.parseObject(object.optString("count"), AgentInformationEntity.class);
                        String vipName = object.optString("vipName");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("agentinfo", mAgentInfo);
                        bundle.putString("vipName",vipName);
                        MyAgentFragment.jumpMallBaseFragment(mActivity,bundle,MyAgentFragment.class);
                    }
                }else if ("2".equals(role)){ // 代理
                    mAgentInfo = JSON.parseObject(object.optString("count"), AgentInformationEntity.class);
                    String vipName = object.optString("vipName");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("agentinfo", mAgentInfo);
                    bundle.putString("vipName",vipName);
                    MyAgentFragment.jumpMallBaseFragment(mActivity,bundle,MyAgentFragment.class);
                }
            }
            // Cleared after every agent reply, so the next success is treated as user info again.
            tag = "";
        }else {
            JSONObject object = response.optJSONObject("data");
            // The name comes from the user held before setUser below replaces it, so it reflects
            // the previous user info.
            tvName.setText(StringUtil.parse3_4Hint(User.getUser().loginname));
            int interestType = object.optInt("interestType");//0:金额 ; 1 克
            double yesterdayAmt = object.optDouble("yesterdayAmountInterest");
            double yesterdayGold = object.optDouble("yesterdayGoldInterest");
            // Shows whichever of yesterday's figures is larger, and interestType breaks a tie. For
            // example, amount 1.5 and gold 0.02 take the first branch and show 1.5 in yuan; both 0
            // with interestType 1 take the second branch and show grams. optDouble gives NaN for a
            // missing key, which makes every comparison false, and a tie with any other
            // interestType matches neither branch. In those cases both labels keep their earlier
            // text.
            double yesterdayProfitSum = Math.max(yesterdayAmt, yesterdayGold);//昨日收益
            if(yesterdayAmt > yesterdayGold || (yesterdayAmt == yesterdayGold && interestType == 0)){ //昨日收益按 金额来
                yesterdayProfit.setText(StringUtil.getDecimalFormatAmt(yesterdayProfitSum));
                tvYesterdayProfitUnit.setText("（元）");
            }else if(yesterdayAmt < yesterdayGold || (yesterdayAmt == yesterdayGold && interestType == 1)) {  //昨日收益按 黄金来
                yesterdayProfit.setText(StringUtil.getDecimalFormatGold(yesterdayProfitSum));
                tvYesterdayProfitUnit.setText("（克）");
            }
            tvAvailable.setText(StringUtil.getDecimalFormatAmt(object.optDouble("userCashAccount")));//可用金额

            tvGoldAct.setText(StringUtil.getDecimalFormatGold(object.optDouble("userGoldAccount")));//黄金账户
            // totalGoldBean defaults to 0 when absent. The same count feeds two labels, one bare
            // and one with a suffix.
            tvPeaCount.setText(String.valueOf(object.optInt("totalGoldBean", 0)));
            tvPea.setText(object.optInt("totalGoldBean", 0) + "个");
            tvSilverPea.setText(object.optInt("totalSilverBean") + "个 ");//银豆
            tvFloat.setText(StringUtil.getDecimalFormatGold(object.optDouble("totalFloatingGold")) + "克");
            tvSteady.setText(StringUtil.getDecimalFormatAmt(object.optDouble("totalSolidproducts")) + "元");//稳健金

            // These three counts are set only when their key is present. Otherwise each label
            // keeps what it showed before.
            if (object.has("marmotTotal")){
                tvMarmotNumber.setText(object.optString("marmotTotal"));
            }
            if (object.has("kimmyTotal")){
                tvGoldRiceNumber.setText(object.optString("kimmyTotal"));
            }
            if (object.has("goldOreTotal")){
                tvOreNumber.setText(object.optString("goldOreTotal"));
            }
            //保存用户信息
            User.setUser(JSON.parseObject(object.optString("userInfo"), User.class));

            //-------------用户信息校验部分所需数据
            User.getUser().hasTradePwd = object.optBoolean("hasTradePwd");
            // These writes go to the object that setUser just installed. setUser must therefore
            // run first, or the values would land on the user being replaced.
            User.getUser().email = object.optString("email");
            User.getUser().idNo = object.optString("idNo");
            // isNormalUser is the inverse of the reply's newUser flag. A missing flag reads as
            // false, so the user counts as normal.
            User.getUser().isNormalUser = !object.optBoolean("newUser");
            // The card is replaced only when the key is present. Otherwise bankCardEntity stays as
            // setUser left it.
            if (object.has("bankCard") && object.optString("bankCard") != null)// 银行卡
                User.getUser().bankCardEntity = JSON.parseObject(object.optString("bankCard"), BankCardEntity.class);
            //刷新用户信息
            UserRefreshManager.getInstance().refreshUsrInfo();

            // The bank list is requested only while it is empty, so later refreshes reuse the list
            // already loaded.
            if (BankManager.getInstance().getBankArray().isEmpty()) {
                BankManager.getInstance().requestBanksInfo();
            }
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        pullSv.setPullCompletedAndDate(false);
        // Clearing tag here means a failed agent check cannot send the next user-info reply into
        // the agent branch.
        tag = "";
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UserEvent user) {
        // When logged in, the handler hides the login prompt and reloads. When logged out, it puts
        // the placeholder values back.
        if (User.isLogged()) {
            if (loginLayout.getVisibility() == View.VISIBLE) loginLayout.setVisibility(View.GONE);
            performRefresh(); //加载用户信息
        } else {
            resetAccountInfo(); //没有用户信息，重置
        }
    }

    /**
     * Gold rice, ore and payment events each just reload the account data.
     */
    public void onEventMainThread(GoldRiceEvent event) {
        performRefresh();
    }

    public void onEventMainThread(OreEvent event) {
        performRefresh();
    }

    public void onEventMainThread(PaySuccessEvent event) {
        performRefresh();
    }

    /**
     * Resets only the name, yesterday profit and its unit, available balance, gold account,
     * floating and steady labels. The pea, silver pea, marmot, gold rice and ore counts keep their
     * last text. The zeros pass through the same formatters as real values, so the display format
     * stays the same.
     */
    private void resetAccountInfo() {
        loginLayout.setVisibility(View.VISIBLE);
        tvName.setText("尚未登录");
        yesterdayProfit.setText(StringUtil.getDecimalFormatAmt(0.0));//昨日收益
        tvYesterdayProfitUnit.setText("（元）");
        tvAvailable.setText(StringUtil.getDecimalFormatAmt(0.0));//可用金额
        tvGoldAct.setText(StringUtil.getDecimalFormatGold(0.0));//黄金账户
        tvFloat.setText(StringUtil.getDecimalFormatGold(0.0) + "克");//浮动金
        tvSteady.setText(StringUtil.getDecimalFormatAmt(0.0) + "元");//稳健金
        // Runs the same user refresh that onNetSuccess triggers after a successful load.
        UserRefreshManager.getInstance().refreshUsrInfo();
    }
}
