/*
 * On click, starts RegisterFragment through CommonActivity using the fragment's host activity,
 * then dismisses fragment.mDialog, which must be non-null by then.
 */
package com.allario.zijinqianbao.userinterface.fragment;

import android.view.View;

import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.callerix.library.base.framework.CommonActivity;

class RegisterClickListener implements View.OnClickListener{

    final IndexFragment fragment;

    RegisterClickListener(IndexFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CommonActivity.start(fragment.mActivity, RegisterFragment.class);
        fragment.mDialog.dismiss();
    }
}
