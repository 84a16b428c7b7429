/*
 * Shows the user's appointment withdrawal records, one page at a time, in a pull-to-refresh list.
 * Pulling down resets the page counter to 1 and asks for a refresh, and pulling up advances it and
 * asks for an append. getRequestParams puts the counter into each request. onNetSuccess picks
 * clear-then-add or plain add from the request tag, then enables further loading while the
 * server's record count exceeds the rows shown. On an illegal response or a failure, an append
 * steps the counter back so the same page is asked for again.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AppointRecordEntity;
import com.allario.zijinqianbao.manager.GoldTradeStatus;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshListView;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/*
 * 预约提金记录
 * */
public class AppointWithdrawRecordFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.pullLv)
    PullToRefreshListView pullLv;

    private BaseListAdapter<AppointRecordEntity> mAdapter;

    /**
     * Holds the one-based page sent as reqPageNum. It is changed before params are built and
     * rolled back only for failed appends.
     */
    private int mCurrpage = 1;

    private ListView listview;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_withdraw_record;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "预约记录");

        listview = pullLv.getRefreshableView();
        pullLv.setOnRefreshListener(this);
        initListView(listview);

        // The adapter starts with an empty list and fills each item_withdraw_record row in
        // convertView.
        mAdapter = new BaseListAdapter<AppointRecordEntity>(mActivity, new ArrayList<>(), R.layout.item_withdraw_record) {
            @Override
            protected void convertView(int position, View view, AppointRecordEntity type) {
                TextView tvProduct = ViewHolderUtil.get(view, R.id.tvProduct);
                TextView tvAmt = ViewHolderUtil.get(view, R.id.tvAmt);
                TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);
                tvProduct.setText(type.tradeNumber + "g紫金黄金");
                tvAmt.setText(StringUtil.getDecimalFormatAmt(type.tradePayment));
                // A tradePayment of exactly 0 selects the first payment label and any other amount
                // selects the second. The status line comes from the GoldTradeStatus lookup on
                // tradeStatus, and Html.fromHtml turns the <br/> into a line break.
                tvStatus.setText(Html.fromHtml((type.tradePayment == 0 ? "到店支付" : "已付款") + "<br/>" + GoldTradeStatus.getGoldTradeStatus().get(type.tradeStatus)));
            }
        };
        listview.setAdapter(mAdapter);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Reads mCurrpage when called, so both refresh handlers change the counter first and then
        // call this.
        Map<String, String> _param = NetManager.getParameters("gold/appointmentWithdrawalGoldList.do");
        _param.put("reqPageNum", String.valueOf(mCurrpage));
        return _param;
    }

    protected void initListView(ListView lv) {
        // The empty ColorDrawable selector and the cache hint of 0 remove the default press
        // highlight and the scroll tint, and the divider is a 1-pixel line in R.color.divider.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        lv.setDividerHeight(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mCurrpage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advanced before the request. onNetIllegal and onNetFailed undo it if the append does not
        // succeed.
        mCurrpage++;
        requestForAppend(getRequestParams());
    }


    @Override
    public void onNetSuccess(final RequestCall requestCall, JSONObject response) {

        JSONObject object = response.optJSONObject("data");

        // The pull is marked complete before parsing, so the indicator stops even when the
        // response holds no list.
        pullLv.setPullCompletedAndDate(true);
        String listJson = object.optString("list");
        int totalNum = object.optInt("recordCount");
        Object tag = requestCall.getRequest().tag();
        // An empty list string skips all adapter changes, so the rows already shown stay as they
        // were.
        if (!TextUtils.isEmpty(listJson)) {
            List<AppointRecordEntity> mData = JSON.parseArray(listJson, AppointRecordEntity.class);
            //刷新 or init
            if ("refresh".equals(tag) || "init".equals(tag)) {
                mAdapter.clearAdapter();
            }
            // 加载完毕
            if ("append".equals(tag) && mData.isEmpty()) {
                ToastWidget.getInstance().warning("数据已加载完毕");
            }
            mAdapter.addData(mData);
            // Example: with recordCount 25 and 20 rows shown, loading stays enabled. After an
            // append brings the count to 25, both calls receive false.
            pullLv.setPullLoadEnabled(totalNum > mAdapter.getCount());
            pullLv.setHasMoreData(totalNum > mAdapter.getCount());

        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        // Example: if the append for page 3 is rejected, the counter returns to 2, so the next
        // pull-up asks for page 3 again.
        if ("append".equals(requestCall.getRequest().tag())) {
            mCurrpage--;
        }
        pullLv.setPullCompletedAndDate(false);
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // Mirrors onNetIllegal, reading the tag from the okhttp Call's request instead of from the
        // RequestCall.
        if ("append".equals(call.request().tag())) {
            mCurrpage--;
        }
        pullLv.setPullCompletedAndDate(false);
    }
}
