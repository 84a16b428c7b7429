/*
 * Passes FilterEntity items and a row layout id to the base list adapter; its convertView binds no
 * item data to the row view.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;

import com.allario.zijinqianbao.entity.FilterEntity;
import com.callerix.library.base.framework.BaseListAdapter;

import java.util.List;

/**
 * 筛选界面单选栏位列表
 */
public class FilterSingleChooseAdapter extends BaseListAdapter<FilterEntity> {

//=================================功能函数======================================

    public FilterSingleChooseAdapter(Context context, List<FilterEntity> itemList, int res) {
        super(context, itemList, res);
    }

    @Override
    protected void convertView(int position, View view, final FilterEntity item) {

    }
}
