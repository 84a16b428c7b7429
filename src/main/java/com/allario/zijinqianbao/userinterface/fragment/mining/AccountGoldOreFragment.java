/*
 * Shows the user's ore balance and a paged history of ore records in a pull-to-refresh list. A
 * response whose request tag is "init" sets the balance from goldOreTotal, keeps it for the
 * recharge screen, and then starts a page-1 list refresh. Every other successful response is
 * treated as a list page and appended after an optional clear. mCurrPage is shared by the pull
 * handlers, buildReqMap, the response handler and the failure handler, so it must be set before
 * buildReqMap is called. The two buttons open the recharge and extraction screens, and OreEvent
 * and PaySuccessEvent reload the list from page 1.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ActOreEntity;
import com.allario.zijinqianbao.events.OreEvent;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.fragment.card.GoldOreChargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AccountGoldOreFragment extends HP_ScrollFragment {
    @Bind(R.id.listView)
    ListViewForScrollView mListView;
    private BaseListAdapter<ActOreEntity> mAdapter;

    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.tvLabel)
    TextView tvLabel;
    private MaterialProgress mProgress;

    /**
     * One-based page number sent as reqPageNum; pull-down resets it to 1, pull-up increments it,
     * and a failed request above page 1 steps it back.
     */
    private int mCurrPage = 1;
    private int mGoldBeanBalance;

    @Bind(R.id.tvBuyGoldRice)
    TextView tvBuyGoldRice;
    @Bind(R.id.tvEarnGoldRice)
    TextView tvEarnGoldRice;
    @Bind(R.id.tvListViewHeader)
    TextView tvListViewHeader;

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_act_gold_rice, null);
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "家里有矿");
        tvLabel.setText("当前矿石（g）：");
        tvBuyGoldRice.setText("充值矿石");
        tvEarnGoldRice.setText("提取矿石");
        tvListViewHeader.setText("矿石明细（g）");
        initListView();
    }

    private void initListView() {
        // The adapter starts with an empty list and is kept in mAdapter so response handling can
        // clear it and append rows.
        mListView.setAdapter(mAdapter = new BaseListAdapter<ActOreEntity>(mActivity,new ArrayList<ActOreEntity>(), R.layout.item_act_pea) {
            @Override
            protected void convertView(int position, View item, ActOreEntity ore) {
                TextView title = ViewHolderUtil.get(item, R.id.title);
                TextView count = ViewHolderUtil.get(item, R.id.count);
                TextView time = ViewHolderUtil.get(item, R.id.time);
                TextView label = ViewHolderUtil.get(item, R.id.label);
                title.setText(ore.getRemark());
                time.setText(ore.getCreateTime());

                // Every row's amount uses the same colour whatever its type.
                count.setTextColor(mActivity.getResources().getColor(R.color.change_silver_bg));
                count.setText(String.valueOf(ore.getValue()));
                // A type outside 1 to 5 matches no case and leaves the label text unchanged.
                switch (ore.getType()){
                    //类型：1采矿获得、2兑换支出、3发出红包、4收到红包、5充值购买
                    case 1:
                        label.setText("采矿获得");
                        break;
                    case 2:
                        label.setText("兑换支出");
                        break;
                    case 3:
                        label.setText("发红包");
                        break;
                    case 4:
                        label.setText("收红包");
                        break;
                    case 5:
                        label.setText("充值购买");
                        break;
                }
            }
        });
    }


    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("game/userAcconut.do");
    }


    /**
     * Builds the list request for the page in mCurrPage with 16 records per page; e.g. mCurrPage 3
     * sends reqPageNum "3" and maxResults "16".
     */
    public Map<String, String> buildReqMap() {
        Map<String, String> _param = NetManager.getParameters("game/userGoldOreDetail.do");
        _param.put("reqPageNum", String.valueOf(mCurrPage));
        _param.put("maxResults", String.valueOf(16));
        return _param;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tvBuyGoldRice, R.id.tvEarnGoldRice})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tvBuyGoldRice:
                Bundle bundle = new Bundle();
                // goldOreTotal is 0 until an "init" response containing goldOreTotal has been
                // handled.
                bundle.putInt("goldOre",goldOreTotal);
                CommonActivity.start(mActivity,GoldOreChargeFragment.class,bundle);
                break;
            case R.id.tvEarnGoldRice:
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity,ExtractOreFragment.class);

                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mCurrPage =1;
        requestForRefresh(buildReqMap());
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mCurrPage++;
        requestForAppend(buildReqMap());
    }


    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        JSONObject object = response.optJSONObject("data");
        Object tag = requestCall.getRequest().tag();

        if("init".equals(tag)){
            if(object.has("goldOreTotal")){
                tvCount.setText(object.optString("goldOreTotal"));
                // Integer.parseInt throws NumberFormatException if the value is not a plain
                // integer, for example a decimal string.
                goldOreTotal = Integer.parseInt(object.optString("goldOreTotal"));
            }
            // Balance first, then the list: the page-1 reload is only started once the "init"
            // response has arrived.
            onPullDownToRefresh(mRefreshView);
        }else {
            List<ActOreEntity> list = JSON.parseArray(object.optString("list"), ActOreEntity.class);
            // Only page 1 clears old rows, so a pull-up page is appended to what is already shown.
            if(mCurrPage == 1)  mAdapter.clearAdapter();
            // An empty page shows the empty view and hides the list only when no rows are loaded,
            // and returns before pull-up loading is changed.
            if(list == null || list.size() == 0){
                if(mAdapter.getCount() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                return;
            }
            emptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter.addData(list);

            // Pull-up loading stays on while fewer rows are held than recordCount. With
            // recordCount 40, two pages give 32 rows and keep it on, and a third page of 8 gives
            // 40 and turns it off.
            mRefreshView.setPullLoadEnabled(mAdapter.getCount() >= object.optInt("recordCount") ? false:true);
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // Undoes the pull-up increment so the next pull-up asks for the same page again; e.g. a
        // failed page 3 leaves mCurrPage at 2, and page 1 never drops below 1.
        if (mCurrPage > 1) mCurrPage--;
        // The empty view is shown on any failure, without hiding the list.
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Written only in onNetSuccess and read only when opening the recharge screen.
     */
    private int goldOreTotal = 0;

    /**
     * The page is reset to 1 so that onNetSuccess clears the adapter before adding rows.
     */
    public void onEventMainThread(OreEvent event) {
        Logger.e("提取成功");
        mCurrPage = 1;
        requestForRefresh(buildReqMap());
    }

    /**
     * Handles a completed payment the same way as OreEvent, reloading the list from page 1.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        Logger.e("提取成功");
        mCurrPage = 1;
        requestForRefresh(buildReqMap());
    }
}
