/*
 * Shows the user's gold profit total and a list of profit entries from user/userGoldList.do inside
 * a pull-to-refresh scroll container. The base fragment drives loading: it asks getRequestParams
 * for the request and hands each successful JSON reply to onNetSuccess, which fills tvProfitSum
 * and replaces the adapter's contents. initViewOrData must run after the views are bound, because
 * it uses listview and mRefreshView to set up the adapter.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ProfitGoldAdapter;
import com.allario.zijinqianbao.entity.ProfitEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProfitGoldFragment extends HP_ScrollFragment {
    private static final int PAGE_SIZE = 30;
    @Bind(R.id.listview)
    ListViewForScrollView listview;
    @Bind(R.id.tvLabel)
    TextView tvLabel;
    @Bind(R.id.tvProfitSum)
    TextView tvProfitSum;
    private ProfitGoldAdapter mAdapter;

    public static ProfitGoldFragment getInstance() {
        ProfitGoldFragment fragment = new ProfitGoldFragment();
        fragment.setArguments(HP_ScrollFragment.configNoTitle());
        return fragment;
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_profit_children, null);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/userGoldList.do");
        _param.put("pageSize", String.valueOf(PAGE_SIZE));
        return _param;
    }

    @Override
    protected void initViewOrData() {
        initListView(listview);
        mRefreshView.getRefreshableView().setVerticalScrollBarEnabled(false);
        // Starts with an empty list; rows appear only once onNetSuccess adds parsed entries.
        mAdapter = new ProfitGoldAdapter(mActivity, new ArrayList<ProfitEntity>(), R.layout.item_profit_cash);
        listview.setAdapter(mAdapter);
    }

    protected void initListView(ListView lv) {
        // An empty ColorDrawable selector and transparent dividers remove the default press
        // highlight and divider lines, leaving a 10-pixel transparent gap between rows.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lv.setDividerHeight(10);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads with the same parameters as the first load, and the reply replaces
        // what is shown.
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        // The reply carries goldSum and sumRespList under data; a missing goldSum reads as NaN
        // through optDouble before it is formatted.
        JSONObject object = response.optJSONObject("data");
        tvProfitSum.setText(StringUtil.getDecimalFormatGold(object.optDouble("goldSum")));
        List<ProfitEntity> list = JSON.parseArray(object.optString("sumRespList"), ProfitEntity.class);
        // Clearing before adding makes each successful reply replace the list instead of appending
        // to it.
        mAdapter.clearAdapter();
        mAdapter.addData(list);

    }
}
