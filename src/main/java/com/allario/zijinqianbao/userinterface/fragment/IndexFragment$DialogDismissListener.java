/*
 * Closes the fragment's current dialog on click; fragment.mDialog must already be set, because it
 * is used without a check.
 */
package com.allario.zijinqianbao.userinterface.fragment;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final IndexFragment fragment;

    DialogDismissListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mDialog.dismiss();
    }
}
