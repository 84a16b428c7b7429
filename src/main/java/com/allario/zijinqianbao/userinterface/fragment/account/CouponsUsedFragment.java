/*
 * Shows used or expired coupons. It uses its own row layout, reuses the parent's binding, and adds
 * a status label: "used" when couponStatus is 1 and "expired" for any other value.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CouponsEntity;
import com.callerix.library.utils.ViewHolderUtil;

public class CouponsUsedFragment extends CouponsUnusedFragment<CouponsEntity> {
    @Override
    public int getItemResource() {
        return R.layout.item_coupons_used;
    }

    @Override
    public void bindsView(int position, View view, CouponsEntity itemEntity) {
        super.bindsView(position, view, itemEntity);
        TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);
        tvStatus.setText(couponStatus == 1 ? R.string.coupons_used : R.string.coupons_overdue);
    }
}
