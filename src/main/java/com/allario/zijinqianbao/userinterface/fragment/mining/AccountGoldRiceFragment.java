/*
 * Shows a kimmyTotal balance and a paged history of records in a pull-to-refresh list. A response
 * tagged "init" writes kimmyTotal into tvCount and then triggers a pull-down refresh. That refresh
 * resets mCurrPage to 1, re-reads the balance through getUserInfo and requests page 1. Other
 * successful responses are list pages that are cleared on page 1 and otherwise appended.
 * PaySuccessEvent reloads balance and list and then posts GoldRiceEvent for other subscribers.
 * showShareDialog fetches share content on a separate request and opens a ShareDialog.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ActGoldRiceEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.events.GoldRiceEvent;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.pea.EarnKimmyFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AccountGoldRiceFragment extends HP_ScrollFragment {
    @Bind(R.id.listView)
    ListViewForScrollView mListView;

    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    private BaseListAdapter<ActGoldRiceEntity> mAdapter;
    private MaterialProgress mProgress;

    /**
     * One-based page number sent as reqPageNum; reset by pull-down and PaySuccessEvent, raised by
     * pull-up and lowered again when a request above page 1 fails.
     */
    private int mCurrPage = 1;
    private int mGoldBeanBalance;


    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_act_gold_rice, null);
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "我的金米");
        initListView();
    }

    private void initListView() {
        mListView.setAdapter(mAdapter = new BaseListAdapter<ActGoldRiceEntity>(mActivity,new ArrayList<ActGoldRiceEntity>(), R.layout.item_act_pea) {
            @Override
            protected void convertView(int position, View item, ActGoldRiceEntity goldRice) {
                TextView title = ViewHolderUtil.get(item, R.id.title);
                TextView count = ViewHolderUtil.get(item, R.id.count);
                TextView time = ViewHolderUtil.get(item, R.id.time);
                TextView label = ViewHolderUtil.get(item, R.id.label);
                title.setText(goldRice.getRemark());
                // createTime is reformatted with DateFormatUtils.formatStandardTime rather than
                // shown as received.
                time.setText(DateFormatUtils.formatStandardTime(goldRice.getCreateTime()));

                count.setTextColor(mActivity.getResources().getColor(R.color.change_silver_bg));
                count.setText(String.valueOf(goldRice.getNumber()));
                // Types 1 to 4 get a label; any other value leaves the label text unchanged.
                switch (goldRice.getType()){
                    case 1:
                        label.setText("赠送");
                        break;
                    case 2:
                        label.setText("购买");
                        break;
                    case 3:
                        label.setText("消耗");
                        break;
                    case 4:
                        label.setText("分享");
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
     * Builds the list request for mCurrPage with 16 records per page, so callers set mCurrPage
     * first; e.g. pull-up from page 2 sends reqPageNum "3".
     */
    public Map<String, String> buildReqMap() {
        Map<String, String> _param = NetManager.getParameters("game/userKimmyDetail.do");
        _param.put("reqPageNum", String.valueOf(mCurrPage));
        _param.put("maxResults", String.valueOf(16));
        return _param;
    }

    @Override
    public void onResume() {
        super.onResume();
        getRequestParams();
    }

    @OnClick({R.id.tvBuyGoldRice, R.id.tvEarnGoldRice})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tvBuyGoldRice:
                CommonActivity.start(mActivity,GoldRiceChargeFragment.class);
                break;
            case R.id.tvEarnGoldRice:
                CommonActivity.start(mActivity,EarnKimmyFragment.class);
                break;
        }
    }

    /**
     * Shows a progress dialog, fetches share content with the stored token and device id as
     * headers, and opens a ShareDialog only when code is "000000". Both the error and response
     * paths dismiss the progress first, and any other code closes it without a message.
     */
    private void showShareDialog() {
        // The progress dialog is created once and reused across calls.
        if (mProgress == null) mProgress = new MaterialProgress(mActivity);
        mProgress.show();
        OkHttpUtils.get().url(NetManager.getServerRoot() + "game/shareEarnKimmy.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
            @Override public void onError(Call call, Exception e, int id) {
                mProgress.dismiss();
                ToastWidget.getInstance().warning("获取分享内容超时，请稍后再试");
            }

            @Override public void onResponse(JSONObject response, int id) {
                mProgress.dismiss();
                Logger.e(response.toString());
                if ("000000".equals(response.optString("code"))) {
                    ShareEntity shareEntity = new ShareEntity();
                    JSONObject object = response.optJSONObject("data");
                    // Each share field is copied only when its key is present, so absent keys
                    // leave the ShareEntity's own values in place.
                    if(object.has("title"))   shareEntity.setTitle(object.optString("title"));
                    if(object.has("subtitle"))   shareEntity.setDesc(object.optString("subtitle"));
                    if(object.has("url"))  shareEntity.setUrl(object.optString("url"));
                    if(object.has("sharelogo"))  shareEntity.setImg(object.optString("sharelogo"));
                    shareEntity.setShareStyle("1");
                    Logger.e(shareEntity.getUrl());

                    new ShareDialog(mActivity, shareEntity).show();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mCurrPage =1;
        // The balance is re-read on a separate request alongside the page-1 list request, so the
        // two can complete in either order.
        getUserInfo();
        requestForRefresh(buildReqMap());
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mCurrPage++;
        requestForAppend(buildReqMap());
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        // Adds a warning toast with the response's description to the base handling.
        ToastWidget.getInstance().warning(response.optString("description"));
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        JSONObject object = response.optJSONObject("data");
        Object tag = requestCall.getRequest().tag();

        if("init".equals(tag)){
            // The balance is written only when kimmyTotal is present, as text, without parsing.
            if(object.has("kimmyTotal")) tvCount.setText(object.optString("kimmyTotal"));
            // Starting the list only after the "init" response means the first page load also
            // re-reads the balance through getUserInfo.
            onPullDownToRefresh(mRefreshView);
        }else {
            List<ActGoldRiceEntity> list = JSON.parseArray(object.optString("list"), ActGoldRiceEntity.class);
            // Only page 1 clears old rows; later pages are appended.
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

            // Pull-up loading is enabled while held rows are fewer than recordCount. With
            // recordCount 20, one page of 16 keeps it on, and a second page of 4 turns it off.
            mRefreshView.setPullLoadEnabled(mAdapter.getCount() >= object.optInt("recordCount") ? false:true);
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // Steps back a failed pull-up so it is retried; e.g. a failed page 2 leaves mCurrPage at
        // 1, and page 1 is never lowered.
        if (mCurrPage > 1) mCurrPage--;
        emptyView.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(PaySuccessEvent event) {
        Logger.e("充值成功");
        mCurrPage = 1;
        getUserInfo();
        requestForRefresh(buildReqMap());
        // Posted right after the reloads are started rather than when they complete.
        EventBus.getDefault().post(new GoldRiceEvent());
    }

    /**
     * Fetches the account data on a separate request and writes kimmyTotal into tvCount when code
     * is "000000". Failures are ignored and leave the shown balance unchanged.
     */
    public void getUserInfo(){
        OkHttpUtils.get().url(NetManager.getServerRoot() + "game/userAcconut.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
            @Override public void onError(Call call, Exception e, int id) {
            }

            @Override public void onResponse(JSONObject response, int id) {
                if ("000000".equals(response.optString("code"))) {
                    JSONObject object = response.optJSONObject("data");
                    if(object.has("kimmyTotal"))  tvCount.setText(object.optString("kimmyTotal"));
                }
            }
        });
    }
}
