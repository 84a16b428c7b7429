/*
 * Shows the user's silver bean balance, its received and pending totals, and a paged list of
 * balance records, all fetched over the network. Each pull-down asks for page 1 of the records,
 * and also for the summary while isRefresh is set. onNetSuccess tells the answers apart by request
 * tag; a summary answer clears isRefresh and runs the pull-down again, so the records load without
 * a second summary request. Pull-up advances mCurrPage and appends, and a failed request rolls the
 * page back. The fragment registers itself with its SilverPeaActivity host, whose changeSilver
 * callback forces a full reload.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.SilverPeaEntity;
import com.allario.zijinqianbao.userinterface.activity.SilverPeaActivity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 个人中心 我的银豆
 */

public class AccountSilverPeaFragment extends HP_ScrollFragment implements SilverPeaActivity.ChangeSilverListener {

    @Bind(R.id.tv_silver_pea_count)
    TextView tvSilverPeaCount;
    @Bind(R.id.tv_pea_wait_receive)
    TextView tvPeaWaitReceive;
    @Bind(R.id.tv_pea_received)
    TextView tvPeaReceived;
    @Bind(R.id.listview)
    ListViewForScrollView listview;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    private BaseListAdapter<SilverPeaEntity> mAdapter;
    /**
     * This is the 1-based page index sent as reqPageNum. Each pull-down resets it to 1, and
     * onNetSuccess checks it to decide whether to clear the list before adding rows.
     */
    private int mCurrPage = 1;
    /**
     * When true, the next pull-down also requests the summary. A summary answer clears it, and the
     * end of each pull-down sets it again.
     */
    private boolean isRefresh = true;
    /**
     * Receives the balance from each summary answer. It is called without a null check, so it must
     * be set through setOnUserSilverListener before the first summary answer arrives.
     */
    private UserSilverListener mUserSilverListener;

    public static AccountSilverPeaFragment getInstance() {
        return new AccountSilverPeaFragment();
    }

    public void setOnUserSilverListener(UserSilverListener userSilverListener) {
        mUserSilverListener = userSilverListener;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_act_silver;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setVisibility(View.GONE);
        ((SilverPeaActivity) mActivity).setOnChangeSilverListener(this);
        PhoneUtils.getScreenHeight(mActivity);
        initListView();
    }

    private void initListView() {
        // Each record row shows its remark, signed amount, formatted creation time and running
        // balance. Positive amounts are coloured yellow_normal, and zero or negative amounts
        // txt_minor.
        listview.setAdapter(mAdapter = new BaseListAdapter<SilverPeaEntity>(mActivity, new ArrayList<SilverPeaEntity>(), R.layout.item_act_pea) {
            @Override
            protected void convertView(int position, View item, SilverPeaEntity entity) {
                TextView title = ViewHolderUtil.get(item, R.id.title);
                TextView count = ViewHolderUtil.get(item, R.id.count);
                TextView time = ViewHolderUtil.get(item, R.id.time);
                TextView label = ViewHolderUtil.get(item, R.id.label);
                title.setText(entity.getRemark());
                count.setText(String.valueOf(entity.getSilverBeanInOut()));
                time.setText(DateFormatUtils.formatStandardTime(entity.getCreatetime()));
                label.setText("银豆余额：" + entity.getSilverBeanCurrent());
                count.setTextColor(AccountSilverPeaFragment.this.getResources().getColor(entity.getSilverBeanInOut() > 0 ? R.color.yellow_normal : R.color.txt_minor));
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.e("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }


    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_act_silver, null);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // This is the summary request, sent only when isRefresh is set, and it carries no paging
        // parameters.
        return NetManager.getParameters("/user/silverbeanDetail.do");
    }

    /**
     * Builds the records request for the current page with a fixed page size. For example,
     * mCurrPage 3 gives reqPageNum "3" and maxResults "16".
     */
    public Map<String, String> buildReqMap() {
        Map<String, String> _param = NetManager.getParameters("/user/silverbeanRecords.do");
        _param.put("reqPageNum", String.valueOf(mCurrPage));
        _param.put("maxResults", String.valueOf(16));
        return _param;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page moves forward before the request is sent; onNetFailed moves it back if the
        // request fails.
        mCurrPage++;
        requestForAppend(buildReqMap());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page is reset before either request, so the records answer replaces the list instead
        // of appending to it.
        mCurrPage = 1;
        if (isRefresh) {
            request(getRequestParams());
        }
        requestForRefresh(buildReqMap());
        // Setting isRefresh again after the calls means the next pull-down includes the summary,
        // even when this one skipped it.
        isRefresh = true;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        mRefreshView.setPullCompletedAndDate(true);
        JSONObject object = response.optJSONObject("data");
        // A tag of "init" is handled as the summary answer; any other tag is handled as a page of
        // records.
        Object tag = requestCall.getRequest().tag();
        Logger.e(tag + "");
        if ("init".equals(tag)) {
            isRefresh = false;
            tvSilverPeaCount.setText(String.valueOf(object.optInt("silverBeanBalance")));
            mUserSilverListener.userSilver(object.optInt("silverBeanBalance"));
            tvPeaReceived.setText("" + object.optInt("silverBeanReceived"));
            tvPeaWaitReceive.setText(String.valueOf(object.optInt("silverBeanConverted", 0)));
            // isRefresh is now false, so this pull-down skips the summary and only requests page 1
            // of the records, which comes back through the other branch.
            onPullDownToRefresh(mRefreshView);
        } else {
            List<SilverPeaEntity> list = JSON.parseArray(object.optString("list"), SilverPeaEntity.class);
            // On page 1 the old rows are removed before the new ones are added, so a refresh
            // replaces the list.
            if (mCurrPage == 1) {
                mAdapter.clearAdapter();
            }
            // An empty page shows the empty view only when the adapter holds no rows at all. After
            // earlier pages have loaded, the list stays visible.
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                listview.setVisibility(mAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                mAdapter.addData(list);
                // Pull-up stays enabled while fewer rows are listed than recordCount. With 40
                // records, 16 and 32 rows keep it on, and 40 rows turn it off.
                mRefreshView.setPullLoadEnabled(mAdapter.getCount() < object.optInt("recordCount"));
            }
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
        // Ends the pull indicator with a failed state; the list is left as it was, and a failed
        // later page is asked for again on the next pull-up.
        if (mCurrPage > 1) {
            mCurrPage--;
        }
        mRefreshView.setPullCompletedAndDate(false);
    }

    @OnClick(R.id.btnBack)
    void back(View v) {
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed, so the fragment keeps no
        // references to those views.
        ButterKnife.unbind(this);
    }

    @Override
    public void changeSilver() {
        // Runs through the listener registered with SilverPeaActivity. Forcing isRefresh makes
        // this reload fetch both the summary and page 1 of the records.
        isRefresh = true;
        onPullDownToRefresh(mRefreshView);
    }


    /**
     * Lets the host receive the balance read from each summary answer.
     */
    public interface UserSilverListener {
        void userSilver(int balance);
    }


}
