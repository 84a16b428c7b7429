/*
 * Binds order-confirmation rows for cart items that are either leased or bought, possibly on
 * presale, and lets the user step each row's quantity up or down. The constructor totals price,
 * quantity and rent from the items' starting quantities and fills mCountList, a per-row quantity
 * list indexed like mList. getView fills each row and wires its two count buttons. A press
 * rewrites that row's entry in mCountList, recomputes totals over all rows, and reports them
 * through CalculateListener. Unit prices for items with priceset 0 come from a gold price stored
 * in shared preferences, read again on each computation.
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

public class MallOrderRentCfmAdapter extends BaseAdapter {

    /**
     * Cart items shown one per row; the row position is the index used in mList and mCountList
     * alike.
     */
    private List<MallCartEntity> mList;

    private final Context mContext;
    /**
     * Filled by getView with each row's starting quantity, keyed by position.
     */
    private SparseArray<Integer> mCountArr = new SparseArray<>();
    private int mSingleCount;
    private int mCount;
    /**
     * Sum of unit price times starting quantity over all items, computed once in the constructor
     * and returned by getPriceSum; button presses do not change it.
     */
    private double mPriceSum;
    /**
     * Rent summed over all items at their starting quantities in the constructor; returned by
     * getRentFee and not updated afterwards.
     */
    private double mRentFee;
    private String mPrice;
    /**
     * Current quantity of each row, parallel to mList by index. It starts at each item's total
     * quantity and is changed only by the count buttons. getView and both total calculations read
     * from it.
     */
    private List<Integer> mCountList = new ArrayList<>();

    public void setCalculateListener(CalculateListener calculateListener) {
        mCalculateListener = calculateListener;
    }

    /**
     * Must be set through setCalculateListener before any count button is pressed, because both
     * click handlers call it without a check.
     */
    private CalculateListener mCalculateListener;
    private PriceChangeListener mPriceChangeListener;

    /**
     * When price is non-null it replaces every item's own unit price in mPriceSum. For example,
     * "100" with quantities 2 and 3 gives 500. When it is null, each item's price comes from
     * calculateUnitPrice. The fragment is only used to register a gold-price callback.
     */
    public MallOrderRentCfmAdapter(Context context, List<MallCartEntity> list,
                                   String price, MallOrderFragment fragment) {
        mContext = context;
        mPrice = price;
        mList = list;
        for (MallCartEntity entity : list) {
            if (price != null) {
                mPriceSum += Double.valueOf(price) * entity.getTotalQuantity();
            } else {
                mPriceSum += calculateUnitPrice(entity.getProductDetail(), entity.getSpecEntity()) * entity.getTotalQuantity();
            }
            mCount += entity.getTotalQuantity();
            // Each item's rent is computed by RentCalcUtil from its spec, tenancy, lease days,
            // price setting and quantity, then added to the running total.
            mRentFee = mRentFee + RentCalcUtil.getRentFee(mContext, entity.getSpecEntity(), entity.getTenancyEntity(),
                    entity.getLeaseDays(), entity.getProductDetail().getPriceset(), entity.getTotalQuantity());
            mCountList.add(entity.getTotalQuantity());
        }
        // A new gold price from the fragment only triggers a rebind; the prices then shown are
        // recomputed from the stored gold price, not from the string passed in.
        fragment.setRentGoldPriceListener(new MallOrderFragment.RentGoldPriceListener() {
            @Override
            public void onPriceListener(String price) {
                Logger.e(price);
                notifyDataSetChanged();
            }
        });
    }

    private void setPriceChangeListener(PriceChangeListener priceChangeListener) {
        mPriceChangeListener = priceChangeListener;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Row views are recycled: a new row is inflated and its children cached in a ViewHolder,
        // while a reused row takes its holder from the tag.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mall_order, null);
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

        // Skip binding while the list is only being measured
        if (((ListViewForScrollView) viewGroup).isOnMeasure)
            return convertView;
        // mSingleCount is overwritten on every bind with the item's original total quantity.
        mSingleCount = mList.get(position).getTotalQuantity();

        // The counter shows the quantity from mCountList, so a re-bound row keeps the value set by
        // the buttons.
        holder.tvChangeCount.setText(String.valueOf(mCountList.get(position)));
        holder.btnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the count back from the on-screen counter rather than from
                // mCountList. It decrements only from 2 upward, so the count never goes below 1;
                // pressing at 1 leaves it at 1 but still refreshes the totals.
                Integer count = Integer.valueOf(holder.tvChangeCount.getText().toString());
                if (count >= 2) {
                    holder.tvChangeCount.setText(String.valueOf(--count));
                }
                // Shows the row's line price at the new count. For example, a unit price of 410 at
                // count 3 is shown as 1230 with a small currency sign.
                holder.tvPrice.setText(TextStyle.newInstance()
                        .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8))
                        .spanSize("￥")
                        .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15))
                        .spanSize(StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(),
                                mList.get(position).getSpecEntity()) * count)).getText());
                // The list must be updated before the totals below, since both sums read every
                // row's quantity from it.
                mCountList.set(position, count);
                // The row's lease type picks the callback. Rent rows report total price and total
                // rent over all rows. Other rows report the summed quantity, the formatted total
                // price and this item's matching presale detail.
                if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
                    double price = calculateTotalMoney();
                    double rent = calculateTotalRent();
                    mCalculateListener.calculateRent(price, rent, mCountList);
                } else {
                    // The same row-update-then-recompute sequence as the decrement handler, with
                    // no upper bound on the count.
                    PreSaleSchemeDetailsEntity preSaleSchemeDetailsEntity = getPreSaleDetail(mList.get(position), position);
                    double price = calculateTotalMoney();
                    int countSum = 0;
                    for (int i = 0; i < mCountList.size(); i++) {
                        countSum += mCountList.get(i);
                    }
                    Logger.e("btnCountDown" + countSum + "****" + price);
                    mCalculateListener.calculateTotal(countSum, StringUtil.getDecimalFormatAmt(price), preSaleSchemeDetailsEntity, mCountList);
                }
            }
        });
        holder.btnCountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = Integer.valueOf(holder.tvChangeCount.getText().toString());
                // The counter is increased without any limit before the line price is
                // recalculated.
                holder.tvChangeCount.setText(String.valueOf(++count));
                holder.tvPrice.setText(TextStyle.newInstance()
                        .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8))
                        .spanSize("￥")
                        .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15))
                        .spanSize(StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(), mList.get(position).getSpecEntity()) * count)).getText());
                mCountList.set(position, count);

                if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
                    double price = calculateTotalMoney();
                    double rent = calculateTotalRent();
                    mCalculateListener.calculateRent(price, rent, mCountList);
                } else {
                    // Called on every non-rent press, so the item's product detail must hold a
                    // presale scheme list.
                    PreSaleSchemeDetailsEntity preSaleSchemeDetailsEntity = getPreSaleDetail(mList.get(position), position);
                    double price = calculateTotalMoney();
                    int countSum = 0;
                    for (int i = 0; i < mCountList.size(); i++) {
                        countSum += mCountList.get(i);
                    }
                    Logger.e("btnCountUp" + countSum + "****" + price);
                    mCalculateListener.calculateTotal(countSum, StringUtil.getDecimalFormatAmt(price), preSaleSchemeDetailsEntity, mCountList);
                }
            }
        });
        JewelryDetailEntity detailEntity = mList.get(position).getProductDetail();
        ImageManager.getInstance().displayImage(detailEntity.getProductthumbnail(), holder.imgIcon, ImageManager.getNewsHeadOptions());
        holder.tvLabel.setText(mList.get(position).getTproductName());
        // For priceset 0 the description shows the price per gram: the unit price divided by the
        // spec's number after its last character is removed. For example, a unit price of 2050 and
        // a spec of 5 plus a unit sign gives 410 per gram. For other items it shows the selected
        // price per piece.
        if (mList.get(position).getProductDetail().getPriceset() == 0) {
            holder.tvDesc.setText("规格:" + mList.get(position).getSelectedSpecifications() + "(" + (StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(), mList.get(position).getSpecEntity()) / Double.valueOf(mList.get(position).getSelectedSpecifications().substring(0, mList.get(position).getSelectedSpecifications().length() - 1)))) + "元/克)");
        } else {
            // The selected price is already the price of one piece.
            holder.tvDesc.setText("规格:" + mList.get(position).getSelectedSpecifications() + "(" + (StringUtil.getDecimalFormatAmt(mList.get(position).getSelectedPrice())) + "元/件)");
        }
        // Rent rows show the shipping day from the delayed-delivery days plus the lease length.
        // Presale rows use the scheme's days plus one. All other rows use the delayed-delivery
        // days.
        if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
            holder.tvTime.setText("发货时间:" + DateFormatUtils.getNextDay(new Date(), mList.get(position).getDelayedDeliveryDays()) + "后,租赁" + mList.get(position).getLeaseDays() + "天");
        } else if (mList.get(position).getPreSaleSchemeDetails() != null) {
            holder.tvTime.setText("发货时间:" + DateFormatUtils.getNextDay(new Date(), (mList.get(position).getPreSaleSchemeDetails().getDays() + 1)) + "后");
        } else {
            holder.tvTime.setText("发货时间:" + DateFormatUtils.getNextDay(new Date(), mList.get(position).getDelayedDeliveryDays()) + "后");
        }
        // This shows the item's original quantity, while the price below uses the current count
        // from mCountList.
        holder.tvCount.setText("x" + mList.get(position).getTotalQuantity());

        mCountArr.put(position, mList.get(position).getTotalQuantity());

        holder.tvPrice.setText(TextStyle.newInstance()
                .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8))
                .spanSize("￥")
                .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15))
                .spanSize(StringUtil.getDecimalFormatAmt(calculateUnitPrice(mList.get(position).getProductDetail(), mList.get(position).getSpecEntity()) * mCountList.get(position))
                ).getText());
        // The deposit and fee rows are hidden, but for rent items their text is still filled in.
        if (mList.get(position).getIsLease() == OrderType.TYPE_RENT) {
            holder.rowDisposit.setVisibility(View.GONE);
            holder.rowFee.setVisibility(View.GONE);
            double dayfee = mList.get(position).getDayFee();
            String rentstr = StringUtil.getDecimalFormatAmt(dayfee * mList.get(position).getLeaseDays());
            // The formatted amount is split at the decimal point so the integer part can be drawn
            // large and the fraction small. For example, 123.45 is shown as a large 123 and a
            // small .45.
            String[] rentarr = rentstr.split("\\.");
            double price = mList.get(position).getSelectedPrice();
            String depositstr = StringUtil.getDecimalFormatAmt(price * mList.get(position).getTotalQuantity());
            String[] deposit = depositstr.split("\\.");
            holder.rowDisposit.setText(TextStyle.newInstance()
                    .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8))
                    .spanSize("￥")
                    .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15))
                    .spanSize(deposit[0])
                    .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8))
                    .spanSize("." + deposit[1])
                    .getText());
            // Fee for one unit is the day fee times the lease days. It is then multiplied by the
            // row's original quantity: 2 per day over 30 days at quantity 3 gives 180.
            double fee = dayfee * mList.get(position).getLeaseDays();
            String feestr = StringUtil.getDecimalFormatAmt(fee * mList.get(position).getTotalQuantity());
            String[] feesplit = feestr.split("\\.");
            holder.rowFee.setText(TextStyle.newInstance()
                    .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8))
                    .spanSize("￥")
                    .setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_15))
                    .spanSize(feesplit[0]).setSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_8))
                    .spanSize("." + feesplit[1])
                    .getText());

        } else {
            holder.tvNormal.setVisibility(View.GONE);
            holder.rowDisposit.setVisibility(View.GONE);
            holder.rowFee.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * For priceset 0 the unit price is the stored gold price plus the spec's floating value, times
     * the spec's weight number with its last character dropped. For example, 400 plus 10, times 5,
     * gives 2050. For any other priceset the floating value itself is the unit price. The result
     * is formatted and parsed back to a double.
     */
    private double calculateUnitPrice(JewelryDetailEntity productDetailEntity, ProductSpecEntity
            specEntity) {
        String mUnitPrice = "";
        if (productDetailEntity.getPriceset() == 0) {
            if (SharedPreferenceManager.getString(mContext, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mContext, "gold_price"))) {
                mUnitPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mContext, "gold_price")) + specEntity.getTransactionPriceFloatingValue()) * Double.valueOf(specEntity.getSpecification().substring(0, specEntity.getSpecification().length() - 1)));
            }
        } else {
            mUnitPrice = String.valueOf(specEntity.getTransactionPriceFloatingValue());
        }
        return Double.valueOf(mUnitPrice);
    }

    private void setPrice(TextView textView) {
    }

    /**
     * Recomputes rent for every row at its current quantity, unlike mRentFee, which kept the
     * starting quantities.
     */
    private double calculateTotalRent() {
        double totalrent = 0;
        for (int i = 0; i < mList.size(); i++) {
            totalrent += RentCalcUtil.getRentFee(mContext, mList.get(i).getSpecEntity(),
                    mList.get(i).getTenancyEntity(), mList.get(i).getLeaseDays(), mList.get(i).getProductDetail().getPriceset(), mCountList.get(i));
        }
        return totalrent;
    }

    /**
     * Sums unit price times current count over all rows. It ignores the price string given to the
     * constructor.
     */
    private double calculateTotalMoney() {
        double totalprice = 0;
        for (int i = 0; i < mList.size(); i++) {
            totalprice += calculateUnitPrice(mList.get(i).getProductDetail(),
                    mList.get(i).getSpecEntity()) * mCountList.get(i);
        }
        return totalprice;
    }

    /**
     * Searches the product's presale scheme list for the entry whose id equals the cart item's
     * chosen id, stopping at the first match. If none matches, it returns a new empty entity
     * rather than null.
     */
    private PreSaleSchemeDetailsEntity getPreSaleDetail(MallCartEntity mallCartEntity, int position) {
        PreSaleSchemeDetailsEntity preSaleSchemeDetailsEntity = new PreSaleSchemeDetailsEntity();
        for (int i = 0; i < mallCartEntity.getProductDetail().getPreSaleSchemeDetails().size(); i++) {
            if (mallCartEntity.getPreSaleSchemedetailId().equals(mallCartEntity.getProductDetail().getPreSaleSchemeDetails().get(i).getPresaleschemedetailId())) {
                preSaleSchemeDetailsEntity = mallCartEntity.getProductDetail().getPreSaleSchemeDetails().get(i);
                break;
            }
        }
        return preSaleSchemeDetailsEntity;
    }

    /**
     * The getters below return the constructor-time totals, not values updated by the count
     * buttons.
     */
    public double getPriceSum() {
        return mPriceSum;
    }

    public int getCountSum() {
        return mCount;
    }

    public double getRentFee() {
        return mRentFee;
    }

    /**
     * Holds a row's child views, found once when the row is inflated, so recycled rows skip the
     * lookups.
     */
    static class ViewHolder {
        ImageView imgIcon;
        TextView tvLabel;
        TextView tvDesc;
        TextView tvPrice;
        TextView tvCount;
        TextView tvNormal;
        TextView tvTime;
        LabelTextRow rowDisposit;
        LabelTextRow rowFee;
        ImageView btnCountDown;
        ImageView btnCountUp;
        EditText mEdtCount;
        TextView tvChangeCount;
    }

    /**
     * Receives recomputed totals after each count change. calculateRent is used for rent rows and
     * calculateTotal for all others; both also get the live quantity list.
     */
    public interface CalculateListener {
        void calculateRent(double totalPrice, double totalRent, List<Integer> countList);

        void calculateTotal(int total, String totalPrice, PreSaleSchemeDetailsEntity entity, List<Integer> countList);
    }

    private interface PriceChangeListener {
        void priceChange(String price);
    }

    /**
     * Reads the stored gold price and logs it when present; it does not rebind the rows.
     */
    public void onEventMainThread(GoldPriceEvents event) {
        String price = SharedPreferenceManager.getString(mContext, "gold_price");
        if (price != null) {
            Logger.e(price);
        }
    }
}
