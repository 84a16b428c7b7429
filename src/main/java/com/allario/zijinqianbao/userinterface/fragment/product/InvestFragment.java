/*
 * Shows the investment home screen with two tabs: a float tab with a banner carousel and an
 * always-expanded grouped product list, and a steady tab with a paged list. The isFloat flag, set
 * by the radio group, decides which list is visible, which endpoint getRequestParams builds and
 * how onNetSuccess reads the reply, so it must be set before a request goes out. Steady paging
 * keeps its state in mCurrpage and isSteadyLoadEnable. Pull-down resets the page, pull-up advances
 * it and appends, a failed reply steps it back, and hasNextPage decides whether pull-up stays
 * enabled.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.FloatListAdapter;
import com.allario.zijinqianbao.adapter.HomeAdsAdapter;
import com.allario.zijinqianbao.adapter.SteadyListAdapter;
import com.allario.zijinqianbao.entity.NewsEntity;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.TradeEvent;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.ExpandListViewForScrollView;
import com.callerix.library.views.ListViewForScrollView;
import com.callerix.library.views.loopviewpager.AutoLoopViewPager;
import com.callerix.library.views.pageindicator.CirclePageIndicator;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @category 投资理财首页（活期和定期）
 */
public class InvestFragment extends HP_ScrollFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.looperView)
    AutoLoopViewPager looperView;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.frameLy)
    FrameLayout frameLy;
    @Bind(R.id.floatLy)
    LinearLayout floatLy;
    @Bind(R.id.floatLv)
    ExpandListViewForScrollView floatLv;
    @Bind(R.id.steadLv)
    ListViewForScrollView steadLv;


    /**
     * True while the float tab is selected; it starts true, so the first request loads banners and
     * float products.
     */
    private boolean isFloat = true;
    private SteadyListAdapter mSteadyAdapter;
    /**
     * Only steady requests send it; a value of 1 also makes the reply replace the list instead of
     * appending to it.
     */
    private int mCurrpage = 1;/**页码**/
    /**
     * Taken from the last steady reply's hasNextPage and reapplied whenever the user switches back
     * to the steady tab.
     */
    private boolean isSteadyLoadEnable;/**定期是否上拉加载更多**/

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_invest, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mRefreshView.getRefreshableView().setVerticalScrollBarEnabled(false);
        // Sets the banner height to half the screen width, e.g. a 1080 px wide screen gives 540
        // px, so the banner keeps a 2:1 shape on any device.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) looperView.getLayoutParams();
        params.height = PhoneUtils.getScreenWidth(mActivity) / 2;
        looperView.setLayoutParams(params);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            /**浮动**/
                isFloat = checkedId == R.id.rb_float;
                floatLy.setVisibility(isFloat ? View.VISIBLE : View.GONE);
                steadLv.setVisibility(isFloat ? View.GONE : View.VISIBLE);
                // Pull-up loading is offered only on the steady tab, and only when the last steady
                // reply reported more pages.
                mRefreshView.setPullLoadEnabled(!isFloat && isSteadyLoadEnable);
                // The first switch to steady fetches page mCurrpage; later switches reuse the rows
                // already loaded.
                if (!isFloat && mSteadyAdapter.isEmpty()) {
                    request(getRequestParams());
                }
            }
        });

        // The overload is chosen by static type: floatLv gets the expandable setup and steadLv the
        // plain list setup with the item click listener.
        initListView(floatLv);
        initListView(steadLv);
        /**定期列表**/
        mSteadyAdapter = new SteadyListAdapter(mActivity, new ArrayList<ProductSteadyEntity>(), R.layout.item_invest_steady);
        View steadyHeader = View.inflate(mActivity, R.layout.item_steady_head, null);
        steadLv.addHeaderView(steadyHeader);
        steadLv.setAdapter(mSteadyAdapter);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = null;
        if (isFloat) {/**请求浮动**/
            params = NetManager.getParameters("gold/info/productsList.do");
        } else {
            /**请求定期**/
            params = NetManager.getParameters("gold/info/steadyList.do");
            // The page goes as a string, e.g. page 3 sends reqPageNum=3.
            params.put("reqPageNum", mCurrpage + "");
        }
        return params;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (!isFloat) {
            // Going back to page 1 makes the next steady reply clear the list instead of appending
            // to it.
            mCurrpage = 1;
        }
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Only the steady list pages. The page advances before the params are built so the request
        // asks for the next one, e.g. 1 becomes 2.
        if (!isFloat) {
            mCurrpage++;
            requestForAppend(getRequestParams());
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        JSONObject object = response.optJSONObject("data");
        try {
            if (isFloat) {
                // A float reply is used only when it has both banners and products; otherwise the
                // views keep their old content.
                if (object.has("bannerList") && object.has("productsList")) {

                    List<NewsEntity> adsList = JSON.parseArray(object.optString("bannerList"), NewsEntity.class);
                    looperView.setAdapter(new HomeAdsAdapter(mActivity, adsList));
                    looperView.setBoundaryCaching(true);
                    looperView.setAutoScrollDurationFactor(10);
                    looperView.setInterval(3000);
                    looperView.startAutoScroll();

                    indicator.setViewPager(looperView);
                    indicator.requestLayout();

                    List<ProductFinanceEntity> floatList = JSON.parseArray(object.optString("productsList"), ProductFinanceEntity.class);
                    FloatListAdapter floatAdapter = new FloatListAdapter(mActivity, floatList);
                    floatLv.setAdapter(floatAdapter);
                    // Every group is expanded after the adapter is set, because group clicks are
                    // consumed and could never open them.
                    for (int i = 0; i < floatAdapter.getGroupCount(); i++) {
                        floatLv.expandGroup(i);
                    }
                }
            } else {
                if (object.has("list")) {

                    List<ProductSteadyEntity> steadyList = JSON.parseArray(object.optString("list"), ProductSteadyEntity.class);
                    // Page 1 is a fresh load, so the old rows go before the new ones are added.
                    if (mCurrpage == 1) {
                        mSteadyAdapter.clearAdapter();
                    }

                    mSteadyAdapter.addData(steadyList);
                    isSteadyLoadEnable = object.optBoolean("hasNextPage");
                    mRefreshView.setPullLoadEnabled(isSteadyLoadEnable);
                    // Warns only when no rows are loaded across all pages, not when a later page
                    // comes back empty.
                    if (mSteadyAdapter.isEmpty()) {
                        ToastWidget.getInstance().warning("暂无数据");
                    }
                }
            }
        } catch (Exception e) {
            // A failed page is not kept, so the next pull-up asks for the same page again.
            if (!isFloat && mCurrpage > 1) {
                mCurrpage--;
            }
            ToastWidget.getInstance().warning("数据加载失败");
        }
    }


    protected void initListView(ListView lv) {
        // The empty drawable removes the press highlight, and cache hint 0 keeps the background
        // transparent while scrolling.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.main_bg)));
        lv.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.dp_7));
        lv.setOnItemClickListener(InvestFragment.this);
    }

    protected void initListView(ExpandListViewForScrollView lv) {
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(0));
        lv.setGroupIndicator(null);
        // Returning true consumes every group click, so the groups stay as onNetSuccess expanded
        // them and cannot be collapsed.
        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Users who are not logged in get the login dialog and no navigation.
        if (!User.isLogged()) {
            DialogUtils.showLoginDialog(mActivity);
            return;
        }

        // Only steady rows open a detail screen; floatLv never gets this listener, since its setup
        // overload does not set one.
        if (parent.getId() == R.id.steadLv) {
            if (position == 0) return;/**跳过headerview**/
            // Row positions count the header, e.g. tapping the first product gives position 1 and
            // adapter item 0.
            ProductSteadyEntity entity = mSteadyAdapter.getItem(position - 1);
            Bundle bundle = enableEventBus();
            bundle.putString("id", entity.productInformationId);
            bundle.putString("title", entity.productInformationName);
            CommonActivity.start(mActivity, SteadyDetailFragment.class, bundle);
        }
    }


    /** 刷新投资信息 **/
    public void onEventMainThread(TradeEvent event) {
        // A trade event refreshes only the steady list; the float tab keeps its data.
        if (!isFloat)
            performRefresh();
    }
}
