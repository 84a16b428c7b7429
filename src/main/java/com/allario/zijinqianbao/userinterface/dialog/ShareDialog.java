/*
 * Bottom sheet dialog that lets the user share a link to WeChat, WeChat Moments, QQ or QZone
 * through the Umeng ShareAction API, or copy the link. The constructor picks a layout from the
 * share entity and optional award data, fills in the award text, then calls init to wire the grid,
 * the cancel button and the rule link. A grid tap goes to onItemClick, which adds the user's
 * spread code to the URL, builds a UMWeb and starts the share. Share results come back to
 * mShareListener: success may call a reward endpoint chosen by shareStyle, while error or cancel
 * go through mHandler, which toasts on error and dismisses the dialog.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ShareAdapter;
import com.allario.zijinqianbao.entity.ShareAwardEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.activity.WebViewActivity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.BaseHandler;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONObject;

public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Message codes that mShareListener posts to mHandler. Both end in a dismiss if the dialog is
     * still showing, and only MSG_ERROR shows the "app not installed" toast.
     */
    private static final int MSG_CANCEL = 0;
    private static final int MSG_ERROR = 1;

    /**
     * Grid positions that onItemClick maps to platforms, so they are read as the order of items in
     * the grid's adapter; position 4 copies the link instead of sharing.
     */
    private static final int POS_WECHAT = 0;
    private static final int POS_CIRCLE = 1;
    private static final int POS_QQ = 2;
    private static final int POS_QQZONE = 3;
    private static final int POS_COPY = 4;

    private static final String TAG = "ShareDialog";


    /**
     * Content being shared. It can be null until onItemClick fills in a default invite entity, and
     * the constructor and the rule link both overwrite its title and description.
     */
    private ShareEntity shareEntity;


    private Context mCtx;
    private TextView mShareRule;
    private BaseHandler mHandler = new BaseHandler((Activity) mCtx) {
        @Override
        public void handMessage(Message msg) {
            switch (msg.what) {
                case MSG_CANCEL:
                    break;
                case MSG_ERROR:
                    Toast.makeText(mCtx, "无法启动该应用程序，请确保已安装该应用！", Toast.LENGTH_LONG).show();
                    break;
            }
            // onItemClick already dismisses the dialog right after the share starts, so by the
            // time a callback arrives the dialog is usually closed; this check keeps dismiss from
            // being called twice.
            if (ShareDialog.this.isShowing()) {
                ShareDialog.this.dismiss();
            }
        }
    };
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastWidget.getInstance().success("分享成功啦");
            Logger.e("分享成功啦");
            Log.d(TAG, "onResult: " + share_media + "分享成功啦");

            // A reward is requested only when shareStyle is set. "1" sends a GET to
            // game/shareEarnKimmy.do, "2" sends a POST to the daily silver-bean reward, and any
            // other value or null requests nothing. Both requests send the stored token and the
            // device id as headers.
            if (shareEntity.getShareStyle() != null) {
                if (shareEntity.getShareStyle().equals("1")) {
                    OkHttpUtils.get().url(NetManager.getServerRoot() + "game/shareEarnKimmy.do").addHeader("token", SharedPreferenceManager.getString(mCtx, "token")).addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            // Success is code "000000". On success this endpoint's message is read
                            // from "description" and a PaySuccessEvent is posted on EventBus so
                            // subscribers can refresh.
                            if ("000000".equals(response.optString("code"))) {
                                ToastWidget.getInstance().success(response.optString("description"));
                                EventBus.getDefault().post(new PaySuccessEvent());
                            } else {
                                ToastWidget.getInstance().warning(response.optString("description"));
                            }
                        }
                    });
                } else if (shareEntity.getShareStyle().equals("2")) {//调用增加奖励接口
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "/user/dailyRewardSilverBeans.do")
                            .addHeader("token", SharedPreferenceManager.getString(mCtx, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Logger.e(e.getMessage());
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    // This endpoint uses the same success code as the first one,
                                    // but its message is read from "msg" rather than
                                    // "description".
                                    if ("000000".equals(response.optString("code"))) {
                                        ToastWidget.getInstance().success(response.optString("msg"));
                                    } else {
                                        ToastWidget.getInstance().warning(response.optString("msg"));
                                    }
                                }
                            });

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d(TAG, "onError: " + share_media + "分享失败啦");
            if (throwable != null) {
                Log.d(TAG, "onError: " + throwable.getMessage());
            }
            // The cause is only logged. The user always sees the same install hint, whatever the
            // throwable says.
            mHandler.sendEmptyMessage(MSG_ERROR);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d(TAG, "onCancel: " + share_media + "分享取消啦");
            mHandler.sendEmptyMessage(MSG_CANCEL);
        }
    };

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.netLoadingDialog, null, null);
    }

    public ShareDialog(@NonNull Context context, ShareEntity shareInfo, ShareAwardEntity shareAwardEntity) {
        this(context, R.style.netLoadingDialog, shareInfo, shareAwardEntity);
    }

    public ShareDialog(@NonNull Context context, ShareEntity shareInfo) {
        this(context, R.style.netLoadingDialog, shareInfo, null);
    }

    /**
     * Layout choice: a product entity with award data gets layout_share_new, which has the rule
     * link, plus a fixed lucky-draw title and description. A product without awards, a
     * non-product, or a null entity gets layout_share. The award labels are filled only when both
     * award lists are non-empty.
     */
    public ShareDialog(@NonNull Context context, @StyleRes int themeResId, ShareEntity shareInfo, ShareAwardEntity shareAwardEntity) {
        super(context, themeResId);
        mCtx = context;
        this.shareEntity = shareInfo;
        if (shareEntity != null) {
            if (shareEntity.isProduct()) {
                if (shareAwardEntity != null) {
                    setContentView(View.inflate(context, R.layout.layout_share_new, null));
                    mShareRule = (TextView) findViewById(R.id.tv_share_rule);
                    shareEntity.setTitle("幸运来袭，紫金家给您送黄金好礼了");
                    shareEntity.setDesc("幸运来袭，紫金家给您送黄金好礼了，新手免费赠送2次抽奖机会，快来看看吧.");
                } else {
                    setContentView(View.inflate(context, R.layout.layout_share, null));
                }
                TextView mShareAward = (TextView) findViewById(R.id.tv_share_award);
                TextView mReserveAward = (TextView) findViewById(R.id.tv_friend_reserve_award);
                // The share label shows the first mall reward's silver beans. The friend-purchase
                // label is set from each commission detail with consumption type 0, so if several
                // match, the last one wins. With level1 = 0.05, calMethod 0 shows
                // getDecimalFormat(5.0) gold beans per gram, calMethod 1 shows the same number per
                // item, and calMethod 2 shows "0.05%" unscaled.
                if (shareAwardEntity != null && shareAwardEntity.getCommissionTempDetails().size() > 0 && shareAwardEntity.getMallSharereWards().size() > 0) {
                    mShareAward.setText(Html.fromHtml("分享商品<br/>拿<font color=#fc7e00>" + shareAwardEntity.getMallSharereWards().get(0).getSilverBean() + "</font>银豆"));

                    for (int i = 0; i < shareAwardEntity.getCommissionTempDetails().size(); i++) {
                        if (shareAwardEntity.getCommissionTempDetails().get(i).getConsumptionTypes() == 0) {
                            Logger.e(shareAwardEntity.getCommissionTempDetails().get(i).getLevel1() + "");
                            switch (shareAwardEntity.getCommissionTempDetails().get(i).getCalMethod()) {
                                case 0://0克重
                                    mReserveAward.setText(Html.fromHtml("好友购买<br/>拿<font color=#fc7e00>" + StringUtil.getDecimalFormat(shareAwardEntity.getCommissionTempDetails().get(i).getLevel1() * 100) + "金豆/克</font>"));
                                    break;
                                case 1://1件
                                    mReserveAward.setText(Html.fromHtml("好友购买<br/>拿<font color=#fc7e00>" + StringUtil.getDecimalFormat(shareAwardEntity.getCommissionTempDetails().get(i).getLevel1() * 100) + "金豆/件</font>"));
                                    break;
                                case 2://2百分比
                                    Logger.e(shareAwardEntity.getCommissionTempDetails().get(i).getLevel1() + "");
                                    mReserveAward.setText(Html.fromHtml("好友购买<br/>拿<font color=#fc7e00>" + shareAwardEntity.getCommissionTempDetails().get(i).getLevel1() + "%</font>"));
                                    break;
                            }
                        }
                    }
                }
            } else {
                setContentView(View.inflate(context, R.layout.layout_share, null));
            }
        } else {
            setContentView(View.inflate(context, R.layout.layout_share, null));
        }
        // Must run after setContentView, because init looks up gridView and btnCancel in whichever
        // layout was inflated.
        init();

        // Anchors the window to the bottom at full width with a white background and the
        // AnimBottom slide style, which makes the dialog a bottom sheet.
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    private void init() {
        GridView gridView = (GridView) findViewById(R.id.gridView);

        View btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
        // The adapter gets the product flag so it can vary the grid items; a null entity is
        // treated as a non-product.
        if (shareEntity != null) {
            gridView.setAdapter(new ShareAdapter(mCtx, shareEntity.isProduct()));
        } else {
            gridView.setAdapter(new ShareAdapter(mCtx, false));
        }

        gridView.setOnItemClickListener(this);
        if (shareEntity != null) {
            // mShareRule is only non-null when the award layout was inflated, so the rule link is
            // wired only for product shares that have award data.
            if (shareEntity.isProduct() && mShareRule != null) {
                mShareRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before opening the rule page, this resets the entity's title and
                        // description and passes the entity as a serializable extra, so
                        // WebViewActivity can share the same content. The page URL carries the
                        // token and device id as query parameters.
                        shareEntity.setProduct(true);
                        shareEntity.setTitle("幸运来袭，紫金家给您送黄金好礼了");
                        shareEntity.setDesc("幸运来袭，紫金家给您送黄金好礼了，新手免费赠送2次抽奖机");
                        String url = NetManager.getServerRoot() + "/share/inviteRuleDetail.do?token=" + SharedPreferenceManager.getString(mCtx, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId();
                        Intent intent = new Intent(mCtx, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareentity", shareEntity);
                        bundle.putString("title", "邀请返佣");
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        mCtx.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no entity supplied, this builds a default invite share whose URL already carries
        // the current user's spread code.
        if (shareEntity == null) {
            shareEntity = new ShareEntity();
            shareEntity.setTitle("注册送188购金券!");
            shareEntity.setUrl("https://www.app.example/wap/invite.ht?spreadCode=" + User.getUser().spreadcode);
            shareEntity.setDesc("紫金矿业旗下共享黄金电商平台，带给您全新黄金投资理财体验！现在注册专享188元购金红包！");
        }
        Logger.e(shareEntity.getUrl());
        String SHARE_URL;
        // The spread code is added with '&' if the URL already has a query and with '?' otherwise.
        // For example, a URL ending in "/p?id=3" gains "&spreadCode=<code>", while one ending in
        // "/p" gains "?spreadCode=<code>". When no user is logged in, the URL is left unchanged.
        if (shareEntity.getUrl().contains("?")) {
            if (User.isLogged()) {
                SHARE_URL = shareEntity.getUrl() + "&spreadCode=" + User.getUser().spreadcode;
            } else {
                SHARE_URL = shareEntity.getUrl();
            }
        } else {
            if (User.isLogged()) {
                SHARE_URL = shareEntity.getUrl() + "?spreadCode=" + User.getUser().spreadcode;
            } else {
                SHARE_URL = shareEntity.getUrl();
            }
        }
        Logger.e(SHARE_URL);
        UMWeb web = new UMWeb(SHARE_URL);
        web.setTitle(shareEntity.getTitle());//标题
        web.setDescription(shareEntity.getDesc());
        // Thumbnail choice: product shares always use the bundled product image; other shares use
        // the entity's image URL when it is non-empty and fall back to the app logo otherwise.
        if (shareEntity.isProduct()) {
            web.setThumb(new UMImage(mCtx, R.mipmap.img_share_product));
        } else {
            if (shareEntity.getImg() != null && !"".equals(shareEntity.getImg())) {
                web.setThumb(new UMImage(mCtx, shareEntity.getImg()));  //缩略图
            } else {
                web.setThumb(new UMImage(mCtx, R.mipmap.app_logo));  //缩略图
            }
        }
        // shareMedia stays null for the copy item and for unknown positions, which keeps
        // ShareAction from starting in those cases.
        SHARE_MEDIA shareMedia = null;
        Logger.e(position + "***" + shareEntity.getUrl() + "***" + shareEntity.getImg());
        switch (position) {
            case POS_WECHAT:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case POS_CIRCLE:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case POS_QQ:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case POS_QQZONE:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case POS_COPY:
                // Copies the final URL, spread code included, rather than the entity's raw URL.
                ClipboardManager cmb = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(SHARE_URL);
                ToastWidget.getInstance().success("链接已复制");
                break;
            default:
                break;
        }

        if (shareMedia != null) {
            // mCtx is cast to Activity here, so the dialog must be created with an Activity
            // context whenever a platform item can be tapped.
            new ShareAction((Activity) mCtx)
                    .setPlatform(shareMedia)
                    .setCallback(mShareListener)
                    .withMedia(web)
                    .share();
        }
        // The dialog closes right after the share starts or the link is copied. Share results
        // arrive later through mShareListener.
        dismiss();
    }
}
