/*
 * Shows the user's appointment records for gold storage as a paged pull-to-refresh list. mCurrpage
 * is the page sent as reqPageNum: pulling down resets it to 1 and refreshes, and pulling up
 * advances it and appends. onNetSuccess clears the adapter for refresh or init responses, adds the
 * parsed rows, and enables further loading only while the server's recordCount exceeds the rows
 * shown. If an append is rejected or fails, the page counter is stepped back so the next pull-up
 * asks for the same page again.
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

public class AppointStorageRecordFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.pullLv)
    PullToRefreshListView pullLv;
    private ListView listview;
    private BaseListAdapter<AppointRecordEntity> mAdapter;
    /**
     * One-based number of the last requested page.
     */
    private int mCurrpage = 1;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_storage_record;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "预约记录");
        listview = pullLv.getRefreshableView();
        pullLv.setOnRefreshListener(this);
        initListView(listview);
        mAdapter = new BaseListAdapter<AppointRecordEntity>(mActivity, new ArrayList<AppointRecordEntity>(), R.layout.item_storage_record) {
            @Override
            protected void convertView(int position, View view, AppointRecordEntity type) {
                TextView tvNo = ViewHolderUtil.get(view, R.id.tvNo);
                TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
                TextView tvStore = ViewHolderUtil.get(view, R.id.tvStore);
                TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);
                tvNo.setText(type.orderNo);
                String time = DateFormatUtils.formatStandardTime(type.tradeTime);
                // The first ten characters and everything after index 11 go on separate lines, and
                // the character at index 10 is dropped. The formatted time must therefore be at
                // least 11 characters long.
                tvTime.setText(Html.fromHtml(time.substring(0, 10) + "<br/>" + time.substring(11)));
                tvStore.setText(type.store_name);
                // The status text is looked up in GoldTradeStatus's map by the tradeStatus code.
                tvStatus.setText(GoldTradeStatus.getGoldTradeStatus().get(type.tradeStatus));
            }
        };
        listview.setAdapter(mAdapter);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/appointmentStorageGoldList.do");
        _param.put("reqPageNum", String.valueOf(mCurrpage));
        return _param;
    }

    protected void initListView(ListView lv) {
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
        // The page is incremented before the request is sent. onNetIllegal and onNetFailed undo
        // the increment if the append does not succeed.
        mCurrpage++;
        requestForAppend(getRequestParams());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // The pull is marked complete before the list is checked, so the pull indicator stops even
        // when no list comes back.
        pullLv.setPullCompletedAndDate(true);
        String listJson = object.optString("list");
        int totalNum = object.optInt("recordCount");
        Object tag = requestCall.getRequest().tag();
        if (!TextUtils.isEmpty(listJson)) {
            List<AppointRecordEntity> mData = JSON.parseArray(listJson, AppointRecordEntity.class);
            if ("refresh".equals(tag) || "init".equals(tag)) {
                mAdapter.clearAdapter();
            }
            // An empty append page means the server has nothing more, and the warning tells the
            // user all data is loaded.
            if ("append".equals(tag) && mData.isEmpty()) {
                ToastWidget.getInstance().warning("数据已加载完毕");
            }
            mAdapter.addData(mData);
            // For example, recordCount 25 with 20 rows shown keeps pull-up enabled. Once 25 rows
            // are shown, 25 > 25 is false and loading more is turned off.
            pullLv.setPullLoadEnabled(totalNum > mAdapter.getCount());
            pullLv.setHasMoreData(totalNum > mAdapter.getCount());
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        // Only an append moves the page forward, and page 1 is never decremented, so the counter
        // cannot drop below 1.
        if ("append".equals(requestCall.getRequest().tag()) && mCurrpage > 1) {
            mCurrpage--;
        }
        pullLv.setPullCompletedAndDate(false);
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // call is null-checked before its tag is read, and then the same rollback as in
        // onNetIllegal applies.
        if (call != null && "append".equals(call.request().tag()) && mCurrpage > 1) {
            mCurrpage--;
        }
        pullLv.setPullCompletedAndDate(false);
    }
}
