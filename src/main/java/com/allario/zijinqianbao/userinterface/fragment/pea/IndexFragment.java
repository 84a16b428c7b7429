/*
 * Builds the home screen from one index response: gold price tickers, an image carousel, a
 * scrolling news line, a function grid, pre-sale and rental product rows, and a topic list.
 * initViewOrData attaches the adapters and listeners to empty data. onNetSuccess then parses each
 * JSON key into a list that both feeds an adapter and answers item clicks by position, so each
 * list and its adapter must be replaced together. Price text comes from the cached "gold_price"
 * preference and is redrawn on GoldPriceEvents; the buy-back figure also needs the spread from the
 * response. Flags such as isShow, withNewsVisible and mNetcount carry user choices and load counts
 * across refreshes.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.HomeListAdapter;
import com.allario.zijinqianbao.adapter.UltraPagerAdapter;
import com.allario.zijinqianbao.entity.AppVersionEntity;
import com.allario.zijinqianbao.entity.FloatingBannerEntity;
import com.allario.zijinqianbao.entity.GoodsEntity;
import com.allario.zijinqianbao.entity.HomeTopicEntity;
import com.allario.zijinqianbao.entity.IndexProductEntity;
import com.allario.zijinqianbao.entity.MallNewsEntity;
import com.allario.zijinqianbao.entity.NewsEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.TbBullionEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.NoticeDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallRentFragment;
import com.allario.zijinqianbao.userinterface.widget.CommItemDecoration;
import com.allario.zijinqianbao.userinterface.widget.HorizontalListView;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UpdateUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.AutoVerticalScrollTextView;
import com.callerix.library.views.GridViewForScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class IndexFragment extends HP_ScrollFragment {

    /**
     * Use this instead of the constructor, so the arguments from the base class's configNoTitle
     * and enableEventBus helpers are set.
     */
    public static IndexFragment getInstance() {
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    @Override
    public View getLayoutView() {
        // Inflated with no parent; no container is involved here.
        return View.inflate(mActivity,R.layout.fragment_pea_index, null);
    }




    @Bind(R.id.banner)
    Banner mBanner;

    @Bind(R.id.newsLayout)
    LinearLayout newsLayout;
    @Bind(R.id.tvScroll)
    AutoVerticalScrollTextView tvScroll;
    @Bind(R.id.priceDetail)
    TickerView priceDetail;

    @Bind(R.id.tvBuyBackPrice)
    TickerView tvBuyBackPrice;

    @Bind(R.id.cheatsLv)
    HorizontalListView mCheatsLv;
    @Bind(R.id.layoutCheats)
    RelativeLayout mLayoutCheats;
    @Bind(R.id.funcGv)
    GridViewForScrollView funcGv;
    @Bind(R.id.rl_floating_banner)
    RelativeLayout RlfloatingBanner;
    @Bind(R.id.iv_close_banner)
    ImageView ivCloseBanner;

    @Bind(R.id.ultra_viewpager)
    UltraViewPager ultraViewPager;

    @Bind(R.id.layoutRent)
    LinearLayout layoutRent;
    @Bind(R.id.RentGv)
    HorizontalListView RentGv;
    @Bind(R.id.layoutRentMore)
    RelativeLayout layoutRentMore;
    @Bind(R.id.tvRentMore)
    TextView tvRentMore;

    @Bind(R.id.BuyGv)
    HorizontalListView BuyGv;
    @Bind(R.id.layoutBuy)
    LinearLayout layoutBuy;
    @Bind(R.id.layoutBuyMore)
    RelativeLayout layoutBuyMore;
    @Bind(R.id.tvBuyMore)
    TextView tvBuyMore;

    @Bind(R.id.ivPresale)
    ImageView ivPresale;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initRentGridView and refilled in onNetSuccess from preSaleList and rentList.
     */
    private BaseListAdapter<IndexProductEntity> mBuyAdapter;
    private BaseListAdapter<IndexProductEntity> mRentAdapter;


    private final int HORIZONTAL_DIVIDER = PhoneUtils.dp2Px(5);
    /**
     * Read only by the btnBuy and tvReserve branches of click.
     */
    private List<TbBullionEntity> mTbBullion;
    private List<MallNewsEntity> mBannerlist = new ArrayList<>();
    private String origin_price;
    private double goldPrice;
    /**
     * Whether the pop-up banner may still be offered. It is cleared when a response has no
     * indexPop entries or the user closes the floating banner, and nothing sets it back to true.
     */
    private boolean isShow = true;
    /**
     * Counts the responses that carried indexPop entries, so only the first such response shows
     * the pop-up.
     */
    private int mNetcount = 0;
    private List<FloatingBannerEntity> mFloatingBannerList;
    private double market_goldPrice;

    /**
     * Kept beside mFuncAdapter so that item clicks can look up entries by position.
     */
    private List<MallNewsEntity> funcList = new ArrayList<>();
    private BaseListAdapter<MallNewsEntity> mFuncAdapter;
    /**
     * Spread text from the response, subtracted from the cached gold price to give the buy-back
     * price. It is null until a response with a "spread" key arrives.
     */
    private String mSpread;
    /**
     * Both lists are replaced on each response that has their key, and item clicks index into them
     * by position.
     */
    private List<IndexProductEntity> rentList = new ArrayList<>();
    private List<IndexProductEntity> preSaleList = new ArrayList<>();
    private double goldPrice_01;
    private double market_goldPrice_01;
    private FloatingShowListener mFloatingShowListener;
    private BannerViewpagerShowListener mBannerViewpagerShowListener;
    /**
     * The floatIcon data from the latest response that had it, passed to FloatingShowListener.
     */
    private FloatingBannerEntity mFloatingIconDatas;
    /**
     * Set in onDestroyView so that the version-check callback, which can arrive later, returns
     * before it uses mActivity.
     */
    private boolean isDestory;
    private double mMaxApr;

    private List<HomeTopicEntity> mHomeTopicList = new ArrayList<>();
    private HomeListAdapter mAdapter;
    /**
     * Cleared when the user closes the news bar; later responses then skip the articles, so the
     * bar stays hidden.
     */
    private boolean withNewsVisible = true;
    private UltraPagerAdapter adapter;
    TickerView mGoldPrice;
    private List<GoodsEntity> mProductList;


    /**
     * initGoldPrice runs before any response, so at first only the cached base price can show and
     * the buy-back line waits for mSpread. The adapters are attached with empty lists so that
     * onNetSuccess only has to clear and refill them.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        initGoldPrice();
        initFuncGridView();
        initRentGridView();
        initInfo();
        initBanner();


        // The topic list scrolls vertically with a size-15 divider in the app background colour.
        // Its adapter is attached only when topics arrive.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(mActivity,
                mActivity.getResources().getColor(R.color.app_bg_color),
                15));

    }

    /**
     * Sets up the pre-sale row (BuyGv) and the rental row (RentGv). They share the item layout and
     * sizing but show different price lines.
     */
    private void initRentGridView() {
        ViewGroup.LayoutParams layoutParams = BuyGv.getLayoutParams();
        // Row height is one square image side plus 90 dp for the text, where the side is half of
        // the screen width less 40 dp. For example, on a 1080 px screen at 3 px per dp: (1080 -
        // 120) / 2 = 480, plus 270 gives 750 px.
        layoutParams.height = (PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 40)) / 2 + PhoneUtils.dpToPx(mActivity, 90);

        BuyGv.setLayoutParams(layoutParams);


        ViewGroup.LayoutParams params = RentGv.getLayoutParams();
        params.height = (PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 40)) / 2 + PhoneUtils.dpToPx(mActivity, 90);

        RentGv.setLayoutParams(params);

        BuyGv.setAdapter(mBuyAdapter = new BaseListAdapter<IndexProductEntity>(mActivity, new ArrayList<IndexProductEntity>(), R.layout.item_rent) {
            @Override
            protected void convertView(int position, View view, IndexProductEntity type) {
                LinearLayout layout = ViewHolderUtil.get(view, R.id.root_view);
                ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);
                TextView tv_name = ViewHolderUtil.get(view, R.id.tv_name);
                TextView tv_price = ViewHolderUtil.get(view, R.id.tv_price);
                TextView tv_rent = ViewHolderUtil.get(view, R.id.tv_rent);

                // Each image gets the same square side used in the row height above, so the row
                // height matches the image plus its text area.
                ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
                params.width=(PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 40)) / 2;
                params.height=params.width;
                imgIcon.setLayoutParams(params);
                ImageManager.getInstance().displayImage(type.getProductthumbnail(), imgIcon, ImageManager.getNewsHeadOptions());
                tv_name.setText(type.getTproductname());
                tv_price.setText("预售 ¥" + StringUtil.getDecimalFormatAmt(type.getMinPrice()));
                // The second line shows the saving, market price minus pre-sale price; for
                // example, 1200 - 1000 gives 200 before formatting.
                tv_rent.setText("立省 ¥" + StringUtil.getDecimalFormatAmt(type.getMinMarketPrice() - type.getMinPrice()));
            }
        });
        BuyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes preSaleList because the adapter was filled from that same
                // list in onNetSuccess. Items without a product id do nothing.
                if (preSaleList != null && preSaleList.size() > 0) {
                    if (preSaleList.get(i).getTproductId() != null && !TextUtils.isEmpty(preSaleList.get(i).getTproductId())) {
                        String id = preSaleList.get(i).getTproductId();
                        Logger.e(id);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        MallDetailFragment.jumpMallBaseFragment(mActivity, bundle, MallDetailFragment.class);
                    }
                }

            }
        });

        // Rental items show the rental price and the minimum daily rental instead of a saving.
        RentGv.setAdapter(mRentAdapter = new BaseListAdapter<IndexProductEntity>(mActivity, new ArrayList<IndexProductEntity>(), R.layout.item_rent) {
            @Override
            protected void convertView(int position, View view, IndexProductEntity type) {

                ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);
                TextView tv_name = ViewHolderUtil.get(view, R.id.tv_name);
                TextView tv_price = ViewHolderUtil.get(view, R.id.tv_price);
                TextView tv_rent = ViewHolderUtil.get(view, R.id.tv_rent);
                ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
                params.width=(PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 40)) / 2;
                params.height=params.width;
                imgIcon.setLayoutParams(params);

                ImageManager.getInstance().displayImage(type.getProductthumbnail(), imgIcon, ImageManager.getNewsHeadOptions());
                tv_name.setText(type.getTproductname());
                Logger.e("" + type.getMinDailyRental());

                tv_price.setText("租金 ¥" + StringUtil.getDecimalFormatAmt(type.getMinPrice()));
                tv_rent.setText("日租 ¥" + StringUtil.getDecimalFormatAmt(type.getMinDailyRental()));
            }
        });
        RentGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same lookup as the pre-sale row, but against rentList, which feeds mRentAdapter.
                if (rentList != null && rentList.size() > 0) {
                    if (rentList.get(i).getTproductId() != null && !TextUtils.isEmpty(rentList.get(i).getTproductId())) {
                        String id = rentList.get(i).getTproductId();
                        Logger.e(id);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        MallDetailFragment.jumpMallBaseFragment(mActivity, bundle, MallDetailFragment.class);
                    }
                }

            }
        });

    }

    /**
     * Puts the pager in horizontal mode with each page at 0.75 of the width and an item ratio of
     * 0.75, measures height from the content, and scales pages with UltraScaleTransformer as they
     * move.
     */
    private void initFloatingBanner() {

        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        ultraViewPager.setMultiScreen(0.75f);
        ultraViewPager.setItemRatio(0.75);
        ultraViewPager.setAutoMeasureHeight(true);

        ultraViewPager.setPageTransformer(false, new UltraScaleTransformer());

    }

    /**
     * Called with the floatIcon data when a response has no pop-up banners, or when the user
     * closes the floating banner.
     */
    public interface FloatingShowListener {
        void showFloating(FloatingBannerEntity entity);
    }

    public void setFloatingShowListener(FloatingShowListener floatingShowListener) {
        this.mFloatingShowListener = floatingShowListener;
    }

    /**
     * Called with the indexPop list on the first response that has entries, while isShow is still
     * true.
     */
    public interface BannerViewpagerShowListener {
        void showBanner(List<FloatingBannerEntity> entity);
    }

    /**
     * Must be set before the first response with indexPop entries, because onNetSuccess calls the
     * listener without a null check.
     */
    public void setBannerViewpagerShowShowListener(BannerViewpagerShowListener showListener) {
        this.mBannerViewpagerShowListener = showListener;
    }

    /**
     * Click position resolves against mBannerlist, the same list handed to the banner in
     * onNetSuccess, so the two stay in step. Links are built as in the function grid, except that
     * share data is always attached here.
     */
    private void initBanner() {
        mBanner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                if (mBannerlist != null && mBannerlist.size() > 0) {
                    if (!TextUtils.isEmpty(mBannerlist.get(position).getLinkUrl())) {
                        Logger.e(mBannerlist.get(position).getLinkUrl() + "***" + mBannerlist.get(position).getBannerUrl());
                        String linkUrl = mBannerlist.get(position).getLinkUrl();
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setUrl(mBannerlist.get(position).getWxShareUrl());
                        shareEntity.setTitle(mBannerlist.get(position).getWxShareTitle());
                        shareEntity.setDesc(mBannerlist.get(position).getWxShareDesc());
                        shareEntity.setImg(mBannerlist.get(position).getWxShareImgUrl());
                        // For http links, extra query parameters are added. Logged-in users on the
                        // app's own server get the session token and device id; otherwise the
                        // isApp and device flags are added. The code uses '&' when the link
                        // already has a '?' and '?' when it does not. Non-http links pass through
                        // unchanged.
                        if (JumpUtils.isHttpUrl(linkUrl)) {
                            if (User.isLogged() && NetManager.isOwnUrl(linkUrl)) {
                                if (linkUrl.contains("?")) {
                                    JumpUtils.jumpUrl(linkUrl + "&token=" + SharedPreferenceManager.getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", mBannerlist.get(position).getName(), mActivity, shareEntity);
                                } else {
                                    JumpUtils.jumpUrl(linkUrl + "?token=" + SharedPreferenceManager.getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", mBannerlist.get(position).getName(), mActivity, shareEntity);
                                }

                            } else {
                                if (linkUrl.contains("?")) {
                                    JumpUtils.jumpUrl(linkUrl + "&isApp=1&device=1", mBannerlist.get(position).getName(), mActivity, shareEntity);
                                } else {
                                    JumpUtils.jumpUrl(linkUrl + "?isApp=1&device=1", mBannerlist.get(position).getName(), mActivity, shareEntity);
                                }
                            }
                        } else {
                            JumpUtils.jumpUrl(linkUrl, mBannerlist.get(position).getName(), mActivity, shareEntity);
                        }
                    }
                }

            }
        });
    }

    private void initGoldPrice() {
        // Both tickers animate digit changes using TickerUtils' default number list.
        priceDetail.setCharacterList(TickerUtils.getDefaultNumberList());
        tvBuyBackPrice.setCharacterList(TickerUtils.getDefaultNumberList());





        // Shows the cached price only when the preference holds a non-empty value. The buy-back
        // line also needs mSpread; with BigDecimal, a price of 300.50 and a spread of 2.00 give
        // exactly 298.50, with no double rounding.
        if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !"".equals(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
            priceDetail.setText("基础金价:" + SharedPreferenceManager.getString(mActivity, "gold_price") + "元/克");
            if (!TextUtils.isEmpty(mSpread)) {
                tvBuyBackPrice.setText("回购金价:" + new BigDecimal(SharedPreferenceManager.getString(mActivity, "gold_price")).subtract(new BigDecimal(mSpread)).toPlainString() + "元/克");
            }
        }
    }

    /**
     * Each cell shows an entity's name and its bannerUrl image. Clicks read funcList at the same
     * position, the list onNetSuccess loads into the adapter.
     */
    private void initFuncGridView() {
        funcGv.setAdapter(mFuncAdapter = new BaseListAdapter<MallNewsEntity>(mActivity, new ArrayList<MallNewsEntity>(), R.layout.item_function) {
            @Override
            protected void convertView(final int position, View view, MallNewsEntity type) {
                ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);
                TextView tvTitle = ViewHolderUtil.get(view, R.id.tvTitle);
                tvTitle.setText(type.getName());
                ImageManager.getInstance().displayImage(type.getBannerUrl(), imgIcon, ImageManager.getNewsHeadOptions());

            }
        });

        funcGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (funcList != null && funcList.size() > 0) {
                    ShareEntity shareEntity = new ShareEntity();
                    // Without a share URL, the share entity is passed as null, unlike the banner
                    // click, which always builds one.
                    if (funcList.get(i).getWxShareUrl()!= null && !TextUtils.isEmpty(funcList.get(i).getWxShareUrl())) {
                        shareEntity.setUrl(funcList.get(i).getWxShareUrl());
                        shareEntity.setTitle(funcList.get(i).getWxShareTitle());
                        shareEntity.setDesc(funcList.get(i).getWxShareDesc());
                        shareEntity.setImg(funcList.get(i).getWxShareImgUrl());
                    } else {
                        shareEntity = null;
                    }
                    String linkUrl = funcList.get(i).getLinkUrl();
                    if (JumpUtils.isHttpUrl(linkUrl)) {
                        if (User.isLogged() && NetManager.isOwnUrl(linkUrl)) {
                            if (linkUrl.contains("?")) {
                                JumpUtils.jumpUrl(linkUrl + "&token=" + SharedPreferenceManager.getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", funcList.get(i).getName(), mActivity, shareEntity);
                            } else {
                                JumpUtils.jumpUrl(linkUrl + "?token=" + SharedPreferenceManager.getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", funcList.get(i).getName(), mActivity, shareEntity);
                            }

                        } else {
                            if (linkUrl.contains("?")) {
                                JumpUtils.jumpUrl(linkUrl + "&isApp=1&device=1", funcList.get(i).getName(), mActivity, shareEntity);
                            } else {
                                JumpUtils.jumpUrl(linkUrl + "?isApp=1&device=1", funcList.get(i).getName(), mActivity, shareEntity);
                            }
                        }
                    } else {
                        JumpUtils.jumpUrl(linkUrl, funcList.get(i).getName(), mActivity, shareEntity);
                    }
                }

            }
        });
    }


    /**
     * Checks the stored login token, then schedules the version check on mHandler 3 seconds later.
     * onDestroyView removes the message if the view goes first.
     */
    private void initInfo() {
        UserRefreshManager.checkTokenLogin(mActivity);
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }


    @Override
    public Map<String, String> getRequestParams() {
        // Supplies the request parameters for the index endpoint path through NetManager.
        return NetManager.getParameters("/shop/appIndex.do");
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // Tells the refresh view the pull has ended: false here on failure, true in onNetSuccess.
        mRefreshView.setPullCompletedAndDate(false);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        mRefreshView.setPullCompletedAndDate(true);
        // Each section below checks its own key, so one response can update some sections and
        // leave the others as they were.
        JSONObject object = response.optJSONObject("data");
        if (object.has("banners")) {
            mBannerlist = JSON.parseArray(object.optString("banners"), MallNewsEntity.class);

            ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
            int screenWidth = PhoneUtils.getScreenWidth(mActivity);
            // The carousel height is 9/20 of the screen width; for example, 1080 px wide gives 486
            // px. Integer division drops any remainder.
            layoutParams.height = (screenWidth * 9) / 20;
            mBanner.setLayoutParams(layoutParams);
            mBanner.setBannerStyle(1);
            mBanner.setBannerAnimation(Transformer.Default);
            mBanner.setDelayTime(5000);
            // The entity list itself is handed to the banner, so the image loader casts each path
            // back to MallNewsEntity to read its image URL.
            mBanner.setImages(mBannerlist).setImageLoader(
                    new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            ImageManager.getInstance().displayImage(((MallNewsEntity) path).getBannerUrl(), imageView, ImageManager.getNewsHeadOptions());
                        }
                    }).start();
        }
        if (object.has("spread")) {
            // Kept for the buy-back price, which initGoldPrice and onEventMainThread compute from
            // it.
            mSpread = object.optString("spread");
        }

        if (object.has("floatIcon")) {
            mFloatingIconDatas = JSON.parseObject(object.optString("floatIcon"), FloatingBannerEntity.class);
        }
        // A missing "indexPop" parses to null, like an empty list.
        List<FloatingBannerEntity> indexPop = JSON.parseArray(object.optString("indexPop"), FloatingBannerEntity.class);
        // With entries, the list is stored and counted. With none, the floating banner is hidden,
        // isShow is cleared and the floating icon is offered instead, the same outcome as the user
        // closing it.
        if (indexPop != null && indexPop.size() > 0) {
            mNetcount++;
            mFloatingBannerList = indexPop;

            // the pop-up banner is only offered on the first load
            if (mNetcount == 1) {
                if (isShow) {
                    mBannerViewpagerShowListener.showBanner(mFloatingBannerList);
                }
            } else {
                Logger.e("" + mNetcount);
            }
        } else {
            isShow = false;
            RlfloatingBanner.setVisibility(View.GONE);
            if (mFloatingIconDatas != null) {
                if (mFloatingShowListener != null) {
                    mFloatingShowListener.showFloating(mFloatingIconDatas);
                }
            }
        }


        if (withNewsVisible) {
            // Each response with articles rebuilds the scroll listener and content and restarts
            // the scrolling; an empty or missing list hides the bar.
            List<NewsEntity> list = JSON.parseArray(object.optString("articles"), NewsEntity.class);
            if (!StringUtil.isListEmpty(list)) {
                newsLayout.setVisibility(View.VISIBLE);
                tvScroll.setAutoScrollTextListener(new AutoVerticalScrollTextView.AutoScrollTextListener<NewsEntity>() {
                    @Override
                    public void onAutoTextViewClick(NewsEntity data, int pos) {
                        Bundle bundle = new Bundle();
                        // The clicked article is passed whole, as a Parcelable under "entity", to
                        // the notice detail screen.
                        bundle.putParcelable("entity", data);
                        Logger.e(data.contentTitle + "===" + data.contentText);
                        CommonActivity.start(mActivity, NoticeDetailFragment.class, bundle);
                    }

                    @Override
                    public CharSequence getItemValue(NewsEntity data) {
                        return data.contentTitle;
                    }
                }).setFillContentList(list).start();
            } else {
                newsLayout.setVisibility(View.GONE);
            }
        }

        if (object.has("functions")) {
            // funcList is replaced before the adapter is refilled, so clicks read the same data
            // the grid shows; the grid is visible only for a non-empty list.
            funcList = JSON.parseArray(object.optString("functions"), MallNewsEntity.class);
            if (funcList != null && funcList.size() > 0) {
                funcGv.setVisibility(View.VISIBLE);
                mFuncAdapter.clearAdapter();
                mFuncAdapter.addData(funcList);
            } else {
                funcGv.setVisibility(View.GONE);
            }
        } else {
            funcGv.setVisibility(View.GONE);
        }

        if (object.has("homeTopic")) {
            // A new HomeListAdapter is built for every response with topics; a missing key leaves
            // the list as it was.
            mHomeTopicList = JSON.parseArray(object.optString("homeTopic"), HomeTopicEntity.class);
            if (mHomeTopicList != null && mHomeTopicList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setAdapter(mAdapter = new HomeListAdapter(mActivity, mHomeTopicList));
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        }

        if (object.has("preList")) {
            // An empty preList hides the grid, header and more-link; a missing key hides only the
            // header and more-link, leaving BuyGv's visibility unchanged.
            preSaleList = JSON.parseArray(object.optString("preList"), IndexProductEntity.class);
            if (preSaleList != null && preSaleList.size() > 0) {
                BuyGv.setVisibility(View.VISIBLE);
                layoutBuy.setVisibility(View.VISIBLE);
                layoutBuyMore.setVisibility(View.VISIBLE);
                mBuyAdapter.clearAdapter();
                mBuyAdapter.addData(preSaleList);
            } else {
                BuyGv.setVisibility(View.GONE);
                layoutBuy.setVisibility(View.GONE);
                layoutBuyMore.setVisibility(View.GONE);
            }
        } else {
            layoutBuy.setVisibility(View.GONE);
            layoutBuyMore.setVisibility(View.GONE);
        }

        if (object.has("rentList")) {
            // An empty or missing rentList hides the header and more-link, while RentGv keeps its
            // current visibility.
            rentList = JSON.parseArray(object.optString("rentList"), IndexProductEntity.class);
            if (rentList != null && rentList.size() > 0) {
                RentGv.setVisibility(View.VISIBLE);
                layoutRent.setVisibility(View.VISIBLE);
                layoutRentMore.setVisibility(View.VISIBLE);
                mRentAdapter.clearAdapter();
                mRentAdapter.addData(rentList);
            } else {
                layoutRent.setVisibility(View.GONE);
                layoutRentMore.setVisibility(View.GONE);
            }
        } else {
            layoutRent.setVisibility(View.GONE);
            layoutRentMore.setVisibility(View.GONE);
        }


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The carousel and scroll text are stopped while the bound fields still hold views, since
        // ButterKnife.unbind at the end sets those fields to null.
        mBanner.stopAutoPlay();
        tvScroll.end();
        super.onDestroyView();
        // Drops any pending version-check message. isDestory covers a request that has already
        // been sent.
        mHandler.removeCallbacksAndMessages(null);
        isDestory = true;
        ButterKnife.unbind(this);

    }


    // delayed app version check, triggered from initInfo()
    private Handler mHandler = new Handler() {
        // msg.what is ignored: any message starts one GET to getAppVersionInfo.do under the server
        // root, and errors are dropped without action.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            OkHttpUtils.get().url(NetManager.getServerRoot() + "info/getAppVersionInfo.do").build().execute(new JSONCallBack() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int i) {
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (isDestory) {
                        return;
                    }
                    String code = response.optString("code");
                    // The body is read only when the code equals this literal. Version data comes
                    // from data.appVersion and the download URL from data.downloadUrl.
                    if ("000000".equals(code)) {
                        JSONObject object = response.optJSONObject("data");
                        AppVersionEntity entity = JSON.parseObject(object.optString("appVersion"), AppVersionEntity.class);
                        entity.downloadUrl = object.optString("downloadUrl");
                        // An empty download URL skips the check. A successState of 1 is passed as
                        // the last flag to UpdateUtils.checkUpdateInfo.
                        if (!TextUtils.isEmpty(entity.downloadUrl)) {
                            boolean needUpdate = UpdateUtils.checkUpdateInfo(mActivity, entity.versionCode, entity.versionName, entity.versionInfo, entity.downloadUrl, entity.successState == 1);
                            if (needUpdate && entity.successState == 1) {

                            }
                        }
                    }
                }
            });

        }
    };

    /**
     * One handler serves all the bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.priceDetail, R.id.iv_close_banner,
            R.id.tvRentMore, R.id.tvBuyMore,
            R.id.ivPresale, R.id.imgClose,
            R.id.tvCheatMore, R.id.rlRent, R.id.rlBuy})
    void click(View view) {


        switch (view.getId()) {
            // The pre-sale section and its more-link both open MallRentFragment with indexParm
            // "2"; the rental pair below passes "1".
            case R.id.rlBuy:
            case R.id.tvBuyMore:

                Bundle bundle2 = new Bundle();
                bundle2.putString("indexParm", "2");
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle2,MallRentFragment.class);
                break;

            case R.id.rlRent:
            case R.id.tvRentMore:
                Bundle bundle1 = new Bundle();
                bundle1.putString("indexParm", "1");
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle1,MallRentFragment.class);
                break;
            // Logs the user out, stores the first bullion id when the list exists, and opens the
            // main screen at PAGE_RESERVE.
            case R.id.btnBuy:
                User.logout();
                Bundle bundle0 = new Bundle();
                bundle0.putInt("target", MainActivity.PAGE_RESERVE);
                if (mTbBullion != null) {
                    SharedPreferenceManager.setString(mActivity, "bullionId", mTbBullion.get(0).bullionId);
                }
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class,bundle0);
                break;
            // Stores the second bullion id when there are at least two, otherwise the first,
            // before opening the main screen at PAGE_RESERVE.
            case R.id.tvReserve:
                Bundle bundle = new Bundle();
                bundle.putInt("target", MainActivity.PAGE_RESERVE);
                if (mTbBullion != null) {
                    if (mTbBullion.size() >= 2) {
                        SharedPreferenceManager.setString(mActivity, "bullionId", mTbBullion.get(1).bullionId);
                    } else {
                        SharedPreferenceManager.setString(mActivity, "bullionId", mTbBullion.get(0).bullionId);
                    }
                }
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                break;
            case R.id.imgClose:
                // Closing the news bar also clears withNewsVisible, so later refreshes keep it
                // hidden, and stops the scroll animation.
                newsLayout.setVisibility(View.GONE);
                withNewsVisible = false;
                tvScroll.end();
                break;

            case R.id.iv_close_banner:
                // Same outcome as a response without indexPop: isShow is cleared and the floating
                // icon is offered if the host has set a listener.
                isShow = false;
                RlfloatingBanner.setVisibility(View.GONE);
                if (mFloatingIconDatas != null) {
                    if (mFloatingShowListener != null) {
                        mFloatingShowListener.showFloating(mFloatingIconDatas);
                    }
                }
                break;
            case R.id.priceDetail:
                CommonActivity.start(mActivity, GoldPriceFragment.class);
                break;
            case R.id.tvCheatMore:
                CommonActivity.start(mActivity, ReserveCheatsFragment.class);
                break;
        }
    }

    /**
     * Rereads the cached price instead of reading the event's contents. Only null is checked here,
     * and the buy-back line again needs mSpread.
     */
    public void onEventMainThread(GoldPriceEvents events) {
        String string = SharedPreferenceManager.getString(mActivity, "gold_price");
        if (string != null) {
            priceDetail.setText("基础金价:" + string + "元/克");
            if (!TextUtils.isEmpty(mSpread)) {
                tvBuyBackPrice.setText("回购金价:" + new BigDecimal(string).subtract(new BigDecimal(mSpread)).toPlainString() + "元/克");
            }
        }

    }

}
