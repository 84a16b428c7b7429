/*
 * Shows one product's detail page and its purchase actions. The base class sends the request built
 * in getRequestParams, and onNetSuccess parses the reply into mEntity and fills the image pager,
 * name, price ranges, advert, HTML description and button states. A one-time layout pass measures
 * the header so a scroll listener can fade the title bar in and out. click dispatches every
 * tappable view: the spec and purchase buttons open MallDetailChooseDialog, which reports its
 * selection back through choose for reuse on the next opening. Collecting, sharing and customer
 * service each send their own request and update the UI or open a dialog from the reply.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.MallDetailImgVpAdapter;
import com.allario.zijinqianbao.entity.JewelryDetailEntity;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.allario.zijinqianbao.entity.ProductSpecEntity;
import com.allario.zijinqianbao.entity.ShareAwardEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CollectBus;
import com.allario.zijinqianbao.userinterface.activity.MallActivity;
import com.allario.zijinqianbao.userinterface.dialog.MallDetailChooseDialog;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.utils.WebViewUtils;
import com.callerix.library.views.ObservableScrollView;
import com.wechat.ui.ChatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the chooser dialog's Callback so the dialog can hand the user's spec, count, mode and
 * days back to this fragment.
 */
public class MallDetailFragment extends BaseTransStatusFragment implements MallDetailChooseDialog.Callback {
    @Bind(R.id.imgVp)
    ViewPager mImgVp;
    @Bind(R.id.scrollView)
    ObservableScrollView mScrollView;
    @Bind(R.id.lightLayout)
    RelativeLayout mLightLayout;
    @Bind(R.id.titleBg)
    View mTitleBg;
    @Bind(R.id.bgLayout)
    RelativeLayout mBgLayout;

    @Bind(R.id.tvTips)
    TextView mTvTips;
    @Bind(R.id.tvAddCart)
    TextView mTvAddCart;
    @Bind(R.id.tvRent)
    TextView mTvRent;
    @Bind(R.id.tvBuy)
    TextView mTvBuy;

