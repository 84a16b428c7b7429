/*
 * Shows a paged list of red-envelope records, either received (status 0) or sent (status 1), under
 * a summary header, inside a pull-to-refresh scroll view. Pulling down resets the page to 1 and
 * requests a refresh. Pulling up advances the page and requests an append. onNetSuccess uses the
 * request tag to tell the two apart: it fills the header only for "init" or "refresh", replaces or
 * appends the rows, toggles the empty view and decides whether more pages can load. mCurrPage is
 * shared by getRequestParams and the callbacks, so it must be updated before the parameters are
 * built.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.RedEnvelopeEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallOrderDetailFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：记录-列表-Fragment
 */
public class PeaRecordListFragment extends BaseTransStatusFragment implements PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.ivUserPic)
    ImageView ivUserPic;
    @Bind(R.id.tvReceivedTime)
    TextView tvReceivedTime;
    @Bind(R.id.tvReceivedCount)
    TextView tvReceivedCount;
    @Bind(R.id.emptyImage)
    ImageView emptyImage;
    @Bind(R.id.emptyText)
    TextView emptyText;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.listView)
    ListViewForScrollView listView;
    /**
     * One-based page number. It is reset on pull down, advanced on pull up, and stepped back when
     * an append fails.
     */
    private int mCurrPage = 1;
    /**
     * Record kind taken from the "status" argument: 0 for received, 1 for sent; both the row
     * layout and the header depend on it.
     */
    private int mStatus;
    private PullToRefreshScrollView mRefreshView;
    private BaseListAdapter<RedEnvelopeEntity> mAdapter;

    /**
     * Factory that stores the status in the argument bundle under "status", where initViewOrData
     * reads it back.
     */
    public static PeaRecordListFragment getInstance(int status) {
        PeaRecordListFragment fragment = new PeaRecordListFragment();
        Bundle bundle = configTitleArgs(false);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getContentView() {
        // The inflated layout is placed inside the scroll view, so the header and the list scroll
        // together and pulling works on the whole page.
        mRefreshView = new PullToRefreshScrollView(mActivity);
        mRefreshView.setOnRefreshListener(this);
        View layout = getLayoutView();
        if (layout != null) {
            mRefreshView.getRefreshableView().addView(layout);
        }
        return mRefreshView;
    }

    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_pea_record_list, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setVisibility(View.GONE);
        // Status is read before initListView, because the adapter's row code branches on mStatus.
        mStatus = getArguments().getInt("status");
        initListView();
    }

    @Override
    public Map<String, String> getRequestParams() {
        String url = "/goldBean/redEnvelopes/searchRedEnvelopesRecording.do";
        Map<String, String> parameters = NetManager.getParameters(url, NetManager.METHOD.GET);
        String mode = null;
        // Status 0 sends mode "1" and status 1 sends mode "2"; any other status sends no mode
        // parameter at all.
        switch (mStatus) {
            case 0:
                mode = "1";
                break;
            case 1:
                mode = "2";
                break;
        }
        if (!TextUtils.isEmpty(mode)) parameters.put("mode", mode);
        parameters.put("reqPageNum", String.valueOf(mCurrPage));
        // Page size is fixed at 16 rows per request.
        parameters.put("maxResults", String.valueOf(16));
        return parameters;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Set before building parameters, since getRequestParams reads mCurrPage; with page 1,
        // onNetSuccess clears the old rows.
        mCurrPage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advanced before the request so it asks for the next page; onNetIllegal undoes this if
        // the request fails.
        mCurrPage++;
        requestForAppend(getRequestParams());
    }

    /**
     * 初始化ListView。
     */
    protected void initListView() {
        // The adapter starts empty and is filled only from onNetSuccess.
        listView.setAdapter(mAdapter = new BaseListAdapter<RedEnvelopeEntity>(mActivity, new ArrayList<>(), R.layout.item_pea_record) {
            @Override
            protected void convertView(int position, View view, RedEnvelopeEntity redEnvelope) {
                ImageView ivUserImage = ViewHolderUtil.get(view, R.id.ivUserImage);
                TextView tvUserName = ViewHolderUtil.get(view, R.id.tvUserName);
                TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
                TextView tvReceivedCount = ViewHolderUtil.get(view, R.id.tvReceivedCount);
                TextView tvSendCount = ViewHolderUtil.get(view, R.id.tvSendCount);
                RelativeLayout layoutSend = ViewHolderUtil.get(view, R.id.layoutSend);
                TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);
                // Received rows show only the received count. Sent rows show the send block, with
                // the envelope count and a state label: 0 returned, 1 fully claimed, 2 in
                // progress.
                if (mStatus == 0) {
                    layoutSend.setVisibility(View.GONE);
                    tvReceivedCount.setVisibility(View.VISIBLE);
                    tvReceivedCount.setText(redEnvelope.getReceiverNum() + "个");
                } else if (mStatus == 1) {
                    layoutSend.setVisibility(View.VISIBLE);
                    tvReceivedCount.setVisibility(View.GONE);
                    tvSendCount.setText(redEnvelope.getRedEnvelopesNum() + "个");
                    switch (redEnvelope.getStatus()) {
                        case 0:
                            tvStatus.setText("已退回");
                            break;
                        case 1:
                            tvStatus.setText("已领完");
                            break;
                        case 2:
                            tvStatus.setText("进行中");
                            break;
                    }
                }
                // The display name is the WeChat name followed by the first name when both are
                // non-empty, otherwise whichever one is present, otherwise the fixed default
                // label.
                if (redEnvelope.getSenderWechatname() != null && !TextUtils.isEmpty(redEnvelope.getSenderWechatname())) {
                    if (redEnvelope.getSenderFirstName() != null && !TextUtils.isEmpty(redEnvelope.getSenderFirstName())) {
                        tvUserName.setText(redEnvelope.getSenderWechatname() + redEnvelope.getSenderFirstName());
                    } else {
                        tvUserName.setText(redEnvelope.getSenderWechatname());
                    }
                } else {
                    if (redEnvelope.getSenderFirstName() != null && !TextUtils.isEmpty(redEnvelope.getSenderFirstName())) {
                        tvUserName.setText(redEnvelope.getSenderFirstName());
                    }else{
                        tvUserName.setText("紫金金主");
                    }
                }

                tvTime.setText(DateFormatUtils.formatStandardTime(redEnvelope.getCreatetime()));

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The fragment's own argument bundle is extended with the row's details and handed
                // to the detail page, so keys from an earlier click are overwritten.
                Bundle bundle = getArguments();
                bundle.putString("desc", mAdapter.getData().get(position).getRedEnvelopesDescription());
                if(mAdapter.getData().get(position).getSenderWechatname() != null && !TextUtils.isEmpty(mAdapter.getData().get(position).getSenderWechatname())){
                    bundle.putString("name", mAdapter.getData().get(position).getSenderWechatname());
                }else{
                    bundle.putString("name", mAdapter.getData().get(position).getSenderFirstName());
                }
                bundle.putInt("total", mAdapter.getData().get(position).getRedEnvelopesNum());
                bundle.putInt("received", mAdapter.getData().get(position).getReceiverNum());
                // The detail page opens only when the row has at least one claim record; otherwise
                // a warning toast is shown instead.
                if(mAdapter.getData().get(position).getRecording() != null && mAdapter.getData().get(position).getRecording().size() > 0){
                    bundle.putSerializable("record", (Serializable) mAdapter.getData().get(position).getRecording());
                    MallOrderDetailFragment.jumpMallBaseFragment(mActivity, bundle, PeaRecordDetailFragment.class);
                }else{
                    ToastWidget.getInstance().warning("暂无领取详情");
                }

            }
        });
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        // All fields below, including the summary counts and the "list" array string, are read
        // from the "data" object.
        JSONObject object = response.optJSONObject("data");
        Object tag = requestCall.getRequest().tag();
        // The header counts are updated only for first-page loads; appends just end the pull-up
        // spinner.
        if ("init".equals(tag) || "refresh".equals(tag)) {
            mRefreshView.onPullDownRefreshComplete();
            if (mStatus == 0) {
                if (object.has("receiveTimes") && object.optString("receiveTimes") != null) {
                    String receiveTimes = object.optString("receiveTimes");
                    tvReceivedTime.setText("收到" + receiveTimes + "次");
                }
                if (object.has("goldBeanTotal") && object.optString("goldBeanTotal") != null && !TextUtils.isEmpty(object.optString("goldBeanTotal"))) {
                    String goldBeanTotal = object.optString("goldBeanTotal");
                    tvReceivedCount.setText("共" + goldBeanTotal + "个");
                }
            } else if (mStatus == 1) {
                if (object.has("sendTimes") && object.optString("sendTimes") != null) {
                    String sendTimes = object.optString("sendTimes");
                    tvReceivedTime.setText("发出" + sendTimes + "次");
                }
                if (object.has("goldBeanTotal") && object.optString("goldBeanTotal") != null && !TextUtils.isEmpty(object.optString("goldBeanTotal"))) {
                    String goldBeanTotal = object.optString("goldBeanTotal");
                    tvReceivedCount.setText("共" + goldBeanTotal + "个");
                }
            }
        } else {
            mRefreshView.onPullUpRefreshComplete();
        }
        // The list arrives as a JSON array string and is parsed with fastjson into entities.
        List<RedEnvelopeEntity> list = JSON.parseArray(object.optString("list"), RedEnvelopeEntity.class);
        // Page 1 replaces the rows rather than appending them, so a refresh does not duplicate
        // data.
        if (mCurrPage == 1) {
            mAdapter.clearAdapter();
        }
        // An empty page shows the empty view only when no rows are loaded yet, so an empty append
        // keeps the existing rows. The early return leaves pull-up loading as it was.
        if (list == null || list.size() == 0) {
            if (mAdapter.getCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            return;
        }
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        mAdapter.addData(list);

        // Loading more stays enabled while fewer rows are loaded than the total count in the
        // response. For example, with a total of 20, page 1 loads 16 rows and 16 < 20 keeps it on;
        // page 2 adds 4 rows and 20 < 20 turns it off. A missing total reads as 0 and disables it.
        mRefreshView.setPullLoadEnabled(mAdapter.getCount() < object.optInt(mStatus == 0 ? "receiveTimes" : "sendTimes"));
    }

    /**
     * A rejected response only stops the matching spinner. For an append it also moves the page
     * back, so the next pull up requests the same page again.
     */
    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        Object tag = requestCall.getRequest().tag();
        if ("init".equals(tag) || "refresh".equals(tag)) {
            mRefreshView.onPullDownRefreshComplete();
        } else {
            mRefreshView.onPullUpRefreshComplete();
            if (mCurrPage > 1) {
                mCurrPage--;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the views are destroyed, so no stale view is used
        // afterwards.
        ButterKnife.unbind(this);
    }
}
