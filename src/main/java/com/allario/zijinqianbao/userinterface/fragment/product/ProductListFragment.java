/*
 * Shows the novice-exclusive gold product in an expandable list. initViewOrData styles the list
 * and may hide the title layout. The response to gold/info/getTnoviceExclusiveGold.do is mapped
 * from a NewerSpecialEntity into a ProductEntity and handed to ProductListAdapter, and every group
 * is expanded. Group clicks are swallowed so the groups stay open.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ProductListAdapter;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.entity.ProductEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 黄金产品列表
 */
public class ProductListFragment extends HP_Fragment {
    @Bind(R.id.expandLv)
    ExpandableListView expandLv;
    @Bind(R.id.layoutTitle)
    LinearLayout mLayoutTitle;

    /**
     * A withTitle of false hides the layoutTitle view; the flag is read in initViewOrData.
     */
    public static ProductListFragment getInstance(boolean withTitle) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = configNoTitle();
        bundle.putBoolean("withTitle", withTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_product_list;
    }

    protected void initListView(ExpandableListView lv) {

        // An empty ColorDrawable selector and a transparent divider and cache hint remove the
        // list's default highlight and lines.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lv.setGroupIndicator(null);
        lv.setVerticalScrollBarEnabled(false);
        // Returning true consumes the group click, so tapping a header never collapses or expands
        // it.
        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        initListView(expandLv);

        // A missing flag or missing arguments leave the title shown.
        if (getArguments() != null && !getArguments().getBoolean("withTitle", true)) {
            mLayoutTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/info/getTnoviceExclusiveGold.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Any exception while parsing or filling the entity is logged, and the list keeps its
        // previous adapter.
        try {
            NewerSpecialEntity newerSpecialEntity = JSON.parseObject(response.optJSONObject("data").optString("tnoviceExclusiveGold"),NewerSpecialEntity.class);
            ProductEntity entity = new ProductEntity();
            entity.name = newerSpecialEntity.noviceExclusiveGoldName;
            // The rate is formatted as an amount and the deadline gets a 天 suffix, so 30 becomes
            // "30天".
            entity.apr = StringUtil.getDecimalFormatAmt(newerSpecialEntity.rate);
            entity.deadline = newerSpecialEntity.deadline + "天";
            entity.productId = newerSpecialEntity.noviceExclusiveGoldId;
            ProductListAdapter productAdapter = new ProductListAdapter(mActivity, entity);
            // Each group of the new adapter is expanded, and because group clicks are consumed
            // they stay expanded.
            expandLv.setAdapter(productAdapter);
            for (int i = 0; i < productAdapter.getGroupCount(); i++) {
                expandLv.expandGroup(i);
            }
        } catch (Exception e) {
            Log.e("ProductListFragment", "Failed to parse product list response", e);
        }


    }
}
