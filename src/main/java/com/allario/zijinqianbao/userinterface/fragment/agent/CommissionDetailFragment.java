/*
 * Shows a paged commission history in a pull-to-refresh expandable list. Each record becomes a
 * group whose children are parsed from its detailsjson string. Every request carries reqPageNum =
 * mCurrentPage and maxResults = 16. Pulling down resets to page 1 and pulling up moves to the next
 * page. onNetSuccess clears the stored records when page 1 arrives, then appends the page. setData
 * rebuilds every group from all records gathered so far and replaces the adapter's contents. A
 * failed append moves the page counter back.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.graphics.drawable.ColorDrawable;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.CommissionListAdapter;
import com.allario.zijinqianbao.entity.CommissionDetailEntity;
import com.allario.zijinqianbao.entity.CommissionDetailListEntity;
import com.allario.zijinqianbao.entity.CommissionListEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshExpandableListView;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 佣金明细
 */
public class CommissionDetailFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    @Bind(R.id.pullLv)
    PullToRefreshExpandableListView pullLv;
    /**
     * 1-based page number sent as reqPageNum. Pull-up raises it, and pull-down or a failure lowers
     * it.
     */
    private int mCurrentPage = 1;
    private CommissionListAdapter mAdapter;
    /**
     * Raw records from every page loaded since the last page-1 response.
     */
    private List<CommissionDetailEntity> mData = new ArrayList<>();
    /**
     * Group entities rebuilt from mData on each response; handed to the adapter.
     */
    private List<CommissionListEntity> mListData = new ArrayList<>();
    @Bind(R.id.emptyView)
    TextView mEmptyView;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_commission_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, R.string.label_commission_detail, 0, 0, null);
        // Must run after the bound views exist, which the base initViewOrData call above provides.
        initPullListView();
    }

    private void initPullListView() {
        pullLv.setOnRefreshListener(this);
        ExpandableListView listView = pullLv.getRefreshableView();
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.app_bg_color)));
        listView.setDividerHeight(PhoneUtils.dp2Px(3.0F));
        // A null indicator removes the default expand arrow from the groups.
        listView.setGroupIndicator(null);
        mAdapter = new CommissionListAdapter(mActivity);
        listView.setAdapter(mAdapter);
        // The list shows mEmptyView whenever the adapter has no groups.
        listView.setEmptyView(mEmptyView);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Page size is fixed at 16. For example, page 3 asks for records 33 to 48.
        Map<String, String> parameters = NetManager.getParameters("/mall/agent/commissionDetails.do", NetManager.METHOD.GET);
        parameters.put("reqPageNum", String.valueOf(mCurrentPage));
        parameters.put("maxResults", String.valueOf(16));
        return parameters;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        // Ends the pull animation; true marks the pull as successful.
        pullLv.setPullCompletedAndDate(true);
        List<CommissionDetailEntity> list = JSON.parseArray(response.optJSONObject("data").optString("list"), CommissionDetailEntity.class);
        // Page 1 replaces the list. For example, after pages 1 and 2 (32 records), a pull-down
        // reloads page 1 and only its records remain.
        if (mCurrentPage == 1 && mData != null && mData.size() > 0) {
            mData.clear();
            mAdapter.clearAdapter();
        }
        mData.addAll(list);
        setData();
    }

    /**
     * Rebuilds all groups from the full record list rather than only the new page. Appending page
     * n therefore re-parses every earlier record's detailsjson.
     */
    private void setData() {
        if (mListData != null && mListData.size() > 0) {
            mListData.clear();
        }
        for (int i = 0; i < mData.size(); i++) {
            CommissionListEntity head = new CommissionListEntity();
            head.setCommissionId(mData.get(i).getCommissionId());
            head.setCreatetime(mData.get(i).getCreatetime());
            // Child rows come from parsing the record's detailsjson string as a JSON array of
            // CommissionDetailListEntity.
            head.setList(JSON.parseArray(mData.get(i).getDetailsjson(), CommissionDetailListEntity.class));
            head.setMoneyIn(mData.get(i).getMoneyIn());
            head.setOpSource(mData.get(i).getOpSource());
            head.setOrderId(mData.get(i).getOrderId());
            head.setSubordinateId(mData.get(i).getSubordinateId());
            head.setUserId(mData.get(i).getUserId());
            head.setVersion(mData.get(i).getVersion());
            mListData.add(head);
        }
        // Clearing first keeps groups from being added twice, because mListData already holds the
        // earlier pages.
        mAdapter.clearAdapter();
        mAdapter.addData(mListData);

        for (int i = 0; i < mListData.size(); i++) {
            for (int j = 0; j < mListData.get(i).getList().size(); j++) {
            }
        }

    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
        // Ends the pull animation with false; the list contents are left unchanged.
        pullLv.setPullCompletedAndDate(false);
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
        pullLv.setPullCompletedAndDate(false);
        // Undoes the pull-up increment so the same page is asked for again next time. For example,
        // a failure while loading page 3 sets the counter back to 2, and the next pull-up retries
        // page 3. The counter never drops below 1.
        if (mCurrentPage > 1) {
            mCurrentPage -= 1;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        Map<String, String> params = getRequestParams();
        if (params != null) {
            // The page is set to 1 and written into params after getRequestParams, because that
            // call used the old page number.
            mCurrentPage = 1;
            params.put("reqPageNum", String.valueOf(mCurrentPage));
            params.put("maxResults", String.valueOf(16));
            requestForRefresh(params);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        Map<String, String> params = getRequestParams();
        if (params != null) {
            // Advances before sending; onNetFailed reverses this if the call fails.
            mCurrentPage += 1;
            params.put("reqPageNum", String.valueOf(mCurrentPage));
            params.put("maxResults", String.valueOf(16));
            requestForAppend(params);
        }
    }

    @Override
    public void request(Map<String, String> params) {
        // Stamps the current page and page size on every parameter map sent through the base
        // request.
        params.put("reqPageNum", String.valueOf(mCurrentPage));
        params.put("maxResults", String.valueOf(16));
        super.request(params);
    }
}
