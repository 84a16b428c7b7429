/*
 * Entry page for taking out physical gold. It labels three LabelTextRow rows in initViewOrData and
 * opens a different fragment page for each tapped row through CommonActivity.start.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;

/**
 * 提取实物黄金: 金店提金、快递提金与预约记录的入口
 */
public class AccountGoldWithdrawFragment extends HP_Fragment {
    @Bind(R.id.rowShop)
    LabelTextRow rowShop;
    @Bind(R.id.rowExpress)
    LabelTextRow rowExpress;
    @Bind(R.id.rowRecord)
    LabelTextRow rowRecord;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_withdraw_entry;
    }

    @Override
    protected void initViewOrData() {
        setTitle(true, "提金");
        rowShop.setLabel("金店提金");
        rowShop.setText("到店提取");
        rowExpress.setLabel("快递提金");
        rowExpress.setText("快递到家");
        // The record row gets a label but no right-hand text, unlike the other two.
        rowRecord.setLabel("预约记录");
    }

    /**
     * These ids must match the ones wired in the generated binder; a row left out of this list
     * never reaches click.
     */
    @OnClick({R.id.rowShop, R.id.rowExpress, R.id.rowRecord})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rowShop:
                CommonActivity.start(mActivity, GoldShopListFragment.class);
                break;
            case R.id.rowExpress:
                CommonActivity.start(mActivity, AppointWithdrawExpressFragment.class);
                break;
            case R.id.rowRecord:
                CommonActivity.start(mActivity, AppointWithdrawRecordFragment.class);
                break;
        }
    }
}
