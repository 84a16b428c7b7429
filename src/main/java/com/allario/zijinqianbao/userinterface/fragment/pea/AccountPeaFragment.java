/*
 * Shows the user's gold bean balance, the frozen amount and a paged list of bean records, and
 * opens the earn and present screens. Each resume posts to the detail endpoint. A matching reply
 * fills the balance labels and then starts a page-1 record fetch. onNetSuccess splits replies by
 * tag, treating init replies as balance updates and all others as record pages. mCurrPage is
 * shared by the pull handlers, buildReqMap and both reply paths: pull-down resets it to 1, pull-up
 * advances it, and a failed append steps it back.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ActPeaEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 金豆
 */
public class AccountPeaFragment extends HP_ScrollFragment {
    @Bind(R.id.listView)
    ListViewForScrollView mListView;
    @Bind(R.id.tvPeaCount)
    TextView tvPeaCount;
    @Bind(R.id.tvReceiving)
    TextView tvReceiving;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;

    /**
     * Backs mListView and starts with an empty list. It is cleared only when a reply is handled
     * while mCurrPage is 1, so later pages accumulate.
     */
    private BaseListAdapter<ActPeaEntity> mAdapter;
    /**
     * One-based page number sent as reqPageNum. It must still equal the requested page when the
     * reply is handled, because the value 1 triggers a clear of the adapter.
     */
    private int                           mCurrPage        = 1;
    /**
     * Last balance read from a reply, 0 until one arrives. It is forwarded under the key pea when
     * the present screen is opened.
     */
    private int                           mGoldBeanBalance = 0;

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_act_pea, null);
    }

    @Override
	protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "我的金豆");
        initListView();
    }

    private void initListView() {
        mListView.setAdapter(mAdapter = new BaseListAdapter<ActPeaEntity>(mActivity, new ArrayList<ActPeaEntity>(),
                R.layout.item_act_pea) {

            @Override
            protected void convertView(int position, View view, ActPeaEntity type) {
                TextView title = ViewHolderUtil.get(view, R.id.title);
                TextView count = ViewHolderUtil.get(view, R.id.count);
                TextView time = ViewHolderUtil.get(view, R.id.time);
                TextView label = ViewHolderUtil.get(view, R.id.label);
                title.setText(type.getRemark());
                count.setText(String.valueOf(type.getGoldBeanInOut()));
                time.setText(DateFormatUtils.formatStandardTime(type.getCreatetime()));
                label.setText("金豆余额：" + type.getGoldBeanCurrent());
                // Positive amounts use the yellow colour; zero and negative amounts use the minor
                // text colour.
                count.setTextColor(getResources().getColor(
                        type.getGoldBeanInOut() > 0 ? R.color.yellow_normal : R.color.txt_minor));
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/user/goldbeanDetail.do");
    }

    /**
     * Reads mCurrPage at call time with a fixed page size of 16, so callers must set the page
     * first, as both pull handlers do. For example, page 3 gives reqPageNum "3" and maxResults
     * "16".
     */
    public Map<String, String> buildReqMap() {
        Map<String, String> mParams = NetManager.getParameters("/user/goldbeanRecords.do");
        mParams.put("reqPageNum", mCurrPage + "");
        mParams.put("maxResults", 16 + "");
        return mParams;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the balance and records reload each time
        // the fragment becomes visible again.
        getRequestRefre();
    }

    /**
     * Posts directly with the stored token and device id as headers. The error callback is empty,
     * so a failed call leaves the labels and list as they were.
     */
    private void getRequestRefre() {// 刷新金豆接口
        OkHttpUtils.post().url(NetManager.getServerRoot() + "/user/goldbeanDetail.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Nothing is updated unless the code field equals this literal string.
                        if ("000000".equals(response.optString("code"))) {
                            JSONObject object = response.optJSONObject("data");
                            mGoldBeanBalance = object.optInt("goldBeanBalance");
                            tvPeaCount.setText(String.valueOf(mGoldBeanBalance));
                            tvReceiving.setText("待收金豆" + object.optInt("goldBeanFreeze", 0));
                            // Starts a fresh page-1 record fetch. Because that resets mCurrPage to
                            // 1 synchronously, the clear just below always runs for this reply.
                            onPullDownToRefresh(mRefreshView);
                            List<ActPeaEntity> list = JSON.parseArray(object.optString("list"), ActPeaEntity.class);
                            if (mCurrPage == 1) {
                                mAdapter.clearAdapter();
                            }
                            // The adapter was just cleared, so an empty list here leaves nothing
                            // to show and the empty view replaces the list.
                            if (list == null || list.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                mAdapter.addData(list);
                                mRefreshView.setPullLoadEnabled(mAdapter.getCount() >= object.optInt("recordCount") ? false
                                        : true);
                            }
                        }
                    }
                });
    }

    /**
     * Handles both rows wired up by the view binder. The present screen receives mGoldBeanBalance
     * in a Bundle under pea, so it sees the balance from the last reply that set it.
     */
    @OnClick({ R.id.rlEarnPea, R.id.rlPresentPea })
    void OnClick(View v) {
        switch (v.getId()) {
        case R.id.rlEarnPea: // 赚金豆
            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, EarnPeaFragment.class);
            break;
        case R.id.rlPresentPea: // 送金豆
            Bundle bun = new Bundle();
            bun.putInt("pea", mGoldBeanBalance);
            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bun, PresentPeaFragment.class);
            break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 before the map is built makes the reply clear the adapter instead of
        // appending to it.
        mCurrPage = 1;
        requestForRefresh(buildReqMap());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advanced before the request so that buildReqMap asks for the next page. onNetFailed
        // steps it back if that request fails.
        mCurrPage += 1;
        requestForAppend(buildReqMap());
    }

    /**
     * An init-tagged reply only refreshes the two balance labels and starts page 1. Any other
     * reply is parsed as a page of records.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        JSONObject object = response.optJSONObject("data");
        if ("init".equals(requestCall.getRequest().tag())) {
            mGoldBeanBalance = object.optInt("goldBeanBalance");
            tvPeaCount.setText(String.valueOf(mGoldBeanBalance));
            tvReceiving.setText("待收金豆" + object.optInt("goldBeanFreeze", 0));
            onPullDownToRefresh(mRefreshView);
        } else {
            List<ActPeaEntity> list = JSON.parseArray(object.optString("list"), ActPeaEntity.class);
            // A page-1 reply replaces the rows; later pages are appended after the existing ones.
            if (mCurrPage == 1) {
                mAdapter.clearAdapter();
            }
            if (list == null || list.size() == 0) {
                // An empty page after earlier pages keeps the list visible; only an adapter with
                // no rows at all shows the empty view. For example, page 3 returning nothing with
                // 32 rows loaded keeps the list.
                emptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                mListView.setVisibility(mAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mAdapter.addData(list);
                // Pull-up loading stays enabled only while fewer rows are shown than recordCount.
                // For example, 16 rows against a count of 20 keeps it on; adding 4 more reaches 20
                // and turns it off.
                mRefreshView.setPullLoadEnabled(mAdapter.getCount() >= object.optInt("recordCount") ? false : true);
            }
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // A failed append request returns the counter to the last page that was loaded.
        if (mCurrPage > 1 && !"init".equals(call.request().tag())) {
            mCurrPage -= 1;
        }
        // The empty view is shown on every failure, including failed appends where rows are
        // already listed.
        emptyView.setVisibility(View.VISIBLE);
    }
}
