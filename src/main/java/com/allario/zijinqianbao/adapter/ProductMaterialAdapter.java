/*
 * Shows a single-choice row of FilterEntity chips. Position 0 always reads as an all option, and
 * the rest show each entity's texture text. selectorPosition records the chosen index, or null for
 * none. changeState toggles it, and getView paints the chosen chip with the selected background
 * and color and all others as unselected. resetData and addData change the list in place, and
 * getSelectorPosition exposes the choice.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.FilterEntity;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class ProductMaterialAdapter extends BaseAdapter{
    private Integer selectorPosition ;// 用于记录用户选定的位置
    private Context mContext;
    private List<FilterEntity> mDatas;
    LayoutInflater mInflater;

    public ProductMaterialAdapter(Context mContext, List<FilterEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list gives 0 rows.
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_get_gold_time_item, parent ,false);
        }
        TextView tvDeadline = ViewHolderUtil.get(convertView, R.id.tv_deadline);
        // Index 0 ignores its entity, so the list's first element acts as the slot for the all
        // option.
        if (position == 0){
            tvDeadline.setText("全部");
        }else {
            tvDeadline.setText(mDatas.get(position).getTexture());
        }
        // Every branch sets both background and text color, so a recycled view never keeps the
        // previous chip's look.
        if (selectorPosition != null){
            // The Integer is unboxed for this comparison.
            if(selectorPosition == position){
                tvDeadline.setBackgroundResource(R.drawable.shape_mall_selected_bg);
                tvDeadline.setTextColor(mContext.getResources().getColor(R.color.mall_main_color));
            }else{
                tvDeadline.setTextColor(mContext.getResources().getColor(R.color.txt_minor));
                tvDeadline.setBackgroundResource(R.drawable.shape_mall_unselected_bg);
            }
        }else {
            tvDeadline.setTextColor(mContext.getResources().getColor(R.color.txt_minor));
            tvDeadline.setBackgroundResource(R.drawable.shape_mall_unselected_bg);
        }

        return convertView;
    }

    /**
     * Tapping a new index selects it, and tapping the chosen index again clears it to null.
     * Example: null then 2 gives 2, 2 then 5 gives 5, and 5 then 5 gives null.
     */
    public void changeState(int pos){
        if(selectorPosition == null){
            selectorPosition = pos;
        }else if(selectorPosition != pos){
            selectorPosition = pos;
        }else{
            selectorPosition = null;
        }
        notifyDataSetChanged();
    }


    public void addData(List<FilterEntity> data){
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object; selectorPosition is left as it was.
     */
    public void resetData(List<FilterEntity> data){
        if(mDatas != null && mDatas.size()>0){
            mDatas.clear();
        }
        addData(data);
    }

    public Integer getSelectorPosition() {
        return selectorPosition;
    }
}
