/*
 * Finds child views of a list row by id and caches them in a SparseArray kept as the row's tag, so
 * later lookups for the same row and id skip findViewById.
 */
package com.callerix.library.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表item的ViewHolder：子View缓存在convertView的tag里
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The tag must be unset or this SparseArray; any other tag object fails the cast.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
