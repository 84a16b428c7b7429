/*
 * Lays out the chosen media as a grid, with a trailing add cell while fewer than mSelectMax items
 * are chosen. The items come from setList and the cap from setSelectMax, which defaults to 9.
 * Every cell, image or add, reports its position to the listener, so the listener can tell them
 * apart by comparing that position with the list size.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allario.zijinqianbao.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格, 未满 selectMax 张时末尾为添加格; 点图片或添加格都回调其位置
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context mContext;
    private List<LocalMedia> mList = new ArrayList<>();
    private int mSelectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int pos);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        // Only swaps the reference, so the caller must notify the adapter afterwards. The list
        // must not be null, because getItemCount reads its size.
        mList = list;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With 3 items and a cap of 9 this gives 4 cells, the last being the add cell; with 9
        // items it gives 9 cells and no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position < mList.size()) {
            Glide.with(mContext).load(mList.get(position).getCompressPath()).into(holder.ivImage);
        } else {
            // Clearing first cancels any load still bound to this recycled view, so a late image
            // cannot replace the add icon.
            Glide.with(mContext).clear(holder.ivImage);
            holder.ivImage.setImageResource(android.R.drawable.ic_menu_add);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddPicClickListener.onAddPicClick(position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        }
    }
}
