/*
 * Draws a progress bar per profit entry, labelled with its settle date and formatted gold amount.
 * Each bar length maps proSettleGold between the minimum and maximum gold in the list onto 40 to
 * 100 percent. The bounds are recomputed in addData, which convertView relies on when it later
 * draws the rows. Row 0 is drawn with the highlight drawable.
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

public class ProfitGoldAdapter extends BaseListAdapter<ProfitEntity> {

    public static final String TAG = "ProfitGoldAdapter";
    /**
     * The bar percentage given to the lowest gold value, so the minimum entry never shows an empty
     * bar.
     */
    private static final int LOWEST_PROGRESS = 40;
    private double minStandard;
    private double maxStandard;

    public ProfitGoldAdapter(Context context, List<ProfitEntity> list, @LayoutRes int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convertView(int position, View itemView, ProfitEntity item) {
        ProfitProgressView proView = ViewHolderUtil.get(itemView, R.id.proView);
        TextView tvDate = ViewHolderUtil.get(itemView, R.id.tvDate);
        proView.setProgressDrawable(context.getResources().getDrawable(position == 0 ? R.drawable.progressbar_profit_highlight : R.drawable.progressbar_profit_normal));
        tvDate.setText(item.proSettleDate);
        int progress;
        // Equal bounds happen with a single entry or identical values; all bars then get 40 rather
        // than the result of a division by zero.
        if (maxStandard == minStandard) {
            progress = LOWEST_PROGRESS;
        } else {
            // Example: with min 2.0, max 6.0 and an entry of 5.0, the bar is (3 / 4) * 60 + 40 =
            // 85, and the int cast truncates any fraction.
            progress = (int) ((item.proSettleGold - minStandard) / (maxStandard - minStandard) * (100 - LOWEST_PROGRESS) + LOWEST_PROGRESS);
        }
        proView.setProgress(progress);
        proView.setDrawText(StringUtil.getDecimalFormatGold(item.proSettleGold));
    }

    @Override
    public void addData(@NonNull List<ProfitEntity> list) {
        // Nothing happens for a null or empty batch: the bounds stay as they were and no redraw is
        // requested.
        if (list == null || list.size() == 0) return;
        // Both bounds start at the first new entry's gold value, and then every entry in the full
        // list, old and new, can widen them.
        minStandard = maxStandard = list.get(0).proSettleGold;
        this.list.addAll(list);
        for (ProfitEntity item : this.list) {
            if (minStandard > item.proSettleGold) minStandard = item.proSettleGold;
            else if (maxStandard < item.proSettleGold) maxStandard = item.proSettleGold;
        }
        notifyDataSetChanged();
    }
}
