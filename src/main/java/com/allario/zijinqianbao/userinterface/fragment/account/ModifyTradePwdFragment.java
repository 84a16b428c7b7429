/*
 * Changes the trade password. click checks the original and new passwords with
 * ViewUtils.isMatchPwd and compares the confirmation with the new one, then posts both passwords
 * through CyptoUtils.encode. The forgot-password label leaves for TradeResetFragment instead.
 * Since this screen sends only one request, onNetSuccess treats any success as a completed change
 * and closes the activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * Desc: 修改交易密码
 *
 */
public class ModifyTradePwdFragment extends HP_Fragment {

    @Bind(R.id.rowOrigin)
    LabelEditRow rowOrigin;
    @Bind(R.id.rowNew)
    LabelEditRow rowNew;
    @Bind(R.id.rowCfm)
    LabelEditRow rowCfm;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_trade_modify;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "修改交易密码");
    }

    @OnClick({R.id.btnCfm, R.id.tvForgetPwd})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnCfm:
                // Checks run in order and each failure warns and returns, so only the first
                // problem is reported and no request is sent.
                if (!ViewUtils.isMatchPwd(rowOrigin.getEditText())) {
                    ToastWidget.getInstance().warning("原交易密码不合法");
                    return;
                }
                if (!ViewUtils.isMatchPwd(rowNew.getEditText())) {
                    ToastWidget.getInstance().warning("新交易密码不合法");
                    return;
                }
                // The confirmation row gets no pattern check of its own; matching the new
                // password, which already passed, is enough.
                if (!rowNew.getText().toString().equals(rowCfm.getText().toString())) {
                    ToastWidget.getInstance().warning("确认密码与新密码不一致");
                    return;
                }

                Map<String, String> _param = NetManager.getParameters("user/modifyTradePwd.do", NetManager.METHOD.POST);
                // Only the original and new values are sent; the confirmation stays on the device.
                _param.put("originPwd", CyptoUtils.encode(rowOrigin.getText().toString()));
                _param.put("newPwd", CyptoUtils.encode(rowNew.getText().toString()));
                requestShowDialog(_param);
                break;
            case R.id.tvForgetPwd:
                CommonActivity.start(mActivity, TradeResetFragment.class);
                // Finishing here means Back from the reset screen does not return to this form.
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        ToastWidget.getInstance().success("交易密码修改成功");
        mActivity.finish();
    }
}
