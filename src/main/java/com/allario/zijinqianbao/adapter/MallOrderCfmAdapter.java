/*
 * Binds order-confirmation rows for cart entries that all share one unit price string, mPrice. The
 * constructor totals amount, piece count and lease fee once from the given list, and the getters
 * return those totals. Each bound row shows the product, its spec with a per-gram or per-piece
 * price, a ship date, and either a purchase price or a lease deposit and fee. Its minus and plus
 * buttons change a per-position quantity in mCountArr, redraw the row price and pass the new
 * quantity and line total to the CalculateListener.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.JewelryDetailEntity;
import com.allario.zijinqianbao.entity.MallCartEntity;
import com.allario.zijinqianbao.entity.PreSaleSchemeDetailsEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.TextStyle;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Date;
import java.util.List;

/**
 * 商城订单确认适配器
 *
 */

public class MallOrderCfmAdapter extends BaseListAdapter<MallCartEntity> {

    /**
     * Totals fixed in the constructor; the count buttons do not change them.
     */
    private double mRentFee;
    private double mPriceSum;
    private int mCount;
    private List<MallCartEntity> mList;
    private String mPrice;
    private CalculateListener mCalculateListener;

    /**
     * Scratch quantity shared by all rows; each click reloads it from mCountArr for its own
     * position before changing it.
     */
    private int mSingleCount;

    /**
     * 监听计算价格
     */
    public interface CalculateListener {
        /**
         * Receives the row's new quantity, its line total formatted by getDecimalFormatAmt, and
         * the entry's pre-sale scheme detail.
         */
        void calculate(int count, String price, PreSaleSchemeDetailsEntity schemeDetail);
    }

    /**
     * 设置订单金额与件数变化监听
     */
    public void setCalculateListener(CalculateListener calculateListener) {
        // Must be set before any count button is tapped, since both click handlers call it without
        // a null check.
        this.mCalculateListener = calculateListener;
    }

    public MallOrderCfmAdapter(Context context, List<MallCartEntity> list, String price) {
        super(context, list, R.layout.item_mall_order);
        this.mPrice = price;
        this.mList = list;
        for (MallCartEntity mallCartEntity : list) {
            // Example: price "100" with quantities 2 and 3, the second leased with day fee 5 for
            // 10 days, gives mPriceSum 500, mCount 5 and mRentFee 5 * 10 * 3 = 150. A non-numeric
            // price makes Double.valueOf throw NumberFormatException.
            mPriceSum += Double.valueOf(price) * mallCartEntity.getTotalQuantity();
            mCount += mallCartEntity.getTotalQuantity();
            if (mallCartEntity.getIsLease() == 1) {
                mRentFee += mallCartEntity.getDayFee() * mallCartEntity.getLeaseDays() * mallCartEntity.getTotalQuantity();
            }
        }
    }

    /**
     * The quantity of each position, recorded as it is bound and updated by the count buttons.
     */
    private SparseArray<Integer> mCountArr = new SparseArray<>();

    @Override
    protected void convertView(final int position, View view, final MallCartEntity entry) {
        ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);
        final TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
        final TextView tvDesc = ViewHolderUtil.get(view, R.id.tvDesc);
        final TextView tvPrice = ViewHolderUtil.get(view, R.id.tvPrice);
        final TextView tvCount = ViewHolderUtil.get(view, R.id.tvCount);
        final TextView tvNormal = ViewHolderUtil.get(view, R.id.tvNormal);
        final TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        LabelTextRow rowDisposit = ViewHolderUtil.get(view, R.id.rowDisposit);
        LabelTextRow rowFee = ViewHolderUtil.get(view, R.id.rowFee);
        ImageView btnCountDown = ViewHolderUtil.get(view, R.id.btnCountDown);
        ImageView btnCountUp = ViewHolderUtil.get(view, R.id.btnCountUp);
        EditText edtCount = ViewHolderUtil.get(view, R.id.edtCount);
        final TextView tvChangeCount = ViewHolderUtil.get(view, R.id.tv_change_count);

