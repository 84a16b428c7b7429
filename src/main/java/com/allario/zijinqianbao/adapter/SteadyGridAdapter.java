/*
 * Binds steady products into a grid whose cells are GridItemView instances created in code rather
 * than inflated from a layout. Each cell gets a label built from the deadline and formatted rate,
 * the grammage still unraised, and the completion progress.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.userinterface.widget.GridItemView;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;

import java.util.List;

public class SteadyGridAdapter extends BaseListAdapter<ProductSteadyEntity> {
    public SteadyGridAdapter(Context context, List<ProductSteadyEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The true argument is passed to GridItemView's constructor, and recycled cells are
            // rebound without being recreated.
            convertView = new GridItemView(context, true);
        }
        convertView(position, convertView, getItem(position));
        return convertView;
    }

    @Override
    protected void convertView(int position, View view, ProductSteadyEntity item) {
        GridItemView gridItemView = ((GridItemView) view);
        // Example: deadline 30 gives "30天(年化" followed by the formatted rate and "%)".
        String rate = item.deadline + "天(年化" + (StringUtil.getDecimalFormatAmt(item.rate)) + "%)";
        // The middle argument is the amount left to raise: grammage 1000 with 250 already raised
        // passes 750.
        gridItemView.setText(rate, item.grammage - item.hasraisedGrammage, item.completedProgress);
    }
}
