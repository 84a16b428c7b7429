/*
 * Groups finance products for an expandable list. The constructor sorts the given items by type
 * and stores only the regular ones as a single group; dataset is built only there. The group
 * header reads "定期金", and each child row shows product name, rate and period. Both the row and its
 * invest button lead to go2Detail, which asks a logged-out user to log in and otherwise opens the
 * invest detail screen.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.fragment.product.InvestDetailFragment;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class FloatListAdapter extends BaseExpandableListAdapter {
    /**
     * Outer list holds the groups, each inner list holds one group's children.
     */
    private List<List<ProductFinanceEntity>> dataset = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mCtx;

    public FloatListAdapter(Context ctx, List<ProductFinanceEntity> itemList) {
        mCtx = ctx;
        mInflater = LayoutInflater.from(ctx);
        List<ProductFinanceEntity> currentEntities = new ArrayList<>();
        List<ProductFinanceEntity> regularEntities = new ArrayList<>();

        // Only TYPE_REGULAR products end up in the dataset; products of any other type are left
        // out of the list.
        for (ProductFinanceEntity entity : itemList) {
            if (entity.proFinanceType == ProductFinanceEntity.TYPE_CURRENT) currentEntities.add(entity);
            else if (entity.proFinanceType == ProductFinanceEntity.TYPE_REGULAR) regularEntities.add(entity);
        }

        // The regular list is added even when empty, so there is always exactly one group,
        // possibly with no children.
        dataset.add(regularEntities);
    }

    @Override
    public int getGroupCount() {
        return dataset.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataset.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataset.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataset.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list view does not rely on
        // them to track items across data changes.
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
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_sticky_head, parent, false);

        TextView headLabel = ViewHolderUtil.get(convertView, R.id.headLabel);
        // The same label is used for every group position.
        headLabel.setText("定期金");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_invest_float, parent, false);

        TextView title = ViewHolderUtil.get(convertView, R.id.title);
        TextView tvApr = ViewHolderUtil.get(convertView, R.id.tvApr);
        TextView tvPeriod = ViewHolderUtil.get(convertView, R.id.tvPeriod);

        // Children are read by position from their group's list, so childPosition must be below
        // that group's size.
        final ProductFinanceEntity entity = dataset.get(groupPosition).get(childPosition);
        boolean isCurrent = entity.proFinanceType == ProductFinanceEntity.TYPE_CURRENT;

        title.setText(entity.proFinanceName);
        tvApr.setText(StringUtil.getDecimalFormatAmt(entity.proFinanceRate));
        // Current-type products show "活期" and the product tip; every other type shows its deadline
        // with the unit chosen from proFinanceDeadlineType.
        tvPeriod.setText(isCurrent ? "活期" :
                StringUtil.getPeriodWithUnit(entity.proFinanceDeadline, entity.proFinanceDeadlineType));
        ViewHolderUtil.get(convertView, R.id.productTips).setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        // The spacer is hidden for the last child of a group and for every child in group 0.
        ViewHolderUtil.get(convertView, R.id.space).setVisibility(
                groupPosition == 0 || childPosition == dataset.get(groupPosition).size() - 1 ? View.GONE : View.VISIBLE);
        // Listeners are set again on each bind so a recycled row opens the product it now shows,
        // not the one it showed before.
        ViewHolderUtil.get(convertView, R.id.btnInvest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Detail(entity);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Detail(entity);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the click listeners set on each row
        // instead.
        return false;
    }

    private void go2Detail(ProductFinanceEntity entity) {
        // A logged-out user only sees the login dialog and no screen is opened.
        if (!User.isLogged()) {
            DialogUtils.showLoginDialog(mCtx);
            return;
        }

        Bundle args = HP_Fragment.enableEventBus();
        args.putString("id", entity.proFinanceId);
        args.putString("title", entity.proFinanceName);
        if (entity.proFinanceType == ProductFinanceEntity.TYPE_CURRENT) {}
        CommonActivity.start(mCtx, InvestDetailFragment.class, InvestDetailFragment.configNoTitle());
    }
}
