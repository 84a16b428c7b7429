/*
 * Builds and shows a centered result dialog with an HTML message and an optional action button.
 * Builder collects the message, the cancelable flag and the button text and listener. Its show()
 * passes itself to the ShowResultDialog constructor, which inflates dialog_sale_success, sets up
 * the Dialog and displays it at once. The button appears only when its text is non-empty, and
 * tapping it dismisses the dialog and then calls the listener.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;

public class ShowResultDialog {

    private Context context;

    private String message;
    private CharSequence mButtonText;

    private OnDialogClickListener mCfmListener;
    private boolean mCancel;

    private Dialog mDialog;

    private TextView mContentMessage;
    private TextView mBtnAct;


    /**
     * Constructing the object displays the dialog at once; there is no separate show step after
     * construction.
     */
    public ShowResultDialog(Builder builder) {
        this.context = builder.mContext;
        this.message = builder.mMessage;
        this.mButtonText = builder.mButtonText;
        this.mCfmListener = builder.mCfmListener;
        this.mCancel = builder.mCancel;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sale_success, null);
        mContentMessage = (TextView) rootView.findViewById(R.id.tvLabel);
        mBtnAct = (TextView) rootView.findViewById(R.id.btnAct);

        mDialog = new Dialog(context, R.style.netLoadingDialog);
        mDialog.setContentView(rootView);
        // mCancel controls both the back key and taps outside the dialog, and it stays false
        // unless Builder.setCancel(true) is called.
        mDialog.setCancelable(mCancel);
        mDialog.setCanceledOnTouchOutside(mCancel);
        // 设置宽度
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 60dp. For example, a 1080px-wide screen at density 3
        // gives 1080 - 180 = 900px.
        lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 60f);
        window.setGravity(Gravity.CENTER_VERTICAL);

        updateDialogUI();
        mDialog.show();
    }


    /**
     * 更新按钮
     */
    private void updateDialogUI() {
        // The message is rendered as HTML.
        if (hasText(message)) {
            mContentMessage.setText(Html.fromHtml(message));
        }
        // When there is no button text, the button keeps the visibility set in the layout and gets
        // no click listener.
        if (hasText(mButtonText)) {
            mBtnAct.setVisibility(View.VISIBLE);
            mBtnAct.setText(mButtonText);
            mBtnAct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener receives a
                    // dialog that is already closed.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    mCfmListener.onClick(mDialog);
                }
            });
        }
    }

    /**
     * True for any non-null, non-empty text, whitespace-only strings included.
     */
    public boolean hasText(CharSequence msg) {
        return !TextUtils.isEmpty(msg);
    }

    public static class Builder {
        private Context mContext;

        private String mMessage;

        private CharSequence mButtonText;
        private OnDialogClickListener mCfmListener;
        private boolean mCancel;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }


        /**
         * 是否可用取消
         */
        public Builder setCancel(boolean cancel) {
            mCancel = cancel;
            return this;
        }


        /**
         * Text and listener are set together, and the button is shown only if the text is
         * non-empty.
         */
        public Builder setCfmButton(CharSequence text, OnDialogClickListener listener) {
            this.mButtonText = text;
            this.mCfmListener = listener;
            return this;
        }

        /**
         * @return the created Dialog
         */
        public ShowResultDialog show() {
            // Builds and displays the dialog in one step, because the ShowResultDialog constructor
            // calls show.
            return new ShowResultDialog(this);
        }
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog);
    }
}
