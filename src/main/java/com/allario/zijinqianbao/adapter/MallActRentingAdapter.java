package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

/**
 * Rows bind no entity fields; they only expose a checkbox.
 */
public class MallActRentingAdapter extends BaseListAdapter<JewelryListEntity> {
    public MallActRentingAdapter(Context context, List<JewelryListEntity> data) {
        super(context, data, R.layout.item_mall_act_rent);
    }

    @Override
    protected void convertView(int position, View view, JewelryListEntity type) {
        CheckBox checkBox = ViewHolderUtil.get(view, R.id.checkBox);
        // Visibility is forced on every bind. The checked state is left untouched here.
        checkBox.setVisibility(View.VISIBLE);

    }
}
