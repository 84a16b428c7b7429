/*
 * Shows the gold-bean task screen: two lists of tasks, daily and growth, filled from one server
 * request and reloaded by pulling down. getRequestParams names the task-list endpoint and the base
 * fragment sends it. onNetSuccess then clears both adapters and splits the returned array by its
 * daily flag, while onNetIllegal only logs and ends a pull-down. Each row's status button gets a
 * TaskClickListener that either opens the page for the task's mission id or, for a claimable task,
 * posts a reward request and reloads the list on success. Views are bound through ButterKnife and
 * released in onDestroyView.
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
import com.allario.zijinqianbao.entity.PeaTaskEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.User;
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

/**
 * The fragment listens to its own pull-to-refresh view, and only the pull-down direction does any
 * work.
 */
public class EarnPeaFragment extends BaseTransStatusFragment  implements PullToRefreshBase.OnRefreshListener<ScrollView>
{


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
    @Bind(R.id.lvGrowUp)
    ListViewForScrollView lvGrowUp;
    /**
     * Both adapters are created in initListView, and onNetSuccess calls them without a null check,
     * so the list must be built before the first response arrives.
     */
    private BaseListAdapter<PeaTaskEntity> mDailyAdapter;
    private BaseListAdapter<PeaTaskEntity> mGrowUpAdapter;
    /**
     * These scratch lists are rebuilt on every successful response: they are cleared, filled by
     * splitting the server array, and then passed to the adapters.
     */
    private List<PeaTaskEntity> mDailyList=new ArrayList<>();
    private List<PeaTaskEntity> mGrowupList=new ArrayList<>();
    /**
     * Returns the task layout, the same one that getContentView nests inside the scroll view.
     */
    @Override
    protected int getContentRes()
    {
        return R.layout.fragment_earn_pea_task;
    }

    @Override
    protected View getContentView()
    {
        // The outer layout holds the pull-to-refresh view. The task layout is inflated on its own
        // and added as the only child of the inner ScrollView, because a ScrollView takes a single
        // direct child and the tasks must scroll with the pull gesture.
        View view = View.inflate(mActivity, R.layout.fragment_earn_pea, null);
        PullToRefreshScrollView pullSv = view.findViewById(R.id.pullSv);
        pullSv.getRefreshableView().addView(View.inflate(mActivity,R.layout.fragment_earn_pea_task,null));
        return view;
    }

