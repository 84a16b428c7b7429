/*
 * Final step of resetting the trade password: the user types a new password twice and confirms.
 * click checks the format, then that both entries match, and only then posts the new password,
 * passed through CyptoUtils.encode, to the reset endpoint. onNetSuccess reports success and closes
 * the screen.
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
import com.callerix.library.security.CyptoUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class TradeResetCfmFragment extends HP_Fragment {

    @Bind(R.id.rowNew)
    LabelEditRow rowNew;
    @Bind(R.id.rowCfm)
    LabelEditRow rowCfm;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_reset_cfm;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "重置交易密码");
    }

    @OnClick(R.id.btnCfm)
    void click() {
        // The format check runs first, so a malformed password shows that warning even when the
        // two entries also differ.
        if (!ViewUtils.isMatchPwd(rowNew.getEditText())) {
            ToastWidget.getInstance().warning("新交易密码不合法");
        } else if (!rowNew.getText().toString().equals(rowCfm.getText().toString())) {
            ToastWidget.getInstance().warning("确认密码与新密码不一致");
        } else {
            Map<String, String> params = NetManager.getParameters("user/resetTradePwd.do", NetManager.METHOD.POST);
            // Only the new-password row is sent; the confirmation row is used solely for the local
            // equality check.
            params.put("password", CyptoUtils.encode(rowNew.getText().toString()));
            requestShowDialog(params);
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        ToastWidget.getInstance().success("恭喜您，交易密码重置成功");
        mActivity.finish();
    }
}
