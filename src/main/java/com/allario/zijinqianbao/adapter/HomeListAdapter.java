/*
 * Binds home topics to rows that hold the topic picture, loaded through ImageManager, and the
 * topic name. The adapter only displays the topics: rows get no click handling here, and the list
 * is read by reference.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.HomeTopicEntity;
import com.callerix.library.manager.ImageManager;

import java.util.List;

/**
 * 首页专题列表: 专题图与名称
 */
public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeTopicEntity> mDatas;

    public HomeListAdapter(Context context, List<HomeTopicEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeTopicEntity topic = mDatas.get(position);
        ImageManager.getInstance().displayImage(topic.getTopicpic(), holder.ivImage, ImageManager.getNewsHeadOptions());
        holder.tvName.setText(topic.getTopicname());
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null guard, so the list passed to the constructor
        // must not be null.
        return mDatas.size();
    }

    /**
     * Looks up both views once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
