/*
 * Shows the members of one business-card group in a two-column grid and lets the user edit the
 * group. The group id and name come from the arguments bundle; getRequestParams turns the id into
 * a search request for the inherited requestForRefresh and requestForAppend, and onNetSuccess
 * rebuilds mDatas and the adapter from a response. The title-bar button toggles edit mode, and the
 * edit bar's buttons go through onClick to showDialog (delete cards, delete group, rename) or to
 * getGroupData, which loads mGroupList and opens showGroupDialog, whose rows call chooseGroup to
 * move the selection. Each successful write request posts a CardEvent on the default EventBus.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.GroupMembersAdapter;
import com.allario.zijinqianbao.entity.CardGroupListEntity;
import com.allario.zijinqianbao.entity.GroupMemberEntity;
import com.allario.zijinqianbao.events.CardEvent;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.GridViewForScrollView;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @Description 名片分组管理
 */
public class CardGroupFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {



    /**
     * Filled only when both groupId and groupName are in the arguments; it is sent as "id" in the
     * search, delete and rename requests and stays null otherwise.
     */
    private String mGroupId;
    private String mGroupName;
    private Dialog mDialog;
    private Dialog mGroupDialog;
    /**
     * Captured from the adapter when Move is pressed and used to decide whether the group list is
     * fetched; chooseGroup reads the member ids from the adapter again instead of this field.
     */
    private String mSelectedItemCardId;
    /**
     * Page counter starting at 1; pull-up increments it, and onNetSuccess clears the existing
     * items only while it is 1.
     */
    private int mCurrPage = 1;
    private MaterialProgress mProgress;
    /**
     * True while edit mode is on, with the title button reading "complete" and the edit bar
     * visible; a successful move sets it back to false.
     */
    private boolean isComplete = false;
    /**
     * Backing list for grid taps: a tapped grid position is used directly as an index into this
     * list.
     */
    private List<GroupMemberEntity> mDatas = new ArrayList<GroupMemberEntity>();
    /**
     * Replaced by the parsed response on every group fetch; dialog row n maps to element n - 1
     * because of the header row.
     */
    private List<CardGroupListEntity> mGroupList = new ArrayList<CardGroupListEntity>();
    private boolean isSelectAll = false;
    private String mSelectedItemMemberId;

