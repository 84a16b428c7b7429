/*
 * Bottom share sheet that lists share targets in a grid. On a tap it sends a web link card with a
 * title, a description and the app logo thumbnail to the matching platform through Umeng's
 * ShareAction. The link comes from the ShareEntity passed in; when none was given, a default
 * invite entry is built on the first tap from the current user's spread code. The sheet dismisses
 * right after starting the share. The share listener logs each outcome and posts a message to a
 * handler, which shows an install hint on error and dismisses the sheet if it is still showing.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.MallShareAdapter;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.User;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.callerix.library.base.BaseHandler;

public class MallShareDialog extends Dialog implements AdapterView.OnItemClickListener
{
    /**
     * Grid positions that onItemClick maps to platforms; the order of items in the share adapter
     * must match these values.
     */
    private static final int POS_WECHAT = 0;
    private static final int POS_CIRCLE = 1;
    private static final int POS_QQ = 2;
    private static final int POS_QQZONE = 3;

    /**
     * Message codes the share listener sends to mHandler: cancel only closes the sheet, while
     * error also shows a toast.
     */
    private static final int MSG_CANCEL = 0;
    private static final int MSG_ERROR = 1;

    private Context mCtx;
    private ShareEntity shareEntity;

    public MallShareDialog(@NonNull Context context)
    {
        this(context, R.style.netLoadingDialog, null);
    }

    public MallShareDialog(@NonNull Context context, ShareEntity entity)
    {
        this(context, R.style.netLoadingDialog, entity);
    }

    /**
     * entity may be null; the default entry is then created lazily in onItemClick and kept for
     * later taps.
     */
    public MallShareDialog(@NonNull Context context, @StyleRes int themeResId, ShareEntity entity)
    {
        super(context, themeResId);
        mCtx = context;
        shareEntity = entity;
        setContentView(View.inflate(context, R.layout.layout_share_mall, null));
        init();

        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // An opaque white background, bottom gravity and MATCH_PARENT width make the window a
        // full-width sheet; setAttributes applies the edited params.
        window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    private void init()
    {
        GridView gridView = (GridView) findViewById(R.id.gridView);
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        gridView.setAdapter(new MallShareAdapter(mCtx));
        gridView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Builds the default invite entry once, appending User.getUser().spreadcode to the query
        // string, so a current user must exist at tap time.
        if (shareEntity == null)
        {
            shareEntity = new ShareEntity();
            shareEntity.setTitle("幸运来袭，紫金家给您送黄金好礼了");
            shareEntity.setDesc("幸运来袭，紫金家给您送黄金好礼了，新手免费赠送2次抽奖机会，快来看看吧.");
            shareEntity.setUrl("https://app.sharehost.example/app/share/newActivityGift.do?" + User.getUser().spreadcode);
        }
        String SHARE_URL = shareEntity.getUrl();
        UMWeb web = new UMWeb(SHARE_URL);
        web.setTitle(shareEntity.getTitle());//标题
        web.setDescription(shareEntity.getDesc());
        web.setThumb(new UMImage(mCtx, R.mipmap.app_logo));
        //友盟分享选择
        SHARE_MEDIA shareMedia = null;
        // Positions outside 0 to 3 leave shareMedia null, so no share starts, though the sheet
        // still dismisses.
        switch (position)
        {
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
        }
        if (shareMedia != null)
        {
            // The context is cast to Activity here, so the dialog must be created with an Activity
            // context; share outcomes arrive in mShareListener.
            new ShareAction((Activity) mCtx).setPlatform(shareMedia).setCallback(mShareListener).withMedia(web).share();
        }
        // Dismissed right after the share launches, before any result comes back.
        dismiss();
    }

    private static final String TAG = "ShareDialog";
    private BaseHandler mHandler = new BaseHandler((Activity) mCtx)
    {
        @Override
        public void handMessage(Message msg)
        {
            if (msg.what == MSG_ERROR)
            {
                Toast.makeText(mCtx, "无法启动该应用程序，请确保已安装该应用！", Toast.LENGTH_LONG).show();
            }

            // The sheet is normally already gone after onItemClick, so the isShowing check skips a
            // dismiss on a hidden dialog.
            if (isShowing())
                MallShareDialog.this.dismiss();
        }
    };
    /**
     * Logs every share callback. Only onError and onCancel post messages; onResult just logs, so a
     * successful share shows nothing here.
     */
    private UMShareListener mShareListener = new UMShareListener()
    {
        @Override
        public void onStart(SHARE_MEDIA share_media)
        {
            Log.d(TAG, "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media)
        {
            Log.d(TAG, "onResult: " + share_media + "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable)
        {
            Log.d(TAG, "onError: " + share_media + "分享失败啦");
            if (throwable != null)
            {
                Log.d(TAG, "onError: " + throwable.getMessage());
            }

            mHandler.sendEmptyMessage(MSG_ERROR);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media)
        {
            Log.d(TAG, "onCancel: " + share_media + "分享取消啦");
            mHandler.sendEmptyMessage(MSG_CANCEL);
        }
    };
}
