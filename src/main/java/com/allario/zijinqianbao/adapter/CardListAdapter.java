/*
 * Shows business cards with a single selection, tracked as a position in mSelectedPos. The
 * constructor preselects index 0 when the list has any cards. A row tap moves the selection,
 * redraws every row and scrolls to that row, and callers read the result with getSelectItem(). The
 * RecyclerView passed in is used only for that scrolling.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.callerix.library.manager.ImageManager;

import java.util.List;

/**
 * 发红包时选择附带的名片 (横向列表, 单选, 默认选中第一张)
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {
    private Context mContext;
    private List<BusinessCardEntity> mDatas;
    private RecyclerView mRecyclerView;
    /**
     * Integer rather than int, so null can mean no selection; that happens only when the list was
     * empty or null at construction.
     */
    private Integer mSelectedPos;

    public CardListAdapter(Context context, List<BusinessCardEntity> datas, RecyclerView recyclerView) {
        mContext = context;
        mDatas = datas;
        mRecyclerView = recyclerView;
        mSelectedPos = datas != null && datas.size() > 0 ? 0 : null;
    }

    /**
     * 当前选中的位置, 未选时为 null
     */
    public Integer getSelectItem() {
        return mSelectedPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BusinessCardEntity card = mDatas.get(position);
        ImageManager.getInstance().displayImage(card.getHeadImg(), holder.ivImage, ImageManager.getNewsHeadOptions());
        holder.tvName.setText(card.getNickName());
        holder.tvCompany.setText(card.getCompany());
        holder.tvPosition.setText(card.getPosition());
        // The null check comes first because comparing with the int position unboxes mSelectedPos;
        // the selected row is checked and drawn at half opacity.
        boolean selected = mSelectedPos != null && mSelectedPos == position;
        holder.checkBox.setChecked(selected);
        // The box is not clickable, so taps reach the row's listener, which is the only place the
        // selection changes.
        holder.checkBox.setClickable(false);
        holder.itemView.setAlpha(selected ? 0.5f : 1f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPos = position;
                // A full redraw is needed because the previously selected row, wherever it is,
                // must lose its check and its dimming.
                notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvCompany;
        TextView tvPosition;
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvCompany = (TextView) itemView.findViewById(R.id.tvCompany);
            tvPosition = (TextView) itemView.findViewById(R.id.tvPosition);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }
}
