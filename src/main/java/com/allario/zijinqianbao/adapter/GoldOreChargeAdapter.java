/*
 * Binds charge options to cells that show a gram weight, an optional bonus weight and a sale price
 * equal to weight times the unit price string. The selected cell is held as a list position and
 * drawn highlighted. A click toggles that selection, asks the custom-number listener for input
 * when the last entry is picked, and asks the calculate listener to recompute unless the entry's
 * weight is still -1. notifyData then writes the entered weight into the last entry. Both
 * listeners must be set before any click or notifyData call.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ChargeOreEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class GoldOreChargeAdapter extends BaseListAdapter<ChargeOreEntity> {
    private Context mContext;
    private List<ChargeOreEntity> mList;
    /**
     * A list position, not an entity id; -1 means no cell is selected.
     */
    private int mSelectedPos = -1;
    /**
     * Unit price kept as text and parsed with Double.valueOf on every bind.
     */
    private String mPrice;
    private CustomNumberListener mCustomNumberListener;
    private CalculateListener mCalculateListener;

    public GoldOreChargeAdapter(Context mContext, List<ChargeOreEntity> mList, String price, int layoutId) {
        super(mContext, mList, layoutId);
        this.mContext = mContext;
        this.mList = mList;
        this.mPrice = price;
    }

    public void setCustomNumberListener(CustomNumberListener customNumberListener) {
        mCustomNumberListener = customNumberListener;
    }

    public void setCalculateListener(CalculateListener calculateListener) {
        mCalculateListener = calculateListener;
    }

    @Override
    protected void convertView(final int position, View convertView, ChargeOreEntity type) {
        TextView tvWeight = ViewHolderUtil.get(convertView, R.id.tvWeight);
        TextView tvChargeGift = ViewHolderUtil.get(convertView, R.id.tvChargeGift);
        TextView tvPrice = ViewHolderUtil.get(convertView, R.id.tvPrice);
        TextView tvOthers = ViewHolderUtil.get(convertView, R.id.tvOthers);
        RelativeLayout layoutRoot = ViewHolderUtil.get(convertView, R.id.layoutRoot);
        // The bonus label shows only for a positive giving weight, so the -1 that notifyData
        // stores hides it on the custom entry.
        if (type.getGivingGramWeight() <= 0) {
            tvChargeGift.setVisibility(View.GONE);
        } else {
            tvChargeGift.setVisibility(View.VISIBLE);
            tvChargeGift.setText("送" + type.getGivingGramWeight() + "g");
        }
        // An id of -1 marks the custom entry; every other id is a fixed option.
        if (type.getId() != -1) {
            tvWeight.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvOthers.setVisibility(View.GONE);
            tvWeight.setText(type.getRechargeGramWeight() + "g");
            // Price is weight times unit price, e.g. 10 g at "3.5" gives 35.0 before formatting.
            // mPrice must parse as a double or this throws NumberFormatException; a missing price
            // leaves the price text as it is.
            if (!TextUtils.isEmpty(mPrice))
                tvPrice.setText("售价：" + StringUtil.getDecimalFormat(type.getRechargeGramWeight() * Double.valueOf(mPrice)) + "元");
        } else {
            // A custom entry that already holds a weight is shown like a fixed option but priced
            // through getDecimalFormatAmt; weight -1 means nothing has been entered yet, so only
            // tvOthers is visible.
            if (type.getRechargeGramWeight() != -1) {
                tvWeight.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                tvWeight.setText(type.getRechargeGramWeight() + "g");
                if (!TextUtils.isEmpty(mPrice))
                    tvPrice.setText("售价：" + StringUtil.getDecimalFormatAmt(type.getRechargeGramWeight() * Double.valueOf(mPrice)) + "元");
                tvOthers.setVisibility(View.GONE);
            } else {
                tvWeight.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvOthers.setVisibility(View.VISIBLE);
            }
        }
        // Background and both colors are set in each branch because a recycled cell keeps the
        // previous row's look.
        if (mSelectedPos == position) {
            layoutRoot.setBackgroundResource(R.drawable.shape_orange_radius_6);
            tvWeight.setTextColor(mContext.getResources().getColor(R.color.change_silver_bg));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.change_silver_bg_little));
        } else {
            layoutRoot.setBackgroundResource(R.drawable.shape_yellow_white_5);
            tvWeight.setTextColor(mContext.getResources().getColor(R.color.black));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.txt_minor));
        }
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected cell clears the selection; tapping another cell replaces
                // it, so at most one cell is selected.
                if (mSelectedPos == position) {
                    mSelectedPos = -1;
                } else {
                    // The last position is the custom entry; input is requested only when it
                    // becomes selected, not when it is deselected.
                    if (position == mList.size() - 1) {
                        mCustomNumberListener.customnumber();
                    }
                    mSelectedPos = position;
                }
                // Runs on both select and deselect and is skipped only for an entry whose weight
                // is -1, e.g. a first tap on the empty custom entry waits for notifyData.
                if (mList.get(position).getRechargeGramWeight() != -1) {
                    mCalculateListener.calculate();
                }
                // Redraws all cells so both the old and the new selection repaint.
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectItem() {
        return mSelectedPos;
    }

    /**
     * Example: number 25 makes the last cell show "25g", hides its bonus, and prices it at 25
     * times the unit price before recalculating and redrawing.
     */
    public void notifyData(int number) {
        ChargeOreEntity customEntry = mList.get(mList.size() - 1);
        customEntry.setGivingGramWeight(-1);
        for (int i = 0; i < mList.size(); i++) {
            if (number == mList.get(i).getRechargeGramWeight()) {

            }
        }
        customEntry.setRechargeGramWeight(number);
        Logger.e(mList.size() + "***" + mList.get(mList.size() - 1).getRechargeGramWeight());
        mCalculateListener.calculate();
        notifyDataSetChanged();
    }

    /**
     * Fired when the last entry is selected, so the host can collect a weight and pass it to
     * notifyData.
     */
    public interface CustomNumberListener {
        void customnumber();
    }

    /**
     * Fired when the selection or the custom weight changes, so the host can recompute totals
     * using getSelectItem.
     */
    public interface CalculateListener {
        void calculate();
    }
}
