/*
 * Binds jewelry products into item_mall_jewelry rows. The constructor computes one square image
 * side from the screen width, and convertView applies it to each row. convertView also loads the
 * thumbnail, shows an out-of-stock marker, prints the minimum price and an optional daily rental,
 * and opens MallDetailFragment when the row container is tapped.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallDetailFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class JewelryListAdapter extends BaseListAdapter<JewelryListEntity> {

    /**
     * Computed once in the constructor, so every row uses the same side length.
     */
    private int imgHeight;

    public JewelryListAdapter(Context context, List<JewelryListEntity> data) {
        super(context, data, R.layout.item_mall_jewelry);
        // The side is half the screen width after 8 dp is subtracted; a 1080 px screen where 8 dp
        // is 24 px gives (1080 - 24) / 2 = 528 px.
        imgHeight = (PhoneUtils.getScreenWidth(context) - PhoneUtils.dp2Px(8)) / 2;
    }

    @Override
    protected void convertView(int position, View view, final JewelryListEntity type) {

        ImageView icon = ViewHolderUtil.get(view, R.id.icon);
        TextView tvNone = ViewHolderUtil.get(view, R.id.tvNone);
        TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
        TextView tvPrice = ViewHolderUtil.get(view, R.id.tvPrice);
        TextView tvMarketPrice = ViewHolderUtil.get(view, R.id.market_price);
        TextView tvRentFee = ViewHolderUtil.get(view, R.id.tvRentFee);

        // Applied on every bind, so recycled views always get the computed size whatever the
        // layout declares.
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.height = imgHeight;
        params.width = imgHeight;
        icon.setLayoutParams(params);

        ImageManager.getInstance().displayImage(type.getProductthumbnail(), icon, ImageManager.getNewsHeadOptions());
        // The out-of-stock marker shows only when getTotleRepertory() is exactly 0.
        tvNone.setVisibility(type.getTotleRepertory() == 0 ? View.VISIBLE : View.GONE);
        tvName.setText(type.getTproductname());
        tvPrice.setText("￥" + StringUtil.getDecimalFormatAmt(type.getMinPrice()));

        // The daily rental goes into the market_price view, which is hidden when there is no
        // rental. This stops a recycled row from keeping another item's text.
        if (type.getMinDailyRental() != null) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText("日租￥" + StringUtil.getDecimalFormatAmt(type.getMinDailyRental()));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }
        // The tap target is the whole container, and it passes the product id under "id".
        ViewHolderUtil.get(view, R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", type.getTproductId());
                BaseTransStatusFragment.jumpMallBaseFragment(context, bundle, MallDetailFragment.class);
            }
        });
    }
}
