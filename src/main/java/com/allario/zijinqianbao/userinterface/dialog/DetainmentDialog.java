/*
 * A promotional dialog with an ad banner and withdraw, buy-gold and close actions. The constructor
 * inflates the layout, wires the clicks, sets the content width to the screen width minus 40dp on
 * each side, gives the background a 3:4 shape and shows it in a transparent, centred, wrap-content
 * window. A single onClick routes every button; each action dismisses the dialog, and an ad tap
 * also opens the ad link with share data built from the ADEntity.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ADEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.WithdrawalFragment;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;

public class DetainmentDialog extends Dialog implements View.OnClickListener {

    private ImageView ivCloseDialog;
    private TextView tvWithdrawal;
    private TextView tvBuyGlod;
    private Context mCtx;
    private ADEntity mData;

    /**
     * Both shorter constructors end in the four-argument one with the netLoadingDialog style.
     */
    public DetainmentDialog(@NonNull Context context, ADEntity data) {
        this(context, R.style.netLoadingDialog, data);
    }

    public DetainmentDialog(@NonNull Context context, int themeResId, ADEntity data) {
        this(context, R.style.netLoadingDialog, null, data);
    }

    public DetainmentDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable DialogInterface.OnCancelListener cancelListener, ADEntity data) {
        super(context, themeResId);
        mCtx = context;
        mData = data;
        if (mData != null) {
            Logger.e(mData.getBannerUrl());
        }
        View view = View.inflate(context, R.layout.layout_detainment_dialog, null);
        setContentView(view);

        // Listeners and the banner load need the inflated views, so init runs after
        // setContentView.
        init();

        LinearLayout mRootView = (LinearLayout) findViewById(R.id.root_view);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // For example, a 1080px-wide screen at density 3 gives 40dp = 120px, so the width is 1080
        // - 240 = 840px.
        layoutParams.width = PhoneUtils.getScreenWidth(mCtx) - PhoneUtils.dpToPx(mCtx, 40) * 2;
        mRootView.setLayoutParams(layoutParams);

        RelativeLayout mRootBg = (RelativeLayout) findViewById(R.id.root_bg);
        ViewGroup.LayoutParams params = mRootBg.getLayoutParams();
        params.width = layoutParams.width;
        // The height is four thirds of the width: 840 * 4 / 3 = 1120px.
        params.height = layoutParams.width * 4 / 3;
        Logger.e(params.width + "***" + params.height);
        mRootBg.setLayoutParams(params);


        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);// 添加动画
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // Wrap-content lets the window take the size of the root sized above instead of the
        // theme's default.
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private void init() {
        findViewById(R.id.tv_withdrawal).setOnClickListener(this);
        findViewById(R.id.tv_buy_gold).setOnClickListener(this);
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        findViewById(R.id.iv_ad).setOnClickListener(this);
        // The banner is loaded only when there is data and a URL; otherwise the image view keeps
        // what the layout gives it.
        if (mData != null && mData.getBannerUrl() != null) {
            ImageManager.getInstance().displayImage(mData.getBannerUrl(),
                    (ImageView) findViewById(R.id.iv_ad), ImageManager.getNewsHeadOptions());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdrawal:
                dismiss();
                CommonActivity.start(mCtx, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
                break;
            case R.id.tv_buy_gold:
                dismiss();
                Bundle bundle = new Bundle();
                // MainActivity is reached with a single-task jump, and the PAGE_RESERVE value
                // travels in the "target" extra.
                bundle.putInt("target", MainActivity.PAGE_RESERVE);
                IntentUtils.jumpSingleTask(mCtx, MainActivity.class, bundle);
                break;
            case R.id.iv_close_dialog:
                dismiss();
                break;
            case R.id.iv_ad:
                // With no ad data a banner tap does nothing, and the dialog stays open.
                if (mData != null) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setUrl(mData.getWxShareUrl());
                    // Marked as not a product, and filled from the ad's wx* share fields before
                    // the link opens.
                    shareEntity.setProduct(false);
                    shareEntity.setDesc(mData.getWxShareDesc());
                    shareEntity.setImg(mData.getWxShareImgUrl());
                    shareEntity.setTitle(mData.getWxShareTitle());
                    JumpUtils.jumpUrl(mData.getLinkUrl(), mData.getName(), mCtx, shareEntity);
                    dismiss();
                }
                break;
        }
    }
}
