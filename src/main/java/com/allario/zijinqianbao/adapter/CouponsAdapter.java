/*
 * Shows a coupon list where at most one row is marked checked, tracked either by position
 * (mCheckPos) or by a pending coupon id (couponId). setCouponId marks a row by id. When
 * convertView binds a row whose usergiftid matches, it records that row's position and clears the
 * id, so from then on the selection is tracked by position alone. setCheckedPos selects by
 * position directly and drops any pending id.
 */
package com.allario.zijinqianbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CouponsEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 该类实现的功能：优惠券列表适配器
 */

public class CouponsAdapter extends BaseListAdapter<CouponsEntity> {
    /**
     * -1 means no coupon is checked.
     */
    private int mCheckPos = -1;
    /**
     * Formats validity bounds as a four-digit year, month and day separated by dots.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    private String couponId;

    @SuppressLint("SimpleDateFormat")
    public CouponsAdapter(Context context, List<CouponsEntity> list, @LayoutRes int resource) {
        super(context, list, resource);
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
        notifyDataSetChanged();
    }

    public int getCheckedPos() {
        return mCheckPos;
    }

    public void setCheckedPos(int pos) {
        mCheckPos = pos;
        // Clearing the pending id stops a row that matches the old id from also drawing as
        // checked.
        couponId = "";
        notifyDataSetChanged();
    }

    @Override
    protected void convertView(final int position, View item, CouponsEntity type) {
        TextView tvTitle = ViewHolderUtil.get(item, R.id.tvTitle);
        TextView tvProduct = ViewHolderUtil.get(item, R.id.tvProduct);
        TextView tvAmtLimit = ViewHolderUtil.get(item, R.id.tvAmtLimit);
        TextView tvPeriod = ViewHolderUtil.get(item, R.id.tvPeriod);
        TextView tvAmt = ViewHolderUtil.get(item, R.id.tvAmt);
        ImageView imgCheck = ViewHolderUtil.get(item, R.id.imgCheck);
        tvTitle.setText(type.giftName);
        tvProduct.setText(Html.fromHtml(StringUtil.delSpace(type.giftDesc)));
        tvAmtLimit.setText("满"+type.mininvest+"元可用");
        tvPeriod.setText(sdf.format(new Date(type.validtimebegin))+"-"+sdf.format(new Date(type.validtimeend)));
        tvAmt.setText(type.giftvalue);
        // A row is checked if it sits at mCheckPos or its usergiftid equals the pending couponId.
        // A null couponId never matches, but a null usergiftid would throw here.
        boolean isChecked = mCheckPos == position || type.usergiftid.equals(couponId);
        if (isChecked) {
            imgCheck.setImageResource(R.drawable.icon_coupons_checked);
            // This binding step has a side effect: the first row matched by id becomes the stored
            // position, and the id is cleared so later redraws use only mCheckPos.
            mCheckPos = position;
            couponId = "";
        } else {
            imgCheck.setImageResource(R.drawable.icon_coupons_normal);
        }

    }


}
