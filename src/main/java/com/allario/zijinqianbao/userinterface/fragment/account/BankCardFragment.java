/*
 * Shows the user's bound bank card and lets them add a card or apply to unbind one. After the view
 * is built it registers with UserRefreshManager, whose callbacks re-fetch the card, and
 * getRequestParams decides whether a card query is sent. Responses tagged init or refresh fill the
 * card panel, and any other successful response is taken as the result of the unbind request,
 * which triggers a user update event, a fresh card fetch and a prompt to call support. A no-card
 * error from the server hides the panel and shows the add button instead.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankCardStatus;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.fragment.platform.BankLimitFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class BankCardFragment extends HP_Fragment implements UserRefreshManager.IRefresh {

    @Bind(R.id.addCard)
    TextView addCard;
    @Bind(R.id.tvBank)
    TextView tvBank;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvBankCode)
    TextView tvBankCode;
    @Bind(R.id.tvBankTime)
    TextView tvBankTime;
    @Bind(R.id.tvBankStatus)
    TextView tvBankStatus;
    @Bind(R.id.bankLayout)
    RelativeLayout bankLayout;
    @Bind(R.id.tvUnbind)
    TextView tvUnbind;
    /**
     * Card parsed from the last successful fetch; null until then, and the unbind click does
     * nothing while it is null because the request needs its bankcardid.
     */
    BankCardEntity entity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_bankcard;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "");
        mTitleBar.setTitleBar(true, R.string.my_bankcard,
                0, R.string.bankcard_limit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonActivity.start(mActivity, BankLimitFragment.class);
                    }
                });
        // Registered here and removed in onDestroyView, so refresh callbacks reach this fragment
        // only while its bound views exist for the response handlers to update.
        UserRefreshManager.getInstance().addUsrRefresh(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserRefreshManager.getInstance().removeUsrRefresh(this);
    }

    @OnClick({R.id.addCard, R.id.tvUnbind})
    void addCard(View v) {
        switch (v.getId()) {
            case R.id.addCard:
                // Adding is only allowed when no card is bound; otherwise the click is ignored.
                if (!User.isBindsCard()) {
                    CommonActivity.start(mActivity, BindsCardFragment.class);
                }
                break;
            case R.id.tvUnbind:
                if (entity != null)
                    new SweetAlertDialog.Builder(mActivity).setTitle(0)
                            .setMessage("点击解绑后请联系客服\n电话：" + mActivity.getResources().getString(R.string.platform_phone))
                            .setCancel(false).setPositiveButton("立即解绑", new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            // The unbind request carries the card id from entity; its response
                            // reaches the else branch of onNetSuccess, since only the card fetches
                            // are handled as init or refresh.
                            Map<String, String> _param = NetManager.getParameters("user/applyUnbindCard.do", NetManager.METHOD.POST);
                            _param.put("bankCardId", entity.bankcardid);
                            requestShowDialog(_param);
                        }
                    }).show();
                break;
        }
    }

    void showContactDialog() {
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Only a user with a bound card gets the userBankCard query; otherwise the parameters come
        // from the parent class.
        if (User.isBindsCard()) {
            return NetManager.getParameters("user/userBankCard.do");
        }
        return super.getRequestParams();
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        super.onNetIllegal(requestCall, response);
        ToastWidget.getInstance().warning(response.optString("description"));
        // "000009": no bank card bound
        if ("000009".equals(response.optString("code"))) {
            // Drops the cached card on the shared user object so it no longer holds a stale card,
            // then ends the loading state and swaps the card panel for the add button.
            User.getUser().bankCardEntity = null;
            mLoadingView.success();
            bankLayout.setVisibility(View.GONE);
            addCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        Object tag = requestCall.getRequest().tag();
        if (tag.equals("init") || tag.equals("refresh")) {
            addCard.setVisibility(View.GONE);
            bankLayout.setVisibility(View.VISIBLE);
            entity = JSON.parseObject(response.optString("data"), BankCardEntity.class);
            tvBank.setText(entity.remark);
            // Only the first character of the decoded name is kept, followed by two asterisks, so
            // a name such as Li Ming shows as L**.
            tvName.setText("姓名：" + CyptoUtils.decode(entity.realname).substring(0, 1) + "**");
            String bankCode = CyptoUtils.decode(entity.cardid);
            // Numbers of eight characters or fewer are not masked and the field keeps its previous
            // text; longer ones keep four digits at each end with eight asterisks between, so
            // 6222000011112222 shows as 6222********2222.
            if (bankCode.length() > 8) {
                tvBankCode.setText("卡号：" + bankCode.substring(0, 4) + "********"
                        + bankCode.substring(bankCode.length() - 4));
            }
            tvBankTime.setText("绑卡时间：" + DateFormatUtils.formatStandardTime(entity.createtime));
            // Only a valid card shows green with the unbind option; any other status shows in red
            // with a not-usable suffix and the unbind option hidden.
            if (entity.cardStatus == BankCardStatus.CARD_STATUS_VALID) {
                tvBankStatus.setText(BankCardStatus.getBankCardStatus().get(entity.cardStatus));
                tvBankStatus.setTextColor(getResources().getColor(R.color.green_deep));
                tvUnbind.setVisibility(View.VISIBLE);
            } else {
                tvBankStatus.setText(BankCardStatus.getBankCardStatus().get(entity.cardStatus) + "（不可使用）");
                tvBankStatus.setTextColor(getResources().getColor(R.color.red));
                tvUnbind.setVisibility(View.GONE);
            }
        } else {
            // Posting UserEvent and re-fetching the card update other listeners and this panel
            // after the unbind application, before the user is offered a support call.
            EventBus.getDefault().post(new UserEvent());
            requestForRefresh(getRequestParams());
            new SweetAlertDialog.Builder(mActivity).setTitle(0)
                    .setMessage("解绑申请已提交，是否联系客服完成解绑？").setCancel(false)
                    .setPositiveButton("联系客服",
                            new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    IntentUtils.jumpCallPhone(mActivity, mActivity.getResources().getString(R.string.platform_phone));
                                }
                            })
                    .show();
        }
    }

    @Override
    public void onUserInfoRefresh() {
        // Called through UserRefreshManager when user info changes; re-fetches with the same
        // parameters getRequestParams gives the initial load.
        requestForRefresh(getRequestParams());
    }
}
