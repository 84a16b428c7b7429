/*
 * Shows gold-weight choices as grid cells labelled in grams, reusing the term cell layout, with
 * one cell selected at a time by index. selectorPosition starts at 0 by default, changeState moves
 * it, and addData or resetData reset it to 0 after loading. The list passed to the constructor is
 * kept as is, so adding or resetting changes the caller's list too.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.TbBullionWeightPrices;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

/**
 * 提金重量适配器
 */
public class GetGoldWeightAdapter extends BaseAdapter {
    private List<TbBullionWeightPrices> mDatas;
    private Context mContext;
    LayoutInflater mInflater;
    private int selectorPosition;

    public GetGoldWeightAdapter(Context context, List<TbBullionWeightPrices> list ){
        this.mContext = context;
        // Must not be null: getCount and the other methods read it without a check.
        mDatas = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return (mDatas.size() == 0)?0:mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_get_gold_time_item,parent,false);
        }
        ViewUtils.setGridViewItemWith(convertView, parent, 50, 10, 0, false);
        TextView tv_deadline = ViewHolderUtil.get(convertView, R.id.tv_deadline);
        // Background set in both branches because cells are recycled.
        if (selectorPosition == position){
            tv_deadline.setBackgroundResource(R.drawable.icon_rb_checked);
        }else {
            tv_deadline.setBackgroundResource(R.drawable.icon_rb_normal);
        }
        // E.g. a supported weight of 5 shows "5g".
        tv_deadline.setText(mDatas.get(position).supportGramWeight+"g");
        return convertView;
    }
    public void changeState(int pos){
        selectorPosition = pos;
        notifyDataSetChanged();
    }

    public void addData(List<TbBullionWeightPrices> list){
        //选中状态
        selectorPosition = 0;
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void resetData(List<TbBullionWeightPrices> list){
        // Clears, then appends, so after a reset the list holds exactly the given items with the
        // first one selected.
        if (mDatas != null && mDatas.size() > 0) mDatas.clear();
        addData(list);
    }
    public int getSelectorPosition(){
       return selectorPosition;
    }
}
