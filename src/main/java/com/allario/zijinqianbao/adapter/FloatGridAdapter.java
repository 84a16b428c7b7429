/*
 * Shows finance products as grid cells, each a GridItemView built in code rather than inflated
 * from a layout, labelled with its term in days and its annualized rate.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.userinterface.widget.GridItemView;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;

import java.util.List;

public class FloatGridAdapter extends BaseListAdapter<ProductFinanceEntity> {

    public FloatGridAdapter(Context context, List<ProductFinanceEntity> itemList, int res) {
        super(context, itemList, res);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused directly; it is a GridItemView because only this method
        // creates the cells.
        if (convertView == null) convertView = new GridItemView(context, false);
        convertView(position, convertView, getItem(position));
        return convertView;
    }

    @Override
    protected void convertView(int position, View view, ProductFinanceEntity item) {
        GridItemView myView = (GridItemView) view;
        // E.g. a 30-day product at rate 4.5 reads "30天(年化" followed by the formatted rate and
        // "%)".
        myView.setText(item.proFinanceDeadline + "天" + "(年化" + StringUtil.getDecimalFormatAmt(item.proFinanceRate) + "%)");
    }
}
