/*
 * Renders each GoodsEntity in item_index_list as an offer. It loads the thumbnail, works out a
 * market price and a 紫金价 price, and shows the market price struck through beside the other. It
 * also shows the saving between the two. When getPriceset() is 0, both prices are per gram,
 * derived from the max prices divided by the max specification. Otherwise the min prices are shown
 * as whole-item amounts. The reserve button opens the product's detail screen.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.GoodsEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallDetailFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.SpanUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class IndexListAdapter extends BaseListAdapter<GoodsEntity> {

    public IndexListAdapter(Context context, List<GoodsEntity> data) {
        super(context, data, R.layout.item_index_list);
    }

    @Override
    protected void convertView(int position, View view, final GoodsEntity type) {
        ImageView icon = ViewHolderUtil.get(view, R.id.reserveImg);
        TextView reserveTitle = ViewHolderUtil.get(view, R.id.reserveTitle);
        TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
        TextView tvDesc = ViewHolderUtil.get(view, R.id.tvDesc);
        TextView tvReserve = ViewHolderUtil.get(view, R.id.tvReserve);
        ImageManager.getInstance().displayImage(type.getProductthumbnail(), icon, ImageManager.getNewsHeadOptions());
        double marketPrice;
        double goldPrice;
        // Per-gram case: a max price of 600 with a max specification of 2 gives 300 元/克. Because
        // the division is done in double, a zero specification yields Infinity or NaN rather than
        // an exception.
        if (type.getPriceset() == 0) {
            marketPrice = type.getMaxMarketPrice() / Double.valueOf(type.getMaxSpecification());
            goldPrice = type.getMaxPrice() / Double.valueOf(type.getMaxSpecification());
        } else {
            marketPrice = type.getMinMarketPrice();
            goldPrice = type.getMinPrice();
        }

        // The saving is the market price minus the 紫金价 price, formatted the same way as the prices
        // shown beside it.
        String format = StringUtil.getDecimalFormatAmt(marketPrice - goldPrice);
        if (format.indexOf(".") > 0) {
            // Only when a decimal point is present, trailing zeros are stripped and then a
            // dangling point is removed, so "12.50" becomes "12.5" and "3.00" becomes "3".
            format = format.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        // The same priceset test as above picks the unit suffix, so the labels match how the
        // prices were derived.
        if (type.getPriceset() == 0) {
            // Only the market-price section is struck through; the 紫金价 section follows unstyled.
            SpanUtils.create()
                    .addSection("市场价" + StringUtil.getDecimalFormatAmt(marketPrice) + "元/克")
                    .setStrikethrough("市场价" + StringUtil.getDecimalFormatAmt(marketPrice) + "元/克")
                    .addSection(", 紫金价" + StringUtil.getDecimalFormatAmt(goldPrice) + "元/克")
                    .showIn(tvLabel);
            tvDesc.setText("省" + format + "元/克");
        } else {
            SpanUtils.create()
                    .addSection("市场价" + StringUtil.getDecimalFormatAmt(marketPrice) + "元")
                    .setStrikethrough("市场价" + StringUtil.getDecimalFormatAmt(marketPrice) + "元")
                    .addSection(", 紫金价" + StringUtil.getDecimalFormatAmt(goldPrice) + "元")
                    .showIn(tvLabel);
            tvDesc.setText("省" + format + "元");
        }

        reserveTitle.setText(type.getTproductname());
        // Only the reserve button navigates; tapping elsewhere on the row does nothing here.
        tvReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", type.getTproductId());
                BaseTransStatusFragment.jumpMallBaseFragment(context, bundle, MallDetailFragment.class);
            }
        });
    }
}
