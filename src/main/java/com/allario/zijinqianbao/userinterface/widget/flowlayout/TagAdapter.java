package com.allario.zijinqianbao.userinterface.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives a TagFlowLayout its tags: one view per item, and the positions to show selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> checked = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Makes exactly these positions the selected ones, without telling the select listener.
     */
    public void setSelectedList(int... positions) {
        checked.clear();
        for (int p : positions) checked.add(p);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checked;
    }

    /**
     * Rebuilds the tags from the data list, e.g. after the list was changed.
     */
    public void notifyDataChanged() {
        if (layout != null) layout.onDataChanged();
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }
}
