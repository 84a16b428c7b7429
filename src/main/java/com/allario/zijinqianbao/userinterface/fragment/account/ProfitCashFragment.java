/*
 * Shows a cash total and its list of entries inside a pull-to-refresh scroll view. The layout
 * comes from getLayoutView, and initViewOrData styles the list and attaches an empty
 * ProfitCashAdapter. A pull down requests the user cash list with a page size of 30. onNetSuccess
 * fills the total from data.moneySum and replaces the adapter's items with the parsed
 * data.sumRespList.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ProfitCashAdapter;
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

public class ProfitCashFragment extends HP_ScrollFragment {

    /**
     * Sent as pageSize; pull-up does nothing, so no page after the first is ever requested.
     */
    private final static int PAGE_SIZE = 30;
    @Bind(R.id.tvLabel)
    TextView tvLabel;
    @Bind(R.id.tvProfitSum)
    TextView tvProfitSum;
    @Bind(R.id.listview)
    ListViewForScrollView listview;

    ProfitCashAdapter mAdapter;

    public static ProfitCashFragment getInstance() {
        ProfitCashFragment fragment = new ProfitCashFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_profit_children, null);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/userCashList.do");
        _param.put("pageSize", String.valueOf(PAGE_SIZE));
        return _param;
    }

    @Override
    protected void initViewOrData() {
        initListView(listview);

        tvLabel.setText(R.string.cash_tips);
        // Hides the vertical scroll bar of the view that the pull-to-refresh wrapper scrolls.
        mRefreshView.getRefreshableView().setVerticalScrollBarEnabled(false);

        mAdapter = new ProfitCashAdapter(mActivity, new ArrayList<>(), R.layout.item_profit_cash);
        listview.setAdapter(mAdapter);
    }

    protected void initListView(ListView lv) {
        // A default ColorDrawable and color 0 are both transparent, so rows show no press
        // highlight and the 10 px dividers are blank gaps.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);

        lv.setDivider(new ColorDrawable(0));
        lv.setDividerHeight(10);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);

        // Expects a data object; if it is absent, optJSONObject returns null and the next line
        // throws.
        JSONObject object = response.optJSONObject("data");

        tvProfitSum.setText(StringUtil.getDecimalFormatAmt(object.optDouble("moneySum")));

        List<ProfitEntity> list = JSON.parseArray(object.optString("sumRespList"), ProfitEntity.class);

        // Clearing first makes each refresh replace the list instead of appending to it.
        mAdapter.clearAdapter();
        mAdapter.addData(list);
    }

}
