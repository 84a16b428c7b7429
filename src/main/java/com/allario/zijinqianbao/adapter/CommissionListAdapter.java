/*
 * Backs an expandable list where each group is one commission order and its children are that
 * order's detail lines, taken from the group's getList(). All state lives in mData: addData
 * appends and notifies the list, and both clear methods empty it and notify. Every count and
 * lookup indexes mData directly, so positions must be in range, and each group's getList() must be
 * non-null. Group rows show the order number, formatted time, a collapse/expand label and the
 * formatted commission. Child rows show image, name, spec, mode, unit price, quantity and
 * commission.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.OrderType;
import com.allario.zijinqianbao.entity.CommissionDetailListEntity;
import com.allario.zijinqianbao.entity.CommissionListEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class CommissionListAdapter extends BaseExpandableListAdapter {

    /**
     * Created once from the constructor's context and reused to inflate both the group and the
     * child row layouts.
     */
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts empty so getGroupCount returns 0 before any data arrives; addData stores the given
     * entities themselves, not copies made here.
     */
    private List<CommissionListEntity> mData = new ArrayList<>();

    public CommissionListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getList() returns null throws a NullPointerException here, so entities
        // must always carry a list, even an empty one.
        return mData.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they change whenever data is added or cleared.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group;
        // hasStableIds returning false keeps the list from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated only when none is supplied.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_commossion_group, parent, false);
        }
        TextView tvOrderNumber = ViewHolderUtil.get(convertView, R.id.tvOrderNumber);
        TextView tvOrderTime = ViewHolderUtil.get(convertView, R.id.tvOrderTime);
        TextView tvExpand = ViewHolderUtil.get(convertView, R.id.tvExpand);
        TextView tvCommission = ViewHolderUtil.get(convertView, R.id.tvCommission);
        tvOrderNumber.setText("订单号"+mData.get(groupPosition).getOrderId());
        tvOrderTime.setText(DateFormatUtils.formatStandardTime(mData.get(groupPosition).getCreatetime()));
        // Both branches set the label because a recycled row would otherwise keep the text from
        // its previous group.
        if (isExpanded) {
            tvExpand.setText("收起");
        } else {
            tvExpand.setText("展开");
        }
        // The group commission goes through StringUtil.getDecimalFormatAmt, unlike the child
        // commission, which is shown unformatted.
        tvCommission.setText("+"+StringUtil.getDecimalFormatAmt(mData.get(groupPosition).getMoneyIn()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_commossion_child, parent, false);
        }
        ImageView ivImage = ViewHolderUtil.get(convertView, R.id.ivImage);
        TextView tvName = ViewHolderUtil.get(convertView, R.id.tvName);
        TextView tvSpec = ViewHolderUtil.get(convertView, R.id.tvSpec);
        TextView tvPrice = ViewHolderUtil.get(convertView, R.id.tvPrice);
        TextView tvNumber = ViewHolderUtil.get(convertView, R.id.tvNumber);
        TextView tvCommission = ViewHolderUtil.get(convertView, R.id.tvCommission);
        // The entity is fetched once and used for every field of this child row.
        CommissionDetailListEntity entity = mData.get(groupPosition).getList().get(childPosition);
        ImageManager.getInstance().displayImage(entity.getProductthumbnail(), ivImage, ImageManager.getNewsHeadOptions());
        tvName.setText(entity.getTproductname());
        // TYPE_BUY is shown as purchase, and any other value as lease.
        tvSpec.setText("规格:" + entity.getTproductspecification() + "; 模式:" + (entity.getType() == OrderType.TYPE_BUY ? "购买" : "租赁"));
        tvPrice.setText("¥" + entity.getUnitPrice());
        tvNumber.setText("x" + entity.getAmount());
        // The detail commission is concatenated as is, so its text depends on whatever
        // getDetailCommission returns.
        tvCommission.setText("+"+entity.getDetailCommission());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Children never register as selected, so the rows only display data.
        return false;
    }

    /**
     * Empties the groups and redraws; clearAdapter does exactly the same.
     */
    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so call clearAll first to reload. A null list throws from
     * addAll.
     */
    public void addData(List<CommissionListEntity> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        mData.clear();
        notifyDataSetChanged();

    }

}