    @Override
    protected void initViewOrData()
    {
        // super runs first, before the title bar and the bound views below are used.
        super.initViewOrData();
        // The base title bar is set up and then hidden, because this screen uses its own back
        // button, imgBack, which calls the activity's back handling.
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mMallTitleBar.setMallTitleBar(true, R.string.label_earn_pea, 0, 0, null);
        mMallTitleBar.setVisibility(View.GONE);
        // Registering the fragment here makes a pull-down gesture call onPullDownToRefresh.
        pullSv.setOnRefreshListener(this);
        pullSv.getRefreshableView().setVerticalScrollBarEnabled(false);
        imgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mActivity.onBackPressed();
            }
        });
        // Both adapters start empty, and rows appear only after onNetSuccess fills them.
        initListView();
    }

    /**
     * Builds the two adapters over the same row layout with matching row binding; the growth list
     * also gets a header and a transparent divider.
     */
    private void initListView()
    {
        // convertView fills one row from a PeaTaskEntity: its name, an icon chosen by mission id,
        // the viewed count, the award and the status button.
        lvDaily.setAdapter(mDailyAdapter = new BaseListAdapter<PeaTaskEntity>(mActivity, new ArrayList<PeaTaskEntity>(), R.layout.item_task_child)
        {
            @Override
            protected void convertView(int position, View view, PeaTaskEntity type)
            {
                TextView tvTaskName = ViewHolderUtil.get(view, R.id.tvTaskName);
                ImageView ivTaskImage = ViewHolderUtil.get(view, R.id.ivTaskImage);
                TextView tvTaskTimes = ViewHolderUtil.get(view, R.id.tvTaskTimes);
                TextView tvTaskAward = ViewHolderUtil.get(view, R.id.tvTaskAward);
                TextView tvTaskStatus = ViewHolderUtil.get(view, R.id.tvTaskStatus);
                tvTaskName.setText(type.getName());
                // The mission ids 1 to 9 each select an icon. Any other number leaves whatever
                // image a recycled row already held, and an id that is not numeric makes
                // Integer.valueOf throw NumberFormatException.
                switch (Integer.valueOf(type.getGoldbeanmissionId())){
                    case 1:
                        ivTaskImage.setImageResource(R.drawable.icon_task_reward);
                        break;
                    case 2:
                        ivTaskImage.setImageResource(R.drawable.icon_task_share);
                        break;
                    case 3:
                        ivTaskImage.setImageResource(R.drawable.icon_task_invite);
                        break;
                    case 4:
                        ivTaskImage.setImageResource(R.drawable.icon_task_browse);
                        break;
                    case 5:
                        ivTaskImage.setImageResource(R.drawable.icon_task_bind_card);
                        break;
                    case 6:
                        ivTaskImage.setImageResource(R.drawable.icon_task_wholesaler);
                        break;
                    case 7:
                        ivTaskImage.setImageResource(R.drawable.icon_task_reservation);
                        break;
                    case 8:
                        ivTaskImage.setImageResource(R.drawable.icon_task_rent);
                        break;
                    case 9:
                        ivTaskImage.setImageResource(R.drawable.icon_task_repurchase);
                        break;
                }
                // The counter shows progress out of 3 and is hidden for a null or empty value.
                // Values of 3 or more are capped, so "5" shows "(3/3)" while "2" shows "(2/3)". A
                // non-empty value must parse as an integer.
                if (type.getViewedTimes() == null||TextUtils.isEmpty(type.getViewedTimes()))
                {
                    tvTaskTimes.setVisibility(View.GONE);
                } else {
                    tvTaskTimes.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(type.getViewedTimes())>=3){
                        tvTaskTimes.setText("(3/3)");
                    } else {
                        tvTaskTimes.setText("(" + type.getViewedTimes() + "/3)");
                    }
                }
                // A zero award hides the label, and an award of 20 shows as "+20".
                if (type.getGoldBeanValue() == 0)
                {
                    tvTaskAward.setVisibility(View.GONE);
                } else {
                    tvTaskAward.setVisibility(View.VISIBLE);
                    tvTaskAward.setText("+" + type.getGoldBeanValue());
                }
                //0:前往完成跳到任务连接,1:领取跳领取逻辑,2:完成显示已完成,-1:前往
                if (type.getStatus().equals("0"))
                {
                    // Status 0 gets the yellow button, and its listener opens the task's page.
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("赚金豆");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity,type.getStatus(),type.getGoldbeanmissionId()));
                } else if (type.getStatus().equals("1"))
                {
                    // Status 1 keeps the yellow style with the claim label, and its listener posts
                    // the reward request.
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("领  取");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity,type.getStatus(),type.getGoldbeanmissionId()));
                } else if (type.getStatus().equals("2"))
                {
                    // Completed tasks get a gray button and no click listener.
                    tvTaskStatus.setOnClickListener(null);
                    // The gray style replaces any yellow style that a recycled row may still carry
                    // from a task in another status.
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_gray_stoke_radius_20);
                    tvTaskStatus.setText("已完成");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.gray_cf));
                } else {
                    // Any other status, including -1, looks like status 0 and gets a listener. On
                    // click, TaskClickListener handles -1 the same as 0 and does nothing for
                    // unknown values.
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("赚金豆");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity,type.getStatus(),type.getGoldbeanmissionId()));
                }
            }
        });

        // The empty selector removes the press highlight and the zero cache color hint keeps the
        // background transparent. The transparent divider of height 1 leaves a one-pixel gap
        // between rows.
        lvGrowUp.setSelector(new ColorDrawable());
        lvGrowUp.setCacheColorHint(0);
        lvGrowUp.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        lvGrowUp.setDividerHeight(1);
        // The header is added before setAdapter, which older Android versions require. It takes
        // list position 0, so the adapter's rows start at position 1 of the ListView.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_task_head, null);
        TextView tvTaskHead = (TextView) headerView.findViewById(R.id.tvTaskHead);
        tvTaskHead.setText("成长任务");
        lvGrowUp.addHeaderView(headerView);
        // Same row binding as the daily list.
        lvGrowUp.setAdapter(mGrowUpAdapter = new BaseListAdapter<PeaTaskEntity>(mActivity, new ArrayList<PeaTaskEntity>(), R.layout.item_task_child)
        {
            @Override
            protected void convertView(int position, View view, PeaTaskEntity type)
            {
                TextView tvTaskName = ViewHolderUtil.get(view, R.id.tvTaskName);
                ImageView ivTaskImage = ViewHolderUtil.get(view, R.id.ivTaskImage);
                TextView tvTaskTimes = ViewHolderUtil.get(view, R.id.tvTaskTimes);
                TextView tvTaskAward = ViewHolderUtil.get(view, R.id.tvTaskAward);
                TextView tvTaskStatus = ViewHolderUtil.get(view, R.id.tvTaskStatus);
                tvTaskName.setText(type.getName());

                // A change to the row binding must be made in both adapters, because this body
                // mirrors the daily one.
                switch (Integer.valueOf(type.getGoldbeanmissionId())){
                    case 1:
                        ivTaskImage.setImageResource(R.drawable.icon_task_reward);
                        break;
                    case 2:
                        ivTaskImage.setImageResource(R.drawable.icon_task_share);
                        break;
                    case 3:
                        ivTaskImage.setImageResource(R.drawable.icon_task_invite);
                        break;
                    case 4:
                        ivTaskImage.setImageResource(R.drawable.icon_task_browse);
                        break;
                    case 5:
                        ivTaskImage.setImageResource(R.drawable.icon_task_bind_card);
                        break;
                    case 6:
                        ivTaskImage.setImageResource(R.drawable.icon_task_wholesaler);
                        break;
                    case 7:
                        ivTaskImage.setImageResource(R.drawable.icon_task_reservation);
                        break;
                    case 8:
                        ivTaskImage.setImageResource(R.drawable.icon_task_rent);
                        break;
                    case 9:
                        ivTaskImage.setImageResource(R.drawable.icon_task_repurchase);
                        break;
                }
                if (type.getViewedTimes() == null||TextUtils.isEmpty(type.getViewedTimes()))
                {
                    tvTaskTimes.setVisibility(View.GONE);
                } else {
                    tvTaskTimes.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(type.getViewedTimes())>=3){
                        tvTaskTimes.setText("(3/3)");
                    } else {
                        tvTaskTimes.setText("(" + type.getViewedTimes() + "/3)");
                    }
                }
                if (type.getGoldBeanValue() == 0)
                {
                    tvTaskAward.setVisibility(View.GONE);
                } else {
                    tvTaskAward.setVisibility(View.VISIBLE);
                    tvTaskAward.setText("+" + type.getGoldBeanValue());
                }
                //0:前往完成跳到任务连接,1:领取跳领取逻辑,2:完成显示已完成,-1:前往
                if (type.getStatus().equals("0"))
                {
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("赚金豆");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity,type.getStatus(),type.getGoldbeanmissionId()));
                } else if (type.getStatus().equals("1"))
                {
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    // The claim label here has no inner spaces, unlike the one in the daily list.
                    tvTaskStatus.setText("领取");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity,type.getStatus(),type.getGoldbeanmissionId()));
                } else if (type.getStatus().equals("2"))
                {
                    // Completed tasks get a gray button and no click listener.
                    tvTaskStatus.setOnClickListener(null);
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_gray_stoke_radius_20);
                    tvTaskStatus.setText("已完成");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.gray_cf));
                } else {
                    tvTaskStatus.setBackgroundResource(R.drawable.shape_task_yellow_white_radius_20);
                    tvTaskStatus.setText("赚金豆");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.pea_send_record_bg));
                    tvTaskStatus.setOnClickListener(new TaskClickListener(mActivity,type.getStatus(),type.getGoldbeanmissionId()));
                }

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        // Builds the task-list parameters and passes them to the base fragment's
        // requestForRefresh; a null map skips the request.
        Map<String, String> params = getRequestParams();
        if (params != null) requestForRefresh(params);
    }

    /**
     * Pull-up loads nothing, because the whole task list comes back in one response.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
    {

    }

    @Override
    public Map<String, String> getRequestParams()
    {
        // Pull-down calls this, and so does a successful reward claim; the path selects the
        // task-list endpoint inside NetManager.
        Logger.e("getRequestParams");
        return NetManager.getParameters("/user/searchGoldBeanMission.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response)
    {
        // The base handler runs first, and then the data field is parsed as an array of tasks.
        // When the parse gives null or no items, both lists stay empty after the clears below.
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        List<PeaTaskEntity> mList = JSON.parseArray(response.optString("data"),PeaTaskEntity.class);
        // Everything is cleared before the tag check, so each success replaces the rows instead of
        // adding to them, whether or not a pull-down started it.
        mDailyList.clear();
        mGrowupList.clear();
        Object tag = requestCall.getRequest().tag();
        mGrowUpAdapter.clearAdapter();
        mDailyAdapter.clearAdapter();
        // Only a request tagged "refresh" ends the pull-down animation; other loads leave the
        // indicator alone.
        if ("refresh".equals(tag))
        {
            pullSv.onPullDownRefreshComplete();
        }
        if (mList!=null&&mList.size()>0){
            for (int i=0;i<mList.size();i++){
                // Tasks flagged "1" go to the daily list and any other flag goes to the growth
                // list. For flags "1", "0", "1" the daily list gets two rows and the growth list
                // gets one.
                if (mList.get(i).getIsDaily().equals("1")){
                    mDailyList.add(mList.get(i));
                } else {
                    mGrowupList.add(mList.get(i));
                }
            }
            // An empty group is not passed to addData, so its adapter stays cleared.
            if (mDailyList!=null&&mDailyList.size()>0){
                mDailyAdapter.addData(mDailyList);
            }
            if (mGrowupList!=null&&mGrowupList.size()>0){
                mGrowUpAdapter.addData(mGrowupList);
            }
        }
    }

    /**
     * An illegal response is logged and ends a pull-down refresh. The lists keep their current rows.
     */
    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response)
    {
        Logger.e(response.toString());
        if ("refresh".equals(requestCall.getRequest().tag()))
        {
            pullSv.onPullDownRefreshComplete();
        }
    }

    /**
     * The class is inner, not static, so a successful claim can call the fragment's
     * getRequestParams and requestForRefresh. Each instance captures one row's status and mission
     * id when the row is bound, and a click acts on those captured values, not on the current list
     * data.
     */
    private class TaskClickListener implements View.OnClickListener
    {
        /**
         * Only the agent-check response for roles 1 and 2 sets this field, and it is then passed
         * on in the bundle.
         */
        private AgentInformationEntity mAgentInfo;
        private Context mContext;
        private String mStatus;
        private String mID;
        public TaskClickListener(Context context,String status,String id)
        {
            mContext=context;
            mStatus=status;
            // The mission id is kept as a string and parsed only on click, so an id that is not
            // numeric fails at that point.
            mID=id;
        }
        @Override
        public void onClick(View v)
        {
            // Statuses 0 and -1 open the task, status 1 claims the reward, and any other status
            // does nothing on click.
            if (mStatus.equals("0")||mStatus.equals("-1")){
                //前往任务
                switch (Integer.valueOf(mID)){
                    // Mission ids route as follows: 1 and 2 open web pages with share data, 3
                    // opens the share dialog, 4, 7 and 8 open the main screen's reserve page, 5
                    // opens card binding, 6 checks agent status first, and 9 opens the main screen
                    // with an empty bundle. Any other id does nothing.
                    case 1:
                        //天天领取
                        ShareEntity shareEntity1 = new ShareEntity();
                        shareEntity1.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                        shareEntity1.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费送2次抽奖机会，快来看看吧");
                        shareEntity1.setUrl("http://app.sharehub.example/app/share/newActivityGift.do?spreadCode=2bd240670bd4d820e6");
                        shareEntity1.setImg(NetManager.getServerRoot() + "/uploadFiles/uploadImgs/20181217/82abc096a567494a9d75fd4efb7be908.jpg");
                        // The page URL carries the saved login token, the device id and isApp=1 as
                        // query parameters, and the ShareEntity is passed along to
                        // JumpUtils.jumpUrl.
                        JumpUtils.jumpUrl(NetManager.getServerRoot() + "turntable/turntablePage.do?login=1&token="
                                + SharedPreferenceManager.getString(mContext, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", "天天领赏", mContext, shareEntity1);
                        break;
                    case 2:
                        //分享得金币
                        ShareEntity shareEntity2 = new ShareEntity();
                        shareEntity2.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                        shareEntity2.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费送2次抽奖机会，快来看看吧");
                        shareEntity2.setUrl("http://app.sharehub.example/app/share/newActivityGift.do?spreadCode=2bd240670bd4d820e6");
                        shareEntity2.setImg(NetManager.getServerRoot() + "/uploadFiles/uploadImgs/20181217/82abc096a567494a9d75fd4efb7be908.jpg");
                        JumpUtils.jumpUrl(NetManager.getServerRoot() + "share/inviteRuleDetail.do?islogin=1&token="
                                + SharedPreferenceManager.getString(mContext, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1", "天天领赏", mContext, shareEntity2);
                        break;
                    case 3:
                        //邀请得金币
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                        shareEntity.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费送2次抽奖机会，快来看看吧");
                        // Unlike cases 1 and 2, this shared link ends with the current user's
                        // spread code, and a share dialog opens in place of a page.
                        shareEntity.setUrl("http://app.sharehub.example/app/share/newActivityGift.do?spreadCode=" + User.getUser().spreadcode);
                        shareEntity.setImg(NetManager.getServerRoot() + "/uploadFiles/uploadImgs/20181217/82abc096a567494a9d75fd4efb7be908.jpg");
                        new ShareDialog(mContext, shareEntity).show();
                        break;
                    case 4:
                        //浏览文章
                    case 7:
                        //立即预定
                    case 8:
                        // Cases 4, 7 and 8 all fall through to here, and the target key tells
                        // MainActivity which page to show.
                        Bundle bundle = new Bundle();
                        bundle.putInt("target", MainActivity.PAGE_RESERVE);
                        IntentUtils.jumpSingleTask(mContext, MainActivity.class, bundle);
                        break;
                    case 5:
                        //绑定银行卡
                        Bundle bundle_card = new Bundle();
                        CommonActivity.start(mContext, BindsCardFragment.class, bundle_card);
                        break;
                    case 6:
                        //申请代理商
                        OkHttpUtils.get()
                                .url(NetManager.getServerRoot()+"/mall/agent/verifyAgent.do")
                                .addHeader("token",SharedPreferenceManager.getString(mContext,"token"))
                                .addHeader("imei",PhoneUtils.getUniqueDeviceId())
                                .build()
                                .execute(new JSONCallBack()
                                {
                                    // A failed agent check only shows a warning toast and opens no
                                    // page.
                                    @Override
                                    public void onError(Call call, Exception e, int id)
                                    {
                                        ToastWidget.getInstance().warning("获取代理信息超时");
                                    }

                                    @Override
                                    public void onResponse(JSONObject response, int id)
                                    {
                                        // Routing depends on data.role. Role 0 opens the
                                        // application form. Role 1 reads approvalStatus: 0 or 2
                                        // goes to the result page with that status, and 1 goes to
                                        // the agent page. Role 2 goes straight to the agent page.
                                        // Missing data, a missing role or any other value opens
                                        // nothing.
                                        JSONObject object = response.optJSONObject("data");
                                        if (object != null && object.has("role"))
                                        {
                                            String role = object.optString("role");
                                            if ("0".equals(role))
                                            {
                                                //申请代理
                                                ApplyAgentFragment.jumpMallBaseFragment(mContext, ApplyAgentFragment.class);
                                            } else if ("1".equals(role))
                                            {
                                                String approvalStatus = object.optString("approvalStatus");
                                                if ("0".equals(approvalStatus) || "2".equals(approvalStatus))
                                                {
                                                    //跳转到申请结果页面
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("status", approvalStatus);
                                                    ApplyResultFragment.jumpMallBaseFragment(mContext, bundle, ApplyResultFragment.class);
                                                } else if ("1".equals(approvalStatus))
                                                {
                                                    // The count field is parsed into agent info and
                                                    // passed on with vipName; role 2 repeats the same
                                                    // block.
                                                    mAgentInfo = JSON.parseObject(object.optString("count"), AgentInformationEntity.class);
                                                    //我的代理
                                                    String vipName = object.optString("vipName");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("agentinfo", mAgentInfo);
                                                    bundle.putString("vipName", vipName);
                                                    MyAgentFragment.jumpMallBaseFragment(mContext, bundle, MyAgentFragment.class);
                                                }
                                            } else if ("2".equals(role))
                                            {
                                                mAgentInfo = JSON.parseObject(object.optString("count"), AgentInformationEntity.class);
                                                //我的代理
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
                    case 9:
                        // Id 9 opens MainActivity without a target key, unlike the reserve cases.
                        Bundle bundle1 = new Bundle();
                        IntentUtils.jumpSingleTask(mContext, MainActivity.class, bundle1);
                        break;
                }

            } else if (mStatus.equals("1")){
                //领取奖励，发请求
                OkHttpUtils.post()
                        .url(NetManager.getServerRoot()+"/user/rewardGoldBeanByMission.do")
                        .addHeader("token",SharedPreferenceManager.getString(mContext,"token"))
                        .addHeader("imei",PhoneUtils.getUniqueDeviceId())
                        .addParams("goldbeanmissionId",mID)
                        .build()
                        .execute(new JSONCallBack()
                        {
                            // The claim sends the mission id with the token and device-id headers.
                            // On failure only a toast is shown, and the list is not reloaded.
                            @Override
                            public void onError(Call call, Exception e, int id)
                            {
                                Logger.e(e.getMessage());
                                ToastWidget.getInstance().warning("领取奖励超时");
                            }

                            @Override
                            public void onResponse(JSONObject response, int id)
                            {
                                Logger.e(response.toString());
                                // Code "000000" means the claim succeeded: the server's
                                // description is shown and the task list is requested again, so
                                // the rows take the server's new statuses. Any other code shows
                                // the description as a warning and leaves the list as it is.
                                if ("000000".equals(response.optString("code"))){
                                    ToastWidget.getInstance().success(response.optString("description"));
                                    //重新加载任务列表
                                    Map<String, String> params = getRequestParams();
                                    if (params != null) requestForRefresh(params);
                                } else {
                                    ToastWidget.getInstance().warning(response.optString("description"));
                                }
                            }
                        });
            }

        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding comes after super and clears the six bound fields through the generated
        // ViewBinder, so no code may use them after this point.
        ButterKnife.unbind(this);
    }
}