        final double price = Double.valueOf(mPrice);
        StringUtil.getDecimalFormatAmt(price).split("\\.");
        // Rebinding resets the shown count to the entry's quantity, and mCountArr is reset the
        // same way further down, so button changes last only until the row is bound again.
        mSingleCount = entry.getTotalQuantity();
        tvChangeCount.setText(String.valueOf(mSingleCount));
        btnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler is attached before mCountArr is filled below, but it reads the map
                // only when clicked, by which time this position has an entry.
                mSingleCount = mCountArr.get(position);
                // The quantity never drops below 1; at 1 the price is still redrawn and the
                // listener still notified with the unchanged count.
                if (mSingleCount >= 2) {
                    mSingleCount--;
                    mCountArr.put(position, mSingleCount);
                    tvChangeCount.setText(String.valueOf(mSingleCount));
                }
                tvPrice.setText(TextStyle.newInstance()
                        .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                        .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * (mSingleCount)))
                        .getText());
                Logger.e("btnCountDown" + mSingleCount);
                mCalculateListener.calculate(mSingleCount, StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * (mSingleCount)), entry.getPreSaleSchemeDetails());
            }
        });
        btnCountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSingleCount = mCountArr.get(position);
                mSingleCount++;
                mCountArr.put(position, mSingleCount);
                tvChangeCount.setText(String.valueOf(mSingleCount));
                // Line total is unit price times the new count, e.g. price "299" with count 3
                // gives 897, formatted by getDecimalFormatAmt.
                tvPrice.setText(TextStyle.newInstance()
                        .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                        .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * (mSingleCount)))
                        .getText());
                Logger.e("btnCountUp" + mSingleCount);
                mCalculateListener.calculate(mSingleCount, StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * (mSingleCount)), entry.getPreSaleSchemeDetails());
            }
        });
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        JewelryDetailEntity jewelryDetailEntity = entry.getProductDetail();
        ImageManager.getInstance().displayImage(jewelryDetailEntity.getProductthumbnail(), imgIcon,
                ImageManager.getNewsHeadOptions());
        tvLabel.setText(entry.getTproductName());
        //产品定价方式 0:按克 1:按件
        if (entry.getProductDetail().getPriceset() == 0) {
            // Per gram, the last character of the spec is stripped and the unit price divided by
            // the rest, e.g. spec "5g" with price "299" gives 299 / 5 = 59.8; a spec that is not a
            // number plus one trailing character makes Double.valueOf throw.
            tvDesc.setText("规格:" + entry.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) / Double.valueOf(entry.getSelectedSpecifications().substring(0, entry.getSelectedSpecifications().length() - 1))) + "元/克)");
        } else {
            // Per piece, the unit price is shown as is.
            tvDesc.setText("规格:" + entry.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice)) + "元/件)");
        }
        // Ship date comes from getNextDay given today and the scheme's day count plus one.
        tvTime.setText("发货时间:(" + DateFormatUtils.getNextDay(new Date(), entry.getPreSaleSchemeDetails().getDays() + 1) + "后)");
        tvCount.setText("x" + entry.getTotalQuantity());
        mCountArr.put(position, entry.getTotalQuantity());

        if (entry.getIsLease() == 1) { //租赁
            rowDisposit.setVisibility(View.VISIBLE);
            rowFee.setVisibility(View.VISIBLE);
            // Lease rows show the sale price as unit price times mCount, the total pieces over all
            // entries, not this entry's quantity.
            final double dayFee = entry.getDayFee();
            StringUtil.getDecimalFormatAmt(entry.getLeaseDays() * dayFee).split("\\.");
            //出售金额
            tvPrice.setText(TextStyle.newInstance()
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * (mCount)))
                    .getText());

            //租赁转出售
            final String disposit = StringUtil.getDecimalFormatAmt(entry.getTotalQuantity() * price);
            // Splits the formatted amount at the decimal point so the fraction is drawn smaller,
            // e.g. "897.50" becomes "897" at sp_15 and ".50" at sp_8; this needs the formatted
            // string to contain a point.
            final String strings[] = disposit.split("\\.");
            rowDisposit.setText(TextStyle.newInstance()
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(strings[0])
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("." + strings[1])
                    .getText());

            //租赁费
            final String fee = StringUtil.getDecimalFormatAmt(entry.getLeaseDays() * dayFee * (entry.getTotalQuantity()));
            // Lease fee is days times day fee times quantity, e.g. 10 * 5 * 3 = 150, split the
            // same way as the deposit.
            final String feeArr[] = fee.split("\\.");
            rowFee.setText(TextStyle.newInstance()
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(feeArr[0])
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("." + feeArr[1])
                    .getText());
        } else { //购买
            // Purchase rows hide the lease rows and the tvNormal label and show unit price times
            // this entry's quantity.
            tvNormal.setVisibility(View.GONE);
            rowDisposit.setVisibility(View.GONE);
            rowFee.setVisibility(View.GONE);
            //出售金额
            tvPrice.setText(TextStyle.newInstance()
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                    .setSize(context.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * entry.getTotalQuantity()))
                    .getText());

        }
    }

    /**
     * 获取合计金额值
     */
    public double getPriceSum() {
        return mPriceSum;
    }

    /**
     * 获取合计件数
     */
    public int getCountSum() {
        return mCount;
    }

    /**
     * 获取租赁费
     */
    public double getRentFee() {
        return mRentFee;
    }

    @Override
    public int getCount() {
        // Counts the list passed to the constructor.
        return mList.size();
    }

}
