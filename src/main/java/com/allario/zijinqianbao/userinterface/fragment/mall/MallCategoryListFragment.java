/*
 * Shows one product style's items as a two-column pull-to-refresh grid, fetched a page at a time.
 * Each request is built from the parent MallCategoryFragment's shared filter map plus this
 * fragment's style id, which getInstance stores in its arguments. Pulling down, or a filter change
 * from the parent, reloads page 1; pulling up asks for the next page, and mAppending lets a failed
 * page request undo its page increment. A response for page 1 replaces the grid, later pages add
 * to it, and the record count decides whether pulling up stays enabled.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.JewelryListAdapter;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.allario.zijinqianbao.entity.ProductStyle;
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

import okhttp3.Call;

import org.json.JSONObject;

public class MallCategoryListFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<GridView> {
    @Bind(R.id.pullGv)
    PullToRefreshGridView mPullGv;
    @Bind(R.id.emptyView)
    TextView mEmptyView;

    /**
     * Used both as the argument key and as the request parameter name for the style id; the
     * parent's first page passes an empty id.
     */
    private static final String KEY_STYLE_ID="tproductstyleid";

    private BaseListAdapter<JewelryListEntity> mAdapter;
    /**
     * 1-based number of the last page requested; onNetSuccess compares it with 1 to choose between
     * replacing and appending.
     */
    private int mCurrPage = 1;
    /**
     * True only while a pull-up page request is pending, so a failure knows whether to undo that
     * page's increment.
     */
    private boolean mAppending = false;
    private final int DIVIDER_GAP = PhoneUtils.dp2Px(8f);

    /**
     * Arguments start from configNoTitle and add the style id, which getRequestParams reads back,
     * so instances need to come from here.
     */
    public static MallCategoryListFragment getInstance(ProductStyle productStyle){
        MallCategoryListFragment fragment = new MallCategoryListFragment();
        Bundle bundle = configNoTitle();
        bundle.putString(KEY_STYLE_ID,productStyle.getTproductstyleId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_gv;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        initPullGridView();
    }

    private void initPullGridView() {
        mPullGv.setOnRefreshListener(this);
        GridView gv=mPullGv.getRefreshableView();
        gv.setHorizontalSpacing(DIVIDER_GAP);
        gv.setVerticalSpacing(DIVIDER_GAP);
        // Two columns with 8 dp gaps both ways; the empty view shows while the adapter has no
        // items.
        gv.setNumColumns(2);
        gv.setEmptyView(mEmptyView);

        gv.setAdapter(mAdapter=new JewelryListAdapter(mActivity,new ArrayList<>()));
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The cast means this fragment works only as a child of MallCategoryFragment, and it needs
        // the parent's filter map to exist, which holds once the parent has built the pages.
        MallCategoryFragment parentFragment = (MallCategoryFragment) getParentFragment();
        Map<String,String> filterParam=parentFragment.getFilterParam();
        Map<String, String> param = NetManager.getParameters("/product/info/productList.do",NetManager.METHOD.POST);
        // Each filter value is copied under the parent's key name, so those names are the
        // parameter names sent to the server.
        param.put(MallCategoryFragment.KEY_ORDER,filterParam.get(MallCategoryFragment.KEY_ORDER));
        param.put(MallCategoryFragment.KEY_PRICE_LOW,filterParam.get(MallCategoryFragment.KEY_PRICE_LOW));
        param.put(MallCategoryFragment.KEY_PRICE_TOP,filterParam.get(MallCategoryFragment.KEY_PRICE_TOP));
        param.put(MallCategoryFragment.KEY_MATERIAL,filterParam.get(MallCategoryFragment.KEY_MATERIAL));

        param.put(KEY_STYLE_ID,getArguments().getString(KEY_STYLE_ID));
        return param;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        Map<String, String> params = getRequestParams();
        if(params!=null){
            // A refresh always restarts at page 1 and clears mAppending, so a new filter replaces
            // earlier pages when its response arrives.
            mCurrPage = 1;
            mAppending = false;
            params.put("reqPageNum", String.valueOf(mCurrPage));
            // Pages hold 16 items; request applies the same two paging fields for calls made
            // through it.
            params.put("maxResults", String.valueOf(16));
            requestForRefresh(params);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        Map<String, String> params = getRequestParams();
        if(params!=null){
            // The page advances before the request; if it fails, rollBackAppendPage moves it back,
            // e.g. a failed page 3 returns to 2 so the next pull-up asks for 3 again.
            params.put("reqPageNum", String.valueOf(++mCurrPage));
            mAppending = true;
            params.put("maxResults", String.valueOf(16));
            requestForAppend(params);
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        // Success ends any append, so a later failure does not roll back a page that did load.
        mAppending = false;
        mPullGv.setPullCompletedAndDate(true);
        JSONObject data = response.optJSONObject("data");
        List<JewelryListEntity> jewelryListEntities = JSON.parseArray(data.optString("list"), JewelryListEntity.class);
        // Page 1 replaces the grid's contents; later pages are appended.
        if(mCurrPage== 1){
            mAdapter.clearAdapter();
        }
        mAdapter.addData(jewelryListEntities);

        // More data exists while fewer items are shown than recordCount: 16 of 40 keeps pull-up
        // on, 40 of 40 turns it off. A missing recordCount reads as 0 and turns pull-up off.
        mPullGv.setHasMoreData(mAdapter.getCount()<data.optInt("recordCount"));
        mPullGv.setPullLoadEnabled(mAdapter.getCount() >= data.optInt("recordCount") ? false : true);
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        rollBackAppendPage();
        mPullGv.setPullCompletedAndDate(true);
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        rollBackAppendPage();
        mPullGv.setPullCompletedAndDate(true);
    }

    private void rollBackAppendPage() {
        if (mAppending) {
            mAppending = false;
            mCurrPage--;
        }
    }

    /**
     * Adds the current page and page size to requests sent through request, so they match the
     * paging used by the pull handlers.
     */
    @Override
    public void request(Map<String, String> parameters) {
        parameters.put("reqPageNum", String.valueOf(mCurrPage));
        parameters.put("maxResults", String.valueOf(16));
        super.request(parameters);
    }

    /**
     * Called by the parent after a sort or filter change; it takes the same path as a pull-down,
     * starting again at page 1.
     */
    public void requestFilter(){
        onPullDownToRefresh(mPullGv);
    }
}
