/*
 * Bottom-anchored, full-width sheet that shows an amount and collects a trade password. It hands
 * the typed text to the caller's Callback, which is left to check it and close the dialog. The
 * password reaches the callback when Enter is released in the input field or when confirm is
 * tapped. The close icon only dismisses. The forgot-password link opens the trade-password reset
 * screen and then dismisses.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.fragment.account.TradeResetFragment;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.utils.PhoneUtils;

/**
 * 交易密码的dialog，输入密码后通过回调交给调用方处理
 */
public class MallPasswordDialog extends Dialog
{
    private TextView mTvAmt;
    private Button btConfirm;
    private EditText mEdtInput;

    /**
     * amt is shown as given in tvAmt. callback may be null, in which case neither Enter nor
     * confirm sends anything.
     */
    public MallPasswordDialog(@NonNull Context context, String amt, final Callback callback)
    {
        this(context, R.style.netLoadingDialog, amt, callback);
    }

    public MallPasswordDialog(@NonNull Context context, int themeResId, String amt, final Callback callback)
    {
        super(context, themeResId);
        setContentView(R.layout.layout_mall_password);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);

        mTvAmt = (TextView) findViewById(R.id.tvAmt);
        mTvAmt.setText(amt);
        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        findViewById(R.id.tvForgetPwd).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonActivity.start(getContext(), TradeResetFragment.class);//忘记密码 进入重置交易密码页面
                dismiss();
            }
        });
        mEdtInput = (EditText) findViewById(R.id.edtPwd);
        mEdtInput.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                boolean rs = false;
                // Both the down and up events of Enter are consumed, so the field never gets a
                // newline. The password is sent only on key release, so one press calls back once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && callback != null)
                {
                    if (event.getAction() == KeyEvent.ACTION_UP)
                    {
                        callback.call(mEdtInput.getText().toString());
                    }
                    rs = true;
                }
                return rs;
            }
        });
        btConfirm = (Button) findViewById(R.id.bt_confirm);   //确定 将输入的交易密码回调出去
        btConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (callback != null)
                {
                    // Entries longer than 20 characters get a warning toast and are not passed to
                    // the callback.
                    if (mEdtInput.getText().toString() == null || mEdtInput.getText().toString().length() > 20)
                    {
                        ToastWidget.getInstance().warning("请输入正确格式的密码");
                        return;
                    } else
                    {
                        callback.call(mEdtInput.getText().toString());
                    }

                }
            }
        });
    }


    /**
     * Receives the raw text of the password field. The dialog neither clears the field nor closes
     * itself after calling it.
     */
    public interface Callback
    {
        void call(String pwd);
    }
}
