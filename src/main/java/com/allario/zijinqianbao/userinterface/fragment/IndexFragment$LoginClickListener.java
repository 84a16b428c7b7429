/*
 * On click, opens the login screen from the fragment's host activity and then dismisses the
 * fragment's dialog, which must already be assigned to mDialog.
 */
package com.allario.zijinqianbao.userinterface.fragment;

import android.view.View;

import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;

class LoginClickListener implements View.OnClickListener{

    final IndexFragment fragment;

    LoginClickListener(IndexFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginFragment.startLogin(fragment.mActivity);
        fragment.mDialog.dismiss();
    }
}
