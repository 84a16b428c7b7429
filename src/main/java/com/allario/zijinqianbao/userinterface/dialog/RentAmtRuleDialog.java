/*
 * Shows a fixed rule-explanation layout, centred vertically and narrower than the screen, that
 * closes only through its confirm button.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;

/**
 * 租赁金额规则说明弹窗
 */
public class RentAmtRuleDialog extends Dialog {

    public RentAmtRuleDialog(@NonNull Context context) {
        this(context, R.style.netLoadingDialog);
    }

    public RentAmtRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_express_tips);
        // With both cancel paths off, back presses and outside touches leave the dialog open, so
        // tvYes is the only way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 60 dp in total: 1080 px minus a dpToPx(60) of 180 px
        // gives 900 px.
        lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 60);
        window.setGravity(Gravity.CENTER_VERTICAL);

        findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
