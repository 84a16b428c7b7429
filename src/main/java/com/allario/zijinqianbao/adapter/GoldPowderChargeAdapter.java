/*
 * Shows gram amounts held as Doubles, where the last element is a custom slot that holds -1 until
 * a value is supplied. A click toggles a single selection by position, asks the custom-number
 * listener for input when the last cell is picked, and asks the calculate listener to recompute
 * unless the value is -1. notifyData swaps the last element for the entered amount. Both listeners
 * must be set before clicks or notifyData.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class GoldPowderChargeAdapter extends BaseListAdapter<Double> {
    private Context mContext;
    private List<Double> mList;
    private int mSelectedPos = -1;
    private CustomNumberListener mCustomNumberListener;
    private CalculateListener mCalculateListener;

    public GoldPowderChargeAdapter(Context mContext, List<Double> mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCustomNumberListener(CustomNumberListener customNumberListener) {
        mCustomNumberListener = customNumberListener;
    }

    public void setCalculateListener(CalculateListener calculateListener) {
        mCalculateListener = calculateListener;
    }

    @Override
    protected void convertView(final int position, View convertView, Double type) {
        TextView tvNumber = ViewHolderUtil.get(convertView, R.id.tvNumber);
        LinearLayout layoutRoot = ViewHolderUtil.get(convertView, R.id.layoutRoot);
        // Every element but the last is a fixed amount formatted with getDecimalFormat.
        if (position != list.size() - 1) {
            tvNumber.setText(StringUtil.getDecimalFormat(type) + "g");
        } else {
            // -1 in the last slot shows a fixed label instead of an amount; an entered amount is
            // formatted with getDecimalFormatGold.
            if (type == -1) {
                tvNumber.setText("其他面值");
            } else {
                tvNumber.setText(StringUtil.getDecimalFormatGold(type) + "g");
            }
        }
        if (mSelectedPos == position) {
            layoutRoot.setBackgroundResource(R.drawable.shape_yellow_radius_6);
        } else {
            layoutRoot.setBackgroundResource(R.drawable.shape_yellow_white_5);
        }
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPos == position) {
                    mSelectedPos = -1;
                } else {
                    if (position == mList.size() - 1) {
                        mCustomNumberListener.customnumber();
                    }
                    mSelectedPos = position;
                }
                // Recompute on both select and deselect, skipped only while the tapped value is
                // -1.
                if (mList.get(position) != -1) {
                    mCalculateListener.calculate();
                }
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectItem() {
        return mSelectedPos;
    }

    /**
     * Replaces the last element rather than editing it, so the list must be non-empty; e.g. [1.0,
     * 5.0, -1.0] with 2.5 becomes [1.0, 5.0, 2.5].
     */
    public void notifyData(Double number) {
        mList.remove(mList.size() - 1);
        mList.add(number);
        Logger.e(mList.size() + "***" + mList.get(mList.size() - 1));
        mCalculateListener.calculate();
        notifyDataSetChanged();
    }

    public interface CustomNumberListener {
        void customnumber();
    }

    public interface CalculateListener {
        void calculate();
    }
}
