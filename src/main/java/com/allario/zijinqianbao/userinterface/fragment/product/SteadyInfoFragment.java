/*
 * Paged list of steady products below a fixed header, with pull-down reload, pull-up append and a
 * trade event that also reloads. mCurrpage is shared state: getRequestParams sends it as the page
 * number, and onNetSuccess replaces the list when it is 1 and appends otherwise. A tap on a
 * product row opens its detail page for a logged-in user and shows the login dialog otherwise.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.SteadyListAdapter;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.TradeEvent;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 稳健产品列表
 */
public class SteadyInfoFragment extends HP_ScrollFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.steadLv)
    ListViewForScrollView steadLv;

    private SteadyListAdapter mSteadyAdapter;
    private int mCurrpage = 1;

    public static SteadyInfoFragment getInstance() {
        SteadyInfoFragment fragment = new SteadyInfoFragment();
        // The arguments turn on the event bus and hide the title.
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }
    

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_steady_info, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        initListView(steadLv);

        // The adapter starts empty and is filled only by onNetSuccess.
        mSteadyAdapter = new SteadyListAdapter(mActivity, new ArrayList(), R.layout.item_invest_steady);


        View steadyHeader = View.inflate(mActivity, R.layout.item_steady_head, null);
        steadLv.addHeaderView(steadyHeader);
        steadLv.setAdapter(mSteadyAdapter);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> steadyMap = NetManager.getParameters("gold/info/steadyList.do");
        steadyMap.put("reqPageNum", mCurrpage + "");

        return steadyMap;
    }

    /**
     * Sets a blank selector and a main_bg divider dp_7 high, and routes row taps to this fragment.
     */
    protected void initListView(ListView lv) {
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);

        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.main_bg)));
        lv.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.dp_7));

        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!User.isLogged()) {
            DialogUtils.showLoginDialog(mActivity);
            return;
        }
        if (parent.getId() == R.id.steadLv) {
            // position 0 is the list header
            if (position == 0) return;
            // The header takes position 0, so rows are offset by one. Position 3 maps to adapter
            // item 2.
            ProductSteadyEntity entity = mSteadyAdapter.getItem(position - 1);
            Bundle bundle = enableEventBus();
            bundle.putString("id", entity.productInformationId);
            bundle.putString("title", entity.productInformationName);
            CommonActivity.start(mActivity, SteadyDetailFragment.class, bundle);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page is reset before the base refresh runs, so parameters built from
        // getRequestParams ask for page 1.
        mCurrpage = 1;

        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // The next page is requested with requestForAppend, and onNetSuccess adds its rows to the
        // list.
        ++mCurrpage;

        requestForAppend(getRequestParams());
    }

    public void onEventMainThread(TradeEvent event) {
        // A completed trade reloads from page 1.
        onPullDownToRefresh(mRefreshView);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        JSONObject object = response.optJSONObject("data");
        try {
            if (object.has("list")) {
                List<ProductSteadyEntity> steadyList = JSON.parseArray(object.optString("list"), ProductSteadyEntity.class);
                // Page 1 replaces the list and later pages append. hasNextPage turns pull-up
                // loading on or off, and an empty list after merging shows a toast.
                if (mCurrpage == 1) {
                    mSteadyAdapter.clearAdapter();
                }
                mSteadyAdapter.addData(steadyList);
                mRefreshView.setPullLoadEnabled(object.optBoolean("hasNextPage"));

                if (mSteadyAdapter.isEmpty()) {
                    ToastWidget.getInstance().warning("暂无数据");
                }
            }
        } catch (Exception e) {

        }
    }
}
