/*
 * Confirms a gold withdrawal order with the trade password. initViewOrData reads the order entity
 * from the arguments and shows the fee, weight and available balance. A tap on confirm checks the
 * password field and the balance, then sends the order with the encoded password. onNetSuccess
 * posts a UserEvent, shows a toast and closes the activity. orderEntity is shared between display
 * and submit, so the arguments must carry "orderEntity" before initViewOrData runs.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.WithdrawGoldExpressOrderEntity;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提金订单 输入交易密码 确认申请提金
 */
public class AccountWithdrawExpressOrderFragment extends HP_Fragment {
    @Bind(R.id.rowUsable)
    LabelTextRow rowUsable;
    @Bind(R.id.rowWeight)
    LabelTextRow rowWeight;
    @Bind(R.id.rowFee)
    LabelTextRow rowFee;

    @Bind(R.id.rowPwd)
    LabelEditRow rowPwd;
    /**
     * Null until initViewOrData reads it from the arguments, and it is the single source for both
     * the displayed rows and the submitted fields.
     */
    WithdrawGoldExpressOrderEntity orderEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_withdraw_order_express;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "提金订单");
        // getParcelable returns null when the key is absent, so the caller must supply
        // "orderEntity" or the row updates below cannot proceed.
        orderEntity = getArguments().getParcelable("orderEntity");

        rowFee.setText(StringUtil.getDecimalFormatAmt(orderEntity.commission) + "元");
        rowWeight.setText(StringUtil.getDecimalFormatGold(orderEntity.tradeNumber) + "克");
        rowUsable.setText(StringUtil.getDecimalFormatAmt(orderEntity.available) + "元");
    }


    @OnClick({R.id.btnCfm, R.id.tvForgetPwd})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnCfm:
                    // An empty password field stops the tap here, before any request is built.
                    if (ViewUtils.isEditEmpty(rowPwd.getEditText())) {
                        ToastWidget.getInstance().warning("请输入支付密码");
                        return;
                    }

                    // Only a fee strictly above the available balance blocks the tap. With a
                    // commission of 12.5 and 10 available the warning shows and nothing is sent,
                    // while equal amounts pass.
                    if (orderEntity.commission > orderEntity.available) {
                        ToastWidget.getInstance().warning("账户可用余额不足");
                        return;
                    }

                    // Unlike the read-only screens, this request is sent as POST.
                    Map<String, String> _param = NetManager.getParameters("gold/withdrawGoldOrder.do", NetManager.METHOD.POST);
                    // Only the encoded form of the typed password goes into the map.
                    _param.put("tradePwd", CyptoUtils.encode(ViewUtils.getEditText(rowPwd.getEditText())));
                    // Numeric fields become strings through concatenation, while String fields are
                    // put in as they are, null included.
                    _param.put("weight", "" + orderEntity.weight);
                    _param.put("remark", orderEntity.remark);
                    _param.put("number", "" + orderEntity.number);
                    _param.put("isOnlineTrade", "" + orderEntity.isOnlineTrade);
                    _param.put("receiverName", orderEntity.receiverName);
                    _param.put("phone", orderEntity.phone);
                    _param.put("telephone", orderEntity.telephone);
                    _param.put("addrDetail", orderEntity.addrDetail);
                    // payType is fixed at "1" whatever the entity holds.
                    _param.put("payType", "1");
                    _param.put("invoice", orderEntity.invoice);
                    _param.put("tradeOrderTime", orderEntity.tradeOrderTime);
                    _param.put("cityId", orderEntity.cityId);
                    _param.put("provinceId", orderEntity.provinceId);

                    // Hands the assembled map to the base fragment to send.
                    requestShowDialog(_param);
                break;
            case R.id.tvForgetPwd:
                // Opens password reset on top, so this order screen is still there on return.
                CommonActivity.start(mActivity, TradeResetFragment.class);
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The event is posted before the activity finishes, so its subscribers receive it even
        // though this screen is closing.
        EventBus.getDefault().post(new UserEvent());//更新用户数据
        ToastWidget.getInstance().warning("提金申请成功");
        mActivity.finish();
    }
}
