/*
 * Binds the rows of an order confirmation list for mall cart entries and keeps an editable
 * quantity for each row that drives the order totals. The constructor adds up starting price,
 * quantity and rent sums from the entries and seeds mCountList with each entry's quantity. getView
 * shows each row's image, name, spec price, delivery date and line price, and wires its minus and
 * plus buttons. Each tap updates mCountList, recomputes totals over every row through
 * calculateTotalMoney or calculateTotalRent, and reports them to the CalculateListener.
 * Gold-priced unit prices are read from the stored gold price on every call, so the fragment's
 * gold price callback only needs to trigger a rebind.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.OrderType;
import com.allario.zijinqianbao.entity.JewelryDetailEntity;
import com.allario.zijinqianbao.entity.MallCartEntity;
import com.allario.zijinqianbao.entity.PreSaleSchemeDetailsEntity;
import com.allario.zijinqianbao.entity.ProductSpecEntity;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.utils.RentCalcUtil;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.TextStyle;
import com.callerix.library.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MallOrderCfmAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Cart entries, one per row; the index of each entry lines up with the same index in
     * mCountList.
     */
    private List<MallCartEntity> mList;
    private PriceChangeListener mPriceChangeListener;
    /**
     * Fixed price given at construction; only the constructor's sums read it.
     */
    private String mPrice;
    /**
     * Starting totals from the constructor; nothing here updates them when counts change or the
     * gold price moves, so the getters return construction-time values.
     */
    private double mPriceSum;
    private int mCount;
    private double mRentFee;
    private SparseArray<Integer> mCountArr = new SparseArray<>();
    private CalculateListener mCalculateListener;
    private int mSingleCount;//单个计数
    /**
     * Current quantity per row as edited by the buttons; it starts as each entry's total quantity
     * and feeds every recalculation and the displayed line price.
     */
    private List<Integer> mCountList = new ArrayList<>();

    public MallOrderCfmAdapter(Context context, List<MallCartEntity> list, String price, MallOrderFragment fragment) {
        this.mContext = context;
        this.mPrice = price;
        this.mList = list;
        // With a non-null price every entry is priced at that same parsed value, e.g. price "100"
        // with quantities 2 and 3 gives mPriceSum 500 and mCount 5; otherwise each entry uses its
        // own unit price.
        for (MallCartEntity mallCartEntity : list) {
            if (price != null) {
                mPriceSum += Double.valueOf(price) * mallCartEntity.getTotalQuantity();
            } else {
                mPriceSum += calculateUnitPrice(mallCartEntity.getProductDetail(), mallCartEntity.getSpecEntity()) * mallCartEntity.getTotalQuantity();
            }
            mCount += mallCartEntity.getTotalQuantity();
            // Only lease entries add rent: the day fee for the entry's spec, tenancy, days and
            // quantity, times the lease days.
            if (mallCartEntity.getIsLease() == OrderType.TYPE_RENT) {
                mRentFee += RentCalcUtil.getDayRentFee(context, mallCartEntity.getSpecEntity(), mallCartEntity.getTenancyEntity(), mallCartEntity.getLeaseDays(), mallCartEntity.getProductDetail().getPriceset(), mallCartEntity.getTotalQuantity()) * mallCartEntity.getLeaseDays();
            }
            mCountList.add(mallCartEntity.getTotalQuantity());
        }
        // A rebind is enough here because calculateUnitPrice rereads the stored gold price; the
        // price passed to the callback is not used and the starting sums are not recomputed.
        fragment.setGoldPriceListener(new MallOrderFragment.GoldPriceListener() {
            @Override
            public void onPriceListener(String price) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The buttons call this listener directly, so it must be set before the user taps minus or
     * plus on any row.
     */
    public void setCalculateListener(CalculateListener calculateListener) {
        this.mCalculateListener = calculateListener;
    }

    private void setPriceChangeListener(PriceChangeListener priceChangeListener) {
        this.mPriceChangeListener = priceChangeListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Rows are inflated once and their child views cached in a ViewHolder on the tag; recycled
        // views reuse that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mall_order, null);
            holder = new ViewHolder();
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            holder.tvNormal = (TextView) convertView.findViewById(R.id.tvNormal);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.rowDisposit = (LabelTextRow) convertView.findViewById(R.id.rowDisposit);
            holder.rowFee = (LabelTextRow) convertView.findViewById(R.id.rowFee);
            holder.btnCountDown = (ImageView) convertView.findViewById(R.id.btnCountDown);
            holder.btnCountUp = (ImageView) convertView.findViewById(R.id.btnCountUp);
            holder.mEdtCount = (EditText) convertView.findViewById(R.id.edtCount);
            holder.tvChangeCount = (TextView) convertView.findViewById(R.id.tv_change_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The parent must be a ListViewForScrollView because of this cast; during its measuring
        // pass the row is returned without rebinding, with whatever content it last held.
        if (!((ListViewForScrollView) parent).isOnMeasure) {
            mSingleCount = mCountList.get(position);
            // Shows the edited count from mCountList, so a recycled view does not keep the count
            // of the row it showed before.
            holder.tvChangeCount.setText(String.valueOf(mCountList.get(position)));
            holder.btnCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current count is parsed from the row's displayed text, not from mList,
                    // so that text must always hold a plain integer. Each rebind resets it to the
                    // edited count in mCountList.
                    Integer singleCount = Integer.valueOf(holder.tvChangeCount.getText().toString());
                    // The count never drops below 1; a tap at 1 leaves it unchanged but still
                    // recomputes and reports totals.
                    if (singleCount >= 2) {
                        singleCount -= 1;
                        holder.tvChangeCount.setText(String.valueOf(singleCount));
                    }
                    // Line price is unit price times the new count, e.g. a unit price of 2050 at
                    // count 2 shows 4100.
                    holder.tvPrice.setText(TextStyle.newInstance().setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                            .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(), mList.get(position).getSpecEntity()) * singleCount)).getText());
                    // Stored before the totals are computed, since calculateTotalMoney and
                    // calculateTotalRent read every row's count from mCountList.
                    mCountList.set(position, singleCount);
                    //计算金额
                    if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
                        // Rent rows report the total goods price and total rent across all rows,
                        // along with the shared count list.
                        double totalPay = calculateTotalMoney();
                        double totalRent = calculateTotalRent();
                        mCalculateListener.calculateRent(totalPay, totalRent, mCountList);
                    } else {
                        // Other rows look up the entry's selected pre-sale scheme detail and
                        // report the summed count of all rows with the formatted total.
                        PreSaleSchemeDetailsEntity item = getPreSaleDetail(mList.get(position), position);
                        int count = 0;
                        double amount = calculateTotalMoney();
                        // The reported count is the sum over every row, not just this one, e.g.
                        // counts 2 and 3 report 5.
                        for (int i = 0; i < mCountList.size(); i++) {
                            count += mCountList.get(i);
                        }
                        Logger.e("btnCountDown" + count + "****" + amount);
                        mCalculateListener.calculateTotal(count, StringUtil.getDecimalFormatAmt(amount), item, mCountList);
                    }
                }
            });
            holder.btnCountUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer singleCount = Integer.valueOf(holder.tvChangeCount.getText().toString());
                    // No upper limit is applied when increasing.
                    singleCount += 1;
                    holder.tvChangeCount.setText(String.valueOf(singleCount));
                    holder.tvPrice.setText(TextStyle.newInstance().setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                            .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(), mList.get(position).getSpecEntity()) * singleCount)).getText());
                    // Same ordering as the minus button: the count is saved before totals are
                    // recomputed from mCountList.
                    mCountList.set(position, singleCount);
                    if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
                        //计算金额
                        double totalPay = calculateTotalMoney();
                        double totalRent = calculateTotalRent();
                        mCalculateListener.calculateRent(totalPay, totalRent, mCountList);
                    } else {
                        PreSaleSchemeDetailsEntity item = getPreSaleDetail(mList.get(position), position);
                        int count = 0;
                        double amount = calculateTotalMoney();
                        for (int i = 0; i < mCountList.size(); i++) {
                            count += mCountList.get(i);
                        }
                        Logger.e("btnCountUp" + count + "****" + amount);
                        mCalculateListener.calculateTotal(count, StringUtil.getDecimalFormatAmt(amount), item, mCountList);
                    }
                }
            });
            // Row content below is rebound on every non-measuring pass; the image uses the product
            // thumbnail.
            JewelryDetailEntity productDetail = mList.get(position).getProductDetail();
            ImageManager.getInstance().displayImage(productDetail.getProductthumbnail(), holder.imgIcon, ImageManager.getNewsHeadOptions());
            holder.tvLabel.setText(mList.get(position).getTproductName());
            // For gold-priced products the per-gram price is the unit price divided by the
            // specification with its last character dropped, e.g. a unit price of 2050 and a
            // specification of "5" plus one unit character gives 410 元/克.
            if (mList.get(position).getProductDetail().getPriceset() == 0) {
                holder.tvDesc.setText("规格:" + mList.get(position).getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(),
                        mList.get(position).getSpecEntity()) / Double.valueOf(mList.get(position).getSelectedSpecifications().substring(0, mList.get(position).getSelectedSpecifications().length() - 1))) + "元/克)");
            } else {
                // The selected price is already the price of one piece.
                holder.tvDesc.setText("规格:" + mList.get(position).getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(mList.get(position).getSelectedPrice()) + "元/件)");
            }
            if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
                Logger.e(mList.get(position).getDelayedDeliveryDays() + "");
                // Rent rows show the date reached after the delayed delivery days plus the lease
                // length in days.
                holder.tvTime.setText("发货时间:" + DateFormatUtils.getNextDay(new Date(), mList.get(position).getDelayedDeliveryDays()) + "后" + ",租赁" + mList.get(position).getLeaseDays() + "天");//delayedDeliveryDays,发货日期,{}后
            } else if (mList.get(position).getPreSaleSchemeDetails() != null) {
                // Pre-sale rows add one day to the scheme's days before computing the shipping
                // date.
                holder.tvTime.setText("发货时间:" + DateFormatUtils.getNextDay(new Date(), mList.get(position).getPreSaleSchemeDetails().getDays() + 1) + "后");//delayedDeliveryDays,发货日期,{}后
            } else {
                holder.tvTime.setText("发货时间:" + DateFormatUtils.getNextDay(new Date(), mList.get(position).getDelayedDeliveryDays()) + "后");//delayedDeliveryDays,发货日期,{}后
            }
            // The "x" count shows the entry's original quantity, while the price below uses the
            // edited count in mCountList.
            holder.tvCount.setText("x" + mList.get(position).getTotalQuantity());
            mCountArr.put(position, mList.get(position).getTotalQuantity());
            Logger.e(position + "***" + calculateUnitPrice(mList.get(position).getProductDetail(), mList.get(position).getSpecEntity()) * mList.get(position).getTotalQuantity());
            holder.tvPrice.setText(TextStyle.newInstance().setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                    .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(), mList.get(position).getSpecEntity()) * mCountList.get(position))).getText());
            // For rent rows the deposit and fee rows are hidden, yet their text is still built:
            // deposit is selected price times quantity, fee is day fee times lease days times
            // quantity, e.g. day fee 2, 30 days and quantity 2 give 120.
            if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
                holder.rowDisposit.setVisibility(View.GONE);
                holder.rowFee.setVisibility(View.GONE);
                double dayRate = mList.get(position).getDayFee();
                String totalRent = StringUtil.getDecimalFormatAmt(dayRate * mList.get(position).getLeaseDays());
                // Each formatted amount is split at its decimal point so the fractional part can
                // be drawn smaller; index 1 must exist, so the formatted text has to contain a
                // dot.
                String[] rentArr = totalRent.split("\\.");
                String dispositMoney = StringUtil.getDecimalFormatAmt(mList.get(position).getSelectedPrice() * mList.get(position).getTotalQuantity());
                String[] dispositArr = dispositMoney.split("\\.");
                holder.rowDisposit.setText(TextStyle.newInstance().setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                        .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(dispositArr[0])
                        .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("." + dispositArr[1]).getText());
                double rate = dayRate * mList.get(position).getLeaseDays();
                String money = StringUtil.getDecimalFormatAmt(rate * mList.get(position).getTotalQuantity());
                String[] arr = money.split("\\.");
                holder.rowFee.setText(TextStyle.newInstance().setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥")
                        .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(arr[0]).
                                setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("." + arr[1]).getText());

            } else {
                // Non-rent rows hide the normal label and both rent rows.
                holder.tvNormal.setVisibility(View.GONE);
                holder.rowDisposit.setVisibility(View.GONE);
                holder.rowFee.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 计算单价
     *
     * @param productDetailEntity
     * @param spec
     * @return
     */
    private double calculateUnitPrice(JewelryDetailEntity productDetailEntity, ProductSpecEntity spec) {
        String price = "";
        // Gold-priced products (priceset 0) cost the stored gold price plus the spec's floating
        // value, times the weight parsed from the specification without its last character, e.g.
        // (400 + 10) × 5 = 2050; this branch needs a stored gold price to produce a number.
        if (productDetailEntity.getPriceset() == 0) {
            if (SharedPreferenceManager.getString(mContext, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mContext, "gold_price"))) {
                price = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mContext, "gold_price")) + spec.getTransactionPriceFloatingValue()) * Double.valueOf(spec.getSpecification().substring(0, spec.getSpecification().length() - 1)));
            }
        } else {
            // For other products the spec's floating value is itself the price of one piece.
            price = String.valueOf(spec.getTransactionPriceFloatingValue());
        }
        // The gold-priced result passes through the same decimal formatting as displayed amounts
        // before being parsed back, so it carries that format's rounding.
        return Double.valueOf(price);
    }

    private void setPrice(TextView tvPayMoney) {
    }

    private interface PriceChangeListener {
        void priceChange(String price);
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById lookups.
     */
    static class ViewHolder {
        ImageView imgIcon;
        TextView tvDesc;
        TextView tvLabel;
        TextView tvTime;
        TextView tvPrice;
        TextView tvCount;
        TextView tvNormal;
        LabelTextRow rowDisposit;
        LabelTextRow rowFee;
        ImageView btnCountUp, btnCountDown;
        EditText mEdtCount;
        public TextView tvChangeCount;
    }

    /**
     * Sum of price times original quantity from the constructor, not the edited counts.
     */
    public double getPriceSum() {
        return mPriceSum;
    }

    /**
     * Sum of original quantities from the constructor.
     */
    public int getCountSum() {
        return mCount;
    }

    /**
     * Rent total from the constructor over lease entries only.
     */
    public double getRentFee() {
        return mRentFee;
    }

    /**
     * On a gold price event this only logs the stored gold price; rows are refreshed through the
     * fragment's listener instead.
     */
    public void onEventMainThread(GoldPriceEvents event) {
        String goldPrice = SharedPreferenceManager.getString(mContext, "gold_price");
        if (goldPrice != null) {
            Logger.e(goldPrice);
        }
    }

    /**
     * 计算总租金
     *
     * @return
     */
    private double calculateTotalRent() {
        double totalrent = 0;
        // Sums day rent fee times lease days using the edited counts, over every row in the list;
        // the constructor's rent sum by contrast counts only lease entries.
        for (int i = 0; i < mList.size(); i++) {
            double dayRentFee = RentCalcUtil.getDayRentFee(mContext, mList.get(i).getSpecEntity(), mList.get(i).getTenancyEntity(), mList.get(i).getLeaseDays(), mList.get(i).getProductDetail().getPriceset(), mCountList.get(i));
            totalrent = totalrent + dayRentFee * mList.get(i).getLeaseDays();
        }
        return totalrent;
    }

    /**
     * 计算总金额
     *
     * @return
     */
    private double calculateTotalMoney() {
        double totalprice = 0;
        // Sums unit price times edited count over all rows, e.g. 2050 × 2 plus 300 × 1 gives 4400.
        for (int i = 0; i < mList.size(); i++) {
            totalprice = totalprice + calculateUnitPrice(mList.get(i).getProductDetail(), mList.get(i).getSpecEntity()) * mCountList.get(i);
        }
        return totalprice;
    }

    /**
     * 获取预售详情
     *
     * @param mallCartEntity
     * @param position
     * @return
     */
    private PreSaleSchemeDetailsEntity getPreSaleDetail(MallCartEntity mallCartEntity, int position) {
        PreSaleSchemeDetailsEntity preSaleSchemeDetailsEntity = new PreSaleSchemeDetailsEntity();
        // Linear search of the product's scheme details for the entry's selected detail id; if
        // none matches, a new empty entity is returned, and the entry's selected id must be
        // non-null for equals.
        for (int i = 0; i < mallCartEntity.getProductDetail().getPreSaleSchemeDetails().size(); i++) {
            if (mallCartEntity.getPreSaleSchemedetailId().equals(mallCartEntity.getProductDetail().getPreSaleSchemeDetails().get(i).getPresaleschemedetailId())) {
                preSaleSchemeDetailsEntity = mallCartEntity.getProductDetail().getPreSaleSchemeDetails().get(i);
                break;
            }
        }
        return preSaleSchemeDetailsEntity;
    }

    /**
     * Receivers of recomputed totals after a count change; the list passed is the adapter's own
     * mCountList object, which later taps keep changing.
     */
    public interface CalculateListener {
        void calculateRent(double totalPay, double totalRent, List<Integer> mCountList);

        void calculateTotal(int mCount, String mPriceSum, PreSaleSchemeDetailsEntity entity, List<Integer> mCountList);
    }

}
