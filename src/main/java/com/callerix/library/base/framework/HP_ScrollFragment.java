/*
 * Wraps a screen's layout in a pull-to-refresh scroll view. The pull indicator is ended from the
 * base class's reply callbacks, passing true on success and false on an illegal or failed reply.
 */
package com.callerix.library.base.framework;

import android.view.View;
import android.widget.ScrollView;

import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 可下拉刷新的滚动页: getLayoutView 的布局放进 PullToRefreshScrollView; 每次请求有结果时结束下拉/上拉
 */
public abstract class HP_ScrollFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    protected PullToRefreshScrollView mRefreshView;

    @Override
    protected View getContentView() {
        mRefreshView = new PullToRefreshScrollView(mActivity);
        mRefreshView.setOnRefreshListener(this);
        View layout = getLayoutView();
        // The layout becomes the ScrollView's single child; with no content resource nothing is
        // added.
        if (layout != null) mRefreshView.getRefreshableView().addView(layout);
        return mRefreshView;
    }

    public View getLayoutView() {
        // Inflated without a parent, unlike the base getContentView, because it goes into the
        // ScrollView rather than the content frame.
        return getContentRes() == 0 ? null : View.inflate(mActivity, getContentRes(), null);
    }

    /** 下拉: performRefresh() */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        performRefresh();
    }

    /** 上拉: 子类自行加载下一页 */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Runs for every request tag, dialog requests included, not only for pull-triggered ones.
        mRefreshView.setPullCompletedAndDate(true);
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        mRefreshView.setPullCompletedAndDate(false);
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        mRefreshView.setPullCompletedAndDate(false);
    }
}
