/*
 * Exposes a plain List as wheel items, each element shown as text.
 */
package com.callerix.library.views.wheel.adapter;

import android.content.Context;

import java.util.List;

public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    /**
     * Kept by reference, so later changes to the list change the count and the text.
     */
    private List<T> list;

    public ListWheelAdapter(Context context, List<T> list) {
        super(context);
        this.list = list;
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence charSeq = null;

        // Indexes out of range give null; CharSequence items pass through as they are, other types
        // go through toString.
        if(index >= 0 && index < list.size()) {
            T item = list.get(index);
            charSeq =  (item instanceof CharSequence) ?  (CharSequence)item : item.toString();
        }
        return charSeq;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }
}
