/*
 * Draws one horizontal progress bar per profit entry, labelled with its settle date and formatted
 * cash amount. Each bar length is the entry's proSettleAmount scaled linearly between the smallest
 * and largest amounts in the list, onto the range 40 to 100. addData must run before drawing so
 * that minStandard and maxStandard cover the current data. The first row uses the highlight
 * drawable and every other row uses the normal one.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProfitEntity;
import com.allario.zijinqianbao.userinterface.widget.ProfitProgressView;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class ProfitCashAdapter extends BaseListAdapter<ProfitEntity> {
    /**
     * The percentage given to the smallest amount, so even the lowest entry shows a visible bar.
     */
    private static final int LOWEST_PROGRESS = 40;
    private double minStandard;
    private double maxStandard;

    public ProfitCashAdapter(Context context, List<ProfitEntity> list, @LayoutRes int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convertView(int position, View itemView, ProfitEntity item) {
        ProfitProgressView proView = ViewHolderUtil.get(itemView, R.id.proView);
        TextView tvDate = ViewHolderUtil.get(itemView, R.id.tvDate);
        proView.setProgressDrawable(context.getResources().getDrawable(position == 0 ? R.drawable.progressbar_profit_highlight : R.drawable.progressbar_profit_normal));
        tvDate.setText(item.proSettleDate);
        int progress;
        // If all amounts are equal, or only one entry exists, the range is zero, so every bar is
        // set to 40 instead of dividing by zero.
        if (maxStandard == minStandard) {
            progress = LOWEST_PROGRESS;
        } else {
            // Example: with min 10, max 30 and an amount of 20, the bar is (10 / 20) * 60 + 40 =
            // 70.
            progress = (int) ((item.proSettleAmount - minStandard) / (maxStandard - minStandard) * (100 - LOWEST_PROGRESS) + LOWEST_PROGRESS);
        }
        proView.setProgress(progress);
        proView.setDrawText(StringUtil.getDecimalFormatAmt(item.proSettleAmount));
    }

    @Override
    public void addData(@NonNull List<ProfitEntity> list) {
        // A null or empty batch returns early, which leaves the range, the list and the display
        // unchanged.
        if (list == null || list.size() == 0) return;
        // The range is seeded from the first new entry and then scanned over the whole combined
        // list, so earlier entries still count.
        minStandard = maxStandard = list.get(0).proSettleAmount;
        this.list.addAll(list);
        for (ProfitEntity item : this.list) {
            // The else-if is enough because min never exceeds max, so one value cannot need to
            // update both bounds.
            if (minStandard > item.proSettleAmount) minStandard = item.proSettleAmount;
            else if (maxStandard < item.proSettleAmount) maxStandard = item.proSettleAmount;
        }
        notifyDataSetChanged();
    }
}
