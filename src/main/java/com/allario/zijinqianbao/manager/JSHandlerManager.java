/*
 * Exposes native navigation to page script as a WebView JavaScript bridge, through its
 * @JavascriptInterface methods. Most methods first check User.isLogged and show a login prompt
 * instead of opening the screen when nobody is logged in. Android calls bridge methods on a
 * background thread, so dialogs and toasts are posted with runOnUiThread. Several methods cast the
 * context to Activity, so the handler must be built with an Activity. login() keeps its dialog in
 * mDialog, which its button listeners read when clicked.
 */
package com.allario.zijinqianbao.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.CouponsFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.InviteRewardFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.ShareWebFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.InvestDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.utils.IntentUtils;

public class JSHandlerManager {
    /**
     * Must be an Activity. invite, addQQGroup, login and showLoginDialog cast it, and any other
     * Context fails with ClassCastException.
     */
    private Context mCtx;
    /**
     * Set by login(). The close, login and register listeners dismiss whatever dialog this field
     * refers to at click time.
     */
    private Dialog mDialog;
    public JSHandlerManager(Context ctx) {
        mCtx = ctx;
    }

    @JavascriptInterface
    public void invest() {
        Logger.e("invest");
        // When nobody is logged in, this prompts and returns, and MainActivity is not opened.
        if (!User.isLogged()) {
            showLoginDialog();
            return;
        }
        Bundle bundle = new Bundle();
        // MainActivity reads target; invest sends PAGE_RESERVE and index sends PAGE_INDEX. jumpSingleTask reuses the
        // existing MainActivity.
        bundle.putInt("target", MainActivity.PAGE_RESERVE);
        IntentUtils.jumpSingleTask(mCtx, MainActivity.class, bundle);
    }

    @JavascriptInterface
    public void register() {
        // Needs no login, since it opens registration directly.
        CommonActivity.start(mCtx, RegisterFragment.class);
    }

    @JavascriptInterface
    public void invite() {
        if (!User.isLogged()) {
            showLoginDialog();
        } else {
            ((Activity) mCtx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The share dialog must be built on the main thread, not the bridge thread.
                    new ShareDialog(mCtx).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void addQQGroup() {
        // The group key comes from the qq_group_key string resource. Only a false result from
        // joinQQGroup shows the warning toast.
        if(!IntentUtils.joinQQGroup(mCtx, mCtx.getResources().getString(R.string.qq_group_key))) {
            ((Activity) mCtx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastWidget.getInstance().warning("QQ未安装或版本不支持");
                }
            });
        }
    }

    @JavascriptInterface
    public void coupons() {
        if(!User.isLogged()) {
            showLoginDialog();
            return;
        }
        CommonActivity.start(mCtx, CouponsFragment.class);
    }

    @JavascriptInterface
    public void index() {
        // Unlike invest, returning to the home page needs no login.
        Bundle bundle = new Bundle();
        bundle.putInt("target", MainActivity.PAGE_INDEX);
        IntentUtils.jumpSingleTask(mCtx, MainActivity.class, bundle);
    }

    @JavascriptInterface
    public void inviteReward() {
        // Opens a page bundled in the app's assets, not a server URL, and needs no login.
        ShareWebFragment.start(mCtx, "邀请奖励", "file:///android_asset/invite/index.html", false); // 邀请奖励
    }

    @JavascriptInterface
    public void inviteCount() {
        if(!User.isLogged()) {
            showLoginDialog();
        } else {
            // Only logged-in users reach the invite reward list.
            CommonActivity.start(mCtx, InviteRewardFragment.class);
        }
    }

    @JavascriptInterface
    public void steadyDetail() {
        if(!User.isLogged()) {
            showLoginDialog();
        } else {
            // Both detail methods open the same fragment without a title. target TAB_STEADY or
            // TAB_FLOAT selects the content.
            Bundle bundle = InvestDetailFragment.configNoTitle();
            bundle.putInt("target", InvestDetailFragment.TAB_STEADY);
            CommonActivity.start(mCtx, InvestDetailFragment.class, bundle);
        }
    }

    @JavascriptInterface
    public void regularDetail() {
        if(!User.isLogged()) {
            showLoginDialog();
        } else {
            Bundle bundle = InvestDetailFragment.configNoTitle();
            bundle.putInt("target", InvestDetailFragment.TAB_FLOAT);
            CommonActivity.start(mCtx, InvestDetailFragment.class, bundle);
        }
    }

    @JavascriptInterface
    public void login() {
        // Bridge calls arrive on the WebView's own thread, so the dialog is built on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ((Activity) mCtx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            });
            return;
        }
        Logger.e("login");
        mDialog = new Dialog(mCtx, R.style.netLoadingDialog);
        mDialog.setContentView(R.layout.dialog_index);
        // The dialog cannot be cancelled, so the back key and outside touches do nothing. Only the
        // close, login and register buttons dismiss it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is started before the dialog is dismissed. Both actions use the
                // same Activity context.
                LoginFragment.startLogin(mCtx);
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.start(mCtx, RegisterFragment.class);
                mDialog.dismiss();
            }
        });
        // The dialog window is centred vertically on screen.
        mDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        mDialog.show();
    }

    /** Bridge calls arrive on the WebView's own thread, so the dialog is built on the UI thread. */
    private void showLoginDialog() {
        ((Activity) mCtx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showLoginDialog(mCtx);
            }
        });
    }

    @JavascriptInterface
    public void share(String shareurl, String shareImg, String shareTitle, String shareDesc) {
        Logger.e(shareurl + "***" + shareImg + "***" + shareTitle + "****" + shareDesc);
    }
}
