/*
 * Shows the details of a single mall order and the actions its state allows. initViewOrData reads
 * the order number from the arguments, and getRequestParams turns it into the detail request.
 * onNetSuccess parses the response into mData and fills the product list, address or store block,
 * invoice, fee breakdown, timestamps and a status-specific pair of buttons. LeftClickListener and
 * RightClickListener drive those buttons to cancel, pay, confirm receipt, reorder or call support.
 * Cancel and confirm post MallOrderBus, which onEventMainThread answers by requesting the detail
 * again. A countdown for unpaid orders and an asynchronous express lookup also update the header.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.ExpressName;
import com.allario.zijinqianbao.constants.ExpressStatus;
import com.allario.zijinqianbao.constants.OrderStatus;
import com.allario.zijinqianbao.constants.OrderType;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.ExpressBaseEntity;
import com.allario.zijinqianbao.entity.ExpressEntity;
import com.allario.zijinqianbao.entity.InvoiceRspEntity;
import com.allario.zijinqianbao.entity.OrderDetailEntity;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CartBus;
import com.allario.zijinqianbao.events.MallOrderBus;
import com.allario.zijinqianbao.manager.ExpressManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.activity.MallActivity;
import com.allario.zijinqianbao.userinterface.dialog.ReasonPickerDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountShowInvoiceFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mMallTitleBar, mActivity, requestForRefresh and jumpMallBaseFragment come from
 * BaseTransStatusFragment. getRequestParams and onNetSuccess override its request hooks.
 */
