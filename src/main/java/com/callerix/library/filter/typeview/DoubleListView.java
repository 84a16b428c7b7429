/*
 * Two equal-width single-choice ListViews. A left click asks OnLeftItemClickListener for that
 * item's children and shows them on the right with none checked; a right click passes the checked
 * left item and the clicked child to OnRightItemClickListener. Set both adapters before
 * setLeftList, setRightList or any click, since each reads its adapter. This view listens to both
 * lists and tells them apart by parent.
 */
package com.callerix.library.filter.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.callerix.library.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * Two lists side by side: picking an item on the left fills the right list with its children;
 * picking a child reports it with its parent.
 */
public class DoubleListView<L, R> extends LinearLayout implements AdapterView.OnItemClickListener {

    public interface OnLeftItemClickListener<L, R> {
        List<R> provideRightList(L item, int position);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L item, R childItem);
    }

    private final ListView leftList;
    private final ListView rightList;
    private SimpleTextAdapter<L> leftAdapter;
    private SimpleTextAdapter<R> rightAdapter;
    private OnLeftItemClickListener<L, R> onLeftItemClickListener;
    private OnRightItemClickListener<L, R> onRightItemClickListener;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftList = new ListView(context);
        rightList = new ListView(context);
        for (ListView lv : new ListView[]{leftList, rightList}) {
            // Single choice makes the left list keep its clicked row checked, which a right click
            // later reads.
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lv.setDivider(null);
            lv.setOnItemClickListener(this);
            // Zero width with weight 1 gives each list half the width.
            addView(lv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public DoubleListView<L, R> leftAdapter(SimpleTextAdapter<L> adapter) {
        leftAdapter = adapter;
        leftList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> rightAdapter(SimpleTextAdapter<R> adapter) {
        rightAdapter = adapter;
        rightList.setAdapter(adapter);
        return this;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> listener) {
        onLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> listener) {
        onRightItemClickListener = listener;
        return this;
    }

    /**
     * @param checkedPosition the item shown checked, or ListView.INVALID_POSITION for none
     */
    public void setLeftList(List<L> list, int checkedPosition) {
        leftAdapter.setList(list);
        // Cleared first so an old check does not stay beside the new one.
        leftList.clearChoices();
        if (checkedPosition != ListView.INVALID_POSITION) leftList.setItemChecked(checkedPosition, true);
    }

    public void setRightList(List<R> list, int checkedPosition) {
        rightAdapter.setList(list);
        rightList.clearChoices();
        if (checkedPosition != ListView.INVALID_POSITION) rightList.setItemChecked(checkedPosition, true);
    }

    public ListView getLeftListView() {
        return leftList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == leftList) {
            if (onLeftItemClickListener != null) {
                // -1 is ListView.INVALID_POSITION, so the new right list starts unchecked; a null
                // list shows empty, as getCount treats null as zero.
                setRightList(onLeftItemClickListener.provideRightList(leftAdapter.getItem(position), position), -1);
            }
        } else if (onRightItemClickListener != null) {
            int left = leftList.getCheckedItemPosition();
            // Null when no left row is checked, for example after setLeftList with
            // INVALID_POSITION and no left click since.
            onRightItemClickListener.onRightItemClick(left == ListView.INVALID_POSITION ? null : leftAdapter.getItem(left),
                    rightAdapter.getItem(position));
        }
    }
}
