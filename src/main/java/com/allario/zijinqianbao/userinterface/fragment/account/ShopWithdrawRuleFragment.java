/*
 * Shows withdrawal rule text supplied by the caller. initViewOrData sets a fixed title and copies
 * the "rules" string from the fragment's arguments into tvRules, so callers must supply arguments
 * with that key.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * 门店提现细则
 */
public class ShopWithdrawRuleFragment extends HP_Fragment {

    @Bind(R.id.tvRules)
    TextView tvRules;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_withdraw_rule;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "提金细则");
        tvRules.setText(getArguments().getString("rules"));
    }
}
