/*
 * Drives the mining game screen: it loads game config and account totals, decides whether a
 * first-time reward is waiting, and switches the layout between the reward view and the normal
 * mining view. The account reply handled in onNetSuccess shows the gold rice count and then calls
 * getGiftInfo. That result picks showReceiveDetail or showNormalDetail, may chain into getSignInfo
 * and the seven-day sign-in dialog, and re-runs setUserVisibleHint so a one-time intro dialog can
 * appear. isDestory, set in onDestroyView, makes late network callbacks return before they touch
 * unbound views. isShowSign and isVisible together decide when the shared sign dialog mDialog is
 * shown.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AppVersionEntity;
import com.allario.zijinqianbao.entity.BaseConfigEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.SignStatusEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldRiceEvent;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.activity.StrategyActivity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UpdateUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MiningFragment extends HP_Fragment implements UserRefreshManager.IRefresh {
    @Bind(R.id.ivMarmot)
    ImageView ivMarmot;
    @Bind(R.id.tvFirstDialog)
    ImageView tvFirstDialog;//土拨鼠靠近时的提示文字
    @Bind(R.id.tvSecondDialog)
    ImageView tvSecondDialog;//金米靠近时的提示文字
    @Bind(R.id.tvThirdDialog)
    TextView tvThirdDialog;//成功喂食土拨鼠的提示文字
    @Bind(R.id.layoutReceiveRice)
    LinearLayout layoutReceiveRice;
    @Bind(R.id.ivKimmy)
    ImageView ivKimmy;
    @Bind(R.id.tvGoldRiceNumber)
    TextView tvGoldRiceNumber;
    @Bind(R.id.ivStrategy)
    ImageView ivStrategy;
    @Bind(R.id.layoutOperation)
    LinearLayout layoutOperation;
    @Bind(R.id.tvReceive)
    TextView tvReceive;
    @Bind(R.id.ivBg)
    View ivBg;
    @Bind(R.id.tvGiftRice)
    TextView tvGiftRice;
    @Bind(R.id.ivFeedSuccess)
    ImageView ivFeedSuccess;
    @Bind(R.id.imgGoMing)
    ImageView imgGoMing;
    @Bind(R.id.imgGoMing1)
    ImageView imgGoMing1;

    private View view;
    private String mExcavationsTimes;//挖矿次数
    /**
     * Set by getGiftInfo and cleared after a successful claim in OnClick. It decides both which
     * layout shows and what a tap on tvReceive does.
     */
    private boolean isReceiveable = false;//是否是待揭金地图
    private WindowManager windowManager;
    private Dialog mDialog;
    /**
     * Starts true and turns false when mDialog is dismissed or a sign-in succeeds. getGiftInfo,
     * showSignDialog and onResume all check it, so the sign dialog is not brought back after that.
     */
    private boolean isShowSign = true;//首次显示签到
    /**
     * Stays null until the base config request in initViewOrData returns. Each reader checks for
     * null and falls back: showReceiveDetail shows no prize label and showChargeDialog uses
     * generic text.
     */
    private BaseConfigEntity mConfig;
    private String mNeedFeedNumber;
    private String mNeedFeetimes;
    private MaterialProgress mProgress;
    private Handler mViewHandler;
    /**
     * Checked at the top of the network callbacks that touch views. After onDestroyView those
     * fields are null, so a late reply would otherwise reach them.
     */
    private boolean isDestory;
    /**
     * Holds back the intro dialogs in setUserVisibleHint until getGiftInfo has had a reply,
     * whatever its code.
     */
    private boolean isGiftChecked;//揭金状态已返回

    /**
     * The arguments ask the base fragment for no title and for EventBus delivery, which the
     * onEventMainThread methods below depend on.
     */
    public static MiningFragment getInstance() {
        MiningFragment fragment = new MiningFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mining;
    }

    /**
     * Registers for user refresh callbacks, which onDestroyView removes again, schedules the
     * version check and starts the base config load. The config reply only fills mConfig and does
     * no view work, so it has no isDestory check.
     */
    @Override
    protected void initViewOrData() {
        UserRefreshManager.getInstance().addUsrRefresh(this);
        initInfo();
        mViewHandler = new Handler();
        isDestory = false;
        OkHttpUtils.get().url(NetManager.getServerRoot() + "game/getBaseConfig.do").build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                if ("000000".equals(response.optString("code"))) {
                    mConfig = JSON.parseObject(response.optString("data"), BaseConfigEntity.class);

                }
            }
        });
        setUserVisibleHint(getUserVisibleHint()); // the pager's first hint came before the page was attached
    }

    /**
     * The token login check runs first. The version check is deferred 2000 ms through mHandler,
     * and onDestroyView drops that pending message if the view goes away sooner.
     */
    private void initInfo() {
        UserRefreshManager.checkTokenLogin(mActivity);
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Any message sent to this handler starts the version request, and the message contents are
     * ignored. A no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OkHttpUtils.get().url(NetManager.getServerRoot() + "info/getAppVersionInfo.do").build().execute(new JSONCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (isDestory) {
                        return;
                    }
                    if ("000000".equals(response.optString("code"))) {
                        JSONObject object = response.optJSONObject("data");
                        // data holds appVersion as a nested JSON string, with downloadUrl beside
                        // it. The URL is copied onto the entity, and no update check runs when it
                        // is empty.
                        AppVersionEntity entity = JSON.parseObject(object.optString("appVersion"), AppVersionEntity.class);
                        entity.downloadUrl = object.optString("downloadUrl");
                        if (!TextUtils.isEmpty(entity.downloadUrl)) {
                            // The last argument is true when successState is 1, the same condition
                            // the inner branch tests.
                            boolean needUpdate = UpdateUtils.checkUpdateInfo(mActivity, entity.versionCode, entity.versionName, entity.versionInfo, entity.downloadUrl, entity.successState == 1);
                            if (needUpdate) {
                                if (entity.successState == 1) {//后台发版强制更新的

                                }
                            }
                        }
                    }
                }
            });
        }
    };

    @Override
    public Map<String, String> getRequestParams() {
        // Returns null when logged out, so no account request is built. When logged in, the
        // parameters target the account endpoint whose reply is handled in onNetSuccess.
        return User.isLogged() ? NetManager.getParameters("game/userAcconut.do", NetManager.METHOD.GET) : null;
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        Logger.e(e.getMessage());
    }

    /**
     * Only kimmyTotal changes the screen, shown as the label followed by the total; a total of 12
     * reads 金米x12. Each call then re-runs getGiftInfo, so the layout choice is refreshed together
     * with the totals.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        if (object.has("kimmyTotal")) {
            tvGoldRiceNumber.setText("金米x" + object.optString("kimmyTotal"));
        }
        if (object.has("goldOreTotal")) {
        }
        if (object.has("marmotTotal")) {
            //do nothing
        }
        getGiftInfo();
    }

    /**
     * The token and device id headers go with every game request in this class. A true data flag
     * means a first-time reward is waiting. A false flag shows the normal layout and, while
     * isShowSign holds, asks for the sign-in status.
     */
    private void getGiftInfo() {
        OkHttpUtils.get().url(NetManager.getServerRoot() + "game/checkFirstReceive.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            // onError leaves isGiftChecked as it was, so the intro dialogs stay blocked until a
            // later call gets a reply.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (isDestory) {
                    return;
                }
                if ("000000".equals(response.optString("code"))) {
                    if (response.optBoolean("data")) {//待揭金  有奖励
                        isReceiveable = true;
                        showReceiveDetail();
                    } else {//非首次打开有惊喜的情况
                        isReceiveable = false;
                        showNormalDetail();
                        if (isShowSign) {
                            getSignInfo();
                        }
                    }

                }
                // Set even when the code does not match. setUserVisibleHint is then re-run, so an
                // intro that was held back can appear now if the page is visible.
                isGiftChecked = true;
                setUserVisibleHint(getUserVisibleHint());
            }
        });
    }

    /**
     * The sign dialog opens only when the returned status says today has not been signed yet.
     */
    private void getSignInfo() {
        OkHttpUtils.get().url(NetManager.getServerRoot() + "game/getSignStatus.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                if ("000000".equals(response.optString("code"))) {
                    SignStatusEntity data = JSON.parseObject(response.optString("data"), SignStatusEntity.class);
                    if (!data.isTodaySign()) {
                        showSignDialog(data);
                    }

                }
            }
        });
    }

    /**
     * mDialog is created once and reused, while each call inflates a fresh layout that becomes its
     * content further down. On reuse it can be shown right away when the page is visible and
     * isShowSign holds.
     */
    private void showSignDialog(final SignStatusEntity data) {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.sign_dialog, null);
        if (mDialog == null) {
            mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            if(isVisible&&isShowSign){
                mDialog.show();
            }
        }
        ((TextView) rootView.findViewById(R.id.tvTime)).setText("活动时间：" + DateFormatUtils.formatStandardDate(data.getFirstSignTime()) + "——" + DateFormatUtils.getNextDay(new Date(data.getFirstSignTime()), 6));
        rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowSign = false;
            }
        });
        GridView gridView = (GridView) rootView.findViewById(R.id.gridView);
        gridView.setAdapter(new BaseListAdapter<SignStatusEntity.AwardsBean>(mActivity, data.getAwards(), R.layout.item_sign_award) {
            @Override
            protected void convertView(int position, View convertView, SignStatusEntity.AwardsBean type) {
                TextView tvDay = ViewHolderUtil.get(convertView, R.id.tvDay);
                TextView tvNumber = ViewHolderUtil.get(convertView, R.id.tvNumber);
                ImageView ivStatus = ViewHolderUtil.get(convertView, R.id.ivStatus);
                tvNumber.setText(String.valueOf(type.getNumber()));
                // Cell state comes from continueNum and isTodaySign. With continueNum 3 and no
                // sign-in today, cells 0–2 are completed, cell 3 is ready to sign and cells 4–6
                // are waiting. Signed today gives cells 0–2 completed and 3–6 waiting. With
                // continueNum 0, only cell 0 is ready.
                if (data.getContinueNum() == 0) {//从未签到
                    if (position == 0) {
                        ivStatus.setImageResource(R.drawable.icon_sign_normal);
                        tvNumber.setTextColor(getResources().getColor(R.color.white));
                        tvDay.setTextColor(getResources().getColor(R.color.txt_main));
                    } else {
                        ivStatus.setImageResource(R.drawable.icon_wait_sign);
                        tvNumber.setTextColor(getResources().getColor(R.color.txt_minor));
                        tvDay.setTextColor(getResources().getColor(R.color.gray_b9));
                    }
                } else {//曾签到
                    if (data.isTodaySign()) {//已签到
                        // position <= continueNum - 1 is the same test as position < continueNum
                        // further down. The two branches differ only in whether the next cell is
                        // marked ready.
                        if (position <= data.getContinueNum() - 1) {
                            ivStatus.setImageResource(R.drawable.icon_sign_completed);
                            tvNumber.setTextColor(getResources().getColor(R.color.white));
                            tvDay.setTextColor(getResources().getColor(R.color.gray_b9));
                        } else {
                            ivStatus.setImageResource(R.drawable.icon_wait_sign);
                            tvNumber.setTextColor(getResources().getColor(R.color.txt_minor));
                            tvDay.setTextColor(getResources().getColor(R.color.gray_b9));
                        }
                    } else {//未签到
                        if (position < data.getContinueNum()) {
                            ivStatus.setImageResource(R.drawable.icon_sign_completed);
                            tvNumber.setTextColor(getResources().getColor(R.color.white));
                            tvDay.setTextColor(getResources().getColor(R.color.gray_b9));
                        } else if (position == data.getContinueNum()) {
                            ivStatus.setImageResource(R.drawable.icon_sign_normal);
                            tvNumber.setTextColor(getResources().getColor(R.color.white));
                            tvDay.setTextColor(getResources().getColor(R.color.txt_main));
                        } else {
                            ivStatus.setImageResource(R.drawable.icon_wait_sign);
                            tvNumber.setTextColor(getResources().getColor(R.color.txt_minor));
                            tvDay.setTextColor(getResources().getColor(R.color.gray_b9));
                        }
                    }
                }
                // Labels exist for positions 0 to 6 only, so any later position keeps the tvDay
                // text the cell already had.
                switch (position) {
                    case 0:
                        tvDay.setText("第一天");
                        break;
                    case 1:
                        tvDay.setText("第二天");
                        break;
                    case 2:
                        tvDay.setText("第三天");
                        break;
                    case 3:
                        tvDay.setText("第四天");
                        break;
                    case 4:
                        tvDay.setText("第五天");
                        break;
                    case 5:
                        tvDay.setText("第六天");
                        break;
                    case 6:
                        tvDay.setText("第七天");
                        break;
                }
            }
        });
        // The sign request carries the same token and device id headers as the other game calls.
        rootView.findViewById(R.id.tvSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpUtils.get().url(NetManager.getServerRoot() + "game/sign.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build().execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // The server description is toasted whatever the code. On a matching code,
                        // isShowSign is cleared, the account is reloaded to update the count,
                        // GoldRiceEvent notifies other subscribers and the dialog closes.
                        ToastWidget.getInstance().success(response.optString("description"));
                        if ("000000".equals(response.optString("code"))) {
                            isShowSign = false;
                            requestForAppend(NetManager.getParameters("game/userAcconut.do"));//刷新下金米数量
                            EventBus.getDefault().post(new GoldRiceEvent());
                            mDialog.dismiss();
                        }
                    }
                });
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowSign = false;
            }
        });
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        //获取对话框当前的参数值
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height are each the screen size less 30 dp. For example, on a 1080-pixel-wide
        // screen where 30 dp converts to 90 px, the width is 990.
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 30);
        lp.height = PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dpToPx(mActivity, 30);
        // Shows only when the dialog is not already showing and the page is visible; otherwise
        // onResume can show it later.
        if (!mDialog.isShowing()&&isVisible) {
            Logger.e(isVisible+"");
            mDialog.show();
        }
    }
    private boolean isVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(getUserVisibleHint()) {
            isVisible = true;
            if (User.isLogged() && isVisible && isAdded() && isGiftChecked) {
                // isReceiveable stays false until the gift check returns, so the intro waits
                // for that response before choosing between the reward and mining intros.
                if (isReceiveable) {
                    // Each intro uses its own preferences file and key. The flag is written false
                    // before the dialog shows, so the first visible visit shows it and later
                    // visits skip it while that stored value stays false.
                    SharedPreferences setting=getActivity().getSharedPreferences("acceptAll",Context.MODE_PRIVATE);
                    Boolean user_first=setting.getBoolean("acceptAll",true);
                    if(user_first){
                        setting.edit().putBoolean("acceptAll",false).commit();
                        this.acceptAllDialog();
                    }
                } else {

                    SharedPreferences setting=getActivity().getSharedPreferences("acceptMining",Context.MODE_PRIVATE);
                    Boolean user_first=setting.getBoolean("FIRST",true);
                    if(user_first){
                        setting.edit().putBoolean("FIRST",false).commit();
                        this.acceptMining();
                    }
                }
            }
        } else {
            isVisible=false;

        }
    }

    /**
     * Dims the background, hides the operation row, relabels tvReceive for claiming and shows the
     * kimmy, hint and reward views. The reward count appears only if mConfig has already loaded.
     */
    private void showReceiveDetail() {
        ivBg.setBackgroundResource(R.color.seventy_percent_transparent_black);
        layoutOperation.setVisibility(View.GONE);
        tvReceive.setText("全部收下");
        tvFirstDialog.setVisibility(View.GONE);
        ivKimmy.setVisibility(View.VISIBLE);
        tvSecondDialog.setVisibility(View.VISIBLE);
        layoutReceiveRice.setVisibility(View.VISIBLE);
        imgGoMing.setVisibility(View.VISIBLE);
        imgGoMing1.setVisibility(View.GONE);

        if (mConfig != null && mConfig.getKimmyFirstGiveNumber() != null) {
            tvGiftRice.setText("金米x" + mConfig.getKimmyFirstGiveNumber());
        }
    }

    /**
     * Reverses showReceiveDetail for the same views and relabels tvReceive to open the mining map.
     * Both layouts hide tvFirstDialog.
     */
    private void showNormalDetail() {
        ivBg.setBackgroundResource(R.color.transparent);
        layoutOperation.setVisibility(View.VISIBLE);
        tvReceive.setText("去找矿");
        tvFirstDialog.setVisibility(View.GONE);
        ivKimmy.setVisibility(View.GONE);
        tvSecondDialog.setVisibility(View.GONE);
        layoutReceiveRice.setVisibility(View.GONE);
        layoutOperation.setVisibility(View.VISIBLE);
        imgGoMing1.setVisibility(View.VISIBLE);
        imgGoMing.setVisibility(View.GONE);
    }


    /**
     * Shows the reward intro. A tap on either the button or the root layout closes it.
     */
    private void acceptAllDialog(){
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_accept_all);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        ImageView btn_accept_all=(ImageView)dialog.findViewById(R.id.btn_accept_all);
        btn_accept_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RelativeLayout  rl_accept_all=(RelativeLayout)dialog.findViewById(R.id.rl_accept_all);
        rl_accept_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Shows the mining intro with the same pattern: the root layout and the button both close it.
     */
    private void acceptMining(){
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_mining_new);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout rl_accept_go_mining_new=(RelativeLayout)dialog.findViewById(R.id.rl_accept_go_mining_new);
        rl_accept_go_mining_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView btn_accept_go_mining_new=(ImageView)dialog.findViewById(R.id.btn_accept_go_mining_new);
        btn_accept_go_mining_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    @OnClick({R.id.ivGoldRice, R.id.ivStrategy, R.id.tvReceive})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivGoldRice:
                if (User.isLogged()) {
                    feedMarmot();
                } else {
                    LoginFragment.startLogin(mActivity);
                }
                break;
            case R.id.ivStrategy:
                Intent intent = new Intent(getActivity(), StrategyActivity.class);
                startActivity(intent);
                break;
            case R.id.tvReceive:

                if (User.isLogged()) {
                    if (isReceiveable) {//首次奖励
                        // After a matching claim reply, the page switches to the normal layout and
                        // asks for the sign-in status directly, without the isShowSign check that
                        // getGiftInfo applies.
                        OkHttpUtils.get().url(NetManager.getServerRoot() + "game/receiveMarmotAndKimmy.do")
                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .build().execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Logger.e(e.getMessage());
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                if (isDestory) {
                                    return;
                                }
                                ToastWidget.getInstance().success(response.optString("description"));
                                if ("000000".equals(response.optString("code"))) {
                                    isReceiveable = false;
                                    showNormalDetail();
                                    getSignInfo();

                                }
                            }
                        });
                    } else {//正常跳转挖矿地图页
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity, MiningMapFragment.class);
                    }
                } else {
                    LoginFragment.startLogin(mActivity);
                }
                break;
        }
    }

    /**
     * Opens the charge dialog for any reply whose code does not match, while a network error only
     * logs.
     */
    private void feedMarmot() {
        OkHttpUtils.get().url(NetManager.getServerRoot() + "game/feedMarmot.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                if (isDestory) {
                    return;
                }
                if ("000000".equals(response.optString("code"))) {
                    tvThirdDialog.setVisibility(View.GONE);
                    ivFeedSuccess.setVisibility(View.VISIBLE);
                    // Hides the success image after 3000 ms. The null check matters because
                    // unbinding nulls ivFeedSuccess if the view is destroyed in that time, and
                    // onDestroyView does not remove this Runnable from mViewHandler.
                    mViewHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ivFeedSuccess != null) {
                                ivFeedSuccess.setVisibility(View.GONE);
                            }
                        }
                    }, 3000);
                    // Other subscribers get GoldRiceEvent, and the account reload updates the
                    // displayed count after feeding.
                    EventBus.getDefault().post(new GoldRiceEvent());
                    requestForAppend(NetManager.getParameters("game/userAcconut.do"));//刷新下金米数量
                } else {
                    showChargeDialog();
                }
            }
        });
    }

    /**
     * Offers two routes: tvCharge opens the charge screen and tvEarn fetches share content. The
     * description includes the minimum feed amount when the config provides it.
     */
    private void showChargeDialog() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.gold_rice_charge_dialog, null);
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        rootView.findViewById(R.id.tvCharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The unit price comes from the config loaded in initViewOrData; without it
                    // the charge screen loads the config itself.
                    if (mConfig != null) {
                        bundle.putString("unitPrice", mConfig.getKimmyPrice());
                    }
                    CommonActivity.start(mActivity, GoldRiceChargeFragment.class, bundle);
                    dialog.dismiss();

            }
        });
        rootView.findViewById(R.id.tvEarn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mProgress is created once and reused across taps, and both callbacks dismiss it.
                // The charge dialog closes only when share content arrives with a matching code.
                if (mProgress == null) {
                    mProgress = new MaterialProgress(mActivity);
                }
                mProgress.show();
                OkHttpUtils.get().url(NetManager.getServerRoot() + "game/shareEarnKimmy.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build().execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgress.dismiss();
                        ToastWidget.getInstance().warning("获取分享内容超时，请稍后再试");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        mProgress.dismiss();
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            dialog.dismiss();
                            ShareEntity shareEntity = new ShareEntity();
                            JSONObject object = response.optJSONObject("data");
                            // Only keys present in data are copied, so a missing key leaves that
                            // ShareEntity property unset. The share style is set to "1" every
                            // time.
                            if (object.has("title")) {
                                shareEntity.setTitle(object.optString("title"));
                            }
                            if (object.has("subtitle")) {
                                shareEntity.setDesc(object.optString("subtitle"));
                            }
                            if (object.has("url")) {
                                Logger.e(object.optString("url"));
                                shareEntity.setUrl(object.optString("url"));
                            }
                            if (object.has("sharelogo")) {
                                shareEntity.setImg(object.optString("sharelogo"));
                            }
                            shareEntity.setShareStyle("1");
                            ShareDialog shareDialog = new ShareDialog(mActivity, shareEntity);
                            shareDialog.show();
                        }
                    }
                });
            }
        });
        if (mConfig != null && mConfig.getKimmyFeedNumber() != null) {
            ((TextView) rootView.findViewById(R.id.tvDesc)).setText("投食一次最少" + mConfig.getKimmyFeedNumber() + "粒金米，数量不足");
        } else {
            ((TextView) rootView.findViewById(R.id.tvDesc)).setText("金米数量不足");
        }
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获取对话框当前的参数值
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is sized to the screen width less 40 dp and 250 dp tall, centred on screen.
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dp2Px(40);
        lp.height = PhoneUtils.dp2Px(250);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void showStrategyDialog() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.strategy_dialog, null);
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获取对话框当前的参数值
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        lp.height = PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dpToPx(mActivity, 260);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the sign dialog back on return to this page, as long as it has been built, has
        // not been dismissed or completed, and the page is visible.
        if (mDialog != null && isShowSign&&isVisible) {
            Logger.e(isVisible+"");
            mDialog.show();
        }
    }

    /**
     * A payment success reloads the count here and rebroadcasts GoldRiceEvent to other
     * subscribers.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        Logger.e("充值成功");
        EventBus.getDefault().post(new GoldRiceEvent());
        requestForAppend(NetManager.getParameters("game/userAcconut.do"));//刷新下金米数量
    }

    /**
     * Every GoldRiceEvent reloads the account, including the ones this class posts itself.
     */
    public void onEventMainThread(GoldRiceEvent event) {
        requestForAppend(NetManager.getParameters("game/userAcconut.do"));//刷新下金米数量
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestory = true;
        UserRefreshManager.getInstance().removeUsrRefresh(this);
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onUserInfoRefresh() {
        if (User.isLogged()) {
            requestForAppend(NetManager.getParameters("game/userAcconut.do"));//刷新下金米数量
        }
    }
}
