/*
 * Binds each goods row for extraction: image, name, optional description, freight and
 * processing-fee labels, a quantity with minus and plus buttons, and a check box. At most one row
 * is selected at a time, tracked by mSelectedPos. Quantities changed with the buttons are kept per
 * position in mCountArr, so a recycled row view shows its own count. When the selection or the
 * selected row's quantity changes, money, points and count strings go to the CalculateListener,
 * which must be set through setCalculateListener before the user taps a row.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ExtractGoodsEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class ExtractOreAdapter extends BaseListAdapter<ExtractGoodsEntity> {
    private List<ExtractGoodsEntity> mList;
    private CalculateListener mCalculateListener;
    private Context mContext;

    /**
     * Index of the one selected row, or -1 when no row is selected; clicking the selected row
     * again sets it back to -1.
     */
    private int mSelectedPos = -1;
    private SparseArray<Boolean> mCheckArr;
    /**
     * Quantities the user has changed, keyed by list position; a position absent here shows the
     * layout's default count.
     */
    private SparseArray<Integer> mCountArr = new SparseArray<>();

    //=========================  功能函数  ===============================

    public ExtractOreAdapter(Context context, List<ExtractGoodsEntity> itemList, int res) {
        super(context, itemList, res);
        mCheckArr = new SparseArray<>();
        this.mContext = context;
    }

    @Override
    protected void convertView(final int position, View view, final ExtractGoodsEntity entity) {


        RelativeLayout container = ViewHolderUtil.get(view, R.id.container);
        ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);
        ImageView btnCountDown = ViewHolderUtil.get(view, R.id.btnCountDown);
        ImageView btnCountUp = ViewHolderUtil.get(view, R.id.btnCountUp);
        final CheckBox checkBox = ViewHolderUtil.get(view, R.id.checkBox);
        TextView tvDesc = ViewHolderUtil.get(view, R.id.tvDesc);
        TextView tvExpress = ViewHolderUtil.get(view, R.id.tvExpress);
        TextView tvProcess = ViewHolderUtil.get(view, R.id.tvProcess);
        TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
        final TextView tvChangeCount = ViewHolderUtil.get(view, R.id.tv_change_count);
        // The first time a row view is bound, its starting text is saved as a tag. Later binds of
        // that recycled view, for a position with no saved count, fall back to this default
        // instead of keeping another row's number.
        if (tvChangeCount.getTag(R.id.tv_change_count) == null) {
            tvChangeCount.setTag(R.id.tv_change_count, tvChangeCount.getText().toString());
        }
        Integer savedCount = mCountArr.get(position);
        // For example, if position 3 was raised to 4 it shows "4", while an untouched position
        // shows the saved default text.
        tvChangeCount.setText(savedCount != null ? String.valueOf(savedCount) : (String) tvChangeCount.getTag(R.id.tv_change_count));
        ImageManager.getInstance().displayImage(entity.getImage(), imgIcon, ImageManager.getNewsHeadOptions());
        tvName.setText(entity.getProductName());
        if (entity.getProductDesc() == null) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(entity.getProductDesc());
        }

        // A freight of exactly 0.0 shows the free-shipping label; any other value shows the
        // amount, e.g. 8.5 gives "运费¥8.5元". The processing fee below follows the same rule.
        if (entity.getFreight() == 0.0) {
            tvExpress.setText("包邮");
        } else {
            tvExpress.setText("运费¥" + entity.getFreight() + "元");
        }
        if (entity.getAmount() == 0.0) {
            tvProcess.setText("免加工费");
        } else {
            tvProcess.setText("加工费¥" + entity.getAmount() + "元");
        }
        // Set on every bind because views are recycled; only the row whose position equals
        // mSelectedPos is checked.
        checkBox.setChecked(mSelectedPos == position);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPos == position) {
                    mSelectedPos = -1;
                } else {
                    mSelectedPos = position;
                }
                // Rebinds all rows so the previously selected row loses its check mark.
                notifyDataSetChanged();
                Logger.e(tvChangeCount.getText().toString());
                // Deselecting reports zeros. Otherwise money is count × (amount + freight), points
                // is count × exchangeNumber, and count is passed as text; e.g. count 2, amount 10,
                // freight 5 and exchangeNumber 100 give money formatted from 30.0 and points
                // "200". The count text must be an integer string, since Integer.valueOf throws on
                // anything else.
                if (mSelectedPos == -1){
                    mCalculateListener.calculateTotal("0","0","0");
                }else {
                    Logger.e(tvChangeCount.getText().toString());
                    mCalculateListener.calculateTotal(StringUtil.getDecimalFormatAmt(Double.valueOf(tvChangeCount.getText().toString()) * (entity.getAmount() + entity.getFreight())), String.valueOf(Integer.valueOf(tvChangeCount.getText().toString()) * entity.getExchangeNumber()),tvChangeCount.getText().toString());
                }
            }
        });
        btnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = Integer.valueOf(tvChangeCount.getText().toString());
                // The quantity never goes below 1: at 1 the count stays and a toast warns that the
                // minimum is 1.
                if (count >= 2) {
                    --count;
                    tvChangeCount.setText(String.valueOf(count));
                    // Stored so the new count survives a later rebind of this position.
                    mCountArr.put(position, count);
                    Logger.e(count + "");
                    // Totals are re-reported only when this row is the selected one; changes on
                    // unselected rows count once that row is selected.
                    if (position == mSelectedPos) {
                        mCalculateListener.calculateTotal(StringUtil.getDecimalFormatAmt(count * (entity.getAmount() + entity.getFreight())), String.valueOf(count * entity.getExchangeNumber()), String.valueOf(count));
                    }
                } else {
                    ToastWidget.getInstance().warning("最少数量为1");
                }
            }
        });
        btnCountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Integer count = Integer.valueOf(tvChangeCount.getText().toString());

                // No upper limit is enforced on the quantity.
                ++count;
                Logger.e(count + "");
                tvChangeCount.setText(String.valueOf(count));
                mCountArr.put(position, count);
                if (position == mSelectedPos) {
                    mCalculateListener.calculateTotal(StringUtil.getDecimalFormatAmt(count * (entity.getAmount() + entity.getFreight())), String.valueOf(count * entity.getExchangeNumber()), String.valueOf(count));
                }
            }
        });
    }

    /**
     * Receives the totals as display strings: formatted money, points, and the quantity.
     */
    public interface CalculateListener {
        void calculateTotal(String money, String points, String count);
    }

    public void setCalculateListener(CalculateListener calculatelistener) {
        mCalculateListener = calculatelistener;
    }

    /**
     * Returns -1 when no row is selected.
     */
    public int getSelectPosition() {
        return mSelectedPos;
    }
}
