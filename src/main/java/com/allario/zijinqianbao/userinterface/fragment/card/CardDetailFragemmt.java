/*
 * Shows another user's business card and lets the viewer call, mail, copy, save, collect, exchange
 * and chat with it. onNetSuccess parses the detail response into mData and fills the bound views;
 * OnClick and the title-bar button then branch on mData's exchange and collection flags.
 * Collecting runs getGroupData, showGroupDialog and collectCard in turn, exchanging runs
 * getMyCards, showChooseDialog and the apply request, and each successful change requests the card
 * again. Calling and saving go through checkPermission and onRequestPermissionsResult, with mStyle
 * recording which action to resume.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.CardChooseAdapter;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.entity.CardGroupListEntity;
import com.allario.zijinqianbao.entity.CardInfoEntity;
import com.allario.zijinqianbao.entity.MyCardListEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CardEvent;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.widget.HorizontalListView;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.wechat.ui.ChatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CardDetailFragemmt extends HP_Fragment {
    // 拨打电话权限请求码
    public static final int REQUEST_PERMISSION = 1;
    // setting
    public static final int REQUEST_PERMISSION_SEETING = 2;
    //保存联系方式权限请求码
    public static final int REQUEST_SAVE = 3;
    /**
     * Last card parsed by onNetSuccess; it stays null until the first successful response, which
     * is why most click cases leave early while it is null.
     */
    private CardInfoEntity mData;
    @Bind(R.id.ivUserImage)
    ImageView ivUserImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvRealNameStatus)
    TextView tvRealNameStatus;
    @Bind(R.id.tvCompany)
    TextView tvCompany;
    @Bind(R.id.tvPosition)
    TextView tvPosition;
    @Bind(R.id.tvGoldNumber)
    TextView tvGoldNumber;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvSavePhone)
    TextView tvSavePhone;
    @Bind(R.id.tvMail)
    TextView tvMail;
    @Bind(R.id.tvCopyMail)
    TextView tvCopyMail;
    @Bind(R.id.tvWeChat)
    TextView tvWeChat;
    @Bind(R.id.tvCopyWechat)
    TextView tvCopyWechat;
    @Bind(R.id.tvIndustry)
    TextView tvIndustry;
    @Bind(R.id.tvBusiness)
    TextView tvBusiness;
    @Bind(R.id.tvLocation)
    TextView tvLocation;
    @Bind(R.id.ivWarning)
    ImageView ivWarning;
    @Bind(R.id.lineWarning)
    View lineWarning;
    @Bind(R.id.layoutRealName)
    RelativeLayout layoutRealName;
    @Bind(R.id.layoutDesc)
    LinearLayout layoutDesc;
    @Bind(R.id.tvExchange)
    TextView tvExchange;
    @Bind(R.id.tvCollect)
    TextView tvCollect;
    @Bind(R.id.tvChat)
    TextView tvChat;
    @Bind(R.id.layoutFunction)
    LinearLayout layoutFunction;
    @Bind(R.id.ivExchange)
    ImageView ivExchange;
    @Bind(R.id.ivCollect)
    ImageView ivCollect;
    private View divider;
    private TextView mRightIcon;
    private int position = 0;
    /**
     * Id of the card being shown; sent as cardId in the detail query and in collectCard, and as
     * recipientCardId in an exchange request.
     */
    private String mCardId;
    /**
     * Shared by creatGroup, which replaces it with a new dialog on every call, and
     * showChooseDialog, which reuses whatever dialog it holds; so opening one after the other puts
     * new content into the same dialog.
     */
    private Dialog mDialog;
    /**
     * Created on the first showDialog call and reused afterwards.
     */
    private Dialog mSaveStyleDialog;
    /**
     * The viewer's own cards offered in the exchange picker; getMyCards assigns it only when the
     * response holds at least one card.
     */
    private List<BusinessCardEntity> mCardDatas;
    /**
     * One spinner created on first use and shared by the group load, collection, my-cards load and
     * avatar download.
     */
    private MaterialProgress mProgress;
    private RelativeLayout title_root;
    private TextView top_left_tv;
    private TextView top_title_tv;
    private String mCardName;
    /**
     * Collection groups from getGroupData; entry i appears at list position i + 1 because
     * showGroupDialog puts a header row at position 0.
     */
    private List<CardGroupListEntity> mGroupList = new ArrayList<>();
    private Dialog mGroupDialog;
    private int mSelectedPos;
    /**
     * 0 when the pending permission-gated action is a phone call, 1 when it is saving the contact;
     * onRequestPermissionsResult and onActivityResult pass it back to checkPermission so the same
     * action is retried.
     */
    private int mStyle;
    /**
     * Set only when the picker has cards; its selected index, -1 while nothing is chosen, picks
     * the requestor card sent in the exchange request.
     */
    private CardChooseAdapter mCardChooseAdapter;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_card_detail_info;
    }

    //权限
    String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    /**
     * Rebuilt on each checkPermission(0) call with the call permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();

    //保存联系方式权限
    String[] savePermissions = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
    };
    /**
     * Rebuilt on each checkPermission call for saving, holding the contacts permissions not yet
     * granted.
     */
    List<String> mSavePermissionList = new ArrayList<>();
    /**
     * Set false when a call permission is denied and the system will no longer show a rationale;
     * that makes onRequestPermissionsResult offer the settings dialog, and the flag is reset to
     * true as soon as that dialog is built.
     */
    private boolean mShowRequestPermission = true;
    /**
     * Same role as the call flag above, for the contacts permissions requested under REQUEST_SAVE.
     */
    private boolean mSaveQuestPermission = true;
    //true为可收藏，false为已收藏
    private boolean isCollect = true;

    /**
     * Reads the card id and name from the arguments, styles the title bar dark with a white title
     * and back icon, and installs the right-hand collect button.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // Id and name are taken together and only when an id is present; otherwise both stay null.
        if (getArguments() != null && getArguments().getString("cardId") != null) {
            mCardId = getArguments().getString("cardId");
            mCardName = getArguments().getString("cardName");
        }

        position = getArguments().getInt("position");

        mRightIcon = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv);
        title_root = (RelativeLayout) mTitleBar.getTitleLayout().findViewById(R.id.title_root);
        title_root.setBackgroundColor(Color.parseColor("#444444"));

        // The title reads the card name followed by "的名片". The right button repeats the tvCollect
        // logic: it warns when isCollect is false or the card is already exchanged, and otherwise
        // opens the group picker or cancels the collection depending on isCollectionInfo.
        mTitleBar.setTitleBar(true,
                false,
                mCardName + "的名片",
                R.drawable.new_icon_wsc,
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isCollect) {
                            ToastWidget.getInstance().warning("已收藏过了");
                        } else {
                            if (mData != null) {
                                if (!mData.isExchangeInfo()) {
                                    if (!mData.isCollectionInfo()) {
                                        getGroupData();
                                    } else {
                                        cancelCollect();
                                    }
                                } else {
                                    ToastWidget.getInstance().warning("您已交换名片");
                                }
                            }
                        }
                    }
                });

        // The title bar's divider line is hidden so the dark background runs unbroken into the
        // card header.
        divider = mTitleBar.getTitleLayout().findViewById(R.id.divider);
        divider.setVisibility(View.GONE);

        top_left_tv = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_left_tv);

        Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_new_return);
        top_left_tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        top_title_tv = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_title_tv);
        top_title_tv.setTextColor(Color.parseColor("#ffffff"));

        // When a card is already loaded, this block sets isCollect and the exchange icon from its
        // flags and at once starts the matching collect or cancel request, or warns that the card
        // was already exchanged.
        if (mData != null) {
            if (!mData.isExchangeInfo()) {
                //未交换名片
                if (!mData.isCollectionInfo()) {
                    isCollect = true;
                    //未收藏
                    getGroupData();
                    ivExchange.setBackgroundResource(R.drawable.new_icon_wjh);
                } else {
                    isCollect = false;
                    //已收藏
                    cancelCollect();
                    ivExchange.setBackgroundResource(R.drawable.new_icon_yjh);
                }
            } else {
                isCollect = false;
                //交换了名片
                ToastWidget.getInstance().warning("您已交换名片");
                ivExchange.setBackgroundResource(R.drawable.new_icon_yjh);
            }
        }
    }

    /**
     * 获取网络请求参数
     *
     * @return RequestParams
     */
    @Override
    public Map<String, String> getRequestParams() {
        Logger.e(mCardId);
        Map<String, String> map = NetManager.getParameters("businessCard/queryBusinessCardBuyId.do");
        map.put("cardId", mCardId);
        return map;
    }

    /**
     * Parses the "data" field into a CardInfoEntity; when that yields null, mData and every view
     * keep their previous state.
     */
    @Override
    public void onNetSuccess(RequestCall call, JSONObject jsonObject) {
        Logger.e(jsonObject.toString());
        CardInfoEntity data = JSON.parseObject(jsonObject.optString("data"), CardInfoEntity.class);
        if (data != null) {
            mData = data;
            // Not exchanged: the button offers an exchange, collecting is allowed and the title
            // icon shows whether the card is collected. Exchanged: the button offers to cancel,
            // collecting is blocked, the collect label turns grey and the icon shows collected.
            if (!mData.isExchangeInfo()) {
                //没有交换名片
                tvExchange.setText("交换名片");
                isCollect = true;
                if (!mData.isCollectionInfo()) {
                    //没有收藏，显示未收藏的图标
                    mRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.new_icon_wsc, 0);
                } else {
                    //已收藏，显示已收藏的图标
                    mRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.new_icon_ysc, 0);
                }
            } else {
                //交换了名片
                isCollect = false;
                tvExchange.setText("取消交换");
                tvCollect.setTextColor(getResources().getColor(R.color.txt_gray_4a));
                //显示已收藏的图标
                mRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.new_icon_ysc, 0);
            }

            /**
             * 头像处理
             */
            ImageManager.getInstance()
                    .displayImage(mData.getBusinessCard().getHeadImg(), ivUserImage, ImageManager.getNewsHeadOptions());
            tvName.setText(mData.getBusinessCard().getNickName());
            // Gender "1" gets the male icon; any other value, including null, gets the female
            // icon.
            if ("1".equals(mData.getBusinessCard().getGender())) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female, 0);
            }

            // Only verification code 1 counts as verified and gets the yellow badge; any other
            // code, or null, gets the grey badge. The warning icon and line are hidden in every
            // case.
            if (mData.getVerifedCode() != null) {
                if (mData.getVerifedCode() == 1) {
                    tvRealNameStatus.setText("已实名");
                    tvRealNameStatus.setTextColor(mActivity.getResources().getColor(R.color.white));
                    layoutRealName.setBackgroundResource(R.drawable.shape_task_yellow_radius_20);
                    ivWarning.setVisibility(View.GONE);
                    lineWarning.setVisibility(View.GONE);
                } else {
                    tvRealNameStatus.setText("未实名");
                    tvRealNameStatus.setTextColor(mActivity.getResources().getColor(R.color.white));
                    layoutRealName.setBackground(mActivity.getResources()
                                                         .getDrawable(R.drawable.shape_gray_radius_20));
                    ivWarning.setVisibility(View.GONE);
                    lineWarning.setVisibility(View.GONE);
                }
            } else {
                tvRealNameStatus.setText("未实名");
                tvRealNameStatus.setTextColor(mActivity.getResources().getColor(R.color.white));
                layoutRealName.setBackground(mActivity.getResources()
                                                     .getDrawable(R.drawable.shape_gray_radius_20));
                ivWarning.setVisibility(View.GONE);
                lineWarning.setVisibility(View.GONE);
            }
            tvCompany.setText(TextUtils.isEmpty(mData.getBusinessCard().getCompany()) ? ""
                                      : mData.getBusinessCard().getCompany());
            tvPosition.setText(TextUtils.isEmpty(mData.getBusinessCard().getPosition()) ? ""
                                       : mData.getBusinessCard().getPosition());
            tvGoldNumber.setText("黄金号：" + (TextUtils.isEmpty(mData.getBusinessCard().getGoldNo()) ? ""
                                            : mData.getBusinessCard().getGoldNo()));
            // Open type "1" shows the full number; any other non-null type masks the middle four
            // digits of each run of eleven, e.g. 13812345678 becomes 138****5678; a null type
            // shows nothing. The save button is visible in all three cases.
            if (mData.getBusinessCard().getPhoneOpenType() != null) {
                if ("1".equals(mData.getBusinessCard().getPhoneOpenType())) {
                    tvPhone.setText("" + mData.getBusinessCard().getPhone());
                    tvSavePhone.setVisibility(View.VISIBLE);
                } else {
                    String strPhone = mData.getBusinessCard().getPhone();
                    tvPhone.setText(strPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    tvSavePhone.setVisibility(View.VISIBLE);
                }
            } else {
                tvPhone.setText("");
                tvSavePhone.setVisibility(View.VISIBLE);
            }

            if (mData.getBusinessCard().getEmailOpenType() != null) {
                if ("1".equals(mData.getBusinessCard().getEmailOpenType())) {
                    tvMail.setText("" + mData.getBusinessCard().getEmail());
                    tvCopyMail.setVisibility(View.GONE);
                } else {
                    String strEmail = mData.getBusinessCard().getEmail();
                    tvMail.setText(strEmail.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
                    tvCopyMail.setVisibility(View.GONE);
                }
            } else {
                tvMail.setText("");
                tvCopyMail.setVisibility(View.GONE);
            }

            // Open type "1" shows the ID and enables copying; any other non-null type shows six
            // asterisks and hides the copy button; null shows nothing.
            if (mData.getBusinessCard().getWechatOpenType() != null) {
                if ("1".equals(mData.getBusinessCard().getWechatOpenType())) {
                    tvWeChat.setText("" + mData.getBusinessCard().getWechat());
                    tvCopyWechat.setVisibility(View.VISIBLE);
                } else {
                    tvWeChat.setText("******");
                    tvCopyWechat.setVisibility(View.GONE);
                }
            } else {
                tvWeChat.setText("");
                tvCopyWechat.setVisibility(View.GONE);
            }

            // This value is always replaced by the if/else just below.
            tvIndustry.setText(TextUtils.isEmpty(mData.getBusinessCard().getIndustry()) ? "暂无"
                                       : mData.getBusinessCard().getIndustry());

            // An industry containing a comma shows only the text after the first comma, e.g.
            // "IT,Software" becomes "Software"; otherwise the full text, or 暂无 when empty.
            if (!TextUtils.isEmpty(mData.getBusinessCard().getIndustry()) && mData.getBusinessCard()
                    .getIndustry()
                    .contains(",")) {
                tvIndustry.setText(mData.getBusinessCard()
                        .getIndustry()
                        .substring(mData.getBusinessCard().getIndustry().indexOf(",") + 1));
            } else {
                tvIndustry.setText(TextUtils.isEmpty(mData.getBusinessCard().getIndustry()) ? "暂无"
                                                 : mData.getBusinessCard().getIndustry());
            }

            // Job description and area path both fall back to 暂无 when empty.
            tvBusiness.setText(TextUtils.isEmpty(mData.getBusinessCard().getJobDescription()) ? "暂无"
                                               : mData.getBusinessCard().getJobDescription());
            tvLocation.setText(TextUtils.isEmpty(mData.getBusinessCard().getAreaNamePath()) ? "暂无"
                                               : mData.getBusinessCard().getAreaNamePath());
        }
    }

    /**
     * Only logs the response; mData and the views keep whatever the last successful response set.
     */
    @Override
    public void onNetIllegal(RequestCall call, JSONObject jsonObject) {
        Logger.e(jsonObject.toString());
    }

    @OnClick({R.id.ivSavePhone,
                     R.id.layoutRealName,
                     R.id.tvChat,
                     R.id.tvCollect,
                     R.id.tvSavePhone,
                     R.id.tvExchange,
                     R.id.tvPhone,
                     R.id.tvCopyWechat,
                     R.id.tvMail,
                     R.id.btn_code
             })
    void OnClick(View view) {
        switch (view.getId()) {
            // Opens CardSendFragment with the whole card serialized under "mData" plus a "code"
            // marker string.
            case R.id.btn_code:
                if (mData == null) {
                    break;
                }
                // 二维码
                Bundle bundle = new Bundle();
                // 直接把对象传过去
                bundle.putSerializable("mData", mData);
                bundle.putString("code", "code");
                CommonActivity.start(mActivity, CardSendFragment.class, bundle);
                break;

            case R.id.ivSavePhone:
            case R.id.tvSavePhone:
                // 保存联系方式
                if (mData == null) {
                    break;
                }
                // A public phone (open type "1") sets mStyle to 1 so a permission round-trip
                // resumes a save, then saves at once if permitted or asks through
                // checkPermission(1). A hidden or null phone shows showSavePhoneDialog, which
                // offers an exchange first.
                if (mData.getBusinessCard().getPhoneOpenType() != null) {
                    if ("1".equals(mData.getBusinessCard().getPhoneOpenType())) {
                        if (mData.getBusinessCard().getPhoneOpenType() != null) {
                            if (mData.getBusinessCard().getPhoneOpenType().equals("1")) {
                                mStyle = 1;
                                // Both READ_CONTACTS and WRITE_CONTACTS must be held; savePhone(0)
                                // adds a new contact without opening the system editor.
                                if (ContextCompat.checkSelfPermission(mActivity,
                                                                      Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                        mActivity,
                                        Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                                    //已经获得权限
                                    savePhone(0);
                                } else {
                                    checkPermission(1);
                                }
                            }
                        }
                    } else {
                        showSavePhoneDialog();
                    }
                } else {
                    showSavePhoneDialog();
                }

                break;

            case R.id.layoutRealName:
                // The real-name popup opens only for verified cards (code 1); for any other card
                // the tap does nothing.
                if (mData != null && mData.getVerifedCode() != null && mData.getVerifedCode() == 1) {
                    showPop(view);
                }
                break;

            case R.id.tvChat:
                //聊天
                if (User.isLogged()) {
                    if (mData == null) {
                        break;
                    }
                    // Chatting requires an exchanged card; without one the user is offered the
                    // exchange flow through showChatDialog.
                    if (!mData.isExchangeInfo()) {
                        //如果未交换名片，需交换名片后才能聊天
                        showChatDialog();
                    } else {
                        //走聊天的流程
                        try {
                            //参数为要添加的好友的username和添加理由
                            EMClient.getInstance()
                                    .contactManager()
                                    .addContact(mData.getLoginName(), "好友");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivity(new Intent(getActivity(),
                                                 ChatActivity.class).putExtra("userId", mData.getLoginName()));
                    }
                } else {
                    LoginFragment.startLogin(mActivity);
                }
                break;

            case R.id.tvCollect:
                //收藏
                if (!isCollect) {
                    ToastWidget.getInstance().warning("已收藏过了");
                } else {
                    if (mData != null) {
                        if (!mData.isExchangeInfo()) {
                            if (!mData.isCollectionInfo()) {
                                //如果未收藏则显示收藏列表
                                getGroupData();
                            } else {
                                //如果已收藏则取消收藏
                                cancelCollect();
                            }
                        } else {
                            ToastWidget.getInstance().warning("您已交换名片");
                        }
                    }
                }
                break;

            case R.id.tvCopyWechat:
                if (mData == null) {
                    break;
                }
                // 微信号复制
                if (mData.getBusinessCard().getWechatOpenType() != null) {
                    // Copying happens only when the WeChat ID is public; with a hidden ID the tap
                    // does nothing.
                    if ("1".equals(mData.getBusinessCard().getWechatOpenType())) {
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mData.getBusinessCard().getWechat()); //将微信号复制到剪贴板
                        ToastWidget.getInstance().success("微信号已复制");
                    }
                }
                break;

            case R.id.tvExchange:
                // 点击交换
                if (mData == null) {
                    break;
                }
                // The same button starts an exchange or cancels one, chosen by the card's current
                // exchange flag.
                if (!mData.isExchangeInfo()) {
                    //未交换，证明需要交换名片
                    getMyCards();
                } else {
                    //已交换，点击取消交换
                    cancelExchange();
                }

                break;

            case R.id.tvMail:
                // 邮箱跳转发邮件
                if (mData == null) {
                    break;
                }
                // Only public addresses open a mail app: an ACTION_SENDTO intent with a mailto URI
                // is shown through a chooser.
                if (mData.getBusinessCard().getEmailOpenType() != null) {
                    if ("1".equals(mData.getBusinessCard().getEmailOpenType())) {
                        Uri uri = Uri.parse("mailto:" + mData.getBusinessCard().getEmail());
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, mData.getBusinessCard().getEmail());
                        mActivity.startActivity(Intent.createChooser(emailIntent, "选择邮箱"));
                    }
                }

                break;

            case R.id.tvPhone:
                if (mData == null) {
                    break;
                }
                // 联系人电话
                if (mData.getBusinessCard().getPhoneOpenType() != null) {
                    // Dialling is offered only for public numbers; mStyle 0 makes a later settings
                    // round-trip resume the call.
                    if (mData.getBusinessCard().getPhoneOpenType().equals("1")) {
                        //如果公开，则可选择拨号
                        mStyle = 0;
                        checkPermission(0);
                    }
                }
                break;
        }
    }

    // 选择新增或更新联系人
    private void showDialog() {
        // Bottom, full-width sheet letting the user save as a new contact (savePhone(0)) or save
        // and also open the system insert-or-edit screen (savePhone(1)). The layout is inflated
        // afresh each call into a dialog created once; an existing dialog is shown before its
        // content is swapped, and the final check keeps it from being shown twice.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.save_connect_dialog, null);
        if (mSaveStyleDialog == null) {
            mSaveStyleDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            mSaveStyleDialog.show();
        }
        mSaveStyleDialog.setContentView(rootView);
        mSaveStyleDialog.setCancelable(true);
        mSaveStyleDialog.setCanceledOnTouchOutside(true);
        TextView tvCreat = (TextView) rootView.findViewById(R.id.tvCreat);
        TextView tvUpdate = (TextView) rootView.findViewById(R.id.tvUpdate);

        //新增联系人
        tvCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhone(0);
                mSaveStyleDialog.dismiss();
            }
        });

        //更新联系人
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhone(1);
                mSaveStyleDialog.dismiss();
            }
        });

        Window window = mSaveStyleDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        if (!mSaveStyleDialog.isShowing()) {
            mSaveStyleDialog.show();
        }
    }

    private void showPop(View view) {
        // Shows a popup with the verified real name. bgAlpha dims the activity to 0.5 and the
        // dismiss listener restores it to 1, whether the popup closes by its close icon or by an
        // outside touch.
        Logger.e(view.getId() + "");
        View popupView = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_browse_real_name, null, false);

        final PopupWindow popupWindow = new PopupWindow(popupView,
                                                        ActionBar.LayoutParams.WRAP_CONTENT,
                                                        ActionBar.LayoutParams.WRAP_CONTENT,
                                                        true);
        popupWindow.setOutsideTouchable(true);
        bgAlpha(0.5f);
        int[] windowPos = calculatePopWindowPos(view, popupView);

        // Moves the popup 200 px left of the right-aligned position from calculatePopWindowPos.
        windowPos[0] = windowPos[0] - 200;
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, windowPos[0],
                                   windowPos[1]);
        ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
        // The width is fixed to 220 dp only after showing; the position above was computed from
        // the unconstrained measured width.
        layoutParams.width = PhoneUtils.dp2Px(220);
        popupView.setLayoutParams(layoutParams);
        //消失
        popupView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        TextView tvName = (TextView) popupView.findViewById(R.id.tvName);
        ImageView ivSetVisible = (ImageView) popupView.findViewById(R.id.tvSetVisible);
        final boolean[] displayRealName = new boolean[1];
        ivSetVisible.setVisibility(View.GONE);
        // Both branches show the same text, 已实名： plus the real name or nothing; the array only
        // records whether getDisplayRealName is non-zero.
        if (mData.getVerifedCode() != null && mData.getVerifedCode() == 1) {
            if (mData.getBusinessCard().getDisplayRealName() == 0) {
                displayRealName[0] = false;
                tvName.setText("已实名：" + (TextUtils.isEmpty(mData.getBusinessCard().getRealName()) ? ""
                                                : mData.getBusinessCard().getRealName()));
            } else {
                displayRealName[0] = true;
                tvName.setText("已实名：" + (TextUtils.isEmpty(mData.getBusinessCard().getRealName()) ? ""
                                                : mData.getBusinessCard().getRealName()));
            }
        }
    }

    /*
         * 设置屏幕背景透明效果
         */
    private void bgAlpha(float alpha) {
        // Changes the whole activity window's alpha; 0.5 dims everything while the popup is open
        // and 1 restores it.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 根据图标的位置计算popwindow的显示位置（靠屏幕右侧，锚点上方）
     */
    private static int[] calculatePopWindowPos(final View anchorView,
                                               final View contentView) {
        // Measures the content with no constraints, then places it flush with the right screen
        // edge and directly above the anchor's top. E.g. a 1080 px screen, 600×300 content and the
        // anchor top at y=500 give (480, 200); showPop then moves x to 280.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        // 获取屏幕的宽
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        windowPos[0] = screenWidth - windowWidth;
        windowPos[1] = anchorLoc[1] - windowHeight;
        return windowPos;
    }

    //取消交换
    private void cancelExchange() {
        // GET with token and device-id headers and the current card id. On code "000000" it posts
        // a CardEvent for other subscribers and requests the detail again; the server's
        // description is shown as a success toast whatever the code.
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "businessCard/exchange/cancelExchange.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("cardId", mData.getBusinessCard().getCardId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastWidget.getInstance().warning("取消交换失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if ("000000".equals(response.optString("code"))) {
                            //重新请求，将图标改变，并重新reLoad
                            EventBus.getDefault().post(new CardEvent());
                            requestShowDialog(getRequestParams());
                        }
                        ToastWidget.getInstance().success(response.optString("description"));
                    }
                });
    }

    //取消收藏
    private void cancelCollect() {
        // Same flow as cancelExchange but as a POST to the cancel-collection endpoint, with the
        // same refresh and toast on the response.
        OkHttpUtils.post()
                .url(NetManager.getServerRoot() + "businessCard/exchange/cancelCollection.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("cardId", mData.getBusinessCard().getCardId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastWidget.getInstance().warning("取消收藏失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if ("000000".equals(response.optString("code"))) {
                            //重新请求，将图标改变，并重新reLoad
                            EventBus.getDefault().post(new CardEvent());
                            requestShowDialog(getRequestParams());
                        }
                        ToastWidget.getInstance().success(response.optString("description"));
                    }
                });
    }

    //获取组列表
    private void getGroupData() {
        // Shows the spinner and POSTs for the group list; on code "000000" it replaces mGroupList
        // with the parsed array and opens showGroupDialog. creatGroup calls it again after a new
        // group is saved, so the dialog is rebuilt with the new list.
        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        OkHttpUtils.post()
                .url(NetManager.getServerRoot() + "businessCardGroup/list.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgress.dismiss();
                        ToastWidget.getInstance().warning("获取名片列表失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        mProgress.dismiss();
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            Logger.e(response.toString());
                            if (response.optString("data") != null) {
                                if (mGroupList != null && mGroupList.size() > 0) {
                                    mGroupList.clear();
                                }
                                mGroupList = JSON.parseArray(response.optString("data"),
                                                             CardGroupListEntity.class);
                                Logger.e("" + mGroupList.size());
                                showGroupDialog();
                            }
                        }
                    }
                });
    }

    //选择收藏分组
    private void showGroupDialog() {
        // Rebuilds the collect-to-group dialog on every call with a fresh list. Row 0 is the
        // header that creates a group; later rows map to mGroupList[position - 1]. E.g. tapping
        // position 2 collects into mGroupList.get(1).
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.card_group_dialog, null);
        if (mGroupDialog == null) {
            mGroupDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            mGroupDialog.show();
        }
        mGroupDialog.setContentView(rootView);
        mGroupDialog.setCancelable(true);
        mGroupDialog.setCanceledOnTouchOutside(true);

        ListViewForScrollView lv = (ListViewForScrollView) rootView.findViewById(R.id.lvGroup);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));   //设置分割线颜色
        lv.setDividerHeight(PhoneUtils.dp2Px(1));   //设置分割线高度
        View mHeader = LayoutInflater.from(mActivity)
                .inflate(R.layout.card_group_list_header, null);
        lv.addHeaderView(mHeader);
        BaseListAdapter<CardGroupListEntity> mCardGroupListAdapter = new BaseListAdapter<CardGroupListEntity>(
                mActivity,
                mGroupList,
                R.layout.item_group_list_choose) {
            @Override
            protected void convertView(int position,
                                       View convertView,
                                       CardGroupListEntity type) {
                TextView tvGroupName = ViewHolderUtil.get(convertView, R.id.tvGroupName);
                TextView tvGroupMemberNumber = ViewHolderUtil.get(convertView,
                                                                  R.id.tvGroupMemberNumber);
                tvGroupName.setText(type.getGroupName());
                Logger.e(type.getGroupName());
                // The member count appears in parentheses only when it is above zero.
                if (type.getGroupNumber() > 0) {
                    tvGroupMemberNumber.setVisibility(View.VISIBLE);
                    tvGroupMemberNumber.setText("(" + type.getGroupNumber() + ")");
                } else {
                    tvGroupMemberNumber.setVisibility(View.GONE);
                }
            }
        };
        lv.setAdapter(mCardGroupListAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    //跳转新建组
                    creatGroup();
                } else {
                    //直接收藏名片到指定组
                    collectCard(position);
                }
            }
        });

        // Cancel and confirm both only close the dialog; collection happens on a row tap.
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.tvConfirm);

        //取消收藏
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupDialog.dismiss();
            }
        });
        //确定
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupDialog.dismiss();
            }
        });
        Window window = mGroupDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 75 dp and height the screen height minus 200 dp, centred
        // vertically.
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 75);
        lp.height = PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dp2Px(200);
        window.setGravity(Gravity.CENTER_VERTICAL);
        if (!mGroupDialog.isShowing()) {
            mGroupDialog.show();
        }
    }

    //新建组
    private void creatGroup() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.card_dialog, null);
        // A new dialog replaces mDialog on every call, so a picker dialog held there before is no
        // longer reachable through the field.
        mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        final TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
        final EditText etEditName = (EditText) rootView.findViewById(R.id.etEditName);
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.tvConfirm);
        tvTitle.setText("新建分组");
        tvContent.setVisibility(View.GONE);
        etEditName.setVisibility(View.VISIBLE);

        //确定新建
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank names are refused with a warning and no request. On code "000000" the
                // dialog closes, a CardEvent is posted and the group list is fetched again; any
                // other code leaves the dialog open with no message.
                if (etEditName.getText() == null || TextUtils.isEmpty(etEditName.getText()
                                                                               .toString())) {
                    ToastWidget.getInstance().warning("请输入重命名名称");
                } else {
                    OkHttpUtils.post()
                            .url(NetManager.getServerRoot() + "businessCardGroup/save.do")
                            .addHeader("token",
                                       SharedPreferenceManager.getString(mActivity, "token"))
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
                                        ToastWidget.getInstance()
                                                .success(response.optString("description"));
                                        //重新请求，将图标改变，并重新reLoad
                                        EventBus.getDefault().post(new CardEvent());
                                        mDialog.dismiss();
                                        //重新获取组信息
                                        getGroupData();
                                    }
                                }
                            });
                }
            }
        });

        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 75);
        lp.height = PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dp2Px(200);
        window.setGravity(Gravity.CENTER_VERTICAL);
        mDialog.show();
    }

    //收藏
    private void collectCard(int selectedPos) {
        // selectedPos is a list-view position that includes the header, hence the - 1 when reading
        // mGroupList. A success shows the server message, closes the group dialog, posts a
        // CardEvent and requests the card again; a network error closes both the spinner and the
        // group dialog.
        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        Logger.e(mGroupList.get(selectedPos - 1).getGroupId() + "***" + selectedPos);
        OkHttpUtils.post()
                .url(NetManager.getServerRoot() + "businessCard/exchange/collection.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("cardId", mCardId)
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
                        if ("000000".equals(response.optString("code"))) {
                            ToastWidget.getInstance().success(response.optString("description"));
                            mGroupDialog.dismiss();
                            EventBus.getDefault().post(new CardEvent());
                            requestShowDialog(getRequestParams());
                        } else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                    }
                });
    }

    //获取我的名片列表
    private void getMyCards() {
        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        // GET for the viewer's own cards. On code "000000" a non-empty list is stored, then the
        // picker always opens; an empty result warns and leaves mCardDatas as it was, so the
        // picker shows the earlier list or, if none, its empty view. A network error only logs and
        // hides the spinner.
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "businessCard/myCards.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        mProgress.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        mProgress.dismiss();
                        if ("000000".equals(response.optString("code"))) {
                            MyCardListEntity data = JSON.parseObject(response.optString("data"),
                                                                     MyCardListEntity.class);
                            if (data == null || data.getBusinessCards() == null || data.getBusinessCards()
                                    .size() <= 0) {
                                ToastWidget.getInstance().warning("您暂无可交换名片,请先创建名片");
                            } else {
                                mCardDatas = data.getBusinessCards();
                            }
                            showChooseDialog();
                        }
                    }
                });
    }

    //chooseDialog
    private void showChooseDialog() {
        // Bottom sheet with a slide animation and white background listing the viewer's own cards,
        // or an empty view that closes the sheet and opens CardEditFragment with style "0" to
        // create one.
        View mDialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_choose_card, null);
        if (mDialog == null) {
            mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            mDialog.show();
        }
        mDialog.setContentView(mDialogView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        mDialogView.findViewById(R.id.ibClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        HorizontalListView listView = (HorizontalListView) mDialogView.findViewById(R.id.listview);
        TextView emptyView = (TextView) mDialogView.findViewById(R.id.emptyView);
        if (mCardDatas != null && mCardDatas.size() > 0) {
            listView.setDivider(new ColorDrawable(Color.TRANSPARENT));   //设置分割线颜色
            listView.setDividerWidth(PhoneUtils.dp2Px(5));   //设置分割线宽度
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listView.setAdapter(mCardChooseAdapter = new CardChooseAdapter(mActivity,
                                                                           mCardDatas,
                                                                           R.layout.item_card_choose));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("style", "0");
                CommonActivity.start(mActivity, CardEditFragment.class, bundle);
            }
        });

        mDialogView.findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending requires a selected card; requestorCardId is the chosen own card and
                // recipientCardId the card being shown. A success requests the detail again and
                // closes the sheet; the server description is toasted whatever the code.
                if (mCardChooseAdapter != null && mCardChooseAdapter.getSelectItem() != -1 && mCardDatas !=
                        null && mCardDatas.size() > 0) {
                    OkHttpUtils.get()
                            .url(NetManager.getServerRoot() + "businessCard/exchange/applyExchange" +
                                         ".do")
                            .addHeader("token",
                                       SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("requestorCardId",
                                       mCardDatas.get(mCardChooseAdapter.getSelectItem()).getCardId())
                            .addParams("recipientCardId", mCardId)
                            .build()
                            .execute(new JSONCallBack() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastWidget.getInstance().warning("请求失败,请稍后再试");
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    if ("000000".equals(response.optString("code"))) {
                                        //重新请求，将图标改变，并重新reLoad
                                        requestShowDialog(getRequestParams());
                                        mDialog.dismiss();
                                    }
                                    ToastWidget.getInstance()
                                            .success(response.optString("description"));
                                }
                            });
                }
            }
        });

        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet spans the full width and half the screen height, anchored to the bottom.
        wl.height = PhoneUtils.getScreenHeight(mActivity) / 2;
        window.setAttributes(wl);
        mDialog.show();
    }

    /**
     * 检查权限，0为拨打电话，其他为保存联系方式
     */
    private void checkPermission(int style) {
        // Collects only the ungranted permissions of the chosen group. With none missing it acts
        // at once: dials for style 0, savePhone(0) for any other style. Otherwise it requests just
        // the missing ones under REQUEST_PERMISSION or REQUEST_SAVE, so onRequestPermissionsResult
        // knows which action to resume.
        if (style == 0) {
            mPermissionList.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mActivity,
                                                      permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.isEmpty()) {
                IntentUtils.jumpCallPhone(mActivity, mData.getBusinessCard().getPhone());
            } else {
                // This local array shadows the field, which keeps the full list for the next
                // check.
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                requestPermissions(permissions, REQUEST_PERMISSION);
            }
        } else {
            mSavePermissionList.clear();
            for (int i = 0; i < savePermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mActivity,
                                                      savePermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mSavePermissionList.add(savePermissions[i]);
                }
            }
            if (mSavePermissionList.isEmpty()) {
                savePhone(0);
            } else {
                String[] savePermissions = mSavePermissionList.toArray(new String[mSavePermissionList.size()]);
                requestPermissions(savePermissions, REQUEST_SAVE);
            }
        }
    }

    private void savePhone(int selectedPos) {

        // Writes the card into the system contacts. It inserts an empty raw contact, then data
        // rows keyed by its id: name, mobile and work email only when non-empty, an organization
        // row always, and a photo once the avatar loads. selectedPos 1 also opens the system
        // insert-or-edit screen after the photo is stored; 0 does not.
        final ContentValues values = new ContentValues();
        Uri rawContactUri = mActivity.getContentResolver()
                .insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // parseId reads the trailing numeric id of the returned URI; every row inserted below is
        // attached to that raw contact.
        long rawContactId = ContentUris.parseId(rawContactUri);
        final String name = mData.getBusinessCard().getNickName();
        if (!TextUtils.isEmpty(name)) {
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE,
                       ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                       name);
            mActivity.getContentResolver()
                    .insert(ContactsContract.Data.CONTENT_URI, values);
        }
        final String phone = mData.getBusinessCard().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE,
                       ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                       ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            mActivity.getContentResolver()
                    .insert(ContactsContract.Data.CONTENT_URI, values);
        }

        final String email = mData.getBusinessCard().getEmail();
        if (!TextUtils.isEmpty(email)) {
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE,
                       ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Email.DATA,
                       email);
            values.put(ContactsContract.CommonDataKinds.Email.TYPE,
                       ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            mActivity.getContentResolver()
                    .insert(ContactsContract.Data.CONTENT_URI, values);
        }

        final String jobTitle = mData.getBusinessCard().getPosition();

        final String company = mData.getBusinessCard().getCompany();
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,
                   ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Organization.COMPANY,
                   company);
        values.put(ContactsContract.CommonDataKinds.Organization.TITLE,
                   jobTitle);
        values.put(ContactsContract.CommonDataKinds.Organization.TYPE,
                   ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
        mActivity.getContentResolver()
                .insert(ContactsContract.Data.CONTENT_URI, values);
        // A one-element array so the anonymous Glide target can store the bytes in a final local.
        final byte[][] avatar = {null};
        // With a null avatar URL nothing after this runs: no spinner, no success toast and, for
        // selectedPos 1, no editor.
        if (mData.getBusinessCard().getHeadImg() != null) {
            if (mProgress == null) {
                mProgress = new MaterialProgress(mActivity);
            }
            mProgress.show();
            Glide.with(mActivity)
                    .asBitmap()
                    .load(mData.getBusinessCard().getHeadImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            Logger.e(os.toByteArray().toString());
                            avatar[0] = os.toByteArray();
                            mProgress.dismiss();
                            ContentValues row2 = new ContentValues();
                            // Closing a ByteArrayOutputStream has no effect, so the toByteArray
                            // call below still returns the full JPEG bytes.
                            try {
                                os.flush();
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            row2.clear();
                            row2.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                            row2.put(ContactsContract.Data.MIMETYPE,
                                     ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                            row2.put(ContactsContract.CommonDataKinds.Photo.PHOTO,
                                     os.toByteArray());
                            mActivity.getContentResolver()
                                    .insert(ContactsContract.Data.CONTENT_URI, row2);

                            ToastWidget.getInstance().success("保存名片成功！");
                            switch (selectedPos) {
                                case 1:
                                    // Each setType call replaces the previous one, so the intent
                                    // carries only the last type.
                                    Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                                    intent.setType("vnd.android.cursor.item/person");
                                    intent.setType("vnd.android.cursor.item/contact");
                                    intent.setType("vnd.android.cursor.item/raw_contact");
                                    intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
                                    intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jobTitle);
                                    intent.putExtra(ContactsContract.Intents.Insert.COMPANY,
                                                    company);
                                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                                    intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
                                    startActivity(intent);
                                    break;
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            mProgress.dismiss();
                            ToastWidget.getInstance().success("保存名片成功！");
                        }
                    });
        }
    }

    private void insertPhone(String name, String phone) {
        // Falls back to the phone number as the contact name, e.g. an empty name with phone
        // 13812345678 stores 13812345678 as the given name.
        String displayName = TextUtils.isEmpty(name) ? phone : name;
        ContentValues values = new ContentValues();
        Uri rawContactUri = getContext().getContentResolver()
                .insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // 得到raw_contact的id，在向data插入数据的时候需要指定是给那个联系人插入
        // 手机号和姓名
        long rawContactId = ContentUris.parseId(rawContactUri);
        // 插入联系人名字
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, displayName);
        getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        // 插入联系人电话
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        ToastWidget.getInstance().success("保存电话成功！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSION:
                // For a call, each granted result dials. A denial that still allows a rationale
                // re-runs checkPermission(mStyle) at once; a denial without one sets the flag and
                // leaves the loop.
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        IntentUtils.jumpCallPhone(mActivity,
                                                  mData.getBusinessCard().getPhone());
                    } else {
                        //应用没有被当前系统授权
                        //判断是否需要向用户解释为什么需要申请该权限
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);
                        if (showRequestPermission) {
                            //拒绝一次，再次申请权限
                            checkPermission(mStyle);
                            return;
                        } else {
                            //拒绝权限，并选择不再提示
                            mShowRequestPermission = false;
                            break;
                        }
                    }
                }
                // The settings dialog appears only after a denial without a rationale. 设置 opens
                // this app's details screen for REQUEST_PERMISSION_SEETING and 取消 does nothing;
                // the flag is reset first so a later denial can show it again.
                if (!mShowRequestPermission) {
                    //已禁用权限，请手动授予
                    mShowRequestPermission = true;
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0)
                            .setMessage("已禁用权限，请手动授予")
                            .setCancel(true)
                            .setWithCancel(
                                    false)
                            .setNegativeButton(
                                    "取消",
                                    new SweetAlertDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog,
                                                            int which) {
                                        }
                                    }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    sb.show();
                }
                // Call results return here without reaching the super call.
                return;

            case REQUEST_SAVE:
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    // savePhone(0) runs only at the last index; an earlier denial either returns
                    // or breaks, so reaching it granted means every requested permission was
                    // granted. E.g. both missing and results [granted, granted] give one save at i
                    // = 1.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // 全部授权后只保存一次
                        if (i == grantResults.length - 1) {
                            savePhone(0);
                        }
                    } else {
                        //应用没有被当前系统授权
                        //判断是否需要向用户解释为什么需要申请该权限
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);
                        if (showRequestPermission) {
                            //拒绝一次，再次申请权限
                            checkPermission(mStyle);
                            return;
                        } else {
                            //拒绝权限，并选择不再提示
                            mSaveQuestPermission = false;
                            break;
                        }
                    }
                }
                if (!mSaveQuestPermission) {
                    //已禁用权限，请手动授予
                    mSaveQuestPermission = true;
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0)
                            .setMessage("已禁用权限，请手动授予")
                            .setCancel(true)
                            .setWithCancel(
                                    false)
                            .setNegativeButton(
                                    "取消",
                                    new SweetAlertDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog,
                                                            int which) {
                                        }
                                    }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    sb.show();
                    return;
                }
                // Save results without the settings dialog, and any other request code, fall
                // through to the super call.
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The result code is ignored, so leaving the settings screen in any way re-runs the check,
     * which acts only if the permissions are now held and otherwise asks again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // After returning from the app settings screen, the last pending action (call or save,
            // per mStyle) is re-checked.
            case REQUEST_PERMISSION_SEETING:
                //setting返回，相应处理
                checkPermission(mStyle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind calls the binder's unbind, which sets every bound view field back to
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * 保存联系方式前提示交换名片
     */
    public void showSavePhoneDialog() {
        // A new dialog on each call; back cannot dismiss it, but a touch outside can. Its exchange
        // button runs the same branch as tvExchange: getMyCards when not yet exchanged, otherwise
        // cancelExchange.
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_save_phone);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvNoExchange = dialog.findViewById(R.id.tvNoExchange);
        TextView tvExchange = dialog.findViewById(R.id.tvExchange);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!mData.isExchangeInfo()) {
                    //未交换，证明需要交换名片
                    getMyCards();
                } else {
                    //已交换，点击取消交换
                    cancelExchange();
                }
            }
        });
        tvNoExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 聊天前提示交换名片
     */
    public void showChatDialog() {
        // Same flow as showSavePhoneDialog with the chat layout; tvChat opens it only for cards
        // not yet exchanged, so its exchange button then leads to getMyCards.
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_chat);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvNoExchange = dialog.findViewById(R.id.tvNoExchange);
        TextView tvExchange = dialog.findViewById(R.id.tvExchange);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!mData.isExchangeInfo()) {
                    //未交换，证明需要交换名片
                    getMyCards();
                } else {
                    //已交换，点击取消交换
                    cancelExchange();
                }
            }
        });
        tvNoExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
