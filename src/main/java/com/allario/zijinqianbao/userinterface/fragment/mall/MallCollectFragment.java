/*
 * Shows the user's collected mall products in a two-column pull-to-refresh grid, paged 16 items at
 * a time. The pull handlers set mCurrPage, and both getRequestParams and onNetSuccess read it, so
 * a page-1 response replaces the list while later pages append to it. The title-bar button toggles
 * an edit mode with a bottom bar, select-all checkbox and delete button. onNetSuccess tells the
 * delete result apart from page loads by the request tag "dialog". Bus events either drop one item
 * or reload from page 1.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.MallCollectAdapter;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.allario.zijinqianbao.events.CollectBus;
import com.allario.zijinqianbao.userinterface.activity.MallActivity;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshGridView;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MallCollectFragment extends BaseTransStatusFragment implements PullToRefreshBase
        .OnRefreshListener<GridView> {
    @Bind(R.id.layoutTitle)
    RelativeLayout      mLayoutTitle;
    @Bind(R.id.tvTitle)
    TextView            mTvTitle;
    @Bind(R.id.tvRight)
    TextView            mTvRight;
    @Bind(R.id.pullGv)
    PullToRefreshGridView mPullGv;
    @Bind(R.id.checkBox)
    CheckBox            mCheckBox;
    @Bind(R.id.layoutBottom)
    RelativeLayout      mLayoutBottom;
    @Bind(R.id.emptyView)
    LinearLayout        mEmptyView;

    private GridView          mGridView;
    private MallCollectAdapter mAdapter;
    /**
     * One-based page index: pull-down resets it to 1 and pull-up increments it before the request
     * is built.
     */
    private int mCurrPage = 1;

    /**
     * True while edit mode is showing; the title-bar button label reads "complete" then, so a tap
     * would finish editing.
     */
    private boolean mShowComplete;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_collect;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        initTitleBar();
        initGridView();
        // The adapter already exists here because initGridView ran first, so select-all can
        // forward directly to it.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.selectAll(isChecked);
            }
        });
    }

    private void initTitleBar() {
        int horizontal = PhoneUtils.dp2Px(15);
        // Top padding equals the status bar height so the title content sits below the status bar,
        // with 15dp on each side.
        int paddingTop = PhoneUtils.getStatusBarHeight(mActivity);
        mLayoutTitle.setPadding(horizontal,paddingTop,horizontal,0);
    }

    private void initGridView() {
        mPullGv.setOnRefreshListener(this);
        mGridView = mPullGv.getRefreshableView();
        int space = PhoneUtils.dp2Px(8);
        mGridView.setHorizontalSpacing(space);
        mGridView.setVerticalSpacing(space);
        mGridView.setNumColumns(2);
        // The adapter starts empty, and setEmptyView shows mEmptyView whenever the grid has no
        // items.
        mAdapter = new MallCollectAdapter(mActivity,new ArrayList<JewelryListEntity>());
        mGridView.setAdapter(mAdapter);
        mGridView.setEmptyView(mEmptyView);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Example: the third pull-up sends currPage=3 and maxResults=16, so it asks for items 33
        // to 48.
        Map<String,String> param = NetManager.getParameters("/product/myCollections.do");
        param.put("currPage",String.valueOf(mCurrPage));
        param.put("maxResults",String.valueOf(16));
        return param;
    }

    @Override
    protected boolean hasMallTitleBar() {
        return false;
    }

    @OnClick({R.id.imgBack,R.id.btnSearch,R.id.delete,R.id.tvRight,R.id.goLook})
    void click(View view){
        switch (view.getId()){
            case R.id.btnSearch://搜索
                MallSearchFragment.jumpMallBaseFragment(mActivity,MallSearchFragment.class);
                break;
            case R.id.delete:
                // An empty selection string means nothing is checked, so the user gets a warning
                // and no request is sent.
                String selectedItem = mAdapter.getSelectedItem();
                if (TextUtils.isEmpty(selectedItem)){
                    ToastWidget.getInstance().warning("请选择商品");
                    return;
                }
                // Sends the selected ids with check=0 as a POST; onNetSuccess handles the reply
                // under the "dialog" tag.
                Map<String, String> parameters = NetManager.getParameters("/product/batchCheckCollections.do", NetManager.METHOD.POST);
                parameters.put("productId",selectedItem);
                parameters.put("check",String.valueOf(0));
                requestShowDialog(parameters);
                break;
            case R.id.tvRight:
                // Each tap flips between normal and edit mode, swapping the label, showing or
                // hiding the bottom bar and telling the adapter.
                if (mShowComplete){
                    mTvRight.setText(R.string.manage);
                    mLayoutBottom.setVisibility(View.GONE);
                    mAdapter.setEdit(false);
                }else {
                    mTvRight.setText(R.string.complete);
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mAdapter.setEdit(true);
                }
                mShowComplete = !mShowComplete;
                break;
            case R.id.goLook:
                // Returns to MallActivity in single-task mode with target=tabHome in the extras.
                Bundle bundle = new Bundle();
                bundle.putString("target", "tabHome");
                IntentUtils.jumpSingleTask(mActivity, MallActivity.class,bundle);
                break;
            // Last case, so falling through without break reaches nothing further.
            case R.id.imgBack:
                mActivity.finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        mCurrPage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        mCurrPage++;
        requestForAppend(getRequestParams());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Delete requests carry the tag "dialog"; any other tag is treated as a page load.
        Object tag = requestCall.getRequest().tag();
        if ("dialog".equals(tag)){
            ToastWidget.getInstance().success("删除收藏成功");
            // On a successful delete, the checked items are removed from the adapter locally
            // instead of reloading.
            mAdapter.removeSel();
        }else {
            // Ends the pull indicator before the list is changed.
            mPullGv.setPullCompletedAndDate(true);
            JSONObject data = response.optJSONObject("data");
            List<JewelryListEntity> jewerlyList = JSON.parseArray(data.optString("list"), JewelryListEntity.class);
            // Page 1 means a fresh load, so the old items are cleared and the response replaces
            // them.
            if (mCurrPage == 1){
                mAdapter.clearAdapter();
            }
            mAdapter.addData(jewerlyList);
            // Example: with recordCount 20, page 1 gives 16 items, so more data exists; page 2
            // brings the count to 20, and pull-up is turned off.
            mPullGv.setHasMoreData(mAdapter.getCount() < data.optInt("recordCount"));
            mPullGv.setPullLoadEnabled(!(mAdapter.getCount() >= data.optInt("recordCount")));
        }
    }

    /**
     * Runs on the main thread through EventBus naming, so it may touch the adapter directly.
     */
    public void onEventMainThread(CollectBus collectBus){
        // CODE_REMOVE removes one entity from the list in place; any other code reloads from page 1.
        if (collectBus.getCode()==CollectBus.CODE_REMOVE){
            mAdapter.removeItem(collectBus.getEntity());
        }else {
            // Reuses the pull-down handler, so mCurrPage returns to 1 and the next success clears
            // the list before adding.
            onPullDownToRefresh(mPullGv);
        }
    }

}