    @Bind(R.id.tvCollect)
    TextView mTvCollect;
    @Bind(R.id.tvLike)
    TextView mTvLike;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPrice)
    TextView mTvPrice;
    @Bind(R.id.tvRentDayFee)
    TextView mTvRentDayFee;
    @Bind(R.id.descWeb)
    WebView mDescWeb;
    @Bind(R.id.tvCount)
    TextView mTvCount;
    @Bind(R.id.rela2)
    RelativeLayout rela2;
    @Bind(R.id.market_price)
    TextView market_price;
    @Bind(R.id.tv_goods_advertise)
    TextView mGoodsAdvertise;
    @Bind(R.id.rl_advertise)
    RelativeLayout rlAdvertise;

    private Dialog mDialog;
    /**
     * Half the scroll distance over which the header fades; it stays 0 until the first layout pass
     * sets it in initScrollView.
     */
    private int mTitleHeight;
    /**
     * Scratch value reused by the scroll listener for each alpha it computes.
     */
    private float mTitleScale;

    /**
     * Null until onNetSuccess parses the detail reply; callers that need an id fall back to
     * mProductId while it is null.
     */
    private JewelryDetailEntity mEntity;
    private PopupWindow mPpw;

    //是否支持租赁
    private boolean mSupportRent;

    //当前商品是否收藏
    private boolean mCurCollect;
    /**
     * Product id taken from the fragment arguments under "id"; it is used for the detail,
     * collect-state and share requests.
     */
    private String mProductId;

    /**
     * Values sent as the "check" parameter of the collect request: 1 collects the product and 0
     * removes it.
     */
    private static final int FLAG_COLLECT_NONE = 0;
    private static final int FLAG_COLLECTED = 1;
    private String mPrice;

    private ProductSpecEntity mChooseSpec;
    /**
     * Last selection reported by the chooser dialog; mChooseCount stays null until the dialog
     * first calls choose, and showChooseDialog uses that to decide whether to restore a choice.
     */
    private Integer mChooseMode = -1;
    private Integer mChooseCount;
    private Integer mChooseDays;
    /**
     * Login prompt built when an unlogged user taps share; it is kept in a field so its own button
     * listeners can dismiss it.
     */
    private Dialog mLoginDialog;
    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgVp.getLayoutParams();
        // Makes the image pager square: its height is set to the screen width.
        params.height = PhoneUtils.getScreenWidth(mActivity);
        mImgVp.setLayoutParams(params);

        // The fragment must be started with arguments holding "id"; without a Bundle the next line
        // throws.
        Bundle extras = getArguments();
        mProductId = extras.getString("id");
        // mProductId must be read before this point, because initCollectInfo sends it right away.
        initScrollView();
        initCollectInfo();
        initWebView();
    }

    private void initScrollView() {
        // Widths and heights are zero until layout, so the header measurement waits for the first
        // global layout pass.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement and scroll setup run only
                // once, even when later layouts happen.
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Example: a pager 1080 px high and a light layout 120 px high give (1080 − 120) /
                // 2 = 480.
                mTitleHeight = (mImgVp.getHeight() - mLightLayout.getHeight()) / 2;
                mScrollView.setOnScrollListener(new ObservableScrollView.OnScrollViewListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        // Alphas only change while the scroll offset is within twice mTitleHeight;
                        // past that they keep the values from the last update in range.
                        if (t <= mTitleHeight * 2) {
                            // The title background fades in linearly over the whole range: with
                            // mTitleHeight 480, t = 240 gives alpha 0.25 and t = 960 gives 1.
                            mTitleScale = (float) (t * 1.0 / mTitleHeight / 2.0);
                            mTitleBg.setAlpha(mTitleScale);

                            // In the first half the light and background layouts fade out
                            // together: t = 240 gives 240/480 = 0.5, so their alpha is 0.5.
                            if (t <= mTitleHeight) {
                                mTitleScale = (float) (t * 1.0 / mTitleHeight);
                                mLightLayout.setAlpha(1 - mTitleScale);
                                mBgLayout.setAlpha(1 - mTitleScale);
                            } else {
                                // In the second half only the light layout fades back in: t = 720
                                // gives (720 − 480) / 480 = 0.5, so its alpha is 0.5.
                                mTitleScale = (float) ((t - mTitleHeight) * 1.0 / mTitleHeight);
                                mLightLayout.setAlpha(mTitleScale);
                            }
                        }
                    }
                });
            }
        });
    }

    private void initCollectInfo() {
        // When the user is not logged in no request is sent, and mCurCollect stays false.
        if (User.isLogged()) {
            OkHttpUtils
                    .get()
                    .url(NetManager.getServerRoot() + "/product/isCollection.do")
                    .addParams("tproductId", mProductId)
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .build()
                    .execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // "000000" is the success code checked in every reply in this class;
                            // any other code leaves the like view as laid out.
                            if ("000000".equals(response.optString("code"))) {
                                // optBoolean yields false when "data" is missing or not a boolean,
                                // so the product then counts as not collected.
                                boolean collected = response.optBoolean("data");
                                mCurCollect = collected;
                                // Only the like view shows the loaded state here; the collect
                                // button's icon changes only after collectProduct succeeds.
                                mTvLike.setCompoundDrawablesWithIntrinsicBounds(0, collected ? R.drawable.icon_mall_detail_has_collect : R.drawable.icon_mall_detail_no_collect, 0, 0);
                                mTvLike.setText(collected ? "已收藏" : "未收藏");
                            }
                        }
                    });
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The base class sends the product detail request from these parameters, and the reply
        // arrives in onNetSuccess or onNetIllegal.
        Map<String, String> param = NetManager.getParameters("/product/info/productDetails.do", NetManager.METHOD.GET);
        param.put("id", mProductId);
        return param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // fastjson returns null for a missing or empty "data", and then the whole screen stays
        // unfilled.
        mEntity = JSON.parseObject(response.optString("data"), JewelryDetailEntity.class);

        if (mEntity != null) {
            
            // The image URLs come as one comma-separated string: "a.jpg,b.jpg" gives two pages and
            // the counter "1/2".
            List<String> adsList = Arrays.asList(mEntity.getTproductmasterpic().split(","));
            mImgVp.setAdapter(new MallDetailImgVpAdapter(mActivity, adsList));
            mImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page positions start at 0, so position 1 of 3 pages shows "2/3".
                    mTvCount.setText(new StringBuilder("").append(position + 1).append("/").append(mImgVp.getAdapter().getCount()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The page listener does not fire for the first page shown, so the counter is set by
            // hand to "1/count".
            mTvCount.setText(new StringBuilder("1").append("/").append(mImgVp.getAdapter().getCount()));

            mTvName.setText(mEntity.getTproductname());
            // A rentallocation of 0 is the only value that enables renting; any other value hides
            // the rent controls below.
            mSupportRent = mEntity.getRentallocation() == 0;

            // Both bounds are always shown joined by "-", even when the minimum and maximum are
            // equal.
            mTvPrice.setText(StringUtil.getDecimalFormatAmt(mEntity.getMinPrice()) + "-" + StringUtil.getDecimalFormatAmt(mEntity.getMaxPrice()));

            // The daily rental row is shown only when both bounds are present; if either is null
            // the whole row is hidden.
            if (mEntity.getMinDailyRental() != null && mEntity.getMaxDailyRental() != null) {
                market_price.setText("￥" + StringUtil.getDecimalFormatAmt(mEntity.getMinDailyRental()) + "-" + StringUtil.getDecimalFormatAmt(mEntity.getMaxDailyRental()));
            } else {
                rela2.setVisibility(View.GONE);
            }

            // An empty or null advertisement hides both the text and its container.
            if (!TextUtils.isEmpty(mEntity.getAdvertisement())) {
                mGoodsAdvertise.setText(mEntity.getAdvertisement());
            } else {
                rlAdvertise.setVisibility(View.GONE);
                mGoodsAdvertise.setVisibility(View.GONE);
            }
            // The description HTML goes through StringUtil.replaceHtml before it is loaded into
            // the WebView set up in initWebView.
            WebViewUtils.loadHtml(mDescWeb, StringUtil.replaceHtml(mEntity.getProductdetails()));

            if (!mSupportRent) {
                mTvRent.setVisibility(View.GONE);
                mTvRentDayFee.setVisibility(View.GONE);
            }

            // With no stock the tips text is shown with its layout text, and add-to-cart, rent and
            // buy are disabled. Collect, share and support still work.
            if (mEntity.getTotleRepertory() == 0) {
                mTvTips.setVisibility(View.VISIBLE);
                mTvAddCart.setEnabled(false);
                mTvRent.setEnabled(false);
                mTvBuy.setEnabled(false);
            }

            //已下架
            if ("1".equals(mEntity.getShelveflag())) {
                mTvTips.setVisibility(View.VISIBLE);
                mTvTips.setText(R.string.product_down);
                mTvAddCart.setEnabled(false);
                mTvRent.setEnabled(false);
                mTvBuy.setEnabled(false);

                mTvBuy.setText(R.string.product_down_state);
            }
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        // The base class is still run for a rejected reply; the reply is then only logged and the
        // screen stays unfilled.
        super.onNetIllegal(requestCall, response);

        Logger.e(response.toString());
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        Logger.e(e.getMessage());
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.btnBack, R.id.btnCollect,
            R.id.rowChoose, R.id.rowInfo,
            R.id.tvAddCart, R.id.tvRent, R.id.tvBuy, R.id.btnMore,
            R.id.tvCollect, R.id.tvLike, R.id.tvShare, R.id.tvSupport})
    void click(View v) {
        // Dispatches on the tapped view's id. Views in the bind list that have no case here do
        // nothing when tapped.
        switch (v.getId()) {
            case R.id.btnBack:
                mActivity.finish();
                break;
            case R.id.btnCollect:
                // Opens MallActivity as a single task and passes "target" = "tabCart" so that
                // activity can pick its tab.
                Bundle bundle = new Bundle();
                bundle.putString("target", "tabCart");
                IntentUtils.jumpSingleTask(mActivity, MallActivity.class, bundle);
                break;
            case R.id.btnMore:
                jumpMallBaseFragment(mActivity, MallCartFragment.enableEventBus(), MallCartFragment.class);
                break;
            //规格
            case R.id.rowChoose:
                // The choose dialog needs the gold price cached in preferences under "gold_price".
                // A missing or empty value only shows a wait toast and opens nothing. The flag
                // passed to showChooseDialog differs per entry: FLAG_SPEC for the spec row, FLAG_CART
                // for add to cart, FLAG_RENT for rent and FLAG_BUY for buy.
                if (SharedPreferenceManager.getString(mActivity,"gold_price")==null||
                        TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity,"gold_price"))){
                    ToastWidget.getInstance().warning("正在查询金价，请稍后...");
                }else{
                    showChooseDialog(MallDetailChooseDialog.FLAG_SPEC);
                }
                break;
            //参数
            case R.id.rowInfo:
                showDetailsDialog();
                break;
            //加入购物车
            case R.id.tvAddCart:
                // Same gold-price gate as the spec row, but the dialog opens in cart mode.
                if (SharedPreferenceManager.getString(mActivity,"gold_price")==null||
                        TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity,"gold_price"))){
                    ToastWidget.getInstance().warning("正在查询金价，请稍后...");
                }else{
                    showChooseDialog(MallDetailChooseDialog.FLAG_CART);
                }
                break;
            //租赁
            case R.id.tvRent:
                if (SharedPreferenceManager.getString(mActivity,"gold_price")==null||
                        TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity,"gold_price"))){
                    ToastWidget.getInstance().warning("正在查询金价，请稍后...");
                }else{
                    showChooseDialog(MallDetailChooseDialog.FLAG_RENT);
                }
                break;
            //购买
            case R.id.tvBuy:
                if (SharedPreferenceManager.getString(mActivity,"gold_price")==null||
                        TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity,"gold_price"))){
                    ToastWidget.getInstance().warning("正在查询金价，请稍后...");
                }else{
                    showChooseDialog(MallDetailChooseDialog.FLAG_BUY);
                }
                break;
            //收藏
            case R.id.tvCollect:
                // The flag asks for the opposite of the current state: a collected product sends 0
                // and one not yet collected sends 1.
                collectProduct(!mCurCollect ? FLAG_COLLECTED : FLAG_COLLECT_NONE);
                break;
            //分享
            case R.id.tvShare:
                if (!User.isLogged()) {
                    // The back key and an outside tap can't close this prompt; only its close,
                    // login and register buttons dismiss it.
                    mLoginDialog = new Dialog(mActivity, R.style.netLoadingDialog);
                    mLoginDialog.setContentView(R.layout.dialog_index);
                    mLoginDialog.setCancelable(false);
                    mLoginDialog.setCanceledOnTouchOutside(false);

                    mLoginDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mLoginDialog.dismiss();
                        }
                    });
                    mLoginDialog.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginFragment.startLogin(mActivity);
                            mLoginDialog.dismiss();
                        }
                    });
                    mLoginDialog.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonActivity.start(mActivity, RegisterFragment.class);
                            mLoginDialog.dismiss();
                        }
                    });
                    mLoginDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    mLoginDialog.show();

                }else{
                    // Uses the parsed product id once details have loaded, otherwise the id from
                    // the arguments.
                    getShareData(mEntity != null ? mEntity.getTproductId() : mProductId);
                }
                break;
            case R.id.tvSupport:
                //客服
                if (User.isLogged()) {
                    // Logged-in users first get the online status of the four service accounts;
                    // others are sent to login.
                    getHuanXinLoginStates();
                } else {
                    LoginFragment.startLogin(mActivity);
                }
                break;
        }
    }
    /**
     * Posts the four service usernames and, on a success code, passes the "data" JSON to
     * showContactDialog. Network errors are ignored and no dialog appears.
     */
    private void getHuanXinLoginStates() {
        OkHttpUtils
                .post()
                .url(NetManager.getServerRoot() + "loginAndRegister/getUserHuanXinLoginStatus.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("usernames", "13800000001,13800000002,13800000003,13800000004")
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            if (response.optString("data") != null) {
                                showContactDialog(response.optString("data"));
                            }
                        }
                    }
                });
    }
    /**
     * Builds a dialog with four service rows. Each row's label shows online or offline, and each
     * row's label and button open ChatActivity with that row's user id. The back key can't close
     * it, but a tap outside can.
     */
    private void showContactDialog(String data) {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_customer_service);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_customer_service1 = (TextView) dialog.findViewById(R.id.tv_customer_service1);
        TextView tv_customer_service2 = (TextView) dialog.findViewById(R.id.tv_customer_service2);
        TextView tv_customer_service3 = (TextView) dialog.findViewById(R.id.tv_customer_service3);
        TextView tv_customer_service4 = (TextView) dialog.findViewById(R.id.tv_customer_service4);

        ImageView btn_customer_service3 = (ImageView) dialog.findViewById(R.id.btn_customer_service3);
        ImageView btn_customer_service2 = (ImageView) dialog.findViewById(R.id.btn_customer_service2);
        ImageView btn_customer_service1 = (ImageView) dialog.findViewById(R.id.btn_customer_service1);
        ImageView btn_customer_service4 = (ImageView) dialog.findViewById(R.id.btn_customer_service4);
        // "data" must be a JSON object keyed by the usernames. A missing key reads as false and
        // shows offline. A parse failure skips all four labels, yet the listeners below are still
        // attached.
        try {
            JSONObject json = new JSONObject(data);
            if (json.optBoolean("13800000001")) {
                tv_customer_service1.setText("小紫(在线)");
            } else {
                tv_customer_service1.setText("小紫(离线)");
            }
            if (json.optBoolean("13800000002")) {
                tv_customer_service2.setText("大紫(在线)");
            } else {
                tv_customer_service2.setText("大紫(离线)");
            }

            if (json.optBoolean("13800000003")) {
                tv_customer_service3.setText("小金(在线)");
            } else {
                tv_customer_service3.setText("小金(离线)");
            }
            if (json.optBoolean("13800000004")) {
                tv_customer_service4.setText("大金(在线)");
            } else {
                tv_customer_service4.setText("大金(离线)");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        btn_customer_service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked again on tap, because the dialog can stay open while
                // the session changes; both branches dismiss the dialog.
                if (User.isLogged()){
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000001"));
                    dialog.dismiss();
                }else{
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }

            }
        });

        tv_customer_service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogged()) {
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000001"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });

        tv_customer_service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogged()) {
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000002"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });

        btn_customer_service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogged()) {
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000002"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });

        tv_customer_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogged()) {
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000003"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });


        btn_customer_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogged()) {
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000003"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });


        tv_customer_service4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogged()) {
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000004"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });


        btn_customer_service4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogged()) {
                    MallDetailFragment.this.startActivity(new Intent(MallDetailFragment.this.getActivity(), ChatActivity.class).putExtra("userId", "13800000004"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Runtime permissions needed before placing the platform call; only CALL_PHONE is listed.
     */
    String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    /**
     * Rebuilt on every check to hold only the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();

    public static final int REQUEST_PERMISSION = 1;

    public static final int REQUEST_PERMISSION_SEETING = 2;

    /**
     * Set to false when the user has denied a permission for good, so the settings prompt is
     * shown; reset to true once that prompt is built.
     */
    private boolean mShowRequestPermission = true;//用户是否禁止权限

    /**
     * Dials the platform phone number right away if every listed permission is granted. Otherwise
     * it requests the missing ones with REQUEST_PERMISSION, and the answer goes to
     * onRequestPermissionsResult.
     */
    private void checkPhonePermission() {

        mPermissionList.clear();

        //判断哪些权限未授予
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);

            }
        }

        /**
         * 判断是否为空
         */
        if (mPermissionList.isEmpty()) {//未授予的权限为null，表示都授予了
            IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));

        } else {//请求权限方法
            // This local array hides the field of the same name and holds only the missing
            // permissions.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(permissions, REQUEST_PERMISSION);

        }

    }

    /**
     * Fetches the share rewards for the product. A network error still opens a share dialog
     * without content, a success with parsed data opens it with that data, and a failure code
     * shows the server's "description" as a warning.
     */
    private void getShareData(String mBullionId) {
        OkHttpUtils
                .get()
                .url(NetManager.getServerRoot() + "/share/getProductSharePrizes.do")
                .addParams("bullionId", mBullionId)
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        showShareDialog(null);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {

                            ShareAwardEntity mData= JSON.parseObject(response.optString("data"),ShareAwardEntity.class);
                            // A success reply whose "data" can't be parsed opens no dialog at all.
                            if (mData!=null){
                                showShareDialog(mData);
                            }
                        } else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Each result is handled in order. A grant dials at once. A denial that can still
                // be asked again starts a fresh check and returns. A permanent denial sets the
                // flag and leaves the loop, which skips any later results.
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));

                    } else {
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);
                        if (showRequestPermission) {
                            /**
                             * 到这里，说明权限是非永久的
                             */
                            checkPhonePermission();
                            return;

                        } else {
                            /**
                             * 禁止权限，一般显示打开设置界面
                             */
                            mShowRequestPermission = false;
                            break;
                        }
                    }

                }

                // Example: the user ticked "don't ask again" for CALL_PHONE, so the flag is false
                // here and a dialog offers to open this app's system settings page.
                if (!mShowRequestPermission) {
                    mShowRequestPermission = true;
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0).setMessage("已禁用权限，请手动授予")
                            .setCancel(true)
                            .setWithCancel(false)
                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {

                                }
                            }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    // The "package:" URI tells the settings intent which app's
                                    // detail page to open.
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());

                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);

                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    sb.show();
                }

                break;
            }
            default:
                // Request codes other than REQUEST_PERMISSION go to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(ShareAwardEntity awardEntity) {
        ShareEntity shareEntity = new ShareEntity();
        // With award data, the share text, link and image come from its share info, marked as a
        // product share with style "2"; without it, the dialog gets null for both the content and
        // the award.
        if (awardEntity != null) {
            shareEntity.setTitle(awardEntity.getShareInfo().getShareTitle());
            shareEntity.setDesc(awardEntity.getShareInfo().getShareDesc());
            shareEntity.setUrl(awardEntity.getShareInfo().getShareUrl());
            shareEntity.setImg(awardEntity.getShareInfo().getShareImg());
            shareEntity.setProduct(true);
            shareEntity.setShareStyle("2");
            new ShareDialog(mActivity, shareEntity, awardEntity).show();
        } else {
            Logger.e("share");
            new ShareDialog(mActivity, null, null).show();
        }
    }

    //收藏商品
    private void collectProduct(int flag) {
        // Nothing happens for a user who is not logged in: no request is sent and no login prompt
        // appears.
        if (User.isLogged()) {
            OkHttpUtils
                    .post()
                    .url(NetManager.getServerRoot() + "/product/checkCollections.do")
                    .addParams("productId", mEntity != null ? mEntity.getTproductId() : mProductId)
                    .addParams("check", String.valueOf(flag))
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .build()
                    .execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            if ("000000".equals(response.optString("code"))) {
                                // On success the local state is flipped rather than read from the
                                // reply, so it stays correct only if the server did what the flag
                                // asked.
                                mCurCollect = !mCurCollect;
                                mTvCollect.setCompoundDrawablesWithIntrinsicBounds(0, mCurCollect ? R.drawable.icon_mall_detail_collected : R.drawable.icon_mall_detail_collect_default, 0, 0);
                                mTvLike.setCompoundDrawablesWithIntrinsicBounds(0, mCurCollect ? R.drawable.icon_mall_detail_has_collect : R.drawable.icon_mall_detail_no_collect, 0, 0);
                                mTvLike.setText(mCurCollect ? "已收藏" : "未收藏");
                                ToastWidget.getInstance().success(mCurCollect ? "商品收藏成功" : "已取消收藏");

                                //收藏结果事件放出
                                JewelryListEntity entity = new JewelryListEntity();
                                entity.setTproductId(mEntity.getTproductId());
                                CollectBus bus = new CollectBus();
                                bus.setEntity(entity);
                                // Computed after the flip, so the event carries CODE_ADD when the
                                // product is now collected and CODE_REMOVE when it was just removed.
                                bus.setCode(!mCurCollect ? CollectBus.CODE_REMOVE : CollectBus.CODE_ADD);
                                EventBus.getDefault().post(bus);
                            }
                        }
                    });
        }
    }

    //参数
    private void showDetailsDialog() {
        // Does nothing until the details have loaded, because the rows come from mEntity.
        if (mEntity == null) {
            return;
        }
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_mall_detail_param);

        // The introduction is split on CRLF into one list row per line; text that uses bare LF
        // separators stays as a single row.
        String[] arr = mEntity.getProductintroduction().split("\r\n");

        List<String> paramsList = Arrays.asList(arr);
        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        listView.setAdapter(new BaseListAdapter<String>(mActivity, paramsList, R.layout.item_mall_detail_param) {
            @Override
            protected void convertView(int position, View view, String type) {
                TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
                TextView tvValue = ViewHolderUtil.get(view, R.id.tvValue);

                // Example: "Weight:5g" gives the label "Weight：" and the value "5g". A line
                // without a colon fills only the label and clears the value. Only the first colon
                // separates label and value.
                String[] arr = type.split(":", 2);

                if (arr.length == 2) {
                    tvLabel.setText(arr[0] + "：");
                    tvValue.setText(arr[1]);
                } else if (arr.length == 1) {
                    tvLabel.setText(arr[0]);
                    tvValue.setText("");
                }
            }
        });

        dialog.findViewById(R.id.tvComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // More than five rows caps the list at 300 dp so the bottom sheet can scroll; five or
        // fewer keep the layout's height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();

        if (listView.getAdapter().getCount() > 5) {
            params.height = PhoneUtils.dp2Px(300);
        }

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet spans the full screen width and sits at the bottom with the bottom-slide
        // animation.
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    protected boolean hasMallTitleBar() {
        return false;
    }

    private void initWebView() {
        // Sets up the description WebView once, before onNetSuccess loads HTML into it.
        WebSettings settings = mDescWeb.getSettings(); //得到其配置
        /**
         * LayoutAlgorithm 是一个枚举用来控制页面的布局,有三个取值
         * NORMAL:正常显示不做任何渲染
         * SINGLE_COLUMN:把所有内容放到WebView宽度中
         * NARROW_COLUMNS:可能的话使所有列的宽度不超过屏幕宽度
         */
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);//页面自适应屏幕
        settings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setSupportZoom(true); // 设置可以支持缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置打开新的窗口

        // Description text renders at 85% of normal size.
        settings.setTextZoom(85);
        // A transparent background lets the page background show through the description.
        mDescWeb.setBackgroundColor(0);
    }

    @Override
    public void choose(ProductSpecEntity specEntity, int count, int modePos, Integer days, Integer delayedDeliveryDays) {
        mChooseSpec = specEntity;
        mChooseCount = count;
        mChooseMode = modePos;
        mChooseDays = days;
    }

    @Override
    public boolean intercept() {
        return false;
    }

    private void showChooseDialog(int flag) {
        // A new dialog is built on every tap with the current mEntity, which may still be null if
        // the details have not loaded yet.
        MallDetailChooseDialog dialog = new MallDetailChooseDialog(mActivity, flag, mEntity);
        dialog.setCallback(this);
        // The earlier choice is restored only once choose has run, because mChooseCount stays null
        // until then.
        if (mChooseCount != null) {
            dialog.initParams(mChooseSpec, mChooseCount, mChooseMode, mChooseDays);
        }
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
