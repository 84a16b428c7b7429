/*
 * Paged coupon list for one coupon status, and the base class for the used and expired lists. The
 * getInstance factory chooses the class from the tab index and stores that index as "couponStatus"
 * in the arguments. The arguments supply both the request parameter and the field that subclasses
 * read. Each row shows the coupon name, an HTML description, a minimum-investment label, a
 * validity range and the coupon value.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CouponsEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class CouponsUnusedFragment<T> extends HP_ListFragment<CouponsEntity> {
    protected int couponStatus;
    /**
     * Formats validity timestamps as year.month.day, with dots between the parts.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

    public static CouponsUnusedFragment getInstance(int pos) {
        CouponsUnusedFragment<CouponsEntity> fragment;
        // Index 1 (used) and index 2 (expired) share the subclass that adds a status label. Every
        // other index, including 0, gets the plain unused list.
        switch (pos) {
            case 1:
            case 2:
                fragment = new CouponsUsedFragment();
                break;
            default:
                fragment = new CouponsUnusedFragment<>();
                break;
        }
        Bundle bundle = configNoTitle();
        bundle.putInt("couponStatus", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_coupons_unused;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Copied into a field so subclasses can tell used from expired while binding rows.
        couponStatus = getArguments().getInt("couponStatus");
        mRefreshView.getRefreshableView().setVerticalScrollBarEnabled(false);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/userCouponsList.do");
        // Sends the tab index as text, so the expired tab sends "2".
        _param.put("couponStatus", "" + getArguments().getInt("couponStatus"));
        return _param;
    }

    @Override
    public void bindsView(int position, View view, CouponsEntity itemEntity) {
        TextView tvTitle = ViewHolderUtil.get(view, R.id.tvTitle);
        TextView tvProduct = ViewHolderUtil.get(view, R.id.tvProduct);
        TextView tvAmtLimit = ViewHolderUtil.get(view, R.id.tvAmtLimit);
        TextView tvPeriod = ViewHolderUtil.get(view, R.id.tvPeriod);
        TextView tvAmt = ViewHolderUtil.get(view, R.id.tvAmt);
        tvTitle.setText(itemEntity.giftName);
        // Spaces are removed before the description is parsed as HTML, so any markup it contains
        // is rendered.
        tvProduct.setText(Html.fromHtml(StringUtil.delSpace(itemEntity.giftDesc)));
        tvAmtLimit.setText("满" + itemEntity.mininvest + "元可用");
        // Both bounds are read as epoch milliseconds and joined with "-" into a begin-to-end
        // range.
        tvPeriod.setText(sdf.format(new Date(itemEntity.validtimebegin)) + "-" + sdf.format(new Date(itemEntity.validtimeend)));
        tvAmt.setText(itemEntity.giftvalue);
    }
}
