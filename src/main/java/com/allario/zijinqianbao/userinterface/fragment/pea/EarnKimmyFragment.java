/*
 * Shows a pull-to-refresh list of daily tasks and lets the user start or claim each one.
 * initViewOrData wires the pull-down and the back button, then initListView builds the adapter
 * that draws each task's icon, progress, award and status button. Task data comes from
 * onNetSuccess after a pull-down or from getRequestEarmKimmy; both clear the list and refill it
 * only with rows whose isDaily is "1". Each status button gets a TaskClickListener that either
 * navigates by mission id or posts a claim, and a successful claim calls getRequestEarmKimmy again
 * to redraw the list.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AgentInformationEntity;
import com.allario.zijinqianbao.entity.KimmyMissionEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.agent.ApplyAgentFragment;
import com.allario.zijinqianbao.userinterface.fragment.agent.ApplyResultFragment;
import com.allario.zijinqianbao.userinterface.fragment.agent.MyAgentFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.utils.IntentUtils;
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

public class EarnKimmyFragment extends BaseTransStatusFragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    @Bind(R.id.pullSv)
    PullToRefreshScrollView pullSv;
    @Bind(R.id.imgBack)
    ImageButton imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.layoutTop)
    RelativeLayout layoutTop;
    @Bind(R.id.lvDaily)
    ListViewForScrollView lvDaily;

    //布局
    @Override
    protected int getContentRes() {
        return R.layout.fragment_earn_kimmy_task;
    }

    @Override
    protected View getContentView() {
        // Inflates the outer layout that holds the pull-to-refresh view, then puts the task layout
        // inside its scrollable child, so lvDaily and its header scroll together. The local pullSv
        // is used only for this nesting; the field of the same name is set by the binder.
        View contentView = View.inflate(mActivity, R.layout.fragment_earn_pea, null);
        PullToRefreshScrollView pullSv = (PullToRefreshScrollView)contentView.findViewById(R.id.pullSv);
        pullSv.getRefreshableView().addView(View.inflate(mActivity, R.layout.fragment_earn_kimmy_task, null));
        return contentView;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // The inherited title bar is configured and then hidden; the layout's own imgBack and
        // tvTitle stand in for it.
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mMallTitleBar.setMallTitleBar(true,  R.string.earn_kimmy,0, 0, null);
        mMallTitleBar.setVisibility(View.GONE);

        // Registers this fragment so that a pull-down reaches onPullDownToRefresh.
        pullSv.setOnRefreshListener(this);
        pullSv.getRefreshableView().setVerticalScrollBarEnabled(false);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        initListView();
    }

    /**
     * Adapter and staging list shared by both response handlers. mDailyList only holds the
     * filtered rows until they are handed to the adapter.
     */
    private BaseListAdapter<KimmyMissionEntity> mDailyAdapter;
    private List<KimmyMissionEntity> mDailyList = new ArrayList<>();

    private void initListView(){
        // An empty ColorDrawable as selector removes the press highlight, and a cache color hint
        // of 0 avoids a tinted background while scrolling. The 1-pixel transparent divider leaves
        // a thin gap between rows.
        lvDaily.setSelector(new ColorDrawable());
        lvDaily.setCacheColorHint(0);
        lvDaily.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        lvDaily.setDividerHeight(1);

        // The header row is inflated without a parent and added before setAdapter, which older
        // ListView versions require for header views.
        View taskHead = LayoutInflater.from(mActivity).inflate(R.layout.item_task_head, null);
        TextView tvTaskHead = (TextView) taskHead.findViewById(R.id.tvTaskHead);
        tvTaskHead.setText("日常任务");
        lvDaily.addHeaderView(taskHead);

        // The adapter starts with its own empty list, so rows appear only once a response handler
        // calls addData. convertView fills one recycled row per task.
        mDailyAdapter = new BaseListAdapter<KimmyMissionEntity>(mActivity, new ArrayList<KimmyMissionEntity>(), R.layout.item_task_child) {
            @Override
            protected void convertView(int i, View view, KimmyMissionEntity kimmyMissionEntity) {
                TextView tvTaskName = ViewHolderUtil.get(view, R.id.tvTaskName);
                ImageView ivTaskImage = ViewHolderUtil.get(view, R.id.ivTaskImage);
                TextView tvTaskTimes = ViewHolderUtil.get(view, R.id.tvTaskTimes);
                TextView tvTaskAward = ViewHolderUtil.get(view, R.id.tvTaskAward);
                TextView tvTaskStatus = ViewHolderUtil.get(view, R.id.tvTaskStatus);

                tvTaskName.setText(kimmyMissionEntity.getName());

                // The mission id string is parsed as an integer, so a non-numeric id throws
                // NumberFormatException. Ids 1 to 9 each pick an icon; any other id sets no image
                // on this row.
                switch (Integer.valueOf(kimmyMissionEntity.getKimmyMissionId())){
                    case 6:
                        ivTaskImage.setImageResource(R.drawable.icon_task_wholesaler);
                        break;
                    case 5:
                        ivTaskImage.setImageResource(R.drawable.icon_task_bind_card);
                        break;
                    case 4:
                        ivTaskImage.setImageResource(R.drawable.icon_task_browse);
                        break;
                    case 3:
                        ivTaskImage.setImageResource(R.drawable.icon_task_invite);
                        break;
                    case 2:
                        ivTaskImage.setImageResource(R.drawable.icon_task_share);
                        break;
                    case 1:
                        ivTaskImage.setImageResource(R.drawable.icon_task_reward);
                        break;
                    case 7:
                        ivTaskImage.setImageResource(R.drawable.icon_task_reservation);
                        break;
                    case 8:
                        ivTaskImage.setImageResource(R.drawable.icon_task_rent);
                        break;
                    case 9://复购
                        ivTaskImage.setImageResource(R.drawable.icon_task_repurchase);
                        break;
                }


                // Progress is shown out of 3 and capped at 3: viewedTimes "1" gives "(1/3)" and
                // "5" gives "(3/3)". A null or empty value hides the text instead, and a
                // non-numeric value throws when parsed.
                if(kimmyMissionEntity.getViewedTimes() == null || TextUtils.isEmpty(kimmyMissionEntity.getViewedTimes())){
                    tvTaskTimes.setVisibility(View.GONE);
                } else {
                    tvTaskTimes.setVisibility(View.VISIBLE);
                    if(Integer.valueOf(kimmyMissionEntity.getViewedTimes()) >= 3){
                        tvTaskTimes.setText("(3/3)");
                    } else {
                        tvTaskTimes.setText("(" + kimmyMissionEntity.getViewedTimes() + "/3)");
                    }
                }

                // An award of 0 hides the text; a value of 10 is shown as "+10".
                if(kimmyMissionEntity.getKimmyValue() == 0){
                    tvTaskAward.setVisibility(View.GONE);
                } else {
                    tvTaskAward.setVisibility(View.VISIBLE);
                    tvTaskAward.setText("+" + kimmyMissionEntity.getKimmyValue());
                }

                // Status "0" and any unknown status show the earn button. "1" shows the claim
                // button. Only "2" clears the click listener.
                if(kimmyMissionEntity.getStatus().equals("0")){ //未完成
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("赚金米");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    // The listener captures this row's status and mission id at bind time. Every
                    // bind replaces the listener or clears it, so a recycled row never keeps an
                    // older task's values.
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity, kimmyMissionEntity.getStatus(), kimmyMissionEntity.getKimmyMissionId()));
                } else if (kimmyMissionEntity.getStatus().equals("1")){ //完成
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("领  取");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity, kimmyMissionEntity.getStatus(), kimmyMissionEntity.getKimmyMissionId()));
                } else if (kimmyMissionEntity.getStatus().equals("2")){ //已领取
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_gray_stoke_radius_20);
                    tvTaskStatus.setText("已完成");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.gray_cf));
                    tvTaskStatus.setOnClickListener(null);
                } else {
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("赚金米");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    // The status is passed on unchanged, so "-1" reaches TaskClickListener and is
                    // handled there like "0"; other unknown values do nothing on click.
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity, kimmyMissionEntity.getStatus(), kimmyMissionEntity.getKimmyMissionId()));
                }
            }
        };
        lvDaily.setAdapter(mDailyAdapter);
    }

    /**
     * Fetches the task list directly, with the stored token and device id as headers, outside the
     * refresh flow; it is called after a successful claim. Only code "000000" updates the list.
     * Any other code leaves the list untouched, and a failed request only shows a warning toast.
     */
    public void getRequestEarmKimmy(){
        OkHttpUtils.get().url(NetManager.getServerRoot() + "user/searchKimmyMission.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastWidget.getInstance().warning("请求超时，请稍后再试");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if("000000".equals(response.optString("code"))){
                    List<KimmyMissionEntity> mList = JSON.parseArray(response.optString("data"), KimmyMissionEntity.class);
                    // Both the staging list and the adapter are cleared before refilling, so
                    // repeated requests never duplicate rows. An empty or missing data array
                    // leaves the list empty.
                    mDailyList.clear();
                    mDailyAdapter.clearAdapter();
                    if (mList != null && mList.size() > 0) {
                        for(int i=0;i<mList.size();i++){
                            // Only daily tasks are kept. If four tasks come back and two have
                            // isDaily "1", the adapter receives those two in their original order.
                            if(mList.get(i).getIsDaily().equals("1")){
                                mDailyList.add(mList.get(i));
                            }
                        }

                        if (mDailyList != null && mDailyList.size() > 0) mDailyAdapter.addData(mDailyList);
                    }
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Starts the inherited refresh request only when parameters are available. If they are
        // null, no request is made and nothing here closes the pull indicator.
        Map<String, String> params = getRequestParams();
        if (params != null) requestForRefresh(params);
    }

    /**
     * Pull-up is not used, because each pull-down replaces the whole list.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Builds the request parameters for the same endpoint path that getRequestEarmKimmy calls
        // directly.
        Logger.e("getRequestParams");
        return NetManager.getParameters("user/searchKimmyMission.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The base class handles the response first. The list is then rebuilt the same way as in
        // getRequestEarmKimmy. The pull indicator is closed only when the request was tagged
        // "refresh", so responses to other requests leave it as it is.
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        List<KimmyMissionEntity> mList = JSON.parseArray(response.optString("data"), KimmyMissionEntity.class);
        mDailyList.clear();
        Object tag = requestCall.getRequest().tag();
        mDailyAdapter.clearAdapter();
        if ("refresh".equals(tag)) pullSv.onPullDownRefreshComplete();

        if (mList != null && mList.size() > 0) {
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getIsDaily().equals("1")){
                    mDailyList.add(mList.get(i));
                }
            }

            if (mDailyList != null && mDailyList.size() > 0) mDailyAdapter.addData(mDailyList);
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        // Logs and closes the pull indicator for a refresh; the list is left as it was.
        Logger.e(response.toString());
        if ("refresh".equals(requestCall.getRequest().tag())) pullSv.onPullDownRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind once the view hierarchy is
        // gone.
        ButterKnife.unbind(this);
    }

    /**
     * An inner class, so it can call getRequestEarmKimmy on the fragment after a claim. Each
     * instance belongs to one row and holds that row's status and mission id as they were when the
     * row was drawn.
     */
    private class TaskClickListener implements View.OnClickListener{
        /**
         * Filled from the agent check response before being passed on to MyAgentFragment.
         */
        private AgentInformationEntity mAgentInfo;
        private String mStatus;
        private String mID;
        private Context mContext;

        public TaskClickListener(Context context, String status,  String id) {
            mContext = context;
            mStatus = status;
            mID = id;
        }

        @Override
        public void onClick(View v) {
            // Status "0" or "-1" marks an unfinished task, so the click navigates to where the
            // task can be done. "1" posts a claim, and any other status does nothing.
            if(mStatus.equals("0") || mStatus.equals("-1")){
                // The id is parsed again here, so it must be numeric. Ids 9, 8, 7 and 4 all reopen
                // MainActivity through IntentUtils.jumpSingleTask; 8, 7 and 4 pass target
                // PAGE_RESERVE, while 9 passes an empty bundle.
                switch (Integer.valueOf(mID)) {
                    case 9://复购
                        Bundle bundle9 = new Bundle();
                        IntentUtils.jumpSingleTask(mContext, MainActivity.class, bundle9);
                        break;
                    case 8://跳转租赁流程
                        Bundle bundle8 = new Bundle();
                        bundle8.putInt("target", MainActivity.PAGE_RESERVE);
                        IntentUtils.jumpSingleTask(mContext, MainActivity.class, bundle8);
                        break;
                    case 7://预约散售 跳转购物页面
                        Bundle bundle7 = new Bundle();
                        bundle7.putInt("target", MainActivity.PAGE_RESERVE);
                        IntentUtils.jumpSingleTask(mContext, MainActivity.class, bundle7);
                        break;
                    case 6://跳转申请代理流程
                        // Asks the server for the user's agent role before choosing a screen, so
                        // the navigation happens in the response callback and not in onClick.
                        OkHttpUtils.get().url(NetManager.getServerRoot() + "/mall/agent/verifyAgent.do").addHeader("token", SharedPreferenceManager.getString(mContext, "token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .build().execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastWidget.getInstance().warning("获取代理信息超时");
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                JSONObject object = response.optJSONObject("data");
                                // Missing data or a missing role leaves the click without effect.
                                // Role "0" opens ApplyAgentFragment, role "1" routes on
                                // approvalStatus, and role "2" opens MyAgentFragment with the
                                // agent details. For example, role "1" with approvalStatus "2"
                                // opens ApplyResultFragment with status "2".
                                if (object != null && object.has("role")) {
                                    String role = object.optString("role");
                                    if ("0".equals(role)){
                                        ApplyAgentFragment.jumpMallBaseFragment(mContext, ApplyAgentFragment.class);
                                    } else if ("1".equals(role)){
                                        String approvalStatus = object.optString("approvalStatus");
                                        // approvalStatus "0" and "2" both go to the result screen
                                        // carrying the status. "1" parses the agent details and
                                        // opens MyAgentFragment, and any other value does nothing.
                                        if ("0".equals(approvalStatus) || "2".equals(approvalStatus)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("status", approvalStatus);
                                            ApplyResultFragment.jumpMallBaseFragment(mContext, bundle, ApplyResultFragment.class);
                                        } else if ("1".equals(approvalStatus)){
                                            // The count field is parsed as AgentInformationEntity
                                            // and sent with vipName, the same bundle that role "2"
                                            // builds below.
                                            mAgentInfo = JSON.parseObject(object.optString("count"), AgentInformationEntity.class);
                                            String vipName = object.optString("vipName");
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("agentinfo", mAgentInfo);
                                            bundle.putString("vipName", vipName);
                                            MyAgentFragment.jumpMallBaseFragment(mContext, bundle, MyAgentFragment.class);
                                        }

                                    } else if ("2".equals(role)){
                                        mAgentInfo = JSON.parseObject(object.optString("count"), AgentInformationEntity.class);
                                        String vipName = object.optString("vipName");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("agentinfo", mAgentInfo);
                                        bundle.putString("vipName", vipName);
                                        MyAgentFragment.jumpMallBaseFragment(mContext, bundle, MyAgentFragment.class);
                                    }
                                }
                            }
                        });
                        break;
                    case 5://跳转绑定银行卡流程
                        CommonActivity.start(mContext, BindsCardFragment.class);
                        break;
                    case 4://跳转紫金浏览购物流程
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("target", MainActivity.PAGE_RESERVE);
                        IntentUtils.jumpSingleTask(mContext, MainActivity.class, bundle4);
                        break;
                    case 3://邀请好友跳转分享弹窗
                        // Case 3 opens the share dialog at once. Cases 2 and 1 build the same
                        // share content but pass it to JumpUtils.jumpUrl together with a web page
                        // to open.
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                        shareEntity.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费得2次抽奖机会，快来看看吧");//分享描述
                        shareEntity.setUrl(NetManager.getServerRoot() + "/turntable/turntablePage.do?");
                        shareEntity.setImg(NetManager.getServerRoot() + "/uploadFiles/uploadImgs/20181217/82abc096a567494a9d75fd4efb7be908.jpg");
                        new ShareDialog(mContext, shareEntity).show();
                        break;
                    case 2://跳转天天领赏活动介绍页面
                        ShareEntity shareEntity2 = new ShareEntity();
                        shareEntity2.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                        shareEntity2.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费得2次抽奖机会，快来看看吧");//分享描述
                        shareEntity2.setUrl(NetManager.getServerRoot() + "/turntable/turntablePage.do?");
                        shareEntity2.setImg(NetManager.getServerRoot() + "/uploadFiles/uploadImgs/20181217/82abc096a567494a9d75fd4efb7be908.jpg");
                        // The page URL carries the stored token and device id as query parameters,
                        // with isApp set to 1. This case sends islogin, while case 1 below sends
                        // login.
                        JumpUtils.jumpUrl(NetManager.getServerRoot() + "share/inviteRuleDetail.do?" +
                                "islogin=" + 1 +
                                "&token=" + SharedPreferenceManager.getString(mContext, "token") +
                                "&imei=" + PhoneUtils.getUniqueDeviceId() +
                                "&isApp=" + 1, "天天领赏", mContext, shareEntity2);
                        break;
                    case 1://跳转天天领赏
                        ShareEntity shareEntity3 = new ShareEntity();
                        shareEntity3.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                        shareEntity3.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费得2次抽奖机会，快来看看吧");//分享描述
                        shareEntity3.setUrl(NetManager.getServerRoot() + "/turntable/turntablePage.do?");
                        shareEntity3.setImg(NetManager.getServerRoot() + "/uploadFiles/uploadImgs/20181217/82abc096a567494a9d75fd4efb7be908.jpg");
                        JumpUtils.jumpUrl(NetManager.getServerRoot() + "turntable/turntablePage.do?" +
                                "login=" + 1 +
                                "&token=" + SharedPreferenceManager.getString(mContext, "token") +
                                "&imei=" + PhoneUtils.getUniqueDeviceId() +
                                "&isApp=" + 1, "天天领赏", mContext, shareEntity3);
                        break;
                }
            } else if (mStatus.equals("1")){
                // Claims the reward for this mission by posting its id, with the token and device
                // id as headers.
                OkHttpUtils.post().url(NetManager.getServerRoot() + "user/rewardKimmyByMission.do")
                        .addHeader("token", SharedPreferenceManager.getString(mContext, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .addParams("kimmyMissionId", mID)
                        .build().execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        ToastWidget.getInstance().warning("领取奖励超时");
                    }
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        // Only code "390002" counts as claimed: it shows a success toast and
                        // reloads the list through getRequestEarmKimmy, so the row can move to its
                        // claimed state. Any other code shows a warning toast and leaves the list
                        // as it is.
                        if ("390002".equals(response.optString("code"))) {
                            ToastWidget.getInstance().success("用户已领取");
                            getRequestEarmKimmy();
                        } else {
                            ToastWidget.getInstance().warning("任务未完成，再努努力");
                        }
                    }
                });
            }
        }
    }
}
