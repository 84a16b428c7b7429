/*
 * Shows a checkbox on each item_mall_act_rent row and records in a SparseBooleanArray which
 * positions are checked. Because the key is the row position and not the item, the states survive
 * view recycling. If the list is reordered or shrinks, however, the states stay with the old
 * positions.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class MallActRentingAdapter extends BaseListAdapter<JewelryListEntity> {
    /**
     * Positions never toggled read as false, so every row starts unchecked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    public MallActRentingAdapter(Context context, List<JewelryListEntity> data) {
        super(context, data, R.layout.item_mall_act_rent);
    }

    @Override
    protected void convertView(int position, View view, JewelryListEntity type) {
        final int pos = position;
        CheckBox checkBox = ViewHolderUtil.get(view, R.id.checkBox);
        // Visibility is forced on every bind. The checked state is restored per position.
        checkBox.setVisibility(View.VISIBLE);
        // Detaching the listener first matters on recycled views. The old listener still holds the
        // previous row's position, and setChecked would otherwise write this row's state over that
        // entry.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedPositions.get(pos));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle records the new state for the position captured when the row was
                // bound.
                checkedPositions.put(pos, isChecked);
            }
        });

    }
}
