/*
 * Shows a share dialog for a red-envelope order: the constructor stores the description and order
 * id, inflates the layout, wires the buttons in init, then sizes the card and centres the window.
 * Both share buttons send the same web link, built from the server root and the order id, to
 * WeChat or WeChat Moments through the Umeng ShareAction, then close the dialog. Share errors and
 * cancellations reach mHandler, which shows a toast only for errors and dismisses the dialog if it
 * is still showing. The host context is cast to an Activity for each share.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allario.zijinqianbao.R;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.BaseHandler;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;

public class RedEnvelopesDialog extends Dialog implements View.OnClickListener {

    private Context mCtx;
    private String mDesc;
    private String mOrderId;
    //取消时触发
    private static final int MSG_CANCEL = 0;
    //错误时触发
    private static final int MSG_ERROR = 1;

    /**
     * Receives MSG_CANCEL or MSG_ERROR from mShareListener; both end in a dismiss, and only
     * MSG_ERROR adds the install-app toast.
     */
    private BaseHandler mHandler;

    public RedEnvelopesDialog(@NonNull Context context, String desc, String id) {
        this(context, R.style.netLoadingDialog, desc, id);
    }

    public RedEnvelopesDialog(@NonNull Context context, int themeResId, String desc, String id) {
        this(context, themeResId, null, desc, id);
    }

    public RedEnvelopesDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable DialogInterface.OnCancelListener cancelListener, String desc, String id) {
        super(context, themeResId);

        mHandler = new BaseHandler((Activity) mCtx) {
            @Override
            public void handMessage(Message msg) {
                if (msg.what == MSG_ERROR) {
                    Toast.makeText(mCtx, "无法启动该应用程序，请确保已安装该应用！", Toast.LENGTH_LONG).show();
                }

                // The share buttons already dismiss the dialog before the callback arrives, so
                // this check stops a second dismiss on a dialog that is no longer shown.
                if (isShowing()) {
                    dismiss();
                }
            }
        };

        mCtx = context;
        mDesc = desc;
        mOrderId = id;
        Logger.e(mDesc + "***" + mOrderId);
        setContentView(View.inflate(context, R.layout.layout_red_envelopes_dialog, null));
        // init puts mDesc into the text view and mOrderId into the share link, so both must be
        // assigned before this call.
        init();

        RelativeLayout mRootView = (RelativeLayout) findViewById(R.id.root_view);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Leaves a 30 dp gap on each side: if the screen is 1080 px wide and dpToPx(30) returns
        // 90, the card gets 1080 - 180 = 900 px.
        layoutParams.width = PhoneUtils.getScreenWidth(mCtx) - PhoneUtils.dpToPx(mCtx, 30) * 2;
        mRootView.setLayoutParams(layoutParams);

        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // The transparent window background lets only the inflated card show, and the window wraps
        // that card in the screen centre.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = (Gravity.CENTER);
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private void init() {
        //关闭按钮
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.tvDesc)).setText(mDesc);

        // The link carries the order id as the goldBeanRedEnvelopesId query parameter; a null id
        // is appended as the text "null".
        String SHARE_URL = NetManager.getServerRoot() + "/goldBean/redEnvelopes/getWeChatInfo.do?goldBeanRedEnvelopesId=" + mOrderId;
        // One UMWeb is built here and captured by both buttons, so title, description and
        // thumbnail are the same for WeChat and Moments.
        final UMWeb web = new UMWeb(SHARE_URL);
        web.setTitle("送你一个紫金金豆,快来领取吧");//标题
        web.setDescription(mDesc);//描述
        web.setThumb(new UMImage(mCtx, R.mipmap.img_share_product));  //缩略图

        findViewById(R.id.tvShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;

                new ShareAction((Activity) mCtx).setPlatform(shareMedia).setCallback(mShareListener).withMedia(web).share();
                // Dismisses right after starting the share, without waiting for the share
                // callback.
                dismiss();
            }
        });

        findViewById(R.id.tvShareWechatCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

                new ShareAction((Activity) mCtx).setPlatform(shareMedia).setCallback(mShareListener).withMedia(web).share();
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * listener already exists when init wires the share buttons.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastWidget.getInstance().success("分享成功啦");
            Logger.e("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancellations go through mHandler rather than touching the dialog
            // directly from the callback.
            mHandler.sendEmptyMessage(MSG_ERROR);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mHandler.sendEmptyMessage(MSG_CANCEL);
        }
    };
}
