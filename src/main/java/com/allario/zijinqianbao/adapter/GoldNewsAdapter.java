/*
 * Passes NewsEntity items and a row layout id to the base list adapter; its convertView binds no
 * item fields to the row view.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;

import com.allario.zijinqianbao.entity.NewsEntity;
import com.callerix.library.base.framework.BaseListAdapter;

import java.util.List;

/**
 * 新闻/公告适配器
 */
public class GoldNewsAdapter extends BaseListAdapter<NewsEntity> {

    public GoldNewsAdapter(Context context, List<NewsEntity> itemList, int res) {
        super(context, itemList, res);
    }

    @Override
    protected void convertView(int position, View view, NewsEntity item) {
    }
}
