/*
 * Content view and setup are left to HP_Fragment; both overrides only call the superclass
 * versions.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import com.callerix.library.base.framework.HP_Fragment;

public class ApplyFragment extends HP_Fragment {
    @Override
    protected int getContentRes() {
        return super.getContentRes();
    }
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
    }

}
