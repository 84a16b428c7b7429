/*
 * Shows a paged product list in a two-column pull-to-refresh grid, filtered by values passed in
 * the arguments. initViewOrData reads the filters and sets up the grid. Pulling down resets to
 * page 1 and pulling up advances mCurrPage, and both send the parameters built by
 * getRequestParams. onNetSuccess replaces or extends the adapter data depending on mCurrPage and
 * turns pull-up off once every record is loaded, while onNetIllegal steps the page back.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.JewelryListAdapter;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshGridView;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MallRentFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<GridView> {
    /**
     * 租赁筛选
     */
    @Bind(R.id.pullGv)
    PullToRefreshGridView mPullGv;
    @Bind(R.id.emptyView)
    TextView mEmptyView;
    /**
     * Page number counted from 1 and sent as reqPageNum; page 1 also tells onNetSuccess to clear
     * the old data.
     */
    private int mCurrPage = 1;
    private BaseListAdapter<JewelryListEntity> mAdapter;
    private final int DIVIDER_GAP = PhoneUtils.dp2Px(8); // 分隔宽度
    private String tproductstyleid;
    private String tproducttextureid;
    private String topicId;
    private String indexParm;


    public static MallRentFragment getInstance() {
        MallRentFragment fragment = new MallRentFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_gv;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        mTitleBar.setTitleBar(true, "商品筛选");

        // Style, texture and topic are read only when tproductstyleid is present, so a texture or
        // topic passed alone is ignored.
        if (getArguments() != null && getArguments().getString("tproductstyleid") != null) {
            tproductstyleid = (String) getArguments().get("tproductstyleid");
            tproducttextureid = (String) getArguments().get("tproducttextureid");
            topicId = (String) getArguments().get("topicId");
        }
        if (getArguments() != null && getArguments().getString("indexParm") != null) {
            indexParm = getArguments().getString("indexParm");
        }
        initPullGridView();
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> param = NetManager.getParameters("/product/info/productList.do", NetManager.METHOD.POST);
        Logger.e(indexParm);
        // Filters that are null are sent as empty strings rather than left out.
        param.put("tproductstyleid", tproductstyleid == null ? "" : tproductstyleid);
        param.put("tproducttextureid", tproducttextureid == null ? "" : tproducttextureid);
        param.put("topicId", topicId == null ? "" : topicId);
        param.put("indexParm", indexParm == null ? "" : indexParm);
        param.put("reqPageNum", String.valueOf(mCurrPage));
        // Each page asks for 16 records.
        param.put("maxResults", String.valueOf(16));
        return param;
    }

    private void initPullGridView() {
        mPullGv.setOnRefreshListener(this);
        GridView gridView = mPullGv.getRefreshableView();
        gridView.setHorizontalSpacing(DIVIDER_GAP);
        gridView.setVerticalSpacing(DIVIDER_GAP);
        gridView.setNumColumns(2);
        gridView.setEmptyView(mEmptyView);
        // The adapter starts empty and is kept in mAdapter so that replies can clear it and append
        // to it.
        gridView.setAdapter(mAdapter = new JewelryListAdapter(mActivity, new ArrayList<JewelryListEntity>()));

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        mCurrPage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The page is advanced before the parameters are built, so the request asks for the next
        // page; onNetIllegal undoes this when a reply is rejected.
        ++mCurrPage;
        requestForAppend(getRequestParams());
    }


    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        mPullGv.setPullCompletedAndDate(true);
        JSONObject object = response.optJSONObject("data");
        List<JewelryListEntity> list = JSON.parseArray(object.optString("list"), JewelryListEntity.class);

        // On page 1 the old items are dropped first, so a pull-down shows only fresh results.
        if (mCurrPage == 1) {
            mAdapter.clearAdapter();
        }
        mAdapter.addData(list);
        // Pull-up stays on while fewer items are shown than recordCount. With 40 records, 16 items
        // after page 1 and 32 after page 2 keep it on, and 40 after page 3 turn it off.
        mPullGv.setHasMoreData(mAdapter.getCount() < object.optInt("recordCount"));
        mPullGv.setPullLoadEnabled(mAdapter.getCount() < object.optInt("recordCount"));
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
        mPullGv.setPullCompletedAndDate(true);
        // Stepping back makes the next pull-up request the same page again; page 1 is never
        // lowered.
        if (mCurrPage > 1) {
            mCurrPage--;
        }
    }
}
