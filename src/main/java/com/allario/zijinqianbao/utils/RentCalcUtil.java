/*
 * Computes rental fees for a product spec and a tenancy tier, and the daily-fee and term ranges
 * shown for a product. Both fee formulas add a yearly percentage charge, tier value ÷ 100 × base ×
 * days ÷ 365, to a fixed replacement-cost part. getDayRentFee divides the sum by the days, and
 * getRentFee multiplies it by the item count. The min/max wrappers pass a tier bound as the day
 * count, and getDayFeeRange picks the widest bounds across tiers. Weight pricing reads the gold
 * price from shared preferences, so it must be stored as a number string first.
 */
package com.allario.zijinqianbao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.allario.zijinqianbao.entity.JewelryDetailEntity;
import com.allario.zijinqianbao.entity.ProductSpecEntity;
import com.allario.zijinqianbao.entity.TenancyYearEntity;
import com.callerix.library.manager.SharedPreferenceManager;

import java.math.BigDecimal;
import java.util.List;

public class RentCalcUtil {

    /**
     * 计算日租
     */
    public static double getDayRentFee(Context context, ProductSpecEntity chosenSpecification, TenancyYearEntity chosenTenancy,
                                       int duration, int priceSet, int buyProductCount) {
        double totalFee = 0d, tempAmt = 0d;
        double result = 0d;
        // Missing specification text or replacement cost leaves the result 0. A priceSet other
        // than 0 or 1 leaves both parts 0, so the result is 0 as well.
        if (!TextUtils.isEmpty(chosenSpecification.getSpecification()) && chosenSpecification.getReplacementcostval() != null) {
            switch (priceSet) {
                case 0:
                    // Weight pricing: the last character is dropped and the rest parsed as the
                    // weight, e.g. "5g" gives 5. The fixed part is weight × replacement cost ×
                    // count, and the base is (gold price + floating value) × weight × count.
                    String spec = chosenSpecification.getSpecification().substring(0, chosenSpecification.getSpecification().length() - 1);
                    totalFee = Double.valueOf(spec) * chosenSpecification.getReplacementcostval() * buyProductCount;
                    double tmpFee = (Double.valueOf(SharedPreferenceManager.getString(context, "gold_price")) + chosenSpecification.getTransactionPriceFloatingValue()) * Double.valueOf(chosenSpecification.getSpecification().substring(0, chosenSpecification.getSpecification().length() - 1));
                    //包含克重
                    tempAmt = tmpFee * buyProductCount;
                    break;

                case 1:
                    // Per-piece pricing: the fixed part is replacement cost × count, and the base
                    // is the floating value itself.
                    totalFee = chosenSpecification.getReplacementcostval() * buyProductCount;
                    tempAmt = chosenSpecification.getTransactionPriceFloatingValue();
                    break;
            }
            // E.g. tier value 10, base 3650, 100 days, fixed 500: 0.1 × 3650 × 100 ÷ 365 = 100,
            // plus 500 is 600, ÷ 100 = 6.00 a day. duration must be positive: 0 gives an infinite
            // or NaN double, which new BigDecimal rejects with NumberFormatException.
            BigDecimal bg = new BigDecimal((chosenTenancy.getTenancyyear() / 100.0 * tempAmt * duration / 365.0 + totalFee) / duration);
            result = bg.setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return result;
    }

    /**
     * 计算租金价格
     */
    public static double getRentFee(Context context, ProductSpecEntity chosenSpecification, TenancyYearEntity chosenTenancy,
                                    int duration, int priceSet, int buyProductCount) {
        double totalFee = 0d, tempAmt = 0d;
        double result = 0d;
        if (!TextUtils.isEmpty(chosenSpecification.getSpecification()) && chosenSpecification.getReplacementcostval() != null) {
            switch (priceSet) {
                case 0:
                    String spec = chosenSpecification.getSpecification().substring(0, chosenSpecification.getSpecification().length() - 1);
                    // Unlike getDayRentFee, the count is left out of both cases and applied once
                    // to the sum below.
                    totalFee = Double.valueOf(spec) * chosenSpecification.getReplacementcostval();
                    double tmpFee = (Double.valueOf(SharedPreferenceManager.getString(context, "gold_price")) + chosenSpecification.getTransactionPriceFloatingValue()) * Double.valueOf(chosenSpecification.getSpecification().substring(0, chosenSpecification.getSpecification().length() - 1));
                    //包含克重
                    tempAmt = tmpFee;
                    break;

                case 1:
                    totalFee = chosenSpecification.getReplacementcostval();
                    tempAmt = chosenSpecification.getTransactionPriceFloatingValue();
                    break;
            }
            // This is the whole-term total, not a per-day figure: the same numbers with count 2
            // give (100 + 500) × 2 = 1200. There is no division by duration here.
            totalFee = (chosenTenancy.getTenancyyear() / 100.0 * tempAmt * duration / 365.0 + totalFee) * buyProductCount;
        }
        BigDecimal bg = new BigDecimal(totalFee);
        result = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return result;
    }

    public static double getMinDayRentFee(Context context, ProductSpecEntity chosenSpecification, TenancyYearEntity chosenTenancy, int priceSet, int buyProductCount) {
        // The tier's upper bound is used as the day count here, and its lower bound in
        // getMaxDayRentFee.
        return getDayRentFee(context, chosenSpecification, chosenTenancy, chosenTenancy.getTenancyupper(), priceSet, buyProductCount);
    }

    public static double getMaxDayRentFee(Context context, ProductSpecEntity chosenSpecification, TenancyYearEntity chosenTenancy, int priceSet, int buyProductCount) {
        return getDayRentFee(context, chosenSpecification, chosenTenancy, chosenTenancy.getTenancylower(), priceSet, buyProductCount);
    }

    public static TenancyYearEntity getSpecificTenancyYearEntity(List<TenancyYearEntity> tenancyYears, int period) {
        // Bounds are inclusive and the first matching tier wins where tiers overlap: with tiers
        // 1–30 and 30–90, period 30 returns the first. No match or an empty list returns null.
        for (TenancyYearEntity tenancyYearEntity : tenancyYears) {
            if (period >= tenancyYearEntity.getTenancylower() && period <= tenancyYearEntity.getTenancyupper())
                return tenancyYearEntity;
        }
        return null;
    }

    /**
     *获取租期每天费用范围
     */
    public static  String[] getDayFeeRange(Context context, JewelryDetailEntity jewelryDetailEntity, ProductSpecEntity chosenSpecification) {
        // Returns {price, amount range, term range}. price is returned empty, and the other two
        // stay empty unless there are specs, rentallocation is 0 and tiers exist.
        List<ProductSpecEntity> productSpecEntities = jewelryDetailEntity.getProductSpecs();
        List<TenancyYearEntity> tenancyYearEntities = jewelryDetailEntity.getTenancyYear();

        ProductSpecEntity minSpec = null;
        ProductSpecEntity maxSpec = null;
        int minDuration = 1;
        int maxDuration = 1;

        // The count is fixed at 1, so the range is per item.
        int buyProductCount = 1;
        String price = "", amt = "", term = "";
        if (!StringUtil.isListEmpty(productSpecEntities)) {

            productSpecEntities.get(0).getTransactionPriceFloatingValue();

            if (chosenSpecification == null) {
                // Without a chosen spec, the first spec feeds both ends of the range.
                minSpec = productSpecEntities.get(0);
                maxSpec = minSpec;

                for (int i = 0, length = productSpecEntities.size(); i < length; i++) {
                    ProductSpecEntity psEntity = productSpecEntities.get(i);
                }
            } else {
                minSpec = chosenSpecification;
                maxSpec = chosenSpecification;
            }

            //含有租期临界值，上下限
            if (jewelryDetailEntity.getRentallocation() == 0 && !StringUtil.isListEmpty(tenancyYearEntities)) {
                // Both bounds start from the first tier. For tiers 30–90 and 91–365 the loop ends
                // with minDuration 30 from the first, maxDuration 365 from the second, and term
                // "30-365".
                minDuration = tenancyYearEntities.get(0).getTenancylower();
                maxDuration = tenancyYearEntities.get(0).getTenancyupper();

                TenancyYearEntity minTenancyYearEntity = tenancyYearEntities.get(0);
                TenancyYearEntity maxTenancyYearEntity = tenancyYearEntities.get(0);
                // Tracks the smallest lower bound and the largest upper bound. An entry that
                // improves both updates both.
                for (int i = 0, length = tenancyYearEntities.size(); i < length; i++) {
                    TenancyYearEntity tenancy = tenancyYearEntities.get(i);
                    if (minDuration > tenancy.getTenancylower()) {
                        minDuration = tenancy.getTenancylower();
                        minTenancyYearEntity = tenancy;
                    }
                    if (maxDuration < tenancy.getTenancyupper()) {
                        maxDuration = tenancy.getTenancyupper();
                        maxTenancyYearEntity = tenancy;
                    }
                }

                // The minimum divides by its tier's upper bound and the maximum by its tier's lower
                // bound. A longer term spreads the fixed fee
                // over more days, so the tier with the largest upper bound feeds the minimum.
                double minAmt = getMinDayRentFee(context, minSpec, maxTenancyYearEntity, jewelryDetailEntity.getPriceset(), buyProductCount);
                double maxAmt = getMaxDayRentFee(context, maxSpec, minTenancyYearEntity, jewelryDetailEntity.getPriceset(), buyProductCount);
                // "##.##" drops trailing zeros, so ends 6.0 and 12.5 print as "6-12.5"; equal ends
                // print once.
                amt = StringUtil.getDecimalFormatSimpleAmt(minAmt) + (minAmt == maxAmt ? "" : "-" + StringUtil.getDecimalFormatSimpleAmt(maxAmt));
                term = minDuration + "-" + maxDuration;
            }
        }
        return new String[]{price, amt, term};
    }

    //根据规格，获取价格
    public static ProductSpecEntity getPriceBySpec(List<ProductSpecEntity> productSpecEntities, String spec){
        // Returns the first spec whose specificationId equals spec, or null when the list is null,
        // empty or has no match.
        ProductSpecEntity chosenSpc = null;
        if(!StringUtil.isListEmpty(productSpecEntities)) {
            for (ProductSpecEntity tempSpc : productSpecEntities) {
                if(tempSpc.getSpecificationId().equals(spec)){
                    chosenSpc = tempSpc;
                    break ;
                }
            }
        }
        return  chosenSpc;
    }

}
