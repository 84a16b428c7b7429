/*
 * Lets the user type a gold-bean count and shows its yuan cost live. On confirm it hands that cost
 * to a MallPasswordDialog and posts the count together with the encoded password. The cost is the
 * count times the entity's per-bean price; the text watcher keeps it in mValue, and confirm
 * computes it again. This dialog dismisses itself before the password dialog opens. The password
 * dialog is kept in mDialog so that a successful response can close it.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.PeaChargeEntity;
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

public class GoldBeanRechargeDialog extends Dialog implements View.OnClickListener {

    private Context mCtx;
    private PeaChargeEntity mEntity;
    /**
     * Last computed cost in yuan; it is reset to 0 whenever the field becomes empty.
     */
    private double mValue;
    /**
     * Read by the watcher, by the confirm handler and again inside the password callback, so the
     * count sent is whatever the field holds when the password is entered.
     */
    private EditText mEdtNumber;

    /**
     * 判断是金豆充值
     *
     * @param context
     * @param entity
     */
    public GoldBeanRechargeDialog(@NonNull Context context, PeaChargeEntity entity) {
        // Shortcut constructors chain down to the full one with the netLoadingDialog style.
        this(context, R.style.netLoadingDialog, entity);
    }

    public GoldBeanRechargeDialog(@NonNull Context context, int themeResId, PeaChargeEntity entity) {
        this(context, themeResId, null, entity);
    }

    public GoldBeanRechargeDialog(@NonNull Context context, @StyleRes int themeResId,
                                  @Nullable DialogInterface.OnCancelListener cancelListener, PeaChargeEntity entity) {
        super(context, themeResId);
        mCtx = context;
        mEntity = entity;
        setContentView(View.inflate(context, R.layout.layout_gold_bean_recharge_dialog, null));
        // init runs after setContentView because it looks up the fields, buttons and tip text in
        // this layout and attaches the text watcher.
        init();
        LinearLayout mRootView = (LinearLayout) findViewById(R.id.root_view);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Same sizing as the prompt dialog: screen width minus 20dp on each side.
        layoutParams.width = PhoneUtils.getScreenWidth(mCtx) - PhoneUtils.dpToPx(mCtx, 20) * 2;
        mRootView.setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        //用于将背景设置为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private void init() {

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);

        final TextView tvAmt = (TextView) findViewById(R.id.tvAmt);
        TextView tvPeaRechargeTips = (TextView) findViewById(R.id.tvPeaRechargeTips);

        // The per-bean price tip is only filled in when the entity has a non-empty price.
        if (mEntity.getValue() != null && !TextUtils.isEmpty(mEntity.getValue())) {
            tvPeaRechargeTips.setText(mEntity.getValue() + "元可购买1颗金豆");
        }

        mEdtNumber = (EditText) findViewById(R.id.edtNumber);
        mEdtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text resets the cost to 0. Text with no known price leaves mValue at its
                // previous value. Otherwise, for example, "12" beans at price "0.5" gives 6.0.
                if (editable.toString() != null && !TextUtils.isEmpty(editable.toString())) {
                    Logger.e(editable.toString());
                    if (mEntity.getValue() != null && !TextUtils.isEmpty(mEntity.getValue())) {
                        mValue = Double.valueOf(editable.toString()) * Double.valueOf(mEntity.getValue());
                    }
                } else {
                    mValue = 0;
                }
                // Runs on every edit, so the label always shows the latest mValue formatted by
                // StringUtil with the yuan suffix.
                tvAmt.setText(StringUtil.getDecimalFormatAmt(mValue) + "元");
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                if (mEdtNumber.getText().toString() != null && !TextUtils.isEmpty(mEdtNumber.getText().toString())) {
                    // The total is worked out again from the current text instead of reusing
                    // mValue. Without a per-bean price the user is warned and nothing is sent.
                    if (TextUtils.isEmpty(mEntity.getValue())) {
                        ToastWidget.getInstance().warning("金豆价格获取失败");
                        break;
                    }
                    // For example, "3" beans at "1.5" gives 4.5. String.valueOf then passes "4.5"
                    // to the password dialog without the StringUtil formatting used in the label.
                    mValue = Double.valueOf(mEdtNumber.getText().toString()) * Double.valueOf(mEntity.getValue());
                    // Dismissing first leaves only the password dialog on screen; mEdtNumber is
                    // still referenced, and the callback reads the count from it.
                    dismiss();
                    mDialog = new MallPasswordDialog(mCtx, String.valueOf(mValue), new MallPasswordDialog.Callback() {
                        @Override
                        public void call(String input) {
                            if (TextUtils.isEmpty(input)) {
                                ToastWidget.getInstance().warning("请输入交易密码");
                            } else {
                                ChargeGoldBean(CyptoUtils.encode(input), mEdtNumber.getText().toString());
                            }
                        }
                    });
                    mDialog.show();
                } else {
                    ToastWidget.getInstance().warning("请输入金豆数量");
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Assigned only when confirm succeeds; the success branch of the network callback dismisses
     * it.
     */
    private MallPasswordDialog mDialog;

    /**
     * The raw field text is sent as rechargeAmount, so the server receives the bean count rather
     * than the yuan cost.
     */
    private void ChargeGoldBean(String pwd, String value) {
        Logger.e(value);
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
                // Every request error shows the same timeout message, and the password dialog
                // stays open.
                ToastWidget.getInstance().warning("充值金豆超时");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                if ("000000".equals(response.optString("code"))) {
                    ToastWidget.getInstance().success(response.optString("description"));
                    // Only the success path closes the password dialog; on a failure code it stays
                    // open with the server's description shown.
                    mDialog.dismiss();
                } else {
                    ToastWidget.getInstance().warning(response.optString("description"));
                }
            }
        });
    }


}
