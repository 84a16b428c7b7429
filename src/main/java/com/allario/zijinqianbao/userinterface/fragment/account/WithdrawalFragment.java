/*
 * First withdrawal step: loads the user's withdrawal settings, shows bank, card, masked name and
 * available balance, and recalculates the fee as the amount is typed. getRequestParams names
 * pay/withdrawInit.do, and onNetSuccess parses its data into initEntity. The fee watcher and the
 * Next button both read initEntity. Next checks the amount against the minimum and the balance,
 * then starts WithdrawalCfmFragment with the amount under withdrawAmt. After the confirm step
 * succeeds, a WithdrawEvent clears the input and reloads the settings.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.WithdrawalInitEntity;
import com.allario.zijinqianbao.events.WithdrawEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.Arith;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提现第一步
 */
public class WithdrawalFragment extends HP_Fragment {

    @Bind(R.id.rowName)
    LabelTextRow rowName;
    @Bind(R.id.tvBank)
    TextView tvBank;
    @Bind(R.id.tvCard)
    TextView tvCard;
    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.rowAmt)
    LabelEditRow rowAmt;
    @Bind(R.id.tvFee)
    TextView tvFee;
    @Bind(R.id.btnNext)
    Button btnNext;
    /**
     * Null until a successful load, and it stays null if data does not parse; the fee watcher and
     * click both check it first.
     */
    WithdrawalInitEntity initEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The title bar's right-hand action opens the withdrawal history screen.
        this.mTitleBar.setTitleBar(true, false, "提现", 0, "提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonActivity.start(mActivity, WithdrawRecordFragment.class);
            }
        });
        // The fee shows 0.00 before any input or load.
        tvFee.setText(Html.fromHtml("手续费：<font color=#fc7e00>0.00</font>元"));
        rowAmt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                double amt;
                // An empty field counts as an amount of 0; otherwise the text goes through
                // parseAmount.
                if (charSequence.length() == 0) {
                    amt = 0;
                } else {
                    amt = StringUtil.parseAmount(charSequence.toString());
                }
                // The fee is recalculated only when handlingChargeMode is USER; otherwise tvFee
                // keeps its last text.
                if (initEntity != null && "USER".equals(initEntity.handlingChargeMode)) {
                    double fee;
                    // FIXED mode charges the flat fee for any nonzero amount, e.g. fee 2 shows 2
                    // whether 100 or 5000 is entered. Otherwise the fee is a rate: 500 × 0.002
                    // gives 1 before formatting.
                    if ("FIXED".equals(initEntity.handlingChargeWay)) {
                        if (amt == 0) fee = 0;
                        else fee = initEntity.handlingChargeFee;
                    } else {
                        fee = Arith.mul(amt, initEntity.handlingChargeFee);
                    }
                    tvFee.setText(Html.fromHtml("手续费：<font color=#fc7e00>" + StringUtil.getDecimalFormatAmtUp(fee) + "</font>元"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        // This request is the screen's load; onEventMainThread reuses it to refresh after a
        // withdrawal.
        return NetManager.getParameters("pay/withdrawInit.do");
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject result) {
        super.onNetSuccess(call, result);
        Logger.e(result.toString());
        // A missing or unparsable data field leaves initEntity null and leads to the description
        // toast below.
        initEntity = JSON.parseObject(result.optString("data"), WithdrawalInitEntity.class);
        if (initEntity != null) {
            // The bank code from the response selects the icon and display name.
            BankEntity bankEntity = BankManager.getInstance().getBankInfo(initEntity.bankCode);
            tvBank.setCompoundDrawablesWithIntrinsicBounds(bankEntity.getResId(), 0, 0, 0);
            tvBank.setText(bankEntity.getItemName());
            tvCard.setText(initEntity.bankNo);
            // The decoded real name is reduced to its first character plus "**".
            rowName.setText(CyptoUtils.decode(User.getUser().realname).substring(0, 1) + "**");
            // available may be null; then the balance line is left unset and click skips the
            // upper-limit check.
            if (initEntity.available != null) {
                tvSum.setText("可提现余额：" + StringUtil.getDecimalFormatAmt(initEntity.available) + "元");
            }
        } else {
            ToastWidget.getInstance().warning(result.optString("description"));
        }
    }

    @OnClick(R.id.btnNext)
    void click() {
        // Requires non-empty text that parseAmount reads as nonzero; anything else shows the
        // invalid-amount toast.
        if (!TextUtils.isEmpty(rowAmt.getText()) && StringUtil.parseAmount(ViewUtils.getEditText(rowAmt.getEditText())) != 0) {
            // Before the settings load, a tap passes validation but does nothing.
            if (initEntity != null) {
                double amount = Double.valueOf(ViewUtils.getEditText(rowAmt.getEditText()));
                // E.g. with withdrawMin 100 and available 300: 50 fails the minimum check, 400
                // fails the balance check, and 200 opens the confirm step.
                if (amount < initEntity.withdrawMin) {
                    ToastWidget.getInstance().warning("最小提现金额为" + StringUtil.getDecimalFormatAmt(initEntity.withdrawMin) + "元");
                    return;
                } else if (initEntity.available != null && amount > initEntity.available) {
                    ToastWidget.getInstance().warning("可提现余额为" + StringUtil.getDecimalFormatAmt(initEntity.available) + "元");
                    return;
                }
                Bundle bundle = new Bundle();
                // The key must match the one WithdrawalCfmFragment reads in initViewOrData.
                bundle.putDouble("withdrawAmt", amount);
                CommonActivity.start(mActivity, WithdrawalCfmFragment.class, bundle);
            }
        } else {
            ToastWidget.getInstance().warning("请输入正确的提现金额");
        }
    }

    /**
     * Runs on the main thread when the confirm step posts WithdrawEvent. Clearing the text fires
     * the watcher, so in USER mode the fee returns to 0; the reload then refreshes the balance and
     * initEntity.
     */
    public void onEventMainThread(WithdrawEvent withdrawEvent) {
        rowAmt.getEditText().setText("");
        requestForRefresh(getRequestParams());
    }
}
