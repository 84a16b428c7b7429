/*
 * Shows a paged list of business-card exchange requests and lets the user accept one by filing it
 * into a card group. Pull-down and pull-up run the base class's request built by getRequestParams,
 * and onNetSuccess fills the adapter and switches between the list and the empty view. Tapping a
 * row's status stores its position in mSelectPosition and fetches the user's groups. The picker
 * dialog then either opens the new-group dialog or calls seletGroup, which accepts the exchange
 * and reloads page one. requestTag is shared state that reads "exchange" while a group fetch
 * started from a row is pending, and it makes onNetSuccess treat a reply as an exchange result.
 * The fragment also holds a chat-connection listener and a handler that redraws a conversation
 * list view.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CardExchangeEntity;
import com.allario.zijinqianbao.entity.CardGroupListEntity;
import com.allario.zijinqianbao.events.CardEvent;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.wechat.widget.EaseConversationList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CardExChangeListFragment extends HP_ScrollFragment {

    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.listView)
    ListViewForScrollView mListView;
    @Bind(R.id.conversationList)
    EaseConversationList conversationListView;

    /**
     * Page number sent as reqPageNum. It starts at 1, is reset to 1 by pull-down and raised by
     * pull-up, and onNetFailed lowers it again when a later page fails.
     */
    private int mCurrPage = 1;
    private BaseListAdapter<CardExchangeEntity> mAdapter;
    private MaterialProgress mProgress;
    private Dialog mDialog;
    private Dialog mGroupDialog;
    /**
     * Set to "exchange" when a row's status is tapped, and cleared by both callbacks of
     * getGroupData. onNetSuccess checks it to tell an exchange reply from a list page.
     */
    private String requestTag = "";
    /**
     * Groups from the last successful group fetch. The picker's adapter reads it, and seletGroup
     * indexes it one below the tapped list position because of the header row.
     */
    private List<CardGroupListEntity> mGroupList = new ArrayList<>();
    private String mExchange_id;
    /**
     * Adapter position of the exchange row whose status was last tapped, -1 until then; seletGroup
     * reads the exchange id from this row.
     */
    private int mSelectPosition = -1;


    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_card_message_list, null);
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "消息盒子");
        initListView();
        initConversationListView();

    }

    private void initConversationListView() {


    }

    protected boolean isConflict;

    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    /**
     * It posts to handler when the connection comes up and on disconnects with codes outside the
     * listed ones. For the listed codes it only sets isConflict. The listener is removed in
     * onDestroy.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            // these error codes mean the connection was taken over or the account is no longer usable
            if (error != 207 && error != 206 && error != 305 && error != 216 && error != 217) {
                handler.sendEmptyMessage(0);
            } else {
                isConflict = true;
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * It runs on the thread whose looper created it. Only MSG_REFRESH is acted on: it empties
     * conversationList and asks conversationListView to redraw.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    conversationList.clear();
                    conversationListView.refresh();
                    break;
            }
        }
    };
    private static final int MSG_REFRESH = 2;

    /**
     * MSG_REFRESH is sent only when none is already queued, so a burst of calls collapses into one
     * redraw.
     */
    public void refresh() {

        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }


    @Override public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops the chat client from calling into this fragment after it is
        // destroyed.
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }


    /**
     * Returns the conversations that hold at least one message, newest last message first. Each
     * one is paired with its last message time so the sort compares plain timestamps. If the sort
     * throws, the trace is printed and the list keeps the map's iteration order.
     */
    protected   List<EMConversation> loadConversationList() throws HyphenateException {
        // get all conversations 
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iterating while holding the map's lock keeps the loop from running alongside other code
        // that synchronizes on the same map.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are left out, so each pair takes its time from an
                // existing last message.
                if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));

                }
            }
        }
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }


    /** 
     * sort conversations according time stamp of last message
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // It sorts in descending order of time: comparing (5, 9) returns 1, so 9 comes first.
        // Equal times keep their order because Collections.sort is stable.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // equals is needed because the times are boxed Long values; == would compare
                // object references.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Builds the exchange-row adapter over an empty list; rows arrive later through addData in
     * onNetSuccess.
     */
    private void initListView() {

        mListView.setAdapter(mAdapter = new BaseListAdapter<CardExchangeEntity>(mActivity, new ArrayList<CardExchangeEntity>(), R.layout.layout_card_exchange_list) {

            @Override
            protected void convertView(final int position, View view, final CardExchangeEntity type) {

                ImageView ivOthersImage = ViewHolderUtil.get(view, R.id.ivOthersImage);
                ImageView ivMine = ViewHolderUtil.get(view, R.id.ivMine);
                ImageView ivDivider = ViewHolderUtil.get(view, R.id.ivDivider);
                TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
                TextView tvCompany = ViewHolderUtil.get(view, R.id.tvCompany);
                TextView tvPosition = ViewHolderUtil.get(view, R.id.tvPosition);
                TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);

                // With a requestor card, the row shows its name, company, position, divider and
                // head image. Without one it shows a fixed user label, blank text, no divider and
                // the default head.
                if (type.getRequestorCard() != null) {
                    tvName.setText(type.getRequestorCard().getNickName());
                    tvCompany.setText(type.getRequestorCard().getCompany());
                    tvPosition.setText(type.getRequestorCard().getPosition());
                    ivDivider.setVisibility(View.VISIBLE);
                    ivDivider.setVisibility(View.VISIBLE);
                    ImageManager.getInstance().displayImage(type.getRequestorCard().getHeadImg(), ivOthersImage, new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.icon_head_default) //加载前默认的图片
                            .showImageForEmptyUri(R.drawable.icon_head_default)  //地址不存在时候默认图片
                            .showImageOnFail(R.drawable.icon_head_default)   //下载失败默认图片
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .displayer(new RoundedBitmapDisplayer(20)) //设置成圆角图片
                            .build());

                } else {
                    tvName.setText("紫金用户");
                    tvCompany.setText("");
                    tvPosition.setText("");
                    ivDivider.setVisibility(View.GONE);
                    ivOthersImage.setImageResource(R.drawable.icon_head_default);
                }

                // When there is no recipient card, the second image falls back to the default head
                // instead of loading a URL.
                if (type.getRecipientCard() != null) {

                    ImageManager.getInstance().displayImage(type.getRecipientCard().getHeadImg(), ivMine, new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.icon_head_default) //加载前默认的图片
                            .showImageForEmptyUri(R.drawable.icon_head_default)  //地址不存在时候默认图片
                            .showImageOnFail(R.drawable.icon_head_default)   //下载失败默认图片
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .displayer(new RoundedBitmapDisplayer(20)) //设置成圆角图片
                            .build());

                } else {
                    ivMine.setImageResource(R.drawable.icon_head_default);

                }


                // Status 0 shows the accept-exchange label in the silver colour; any other value
                // shows the exchanged label in the main text colour.
                if (type.getStatus() == 0) {
                    tvStatus.setText("同意交换");
                    tvStatus.setTextColor(getResources().getColor(R.color.change_silver_bg));
                } else {
                    tvStatus.setText("已交换");
                    tvStatus.setTextColor(getResources().getColor(R.color.txt_main));
                }

                // A new listener is set on each bind and captures this row's position and entity,
                // so a reused view acts on the row it currently shows.
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type.getStatus() == 0) {
                            // The tag and position must be stored before getGroupData. Its picker
                            // later leads to seletGroup, which reads mSelectPosition.
                            requestTag = "exchange";
                            mSelectPosition = position;
                            getGroupData();
                        } else {
                            ToastWidget.getInstance().warning("已同意交换名片");
                        }

                    }
                });

            }
        });

    }


    @Override
    public Map<String, String> getRequestParams() {
        // Builds the base class's list request: 16 rows per page, at page mCurrPage.
        Map<String, String> parameters = NetManager.getParameters("businessCard/exchange/myExchanges.do", NetManager.METHOD.POST);
        parameters.put("reqPageNum", String.valueOf(mCurrPage));
        parameters.put("maxResults", String.valueOf(16));
        return parameters;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        // A reply that arrives while requestTag is "exchange" is treated as an exchange result;
        // otherwise the data object is read as a list page.
        if (!requestTag.equals("exchange")) {
            JSONObject object = response.optJSONObject("data");
            // A data object without a list key leaves the adapter and the views as they are.
            if (object.has("list")) {
                List<CardExchangeEntity> list = JSON.parseArray(object.optString("list"), CardExchangeEntity.class);
                // Page 1 replaces the existing rows; later pages are appended to them.
                if (mCurrPage == 1) {
                    mAdapter.clearAdapter();
                }
                // A missing or empty list shows the empty view in place of the list when no rows
                // are loaded.
                if (list == null || list.size() == 0) {
                    if (mAdapter.getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.addData(list);
                    // Pull-up stays enabled only while fewer rows are loaded than recordCount.
                    // With recordCount 40, two pages of 16 give 32 and leave it on; a third page
                    // of 8 gives 40 and turns it off.
                    mRefreshView.setPullLoadEnabled((mAdapter.getCount() >= object.optInt("recordCount")) ? false : true);
                }

            }
        } else {
            // The tag is cleared so the next reply is read as a list page again. The groups are
            // then fetched to show the picker.
            requestTag = "";
            ToastWidget.getInstance().success(response.optString("description"));
            getGroupData();

        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts from page 1, so onNetSuccess replaces the rows instead of appending.
        mCurrPage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the params are built, because getRequestParams reads
        // mCurrPage.
        mCurrPage++;
        requestForAppend(getRequestParams());
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // A failed page is given back, so the next pull-up asks for it again.
        if (mCurrPage > 1) mCurrPage--;
    }

    //获取分组列表
    private void getGroupData() {
        // The progress dialog is created once and reused by getGroupData and seletGroup.
        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        // Posts to the group list endpoint with the stored token and the device id as headers.
        // Both callbacks dismiss the progress and clear requestTag before anything else.
        OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCardGroup/list.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgress.dismiss();
                        requestTag = "";
                        ToastWidget.getInstance().warning("获取名片列表失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        mProgress.dismiss();
                        requestTag = "";
                        // A reply that arrives after the user has left has no screen to show the picker on.
                        if (!isAdded()) return;
                        // Only code "000000" counts as success; any other code is dropped without
                        // a message.
                        if ("000000".equals(response.optString("code"))) {
                            Logger.e(response.toString());
                            if (response.optString("data") != null) {
                                if (mGroupList != null && mGroupList.size() > 0) {
                                    mGroupList.clear();
                                }
                                // The parsed list replaces mGroupList, so the picker shows the
                                // server's current groups.
                                mGroupList = JSON.parseArray(response.optString("data"), CardGroupListEntity.class);
                                showGroupDialog();
                            }

                        }


                    }
                });
    }


    /**
     * 选择分组 或 新建分组
     */
    private void showGroupDialog() {
        // Each call inflates fresh content and places it in a dialog that is created only once. A
        // reused dialog is shown before its content is swapped. A new dialog is shown at the end,
        // after its window is set up.
        final View rootView = LayoutInflater.from(mActivity).inflate(R.layout.card_group_dialog, null);
        if (mGroupDialog == null) {
            mGroupDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            mGroupDialog.show();
        }
        mGroupDialog.setContentView(rootView);
        mGroupDialog.setCancelable(true);
        mGroupDialog.setCanceledOnTouchOutside(true);
        ListViewForScrollView lv = (ListViewForScrollView) rootView.findViewById(R.id.lvGroup);
        // 设置分割线
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        // 设置分割线的高度
        lv.setDividerHeight(PhoneUtils.dp2Px(1));

        View mHeader = LayoutInflater.from(mActivity).inflate(R.layout.card_group_list_header, null);
        // The header takes position 0, which shifts every group row up by one in onItemClick.
        lv.addHeaderView(mHeader);

        lv.setAdapter(new BaseListAdapter<CardGroupListEntity>(mActivity, mGroupList, R.layout.item_group_list_choose) {

            @Override
            protected void convertView(int position, View view, CardGroupListEntity type) {

                TextView tvGroupName = ViewHolderUtil.get(view, R.id.tvGroupName);
                TextView tvGroupMemberNumber = ViewHolderUtil.get(view, R.id.tvGroupMemberNumber);
                tvGroupName.setText(type.getGroupName());
                // The member count appears in brackets only for groups that have members, so 3
                // shows "(3)"; zero hides the count.
                if (type.getGroupNumber() > 0) {
                    tvGroupMemberNumber.setVisibility(View.VISIBLE);
                    tvGroupMemberNumber.setText("(" + type.getGroupNumber() + ")");
                } else {
                    tvGroupMemberNumber.setVisibility(View.GONE);
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the header and opens the new-group dialog. Group rows go to
                // seletGroup, which subtracts one to get the group's index.
                if (position == 0) {
                    //新建分组
                    creatGroup();

                } else {
                    seletGroup(position);
                }

            }
        });

        TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGroupDialog.dismiss();
            }
        });

        // Confirm only closes the picker; a group is chosen by tapping its row.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGroupDialog.dismiss();
            }
        });

        //获取window
        Window window = mGroupDialog.getWindow();
        //获取参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 75);
        //设置高度
        lp.height = PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dp2Px(200);

        //设置gravity
        window.setGravity(Gravity.CENTER_VERTICAL);
        // The window is sized to the screen width minus 75 dp and the screen height minus 200 dp,
        // and centred vertically.
        if (!mGroupDialog.isShowing()) {
            mGroupDialog.show();
        }
    }

    /**
     * 创建分组
     */

    private void creatGroup() {
        // Builds a new dialog on every call. It reuses the card dialog layout with the message
        // hidden and the name field shown.
        final View rootView = LayoutInflater.from(mActivity).inflate(R.layout.card_dialog, null);

        mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
        final EditText etEditName = (EditText) rootView.findViewById(R.id.etEditName);

        TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);

        TextView tvConfirm = (TextView) rootView.findViewById(R.id.tvConfirm);

        tvTitle.setText("新建分组");
        tvContent.setVisibility(View.GONE);
        etEditName.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An empty name shows a warning and sends no request.
                if (etEditName.getText() != null && !TextUtils.isEmpty(etEditName.getText().toString())) {

                    // Saves the group by name. On code "000000" it closes this dialog and runs
                    // getGroupData again, so the picker reopens with the new group. Other codes
                    // leave the dialog open.
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCardGroup/save.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("groupName", etEditName.getText().toString())
                            .build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastWidget.getInstance().warning("请求失败，请稍后再试");

                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    if ("000000".equals(response.optString("code"))) {
                                        ToastWidget.getInstance().success(response.optString("description"));
                                        mDialog.dismiss();
                                        //新建分组成功后  刷新分组列表  
                                        getGroupData();
                                    }
                                }
                            });
                } else {
                    ToastWidget.getInstance().warning("请输入重命名名称");
                }

            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        //获取window
        Window window = mDialog.getWindow();
        //获取参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 75);
        //设置高度
        lp.height = PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dp2Px(200);

        //设置gravity
        window.setGravity(Gravity.CENTER_VERTICAL);
        // It is sized like the group picker: screen width minus 75 dp and screen height minus 200
        // dp.
        mDialog.show();

    }

    /**
     * 点击相应分组
     */
    private void seletGroup(final int selectedPos) {
        // Accepts the exchange stored at mSelectPosition into the group tapped in the picker.
        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        // selectedPos counts the header row, so the group sits at selectedPos - 1: tapping the
        // first group row gives position 1 and index 0.
        Logger.e(mGroupList.get(selectedPos - 1).getGroupId() + "***" + mAdapter.getItem(mSelectPosition).getExchange_id());
        // The exchange id and the group id are sent as parameters of a GET. Both callbacks close
        // the progress and the picker.
        OkHttpUtils.get().url(NetManager.getServerRoot() + "businessCard/exchange/acceptExchange.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("exchangeId", mAdapter.getItem(mSelectPosition).getExchange_id())
                .addParams("groupId", String.valueOf(mGroupList.get(selectedPos - 1).getGroupId()))
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastWidget.getInstance().warning("请求失败，请稍后再试");
                        mProgress.dismiss();
                        mGroupDialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        mProgress.dismiss();

                        mGroupDialog.dismiss();
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            ToastWidget.getInstance().success(response.optString("description"));
                            // On success a CardEvent is posted on the default bus, and the list
                            // reloads from page 1 so the row shows its new status.
                            EventBus.getDefault().post(new CardEvent());
                            onPullDownToRefresh(mRefreshView);
                        } else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                    }
                });
    }
}
