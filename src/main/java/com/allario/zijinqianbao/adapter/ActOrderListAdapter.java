/*
 * Fills the product rows of one order, one row per MallOrderDetailEntity. The delivery-date line
 * on every row comes from the single CommodityOrderEntity shared by all rows. The constructor sums
 * each detail's amount once, so getCountSum reflects the list as passed in and is not recomputed
 * later. convertView picks purchase or rental wording by the detail's type, then a shipping or
 * pick-up date by the order's state and expiryOperation flag. Purchases show a unit price; rentals
 * show deposit and rent.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.OrderStatus;
import com.allario.zijinqianbao.constants.OrderType;
import com.allario.zijinqianbao.entity.CommodityOrderEntity;
import com.allario.zijinqianbao.entity.MallOrderDetailEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class ActOrderListAdapter extends BaseListAdapter<MallOrderDetailEntity> {
    /**
     * 记录总数量
     */
    private int mCount = 0;
    /**
     * 订单
     */
    private CommodityOrderEntity mOrderEntity;

    public ActOrderListAdapter(Context context, List<MallOrderDetailEntity> list, CommodityOrderEntity orderEntity) {
        super(context, list, R.layout.item_mall_act_order_pinfo);
        for (MallOrderDetailEntity detail : list) {
            mCount += detail.getAmount();
        }
        mOrderEntity = orderEntity;
    }

    @Override
    protected void convertView(int position, View item, MallOrderDetailEntity type) {
        ImageView imgIcon = ViewHolderUtil.get(item, R.id.imgIcon);
        TextView tvOrderType = ViewHolderUtil.get(item, R.id.tvOrderType);
        TextView tvCount = ViewHolderUtil.get(item, R.id.tvCount);
        LinearLayout layoutRent = ViewHolderUtil.get(item, R.id.layoutRent);
        TextView tvRentLabel = ViewHolderUtil.get(item, R.id.tvRentLabel);
        TextView tvRegular = ViewHolderUtil.get(item, R.id.tvRegular);
        TextView tvCommonPrice = ViewHolderUtil.get(item, R.id.tvCommonPrice);
        TextView tvRentDesc = ViewHolderUtil.get(item, R.id.tvRentDesc);
        ImageManager.getInstance().displayImage(type.getProductthumbnail(), imgIcon, ImageManager.getNewsHeadOptions());

        // The rent layout is shown for both purchase and rental rows; only the text placed in it
        // differs.
        layoutRent.setVisibility(View.VISIBLE);
        tvRentLabel.setText(type.getTproductname());
        // TYPE_BUY is a purchase. Any other value is shown as a rental.
        if (type.getType() == OrderType.TYPE_BUY) {
            tvOrderType.setText("购买");
            tvRegular.setText("规格:" + type.getTproductspecification());
            // For purchases in the pay, sending, cancel or out-of-time states, expiryOperation "1"
            // shows the expected delivery time followed by "后"; any other value shows the actual
            // delivery time. A null time, or a state outside both case groups, leaves
            // tvCommonPrice with whatever text it already had.
            switch (mOrderEntity.getState()) {
                case OrderStatus.STATUS_PAY:
                case OrderStatus.STATUS_SENDING:
                case OrderStatus.STATUS_CANCEL:
                case OrderStatus.STATUS_OUT_TIME:
                    if ("1".equals(mOrderEntity.getExpiryOperation()))
                        if (mOrderEntity.getExpectDeliveryTime() != null)
                            tvCommonPrice.setText("发货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getExpectDeliveryTime()) + "后");
                        else
                            ;
                    else if (mOrderEntity.getDeliveryTime() != null)
                        tvCommonPrice.setText("提货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getDeliveryTime()));
                    else
                        ;
                    break;
                // From sent onward, both branches show the actual delivery time; expiryOperation
                // "1" only switches the label to the shipping-date wording.
                case OrderStatus.STATUS_SENT:
                case OrderStatus.STATUS_RETURNING:
                case OrderStatus.STATUS_COMPLETED:
                    if ("1".equals(mOrderEntity.getExpiryOperation()))
                        if (mOrderEntity.getDeliveryTime() != null)
                            tvCommonPrice.setText("发货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getDeliveryTime()));
                        else
                            ;
                    else if (mOrderEntity.getDeliveryTime() != null)
                        tvCommonPrice.setText("提货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getDeliveryTime()));
                    else
                        ;
                    break;
            }
            // Purchases show the unit price as returned, after the yuan sign, without the decimal
            // formatting applied to rental amounts.
            tvRentDesc.setText(new StringBuilder().append("￥").append(type.getUnitPrice()));
        } else {
            tvOrderType.setText("租赁");
            tvRegular.setText("规格:" + type.getTproductspecification() + ";租赁天数:" + type.getDeadline());
            // Here STATUS_SENDING is grouped with STATUS_SENT, STATUS_RETURNING and STATUS_COMPLETED,
            // but both groups show the same text.
            switch (mOrderEntity.getState()) {
                case OrderStatus.STATUS_PAY:
                case OrderStatus.STATUS_CANCEL:
                case OrderStatus.STATUS_OUT_TIME:
                    // With expiryOperation "1", the "后" suffix is added only while the expected
                    // delivery time is still in the future. For example, noon tomorrow shows the
                    // date plus "后", and noon yesterday shows the date alone. Other flag values
                    // fall back to the actual delivery time.
                    if ("1".equals(mOrderEntity.getExpiryOperation()))
                        if (mOrderEntity.getExpectDeliveryTime() == null)
                            ;
                        else if (mOrderEntity.getExpectDeliveryTime() > System.currentTimeMillis())
                            tvCommonPrice.setText("发货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getExpectDeliveryTime()) + "后");
                        else
                            tvCommonPrice.setText("发货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getExpectDeliveryTime()));
                    else if (mOrderEntity.getDeliveryTime() != null)
                        tvCommonPrice.setText("提货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getDeliveryTime()));
                    break;
                case OrderStatus.STATUS_SENDING:
                case OrderStatus.STATUS_SENT:
                case OrderStatus.STATUS_RETURNING:
                case OrderStatus.STATUS_COMPLETED:
                    if ("1".equals(mOrderEntity.getExpiryOperation()))
                        if (mOrderEntity.getExpectDeliveryTime() == null)
                            ;
                        else if (mOrderEntity.getExpectDeliveryTime() > System.currentTimeMillis())
                            tvCommonPrice.setText("发货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getExpectDeliveryTime()) + "后");
                        else
                            tvCommonPrice.setText("发货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getExpectDeliveryTime()));
                    else if (mOrderEntity.getDeliveryTime() != null)
                        tvCommonPrice.setText("提货日期:" + DateFormatUtils.formatStandardDate(mOrderEntity.getDeliveryTime()));
                    break;
            }
            // Deposit and rent both go through StringUtil.getDecimalFormatAmt before they are
            // shown.
            String disposit = StringUtil.getDecimalFormatAmt(type.getSecuritymoney());
            String rentAmt = StringUtil.getDecimalFormatAmt(type.getRentmoney());
            if (type.getRentStartTime() != null)
                DateFormatUtils.formatStandardDate(type.getRentStartTime());
            if (type.getRentEndTime() != null)
                DateFormatUtils.formatStandardDate(type.getRentEndTime());
            tvRentDesc.setText(new StringBuilder().append("押金：￥").append(disposit).append(" 租金：￥").append(rentAmt));
        }
        // Each row shows its own amount with an x prefix, e.g. "x2"; the order-wide total is kept
        // separately in mCount.
        tvCount.setText("x" + type.getAmount());
    }

    /**
     * 获取总数量
     */
    public int getCountSum() {
        // Returns the total computed in the constructor. Changes to the list after construction
        // are not counted.
        return mCount;
    }
}
