/*
 * Shows extraction-term choices as grid cells labelled in days, with one cell selected at a time
 * by index. selectorPosition starts at 0, and changeState moves it and redraws. addData and
 * resetData load items and put the selection back on the first item.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.TbBullionDetailsEntity;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提金期限适配器
 */
public class GetGoldTimeAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and never reassigned; addData appends to it.
     */
    private List<TbBullionDetailsEntity> mDatas = new ArrayList<>();;
    private Context mContext;
    LayoutInflater mInflater;
    private int selectorPosition;
    public GetGoldTimeAdapter(Context context){
        this.mContext = context;
        selectorPosition = 0;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return (mDatas.size()==0)?0:mDatas.size();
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
        // Sizes each cell against the grid parent on every call, for new and recycled views alike.
        ViewUtils.setGridViewItemWith(convertView, parent, 50, 10, 0, false);
        TextView tv_deadline = ViewHolderUtil.get(convertView, R.id.tv_deadline);
        // Both branches set a background because a recycled cell may still show the previous
        // state.
        if (selectorPosition == position){
            tv_deadline.setBackgroundResource(R.drawable.icon_rb_checked);
        }else {
            tv_deadline.setBackgroundResource(R.drawable.icon_rb_normal);
        }
        int time = mDatas.get(position).deadline;
        // E.g. a deadline of 30 shows "30天".
        tv_deadline.setText(time+"天");
        return convertView;
    }
    /**
     * pos is not checked against the list size; an out-of-range index leaves no cell highlighted.
     */
    public void changeState(int pos){
        selectorPosition = pos;
        notifyDataSetChanged();
    }

    public void addData(List<TbBullionDetailsEntity> list){
        //选中状态
        selectorPosition = 0;
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void resetData(List<TbBullionDetailsEntity> list){
        // Clears, then appends, so afterwards the adapter holds exactly the given items with the
        // first one selected.
        if (mDatas != null && mDatas.size() > 0) mDatas.clear();
        addData(list);
    }
    public int getSelectorPosition(){
        return selectorPosition;
    }
}
