/*
 * Backs a ListView with a list of items, each row a FilterCheckedTextView whose text comes from
 * provideText; setList swaps the data and refreshes the list.
 */
package com.callerix.library.filter.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callerix.library.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * List adapter showing one line of text per item; subclasses give the text and may style the row.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final Context context;
    private List<T> list;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public abstract String provideText(T t);

    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView view = (FilterCheckedTextView) convertView;
        if (view == null) {
            view = new FilterCheckedTextView(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // Runs once per newly made row; recycled rows keep that styling and only get new text.
            initCheckedTextView(view);
        }
        view.setText(provideText(getItem(position)));
        return view;
    }
}
