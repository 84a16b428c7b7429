/*
 * Restores the floating coupon icon when a dialog closes, but only for a user who is still not
 * logged in; the null check covers views already unbound.
 */
package com.allario.zijinqianbao.userinterface.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.allario.zijinqianbao.entity.User;

class CouponsDismissListener implements DialogInterface.OnDismissListener{

    final IndexFragment fragment;

    CouponsDismissListener(IndexFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!User.isLogged() && fragment.imgCoupons!=null)
            fragment.imgCoupons.setVisibility(View.VISIBLE);
    }
}
