/*
 * Shows a not-logged-in alert whose single positive button starts the login flow with the same
 * context that opened the dialog.
 */
package com.allario.zijinqianbao.utils;

import android.app.Dialog;
import android.content.Context;

import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.manager.SweetAlertDialog;

public class DialogUtils {

    //弹出登录框
    public static void showLoginDialog(final Context context) {
        new SweetAlertDialog.Builder(context)
                .setMessage("尚未登录，请先登录")
                .setPositiveButton("马上登录", new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // context is final so this click handler can still reach it after
                        // showLoginDialog has returned.
                        LoginFragment.startLogin(context);
                    }
                })
                .show();
    }

}
