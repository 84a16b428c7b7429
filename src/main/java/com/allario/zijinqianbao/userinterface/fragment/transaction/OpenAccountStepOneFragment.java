/*
 * First step of opening an account: a form for name, ID number, bank, card, phone and a code.
 * initViewOrData prefills the phone from the logged-in user. For an authenticated user it also
 * fills the decoded name and ID, locks both, and adds a valid saved bank card, then loads the bank
 * list. Tapping the bank row opens BankChooseFragment for a result that sets mBankPos and the bank
 * label; btnBinds moves on to step two. onNetSuccess handles network replies by their request tag.
 */
package com.allario.zijinqianbao.userinterface.fragment.transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.userinterface.fragment.account.BankChooseFragment;
import com.allario.zijinqianbao.userinterface.fragment.buyback.AuthenticationStepTwoFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.repeatsubmit.AntiShake;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * 开户第一步
 */
public class OpenAccountStepOneFragment extends HP_Fragment {

    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowId)
    LabelEditRow rowId;
    @Bind(R.id.rowBank)
    LabelTextRow rowBank;
    @Bind(R.id.rowCard)
    LabelEditRow rowCard;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowCode)
    LabelEditRow rowCode;
    @Bind(R.id.tvSendSMS)
    TextView tvSendSMS;

    /**
     * Index into mBankList of the chosen bank, -1 while none is chosen; sent to the chooser as
     * checkPos and replaced by the checkPos it returns.
     */
    private int mBankPos = -1;
    private List<BankEntity> mBankList;
    String orderNo;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_open_account_step_one;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, false, getResources().getString(R.string.label_open_account));
        rowPhone.setText(User.getUser().loginname);
        if (User.isAuthen()) {
            // The stored name and ID are decoded with CyptoUtils before display, and both rows are
            // disabled so they cannot be edited.
            rowName.setText(CyptoUtils.decode(User.getUser().realname));
            rowName.setEnabled(false);
            rowId.setText(CyptoUtils.decode(User.getUser().idNo));
            rowId.setEnabled(false);
            // Bank fields are filled only when the saved card exists and reports itself valid.
            if (User.getUser().bankCardEntity != null && User.getUser().bankCardEntity.isBankCardValid()) {
                rowBank.setText(User.getUser().bankCardEntity.remark);
                rowCard.setText(User.getUser().bankCardEntity.cardid);
            }
        }
        mBankList =  BankManager.getInstance().getBankArray();
    }

    @OnClick({R.id.btnBinds, R.id.rowBank})
    void click(View v) {
        // When AntiShake.check returns true for this view id, the click is ignored.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.btnBinds:
                CommonActivity.start(mActivity, OpenAccountStepTwoFragment.class);
                break;
            case R.id.rowBank:// 选择银行
                Bundle bundle = new Bundle();
                bundle.putInt("checkPos", mBankPos);
                // Started for a result with this fragment as target, so the choice comes back
                // through onActivityResult.
                CommonActivity.start4Result(mActivity, this, BankChooseFragment.class, bundle);
                break;
        }
    }


    //各种回调
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Object tag = requestCall.getRequest().tag();
        Logger.e(response.toString());
        // Stops once the bound views are gone, so no screen is started for a view that no longer
        // exists.
        if (tvSendSMS == null) return;
        // Any reply not tagged refresh posts a UserEvent on the default EventBus and opens
        // AuthenticationStepTwoFragment.
        if (!tag.equals("refresh")) {
            EventBus.getDefault().post(new UserEvent());
            Logger.e("成功");
            CommonActivity.start(mActivity, AuthenticationStepTwoFragment.class);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result is read as a bank choice.
        if (resultCode == Activity.RESULT_OK) {//选择银行卡 回跳
            mBankPos = data.getIntExtra("checkPos", -1);
            // A missing extra gives -1 and changes nothing; for example, checkPos 2 shows
            // mBankList.get(2).getItemName() on the bank row.
            if (mBankPos != -1 && mBankList.size() > 0) {
                rowBank.setText(mBankList.get(mBankPos).getItemName());
            }
        }
    }
}
