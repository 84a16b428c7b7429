/*
 * Shows product style names as a single-choice list in which row 0 always reads "全部" instead of
 * its own entry's name, and at most one row is drawn as selected. getView reads selectorPosition
 * every time it draws a row. changeState sets or clears that position and then triggers a redraw.
 * The adapter keeps the caller's list itself, so addData appends into that same list and resetData
 * empties it before refilling.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductStyle;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class ProductStyleAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    private Context mContext;
    private List<ProductStyle> mDatas;
    /**
     * Null means no row is selected, and every row then gets the unselected colors.
     */
    private Integer selectorPosition;

    public ProductStyleAdapter(Context context, List<ProductStyle> pStyle) {
        mContext = context;
        mDatas = pStyle;
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDatas.size() == 0 ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        if (itemView == null) {
            // A view is inflated only when none is recycled, so a reused row still has the
            // previous text and colors; both are set again below on every path.
            itemView = mInflater.inflate(R.layout.item_get_gold_time_item, viewGroup, false);
        }
        TextView tvDeadline = ViewHolderUtil.get(itemView, R.id.tv_deadline);
        // Index 0 is replaced by the "全部" label, so the first entry of mDatas acts as a
        // placeholder and its name is never shown.
        if (position == 0) {
            tvDeadline.setText("全部");
        } else {
            tvDeadline.setText(mDatas.get(position).getProductstylename());
        }
        if (selectorPosition != null) {
            // The Integer is unboxed here, so the comparison is by value, not by reference.
            if (selectorPosition == position) {
                tvDeadline.setBackgroundResource(R.drawable.shape_mall_selected_bg);
                tvDeadline.setTextColor(mContext.getResources().getColor(R.color.mall_main_color));
            } else {
                tvDeadline.setTextColor(mContext.getResources().getColor(R.color.txt_minor));
                tvDeadline.setBackgroundResource(R.drawable.shape_mall_unselected_bg);
            }
        } else {
            tvDeadline.setTextColor(mContext.getResources().getColor(R.color.txt_minor));
            tvDeadline.setBackgroundResource(R.drawable.shape_mall_unselected_bg);
        }
        return itemView;
    }

    /**
     * Toggles the selection. With row 2 selected, changeState(2) clears it to null and
     * changeState(1) moves it to row 1.
     */
    public void changeState(int pos) {
        if (selectorPosition == null) {
            selectorPosition = pos;
        } else {
            if (selectorPosition != pos) {
                selectorPosition = pos;
            } else {
                selectorPosition = null;
            }
        }
        notifyDataSetChanged();
    }


    public void addData(List<ProductStyle> pStyle) {
        mDatas.addAll(pStyle);
        notifyDataSetChanged();
    }

    /**
     * The clear acts on the list passed to the constructor, so the caller's own list is emptied
     * and refilled too.
     */
    public void resetData(List<ProductStyle> pStyle) {
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
        }
        addData(pStyle);
    }

    public Integer getSelectorPosition() {
        return selectorPosition;
    }

}
