/*
 * Backs an expandable list of stores grouped by region: each StoreListEntity is a group, and its
 * list field holds the stores shown as children. Group headers show province plus city. Each child
 * row picks an icon from the store name and shows the address, adding business hours and the
 * service phone only when they are present. All counts and lookups read the constructor's list
 * directly, which addData can grow, so each group's list must be non-null.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.StoreListEntity;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class MallStoreChooseAdapter extends BaseExpandableListAdapter{

    private LayoutInflater mInflater;
    private List<StoreListEntity> mData;

    public MallStoreChooseAdapter(Context context, List<StoreListEntity> mData){
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
    }

    /**
     * Appends into the very list object passed to the constructor, so the caller's list grows too,
     * then asks the list to redraw.
     */
    public void addData(List<StoreListEntity> data){
        this.mData.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.layout_mall_store_title, null);
        }
        // The title is written only for groups with at least one store; an empty group keeps
        // whatever text its view already has.
        if (getChildrenCount(groupPosition) > 0){
            TextView tvTitle = ViewHolderUtil.get(convertView, R.id.tvTitle);
            StoreListEntity storeEntity = mData.get(groupPosition);
            // Province and city are joined with no separator, so "X" and "Y" show as "XY".
            tvTitle.setText(storeEntity.storeProvince + storeEntity.storeCity);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_mall_store_choose, null);
        }

        ImageView imgIcon = ViewHolderUtil.get(convertView, R.id.imgIcon);
        TextView tvName = ViewHolderUtil.get(convertView, R.id.tvName);
        TextView tvAddress = ViewHolderUtil.get(convertView, R.id.tvAddress);
        TextView tvTime = ViewHolderUtil.get(convertView, R.id.tvTime);
        TextView tvPhone = ViewHolderUtil.get(convertView, R.id.tvPhone);

        // The exact-name test must come before the contains test. That name also contains the text
        // checked next, so swapping the two would give it the generic store icon.
        if (mData.get(groupPosition).list.get(childPosition).storeName.equals("天津国际矿业大会-紫金展区")){
            imgIcon.setImageResource(R.drawable.icon_mall_store_tianjin);
        }else if (mData.get(groupPosition).list.get(childPosition).storeName.contains("紫金")){
            imgIcon.setImageResource(R.drawable.icon_store);
        }else {
            // Any store whose name lacks that text gets the third icon.
            imgIcon.setImageResource(R.drawable.icon_mall_store_suning);
        }

        tvName.setText(mData.get(groupPosition).list.get(childPosition).storeName);
        tvAddress.setText("门店地址：" + mData.get(groupPosition).list.get(childPosition).storeAddress);
        // Null or empty hours hide the line with GONE so it takes no space; otherwise the text is
        // shown after its label prefix.
        if (mData.get(groupPosition).list.get(childPosition).storeBusinessHours != null && !TextUtils.isEmpty(mData.get(groupPosition).list.get(childPosition).storeBusinessHours)){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("营业时间：" + mData.get(groupPosition).list.get(childPosition).storeBusinessHours);
        }else {
            tvTime.setVisibility(View.GONE);
        }

        // The same rule applies to the service phone line.
        if (mData.get(groupPosition).list.get(childPosition).storeLinkPhone != null && !TextUtils.isEmpty(mData.get(groupPosition).list.get(childPosition).storeLinkPhone)){
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText("服务热线：" + mData.get(groupPosition).list.get(childPosition).storeLinkPhone);
        }else {
            tvPhone.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to report clicks on a store row.
        return true;
    }
}