    /**
     * initViewOrData later reads groupId and groupName from this same arguments bundle, so without
     * them mGroupId and the custom title stay unset.
     */
    public static CardGroupFragment getInstance(){
        CardGroupFragment fragment = new CardGroupFragment();
        fragment.setArguments(HP_Fragment.configNoTitle());
        return fragment;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true,0,0,R.string.edit,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (getArguments()!=null&&getArguments().getString("groupId")!=null&&getArguments().getString("groupName")!=null){
            mGroupId = getArguments().getString("groupId");
            mGroupName = getArguments().getString("groupName");
        }

        // The listener toggles edit mode: from normal it switches the label to "complete" and
        // shows the edit bar, from edit mode it restores "edit" and hides the bar.
        mTitleBar.setTitleBar(true, 0, 0, R.string.edit,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isComplete){
                    ((TextView)mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv)).setText(getResources().getString(R.string.complete));
                    mLayoutEdit.setVisibility(View.VISIBLE);
                }else {
                    ((TextView)mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv)).setText(getResources().getString(R.string.edit));
                    mLayoutEdit.setVisibility(View.GONE);
                }
                // The flag flips after the label change, so adapter.edit receives true when edit
                // mode is being entered.
                isComplete =!isComplete;
                // The adapter is told about the mode only when it holds items; an empty grid skips
                // the call.
                if (mAdapter!=null&&mAdapter.getCount()!=0){
                    mAdapter.edit(isComplete);
                }
            }
        } );
        if (mGroupName!=null&&!TextUtils.isEmpty(mGroupName)){
            ((TextView)mTitleBar.getTitleLayout().findViewById(R.id.top_title_tv)).setText(mGroupName);
        }
        // This fragment itself receives pull-down and pull-up callbacks from the scroll view.
        pullSv.setOnRefreshListener(this);
        pullSv.getRefreshableView().setVerticalScrollBarEnabled(false);
        initGridView();
    }

    private EditListener mEditListener;
    public void setEditListener(EditListener editListener){
        this.mEditListener = editListener;
    }
    public interface EditListener{
        void edit(boolean isEdit);
    }

    private GroupMembersAdapter mAdapter;

    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    /**
     * Sets two columns with 15dp spacing both ways; the adapter starts with an empty list and is
     * filled by onNetSuccess.
     */
    private void initGridView() {
        gridView.setHorizontalSpacing(PhoneUtils.dp2Px(15));
        gridView.setVerticalSpacing(PhoneUtils.dp2Px(15));
        gridView.setNumColumns(2);

        gridView.setAdapter(mAdapter = new GroupMembersAdapter(mActivity,new ArrayList<GroupMemberEntity>(0)));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e(position + "");
                // Opens the card detail screen with cardId and cardName taken from mDatas at the
                // tapped position, which assumes mDatas and the adapter list are in the same
                // order.
                String cardId = mDatas.get(position).getCardId();
                Bundle bundle = new Bundle();
                bundle.putString("cardId", cardId);
                bundle.putString("cardName", mDatas.get(position).getNickName());
                CommonActivity.start(mActivity, CardDetailFragemmt.class, bundle);
            }
        });
    }


    @Bind(R.id.pullSv)
    PullToRefreshScrollView pullSv;
    @Bind(R.id.gridView)
    GridViewForScrollView gridView;
    @Bind(R.id.layoutEdit)
    LinearLayout mLayoutEdit;
    @Override
    protected View getContentView() {
        // Inflates the base layout with the pull-to-refresh scroll view, then inserts the card
        // group layout into its inner scroll view so the grid and edit bar scroll with the refresh
        // gesture; the bound ids are found across both layouts.
        View base=   View.inflate(mActivity, R.layout.fragment_group_base, null);
        PullToRefreshScrollView pullSv = (PullToRefreshScrollView)base.findViewById(R.id.pullSv);
        View content=   View.inflate(mActivity, R.layout.fragment_card_group,null);
        pullSv.getRefreshableView().addView(content);
        return base;
    }

    @Bind(R.id.tvSelectAll)
    TextView tvSelectAll;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @OnClick({R.id.tvDelete,R.id.tvMore,R.id.tvMove,R.id.tvSelectAll})
    void  onClick(View view){
        // Dispatches the four edit-bar buttons bound by the view binder.
        switch (view.getId()) {
            case R.id.tvSelectAll:
                // Each tap inverts the selection state, tells the adapter, and swaps the label
                // between the cancel and select-all texts.
                isSelectAll = !isSelectAll;
                mAdapter.selectAll(isSelectAll);
                if (isSelectAll){
                    tvSelectAll.setText("取消");
                }else {
                    tvSelectAll.setText("全选");
                }
                break;
            case R.id.tvDelete:
                // Deletion only opens the confirm dialog when the adapter reports a non-empty
                // card-id string; otherwise a warning toast is shown.
                if (!TextUtils.isEmpty(mAdapter.getSelectedItemCardId())) {
                    showDialog(0);
                }else {
                    ToastWidget.getInstance().warning("尚未选中名片");
                }
                break;
            case R.id.tvMore:
                View popView = LayoutInflater.from(mActivity).inflate(R.layout.layout_group_more, null, false);
                // The last argument makes the popup focusable, which together with
                // outside-touchable lets a tap outside close it.
                final PopupWindow popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                popupWindow.setOutsideTouchable(true);
                // The activity window is dimmed to half alpha while the popup is open; the dismiss
                // listener restores full alpha.
                bgAlpha(0.5f);


                // The computed x is right-aligned to the screen, and the 20 px shift pulls the
                // popup slightly in from the edge, for example 680 becomes 660.
                int[] pos = calculatePopWindowPos(tvMore,popView);
                pos[0] = pos[0] - 20;
                popupWindow.showAtLocation(tvMore, Gravity.START | Gravity.TOP, pos[0], pos[1]);
                popView.findViewById(R.id.tvRename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.e("重命名");
                        // Rename opens dialog type 2 and delete opens type 1; each closes the
                        // popup, which triggers the alpha restore.
                        showDialog(2);
                        popupWindow.dismiss();
                    }
                });
                popView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.e("删除");
                        showDialog(1);
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bgAlpha(1f);
                    }
                });
                break;
            case R.id.tvMove:
                // Both the card ids and the member ids of the current selection are captured
                // before the group list is fetched.
                mSelectedItemCardId = mAdapter.getSelectedItemCardId();
                mSelectedItemMemberId = mAdapter.getSelectedItemMemberId();
                if (!TextUtils.isEmpty(mSelectedItemCardId)) {
                    getGroupData();
                } else {
                    ToastWidget.getInstance().warning("尚未选中名片");
                }
                break;
        }
    }

    /**
     * Places a popup under the anchor, or above it when the space below is too small. Example:
     * screen 1080x1920, anchor top 1800, anchor height 100, popup 400x300: space below is 20, less
     * than 300, so y = 1800 - 300 = 1500; x is 1080 - 400 = 680 in both branches.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with two UNSPECIFIED specs gives the popup's natural size before it is
        // attached. Without this, getMeasuredHeight and getMeasuredWidth would still be 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // Space below is the screen height minus the anchor's bottom edge; if the popup's measured
        // height does not fit, it goes above.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth- windowWidth ;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] =  screenWidth- windowWidth ;
            windowPos[1] =  anchorLoc[1] +  anchorHeight;
        }
        return windowPos;
    }
    /**
     * Shows a progress dialog, created once and reused, then posts the group-list request with the
     * stored token and device id as headers.
     */
    private void getGroupData() {
        if (mProgress==null){
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        OkHttpUtils.post().url(NetManager.getServerRoot()+"businessCardGroup/list.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mProgress.dismiss();
                ToastWidget.getInstance().warning("获取名片列表失败，请稍后再试");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                mProgress.dismiss();
                // The list is parsed only when the response code matches the expected string; any
                // other code just closes the progress dialog with no message.
                if ("000000".equals(response.optString("code"))){
                    Logger.e(response.toString());

                    if (response.optString("data")!=null){
                        if (mGroupList!=null&&mGroupList.size()>0){
                            mGroupList.clear();
                        }
                        // The parsed array replaces the field, and the group dialog is shown with
                        // it right away.
                        mGroupList = JSON.parseArray(response.optString("data"),CardGroupListEntity.class);
                        showGroupDialog();
                    }
                }
            }
        });
    }


    /**
     * Sets the alpha of the whole activity window, so 0.5 dims everything behind the popup and 1
     * restores it.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = f;
        mActivity.getWindow().setAttributes(layoutParams);
    }
    /**
     * The dialog object is created on the first call and reused afterwards, but each call inflates
     * a fresh content view and sets up a new list, adapter and buttons.
     */
    private void showGroupDialog() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.card_group_dialog, null);
        if(mGroupDialog==null){
            mGroupDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        }else{
            mGroupDialog.show();
        }
        mGroupDialog.setContentView(rootView);
        mGroupDialog.setCancelable(true);
        mGroupDialog.setCanceledOnTouchOutside(true);
        ListViewForScrollView lv = (ListViewForScrollView) rootView.findViewById(R.id.lvGroup);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        lv.setDividerHeight(PhoneUtils.dp2Px(1));
        View mHeader = LayoutInflater.from(mActivity).inflate(R.layout.card_group_list_header,null);
        // The header row takes list position 0, so group rows start at position 1.
        lv.addHeaderView(mHeader);
        lv.setAdapter(new BaseListAdapter<CardGroupListEntity>(mActivity, mGroupList,R.layout.item_group_list_choose) {
            @Override
            protected void convertView(int position, View convertView, CardGroupListEntity type) {
                TextView tvGroupName = ViewHolderUtil.get(convertView, R.id.tvGroupName);
                TextView tvGroupMemberNumber = ViewHolderUtil.get(convertView, R.id.tvGroupMemberNumber);
                tvGroupName.setText(type.getGroupName());
                // The member count appears in parentheses only when it is greater than zero, for
                // example "(3)"; a zero count hides the text.
                if (type.getGroupNumber()>0){
                    tvGroupMemberNumber.setVisibility(View.VISIBLE);
                    tvGroupMemberNumber.setText("("+type.getGroupNumber()+")");
                }else {
                    tvGroupMemberNumber.setVisibility(View.GONE);
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the header opens the new-group dialog (type 3); any other row moves the
                // selected cards to mGroupList[position - 1].
                if (position==0){
                    showDialog(3);
                }else {
                    chooseGroup(mGroupList.get(position-1).getGroupId());
                }
            }
        });
        TextView tvCancel = (TextView)rootView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView)rootView.findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupDialog.dismiss();
            }
        });
        // Confirm only closes the dialog; the move itself happens as soon as a group row is
        // tapped.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupDialog.dismiss();
            }
        });
        Window dialogWindow = mGroupDialog.getWindow();
        WindowManager.LayoutParams l = dialogWindow.getAttributes();
        // The dialog is the screen width minus 75dp and the screen height minus 200dp; at density
        // 3 on a 1080x1920 screen that is 855 by 1320 px.
        l.width = (PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity,75)); // 设置宽度
        l.height = (PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dp2Px(200));
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        if(!mGroupDialog.isShowing()){
            mGroupDialog.show();
        }
    }

    /**
     * Posts the target group id and the adapter's selected member ids. On a matching code it
     * notifies listeners, reloads the member list, leaves edit mode and closes the group dialog.
     */
    private void chooseGroup(final int newGroupId) {
        Logger.e(newGroupId + "***" + mAdapter.getSelectedItemMemberId());
        OkHttpUtils.post().url(NetManager.getServerRoot()+"businessCardGroup/updateGroup.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("newGroupId", String.valueOf(newGroupId))
                .addParams("memberIds", mAdapter.getSelectedItemMemberId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastWidget.getInstance().warning("请求失败，请稍后再试");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if ("000000".equals(response.optString("code"))){
                    EventBus.getDefault().post(new CardEvent());
                    requestForRefresh(getRequestParams());
                        ((TextView)mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv)).setText(getResources().getString(R.string.edit));
                        mLayoutEdit.setVisibility(View.GONE);
                        isComplete = false;
                    mGroupDialog.dismiss();
                }
                // The server's description is shown as a toast for every response, whether or not
                // the code matched.
                ToastWidget.getInstance().success(response.optString("description"));
            }
        });
    }

    /**
     *
     * @param dialogType 0：删除,1：删除分组,2::重命名,3添加到新建分组
     */
    private void showDialog(int dialogType) {
        // Each call builds a new dialog from one shared layout and stores it in mDialog;
        // dialogType decides whether the message or the text field shows and what Confirm sends.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.card_dialog, null);
        mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView)rootView.findViewById(R.id.tvContent);
        final EditText etEditName = (EditText) rootView.findViewById(R.id.etEditName);
        TextView tvCancel = (TextView)rootView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView)rootView.findViewById(R.id.tvConfirm);
        switch (dialogType){
            case 0:
                tvContent.setVisibility(View.VISIBLE);
                etEditName.setVisibility(View.GONE);
                tvTitle.setText("删除名片");
                tvContent.setText("确定删除所选名片？");
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取所有选中的项
                        if(mAdapter != null){
                            // The adapter's selected card ids are sent as businessCardIds; on a
                            // matching code the dialog closes and the member list reloads.
                            String selectedItem = mAdapter.getSelectedItemCardId();
                            OkHttpUtils.post().url(NetManager.getServerRoot()+"businessCardGroup/remove.do")
                                    .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                    .addParams("businessCardIds", selectedItem)
                                    .build().execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastWidget.getInstance().warning("请求失败，请稍后再试");
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    if ("000000".equals(response.optString("code"))){
                                        ToastWidget.getInstance().success("删除成功！");
                                        EventBus.getDefault().post(new CardEvent());
                                            mDialog.dismiss();
                                        requestForRefresh(getRequestParams());
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case 1:
                etEditName.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvTitle.setText("删除分组");
                tvContent.setText("确定删除所选分组？");
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //先删除当前的分组
                        OkHttpUtils.post().url(NetManager.getServerRoot()+"businessCardGroup/delete.do")
                                .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .addParams("id", mGroupId)
                                .build().execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastWidget.getInstance().warning("请求失败，请稍后再试");
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                if ("000000".equals(response.optString("code"))){
                                    ToastWidget.getInstance().success("删除成功！");
                                    EventBus.getDefault().post(new CardEvent());
                                    mDialog.dismiss();
                                    mActivity.onBackPressed();
                                }
                            }
                        });

                    }
                });
                break;
            case 2:
                tvTitle.setText("重命名");
                tvContent.setVisibility(View.GONE);
                etEditName.setVisibility(View.VISIBLE);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rename needs non-empty text; on success the title bar shows the new name
                        // without reloading.
                        if (etEditName.getText()!=null&&!TextUtils.isEmpty(etEditName.getText().toString())){
                            OkHttpUtils.post().url(NetManager.getServerRoot()+"businessCardGroup/rename.do")
                                    .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                    .addParams("id", mGroupId)
                                    .addParams("groupName", etEditName.getText().toString())
                                    .build().execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastWidget.getInstance().warning("请求失败，请稍后再试");
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    if ("000000".equals(response.optString("code"))){
                                        ToastWidget.getInstance().success("修改成功！");
                                        ((TextView)mTitleBar.getTitleLayout().findViewById(R.id.top_title_tv)).setText(etEditName.getText().toString());
                                        EventBus.getDefault().post(new CardEvent());
                                        mDialog.dismiss();
                                    }
                                }
                            });
                        }else {
                            ToastWidget.getInstance().warning("请输入重命名名称");
                        }
                    }
                });
                break;
            case 3:
                tvTitle.setText("新建分组");
                tvContent.setVisibility(View.GONE);
                etEditName.setVisibility(View.VISIBLE);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etEditName.getText()!=null&&!TextUtils.isEmpty(etEditName.getText().toString())){
                            // Creates a new group with the entered name; on success getGroupData
                            // runs again so the move dialog lists the new group.
                            OkHttpUtils.post().url(NetManager.getServerRoot()+"businessCardGroup/save.do")
                                    .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                    .addParams("groupName", etEditName.getText().toString())
                                    .build().execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastWidget.getInstance().warning("请求失败，请稍后再试");
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    if ("000000".equals(response.optString("code"))){
                                        ToastWidget.getInstance().success(response.optString("description"));
                                        //重新调用分组接口
                                        EventBus.getDefault().post(new CardEvent());
                                        mDialog.dismiss();
                                        getGroupData();
                                    }
                                }
                            });

                        }else {
                            ToastWidget.getInstance().warning("请输入重命名名称");
                        }
                    }
                });
                break;
        }
        // Cancel always just closes the dialog, whatever the type.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams l = dialogWindow.getAttributes();
        l.width = (PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity,75)); // 设置宽度
        l.height = (PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dp2Px(200));
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        mDialog.show();
    }


    @Override
    public Map<String, String> getRequestParams() {
        // Starts from NetManager's parameter map for the group search endpoint with POST and adds
        // the group id; the id is null when the arguments lacked it.
        Map<String,String> parameters = NetManager.getParameters("businessCardGroup/search.do", NetManager.METHOD.POST);
        Logger.e(mGroupId);
        parameters.put("id",mGroupId);
        return parameters;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());

        pullSv.setPullCompletedAndDate(true);
        JSONObject object = response.optJSONObject("data");
        if (object.optString("data")!=null){
            List<GroupMemberEntity> list = JSON.parseArray(object.optString("list"),GroupMemberEntity.class);
            Logger.e((list == null ? 0 : list.size())+"");
            // On page 1 both mDatas and the adapter are emptied first, so a refresh replaces the
            // grid instead of extending it.
            if (mCurrPage == 1){
                if (mDatas!=null&&mDatas.size()>0){
                    mDatas.clear();
                }
                mAdapter.clearAdapter();
            }
            // A non-empty page shows the grid and appends to mDatas; an empty or missing list
            // shows the empty view and hides the grid.
            if (list!=null&&list.size() != 0) {
                emptyView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                mDatas.addAll(list);
                mAdapter.addData(mDatas);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down reloads with the current parameters and skips the request when they are null.
        Map<String, String> params = getRequestParams();
        if (params != null) {
            requestForRefresh(params);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The page counter goes up before the append request, so the first pull-up uses page 2.
        mCurrPage++;
        requestForAppend(getRequestParams());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog!=null){
            mDialog.dismiss();
        }
        if (mGroupDialog!=null){
            mGroupDialog.dismiss();
        }
    }
}
