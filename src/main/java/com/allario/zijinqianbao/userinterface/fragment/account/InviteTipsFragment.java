/*
 * Static screen that shows the invite rules layout under the title "邀请说明".
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

public class InviteTipsFragment extends HP_Fragment {
    @Override
    protected int getContentRes() {
        return R.layout.fragment_invite_rule;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, true, "邀请说明");
    }
}
