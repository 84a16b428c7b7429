/*
 * Runs the home screen: a pull-to-refresh scroll view whose index request fills a banner carousel,
 * a scrolling news strip and the stored novice product, beside a gold price ticker and shortcut
 * tiles. getContentView builds the view tree. initViewOrData then wires refresh, registers for
 * user refresh callbacks, shows the cached gold price and schedules a delayed version check, whose
 * result decides whether the coupon dialog is offered. Network results arrive through the
 * overridden onNetSuccess, onNetFailed and onNetIllegal, and gold price and steady product updates
 * arrive through the two event methods. onDestroyView stops the carousel, the animation, the
 * handler and the dialog, and sets isDestory so that late responses are ignored.
 */
package com.allario.zijinqianbao.userinterface.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.HomeAdsAdapter;
import com.allario.zijinqianbao.entity.AppVersionEntity;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.entity.NewsEntity;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.events.SteadyEvents;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.receiver.GoldPriceBroadcast;
import com.allario.zijinqianbao.userinterface.fragment.account.NoticeDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.ShareWebFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.GoldChartFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.InvestDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.RegularDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.SpecialVPDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.SteadyDetailFragment;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UpdateUtils;
import com.callerix.library.views.AutoVerticalScrollTextView;
import com.callerix.library.views.loopviewpager.AutoLoopViewPager;
import com.callerix.library.views.pageindicator.CirclePageIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class IndexFragment extends HP_Fragment implements UserRefreshManager.IRefresh {

    /**
     * Values 1, 2 and 3 for mUserFlag. handlerLayout sets FLAG_NEWER_SPECIAL, and only
     * FLAG_NEWER_NORMAL makes a SteadyEvents trigger a refresh.
     */
    private static final int FLAG_NEWER_PRIVILEGE = 0x01;
    private static final int FLAG_NEWER_SPECIAL = 0x02;
    private static final int FLAG_NEWER_NORMAL = 0x03;
    @Bind(R.id.tvScroll)
    AutoVerticalScrollTextView tvScroll;

    @Bind(R.id.iconRefresh)
    ImageButton iconRefresh;
    @Bind(R.id.newsLayout)
    LinearLayout newsLayout;
    @Bind(R.id.goldPrice)
    TickerView goldPriceTicker;
    @Bind(R.id.showLayout)
    FrameLayout showLayout;
    @Bind(R.id.imgCoupons)
    ImageView imgCoupons;
    @Bind(R.id.looperView)
    AutoLoopViewPager looperView;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Not bound by annotation: getContentView finds it and adds the layout_index content inside
     * its scroll view in code.
     */
    PullToRefreshScrollView pullSv;
    /**
     * These views belong to layout_index_special and are looked up by initProductView each time
     * that layout is inflated into showLayout; until then they are null.
     */
    Button btnInvest;
    TextView tvLabel, tvCenterLabel, tvApr, tvPeriod, tvWeight;
    /**
     * Product data read by the layout helpers. newerSpecialEntity is replaced on every successful
     * index response, and the helpers skip any product that is null.
     */
    private NewerSpecialEntity newerSpecialEntity;
    private ProductSteadyEntity steadyProduct;
    private ProductFinanceEntity floatProduct;
    private ProductFinanceEntity newerPrivilegeEntity;
    /**
     * Cleared when the user closes the news strip, so later refreshes of this fragment instance
     * neither show the strip nor restart its ticker.
     */
    private boolean withNewsVisible = true;
    /**
     * manualGoldPrice marks that the next gold price event follows a tap on the refresh icon.
     * isDestory is set in onDestroyView so that late network responses are dropped.
     */
    private boolean manualGoldPrice, isDestory;
    /**
     * 标识新手/老手
     */
    private int mUserFlag;
    /**
     * Rotation of the refresh icon; click ignores refresh taps while it is running.
     */
    ObjectAnimator anim;
    private boolean showPrivilege;
    private boolean preLoginStatus;
    /**
     * Dismissed by the login, register and dialog-dismiss listeners, and by onDestroyView and
     * onSaveInstanceState when it is non-null.
     */
    Dialog mDialog;
    /**
     * Receives the message that initViewOrData sends with a 3000 ms delay. The message content is
     * ignored, and each delivery fetches the app version info once.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OkHttpUtils.get().url(NetManager.getServerRoot() + "info/getAppVersionInfo.do")
                    .build().execute(new JSONCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    // The response can arrive after onDestroyView; returning here keeps it away
                    // from released views.
                    if (isDestory) return;
                    boolean showCoupons = true;
                    // Only code "000000" counts as success. Any other code leaves showCoupons
                    // true, so the coupon dialog is still offered.
                    if ("000000".equals(response.optString("code"))) {
                        JSONObject obj = response.optJSONObject("data");
                        AppVersionEntity entity = JSON.parseObject(obj.optString("appVersion"), AppVersionEntity.class);
                        // The download url sits beside appVersion in data, not inside it, so it is
                        // copied onto the parsed entity. An empty url skips the update check
                        // entirely.
                        entity.downloadUrl = obj.optString("downloadUrl");
                        if (!TextUtils.isEmpty(entity.downloadUrl)) {
                            // checkUpdateInfo is told whether successState is 1 and returns
                            // whether it showed an update prompt. If it did, showCoupons becomes
                            // false, so only one of the two is offered.
                            boolean show = UpdateUtils.checkUpdateInfo(mActivity, entity.versionCode, entity.versionName, entity.versionInfo,
                                    entity.downloadUrl, entity.successState == 1);
                            if (show) {
                                if (entity.successState == 1) {
                                }
                            }
                            showCoupons = !show;
                        }

                    }
                    if (showCoupons) {
                        showNewerCouponsDialog();
                    }
                }
            });
        }
    };

    @Override
    protected int getContentRes() {
        return R.layout.fragment_index_modify;
    }

    /**
     * Inflates the outer layout that holds the pull-to-refresh view, then adds layout_index as the
     * content of its scroll view. Views from both layouts are reachable from the returned root.
     */
    @Override
    protected View getContentView() {
        View root = View.inflate(mActivity, R.layout.fragment_index_modify, null);
        pullSv = (PullToRefreshScrollView) root.findViewById(R.id.pullSv);
        pullSv.getRefreshableView().addView(View.inflate(mActivity, R.layout.layout_index, null));
        return root;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Pulling down reloads the same index request as performRefresh; pulling up does nothing.
        pullSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestForRefresh(getRequestParams());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // onDestroyView removes this registration, so the two calls must stay paired.
        UserRefreshManager.getInstance().addUsrRefresh(this);
        pullSv.getRefreshableView().setVerticalScrollBarEnabled(false);
        // The ticker animates through the default number characters and starts from the last price
        // stored under "gold_price", the same key the gold price event reads again.
        goldPriceTicker.setCharacterList(TickerUtils.getDefaultNumberList());
        goldPriceTicker.setText(SharedPreferenceManager.getString(mActivity, "gold_price"));
        /**
         * 检查一次登录状态
         */
        UserRefreshManager.checkTokenLogin(mActivity);
        /**
         * 检查更新
         */
        mHandler.sendEmptyMessageDelayed(0, 3000);
        // Makes the banner half as tall as the screen is wide, so a 1080-pixel-wide screen gives a
        // 540-pixel carousel. The cast requires the carousel's layout params to be FrameLayout
        // params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) looperView.getLayoutParams();
        params.height = PhoneUtils.getScreenWidth(mActivity) / 2;
        looperView.setLayoutParams(params);
        BankManager.getInstance().requestBanksInfo();
    }

    /**
     * The displayed price is read back from preferences, not from the event. A success toast
     * appears only when the refresh icon started the request, and the flag is cleared so that
     * later automatic updates stay silent.
     */
    public void onEventMainThread(GoldPriceEvents events) {
        if (manualGoldPrice) {
            manualGoldPrice = false;
            ToastWidget.getInstance().success("金价查询成功");
        }
        goldPriceTicker.setText(SharedPreferenceManager.getString(mActivity, "gold_price"));
    }

    /**
     * Reloads the index only when mUserFlag is FLAG_NEWER_NORMAL; with the special flag or the
     * initial zero nothing happens.
     */
    public void onEventMainThread(SteadyEvents events) {
        if (mUserFlag == FLAG_NEWER_NORMAL) {
            performRefresh();
        }
    }

    /**
     * The parameters for "platform/index.do" come from NetManager and go to requestForRefresh, the
     * same path as a pull-down.
     */
    @Override
    protected void performRefresh() {
        requestForRefresh(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("platform/index.do");
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // Completes the pull with false after a failed request, where onNetSuccess passes true.
        pullSv.setPullCompletedAndDate(false);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        pullSv.setPullCompletedAndDate(true);
        // The response must carry a data object. bannerList is optional; when it is present it
        // replaces the carousel adapter and restarts auto scroll on each response.
        JSONObject obj = response.optJSONObject("data");
        if (obj.has("bannerList")) {
            List<NewsEntity> adsList = JSON.parseArray(obj.optString("bannerList"), NewsEntity.class);
            looperView.setAdapter(new HomeAdsAdapter(mActivity, adsList));
            looperView.setBoundaryCaching(true);
            // Pages advance every 3000 ms, and the page change animation is stretched by a factor
            // of 10. The indicator is then rebound so its dots follow the new list.
            looperView.setAutoScrollDurationFactor(10.0);
            looperView.setInterval(3000);
            looperView.startAutoScroll();
            indicator.setViewPager(looperView);
            indicator.requestLayout();
        }

        // Skipped entirely once the user has closed the news strip. Otherwise a non-empty newsList
        // fills the vertical ticker, and an empty or missing list hides the strip.
        if (withNewsVisible) {
            List<NewsEntity> list = JSON.parseArray(obj.optString("newsList"), NewsEntity.class);
            if (!StringUtil.isListEmpty(list)) {
                newsLayout.setVisibility(View.VISIBLE);
                tvScroll.setAutoScrollTextListener(new AutoVerticalScrollTextView.AutoScrollTextListener<NewsEntity>() {
                    // Tapping a news line opens its detail screen, with the entity passed as a
                    // parcelable under "entity".
                    @Override
                    public void onAutoTextViewClick(NewsEntity entity, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("entity", entity);
                        CommonActivity.start(mActivity, NoticeDetailFragment.class, bundle);
                    }

                    @Override
                    public CharSequence getItemValue(NewsEntity newsEntity) {
                        return newsEntity.contentTitle;
                    }

                }).setFillContentList(list).start();
            } else {
                newsLayout.setVisibility(View.GONE);
            }
        }

        // Replaced on each successful response. The product card button and the lyNewer tap both
        // check it for null before opening the detail screen.
        newerSpecialEntity = JSON.parseObject(obj.optString("tnoviceExclusiveGold"), NewerSpecialEntity.class);
    }


    /**
     * Rebuilds showLayout for the novice special product: it clears the container, inflates
     * layout_index_special into it, looks up the new views, fills them, then records
     * FLAG_NEWER_SPECIAL. The lookup must follow the inflate and the fill must follow the lookup,
     * because the text fields are null or stale before.
     */
    void handlerLayout() {
        showLayout.removeAllViews();
        View.inflate(mActivity, R.layout.layout_index_special, showLayout);
        initProductView();
        handlerSpecialLayout();
        mUserFlag = FLAG_NEWER_SPECIAL;
    }

    /**
     * Searches from mContentView, so it finds the views just inflated into showLayout; each call
     * replaces the fields and the button listener. The button asks for login first and opens the
     * special product detail only when newerSpecialEntity is set.
     */
    void initProductView() {
        tvLabel = (TextView) mContentView.findViewById(R.id.tvLabel);
        tvCenterLabel = (TextView) mContentView.findViewById(R.id.tvCenterLabel);
        tvApr = (TextView) mContentView.findViewById(R.id.tvApr);
        tvPeriod = (TextView) mContentView.findViewById(R.id.tvPeriod);
        tvWeight = (TextView) mContentView.findViewById(R.id.tvWeight);
        btnInvest = (Button) mContentView.findViewById(R.id.btnInvest);
        btnInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.isLogged()) {
                    DialogUtils.showLoginDialog(mActivity);
                    return;
                }
                if (newerSpecialEntity != null) {
                    // The bundle from enableEventBus carries the product id to the detail screen.
                    Bundle bundle = enableEventBus();
                    bundle.putString("id", newerSpecialEntity.noviceExclusiveGoldId);
                    CommonActivity.start(mActivity, SpecialVPDetailFragment.class, bundle);
                }
            }
        });
    }

    /**
     * Fills the product card from the privilege product when one is present and leaves it
     * unchanged otherwise. initProductView must have run first, because the text views and button
     * are null before. The rate gets a percent sign, and the period text is built from the
     * deadline and its type.
     */
    void handlerPrivilegeLayout() {
        if (newerPrivilegeEntity != null) {
            tvLabel.setText(newerPrivilegeEntity.proFinanceName);
            tvApr.setText(StringUtil.getDecimalFormatAmt(newerPrivilegeEntity.proFinanceRate) + "%");
            tvPeriod.setText("期限" + StringUtil.getPeriodWithUnit(newerPrivilegeEntity.proFinanceDeadline
                    , newerPrivilegeEntity.proFinanceDeadlineType));
            tvWeight.setText("限购" + StringUtil.getDecimalFormatSimpleGold(newerPrivilegeEntity.proFinanceMaxNumber) + "克");
            tvCenterLabel.setText(StringUtil.getDecimalFormatAmt(newerPrivilegeEntity.proFinancePrice));
            btnInvest.setEnabled(true);
        }
    }

    /**
     * Fills the same card from the novice special entity. The period is always shown in days, and
     * the limit is a range, so castgrammage 1 and restrictiongrammage 10 give "限购", formatted 1,
     * "~", formatted 10 and "克".
     */
    void handlerSpecialLayout() {
        if (newerSpecialEntity != null) {
            tvLabel.setText(newerSpecialEntity.noviceExclusiveGoldName);
            tvPeriod.setText("期限" + newerSpecialEntity.deadline + "天");
            tvWeight.setText("限购" + StringUtil.getDecimalFormatSimpleGold(newerSpecialEntity.castgrammage) + "~"
                    + StringUtil.getDecimalFormatSimpleGold(newerSpecialEntity.restrictiongrammage) + "克");
            tvCenterLabel.setText(StringUtil.getDecimalFormatAmt(newerSpecialEntity.rate));
            btnInvest.setEnabled(true);
        }

    }

    /**
     * Shows the float card and the steady card each only when its product is non-null, then fills
     * it. Views are looked up from showLayout, so a layout that contains layout_float and
     * layout_steady must already be inflated there.
     */
    void handlerNormalUserLayout() {
        //定期理财
        showLayout.findViewById(R.id.layout_float).setVisibility(floatProduct != null ? View.VISIBLE : View.GONE);
        if (floatProduct != null) {
            TextView tvFloatLabel = (TextView) showLayout.findViewById(R.id.tvFloatLabel);
            TextView tvFloatCenterLabel = (TextView) showLayout.findViewById(R.id.tvFloatCenterLabel);
            tvFloatLabel.setText(floatProduct.proFinanceName);
            tvFloatCenterLabel.setText(StringUtil.getDecimalFormatAmt(floatProduct.proFinanceRate));
            mContentView.findViewById(R.id.btnFloatInvest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = enableEventBus();
                    bundle.putString("id", floatProduct.proFinanceId);
                    bundle.putString("title", floatProduct.proFinanceName);
                    CommonActivity.start(mActivity, RegularDetailFragment.class, bundle);
                }
            });
        }
        showLayout.findViewById(R.id.layout_steady).setVisibility(steadyProduct != null ? View.VISIBLE : View.GONE);
        if (steadyProduct != null) {
            TextView tvSteadyLabel = (TextView) showLayout.findViewById(R.id.tvSteadyLabel);
            TextView tvSteadyCenterLabel = (TextView) showLayout.findViewById(R.id.tvSteadyCenterLabel);
            TextView tvSteadyMinWeight = (TextView) showLayout.findViewById(R.id.tvSteadyMinWeight);
            TextView tvSteadyWeight = (TextView) showLayout.findViewById(R.id.tvSteadyWeight);
            TextView tvUnitOrigin = (TextView) showLayout.findViewById(R.id.tvUnitOrigin);
            TextView tvSteadyCenterAdd = (TextView) showLayout.findViewById(R.id.tvSteadyCenterAdd);
            TextView tvUnitAdd = (TextView) showLayout.findViewById(R.id.tvUnitAdd);
            tvSteadyLabel.setText(steadyProduct.productInformationName);
            tvSteadyMinWeight.setText(StringUtil.getDecimalFormatSimpleGold(steadyProduct.castGrammage) + "克起购");
            // Remaining weight is the total minus the amount raised: 100 grams with 30 raised
            // passes 70 to getDecimalFormatGold.
            tvSteadyWeight.setText("剩余" + StringUtil.getDecimalFormatGold(steadyProduct.grammage - steadyProduct.hasraisedGrammage) + "克");
            mContentView.findViewById(R.id.btnSteadyInvest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = enableEventBus();
                    bundle.putString("id", steadyProduct.productInformationId);
                    bundle.putString("title", steadyProduct.productInformationName);
                    CommonActivity.start(mActivity, SteadyDetailFragment.class, bundle);
                }
            });

            // A rate of exactly 7.06 is shown across two text pairs, "5" with ".88%+" and "1" with
            // ".18%", whose values add up to 7.06. Any other rate is shown as one formatted number
            // with "%", and the second pair is hidden.
            if (steadyProduct.rate == 7.06) {
                tvSteadyCenterLabel.setText("5");
                tvUnitOrigin.setText(".88%+");
                tvSteadyCenterAdd.setVisibility(View.VISIBLE);
                tvUnitAdd.setVisibility(View.VISIBLE);
                tvSteadyCenterAdd.setText("1");
                tvUnitAdd.setText(".18%");
            } else {
                tvSteadyCenterLabel.setText(StringUtil.getDecimalFormatAmt(steadyProduct.rate));
                tvUnitOrigin.setText("%");
                tvSteadyCenterAdd.setVisibility(View.GONE);
                tvUnitAdd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        // After the base class handling, the server's description text is shown as a warning
        // toast.
        ToastWidget.getInstance().warning(response.optString("description"));
    }

    @OnClick({R.id.iconRefresh, R.id.tvGoldTrend, R.id.lyTrend, R.id.tvGoldPrice, R.id.goldPriceTicker
            , R.id.imgClose, R.id.lyInvite, R.id.lyNewer, R.id.lyProtect, R.id.imgCoupons, R.id.tvBuyNow})
    void click(View v) {
        // The four gold chart ids share one branch. Cases written with braces end with the break
        // that follows the block.
        switch (v.getId()) {
            case R.id.tvGoldTrend:
            case R.id.lyTrend:
            case R.id.goldPriceTicker:
            case R.id.tvGoldPrice: {
                CommonActivity.start(mActivity, GoldChartFragment.class, GoldChartFragment.enableEventBus());
            }
            break;
            case R.id.iconRefresh:
                // A tap while the previous spin is still running is ignored. Otherwise the tap
                // spins the icon, marks the next price event as manual for the success toast, and
                // asks GoldPriceBroadcast for a fresh price.
                if (anim != null && anim.isRunning()) return;
                startPropertyAnim();
                manualGoldPrice = true;
                GoldPriceBroadcast.requestGoldPrice(mActivity);
                break;
            case R.id.imgClose:
                // Closing the news strip also clears withNewsVisible, so later index responses do
                // not bring it back, and it stops the ticker's scrolling.
                newsLayout.setVisibility(View.GONE);
                withNewsVisible = false;
                tvScroll.end();
                break;
            case R.id.imgCoupons: {
                showNewerCouponsDialog();
            }
            break;
            case R.id.lyInvite: {
                ShareWebFragment.start(mActivity, "邀请奖励", "file:///android_asset/invite/index.html", false);
            }
            break;
            case R.id.lyProtect: {
                // Opens a web page that shows the security image served from the current server
                // root.
                String PROTECT_URL = NetManager.getServerRoot() + "/images/security/security.png";
                WebFragment.start(mActivity, "安全保障", PROTECT_URL, null);
            }
            break;
            case R.id.lyNewer: {
                // Uses the same login gate and null check as the product card button, then opens
                // the special product detail.
                if (!User.isLogged()) {
                    DialogUtils.showLoginDialog(mActivity);
                    return;
                }
                if (newerSpecialEntity != null) {
                    Bundle bundle = enableEventBus();
                    bundle.putString("id", newerSpecialEntity.noviceExclusiveGoldId);
                    CommonActivity.start(mActivity, SpecialVPDetailFragment.class, bundle);
                }
            }
            default:
                break;
        }
    }

    /**
     * Login is required for every investment entry; without it only the login dialog appears.
     * Steady ids and float ids both open InvestDetailFragment without a title, and "target"
     * selects the matching tab.
     */
    @OnClick({R.id.layoutSteady, R.id.btnSteadyInvest, R.id.layoutFloat, R.id.btnFloatInvest})
    void invest(View v) {
        if (!User.isLogged()) {
            DialogUtils.showLoginDialog(mActivity);
            return;
        }
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.layoutSteady:
            case R.id.btnSteadyInvest:
                bundle = InvestDetailFragment.configNoTitle();
                bundle.putInt("target", InvestDetailFragment.TAB_STEADY);
                break;
            case R.id.layoutFloat:
            case R.id.btnFloatInvest:
                bundle = InvestDetailFragment.configNoTitle();
                bundle.putInt("target", InvestDetailFragment.TAB_FLOAT);
                break;
            default:
                break;
        }
        CommonActivity.start(mActivity, InvestDetailFragment.class, bundle);
    }

    /**
     * Releases everything tied to the view: carousel scrolling, the icon animation, the user
     * refresh registration, any dialog and the pending version-check message. isDestory then makes
     * any version response still in flight return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        looperView.stopAutoScroll();
        if (anim != null) anim.cancel();
        UserRefreshManager.getInstance().removeUsrRefresh(this);
        if (mDialog != null)
            mDialog.dismiss();
        mHandler.removeCallbacksAndMessages(null);
        isDestory = true;
    }

    /**
     * Spins the refresh icon once through 360 degrees over 1000 ms, easing in and out. click
     * checks this stored animator to ignore taps during the spin.
     */
    private void startPropertyAnim() {
        anim = ObjectAnimator.ofFloat(iconRefresh, "rotation", 0f, 360f);
        anim.setDuration(1000L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    private void showNewerCouponsDialog() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onUserInfoRefresh() {
    }
}
