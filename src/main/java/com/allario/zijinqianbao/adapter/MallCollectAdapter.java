/*
 * Shows the user's collected products, each row with a half-width image, an out-of-stock marker,
 * name, price and an optional daily rent, and opens the product detail screen on tap. In edit mode
 * each row shows a checkbox whose state is kept in mSparseArr by row position. selectAll,
 * removeSel, removeItem and getSelectedItem all read or rewrite that position map, and removeItem
 * shifts its keys so they stay aligned with the list after a removal.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 商城收藏列表适配器
 *
 */

public class MallCollectAdapter extends BaseListAdapter<JewelryListEntity> {

    /**
     * 图片高度
     */
    private final int mImgHeight;
    /**
     * 当前编辑状态值
     */
    private boolean mIsEdit;

    /**
     * Row position to checked state; absent keys read as false.
     */
    private SparseBooleanArray mSparseArr = new SparseBooleanArray();

    public MallCollectAdapter(Context context, List<JewelryListEntity> list) {
        super(context, list, R.layout.item_mall_collect);
        // Two images share the row width: e.g. a 1080 px screen with dp2Px(8) = 24 gives (1080 -
        // 24) / 2 = 528 px.
        mImgHeight = (PhoneUtils.getScreenWidth(context) - PhoneUtils.dp2Px(8)) / 2;
    }

    @Override
    protected void convertView(final int position, View view, final JewelryListEntity type) {
        final CheckBox chbCollect = ViewHolderUtil.get(view, R.id.chbCollect);
        ImageView icon = ViewHolderUtil.get(view, R.id.icon);
        TextView tvNone = ViewHolderUtil.get(view, R.id.tvNone);
        TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
        TextView tvPrice = ViewHolderUtil.get(view, R.id.tvPrice);
        TextView tvRentFee = ViewHolderUtil.get(view, R.id.tvRentFee);

        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.height = mImgHeight;
        icon.setLayoutParams(params);
        // The image URL is a fixed base path plus the entity's thumbnail name.
        ImageManager.getInstance().displayImage("http://203.0.113.148:8999/productPic/" + type.getProductthumbnail(), icon,
                ImageManager.getNewsHeadOptions());

        //无货
        tvNone.setVisibility(type.getTotleRepertory() == 0 ? View.VISIBLE : View.GONE);
        //商品名称
        tvName.setText(type.getTproductname());
        //商品价格
        tvPrice.setText(StringUtil.getDecimalFormatSimpleAmt(type.getMinPrice()));
        //日租赁
        if (type.getRentallocation() == 1) {
            // rentallocation 1 hides the rent line; any other value shows the minimum daily
            // rental.
            tvRentFee.setVisibility(View.GONE);
        } else {
            tvRentFee.setVisibility(View.VISIBLE);
            tvRentFee.setText(String.format(context.getResources().getString(R.string.day_rent_low),
                    StringUtil.getDecimalFormatSimpleAmt(type.getMinDailyRental())));
        }
        //进入商品详情
        ViewHolderUtil.get(view, R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The detail screen is given the product id under the "id" key.
                bundle.putString("id", type.getTproductId());
                BaseTransStatusFragment.jumpMallBaseFragment(context, bundle, MallDetailFragment.class);
            }
        });
        //编辑状态
        if (mIsEdit) {
            chbCollect.setVisibility(View.VISIBLE);
            // Restores the stored check state, since a recycled row may still show another
            // position's state.
            chbCollect.setChecked(mSparseArr.get(position));
            chbCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the state after the click has already toggled the box.
                    mSparseArr.put(position, chbCollect.isChecked());
                }
            });
        } else chbCollect.setVisibility(View.GONE);
    }

    /**
     * 设置编辑状态
     */
    public void setEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll(boolean isSelect) {
        if (isSelect) {
            // Marks each current position from 0 to getCount() - 1; deselecting clears the map
            // entirely.
            int size = getCount();
            for (int i = 0; i < size; i++) {
                mSparseArr.put(i, true);
            }
        } else {
            mSparseArr.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 移除选中项
     */
    public void removeSel() {
        final int len = mSparseArr.size();
        List<JewelryListEntity> removeList = new ArrayList<>();
        // Entities are gathered before anything is removed so that each stored position still
        // points at the right item.
        for (int i = 0; i < len; i++) {
            if (mSparseArr.valueAt(i)) {
                removeList.add(list.get(mSparseArr.keyAt(i)));
            }
        }
        mSparseArr.clear();
        removeData(removeList);
    }

    /**
     * 移除列表中任意项
     */
    public void removeItem(JewelryListEntity entity) {
        final int len = list.size();
        for (int i = 0; i < len; i++) {
            // Only the first item with a matching product id is removed; break also stops the loop
            // before it reaches the old length.
            if (list.get(i).getTproductId().equals(entity.getTproductId())) {
                list.remove(i);
                // Rebuilds the selection map: the removed key is dropped and higher keys shift
                // down by one, e.g. keys {1, 3} after removing index 2 become {1, 2}.
                SparseBooleanArray shifted = new SparseBooleanArray();
                for (int k = 0; k < mSparseArr.size(); k++) {
                    int key = mSparseArr.keyAt(k);
                    if (key != i) {
                        shifted.put(key > i ? key - 1 : key, mSparseArr.valueAt(k));
                    }
                }
                mSparseArr = shifted;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 获取选中项的id集合
     */
    public String getSelectedItem() {
        final StringBuilder builder = new StringBuilder("");
        final int len = mSparseArr.size();
        for (int i = 0; i < len; i++) {
            if (mSparseArr.valueAt(i)) {
                builder.append(list.get(mSparseArr.keyAt(i)).getTproductId()).append(",");
            }
        }
        // Drops the trailing comma, e.g. ids 12 and 15 give "12,15"; nothing selected gives "".
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }
}
