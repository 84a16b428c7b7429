/*
 * Shows how many gold beans are missing and offers three ways forward. The user can pay for
 * exactly that shortfall, open GoldBeanRechargeDialog to choose a custom count, or open
 * EarnPeaFragment to earn beans. The constructor stores the shortfall count and the entity with
 * its per-bean price. init uses them to fill the texts and to compute mAmt, the yuan total handed
 * to the password dialog. Paying posts the encoded trade password and the count to the recharge
 * endpoint, and the server's answer is only reported as a toast.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.PeaChargeEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.EarnPeaFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class GoldBeanPromptDialog extends Dialog implements View.OnClickListener {
    private Context mCtx;
    private PeaChargeEntity mEntity;
    private int mNumber;
    /**
     * Formatted yuan total for the shortfall; it stays null when the entity carries no price, and
     * that null is what the password dialog then receives.
     */
    private String mAmt;

    public GoldBeanPromptDialog(@NonNull Context context, PeaChargeEntity entity, int number) {
        // Both shorter constructors chain to the full one, passing the netLoadingDialog style and
        // a null cancel listener.
        this(context, R.style.netLoadingDialog, entity, number);
    }

    public GoldBeanPromptDialog(@NonNull Context context, int themeResId, PeaChargeEntity entity, int number) {
        this(context, themeResId, null, entity, number);
    }

    public GoldBeanPromptDialog(@NonNull Context context, @StyleRes int themeResId,
                                @Nullable DialogInterface.OnCancelListener cancelListener, PeaChargeEntity entity, int number) {
        super(context, themeResId);
        mCtx = context;
        mEntity = entity;
        mNumber = number;
        // init must come after setContentView because every view it wires is looked up in this
        // layout.
        setContentView(View.inflate(context, R.layout.layout_gold_bean_prompt_dialog, null));
        init();
        LinearLayout mRootView = (LinearLayout) findViewById(R.id.root_view);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Width is the screen width minus a 20dp margin on each side; on a 1080px screen where
        // dpToPx(20) returns 60, that gives 1080 - 60 * 2 = 960px.
        layoutParams.width = PhoneUtils.getScreenWidth(mCtx) - PhoneUtils.dpToPx(mCtx, 20) * 2;
        mRootView.setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        //用于将背景设置为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is centered and wraps its content, so the root view's width set above decides
        // how wide the dialog appears.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private void init() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("尚缺" + mNumber + "金豆");
        ((TextView) findViewById(R.id.tvPeaNumber)).setText(mNumber + "金豆");
        // The price check guards Double.valueOf against an empty string. For example, a price
        // "0.5" and 30 missing beans gives 30 * 0.5 = 15.0, which StringUtil formats for display.
        if (mEntity.getValue() != null && !TextUtils.isEmpty(mEntity.getValue())) {
            mAmt = StringUtil.getDecimalFormatAmt(mNumber * Double.valueOf(mEntity.getValue()));
            ((TextView) findViewById(R.id.tvPeaValue)).setText("支付" + mAmt + "元");
            ((TextView) findViewById(R.id.tvPerGoldValue)).setText(mEntity.getValue() + "元/颗");
        }
        // All three action rows and the close icon route into the single onClick below.
        findViewById(R.id.layoutCharge).setOnClickListener(this);
        findViewById(R.id.layoutDefineCharge).setOnClickListener(this);
        findViewById(R.id.layoutDoTask).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.layoutCharge:
                // The password dialog is given the yuan total shown as 支付…元, and the missing
                // bean count is sent as rechargeAmount once a password is entered.
                new MallPasswordDialog(mCtx, mAmt, new MallPasswordDialog.Callback() {
                    @Override
                    public void call(String input) {
                        // An empty password only shows a warning and sends nothing.
                        if (TextUtils.isEmpty(input)) {
                            ToastWidget.getInstance().warning("请输入交易密码");
                        } else {
                            // The password goes through CyptoUtils.encode before it is placed in
                            // the request.
                            ChargeGoldBean(CyptoUtils.encode(input), String.valueOf(mNumber));
                        }
                    }
                }).show();
                break;
            case R.id.layoutDefineCharge:
                // The custom recharge dialog receives the same entity, so it prices beans the same
                // way; this prompt stays open behind it.
                new GoldBeanRechargeDialog(mCtx, mEntity).show();
                break;
            case R.id.layoutDoTask:
                // Navigation to the earning page happens without dismissing this dialog.
                BaseTransStatusFragment.jumpMallBaseFragment(mCtx, EarnPeaFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * Posts to the server root plus the recharge path with the stored token and a device id as
     * headers. The callbacks only log and show toasts, so nothing in this dialog changes after a
     * reply.
     */
    private void ChargeGoldBean(String pwd, String value) {
        OkHttpUtils.post()
                .url(NetManager.getServerRoot() + "/user/goldbeanRecharge.do")
                .addHeader("token", SharedPreferenceManager.getString(mCtx, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("tradePwd", pwd)
                .addParams("rechargeAmount", value)
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                // Every request error, whatever its cause, shows the same timeout message.
                ToastWidget.getInstance().warning("充值金豆超时");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                // Only a code of "000000" counts as success; in both branches the server's
                // description text is what the user sees.
                if ("000000".equals(response.optString("code"))) {
                    ToastWidget.getInstance().success(response.optString("description"));
                } else {
                    ToastWidget.getInstance().warning(response.optString("description"));
                }
            }
        });
    }
}
