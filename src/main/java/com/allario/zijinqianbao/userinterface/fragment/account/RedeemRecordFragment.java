/*
 * Shows a paged list of redeemed codes. Pulling down resets mCurrpage to 1 and requests a refresh,
 * and pulling up increments it and requests an append; both build their parameters through
 * getRequestParams. onNetSuccess reads the request tag to decide whether to clear the adapter
 * before adding rows, then keeps loading enabled while recordCount exceeds the rows held. The
 * failure handlers undo the increment for appends, so the next pull up asks for the same page
 * again.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.RedeemRecordEntity;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshListView;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/***
 * 兑换记录
 */
public class RedeemRecordFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener {
    @Bind(R.id.pullLv)
    PullToRefreshListView pullLv;
    /**
     * Taken from pullLv in initViewOrData; it is the list that holds the adapter.
     */
    private ListView listview;

    private BaseListAdapter<RedeemRecordEntity> mAdapter;
    /**
     * Sent as reqPageNum. It starts at 1, is reset by a pull down, is incremented by a pull up and
     * is decremented when an append fails.
     */
    private int mCurrpage = 1;

    /**
     * Creates the records page with configNoTitle arguments; RedeemCodeFragment's pager uses this
     * for position 0.
     */
    public static RedeemRecordFragment getInstance() {
        RedeemRecordFragment instance = new RedeemRecordFragment();
        instance.setArguments(configNoTitle());
        return instance;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_redeem_record;
    }

    @Override
    protected void initViewOrData() {
        // The inner ListView has to be fetched first, because the styling and the adapter are both
        // applied to it.
        listview = pullLv.getRefreshableView();
        pullLv.setOnRefreshListener(this);
        initListView(listview);

        mAdapter = new BaseListAdapter<RedeemRecordEntity>(mActivity, new ArrayList<RedeemRecordEntity>(),
            R.layout.item_redeem_record) {
            @Override
            protected void convertView(int position, View view, RedeemRecordEntity itemObject) {
                LinearLayout layout = ViewHolderUtil.get(view, R.id.layout);
                TextView tvCode = ViewHolderUtil.get(view, R.id.tvCode);
                TextView tvOrigin = ViewHolderUtil.get(view, R.id.tvOrigin);
                TextView tvCoupons = ViewHolderUtil.get(view, R.id.tvCoupons);
                TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
                // Rows alternate colours by position: even rows get opaque white, odd rows get
                // 0xFFF9F9F9, so position 3 is the light one.
                layout.setBackgroundColor(position % 2 == 0 ? 0XffFFFFFF : 0XffF9F9F9);
                tvCode.setText(itemObject.redeem_code);
                tvOrigin.setText(itemObject.batch_name);
                tvCoupons.setText(itemObject.giftName);
                tvTime.setText(DateFormatUtils.formatStandardDate(itemObject.redeem_time));
            }
        };
        listview.setAdapter(mAdapter);
    }

    @Override
    protected void performRefresh() {
        onPullDownToRefresh(pullLv);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/userRedeemCodeList.do");
        // After two successful pull-ups, for example, this asks for page 3.
        _param.put("reqPageNum", String.valueOf(mCurrpage));
        return _param;
    }

    protected void initListView(ListView lv) {
        // A transparent selector, zero cache hint and no divider leave each row's own background
        // colour as the only row styling.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The reset must come before getRequestParams, so the request carries page 1.
        mCurrpage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request; onNetIllegal and onNetFailed undo it if the
        // append does not succeed.
        mCurrpage++;
        requestForAppend(getRequestParams());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // The pull indicator is completed before parsing, so it stops even if the reply has no
        // list.
        pullLv.setPullCompletedAndDate(true);
        String listJson = object.optString("list");
        int totalNum = object.optInt("recordCount");
        Object tag = requestCall.getRequest().tag();
        // An empty or absent "list" returns here, leaving the adapter, paging flags and loading
        // view unchanged.
        if (TextUtils.isEmpty(listJson)) {
            return;
        }
        List<RedeemRecordEntity> mData = JSON.parseArray(listJson, RedeemRecordEntity.class);
        // "refresh" and "init" replace the current rows; "append" and any other tag add to them.
        if ("refresh".equals(tag) || "init".equals(tag)) {
            mAdapter.clearAdapter();
        }
        // An append that brings back no rows shows a "loaded all" warning, and the empty list is
        // still added below.
        if ("append".equals(tag) && mData.isEmpty()) {
            ToastWidget.getInstance().warning("数据已加载完毕");
        }
        mAdapter.addData(mData);
        // With recordCount 25 and 20 rows held, pull-up stays enabled; after an append brings the
        // total to 25, 25 > 25 is false and pull-up is turned off.
        pullLv.setPullLoadEnabled(totalNum > mAdapter.getCount());
        pullLv.setHasMoreData(totalNum > mAdapter.getCount());
        // The loading view shows its empty state when no rows are held after the add, and success
        // otherwise.
        if (mAdapter.getData().isEmpty()) {
            mLoadingView.empty();
        } else {
            mLoadingView.success();
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        // Only a rejected append rolls the page back; a rejected refresh leaves mCurrpage at 1.
        if ("append".equals(requestCall.getRequest().tag())) {
            mCurrpage--;
        }
        // The pull indicator is completed with a false flag here, unlike the true passed on
        // success.
        pullLv.setPullCompletedAndDate(false);
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // This handler reads the tag from the OkHttp Call's request, not from a RequestCall, and
        // applies the same rollback as onNetIllegal.
        if ("append".equals(call.request().tag())) {
            mCurrpage--;
        }
        pullLv.setPullCompletedAndDate(false);
    }
}
