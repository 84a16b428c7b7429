/*
 * Static rules page that only shows the fragment_redeem_rule layout; getInstance builds it with
 * configNoTitle arguments, and RedeemCodeFragment's pager uses it for position 1.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

/***
 *兑换规则
 */
public class RedeemRuleFragment extends HP_Fragment {

    public static RedeemRuleFragment getInstance() {
        RedeemRuleFragment instance = new RedeemRuleFragment();
        instance.setArguments(configNoTitle());
        return instance;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_redeem_rule;
    }
}
