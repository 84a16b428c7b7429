/*
 * Shows delivery-time choices from PreSaleSchemeDetailsEntity in a grid. The first cell always
 * shows a fixed immediate-dispatch label, and the others show their day count. The selected cell
 * is held in selectorPosition, which the host sets through changeState. addData and resetData both
 * move the selection back to the first cell.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.PreSaleSchemeDetailsEntity;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class GoodsTimeAdapter extends BaseAdapter {
    private Context mContext;
    private List<PreSaleSchemeDetailsEntity> mDatas;
    /**
     * Starts at 0, so the first cell is highlighted before any changeState call.
     */
    private int selectorPosition;
    LayoutInflater mInflater;

    public GoodsTimeAdapter(Context context, List<PreSaleSchemeDetailsEntity> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Equals mDatas.size() in both branches; mDatas must not be null.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_get_gold_time_item, parent, false);
        }
        // Sizes each cell to the grid before binding, on recycled views as well.
        ViewUtils.setGridViewItemWith(convertView, parent, 55, 10, 0, false);
        TextView tvDeliveryTime = ViewHolderUtil.get(convertView, R.id.tv_deadline);
        // The first entry's days are never shown; it always gets the fixed label.
        if (position == 0) {
            tvDeliveryTime.setText("现货速发");
        } else {
            tvDeliveryTime.setText(mDatas.get(position).getDays() + "天后");
        }
        if (selectorPosition == position) {
            tvDeliveryTime.setBackgroundResource(R.drawable.shape_mall_selected_bg);
            tvDeliveryTime.setTextColor(mContext.getResources().getColor(R.color.mall_main_color));
        } else {
            tvDeliveryTime.setTextColor(mContext.getResources().getColor(R.color.txt_minor));
            tvDeliveryTime.setBackgroundResource(R.drawable.shape_mall_unselected_bg);
        }
        return convertView;
    }

    /**
     * Any int is stored; a position outside the list highlights no cell.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, and resets the selection to the first cell.
     */
    public void addData(List<PreSaleSchemeDetailsEntity> datas) {
        selectorPosition = 0;
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears and then appends, so the list ends up holding just the new entries, with the first
     * one selected through addData.
     */
    public void resetData(List<PreSaleSchemeDetailsEntity> datas) {
        if ((mDatas != null) && (mDatas.size() > 0)) {
            mDatas.clear();
        }
        addData(datas);
    }

    public int getSelectorPosition() {
        return selectorPosition;
    }
}
