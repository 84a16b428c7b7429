/*
 * Third screen of the account-opening flow, reached from step two; it only sets its layout and
 * titles the bar, handling no clicks.
 */
package com.allario.zijinqianbao.userinterface.fragment.transaction;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * 开户第三步
 */
public class OpenAccountStepThreeFragment extends HP_Fragment {


    @Override
    protected int getContentRes() {
        return R.layout.fragment_open_account_step_three;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, false, getResources().getString(R.string.label_open_account));
    }
}
