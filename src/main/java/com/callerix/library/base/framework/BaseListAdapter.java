/*
 * getView inflates the item layout only when no view is offered for reuse, then always calls
 * convertView to bind the item. A reused view keeps the last item's values, so subclasses must set
 * every field. The add, remove and clear methods change the held list in place and then call
 * notifyDataSetChanged.
 */
package com.callerix.library.base.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一条目布局的列表适配器; 子类在 convertView 里绑定一条数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    protected int mItemLayout;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context, List<T> list, int itemLayout) {
        this.context = context;
        this.list = list;
        mItemLayout = itemLayout;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            // Passing parent with false gives the view the parent's layout params without
            // attaching it; the AdapterView attaches it itself.
            convertView = mInflater.inflate(mItemLayout, parent, false);
        }
        convertView(position, convertView, getItem(position));
        return convertView;
    }

    protected abstract void convertView(int position, View view, T item);

    public List<T> getData() {
        return list;
    }

    public void addData(List<T> items) {
        // The list must be non-null and mutable; null items still cause a refresh.
        if (items != null) list.addAll(items);
        notifyDataSetChanged();
    }

    public void removeData(List<T> items) {
        list.removeAll(items);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        list.clear();
        notifyDataSetChanged();
    }
}
