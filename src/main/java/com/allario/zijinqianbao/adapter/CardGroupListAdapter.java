/*
 * Binds a list of card groups to rows that show the group name and, when the group is not empty,
 * its member count in brackets. Tapping a row packs the group id and name into a Bundle and passes
 * CardGroupFragment with that bundle to CommonActivity.start. The list is held by reference, so
 * changes to it show only after the caller notifies the adapter.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CardGroupListEntity;
import com.allario.zijinqianbao.userinterface.fragment.card.CardGroupFragment;
import com.callerix.library.base.framework.CommonActivity;

import java.util.List;

/**
 * 名片页的分组列表: 组名(人数), 点击进入分组管理
 */
public class CardGroupListAdapter extends RecyclerView.Adapter<CardGroupListAdapter.ViewHolder> {
    private Context mContext;
    private List<CardGroupListEntity> mDatas;

    public CardGroupListAdapter(Context context, List<CardGroupListEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_list_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CardGroupListEntity entity = mDatas.get(position);
        holder.tvGroupName.setText(entity.getGroupName());
        // A count of 3 shows "(3)"; zero or less hides the view with GONE, which also resets a
        // recycled row that showed a count before.
        if (entity.getGroupNumber() > 0) {
            holder.tvGroupMemberNumber.setVisibility(View.VISIBLE);
            holder.tvGroupMemberNumber.setText("(" + entity.getGroupNumber() + ")");
        } else {
            holder.tvGroupMemberNumber.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is an int but goes into the bundle as a string, so the receiving side has
                // to read it with getString("groupId").
                bundle.putString("groupId", String.valueOf(entity.getGroupId()));
                bundle.putString("groupName", entity.getGroupName());
                CommonActivity.start(mContext, CardGroupFragment.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;
        TextView tvGroupMemberNumber;

        ViewHolder(View itemView) {
            super(itemView);
            tvGroupName = (TextView) itemView.findViewById(R.id.tvGroupName);
            tvGroupMemberNumber = (TextView) itemView.findViewById(R.id.tvGroupMemberNumber);
        }
    }
}
