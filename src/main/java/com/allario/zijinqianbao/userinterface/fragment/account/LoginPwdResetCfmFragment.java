/*
 * Last step of resetting a forgotten login password. The user types the new password twice, and
 * click() checks it before sending anything. The request carries the phone number from the
 * fragment arguments and the MD5 hash of the new password. A successful reply shows a toast and
 * closes the host activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.EncryptUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 重置登录密码及确认密码
 */

public class LoginPwdResetCfmFragment extends HP_Fragment {

    @Bind(R.id.rowNew)
    LabelEditRow rowNew;
    @Bind(R.id.rowCfm)
    LabelEditRow rowCfm;

    @Override protected int getContentRes() {
        return R.layout.fragment_reset_cfm;
    }

    @Override protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "重置登录密码");
    }

    @OnClick(R.id.btnCfm)
    void click() {
        // The checks run in order and only the first failure is shown: first the password format,
        // then an exact text match between the two rows.
        if (!ViewUtils.isMatchPwd(rowNew.getEditText())) ToastWidget.getInstance().warning("新登录密码不合法");
        else if (!rowNew.getText().toString().equals(rowCfm.getText().toString()))
            ToastWidget.getInstance().warning("确认密码与新密码不一致 ");
        else {
            Map<String, String> _param = NetManager.getParameters("user/pwd/resetLoginPwd.do", NetManager.METHOD.POST);
            // The fragment must be started with arguments holding "phone"; if getArguments()
            // returns null, this line throws a NullPointerException.
            _param.put("phone", getArguments().getString("phone"));
            // Only the MD5 hash of the new password goes into the request parameters.
            _param.put("password", EncryptUtil.getInstance(mActivity).getMd5Value(rowNew.getText().toString()));
            requestShowDialog(_param);
        }
    }

    /**
     * The response body is not read; reaching the success callback counts as a completed reset.
     */
    @Override public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        //重置成功 提示后 退出
        ToastWidget.getInstance().success("密码重置成功");
        mActivity.finish();
    }
}
