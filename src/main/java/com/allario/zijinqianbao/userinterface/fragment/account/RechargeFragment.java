/*
 * Shows the user's linked bank card and collects a recharge amount. The screen's POST parameters
 * name pay/initRechargeInfo.do, and onNetSuccess fills in the bank icon, name, limits and card
 * number from that reply. It also keeps the bank entity, agreement number and card number, which
 * click packs into a Bundle for RechargeCfmFragment. click reads mBankEntity, so it depends on
 * onNetSuccess having run first. A RechargeEvent clears the amount field.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.events.RechargeEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/***
 * 充值申请
 */
public class RechargeFragment extends HP_Fragment {
    @Bind(R.id.rowAmt)
    LabelEditRow rowAmt;
    @Bind(R.id.imgBank)
    ImageView imgBank;
    @Bind(R.id.tvBank)
    TextView tvBank;
    @Bind(R.id.tvCard)
    TextView tvCard;
    @Bind(R.id.tvTips)
    TextView tvTips;

    /**
     * Set only in onNetSuccess, so it is null until the init request has succeeded.
     */
    private BankEntity mBankEntity;
    private String agreementNo;
    private String bankNo;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The right-hand title action opens the recharge history list.
        mTitleBar.setTitleBar(true, false, "充值", 0, "充值记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.start(mActivity, RechargeRecordFragment.class);
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Describes the POST whose reply is parsed in onNetSuccess.
        return NetManager.getParameters("pay/initRechargeInfo.do", NetManager.METHOD.POST);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The code below assumes the reply carries a "data" object.
        JSONObject object = response.optJSONObject("data");
        //银行信息
        String bankCode = object.optString("bankCode");
        // The bank code from the reply selects the local bank entity whose icon, name, limits and
        // enabled flag drive the rest of the screen.
        mBankEntity = BankManager.getInstance().getBankInfo(bankCode);
        imgBank.setImageResource(mBankEntity.getResId());
        tvBank.setText(mBankEntity.getItemName());
        if (mBankEntity.isEnable()) {//可用的银行卡
            // For an enabled bank, the tip line joins the single and daily limits into one
            // sentence; otherwise it states that quick recharge is unsupported.
            tvTips.setText("单笔限额" + mBankEntity.getSingleMax() + "，单日限额" + mBankEntity.getDayMax());
        } else {
            tvTips.setText("暂不支持快捷充值");
        }
        // optString returns "" for absent keys, so a missing agreement or card number is shown and
        // passed on as an empty string.
        agreementNo = object.optString("agreementNo");
        bankNo = object.optString("bankNo");
        tvCard.setText(bankNo);
    }

    @OnClick(R.id.btnRecharge)
    void click() {
        if (!mBankEntity.isEnable()) {
            ToastWidget.getInstance().warning("暂不支持该银行充值");
            return;
        }
        // Empty input is rejected, and so is any value that does not parse or parses to zero,
        // e.g. "0.00" gives 0.0 and shows the warning.
        if (TextUtils.isEmpty(rowAmt.getText()) || StringUtil.parseAmount(ViewUtils.getEditText(rowAmt.getEditText())) == 0) {
            ToastWidget.getInstance().warning("请输入正确的充值金额");
            return;
        }
        // The amount is parsed again with the same call used in the check above, so the forwarded
        // value is the one that was validated.
        double amount = StringUtil.parseAmount(ViewUtils.getEditText(rowAmt.getEditText()));
        Bundle bundle = new Bundle();
        // The confirm screen receives the bank entity, amount, agreement number and card number
        // under these four keys.
        bundle.putSerializable("bank", mBankEntity);
        bundle.putDouble("amount", amount);
        bundle.putString("agreementNo", agreementNo);
        bundle.putString("bankNo", bankNo);
        CommonActivity.start(mActivity, RechargeCfmFragment.class, bundle);
    }

    /**
     * Clears the entered amount whenever a RechargeEvent is delivered to this method.
     */
    public void onEventMainThread(RechargeEvent eventRecharge) {
        rowAmt.getEditText().setText("");
    }
}
