/*
 * Lists gold products in three fixed groups. Index 0 holds the entity passed in, while indexes 1
 * and 2 each hold one entry built here with preset rate and term text. Each group gets a header
 * label by index, and each child row shows name, rate and term. A tap on the row or its invest
 * button goes through go2Detail, which asks for login first and then opens the detail screen
 * chosen by group index.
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
import com.allario.zijinqianbao.entity.ProductEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.fragment.product.InvestDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.SpecialVPDetailFragment;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseExpandableListAdapter {

    private Context mCtx;
    private LayoutInflater mInflater;
    /**
     * Groups in display order; a group's index decides its header and where go2Detail sends it.
     */
    private List<List<ProductEntity>> dataset;

    public ProductListAdapter(Context context, ProductEntity firstEntity) {
        this.dataset = new ArrayList<>();
        this.mCtx = context;
        this.mInflater = LayoutInflater.from(mCtx);

        // The first group wraps the constructor's entity as is; go2Detail later reads its
        // productId.
        List<ProductEntity> firstList = new ArrayList<>();
        firstList.add(firstEntity);

        List<ProductEntity> steadyList = new ArrayList<>();
        // A fixed entry whose text is built in here rather than loaded.
        ProductEntity steadyEntity = new ProductEntity("稳健型金条预定", "2.28-5.88", "30-365天", "");
        steadyList.add(steadyEntity);

        List<ProductEntity> floatList = new ArrayList<>();
        ProductEntity floatEntity = new ProductEntity("浮动型金条预定", "2.28-5.88", "7-365天", "");
        floatList.add(floatEntity);

        this.dataset.add(firstList);
        this.dataset.add(steadyList);
        this.dataset.add(floatList);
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sticky_head, parent, false);
        }
        TextView headText = ViewHolderUtil.get(convertView, R.id.headLabel);
        // Only indexes 0 to 2 get a label; the constructor always adds exactly three groups, so no
        // other index occurs.
        switch (groupPosition) {
            case 0:
                headText.setText("新用户专享");
                break;
            case 1:
                headText.setText("稳健型黄金");
                break;
            case 2:
                headText.setText("浮动型黄金");
                break;
        }
        return convertView;
    }

    /**
     * groupPosition is final because both click listeners capture it.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_list, parent, false);
        }
        TextView title = ViewHolderUtil.get(convertView, R.id.title);
        TextView tvApr = ViewHolderUtil.get(convertView, R.id.tvApr);
        TextView tvPeriod = ViewHolderUtil.get(convertView, R.id.tvPeriod);
        ProductEntity mEntity = dataset.get(groupPosition).get(childPosition);
        title.setText(mEntity.name);
        tvApr.setText(mEntity.apr);
        tvPeriod.setText(mEntity.deadline);
        // Listeners are set on every bind, replacing those from a previous use of a recycled view,
        // so each one targets the current group.
        ViewHolderUtil.get(convertView, R.id.btnInvest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Detail(groupPosition);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Detail(groupPosition);
            }
        });
        return convertView;
    }

    /**
     * Routes by group index. Group 0 opens the special offer detail with the first entry's id and
     * returns early, while groups 1 and 2 open the invest detail on the matching tab. Users who
     * are not logged in only get the login dialog.
     */
    private void go2Detail(int groupPos) {
        if (!User.isLogged()) {
            DialogUtils.showLoginDialog(mCtx);
            return;
        }
        Bundle bundle = null;
        switch (groupPos) {
            case 0:     // 新用户专享
                // enableEventBus supplies the starting bundle, and the product id is then added to
                // it.
                bundle = SpecialVPDetailFragment.enableEventBus();
                bundle.putString("id", dataset.get(groupPos).get(0).productId);
                CommonActivity.start(mCtx, SpecialVPDetailFragment.class, bundle);
                return;
            case 1:     // 稳健
                // configNoTitle supplies the bundle; "target" picks which tab the detail screen
                // opens on.
                bundle = InvestDetailFragment.configNoTitle();
                // Any other position leaves bundle null.
                bundle.putInt("target", InvestDetailFragment.TAB_STEADY);
                break;
            case 2:     // 浮动
                bundle = InvestDetailFragment.configNoTitle();
                bundle.putInt("target", InvestDetailFragment.TAB_FLOAT);
                break;
        }
        // Reached for cases 1 and 2 and any unmatched index; case 0 has already returned.
        CommonActivity.start(mCtx, InvestDetailFragment.class, bundle);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; clicks come from the listeners set in
        // getChildView.
        return false;
    }
}
