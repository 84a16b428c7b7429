/*
 * Turns the base screen into a paged list. getContentView builds a pull-to-refresh ListView whose
 * adapter draws mData through bindsView, and the request overrides add the page number.
 * onNetSuccess parses the reply's array into item type T, then decides whether pull-up stays
 * enabled. mPage is shared by all three load paths and is rolled back when an append fails.
 */
package com.callerix.library.base.framework;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshListView;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 分页列表页: getRequestParams 加上 reqPageNum/maxResults 请求; 回复的 data 为 {list, recordCount} 或数组,
 * 条目按类型参数 T 解析进 mData, 每条由 bindsView 绑定 getItemResource 布局。下拉重载第 1 页, 上拉加载下一页。
 * refreshFlag 为 true 时, 下次 onResume 重载。
 */
public abstract class HP_ListFragment<T> extends HP_Fragment
        implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    private static final int PAGE_SIZE = 16;

    protected PullToRefreshListView mRefreshView;
    protected ListView mListView;
    /** 列表当前显示的全部条目; mFinalData 是同一个列表 */
    protected final List<T> mData = new ArrayList<>();
    protected final List<T> mFinalData = mData;
    protected boolean refreshFlag;
    protected BaseListAdapter<T> mAdapter;
    /**
     * Page last asked for; first load and refresh reset it to 1, and each pull-up raises it before
     * sending.
     */
    private int mPage = 1;

    public abstract int getItemResource();

    public void bindsView(int position, View view, T itemEntity) {
    }

    protected void initListView(ListView lv) {
    }

    @Override
    protected View getContentView() {
        mRefreshView = new PullToRefreshListView(mActivity);
        mRefreshView.setOnRefreshListener(this);
        mListView = mRefreshView.getRefreshableView();
        initListView(mListView);
        mAdapter = new BaseListAdapter<T>(mActivity, mData, getItemResource()) {
            @Override
            protected void convertView(int position, View view, T item) {
                bindsView(position, view, item);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        return mRefreshView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before reloading, so the refresh runs once per raised flag rather than on every
        // resume.
        if (refreshFlag) {
            refreshFlag = false;
            performRefresh();
        }
    }

    @Override
    public void request(Map<String, String> params) {
        mPage = 1;
        super.request(page(params));
    }

    @Override
    protected void performRefresh() {
        Map<String, String> params = getRequestParams();
        if (params != null) {
            mPage = 1;
            requestForRefresh(page(params));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        performRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Map<String, String> params = getRequestParams();
        if (params != null) {
            // Raised before sending; pageFailed lowers it again after an illegal or failed append,
            // so the next pull-up asks for the same page.
            mPage++;
            requestForAppend(page(params));
        }
    }

    private Map<String, String> page(Map<String, String> params) {
        // page writes into the given map; maxResults defaults to 16, but a value already in the
        // parameters is kept.
        params.put("reqPageNum", String.valueOf(mPage));
        if (!params.containsKey("maxResults")) params.put("maxResults", String.valueOf(PAGE_SIZE));
        return params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        // Only the three list tags change the list; replies to dialog requests are left to the
        // subclass.
        if (!TAG_INIT.equals(tag) && !TAG_REFRESH.equals(tag) && !TAG_APPEND.equals(tag)) return;
        Object data = response.opt("data");
        // data may be the array itself or an object holding it under list; anything else yields no
        // items.
        JSONArray array = data instanceof JSONArray ? (JSONArray) data
                : data instanceof JSONObject ? ((JSONObject) data).optJSONArray("list") : null;
        List<T> items = array == null ? null : JSON.parseArray(array.toString(), itemClass());
        // Append keeps earlier pages; first load and refresh replace them, so a refresh with no
        // items leaves the list empty.
        if (!TAG_APPEND.equals(tag)) mData.clear();
        if (items != null) mData.addAll(items);
        mAdapter.notifyDataSetChanged();
        // With recordCount 40 and 16 per page, pages 1 and 2 give 32 items, so pull-up stays on.
        // Page 3 adds 8, and since 40 is not below 40, pull-up turns off. A bare array has no
        // count, so total equals size and pull-up is off.
        int total = data instanceof JSONObject ? ((JSONObject) data).optInt("recordCount", mData.size()) : mData.size();
        mRefreshView.setPullLoadEnabled(mData.size() < total);
        mRefreshView.setPullCompletedAndDate(true);
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        pageFailed(requestCall.getRequest().tag());
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        pageFailed(call.request().tag());
    }

    private void pageFailed(Object tag) {
        if (TAG_APPEND.equals(tag)) mPage--;
        mRefreshView.setPullCompletedAndDate(false);
    }

    /** The T of HP_ListFragment<T>, followed down through generic subclasses to the concrete class's argument. */
    @SuppressWarnings("unchecked")
    private Class<T> itemClass() {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> cls = getClass(); cls != HP_ListFragment.class; cls = cls.getSuperclass()) chain.add(0, cls);
        // Resolution starts from T and walks from the class just below HP_ListFragment down to the
        // runtime class. For A<X> extends HP_ListFragment<X> and B extends A<Item>, T maps to X
        // through A, then X maps to Item through B. A parameterized result gives its raw class.
        Type type = HP_ListFragment.class.getTypeParameters()[0];
        for (Class<?> cls : chain) {
            if (!(type instanceof TypeVariable)) break;
            int at = Arrays.asList(cls.getSuperclass().getTypeParameters()).indexOf(type);
            type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[at];
        }
        return (Class<T>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
