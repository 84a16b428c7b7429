/*
 * Lists integer yuan amounts. Each cell shows the amount and the count of units it buys at the
 * given unit price. A tap toggles a single selection held as a list position, which the host reads
 * through getSelectItem. No listener is notified.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class GoldRiceChargeAdapter extends BaseListAdapter<Integer> {
    private Context mContext;
    private List<Integer> mList;
    /**
     * -1 means no cell is selected.
     */
    private int mSelectedPos = -1;
    private String mUnitPrice;

    public GoldRiceChargeAdapter(Context mContext, List<Integer> mList, String unitPrice, int layoutId) {
        super(mContext, mList, layoutId);
        this.mContext = mContext;
        this.mList = mList;
        this.mUnitPrice = unitPrice;
    }

    @Override
    protected void convertView(final int position, View convertView, Integer type) {
        TextView tvNumber = ViewHolderUtil.get(convertView, R.id.tvNumber);
        TextView tvPrice = ViewHolderUtil.get(convertView, R.id.tvPrice);
        LinearLayout layoutRoot = ViewHolderUtil.get(convertView, R.id.layoutRoot);
        // The count is computed only for a non-null, positive unit price, which avoids dividing by
        // zero; otherwise tvNumber keeps whatever text the recycled cell had. Example: 100 at
        // "2.5" gives 40.0 before formatting. A non-null price must parse as a double.
        if (mUnitPrice != null && Double.valueOf(mUnitPrice) > 0) {
            tvNumber.setText(StringUtil.getDecimalFormat(type / Double.valueOf(mUnitPrice)) + "粒");
        }
        // The price label is the raw integer amount.
        tvPrice.setText("¥" + type + "元");
        // Colors are set in both branches so a recycled cell does not keep the previous row's
        // highlight.
        if (mSelectedPos == position) {
            layoutRoot.setBackgroundResource(R.drawable.shape_yellow_radius_6);
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.white));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            layoutRoot.setBackgroundResource(R.drawable.shape_yellow_white_5);
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.txt_main));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.txt_minor));
        }
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected cell clears the selection, and any other tap moves it
                // there.
                if (mSelectedPos == position) {
                    mSelectedPos = -1;
                } else {
                    mSelectedPos = position;
                }
                notifyDataSetChanged();
            }
        });

    }

    public int getSelectItem() {
        return mSelectedPos;
    }
}
