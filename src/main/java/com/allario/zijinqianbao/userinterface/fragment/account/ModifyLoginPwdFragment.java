/*
 * Changes the login password from the settings screen. click() checks the old password's format,
 * then the new password's format, then that the confirm row equals the new password. It then posts
 * MD5 hashes of the old and new passwords. On success the local user is logged out, and a dialog
 * offers either the home page or the account page followed by the login screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.EncryptUtil;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 个人中心 - 设置 - 修改登录密码
 */

public class ModifyLoginPwdFragment extends HP_Fragment {
    @Bind(R.id.rowOrigin)
    LabelEditRow rowOrigin;
    @Bind(R.id.rowNew)
    LabelEditRow rowNew;
    @Bind(R.id.rowCfm)
    LabelEditRow rowCfm;

    @Override protected int getContentRes() {
        return R.layout.fragment_login_modify;
    }

    @Override protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "修改登录密码");
    }

    @OnClick(R.id.btnCfm)
    void click() {
        // The confirm row is never format-checked on its own. It must equal the new password
        // exactly, so passing that check implies a valid format too.
        if (!ViewUtils.isMatchPwd(rowOrigin.getEditText())) ToastWidget.getInstance().warning("原登录密码不合法");
        else if (!ViewUtils.isMatchPwd(rowNew.getEditText())) ToastWidget.getInstance().warning("新登录密码不合法");
        else if (!rowNew.getText().toString().equals(rowCfm.getText().toString()))
            ToastWidget.getInstance().warning("确认密码与新密码不一致");
        else {
            Map<String, String> _param = NetManager.getParameters("user/modifyLoginPwd.do", NetManager.METHOD.POST);
            // Both passwords are hashed the same way, so the server compares hashes, never plain
            // text.
            _param.put("originPwd", EncryptUtil.getInstance(mActivity).getMd5Value(rowOrigin.getText().toString()));
            _param.put("newPwd", EncryptUtil.getInstance(mActivity).getMd5Value(rowNew.getText().toString()));
            requestShowDialog(_param);
        }
    }

    @Override public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Logout happens before the dialog is built, so whichever button is pressed, the app is
        // already logged out.
        User.logout();
        final SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                .setTitle(0)
                .setMessage("恭喜您！密码修改成功\n需要重新登录")
                .setCancel(false)
                .setWithCancel(false)
                .setNegativeButton("回到首页", new SweetAlertDialog.OnDialogClickListener() {
                    @Override public void onClick(Dialog dialog, int which) {
                        Bundle bundle = new Bundle();
                        // The "target" extra picks which MainActivity page to show; this button
                        // uses PAGE_INDEX.
                        bundle.putInt("target", MainActivity.PAGE_INDEX);
                        IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                    }
                })
                .setPositiveButton("重新登录", new SweetAlertDialog.OnDialogClickListener() {
                    @Override public void onClick(Dialog dialog, int which) {
                        Bundle bundle = new Bundle();
                        // This path selects PAGE_ACCOUNT instead, then stacks the login screen on
                        // top of it.
                        bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                        IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                        // The login fragment is started after MainActivity is brought up, with the
                        // arguments returned by enableEventBus().
                        CommonActivity.start(mActivity, LoginFragment.class, enableEventBus());
                    }
                });
        sb.show();
    }
}
