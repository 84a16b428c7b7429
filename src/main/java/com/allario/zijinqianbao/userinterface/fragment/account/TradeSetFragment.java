/*
 * Screen for setting a trade password. click() checks the first entry with ViewUtils.isMatchPwd
 * and requires the confirmation row to match it exactly. It then posts the encoded password to
 * user/setTradePwd.do through requestShowDialog. When the request succeeds, onNetSuccess shows a
 * toast, posts a UserEvent on EventBus and finishes the hosting activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class TradeSetFragment extends HP_Fragment {

    @Bind(R.id.rowPwd)
    LabelEditRow rowPwd;
    @Bind(R.id.rowCfm)
    LabelEditRow rowCfm;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "设置交易密码");
    }

    @OnClick(R.id.btnCfm)
    void click() {
        if(!ViewUtils.isMatchPwd(rowPwd.getEditText())) {
            ToastWidget.getInstance().warning("交易密码不合法");
            return;
        }
        // Only the first entry goes through the format check. The confirmation is compared by
        // exact string equality, so any differing character, including a space, stops the request
        // with a warning.
        if(!rowPwd.getText().toString().equals(rowCfm.getText().toString())) {
            ToastWidget.getInstance().warning("两次输入的密码不一致");
            return;
        }
        Map<String, String> _param = NetManager.getParameters("user/setTradePwd.do", NetManager.METHOD.POST);
        // Only the first row's text is encoded and sent; the confirmation text never leaves the
        // screen.
        _param.put("password", CyptoUtils.encode(rowPwd.getText().toString()));
        requestShowDialog(_param);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        ToastWidget.getInstance().success("恭喜您，交易密码设置成功");
        // Posting UserEvent lets any EventBus subscriber react before the activity is finished and
        // this screen closes.
        EventBus.getDefault().post(new UserEvent());
        mActivity.finish();
    }
}
