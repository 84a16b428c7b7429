/*
 * Centered dialog that offers to call the platform's support number, with two buttons. Call hands
 * the number from the platform_phone string resource to IntentUtils.jumpCallPhone and then
 * dismisses. Cancel only dismisses.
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
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;

public class MallSupportDialog extends Dialog
{
    public MallSupportDialog(@NonNull Context context)
    {
        this(context, R.style.netLoadingDialog);
    }

    public MallSupportDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
        setContentView(R.layout.dialog_support_call);
        // Back presses and outside taps are disabled, so the two buttons are the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Leaves 60dp of total side margin; for example, a 1080 px screen at density 3 gives 1080
        // - 180 = 900 px.
        lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 60);
        window.setGravity(Gravity.CENTER_VERTICAL);

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isShowing())
                    dismiss();
            }
        });
        findViewById(R.id.tvCall).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                IntentUtils.jumpCallPhone(getContext(), getContext().getResources().getString(R.string.platform_phone));

                dismiss();
            }
        });
    }
}
