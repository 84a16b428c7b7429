/*
 * Real-name verification form. click checks the name and ID number locally, then posts them with
 * requestShowDialog. On success the page shows the server's description, posts a UserEvent on the
 * default EventBus and closes. When the arguments carry an "id", success first opens the
 * reservation page with those same arguments.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.IdcardUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.Map;

/**
 * 实名认证 (姓名与身份证号)。从上门回收下单而来时 (参数 "id"、"orderNo" 及收件信息), 认证后继续到预约页。
 */
public class AuthenticationStepTwoFragment extends HP_Fragment {
    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowId)
    LabelEditRow rowId;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_authentication_step_two;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "实名认证");
        rowName.setLabel("姓名");
        rowName.setHint("请输入真实姓名");
        rowId.setLabel("身份证号");
        rowId.setHint("请输入身份证号码");
    }

    @OnClick(R.id.btnCfm)
    void click(View v) {
        // Checks stop at the first failure: an empty name warns before the ID number is looked at,
        // and only a number that IdcardUtils.validateCard accepts leads to a request.
        if (TextUtils.isEmpty(rowName.getText())) {
            ToastWidget.getInstance().warning("请输入姓名");
        } else if (!IdcardUtils.validateCard(rowId.getText().toString())) {
            ToastWidget.getInstance().warning("身份证号码不合法");
        } else {
            Map<String, String> param = NetManager.getParameters("/mall/buyBack/order/authentication.do",
                    NetManager.METHOD.POST);
            param.put("realName", ViewUtils.getEditText(rowName.getEditText()));
            param.put("idNo", ViewUtils.getEditText(rowId.getEditText()));
            requestShowDialog(param);
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        ToastWidget.getInstance().success(response.optString("description"));
        EventBus.getDefault().post(new UserEvent());
        // Both checks are needed because the page can be opened with no arguments at all; in that
        // case it just finishes.
        if (getArguments() != null && getArguments().getString("id") != null) {
            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, getArguments(), BuyBackReservationFragment.class);
        }
        // Runs in both cases, so this form closes whether or not the next page was opened.
        mActivity.finish();
    }
}
