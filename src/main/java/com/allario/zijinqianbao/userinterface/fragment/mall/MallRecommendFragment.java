/*
 * Mall recommendation page inside a pull-to-refresh scroll: a banner carousel, a horizontal strip
 * of cheat cards, a new-products grid and a paged hot-products grid. Pulling down requests the
 * index, whose success fills banners, cheats and new products and then chains a request for the
 * first hot page. Pulling up advances mCurrPage and requests the next hot page. onNetSuccess tells
 * the two replies apart by the request tag: "append" means a hot page, anything else the index.
 * mCurrPage is shared by the pull handlers, the parameter builder and the reply handler, so each
 * must see it in step.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.JewelryListAdapter;
import com.allario.zijinqianbao.adapter.MallAdsAdapter;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.allario.zijinqianbao.entity.MallNewsEntity;
import com.allario.zijinqianbao.userinterface.widget.HorizontalListView;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.GridViewForScrollView;
import com.callerix.library.views.loopviewpager.AutoLoopViewPager;
import com.callerix.library.views.pageindicator.CirclePageIndicator;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MallRecommendFragment extends HP_ScrollFragment {

    @Bind(R.id.looperView)
    AutoLoopViewPager mLooperView;
    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.newGv)
    GridViewForScrollView mNewGv;
    @Bind(R.id.layoutNew)
    LinearLayout mLayoutNew;
    @Bind(R.id.hotGv)
    GridViewForScrollView mHotGv;
    @Bind(R.id.layoutHot)
    LinearLayout mLayoutHot;
    @Bind(R.id.cheatsLv)
    HorizontalListView mCheatsLv;
    @Bind(R.id.frameLy)
    FrameLayout mFrameLy;
    @Bind(R.id.layoutCheats)
    RelativeLayout mLayoutCheats;

    /**
     * Created once in initContainerView and kept for the fragment's life; refreshes replace their
     * data rather than the adapters.
     */
    private BaseListAdapter<JewelryListEntity> mNewAdapter, mHotAdapter;
    /**
     * 5dp converted to pixels, used both as the cheat strip's divider width and as the gap
     * subtracted from each cheat card's width.
     */
    private final int HORIZONTAL_DIVIDER = PhoneUtils.dp2Px(5);
    /**
     * One-based hot-product page number; reset to 1 by pull-down so the chained hot request after
     * the index starts over.
     */
    private int mCurrPage = 1;

    public static MallRecommendFragment getInstance() {
        MallRecommendFragment fragment = new MallRecommendFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_mall_recommend, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Load-more starts enabled; hot-page replies turn it off once the list is exhausted or a
        // page comes back empty.
        mRefreshView.setPullLoadEnabled(true);
        initContainerView();
        //高度设置
        FrameLayout.LayoutParams lay1 = (FrameLayout.LayoutParams) mLooperView.getLayoutParams();
        // Banner height is one third of screen width, e.g. 1080px wide gives 360px tall. The cast
        // requires the looper's parent to be a FrameLayout.
        lay1.height = PhoneUtils.getScreenWidth(mActivity) / 3;
        mLooperView.setLayoutParams(lay1);
    }

    private void initContainerView() {
        mCheatsLv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        mCheatsLv.setDividerWidth(HORIZONTAL_DIVIDER);
        // Both grids start with empty lists so later replies only need clear and add calls.
        mNewGv.setAdapter(mNewAdapter = new JewelryListAdapter(mActivity, new ArrayList<JewelryListEntity>()));
        mHotGv.setAdapter(mHotAdapter = new JewelryListAdapter(mActivity, new ArrayList<JewelryListEntity>()));
    }

    public Map<String, String> getHotGridParam() {
        // Requests pages of 16 hot products; after a refresh the chained call asks for page 1 and
        // the first pull-up for page 2.
        Map<String, String> mParam = NetManager.getParameters("shop/hotProduct.do");
        mParam.put("reqPageNum", String.valueOf(mCurrPage));
        mParam.put("maxResults", String.valueOf(16));
        return mParam;
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/shop/index.do");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reset before the index request because its success handler chains the hot request using
        // this value.
        mCurrPage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advanced before the request so getHotGridParam asks for the next page.
        mCurrPage++;
        requestForAppend(getHotGridParam());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject jsonObject) {
        super.onNetSuccess(requestCall, jsonObject);
        // Both kinds of reply are expected to carry a "data" object; the code reads it without a
        // null check.
        JSONObject mJsonData = jsonObject.optJSONObject("data");
        Object mTag = requestCall.getRequest().tag();
        // The tag distinguishes hot-page replies from index replies, since both arrive at this one
        // handler.
        if ("append".equals(mTag)) {
            if (mJsonData.has("list")) {
                List<JewelryListEntity> mDataList = JSON.parseArray(mJsonData.optString("list"), JewelryListEntity.class);
                if (StringUtil.isListEmpty(mDataList)) {
                    // An empty first page hides the whole hot section; any empty page ends paging.
                    if (mCurrPage == 1) mLayoutHot.setVisibility(View.GONE);
                    mRefreshView.setPullLoadEnabled(false);
                } else {
                    mLayoutHot.setVisibility(View.VISIBLE);
                    // Page 1 clears the old hot items so a refresh replaces rather than appends.
                    // Load-more then stays on only while fewer items are shown than "recordCount":
                    // 32 items of 40 keeps it on, reaching 40 turns it off.
                    if (mCurrPage == 1) mHotAdapter.clearAdapter();
                    mHotAdapter.addData(mDataList);
                    //底部加载更多隐藏
                    mRefreshView.setPullLoadEnabled(mHotAdapter.getCount() < mJsonData.optInt("recordCount"));
                }
            }
        } else {
            if (mJsonData.has("banners")) {
                // An empty or missing banner list hides the whole carousel frame.
                List<MallNewsEntity> mAds = JSON.parseArray(mJsonData.optString("banners"), MallNewsEntity.class);
                if (StringUtil.isListEmpty(mAds)) {
                    mFrameLy.setVisibility(View.GONE);
                } else {
                    mFrameLy.setVisibility(View.VISIBLE);
                    //轮播图
                    mLooperView.setAdapter(new MallAdsAdapter(mActivity, mAds));
                    //重要
                    mLooperView.setBoundaryCaching(true);
                    // Each index reply installs a fresh adapter and restarts auto scroll with
                    // these speed and interval settings.
                    mLooperView.setAutoScrollDurationFactor(10);
                    mLooperView.setInterval(3000);
                    mLooperView.startAutoScroll();
                    // The indicator is attached after the adapter is set so it reads the current
                    // page count; requestLayout makes it redraw its dots.
                    mIndicator.setViewPager(mLooperView);
                    mIndicator.requestLayout();
                }
            }
            if (mJsonData.has("esotericas")) {
                // "esotericas" is expected to be an object holding a "list" array; the same
                // nesting applies to "newProducts" below.
                List<MallNewsEntity> mCheats = JSON.parseArray(mJsonData.optJSONObject("esotericas").optString("list"), MallNewsEntity.class);
                if (StringUtil.isListEmpty(mCheats)) {
                    mLayoutCheats.setVisibility(View.GONE);
                } else {
                    mLayoutCheats.setVisibility(View.VISIBLE);
                    //秘策
                    mCheatsLv.setAdapter(new BaseListAdapter<MallNewsEntity>(mActivity, mCheats, R.layout.item_mall_cheats) {
                        // Screen width captured once per adapter and used for every card.
                        private final int WIDTH = PhoneUtils.getScreenWidth(mActivity);

                        @Override
                        protected void convertView(int position, View convertView, MallNewsEntity type) {
                            ImageView mImgBg = ViewHolderUtil.get(convertView, R.id.imgBg);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgBg.getLayoutParams();
                            // With several cards each is two thirds of the screen minus the
                            // divider so the next one shows at the edge; a single card takes the
                            // full width. At 1080px and a 15px divider that is 705px wide by 360px
                            // tall.
                            layoutParams.width = getCount() > 1 ?//防止出现一条数据的情况
                                    WIDTH * 2 / 3 - HORIZONTAL_DIVIDER : WIDTH;
                            layoutParams.height = WIDTH / 3;
                            mImgBg.setLayoutParams(layoutParams);
                            ImageManager.getInstance().displayImage(type.getBannerUrl(), mImgBg, ImageManager.getNewsHeadOptions());
                        }
                    });
                }
            }
            if (mJsonData.has("newProducts")) {
                // New products fully replace the grid's previous contents on each index reply.
                List<JewelryListEntity> mData = JSON.parseArray(mJsonData.optJSONObject("newProducts").optString("list"), JewelryListEntity.class);
                if (StringUtil.isListEmpty(mData)) {
                    mLayoutNew.setVisibility(View.GONE);
                } else {
                    mLayoutNew.setVisibility(View.VISIBLE);
                    mNewAdapter.clearAdapter();
                    mNewAdapter.addData(mData);
                }
            }
            // Runs after every index reply, whatever keys it had, so the hot grid reloads from the
            // current page, normally 1 after a pull-down.
            requestForAppend(getHotGridParam());
        }
    }

    @OnClick(R.id.tvMore)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvMore:
                // The "more" link opens the full cheats page.
                MallCheatsFragment.jumpMallBaseFragment(mActivity, MallCheatsFragment.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops auto scroll before the view is torn down so the looper does not keep turning pages
        // on a detached view.
        mLooperView.stopAutoScroll();
        super.onDestroyView();
    }
}
