/*
 * Builds an order-confirmation screen from a serialized list of cart entries in the fragment
 * arguments. It splits them into purchase and lease items, prices each from the cached gold price
 * or a set price, and shows goods, deposit, rent, express, insurance, bean and payable figures.
 * Two list adapters report quantity changes through callbacks that rewrite these shared fields and
 * end in changeCalculate, which rebuilds the total and the estimated payment. Address and invoice
 * choices return as bus events, the store choice returns through shared preferences read in
 * onResume, and the pickup date comes from a date picker. Submitting validates the chosen delivery
 * mode, posts items and options to the create-order endpoint, and on success clears the related
 * cart entries and opens the payment screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.OrderType;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.MallCartEntity;
import com.allario.zijinqianbao.entity.MallInvoiceEntity;
import com.allario.zijinqianbao.entity.PreSaleSchemeDetailsEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CartBus;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.events.InvoiceBus;
import com.allario.zijinqianbao.events.MallAddrBus;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.dialog.InvoiceChooseDialog;
import com.allario.zijinqianbao.userinterface.dialog.PickingChooseDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.utils.RentCalcUtil;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.TextStyle;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单确认
 */
public class MallOrderFragment extends BaseTransStatusFragment {

    /**
     * Visible only in express mode; the delivery-mode dialog hides it for store pickup and shows
     * it again for express.
     */
    @Bind(R.id.rowExpressWay)
    LabelTextRow rowExpressWay;
    /**
     * Shows the store name that onResume reads back from shared preferences once the store chooser
     * has set the change flag.
     */
    @Bind(R.id.tvPickingStore)
    TextView tvPickingStore;
    /**
     * Shown in store-pickup mode in place of the express address block.
     */
    @Bind(R.id.layout_store_address)
    LinearLayout layoutStoreAddress;
    /**
     * Displays the date picked in pvTime; the same formatted string is kept in mChooseData and
     * sent as deliveryTime.
     */
    @Bind(R.id.tvPickingTime)
    TextView tvPickingTime;
    /**
     * Holds the delivery address rows; visible in express mode, hidden for store pickup.
     */
    @Bind(R.id.layout_express_address)
    RelativeLayout layoutExpressAddress;
    /**
     * Shows the label of the current delivery mode, taken from the same string resources as the
     * dialog options.
     */
    @Bind(R.id.tvPickingSet)
    TextView tvPickingSet;
    @Bind(R.id.tvCouponsLabel)
    TextView tvCouponsLabel;
    @Bind(R.id.rowBuyCoupons)
    LabelTextRow mRowBuyCoupons;
    @Bind(R.id.rowRentCoupons)
    LabelTextRow mRowRentCoupons;
    /**
     * Receives the available balance from the funds request in initViewOrData; tapping it opens
     * recharge when the bank card check passes.
     */
    @Bind(R.id.tvRealPayLabel)
    TextView tvRealPayLabel;
    @Bind(R.id.tvFeeExpressLabel)
    TextView tvFeeExpressLabel;
    /**
     * Express fee text, written from mExpressCost; hidden when an item's Postage is "1" or in
     * store-pickup mode.
     */
    @Bind(R.id.tvFeeExpress)
    TextView tvFeeExpress;
    @Bind(R.id.tvFeeInsureLabel)
    TextView tvFeeInsureLabel;
    /**
     * Insurance fee text, written from mInsureCost after each insurance recalculation.
     */
    @Bind(R.id.tvFeeInsure)
    TextView tvFeeInsure;
    /**
     * Label of the bean deduction row; hidden when there are no beans or the checkbox is cleared,
     * and it opens the bean explanation dialog.
     */
    @Bind(R.id.tvFeePeaLabel)
    TextView tvFeePeaLabel;
    /**
     * Despite the id, this view receives the deducted amount text ("- ￥…") from changeCalculate
     * and the checkbox handler.
     */
    @Bind(R.id.tvFeePea)
    TextView tvFeePeaPay;
    /**
     * Its checked state sets mPeaFlag, which is sent as useGoldBeans.
     */
    @Bind(R.id.cb_pea_pay)
    CheckBox cbPeaPay;
    /**
     * Estimated payment text; rewritten every time mRealPay is recomputed.
     */
    @Bind(R.id.tvRealPay)
    TextView tvRealPay;
    @Bind(R.id.rowInvoiceTitle)
    LabelTextRow mRowInvoiceTitle;
    /**
     * Shows the running bean award and its arrival date, as set by calculatePea.
     */
    @Bind(R.id.rowGoldPea)
    LabelTextRow rowGoldPea;
    @Bind(R.id.rowInvoiceType)
    LabelTextRow mRowInvoiceType;
    /**
     * Goods price text; several steps write it, and the last write in initListView uses mAmtSum.
     */
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    /**
     * Receives the bean summary line (total, usable and deductible amount) from changeCalculate.
     */
    @Bind(R.id.tv_gold_pea_pay)
    TextView tvFeePea;
    /**
     * Lease deposit text, written from mRentMoney.
     */
    @Bind(R.id.tv_rent_deposit)
    TextView tvRentDeposit;
    /**
     * Lease rent text, written from the rent adapter at start and from mRentFee after each rent
     * callback.
     */
    @Bind(R.id.tv_rent_total)
    TextView tvRentTotal;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.tvAddress)
    TextView mTvAddress;
    /**
     * Purchase rows; the list sits in a scroll view and its adapter reports quantity changes
     * through calculateTotal.
     */
    @Bind(R.id.buyLv)
    ListViewForScrollView mBuyLv;
    @Bind(R.id.layoutBuy)
    LinearLayout mLayoutBuy;
    /**
     * Purchase count and subtotal line; when lease items exist, the lease branch overwrites it
     * with lease figures.
     */
    @Bind(R.id.tvBuyDesc)
    TextView mTvBuyDesc;
    /**
     * Free-text remark, sent as "remake"; empty text is sent as an empty string.
     */
    @Bind(R.id.rowRemark)
    LabelEditRow mRowRemark;
    /**
     * Invoice detail block; shown only when the chosen invoice type position is not 0.
     */
    @Bind(R.id.layoutInvoice)
    LinearLayout mLayoutInvoice;
    /**
     * Lease rows; its adapter reports changes through calculateRent.
     */
    @Bind(R.id.rentLv)
    ListViewForScrollView mRentLv;
    @Bind(R.id.layoutRent)
    LinearLayout mLayoutRent;
    /**
     * Total line; at the end of initListView it shows mAmtSum, and later it shows the subtotal
     * passed to calculateTotal.
     */
    @Bind(R.id.tvDesc)
    TextView mTvDesc;
    /**
     * Lease count and subtotal line (adapter rent plus adapter price sum).
     */
    @Bind(R.id.tvRentDesc)
    TextView mTvRentDesc;
    /**
     * Deposit row container, visible only when lease items exist.
     */
    @Bind(R.id.layoutRentDeposit)
    RelativeLayout layoutRentDeposit;
    @Bind(R.id.layoutRentTotal)
    RelativeLayout layoutRentTotal;

    // 金豆数量
    private Double mGoldPea = 0.0;
    // 金豆标志 0表示不使用 1表示使用
    private int mPeaFlag = 0;
    // 共多少金豆
    private Integer mPeaCount = 0;
    // 预计金额
    private double mRealPay;
    // 商品金额
    private double mGoodsMoney = 0.0;
    // 运费
    private Double mExpressCost;
    // 合计金额
    private double mTotalMoney = 0.0;
    // 购买-总金额
    private double mBuyTotalMoney = 0.0;
    // 购买-数量
    private int mCount;
    // 租赁-总金额
    private double mRentTotalMoney = 0.0;
    // 租金
    private double mRentFee = 0.0;

    /**
     * Invoice title to send; null means none chosen, which blocks submission when the invoice type
     * position is not 0.
     */
    private MallInvoiceEntity mInvoiceEntity;
    /**
     * All cart entries from the arguments; on submit it is cleared and refilled from buyList then
     * rentList, so the request carries the quantities the adapters wrote back.
     */
    private List<MallCartEntity> mList;
    /**
     * Insurance flag taken from items' Premium value; in loops without a break the last item
     * scanned decides it.
     */
    private boolean hasInsureCost;// 有无保价费

    /**
     * Delivery address: first the default address from the "init" response, then whatever
     * MallAddrBus delivers. Express submission needs it.
     */
    private AddressEntity mAddressEntity;
    private int mCountSum;
    private int mRentCount;
    /**
     * Initial price sum from the buy adapter; it is shown as the goods price and in the total line
     * at the end of initListView.
     */
    private double mAmtSum;
    private double mRentAmtSum;

    /**
     * Scratch string reused by every pricing loop for the unit price of the item being processed;
     * gold-priced values are formatted and then parsed back with Double.valueOf.
     */
    private String mUnitPrice;
    /**
     * Optional "price" argument, passed to both adapters; when present it replaces each entry's
     * selected price in the initial buy insurance sum.
     */
    private String mPrice;
    /**
     * Unit price × quantity of the item being processed; calculatePea reads it for method 2.
     */
    private Double mUnitGoodsPrice;
    /**
     * Numeric part of the selected specification for gold-priced items and 0 for the rest;
     * calculatePea reads it for method 0.
     */
    private Double mWeight;
    /**
     * Lease deposit, summed at start as unit price × quantity and later replaced by the rent
     * adapter's value.
     */
    private double mRentMoney;// 押金
    /**
     * Purchase part of insurance; rebuilt from zero in calculateTotal when insurance applies.
     */
    private double mBuyInsureCost;// 购买保险
    /**
     * Lease part of insurance; rebuilt from zero in calculateRent when insurance applies.
     */
    private double mRentInsureCost;// 租赁保险
    /**
     * Insurance figure used in the total; changeCalculate adds it only in express mode.
     */
    private double mInsureCost;// 所有的保险
    /**
     * Position chosen in the invoice dialog; 0 hides the invoice block and sends an empty title
     * and tax number, and the value goes out as makInvoiceFlag.
     */
    private int mInvoicePos;
    private MallOrderCfmAdapter mNewBuyAdapter;
    private List<MallCartEntity> buyList;
    private List<MallCartEntity> rentList;
    private MallOrderRentCfmAdapter mNewRentAdapter;
    /**
     * Pickup date picker built in initListView; the pickup-time click only shows it.
     */
    private TimePickerView pvTime;
    private int calMethod;

    /**
     * Pickup date string; it stays null until a date is picked, and store-pickup submission is
     * refused while it is null.
     */
    private String mChooseData;
    /**
     * Created on the first delivery-mode click and reused afterwards, together with its listener.
     */
    private PickingChooseDialog mPickingChooseDialog;
    private List<String> mPickingList;
    private boolean hasChanged;

    /**
     * Expected delivery date computed in initListView from scheme days or delivery delay; sent as
     * expectDeliveryTime.
     */
    private String mExpectDeliveryTime;
    private int mDelayedDeliveryDays;
    /**
     * Preference keys: onResume reads the flag under IS_CHANGED and, when it is true, the store id
     * and name under STORE_ID and STORE_NAME.
     */
    public String IS_CHANGED = "is_change";
    public String ADDRESS_CHANGED = "address_change";
    public String STORE_ID = "store_id";
    public String STORE_NAME = "store_name";

    /**
     * Chosen store id from preferences; store-pickup submission is refused while it is null.
     */
    private String store_id;
    private String store_name;
    private String preSaleSchemedetailId;
    /**
     * Earliest selectable pickup date in milliseconds; it is the lower bound of the date picker.
     */
    private long startTime;
    /**
     * Goods money plus deposit, recomputed in both adapter callbacks.
     */
    private Double mTotalPrice;
    /**
     * Optional listeners, set through the setters below and fed the cached gold price on each
     * GoldPriceEvents.
     */
    private GoldPriceListener mGoldPriceListener;
    private RentGoldPriceListener mRentGoldPriceListener;
    /**
     * Delivery mode; 1 adds express and insurance to the total and sends the address, 2 leaves
     * them out and sends date and store.
     */
    private int mPickingStyle = 1;// 1快递到家 2门店自提

    /**
     * Keeps one purchase-side listener; a later call replaces the earlier one, and null stops the
     * notifications.
     */
    public void setGoldPriceListener(GoldPriceListener goldPriceListener) {
        mGoldPriceListener = goldPriceListener;
    }

    /**
     * Keeps one lease-side listener with the same replace-on-set rule as the purchase side.
     */
    public void setRentGoldPriceListener(RentGoldPriceListener rentGoldPriceListener) {
        mRentGoldPriceListener = rentGoldPriceListener;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_order;
    }

    /**
     * Sets up the title bar and asks for the user's funds to show the available balance, then
     * builds lists and totals in initListView. The funds request is asynchronous, so the balance
     * can appear after the totals.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.order_cfm);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        // Token and device-id headers identify the session; errors are ignored, so the balance
        // label keeps its layout text.
        OkHttpUtils.get()
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .url(NetManager.getServerRoot() + "user/getTUserFunds.do")
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Only code "000000" with a data object updates the label; other responses
                        // leave it as it was.
                        if ("000000".equals(response.optString("code"))) {
                            JSONObject object = response.optJSONObject("data");
                            if (object != null) {
                                tvRealPayLabel.setText("可用余额 ￥" + StringUtil.getDecimalFormatAmt(object.optDouble("available")));
                            }
                        }
                    }
                });

        initListView();
    }

    /**
     * Reads the cart entries, prices them, sets the earliest pickup date and the expected delivery
     * date, builds the date picker, attaches both adapters with their recalculation callbacks, and
     * computes the first express, insurance, total and payable figures. The "list" argument must
     * be present; the rentList.get(0) in the buy-empty branch means at least one of the two lists
     * must be non-empty.
     */
    private void initListView() {
        // Unchecked cast: the "list" argument must hold MallCartEntity objects.
        mList = (List<MallCartEntity>) getArguments().getSerializable("list");
        buyList = new ArrayList<>();
        rentList = new ArrayList<>();
        // Partitions by lease flag: entries equal to OrderType.TYPE_BUY go to buyList and every
        // other value to rentList.
        for (MallCartEntity mMallCartEntity : mList) {
            if (mMallCartEntity.getIsLease() == OrderType.TYPE_BUY) {
                buyList.add(mMallCartEntity);
                //判断计算方式
                if (mMallCartEntity.getProductDetail().getPriceset() == 0) {
                    // When the cached gold price is absent or empty, mUnitPrice is not reassigned
                    // and keeps the value from the previous item.
                    if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                        mUnitPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) + mMallCartEntity.getSpecEntity().getTransactionPriceFloatingValue()) *
                                Double.valueOf(mMallCartEntity.getSpecEntity().getSpecification().substring(0, mMallCartEntity.getSpecEntity().getSpecification().length() - 1)));
                        Logger.e("" + mUnitPrice);
                    }
                } else {
                    mUnitPrice = String.valueOf(mMallCartEntity.getSpecEntity().getTransactionPriceFloatingValue());
                    Logger.e("" + mUnitPrice);
                }
                // Goods money accumulates unit price × quantity; items at 2050 × 1 and 100 × 3
                // give 2350.
                mGoodsMoney += Double.valueOf(mUnitPrice)
                        * mMallCartEntity.getTotalQuantity();
            } else {
                rentList.add(mMallCartEntity);
                //判断计算方式
                if (mMallCartEntity.getProductDetail().getPriceset() == 0) {
                    if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                        mUnitPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) + mMallCartEntity.getSpecEntity().getTransactionPriceFloatingValue()) *
                                Double.valueOf(mMallCartEntity.getSpecEntity().getSpecification().substring(0, mMallCartEntity.getSpecEntity().getSpecification().length() - 1)));
                        Logger.e("" + mUnitPrice);
                    }
                } else {
                    mUnitPrice = String.valueOf(mMallCartEntity.getSpecEntity().getTransactionPriceFloatingValue());
                    Logger.e("" + mPrice);
                }
                // For lease items the same unit price × quantity accumulates as the deposit, not
                // as goods money.
                mRentMoney += Double.valueOf(mUnitPrice) * mMallCartEntity.getTotalQuantity();
                // Rent comes from RentCalcUtil using the tenancy plan, lease days, priceset and
                // quantity; an item without a tenancy entity adds no rent.
                if (mMallCartEntity.getTenancyEntity() != null) {
                    mRentFee += RentCalcUtil.getRentFee(mActivity,
                            mMallCartEntity.getSpecEntity(), mMallCartEntity.getTenancyEntity(),
                            mMallCartEntity.getLeaseDays(),
                            mMallCartEntity.getProductDetail().getPriceset(),
                            mMallCartEntity.getTotalQuantity());
                }
            }
        }
        preSaleSchemedetailId = (String) getArguments().get("preSaleSchemedetailId");
        // Earliest pickup date: with a pre-sale scheme on the first buy item it is today plus
        // scheme days + 1, otherwise today plus that item's delivery delay. Example: 3 scheme days
        // gives a date 4 days ahead.
        if (!StringUtil.isListEmpty(buyList)) {
            if (buyList.get(0).getPreSaleSchemeDetails() != null) {
                startTime = DateFormatUtils.string2Millis(DateFormatUtils.getNextDay(new Date(), buyList.get(0).getPreSaleSchemeDetails().getDays() + 1));
            } else {
                startTime = DateFormatUtils.string2Millis(DateFormatUtils.getNextDay(new Date(), buyList.get(0).getDelayedDeliveryDays()));
            }
            // Mixed orders take the expected delivery date from the first lease item's delay;
            // buy-only orders take it from the pre-sale scheme.
            if (!StringUtil.isListEmpty(rentList)) {
                Logger.e(DateFormatUtils.getNextDay(new Date(), rentList.get(0).getDelayedDeliveryDays()));
                mExpectDeliveryTime = DateFormatUtils.getNextDay(new Date(), rentList.get(0).getDelayedDeliveryDays());
            } else {
                if (buyList.get(0).getPreSaleSchemeDetails() != null) {
                    mExpectDeliveryTime = DateFormatUtils.getNextDay(new Date(), buyList.get(0).getPreSaleSchemeDetails().getDays() + 1);
                } else {
                    // An id other than "0" is looked up in the product's scheme list and the first
                    // match sets the date to days + 1 ahead; with no match the date stays null. Id
                    // "0" gives tomorrow.
                    if (!buyList.get(0).getPreSaleSchemedetailId().equals("0")) {
                        for (int i = 0; i < buyList.get(0).getProductDetail().getPreSaleSchemeDetails().size(); i++) {
                            if (buyList.get(0).getPreSaleSchemedetailId().equals(buyList.get(0).getProductDetail().getPreSaleSchemeDetails().get(i).getPresaleschemedetailId())) {
                                mExpectDeliveryTime = DateFormatUtils.getNextDay(new Date(), (buyList.get(0).getProductDetail().getPreSaleSchemeDetails().get(i).getDays() + 1));
                                break;
                            }
                        }
                    } else {
                        mExpectDeliveryTime = DateFormatUtils.getNextDay(new Date(), 1);
                    }

                    Logger.e(mExpectDeliveryTime);
                }
            }
        } else {
            // Lease-only orders use the first lease item's delay for both the earliest pickup date
            // and the expected delivery date.
            startTime = DateFormatUtils.string2Millis(DateFormatUtils.getNextDay(new Date(), rentList.get(0).getDelayedDeliveryDays()));
            mDelayedDeliveryDays = rentList.get(0).getDelayedDeliveryDays();
            Logger.e(DateFormatUtils.getNextDay(new Date(), rentList.get(0).getDelayedDeliveryDays()));
            mExpectDeliveryTime = DateFormatUtils.getNextDay(new Date(), mDelayedDeliveryDays);
        }

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//当前时间
        //限定时间范围
        Calendar startDate = Calendar.getInstance();//起始时间
        // Calendar months are zero-based, so subMonth's value is decremented; a startTime in March
        // becomes index 2.
        startDate.set(DateFormatUtils.subYear(startTime), DateFormatUtils.subMonth(startTime) - 1, DateFormatUtils.subDay(startTime));
        Calendar endDate = Calendar.getInstance();//终止时间
        // The upper bound of the date wheel is a constant calendar date, so no later pickup date
        // can be picked.
        endDate.set(2030, Calendar.FEBRUARY, 1);


        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvPickingTime.setText(DateFormatUtils.formatStandardDate(date.getTime()));
                mChooseData = DateFormatUtils.formatStandardDate(date.getTime());
            }
        })

                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择提货时间")//标题文字
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(45, 45, 45, 45, 45, 45)
                .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
                .setLineSpacingMultiplier(1.5f)
                .isDialog(false)//是否显示为对话框样式
                .setDividerColor(Color.BLACK)
                .build();
        // The optional "price" argument is read before the adapters are created because both
        // receive it.
        if (getArguments().getString("price") != null) {
            mPrice = getArguments().getString("price");
        }

        calMethod = getArguments().getInt("calMethod");
        // Starting value of goods plus deposit; the adapter callbacks recompute it.
        mTotalPrice = mGoodsMoney + mRentMoney;
        if (!StringUtil.isListEmpty(buyList)) {
            // The buy adapter gets the buy entries, the optional price and this fragment.
            mBuyLv.setAdapter(mNewBuyAdapter = new MallOrderCfmAdapter(mActivity, buyList, mPrice, this));
            // 购买商品界面分行计算
            mNewBuyAdapter.setCalculateListener(new MallOrderCfmAdapter.CalculateListener() {
                @Override
                public void calculateRent(double price, double rent, List<Integer> countlist) {

                }

                @Override
                public void calculateTotal(int count, String price, PreSaleSchemeDetailsEntity preSaleSchemeDetailsEntity, List<Integer> countlist) {
                    mCount = count;
                    Logger.e(price + preSaleSchemeDetailsEntity.getNumber());
                    mGoodsMoney = Double.valueOf(price);
                    mTotalPrice = mGoodsMoney + mRentMoney;
                    // Beans are reset first, so each call rebuilds the award instead of adding to
                    // the previous one.
                    mGoldPea = 0.0;
                    // For each buy entry only scheme rows whose id equals the entry's chosen
                    // scheme id contribute; an entry without a match earns no beans.
                    for (int i = 0; i < buyList.size(); i++) {
                        PreSaleSchemeDetailsEntity mPreSaleSchemeDetailsEntity = new PreSaleSchemeDetailsEntity();
                        for (int j = 0; j < buyList.get(i).getProductDetail().getPreSaleSchemeDetails().size(); j++) {
                            if (buyList.get(i).getPreSaleSchemedetailId().equals(buyList.get(i).getProductDetail().getPreSaleSchemeDetails().get(j).getPresaleschemedetailId())) {
                                PreSaleSchemeDetailsEntity preSaleSchemeDetailsEntity1 = buyList.get(i).getProductDetail().getPreSaleSchemeDetails().get(j);
                                //判断计算方式
                                if (mList.get(i).getProductDetail().getPriceset() == 0) {
                                    mWeight = Double.valueOf(mList.get(i).getSelectedSpecifications().substring(0, mList.get(i).getSelectedSpecifications().length() - 1));
                                } else {
                                    mWeight = 0.0;
                                }

                                // The row quantity comes from countlist, which must be at least as
                                // long as buyList.
                                mCount = countlist.get(i);

                                //判断计算方式
                                if (buyList.get(i).getProductDetail().getPriceset() == 0) {
                                    if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                                        mUnitPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) + buyList.get(i).getSpecEntity().getTransactionPriceFloatingValue()) *
                                                Double.valueOf(buyList.get(i).getSpecEntity().getSpecification().substring(0, buyList.get(i).getSpecEntity().getSpecification().length() - 1)));
                                        Logger.e("" + mUnitPrice);
                                    }
                                } else {
                                    mUnitPrice = String.valueOf(buyList.get(i).getSpecEntity().getTransactionPriceFloatingValue());
                                    Logger.e("" + mPrice);
                                }
                                // Line amount for method 2: with unit price 2050 and count 2 this
                                // is 4100.
                                mUnitGoodsPrice = Double.valueOf(mUnitPrice) * mCount;
                                calculatePea(preSaleSchemeDetailsEntity1);
                                Logger.e(String.valueOf(mGoldPea));
                            }
                        }
                    }
                    mTvBuyDesc.setText(TextStyle.newInstance().span("购买" + mNewBuyAdapter.getCountSum() + "件商品，小计").setSize(getResources().getDimensionPixelSize(R.dimen.sp_8)).setColor(getResources().getColor(R.color.orange)).spanColorAndSize("￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_14)).spanColorAndSize(price).getText());
                    mTvDesc.setText(TextStyle.newInstance().setColor(getResources().getColor(R.color.txt_main)).spanColor
                            ("合计金额：").setSize(getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(price).getText());
                    tvGoodsPrice.setText("￥" + StringUtil.getDecimalFormatAmt(mGoodsMoney));
                    // Quantities are written back to the entries so the submission and later
                    // recalculations use them.
                    for (int i = 0; i < countlist.size(); i++) {
                        buyList.get(i).setTotalQuantity(countlist.get(i));
                    }
                    //保险叠加计算
                    if (hasInsureCost) {
                        mBuyInsureCost = 0;
                        mInsureCost = 0;
                        for (int i = 0; i < buyList.size(); i++) {
                            if (buyList.get(i).getProductDetail().getPriceset() == 0) {
                                if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                                    mUnitPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) +
                                            buyList.get(i).getSpecEntity().getTransactionPriceFloatingValue()) *
                                            Double.valueOf(buyList.get(i).getSpecEntity().getSpecification().substring(
                                                    0, buyList.get(i).getSpecEntity().getSpecification().length() - 1)));
                                    Logger.e(mUnitPrice + "***" + SharedPreferenceManager.getString(mActivity, "gold_price"));
                                }
                            } else {
                                mUnitPrice = String.valueOf(buyList.get(i).getSpecEntity().getTransactionPriceFloatingValue());
                                Logger.e("" + mPrice);
                            }
                            mBuyInsureCost += (Double.valueOf(mUnitPrice) * countlist.get(i) * buyList.get(i).getProductDetail().getPremiumFee()) / 100;
                        }
                        if (!StringUtil.isListEmpty(buyList)) {
                            mInsureCost = mBuyInsureCost + mRentInsureCost;
                        } else {
                            mInsureCost = mRentInsureCost;
                        }
                    } else {
                        mInsureCost = 0;
                    }
                    Logger.e(mInsureCost + "");
                    tvFeeInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mInsureCost));
                    changeCalculate();
                }
            });
            // The adapter's initial price sum becomes the goods price shown.
            mAmtSum += mNewBuyAdapter.getPriceSum();
            tvGoodsPrice.setText("￥" + StringUtil.getDecimalFormatAmt(mAmtSum));
            // Each entry overwrites mExpressCost and hasInsureCost, so the last entry in mList
            // decides both; Postage "0" takes the first entry's express fee. Insured entries add
            // to buy insurance, using the "price" argument when it is given.
            for (MallCartEntity entity : mList) {
                if ("0".equals(entity.getProductDetail().getPostage())) {
                    mExpressCost = mList.get(0).getProductDetail().getExpressFee();
                } else {
                    mExpressCost = 0.0;
                }
                if ("0".equals(entity.getProductDetail().getPremium())) {
                    hasInsureCost = false;
                    mInsureCost = 0;
                } else {
                    hasInsureCost = true;
                    if (mPrice == null) {
                        mBuyInsureCost += (entity.getSelectedPrice() * entity.getTotalQuantity() * entity.getProductDetail().getPremiumFee()) / 100;
                    } else {
                        mBuyInsureCost += (Double.valueOf(mPrice) * entity.getTotalQuantity() * entity.getProductDetail().getPremiumFee()) / 100;
                    }
                }
            }
            // Purchase-side total: goods + express + buy insurance.
            mBuyTotalMoney = mGoodsMoney + mExpressCost + mBuyInsureCost;
            tvFeeExpress.setText("￥" + StringUtil.getDecimalFormatAmt(mExpressCost));
            tvFeeInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mInsureCost));

            // mPeaCount / 100 is integer division, so 250 beans deduct 2 yuan; the result is
            // floored at zero.
            mRealPay = Math.max(0.00, mTotalMoney - mPeaCount / 100);
            tvRealPay.setText("预计金额￥" + StringUtil.getDecimalFormatAmt(mRealPay));

            //判断计算方式
            for (int i = 0; i < buyList.size(); i++) {
                PreSaleSchemeDetailsEntity mPreSaleSchemeDetailsEntity = new PreSaleSchemeDetailsEntity();
                // Entries whose product has a null or empty scheme list earn no beans.
                if (buyList.get(i).getProductDetail().getPreSaleSchemeDetails() != null) {
                    if (buyList.get(i).getProductDetail().getPreSaleSchemeDetails().size() > 0) {
                        for (int j = 0; j < buyList.get(i).getProductDetail().getPreSaleSchemeDetails().size(); j++) {
                            if (buyList.get(i).getPreSaleSchemedetailId().equals(buyList.get(i).getProductDetail().getPreSaleSchemeDetails().get(j).getPresaleschemedetailId())) {
                                mPreSaleSchemeDetailsEntity = buyList.get(i).getProductDetail().getPreSaleSchemeDetails().get(j);
                                //判断计算方式
                                if (mList.get(i).getProductDetail().getPriceset() == 0) {
                                    mWeight = Double.valueOf(mList.get(i).getSelectedSpecifications().substring(0, mList.get(i).getSelectedSpecifications().length() - 1));
                                } else {
                                    mWeight = 0.0;
                                }

                                mCount = mList.get(i).getTotalQuantity();

                                //判断计算方式
                                if (buyList.get(i).getProductDetail().getPriceset() == 0) {
                                    if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                                        double mGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) + buyList.get(i).getSpecEntity().getTransactionPriceFloatingValue();
                                        mUnitPrice = StringUtil.getDecimalFormatAmt(Double.valueOf(buyList.get(i).getSpecEntity().getSpecification().substring(0, buyList.get(i).getSpecEntity().getSpecification().length() - 1)) * mGoldPrice);
                                        Logger.e("" + mUnitPrice);
                                    }
                                } else {
                                    mUnitPrice = String.valueOf(buyList.get(i).getSpecEntity().getTransactionPriceFloatingValue());
                                    Logger.e("" + mPrice);
                                }
                                mUnitGoodsPrice = Double.valueOf(mUnitPrice) * mCount;
                                calculatePea(mPreSaleSchemeDetailsEntity);
                            }
                        }
                    }
                }
            }
            // The subtotal is split at the decimal point so the integer and fraction parts get
            // different text sizes; mBuyStr[1] needs the formatted amount to contain a point.
            String[] mBuyStr = StringUtil.getDecimalFormatAmt(mNewBuyAdapter.getPriceSum()).split("\\.");
            mTvBuyDesc.setText(TextStyle.newInstance().span("购买" + mNewBuyAdapter.getCountSum() + "件商品，小计").setSize(getResources().getDimensionPixelSize
                    (R.dimen.sp_8)).setColor(getResources().getColor(R.color.orange)).spanColorAndSize("￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_14)).spanColorAndSize(mBuyStr[0]).setSize
                    (getResources().getDimensionPixelSize(R.dimen.sp_8)).spanColorAndSize("." + mBuyStr[1]).getText());
        } else {
            // Without buy items the purchase section is hidden.
            mLayoutBuy.setVisibility(View.GONE);
        }
        // Lease section: deposit and rent rows become visible and the rent adapter is attached.
        if (!StringUtil.isListEmpty(rentList)) {
            layoutRentDeposit.setVisibility(View.VISIBLE);
            layoutRentTotal.setVisibility(View.VISIBLE);

            mRentLv.setAdapter(mNewRentAdapter = new MallOrderRentCfmAdapter(mActivity, rentList, mPrice, this));
            // The list sits inside a scroll view, so its height is set from its children.
            ViewUtils.setListViewHeightBasedOnChildren(mRentLv);
            // The rent adapter reports through calculateRent; calculateTotal is left empty here.
            mNewRentAdapter.setCalculateListener(new MallOrderRentCfmAdapter.CalculateListener() {
                @Override
                public void calculateTotal(int count, String price, PreSaleSchemeDetailsEntity preSaleSchemeDetailsEntity, List<Integer> countlist) {

                }

                @Override
                public void calculateRent(double price, double rent, List<Integer> countlist) {
                    mRentMoney = price;
                    mRentFee = rent;
                    mTotalPrice = mGoodsMoney + mRentMoney;
                    for (int i = 0; i < countlist.size(); i++) {
                        rentList.get(i).setTotalQuantity(countlist.get(i));
                    }
                    //保险叠加计算
                    if (hasInsureCost) {
                        mRentInsureCost = 0;
                        mInsureCost = 0;
                        // Same per-item formula as the buy side: unit price × quantity × premium
                        // percentage / 100, so 400 × 3 × 1 / 100 = 12.
                        for (int i = 0; i < rentList.size(); i++) {
                            if (rentList.get(i).getProductDetail().getPriceset() == 0) {
                                if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                                    mUnitPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) +
                                            rentList.get(i).getSpecEntity().getTransactionPriceFloatingValue()) *
                                            Double.valueOf(rentList.get(i).getSpecEntity().getSpecification().substring(
                                                    0, rentList.get(i).getSpecEntity().getSpecification().length() - 1)));
                                    Logger.e(mUnitPrice + "***" + SharedPreferenceManager.getString(mActivity, "gold_price"));
                                }
                            } else {
                                mUnitPrice = String.valueOf(rentList.get(i).getSpecEntity().getTransactionPriceFloatingValue());
                                Logger.e("" + mPrice);
                            }
                            mRentInsureCost += (Double.valueOf(mUnitPrice) * countlist.get(i) * rentList.get(i).getProductDetail().getPremiumFee()) / 100;
                        }
                        // In mixed orders the buy insurance left by the last buy recalculation, or
                        // by the initial pass, is added.
                        if (!StringUtil.isListEmpty(buyList)) {
                            mInsureCost = mBuyInsureCost + mRentInsureCost;
                        } else {
                            mInsureCost = mRentInsureCost;
                        }
                    } else {
                        mInsureCost = 0;
                    }
                    mRentTotalMoney = mRentMoney + mRentFee;
                    tvRentDeposit.setText("￥" + StringUtil.getDecimalFormatAmt(mRentMoney));
                    tvRentTotal.setText("￥" + StringUtil.getDecimalFormatAmt(mRentFee));
                    tvFeeInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mInsureCost));
                    tvGoodsPrice.setText("￥" + StringUtil.getDecimalFormatAmt(mGoodsMoney));
                    changeCalculate();
                }
            });
            // Initial lease display: the deposit as summed in the loop, rent from the adapter, and
            // a subtotal of adapter rent plus adapter price sum, split at the decimal point like
            // the buy line.
            mRentAmtSum += mNewRentAdapter.getPriceSum();
            mRentCount = mNewRentAdapter.getCountSum();
            tvRentDeposit.setText("￥" + StringUtil.getDecimalFormatAmt(mRentMoney));
            tvRentTotal.setText("￥" + StringUtil.getDecimalFormatAmt(mNewRentAdapter.getRentFee()));
            String[] mRentStr = StringUtil.getDecimalFormatAmt(mNewRentAdapter.getRentFee() + mNewRentAdapter.getPriceSum()).split("\\.");
            Logger.e(mRentMoney + "***" + mRentFee + "");
            // Lease total used in the grand total: deposit + rent, e.g. 2000 + 300 = 2300.
            mRentTotalMoney = mRentMoney + mRentFee;
            // Scans lease entries until one has Premium "0": that entry clears insurance, hides
            // its rows and ends the loop; entries before it add to lease insurance.
            for (int i = 0; i < rentList.size(); i++) {
                if ("0".equals(rentList.get(i).getProductDetail().getPremium())) {
                    hasInsureCost = false;
                    tvFeeInsureLabel.setVisibility(View.GONE);
                    tvFeeInsure.setVisibility(View.GONE);
                    mInsureCost = 0;
                    break;
                } else {
                    hasInsureCost = true;
                }
                mRentInsureCost += (rentList.get(i).getSelectedPrice() * rentList.get(i).getTotalQuantity() * rentList.get(i).getProductDetail().getPremiumFee()) / 100;
            }
            // mTvBuyDesc is overwritten here with the lease count and subtotal, so when lease
            // items exist this line shows lease figures.
            mTvBuyDesc.setText(TextStyle.newInstance().span("购买" + mNewRentAdapter.getCountSum() + "件商品，小计").setSize(getResources().getDimensionPixelSize
                    (R.dimen.sp_8)).setColor(getResources().getColor(R.color.orange)).spanColorAndSize("￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_14)).spanColorAndSize(mRentStr[0]).setSize
                    (getResources().getDimensionPixelSize(R.dimen.sp_8)).spanColorAndSize("." + mRentStr[1]).getText());
            mTvRentDesc.setText(TextStyle.newInstance().span("租赁" + mNewRentAdapter.getCountSum() + "件商品，小计").setSize(getResources().getDimensionPixelSize
                    (R.dimen.sp_8)).setColor(getResources().getColor(R.color.orange)).spanColorAndSize("￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_14)).spanColorAndSize(mRentStr[0]).setSize
                    (getResources().getDimensionPixelSize(R.dimen.sp_8)).spanColorAndSize("." + mRentStr[1]).getText());
        } else {
            // Without lease items all lease rows are hidden and deposit and rent stay 0.
            mLayoutRent.setVisibility(View.GONE);
            layoutRentDeposit.setVisibility(View.GONE);
            layoutRentTotal.setVisibility(View.GONE);
        }

        // Goods price label is reset to mAmtSum; with no buy items mAmtSum is 0.
        tvGoodsPrice.setText("￥" + StringUtil.getDecimalFormatAmt(mAmtSum));
        // Express pass: the first entry with Postage "1" zeroes express, hides its rows and ends
        // the loop; Postage "0" takes the first entry's express fee; other values leave
        // mExpressCost unchanged.
        for (MallCartEntity cartEntity : mList) {
            if ("1".equals(cartEntity.getProductDetail().getPostage())) {
                mExpressCost = 0d;
                tvFeeExpressLabel.setVisibility(View.GONE);
                tvFeeExpress.setVisibility(View.GONE);
                break;
            } else if ("0".equals(cartEntity.getProductDetail().getPostage())) {
                mExpressCost = mList.get(0).getProductDetail().getExpressFee();
            }
        }
        // Final insurance pass adds each insured entry's selected price × quantity × premium / 100
        // onto whatever mInsureCost already holds; an uninsured entry hides the rows but the loop
        // goes on, so hasInsureCost ends with the last entry's flag.
        for (MallCartEntity cartEntity : mList) {
            if ("0".equals(cartEntity.getProductDetail().getPremium())) {
                hasInsureCost = false;
                tvFeeInsureLabel.setVisibility(View.GONE);
                tvFeeInsure.setVisibility(View.GONE);
                mInsureCost += 0d;
            } else {
                hasInsureCost = true;
                mInsureCost += cartEntity.getSelectedPrice() * cartEntity.getTotalQuantity() * cartEntity.getProductDetail().getPremiumFee() / 100;
            }
        }

        // Express mode adds express and insurance to goods plus lease total; store pickup leaves
        // both out. mPickingStyle starts at 1, so this first pass uses express.
        if (mPickingStyle == 1) {
            Logger.e(mRentTotalMoney + "***" + mExpressCost + "***" + mInsureCost);
            mTotalMoney = mGoodsMoney + mRentTotalMoney + mExpressCost + mInsureCost;
        } else {
            mTotalMoney = mGoodsMoney + mRentTotalMoney;
        }

        tvFeeExpress.setText("￥" + StringUtil.getDecimalFormatAmt(mExpressCost));
        tvFeeInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mInsureCost));

        //抵消金豆
        mRealPay = Math.max(0.00, mTotalMoney - mPeaCount / 100);
        tvRealPay.setText("预计金额￥" + StringUtil.getDecimalFormatAmt(mRealPay));


        // The total line is built from mAmtSum, the buy adapter's sum, split at the decimal point
        // like the subtotal lines.
        String[] mAmtStr = StringUtil.getDecimalFormatAmt(mAmtSum).split("\\.");
        mTvDesc.setText(TextStyle.newInstance().setColor(getResources().getColor(R.color.txt_main)).spanColor
                ("合计金额：").setSize(getResources().getDimensionPixelSize(R.dimen.sp_8)).spanSize("￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_15)).spanSize(mAmtStr[0]).setSize(getResources().
                getDimensionPixelSize(R.dimen.sp_8)).spanSize("." + mAmtStr[1]).getText());
    }

    /**
     * Recomputes mTotalMoney for the current delivery mode, refreshes the bean summary and
     * deduction text, and sets the payable to the total less whole yuan of beans, floored at zero.
     * Both adapter callbacks and the delivery-mode dialog call it after changing its inputs; in
     * express mode mExpressCost must be non-null because it is unboxed. Example: goods 2000, lease
     * total 300, express 20, insurance 10 give 2330; 250 beans deduct 2, leaving 2328.
     */
    private void changeCalculate() {
        if (mPickingStyle == 1) {
            mTotalMoney = mGoodsMoney + mRentTotalMoney + mExpressCost + mInsureCost;
        } else {
            mTotalMoney = mGoodsMoney + mRentTotalMoney;
        }

        // The summary caps the deductible amount at goods money: 250 beans show ¥2 when goods
        // exceed 2.
        tvFeePea.setText("共" + mPeaCount + "金豆，可用" + mPeaCount +
                "金豆，抵扣￥" + StringUtil.getDecimalFormatAmt(Math.min(mGoodsMoney, mPeaCount / 100)));
        // The deduction shown is capped at the total, so 250 beans against a total of 1.5 show
        // 1.5.
        if (mPeaCount > 0) {
            tvFeePeaPay.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(mPeaCount / 100, mTotalMoney)));
        } else {
            tvFeePeaLabel.setVisibility(View.GONE);
            tvFeePeaPay.setVisibility(View.GONE);
        }
        mRealPay = Math.max(0.00, mTotalMoney - mPeaCount / 100);
        tvRealPay.setText("预计金额￥" + StringUtil.getDecimalFormatAmt(mRealPay));
    }

    /**
     * Adds the beans one buy item earns under its pre-sale scheme to mGoldPea and rewrites the
     * bean row with the running total and an arrival date of today plus days + 1. The caller must
     * set mWeight, mCount and mUnitGoodsPrice for the same item before calling. Method values
     * other than 0, 1 and 2 change nothing.
     */
    private void calculatePea(PreSaleSchemeDetailsEntity mPreSaleSchemeDetailsEntity) {
        Logger.e(mPreSaleSchemeDetailsEntity.getCalMethod() + "");
        switch (mPreSaleSchemeDetailsEntity.getCalMethod()) {
            case 0://按重量
                Logger.e(mWeight + "***" + mCount + "***" + mPreSaleSchemeDetailsEntity.getNumber());
                // Weight × count × rate: weight 5, count 2, rate 3 add 30.
                mGoldPea += mWeight * mCount * mPreSaleSchemeDetailsEntity.getNumber();
                Logger.e(mGoldPea + "");
                rowGoldPea.setValue(
                        StringUtil.getDecimalFormat(mGoldPea) + "个(" + DateFormatUtils.getNextDay(new Date(), (mPreSaleSchemeDetailsEntity.getDays()) + 1) + "日到账)");
                break;
            case 1://按购买数量
                Logger.e(mCount + "===" + mPreSaleSchemeDetailsEntity.getNumber());
                // Count × rate: 2 pieces at rate 10 add 20.
                mGoldPea += mCount * mPreSaleSchemeDetailsEntity.getNumber();
                rowGoldPea.setValue(StringUtil.getDecimalFormat(mGoldPea) + "个(" + DateFormatUtils.getNextDay(new Date(), (mPreSaleSchemeDetailsEntity.getDays() + 1)) + "日到账)");
                break;
            case 2://按金额
                Logger.e(mUnitGoodsPrice + "***" + mPreSaleSchemeDetailsEntity.getNumber());
                // Line amount × rate: 4100 × 0.01 adds 41.
                mGoldPea += mUnitGoodsPrice * mPreSaleSchemeDetailsEntity.getNumber();
                rowGoldPea.setValue(StringUtil.getDecimalFormat(mGoldPea) + "个(" + DateFormatUtils.getNextDay(new Date(), (mPreSaleSchemeDetailsEntity.getDays() + 1)) + "日到账)");
                break;
        }
    }

    @OnClick({R.id.tvAddress, R.id.submit, R.id.rowInvoiceType, R.id.rowInvoiceTitle,
            R.id.tvFeeExpressLabel, R.id.tvFeeInsureLabel, R.id.tvFeePeaLabel, R.id.cb_pea_pay, R.id.layout_picking_set,
            R.id.layout_picking_store, R.id.tvRealPayLabel, R.id.tvFeeLabel, R.id.layout_picking_time})
    void click(View v) {
        // One handler serves every bound click and dispatches on the view id.
        switch (v.getId()) {
            case R.id.tvAddress://选择收货地址
                // Opens the address chooser with the current address; the choice comes back as a
                // MallAddrBus event.
                Bundle bundle = MallAddrChooseFragment.enableEventBus();
                bundle.putParcelable("entity", mAddressEntity);
                MallAddrChooseFragment.jumpMallBaseFragment(mActivity, bundle, MallAddrChooseFragment.class);
                break;
            case R.id.cb_pea_pay://抵扣金豆
                // Checking sets the flag sent as useGoldBeans and, when beans exist, shows the
                // deduction capped at the total; unchecking hides it and sets the payable to the
                // full total. Example: 250 beans against a total of 1.5 show a deduction of 1.5
                // and a payable of 0.
                if (cbPeaPay.isChecked()) {
                    mPeaFlag = 1;
                    if (mPeaCount > 0) {
                        tvFeePeaLabel.setVisibility(View.VISIBLE);
                        tvFeePeaPay.setVisibility(View.VISIBLE);
                        tvFeePeaPay.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(mPeaCount / 100, mTotalMoney)));
                        mRealPay = Math.max(0.00, mTotalMoney - mPeaCount / 100);
                        tvRealPay.setText("预计金额￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                    }
                } else {
                    mPeaFlag = 0;
                    tvFeePeaLabel.setVisibility(View.GONE);
                    tvFeePeaPay.setVisibility(View.GONE);
                    mRealPay = mTotalMoney;
                    tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                }
                break;
            case R.id.rowInvoiceType://发票类型
                // The dialog returns a position and a label; position 0 hides the invoice block.
                // The previous position is preselected.
                InvoiceChooseDialog dialog = new InvoiceChooseDialog(mActivity, new InvoiceChooseDialog.Callback() {
                    @Override
                    public void choose(int pos, String name) {
                        mInvoicePos = pos;
                        mRowInvoiceType.setText(name);
                        mLayoutInvoice.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
                    }
                });
                dialog.setChoiceInit(mInvoicePos);
                dialog.show();
                break;
            case R.id.rowInvoiceTitle://发票抬头
                // Opens invoice title management with the current title; the result comes back as
                // an InvoiceBus event.
                Bundle mBundle = MallInvoiceManagerFragment.enableEventBus();
                mBundle.putParcelable("entity", mInvoiceEntity);
                MallInvoiceManagerFragment.jumpMallBaseFragment(mActivity, mBundle,
                        MallInvoiceManagerFragment.class);
                break;
            case R.id.tvFeeInsureLabel://快递保险费
                // The explanation quotes the first item's premium percentage.
                showDialog("保价费说明", "快递保险费：支付给第三方物流公司的货物运输保险，按商品价值的百分之" +
                        mList.get(0).getProductDetail().getPremiumFee() + "一次性收取。", "我知道了");
                break;
            case R.id.tvFeePeaLabel://金豆抵扣
                showDialog("金豆抵扣说明", "根据金条类型，预定克重，预约天数，用户可获得不等的金豆，100金豆可抵扣1元，金豆仅限本平台内抵扣金额或物品兑换。", "我知道了");
                break;
            case R.id.tvFeeLabel://预计金额
                showDialog("预计金额说明", "该商品价格随实时金价波动，实际成交价格以提交订单时商品价格为准", "我知道了");
                break;
            case R.id.tvFeeExpressLabel://运费
                showDialog("运费说明", "运费一次性收取。", "我知道了");
                break;
            case R.id.tvRealPayLabel://可用余额
                // Recharge opens only when the bank card check passes; otherwise the tap does
                // nothing here.
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;
            case R.id.layout_picking_time:
                pvTime.show();
                break;
            case R.id.layout_picking_set:
                // The two options are built once, express first and store second, matching
                // positions 0 and 1 in the listener below.
                if (StringUtil.isListEmpty(mPickingList)) {
                    mPickingList = new ArrayList<String>();
                    mPickingList.add(getResources().getString(R.string.label_get_product_express));
                    mPickingList.add(getResources().getString(R.string.label_get_product_store));
                }
                if (mPickingChooseDialog == null) {
                    mPickingChooseDialog = new PickingChooseDialog(mActivity, mPickingList);
                    mPickingChooseDialog.setPickerListener(new PickingChooseDialog.TimePickerListener() {
                        @Override
                        public void onPickerSelected(int pos) {
                            // Position 0 switches to express and shows the address, express-way,
                            // express and insurance rows; position 1 switches to store pickup and
                            // hides them. Both then call changeCalculate, so express and insurance
                            // leave or rejoin the total.
                            switch (pos) {
                                case 0:
                                    mPickingStyle = 1;
                                    mPickingChooseDialog.dismiss();
                                    tvPickingSet.setText(getResources().getString(R.string.label_get_product_express));
                                    rowExpressWay.setVisibility(View.VISIBLE);
                                    layoutStoreAddress.setVisibility(View.GONE);
                                    layoutExpressAddress.setVisibility(View.VISIBLE);
                                    tvFeeExpressLabel.setVisibility(View.VISIBLE);
                                    tvFeeExpress.setVisibility(View.VISIBLE);
                                    tvFeeInsureLabel.setVisibility(View.VISIBLE);
                                    tvFeeInsure.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    mPickingStyle = 2;
                                    mPickingChooseDialog.dismiss();
                                    tvPickingSet.setText(getResources().getString(R.string.label_get_product_store));
                                    tvFeeExpressLabel.setVisibility(View.GONE);
                                    tvFeeExpress.setVisibility(View.GONE);
                                    tvFeeInsureLabel.setVisibility(View.GONE);
                                    tvFeeInsure.setVisibility(View.GONE);
                                    rowExpressWay.setVisibility(View.GONE);
                                    layoutStoreAddress.setVisibility(View.VISIBLE);
                                    layoutExpressAddress.setVisibility(View.GONE);
                                    break;
                            }
                            changeCalculate();
                        }
                    });
                }
                mPickingChooseDialog.show();
                break;
            case R.id.layout_picking_store:
                // Opens the store chooser; the chosen store is read from preferences in onResume.
                MallStoreChooseFragment.jumpMallBaseFragment(mActivity, MallStoreChooseFragment.class);
                break;
            case R.id.submit:
                // Express needs an address; store pickup needs both a date and a store. Any
                // invoice position other than 0 also needs a title. Each failure shows a warning
                // and returns without sending.
                if (mPickingStyle == 1) {
                    if (mAddressEntity == null) {
                        ToastWidget.getInstance().warning("请添加收货信息");
                        return;
                    }
                } else {
                    if (mChooseData == null) {
                        ToastWidget.getInstance().warning("请添加提货时间");
                        return;
                    }
                    if (store_id == null) {
                        ToastWidget.getInstance().warning("请选择提货门店");
                        return;
                    }
                }

                if (mInvoicePos != 0 && mInvoiceEntity == null) {//发票检查
                    ToastWidget.getInstance().warning("请选择发票抬头");
                    return;
                }
                JSONArray array = new JSONArray();
                try {
                    // mList is rebuilt as buy entries followed by lease entries, so the quantities
                    // the adapters wrote back are what get sent.
                    mList.clear();
                    mList.addAll(buyList);
                    mList.addAll(rentList);
                    for (MallCartEntity entity : mList) {
                        JSONObject obj = new JSONObject();
                        // Each item carries product, specification, quantity, lease flag and lease
                        // days; on a new JSONObject, accumulate sets each key once.
                        obj.accumulate("goodsId", entity.getProductId());
                        obj.accumulate("goodsSpeId", entity.getSpecificationId());
                        obj.accumulate("num", entity.getTotalQuantity());
                        obj.accumulate("type", entity.getIsLease());
                        obj.accumulate("renDay", entity.getLeaseDays());
                        // The scheme id comes from the attached scheme entity when its id is
                        // non-empty, otherwise from the entry's own scheme id; when both are
                        // missing the key is left out.
                        if (entity.getPreSaleSchemeDetails() != null && !TextUtils.isEmpty(entity.getPreSaleSchemeDetails().getPresaleschemedetailId())) {
                            obj.accumulate("preSaleschemedetailId", entity.getPreSaleSchemeDetails().getPresaleschemedetailId());
                        } else if (entity.getPreSaleSchemedetailId() != null) {
                            obj.accumulate("preSaleschemedetailId", entity.getPreSaleSchemedetailId());
                        }
                        array.put(obj);
                    }
                    // Store pickup sends the date and store id with an empty address id; express
                    // sends the address id with an empty date and store. With invoice position 0
                    // the title and tax number are empty, a missing tax number becomes empty, and
                    // useGoldBeans carries the checkbox flag.
                    OkHttpUtils
                            .post()
                            .url(NetManager.getServerRoot() + "/mall/order/createOrder.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("goodsInfoJsonStr", array.toString())
                            .addParams("makInvoiceFlag", String.valueOf(mInvoicePos))
                            .addParams("invoiceLookingUp", mInvoicePos == 0 ? "" : mInvoiceEntity.getContext())
                            .addParams("taxNum", mInvoicePos == 0 ? "" : mInvoiceEntity.getTaxNum() == null ? "" : mInvoiceEntity.getTaxNum())
                            .addParams("remake", TextUtils.isEmpty(mRowRemark.getText().toString()) ? "" : mRowRemark.getText().toString())
                            .addParams("useGoldBeans", String.valueOf(mPeaFlag))
                            .addParams("expiryOperation", String.valueOf(mPickingStyle))
                            .addParams("deliveryTime", mPickingStyle == 2 ? mChooseData : "")
                            .addParams("storeId", mPickingStyle == 2 ? store_id : "")
                            .addParams("recAddresId", mPickingStyle == 2 ? "" : mAddressEntity.addrid)
                            .addParams("expectDeliveryTime", mExpectDeliveryTime)
                            .build().execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures are only logged; the user gets no message.
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // On success the "cartIds" argument, if non-empty, is posted in a
                            // CartBus built with 2; then the payment screen opens with the order
                            // number, the delivery mode, and either the address or the pickup
                            // date.
                            if ("000000".equals(response.optString("code"))) {
                                String ids = getArguments().getString("cartIds");
                                if (!TextUtils.isEmpty(ids)) {
                                    CartBus bus = new CartBus(2);
                                    bus.setIds(ids);
                                    EventBus.getDefault().post(bus);
                                }
                                Bundle bundle = MallPayFragment.enableEventBus();
                                JSONObject object = response.optJSONObject("data");
                                bundle.putString("orderNo", object.optString("orderNo"));
                                Logger.e(object.optString("orderNo"));
                                bundle.putString("picking_style", String.valueOf(mPickingStyle));
                                if (mPickingStyle == 1) {
                                    bundle.putParcelable("address", mAddressEntity);
                                } else {
                                    bundle.putString("picking_time", mChooseData);
                                }
                                bundle.putBoolean("isSubOrder", false);
                                MallPayFragment.jumpMallBaseFragment(mActivity, bundle, MallPayFragment.class);
                            } else {
                                // Any other code shows the server's description as a warning and
                                // keeps the screen open.
                                ToastWidget.getInstance().warning(response.optString("description"));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building the items or the request are printed; the logging
                    // below still runs.
                    e.printStackTrace();
                }

                // Logs the sent parameters; these lines run whether or not the request was queued.
                Logger.e(array.toString());
                Logger.e(String.valueOf(mInvoicePos) + "***" + (mInvoicePos == 0 ? "" : mInvoiceEntity.getContext())
                        + "***" + (mInvoicePos == 0 ? "" : mInvoiceEntity.getTaxNum()) + "***" + (TextUtils.isEmpty(mRowRemark.getText().toString())
                        ? "" : mRowRemark.getText().toString()));
                Logger.e(String.valueOf(mPeaFlag) + "***" + mPickingStyle + "***" + (mPickingStyle == 2 ? mChooseData : "") + "***" +
                        (mPickingStyle == 2 ? store_id : "") + "***" + (mPickingStyle == 2 ? "" : mAddressEntity.addrid) + "***" + mExpectDeliveryTime);
                break;
        }
    }

    /**
     * 弹出提示框
     *
     * @param title 提示标题
     */
    private void showDialog(String title, String content, String cfmLabel) {
        // Shows a modal dialog from the dialog_detail layout with a title, 12sp body text and one
        // button that dismisses it; the close icon is hidden.
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_detail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setTextSize(12);
        btnOk.setText(cfmLabel);
        dialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Supplies parameters for the default address and invoice title endpoint; results arrive
        // in onNetSuccess.
        return NetManager.getParameters("/user/userDefAddrAndInvTitle.do");
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        // Lets the base class handle the failure first, then logs the message.
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        // Lets the base class handle the rejected response first, then logs it.
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Dispatches on the request tag: "init" fills the default address and invoice title from
        // the data object, and any other tag is handled as a created order.
        Object tag = requestCall.getRequest().tag();
        JSONObject object = response.optJSONObject("data");
        if ("init".equals(tag)) {
            // Fields are parsed with fastjson; with no default address the name and phone rows are
            // hidden and the address line prompts to add one.
            mAddressEntity = JSON.parseObject(object.optString("defaultAddr"), AddressEntity.class);
            if (mAddressEntity != null) {
                mTvName.setText("收货人：" + mAddressEntity.consignee);
                // The mobile number is preferred, with the phone number used when mobile is empty.
                mTvPhone.setText(TextUtils.isEmpty(mAddressEntity.mobile) ? mAddressEntity.phone : mAddressEntity.mobile);
                mTvAddress.setText("收货地址：" + mAddressEntity.provincename + mAddressEntity.cityname + mAddressEntity.detailaddr);
            } else {
                mTvName.setVisibility(View.GONE);
                mTvPhone.setVisibility(View.GONE);
                mTvAddress.setText("添加收货地址");
            }
            // Without an invoice title the row keeps its current text.
            mInvoiceEntity = JSON.parseObject(object.optString("invoiceTitle"), MallInvoiceEntity.class);
            if (mInvoiceEntity != null) {
                mRowInvoiceTitle.setText(mInvoiceEntity.getContext());
            }
        } else {
            Logger.e(object.toString());
            // Same follow-up as the submit callback (cart ids posted, payment screen opened) but
            // without delivery mode, address or pickup date.
            String ids = getArguments().getString("cartIds");
            if (!TextUtils.isEmpty(ids)) {
                CartBus bus = new CartBus(2);
                bus.setIds(ids);
                EventBus.getDefault().post(bus);
            }
            Bundle bundle = MallPayFragment.enableEventBus();
            bundle.putString("orderNo", object.optString("orderNo"));
            bundle.putBoolean("isSubOrder", false);
            MallPayFragment.jumpMallBaseFragment(mActivity, bundle, MallPayFragment.class);
        }
    }

    public void onEventMainThread(MallAddrBus bus) {
        // A null entity in the event clears mAddressEntity but leaves the labels as they were.
        mAddressEntity = bus.getEntity();
        if (mAddressEntity != null) {
            // The rows are made visible again because the "init" response may have hidden them
            // when no default address existed.
            mTvName.setVisibility(View.VISIBLE);
            mTvPhone.setVisibility(View.VISIBLE);
            mTvName.setText("收货人：" + mAddressEntity.consignee);
            mTvPhone.setText(TextUtils.isEmpty(mAddressEntity.mobile) ? mAddressEntity.phone : mAddressEntity.mobile);
            mTvAddress.setText("收货地址：" + mAddressEntity.provincename + mAddressEntity.cityname + mAddressEntity.detailaddr);
        }
    }

    public void onEventMainThread(InvoiceBus bus) {
        // A null entity ignores the event; an entity with an empty id clears the title, so
        // submission with an invoice type warns again; otherwise the entity becomes the title.
        if (bus.getEntity() != null) {
            if (TextUtils.isEmpty(bus.getEntity().getId())) {
                mInvoiceEntity = null;
                mRowInvoiceTitle.setText("");
            } else {
                mInvoiceEntity = bus.getEntity();
                mRowInvoiceTitle.setText(mInvoiceEntity.getContext());
            }
        }
    }

    /**
     * @param event 支付成功后关闭页面
     */
    public void onEventMainThread(PaySuccessEvent event) {
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the store selection on every resume; the flag is reset, so each choice is applied
        // once, while store_id and store_name keep their values until another choice arrives.
        hasChanged = SharedPreferenceManager.getBoolean(mActivity, IS_CHANGED);
        if (hasChanged) {
            store_id = SharedPreferenceManager.getString(mActivity, STORE_ID);
            store_name = SharedPreferenceManager.getString(mActivity, STORE_NAME);
            tvPickingStore.setText(store_name);
            SharedPreferenceManager.setBoolean(mActivity, IS_CHANGED, false);
        }
    }

    public void onEventMainThread(GoldPriceEvents mEvents) {
        // Passes the cached gold price to both registered listeners; this handler itself
        // recomputes no totals.
        String gold_price = SharedPreferenceManager.getString(mActivity, "gold_price");
        if (gold_price != null) {
            if (mGoldPriceListener != null) {
                mGoldPriceListener.onPriceListener(gold_price);
            }
            if (mRentGoldPriceListener != null) {
                mRentGoldPriceListener.onPriceListener(gold_price);
            }
        }
    }

    /**
     * Receives the cached gold price string as stored in preferences.
     */
    public interface GoldPriceListener {
        void onPriceListener(String mPrice);
    }

    /**
     * Lease-side counterpart with the same argument as GoldPriceListener.
     */
    public interface RentGoldPriceListener {
        void onPriceListener(String mPrice);
    }

}
