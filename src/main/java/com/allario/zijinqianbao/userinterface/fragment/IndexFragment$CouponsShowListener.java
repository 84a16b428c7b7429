/*
 * Hides the fragment's coupon icon while a dialog is shown, and skips this when the views have
 * been unbound and imgCoupons is null.
 */
package com.allario.zijinqianbao.userinterface.fragment;

import android.content.DialogInterface;
import android.view.View;

class CouponsShowListener implements DialogInterface.OnShowListener{

    final IndexFragment fragment;

    CouponsShowListener(IndexFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (fragment.imgCoupons!=null)
            fragment.imgCoupons.setVisibility(View.GONE);
    }
}