public class MallOrderDetailFragment extends BaseTransStatusFragment {
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvExpress)
    TextView tvExpress;
    @Bind(R.id.tvExpressTime)
    TextView tvExpressTime;
    @Bind(R.id.layoutExpress)
    RelativeLayout layoutExpress;
    @Bind(R.id.tvReceiver)
    TextView tvReceiver;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.layoutReceiver)
    RelativeLayout layoutReceiver;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    @Bind(R.id.layoutMessage)
    RelativeLayout layoutMessage;
    @Bind(R.id.invoiceType)
    TextView invoiceType;
    @Bind(R.id.layoutCompanyCode)
    LinearLayout layoutCompanyCode;
    @Bind(R.id.layoutInvoice)
    RelativeLayout layoutInvoice;
    /**
     * Its adapter is replaced on each detail response. Row taps open the tapped product's detail
     * page.
     */
    @Bind(R.id.listView)
    ListViewForScrollView listView;
    @Bind(R.id.tvDeposit)
    TextView tvDeposit;
    @Bind(R.id.tvRent)
    TextView tvRent;
    @Bind(R.id.layoutRent)
    RelativeLayout layoutRent;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.layoutBuy)
    RelativeLayout layoutBuy;
    @Bind(R.id.tvExpressFee)
    TextView tvExpressFee;
    @Bind(R.id.tvCouponsDiscount)
    TextView tvCouponsDiscount;
    @Bind(R.id.tvStatusLabel)
    TextView tvStatusLabel;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    @Bind(R.id.tvTradeTime)
    TextView tvTradeTime;
    @Bind(R.id.tvPayTime)
    TextView tvPayTime;
    @Bind(R.id.tvSendTime)
    TextView tvSendTime;
    @Bind(R.id.tvSuccessTime)
    TextView tvSuccessTime;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvLeft)
    TextView tvLeft;
    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitle;
    @Bind(R.id.tvInvoiceCode)
    TextView tvInvoiceCode;
    @Bind(R.id.showInvoice)
    TextView tvShowInvoice;
    @Bind(R.id.tvFeeExpressLabel)
    TextView tvFeeExpressLabel;
    @Bind(R.id.tvFeeInsureLabel)
    TextView tvFeeInsureLabel;
    @Bind(R.id.tvCouponsLabel)
    TextView tvCouponsLabel;
    @Bind(R.id.tvFeePeaLabel)
    TextView tvFeePeaLabel;
    @Bind(R.id.tvFeeExpress_buy)
    TextView tvBuyExpressFee;
    @Bind(R.id.tvFeeInsure)
    TextView tvFeeInsure;
    @Bind(R.id.tvFeePea)
    TextView tvFeePeaPay;
    @Bind(R.id.wallet_pay_num)
    TextView tvWalletPay;
    @Bind(R.id.tvAvailableMoney)
    TextView tvAvailableMoney;

    @Bind(R.id.tvRealPay)
    TextView tvRealPay;

    @Bind(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @Bind(R.id.rowGoldPea)
    LabelTextRow mLabelTextRow;
    @Bind(R.id.layoutStore)
    LinearLayout layoutStore;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.tvStorePhone)
    TextView tvStorePhone;
    @Bind(R.id.tvStoreTime)
    TextView tvStoreTime;

    @Bind(R.id.tvDepositLabel)
    TextView tvDepositLabel;
    @Bind(R.id.tvRentLabel)
    TextView tvRentLabel;

    @Bind(R.id.tvDepositTotal)
    TextView tvDepositTotal;
    @Bind(R.id.tvRentTotal)
    TextView tvRentTotal;
    @Bind(R.id.tvFlowGoldLabel)
    TextView tvFlowGoldLabel;
    @Bind(R.id.tvFeeFlowGold)
    TextView tvFeeFlowGold;

    /**
     * Order header from the last detail response. The list adapter reads this field while
     * rendering rows, rather than a copy, and click reads its order id for the invoice page.
     */
    private OrderDetailEntity.TbCommodityOrderBean mCommodityOrderEntity;

    private boolean hasRent = false;

    /**
     * Set once from the orderNo argument and sent with every detail request, both the first one
     * and each refresh.
     */
    private String mOrderNo;

    /**
     * Sum of all product amounts in the last response, reset before summing. It is passed to the
     * express tracking page together with mThumb, the first product's thumbnail.
     */
    private int mTotalCount;
    private String mThumb;

    /**
     * Becomes true when any product in the last response is TYPE_RENT. It makes the right button
     * show rent_again instead of buy_again for cancelled and completed orders.
     */
    private boolean isRent;

    /**
     * Result of the last successful express query. It stays null until that query succeeds, and
     * the layoutExpress click forwards it to the tracking page.
     */
    private ExpressBaseEntity mExpressEntity;

    /**
     * Payable amount after deductions, formatted without a currency sign. The status switch writes
     * it into tvRealPay.
     */
    private String mRealPay;
    /**
     * Payment countdown for unpaid orders. It is cancelled before each response builds a new one
     * and when the view is destroyed, so two timers never write the same views.
     */
    private CountDownTimer mCountTimer;
    /**
     * Full parsed detail response. It supplies products, address or store, invoice, user funds and
     * the remaining payment time.
     */
    private OrderDetailEntity mData;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_order_detail;
    }

    /**
     * Runs after the base class has set up the view. The fields bound by ButterKnife and the title
     * bar must already exist here.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.order_detail);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        // The fragment must be started with an orderNo argument. If the key is missing, mOrderNo
        // stays null and that null is what gets sent in the request.
        mOrderNo = getArguments().getString("orderNo");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item of the adapter is a ProductsBean, so this cast holds for any row. The
                // product id is the only value handed to the detail page.
                OrderDetailEntity.ProductsBean detailEntity = (OrderDetailEntity.ProductsBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", detailEntity.getProductId());
                jumpMallBaseFragment(mActivity, bundle, MallDetailFragment.class);
            }
        });
    }

    /**
     * The six IDs match the listeners set up by the ViewBinder. Only three of them have cases
     * below; the fee labels fall through to default.
     */
    @OnClick({R.id.layoutExpress, R.id.tvFeeInsureLabel, R.id.tvFeePeaLabel, R.id.tvFeeExpressLabel,
            R.id.showInvoice, R.id.tvAvailableMoney})
    void click(View v) {
        switch (v.getId()) {
            case R.id.layoutExpress: {
                Bundle exBundle = new Bundle();
                // mExpressEntity is filled only by the express query callback. In this code
                // layoutExpress is made visible only inside that callback, after the entity has
                // been stored.
                Logger.e(mExpressEntity.getCom());
                exBundle.putParcelable("entity", mExpressEntity);
                exBundle.putInt("totalCount", mTotalCount);
                exBundle.putString("thumb", mThumb);
                MallExpressTrackFragment.jumpMallBaseFragment(mActivity, exBundle, MallExpressTrackFragment.class);
            }
            break;
            // The invoice page receives the order id under the key tradeId. This is the same id
            // that LeftClickListener uses to cancel the order.
            case R.id.showInvoice: {
                Bundle bundle = new Bundle();
                bundle.putString("tradeId", mCommodityOrderEntity.getOrderId());
                CommonActivity.start(mActivity, AccountShowInvoiceFragment.class, bundle);
            }
            break;
            case R.id.tvAvailableMoney:
                // The recharge page opens only when verifyBankCardInfo returns true. Its arguments
                // come from the bundle that enableEventBus returns.
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-button information dialog from dialog_detail, with a smaller content font. OK
     * simply dismisses it.
     */
    private void showDialog(String title, String content, String cfmLabel) {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_detail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setTextSize(12);
        btnOk.setText(cfmLabel);
        // The close icon is hidden, which leaves the OK button as the on-screen way to close the
        // dialog.
        dialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Takes the base parameters for the order-detail path from NetManager and adds the order
     * number. onEventMainThread passes the same map to requestForRefresh.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> param = NetManager.getParameters("/mall/order/orderDetail.do");
        param.put("orderNo", mOrderNo);
        return param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Requests are told apart by their tag. Only responses tagged init or refresh are handled,
        // and any other tag leaves the screen unchanged.
        Object tag = requestCall.getRequest().tag();
        Logger.e(response.toString());
        if ("init".equals(tag) || "refresh".equals(tag)) {
            // fastjson maps the data string onto OrderDetailEntity. Every block below reads from
            // the mData set here.
            mData = JSON.parseObject(response.optString("data"), OrderDetailEntity.class);
            mCommodityOrderEntity = mData.getTbCommodityOrder();
            List<OrderDetailEntity.ProductsBean> products = mData.getProducts();
            // Reset before summing so a refresh does not add to the previous count. For example,
            // amounts 2 and 3 give 5.
            mTotalCount = 0;
            for (OrderDetailEntity.ProductsBean entity : products) {
                mTotalCount += entity.getAmount();
            }
            mThumb = products.get(0).getProductthumbnail();
            // Shows the available gold-bean balance from the order header, followed by a count
            // suffix.
            mLabelTextRow.setValue(mData.getTbCommodityOrder().getAvailableGoldbean() + "个");
            // A fresh adapter is built for every response. Rows therefore reflect the products
            // list of the latest detail.
            listView.setAdapter(new BaseListAdapter<OrderDetailEntity.ProductsBean>(mActivity, products, R.layout.item_mall_order) {
                @Override
                protected void convertView(int position, View view, OrderDetailEntity.ProductsBean product) {
                    ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);
                    TextView tvOrderType = ViewHolderUtil.get(view, R.id.tvOrderType);
                    TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
                    TextView tvCount = ViewHolderUtil.get(view, R.id.tvCount);
                    LinearLayout lyNum = ViewHolderUtil.get(view, R.id.lyNum);
                    TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
                    // Each row shows the fixed count text and hides the lyNum quantity controls.
                    tvCount.setVisibility(View.VISIBLE);
                    lyNum.setVisibility(View.GONE);
                    ImageManager.getInstance().displayImage(product.getProductthumbnail(), imgIcon, ImageManager.getNewsHeadOptions());
                    tvOrderType.setVisibility(View.VISIBLE);
                    // TYPE_BUY is labelled a purchase; every other value is labelled a lease.
                    if (product.getType() == OrderType.TYPE_BUY) {
                        tvOrderType.setText("购买");
                    } else {
                        tvOrderType.setText("租赁");
                    }
                    tvLabel.setText(product.getTproductname());
                    tvCount.setText(new StringBuilder("x").append(product.getAmount()));
                    TextView tvPrice = ViewHolderUtil.get(view, R.id.tvPrice);
                    TextView tvBuyDesc = ViewHolderUtil.get(view, R.id.tvDesc);
                    tvPrice.setText(new StringBuilder("￥").append(StringUtil.getDecimalFormatAmt(product.getUnitPrice())));
                    tvBuyDesc.setVisibility(View.VISIBLE);
                    // When priceset is "0", the per-unit price is the unit price divided by the
                    // specification with its last character dropped. A specification of "10g" and
                    // a unit price of 3000 give 300 per gram. Any other priceset shows the unit
                    // price per piece.
                    if ("0".equals(product.getPriceset())) {
                        tvBuyDesc.setText("规格:" + product.getTproductspecification() + "(" + StringUtil.getDecimalFormatAmt(product.getUnitPrice() / Double.valueOf(product.getTproductspecification().substring(0,product.getTproductspecification().length()-1)))+"元/克)");
                    } else {
                        tvBuyDesc.setText("规格:" + product.getTproductspecification() + "(" + StringUtil.getDecimalFormatAmt(product.getUnitPrice()) + "元/件)");
                    }
                    // The time line is hidden only for timed-out orders. Otherwise its text
                    // depends on expiryOperation, and nothing is written when the needed time is
                    // null.
                    if (mCommodityOrderEntity.getState() == OrderStatus.STATUS_OUT_TIME) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        if ("1".equals(mCommodityOrderEntity.getExpiryOperation())) {
                            if (mCommodityOrderEntity.getExpectDeliveryTime() != null) {
                                // The expected delivery date is compared with the device clock. A
                                // date still in the future gets a trailing marker meaning "after";
                                // a past date is shown alone.
                                if (mCommodityOrderEntity.getExpectDeliveryTime() > System.currentTimeMillis()) {
                                    tvTime.setText("发货日期:" + DateFormatUtils.formatStandardDate(mCommodityOrderEntity.getExpectDeliveryTime()) + "后");
                                } else {
                                    tvTime.setText("发货日期:" + DateFormatUtils.formatStandardDate(mCommodityOrderEntity.getExpectDeliveryTime()));
                                }
                            }
                        } else {
                            // When expiryOperation is anything other than "1", the row shows the
                            // pickup date taken from deliveryTime.
                            if (mCommodityOrderEntity.getDeliveryTime() != null) {
                                tvTime.setText("提货日期:" + DateFormatUtils.formatStandardDate(mCommodityOrderEntity.getDeliveryTime()));
                            }
                        }
                    }
                }
            });
            // The message block is shown only for a non-empty buyer message. Otherwise it keeps
            // its layout visibility.
            if (!TextUtils.isEmpty(mCommodityOrderEntity.getMessage())) {
                layoutMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(mCommodityOrderEntity.getMessage());
            }

            // A delivery address fills the receiver block. Without one the receiver block is
            // hidden and the store block is shown, even when storeAddr is also null.
            if (mData.getDeliveryAddr() != null) {
                AddressEntity addr = mData.getDeliveryAddr();
                tvReceiver.setText(new StringBuilder("").append("收货人：").append(addr.consignee));
                // The mobile number is preferred, and the phone field is used only when mobile is
                // empty.
                tvPhone.setText(TextUtils.isEmpty(addr.mobile) ? addr.phone : addr.mobile);
                tvAddress.setText(new StringBuilder("").append("收货地址：").append(addr.provincename).append(addr.cityname).append(addr.detailaddr));
            } else {
                layoutReceiver.setVisibility(View.GONE);
                layoutStore.setVisibility(View.VISIBLE);
                if (mData.getStoreAddr() != null) {
                    StoreEntity storeAddr = mData.getStoreAddr();
                    if (storeAddr != null) {
                        tvStoreName.setText(storeAddr.storeName);
                        tvStoreAddress.setText("门店地址：" + storeAddr.storeAddress);
                        // A null business-hours value falls back to a fixed 09:00-18:00 text.
                        tvStoreTime.setText(storeAddr.storeBusinessHours == null ? "营业时间：09:00-18:00" : "营业时间：" + storeAddr.storeBusinessHours);
                        // The store hotline prefers storeLinkPhone, then storeCorporateMobile.
                        // With neither present, the phone line is hidden.
                        if (storeAddr.storeLinkPhone != null && !TextUtils.isEmpty(storeAddr.storeLinkPhone)) {
                            tvStorePhone.setText("服务热线：" + storeAddr.storeLinkPhone);
                        } else if (storeAddr.storeCorporateMobile != null && !TextUtils.isEmpty(storeAddr.storeCorporateMobile)) {
                            tvStorePhone.setText("服务热线：" + storeAddr.storeCorporateMobile);
                        } else {
                            tvStorePhone.setVisibility(View.GONE);
                        }

                    }
                }

            }


            // A null invoice leaves the invoice views as the layout defines them.
            InvoiceRspEntity invoiceEntity = mData.getInvoice();
            if (invoiceEntity != null) {
                // makeFlag 0 only sets the no-invoice text. Any other value shows the
                // paper-invoice block with its title.
                if (invoiceEntity.makeFlag == 0) {
                    invoiceType.setText("不需要开票");
                } else {
                    layoutInvoice.setVisibility(View.VISIBLE);
                    invoiceType.setText("纸质发票");
                    tvInvoiceTitle.setText(invoiceEntity.invoiceLookingUp);
                    if (!TextUtils.isEmpty(invoiceEntity.taxNum)) {
                        layoutCompanyCode.setVisibility(View.VISIBLE);
                        tvInvoiceCode.setText(invoiceEntity.taxNum);
                    }
                    // The show-invoice link appears only for invoiceType 1 with a non-empty url.
                    // It opens AccountShowInvoiceFragment through click.
                    if (invoiceEntity.invoiceType == 1 && !TextUtils.isEmpty(invoiceEntity.url)) {
                        tvShowInvoice.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Totals are local and rebuilt on every response. isRent is reset first so that a
            // refresh without rent products clears it.
            double mUnitOrderPrice = 0;
            double mDepositTotal = 0;
            double mRentTotal = 0;
            isRent = false;
            if (mData.getProducts() != null && mData.getProducts().size() > 0) {
                for (int i = 0; i < mData.getProducts().size(); i++) {
                    // The subtotal sums unit price times amount. For example, 100 x 2 and 50 x 1
                    // give 250.
                    mUnitOrderPrice += mData.getProducts().get(i).getUnitPrice() * mData.getProducts().get(i).getAmount();
                }
                // Deposit and rent totals add up securitymoney and rentmoney over TYPE_RENT
                // products only.
                for (int i = 0; i < mData.getProducts().size(); i++) {
                    if (mData.getProducts().get(i).getType() == OrderType.TYPE_RENT) {
                        isRent = true;
                        mDepositTotal += mData.getProducts().get(i).getSecuritymoney();
                        mRentTotal += mData.getProducts().get(i).getRentmoney();
                    }
                }
            }

            // The deposit and rent rows are switched on only for a positive total.
            if (mDepositTotal > 0) {
                tvDepositLabel.setVisibility(View.VISIBLE);
                tvDepositTotal.setVisibility(View.VISIBLE);
                tvDepositTotal.setText("￥" + StringUtil.getDecimalFormatAmt(mDepositTotal));
            }

            if (mRentTotal > 0) {
                tvRentLabel.setVisibility(View.VISIBLE);
                tvRentTotal.setVisibility(View.VISIBLE);
                tvRentTotal.setText("￥" + StringUtil.getDecimalFormatAmt(mRentTotal));
            }
            // The goods price is the product subtotal computed above. tvSum further down shows the
            // order price from the header instead.
            mTvGoodsPrice.setText("￥" + StringUtil.getDecimalFormatAmt(mUnitOrderPrice));
            tvBuyExpressFee.setText("￥" + StringUtil.getDecimalFormatAmt(mData.getTbCommodityOrder().getFreightFee()));
            tvFeeInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mData.getTbCommodityOrder().getPremiumFee()));

            // The gold-bean deduction is shown, with a minus sign, only when the fee is non-null
            // and above zero; otherwise label and amount are hidden. The flow-gold block below
            // follows the same rule.
            if (mData.getTbCommodityOrder().getGoldbeanFee() != null && mData.getTbCommodityOrder().getGoldbeanFee() > 0) {
                tvFeePeaLabel.setVisibility(View.VISIBLE);
                tvFeePeaPay.setVisibility(View.VISIBLE);
                tvFeePeaPay.setText("-￥" + StringUtil.getDecimalFormatAmt(mData.getTbCommodityOrder().getGoldbeanFee().doubleValue()));
            } else {
                tvFeePeaLabel.setVisibility(View.GONE);
                tvFeePeaPay.setVisibility(View.GONE);
            }

            if (mData.getTbCommodityOrder().getGoldCurrentFee() != null && mData.getTbCommodityOrder().getGoldCurrentFee() > 0) {
                tvFlowGoldLabel.setVisibility(View.VISIBLE);
                tvFeeFlowGold.setVisibility(View.VISIBLE);
                tvFeeFlowGold.setText("-￥" + StringUtil.getDecimalFormatAmt(mData.getTbCommodityOrder().getGoldCurrentFee().doubleValue()));
            } else {
                tvFlowGoldLabel.setVisibility(View.GONE);
                tvFeeFlowGold.setVisibility(View.GONE);
            }

            // The wallet amount is the price minus whichever deductions are non-null, floored at
            // 0. Price 500 with deductions 30 and 20 gives 450, while price 40 with a gold-bean
            // fee of 50 gives 0.
            if(mData.getTbCommodityOrder().getGoldbeanFee()!=null){
                if(mData.getTbCommodityOrder().getGoldCurrentFee()!=null){
                    tvWalletPay.setText("￥"+StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldbeanFee()-mData.getTbCommodityOrder().getGoldCurrentFee())));
                    tvAmt.setText(new StringBuilder("").append("￥").append(StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldbeanFee()-mData.getTbCommodityOrder().getGoldCurrentFee()))));
                }else{
                    tvWalletPay.setText("￥"+StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldbeanFee())));
                    tvAmt.setText(new StringBuilder("").append("￥").append(StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldbeanFee()))));
                }
            }else{
                if(mData.getTbCommodityOrder().getGoldCurrentFee()!=null){
                    tvWalletPay.setText("￥"+StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldCurrentFee())));
                    tvAmt.setText(new StringBuilder("").append("￥").append(StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldCurrentFee()))));
                }else{
                    tvWalletPay.setText("￥"+ StringUtil.getDecimalFormatAmt(mData.getTbCommodityOrder().getPrice()));
                    tvAmt.setText("￥"+ StringUtil.getDecimalFormatAmt(mData.getTbCommodityOrder().getPrice()));
                }
            }

            // The balance comes from the userFunds part of the same response.
            tvAvailableMoney.setText("可用余额: ￥" + StringUtil.getDecimalFormatAmt(mData.getUserFunds().getAvailable()));

            // Both listeners capture the order header as it is now, and a refresh installs new
            // ones. tvLeft is made visible here so that the status switch below can hide it again.
            tvLeft.setOnClickListener(new LeftClickListener(mActivity, mCommodityOrderEntity, mTotalCount, mThumb));
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new RightClickListener(mActivity, mCommodityOrderEntity, products));

            // The creation time is always shown. The payment, delivery and transaction times
            // appear only when they are present.
            tvTradeTime.setText(new StringBuilder("").append("下单时间:").append(DateFormatUtils.formatStandardTime(mCommodityOrderEntity.getCreateTime())));
            if (mCommodityOrderEntity.getPaymentTime() != null) {
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTime.setText(new StringBuilder("").append("付款时间:").append(DateFormatUtils.formatStandardTime(mCommodityOrderEntity.getPaymentTime())));
            }
            // Same date rule as in the rows: expiryOperation "1" shows the expected delivery date,
            // with a marker while it is in the future. Otherwise the pickup date is shown, and the
            // row is hidden when the chosen time is null.
            if ("1".equals(mCommodityOrderEntity.getExpiryOperation())) {
                if (mCommodityOrderEntity.getExpectDeliveryTime() != null) {
                    tvSendTime.setVisibility(View.VISIBLE);
                if (mCommodityOrderEntity.getExpectDeliveryTime() > System.currentTimeMillis()) {
                    tvSendTime.setText("发货日期:" + DateFormatUtils.formatStandardDate(mCommodityOrderEntity.getExpectDeliveryTime()) + "后");
                } else {
                    tvSendTime.setText("发货日期:" + DateFormatUtils.formatStandardDate(mCommodityOrderEntity.getExpectDeliveryTime()));
                  }
                } else {
                    tvSendTime.setVisibility(View.GONE);
                }
            } else {
                if (mCommodityOrderEntity.getDeliveryTime() != null) {
                    tvSendTime.setVisibility(View.VISIBLE);
                    tvSendTime.setText("提货日期:" + DateFormatUtils.formatStandardDate(mCommodityOrderEntity.getDeliveryTime()));
                } else {
                    tvSendTime.setVisibility(View.GONE);
                }
            }
            if (mCommodityOrderEntity.getTransactionTime() != null) {
                tvSuccessTime.setVisibility(View.VISIBLE);
                tvSuccessTime.setText(new StringBuilder("").append("成交时间：").append(DateFormatUtils.formatStandardTime(mCommodityOrderEntity.getTransactionTime())));
            }

            // Stops any countdown left from an earlier response before a new one may be created
            // below.
            if(mCountTimer!=null)mCountTimer.cancel();
            // Recomputes the wallet amount without a currency sign, so the status texts can
            // prepend their own.
            if(mData.getTbCommodityOrder().getGoldbeanFee()!=null){
                   if(mData.getTbCommodityOrder().getGoldCurrentFee()!=null){
                       mRealPay = StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldbeanFee()-mData.getTbCommodityOrder().getGoldCurrentFee()));
                   }else{
                       mRealPay =  StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldbeanFee()));
                   }
               }else{
                   if(mData.getTbCommodityOrder().getGoldCurrentFee()!=null){
                       mRealPay= StringUtil.getDecimalFormatAmt(Math.max(0,mData.getTbCommodityOrder().getPrice()-mData.getTbCommodityOrder().getGoldCurrentFee()));
                   }else{
                       mRealPay= StringUtil.getDecimalFormatAmt(mData.getTbCommodityOrder().getPrice());
                   }
               }
            // Sets the header texts and the button labels per order state. States without a case
            // keep whatever text the views already had.
            switch (mCommodityOrderEntity.getState()) {
                case OrderStatus.STATUS_PAY:
                    tvStatus.setText("等待付款");
                    // tradeLastTime is the remaining payment time in milliseconds. The timer ticks
                    // once per second until it runs out.
                    long time = mData.getTradeLastTime();
                    Logger.e("" + time);
                    mCountTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into minutes and seconds. For example,
                            // 125000 ms gives 2 minutes 5 seconds.
                            long minute = millisUntilFinished / 60 / 1000;
                            long second = (millisUntilFinished / 1000) % 60;
                            tvDesc.setText(new StringBuilder("")
                                    .append("支付剩余时间：")
                                    .append(minute)
                                    .append("分")
                                    .append(second)
                                    .append("秒"));
                            tvRight.setText(String.format(getResources().getString(R.string.remain_time), minute, second));
                        }

                        @Override
                        public void onFinish() {
                            // On expiry the screen switches to the cancelled look locally, without
                            // a new request. The right button's listener is replaced to open the
                            // main page's reserve tab.
                            tvStatus.setText("交易取消");
                            tvRemark.setVisibility(View.GONE);
                            tvDesc.setVisibility(View.GONE);
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setText(R.string.buy_again);
                            tvRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundlemain = new Bundle();
                                    bundlemain.putInt("target", MainActivity.PAGE_RESERVE);
                                    IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundlemain);
                                }
                            });
                        }
                    };
                    // The timer is started only after mCountTimer holds it, so the next response
                    // or onDestroyView can cancel it.
                    mCountTimer.start();
                    tvRealPay.setText("需付款" + mRealPay);
                    break;
                // For orders waiting for shipment, expiryOperation "1" shows delivery texts and
                // "2" shows pickup texts. Any other value, or null, leaves the status texts
                // unchanged.
                case OrderStatus.STATUS_SENDING:
                    tvLeft.setVisibility(View.GONE);
                    if (mCommodityOrderEntity.getExpiryOperation() != null) {
                        if (mCommodityOrderEntity.getExpiryOperation().equals("1")) {
                            tvStatus.setText("待发货");
                            tvDesc.setText("等待发货");
                            tvRight.setText(R.string.waiting_delivery);
                        } else if (mCommodityOrderEntity.getExpiryOperation().equals("2")) {
                            tvStatus.setText("待提货");
                            tvDesc.setText("等待提货");
                            tvRight.setText(R.string.waiting_pick_up);
                        }
                    }
                    tvRealPay.setText("已付款￥"+mRealPay);
                    break;
                // The left button shows express tracking only for expiryOperation "1" and a
                // non-empty tracking number.
                case OrderStatus.STATUS_SENT:
                    tvStatus.setText("等待收货");
                    if ("1".equals(mCommodityOrderEntity.getExpiryOperation())) {
                        tvLeft.setText(R.string.show_express);
                    } else {
                        tvLeft.setVisibility(View.GONE);
                    }
                    tvRight.setText(R.string.cfm_receive);
                    if (TextUtils.isEmpty(mCommodityOrderEntity.getTrackNumber())) {
                        tvLeft.setVisibility(View.GONE);
                    }
                    if (mCommodityOrderEntity.getState() == OrderStatus.STATUS_SENDING) {
                        tvRemark.setText("（待发货途中）");
                        tvDesc.setText("将在三个工作日内为您安排发货，请耐心等待");
                    } else {
                        tvRemark.setText("（派送途中）");
                    }
                    tvRealPay.setText("已付款￥"+mRealPay);
                    break;
                case OrderStatus.STATUS_RETURNING:
                    tvStatus.setText("等待归还");
                    tvRemark.setVisibility(View.GONE);
                    tvDesc.setText("感谢您的惠顾，期待再次为您服务");

                    if ("1".equals(mCommodityOrderEntity.getExpiryOperation())) {
                        tvLeft.setText(R.string.show_express);
                    } else {
                        tvLeft.setVisibility(View.GONE);
                    }
                    tvRight.setText(R.string.my_rent);
                    tvRealPay.setText("已付款￥"+mRealPay);
                    break;
                // Cancelled orders offer ordering again, and the label depends on whether any
                // product was rented.
                case OrderStatus.STATUS_CANCEL:
                    tvStatus.setText("交易取消");
                    tvRemark.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.GONE);
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText(isRent ? R.string.rent_again : R.string.buy_again);
                    tvRealPay.setText("需付款￥"+mRealPay);
                    break;
                case OrderStatus.STATUS_COMPLETED:
                    tvStatus.setText("交易完成");
                    tvRemark.setVisibility(View.GONE);
                    tvDesc.setText("感谢您的惠顾，期待再次为您服务");
                    if ("1".equals(mCommodityOrderEntity.getExpiryOperation())) {
                        tvLeft.setText(R.string.show_express);
                    } else {
                        tvLeft.setVisibility(View.GONE);
                    }
                    tvRight.setText(isRent ? R.string.rent_again : R.string.buy_again);
                    tvRealPay.setText("已付款￥"+mRealPay);
                    break;
                // For timed-out orders, RightClickListener either re-adds the products to the cart
                // or opens the single product.
                case OrderStatus.STATUS_OUT_TIME:
                    tvStatus.setText("订单已超时");
                    tvDesc.setText(R.string.order_closed);
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("再次购买");
                    tvRealPay.setText("需付款￥"+mRealPay);
                    break;
                // For unconfirmed WeChat payments, the left button cancels and the right one calls
                // the platform phone. tvRealPay is not written in this case.
                case OrderStatus.STATUS_WECHAT_PAY_UNCOMFIRM:
                    tvStatus.setText("订单待确认");
                    tvRight.setText("联系客服");
                    tvLeft.setText("取消订单");
                    break;
            }

            // The express lookup runs only when a tracking number exists. Its callback can arrive
            // after the status switch and override the header texts.
            if (!TextUtils.isEmpty(mCommodityOrderEntity.getTrackNumber())) {
                ExpressManager.getInstance().queryExpress(mCommodityOrderEntity.getTrackNumber(),
                        new ExpressManager.Callback() {
                            @Override
                            public void onSuccess(ExpressBaseEntity entity) {
                                // The entity is stored before the view check so that later code
                                // still sees the latest result.
                                mExpressEntity = entity;
                                // layoutExpress is null once the views are unbound. The callback
                                // then stops before touching any view.
                                if (layoutExpress == null) {
                                    return;
                                }
                                // Only a status of "200" shows the express block. Its first data
                                // entry is the one shown as the latest event.
                                if (entity.getStatus().equals("200")) {
                                    layoutExpress.setVisibility(View.VISIBLE);
                                    if (!StringUtil.isListEmpty(entity.getData())) {
                                        ExpressEntity expressEntity = entity.getData().get(0);
                                        tvExpress.setText(expressEntity.context);
                                        tvExpressTime.setText(expressEntity.time);
                                        // The state string is parsed and compared with
                                        // ExpressStatus.SIGN. A signed parcel replaces the header
                                        // with signed texts; otherwise the header shows the
                                        // carrier name looked up from com.
                                        if (Integer.valueOf(entity.getState()) == ExpressStatus.SIGN.state) {
                                            tvDesc.setText("签收一周后，将自动确定收货完成");
                                            tvRemark.setText("(订单已签收)");
                                            tvStatus.setText("订单已签收");
                                        } else {
                                            tvDesc.setText(ExpressName.getExpressName(entity.getCom()));
                                            tvRemark.setText("(派送途中)");
                                        }
                                    }
                                }
                            }

                            // Errors are ignored, so the express block keeps its previous
                            // visibility.
                            @Override
                            public void onError(String message) {

                            }
                        });
            }

            // Unpaid and cancelled orders label the total as still to pay. All other states label
            // it as paid.
            if (mCommodityOrderEntity.getState() == OrderStatus.STATUS_PAY || mCommodityOrderEntity.getState() == OrderStatus.STATUS_CANCEL) {
                tvStatusLabel.setText("需付款");
            } else {
                tvStatusLabel.setText("实付款");
            }
            // tvSum shows the order price from the header before any gold-bean or flow-gold
            // deduction.
            tvSum.setText(new StringBuilder("").append("￥").append(StringUtil.getDecimalFormatAmt(mCommodityOrderEntity.getPrice())));
        }
    }

    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};//要请求的权限(这里只写需要请求的权限名称就行了)
    List<String> mPermissionList = new ArrayList<>();//被拒绝的权限集合
    public static final int REQUEST_PERMISSION = 1;//权限请求码
    public static final int REQUEST_PERMISSION_SEETING = 2;//设置页请求码
    private boolean mShowRequestPermission = true;//用户是否禁止权限

    /**
     * Dials the platform phone once CALL_PHONE is granted. Otherwise it asks for the permission,
     * and the answer arrives in onRequestPermissionsResult under REQUEST_PERMISSION.
     */
    private void checkPermission() {
        mPermissionList.clear();
        //检查运行时权限
        if (ContextCompat.checkSelfPermission(mActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(permissions[0]);//添加还未授予的权限
        }
        //申请权限
        if (mPermissionList.isEmpty()) {//未授予的权限为空,表示都授予了
            // The number dialled is the platform_phone string resource, not a number from the
            // order.
            IntentUtils.jumpCallPhone(mActivity,getResources().getString(R.string.platform_phone));
        } else {//请求权限方法
            // This local array shadows the permissions field and holds only the permissions still
            // missing.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(permissions, REQUEST_PERMISSION);
        }
    }


    /**
     * Re-adds the given products to the cart in one request, then opens the cart tab on success.
     * It is static, so it reaches its context only through ctx.
     */
    private static void addCart(final Context ctx, Map<String, OrderDetailEntity.ProductsBean> map) {
        try {
            JSONArray array = new JSONArray();
            // Products are written in the map's key order, which HashMap does not tie to the order
            // they were added.
            for (String key : map.keySet()) {
                OrderDetailEntity.ProductsBean entity = map.get(key);
                JSONObject obj = new JSONObject();
                obj.accumulate("productId", entity.getProductId());
                obj.accumulate("selectedSpecifications", entity.getTproductspecification());
                // isLease carries the product type value itself. leaseDays is added only for
                // TYPE_RENT products.
                obj.accumulate("isLease", entity.getType());
                obj.accumulate("totalQuantity", entity.getAmount());
                if (entity.getType() == OrderType.TYPE_RENT) {
                    obj.accumulate("leaseDays", entity.getDeadline());
                }
                array.put(obj);
            }
            // Logs the request body under the HP_Fragment tag before sending.
            Log.d("HP_Fragment", "addCart: " + array.toString());
            // The request sends the stored login token and the device id as headers, and the
            // product array as a single form parameter.
            OkHttpUtils.post()
                    .url("https://app.shop-wallet.example/app//product/batchAddCart.do")
                    .addParams("products", array.toString())
                    .addHeader("token", SharedPreferenceManager.getString(ctx, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    Logger.e(response.toString());
                    // The code "000000" means success. The cart is then told to refresh via
                    // CartBus, and MallActivity opens on its cart tab; other codes show the
                    // server's description.
                    if ("000000".equals(response.optString("code"))) {
                        EventBus.getDefault().post(new CartBus(0));
                        Bundle bundle = new Bundle();
                        bundle.putString("target", "tabCart");
                        IntentUtils.jumpSingleTask(ctx, MallActivity.class, bundle);
                    } else {
                        ToastWidget.getInstance().warning(response.optString("description"));
                    }
                }
            });
        } catch (JSONException e) {
            // accumulate can throw JSONException. The request is then never sent, and the trace is
            // printed.
            e.printStackTrace();
        }
    }


    /**
     * Handles the CALL_PHONE answer requested by checkPermission. Other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Each granted result dials the phone. The first denial ends the loop, either by
                // asking again or by marking the denial as permanent.
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) { //已授予权限
                        IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
                    } else {
                        // A denied request that may still show a rationale is asked again at once
                        // through checkPermission.
                        if (shouldShowRequestPermissionRationale(permissions[i])) { //用户拒绝但未选择不再询问
                            checkPermission();
                            return;
                        } else {//用户拒绝并选择了不再询问
                            // With no rationale available, the user has blocked further prompts.
                            // The flag triggers the settings dialog below.
                            mShowRequestPermission = false;
                            break;
                        }
                    }
                }
                if (!mShowRequestPermission) {//权限被永久拒绝,引导去设置页手动授予
                    // The flag is reset before the dialog opens, so a later denial is judged
                    // afresh.
                    mShowRequestPermission = true;

                    new SweetAlertDialog.Builder(mActivity)
                            .setTitle(0)
                            .setMessage("已禁用权限，请手动授予")
                            .setCancel(true)
                            .setWithCancel(false)
                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {

                                }
                            })
                            .setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    // Opens this app's system details screen, where the permission
                                    // can be granted by hand.
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            }).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }


    /**
     * greenrobot EventBus delivers MallOrderBus here on the main thread. The detail is requested
     * again with the same parameters as the first load.
     */
    public void onEventMainThread(MallOrderBus bus) {
        requestForRefresh(getRequestParams());
    }

    /**
     * Drives the left button. It holds the order header, count and thumbnail from the response
     * that created it, and being static it has no reference to the fragment.
     */
    public static class LeftClickListener implements View.OnClickListener {
        private OrderDetailEntity.TbCommodityOrderBean mEntity;
        private Context context;
        private int mCount;
        private String mThumb;

        public LeftClickListener(Context context, OrderDetailEntity.TbCommodityOrderBean entity, int totalCount, String thumb) {
            mEntity = entity;
            this.context = context;
            mCount = totalCount;
            mThumb = thumb;
        }

        @Override
        public void onClick(View v) {
            // Unpaid orders and unconfirmed WeChat payments open the cancel flow. The
            // shipping-related states open express tracking, and other states do nothing.
            switch (mEntity.getState()) {
                case OrderStatus.STATUS_WECHAT_PAY_UNCOMFIRM:
                case OrderStatus.STATUS_PAY: {
                    ReasonPickerDialog dialog = new ReasonPickerDialog(context);
                    dialog.setPickerListener(new ReasonPickerDialog.PickerListener() {
                        @Override
                        public void onPickerSelected(int pos) {
                            // After a reason is picked, the cancel request sends only the order
                            // id; the picked position is not included.
                            OkHttpUtils.post()
                                    .url("https://app.shop-wallet.example/app//mall/order/cancleCommodityOrder.do")
                                    .addParams("commodityOrderId", mEntity.getOrderId())
                                    .addHeader("token", SharedPreferenceManager.getString(context, "token"))
                                    .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    if ("000000".equals(response.optString("code"))) {
                                        ToastWidget.getInstance().success("订单取消成功");
                                        // A successful cancel posts MallOrderBus. A registered
                                        // detail fragment then reloads and shows the new state.
                                        EventBus.getDefault().post(new MallOrderBus(0));
                                    } else {
                                        ToastWidget.getInstance().warning(response.optString("description"));
                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                }
                break;
                // Tracking opens from the stored tracking number, count and thumbnail. The
                // layoutExpress click instead passes the already queried express entity.
                case OrderStatus.STATUS_SENDING:
                case OrderStatus.STATUS_SENT:
                case OrderStatus.STATUS_RETURNING:
                case OrderStatus.STATUS_COMPLETED: {
                    Bundle bundle = new Bundle();
                    bundle.putInt("totalCount", mCount);
                    bundle.putString("thumb", mThumb);
                    bundle.putString("trackNumber", mEntity.getTrackNumber());
                    MallExpressTrackFragment.jumpMallBaseFragment(context, bundle, MallExpressTrackFragment.class);
                }
                break;
            }
        }
    }

    /**
     * Drives the right button. It is an inner class because the unconfirmed-payment case calls the
     * fragment's checkPermission.
     */
    public class RightClickListener implements View.OnClickListener {
        private OrderDetailEntity.TbCommodityOrderBean mEntity;
        private List<OrderDetailEntity.ProductsBean> products;

        private Context context;

        public RightClickListener(Context context,
                                  OrderDetailEntity.TbCommodityOrderBean entity,
                                  List<OrderDetailEntity.ProductsBean> list) {
            mEntity = entity;
            this.context = context;
            products = list;
        }

        @Override
        public void onClick(View v) {
            Logger.e(mEntity.getState() + "");
            // The state comes from the order header captured when the listener was created. A
            // refresh installs a new listener with the new header.
            switch (mEntity.getState()) {
                // Payment opens MallPayFragment with the order id as orderNo, marked as a
                // sub-order, and with expiryOperation passed as picking_style.
                case OrderStatus.STATUS_PAY:
                    Bundle bundle = MallPayFragment.enableEventBus();
                    bundle.putString("orderNo", mEntity.getOrderId());
                    bundle.putBoolean("isSubOrder", true);
                    bundle.putString("picking_style", mEntity.getExpiryOperation());
                    MallPayFragment.jumpMallBaseFragment(context, bundle, MallPayFragment.class);
                    break;
                case OrderStatus.STATUS_SENDING:
                    ToastWidget.getInstance().warning("等待后台发货");
                    break;
                // Confirming receipt asks first. Only the positive button sends the request.
                case OrderStatus.STATUS_SENT: {
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(context)
                            .setTitle(0)
                            .setMessage("已收到全部商品？")
                            .setCancel(false)
                            .setWithCancel(true)
                            .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    // This request identifies the order by commodityorderId, while
                                    // cancelling uses the order id.
                                    OkHttpUtils.post()
                                            .url("https://app.shop-wallet.example/app//product/info/confirmCommodityOrderTransaction.do")
                                            .addParams("commodityOrdeId", mEntity.getCommodityorderId())
                                            .addHeader("token", SharedPreferenceManager.getString(context, "token"))
                                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                            .build().execute(new JSONCallBack() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(JSONObject response, int id) {
                                            if ("000000".equals(response.optString("code"))) {
                                                // On success, MallOrderBus(2) makes a registered
                                                // detail fragment reload. Failures show the server's
                                                // description.
                                                EventBus.getDefault().post(new MallOrderBus(2));
                                            } else {
                                                ToastWidget.getInstance().warning(response.optString("description"));
                                            }
                                        }
                                    });
                                }
                            });
                    sb.show();
                }
                break;
                case OrderStatus.STATUS_RETURNING:
                    MallActRentFragment.jumpMallBaseFragment(context, MallActRentFragment.class);
                    break;
                // Cancelled and completed orders reopen the main activity on its reserve tab as a
                // single task.
                case OrderStatus.STATUS_CANCEL:
                case OrderStatus.STATUS_COMPLETED: {
                    Bundle bundlemain = new Bundle();
                    bundlemain.putInt("target", MainActivity.PAGE_RESERVE);
                    IntentUtils.jumpSingleTask(context, MainActivity.class, bundlemain);
                }
                    break;
                // Several products go back to the cart through addCart. One product opens its
                // detail page, and bundle11 then holds the id of the last product looped over.
                case OrderStatus.STATUS_OUT_TIME:
                    Bundle bundle11 = new Bundle();
                    Map<String, OrderDetailEntity.ProductsBean> cartMap = new HashMap<>();
                    for (OrderDetailEntity.ProductsBean entity : products) {
                        String productId = entity.getProductId();
                        bundle11.putString("id", productId);
                        // Keys are the map size before each put, so products [A, B] give keys "0"
                        // and "1" and none replaces another.
                        cartMap.put(String.valueOf(cartMap.size()), entity);
                        Logger.e(productId);
                    }
                    if (cartMap.size() > 1) {
                        addCart(context, cartMap);
                    } else {
                        jumpMallBaseFragment(context, bundle11, MallDetailFragment.class);
                    }
                    break;
                // Unconfirmed WeChat payments lead to a call to the platform phone, behind the
                // permission check.
                case OrderStatus.STATUS_WECHAT_PAY_UNCOMFIRM:
                    checkPermission();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer first stops onTick and onFinish from writing to views that are
        // being torn down.
        if(mCountTimer!=null)mCountTimer.cancel();
        super.onDestroyView();
    }
}
