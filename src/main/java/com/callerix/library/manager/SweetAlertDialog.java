/*
 * Dialog built in code: Builder collects title, message, buttons and text styling, and show stacks
 * them in a white vertical LinearLayout, sets cancelability and displays it. Each button is a
 * TextView that dismisses the dialog and then calls its listener with BUTTON_NEGATIVE or
 * BUTTON_POSITIVE. No button appears unless its text is set or setWithCancel(true) asks for the
 * default cancel one.
 */
package com.callerix.library.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框: 标题(可无)、内容、取消/确定按钮; 点按钮先关闭对话框再回调
 */
public class SweetAlertDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, int which);
    }

    public SweetAlertDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, so this is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        /**
         * Closable by back key and outside touch unless setCancel(false).
         */
        private boolean mCancelable = true;
        private boolean mWithCancel;
        private String mNegativeText;
        private String mPositiveText;
        private OnDialogClickListener mNegativeListener;
        private OnDialogClickListener mPositiveListener;
        /**
         * 0 means unset: the message then uses 15 sp and dark grey.
         */
        private int mContentSizeRes;
        private int mContentColorRes;

        public Builder(Context context) {
            mContext = context;
        }

        /** 0 表示无标题 */
        public Builder setTitle(int titleRes) {
            // 0 clears the title, so show leaves the title row out.
            mTitle = titleRes == 0 ? null : mContext.getString(titleRes);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /** 能否用返回键/点外部关闭 */
        public Builder setCancel(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** 没有设置取消按钮时, 是否显示一个只关闭对话框的"取消"按钮 */
        public Builder setWithCancel(boolean withCancel) {
            mWithCancel = withCancel;
            return this;
        }

        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setContentTextSize(int dimenRes) {
            mContentSizeRes = dimenRes;
            return this;
        }

        public Builder setContentColor(int colorRes) {
            mContentColorRes = colorRes;
            return this;
        }

        public SweetAlertDialog show() {
            final SweetAlertDialog dialog = new SweetAlertDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            // 20 dp in pixels, 60 px at density 3; the bottom gets half, 30 px, and the message
            // and buttons use half as vertical padding.
            int pad = (int) (20 * density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);
            // At least 270 dp wide, 810 px at density 3.
            root.setMinimumWidth((int) (270 * density));
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                root.addView(title);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setGravity(Gravity.CENTER);
                message.setPadding(0, pad / 2, 0, pad / 2);
                message.setTextColor(mContentColorRes == 0 ? Color.DKGRAY : mContext.getResources().getColor(mContentColorRes));
                if (mContentSizeRes == 0) {
                    message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    // getDimension already gives device pixels, so the size is set in px rather
                    // than sp.
                    message.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(mContentSizeRes));
                }
                root.addView(message);
            }
            LinearLayout buttons = new LinearLayout(mContext);
            // END gravity keeps the buttons at the right, negative before positive.
            buttons.setGravity(Gravity.END);
            if (mNegativeText != null || mWithCancel) {
                // Without negative text but with setWithCancel, the default label shows and, with
                // no listener, the button only closes the dialog.
                buttons.addView(button(dialog, mNegativeText == null ? "取消" : mNegativeText, mNegativeListener,
                        DialogInterface.BUTTON_NEGATIVE, pad));
            }
            if (mPositiveText != null) {
                buttons.addView(button(dialog, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE, pad));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(mCancelable);
            // The same flag governs back key and outside touch.
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.show();
            return dialog;
        }

        private TextView button(final Dialog dialog, String text, final OnDialogClickListener listener, final int which, int pad) {
            TextView button = new TextView(mContext);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Positive is drawn in gold, negative in grey.
            button.setTextColor(which == DialogInterface.BUTTON_POSITIVE ? 0xFFB8860B : Color.GRAY);
            button.setPadding(pad, pad / 2, pad / 2, pad / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is already dismissed when the listener runs.
                    if (listener != null) listener.onClick(dialog, which);
                }
            });
            return button;
        }
    }
}
