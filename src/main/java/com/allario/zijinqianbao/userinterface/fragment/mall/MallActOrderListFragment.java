/*
 * Shows a paged list of mall sub-orders filtered by a status tab, and binds each row's product
 * list, state label, amount line and two action buttons from the order's state. getRequestParams
 * turns the tab index from the arguments into a status filter for the list request, and bindsView
 * picks texts and visibility per state and wires a LeftClickListener and a RightClickListener.
 * Those listeners cancel, pay, confirm receipt, track shipping, rebuy or call support. Unpaid rows
 * run a CountDownTimer whose end time and timeout flag are kept in maps keyed by order id, so a
 * rebound row resumes its countdown, while onEventMainThread cancels timers and refreshes on
 * MallOrderBus events.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ActOrderListAdapter;
import com.allario.zijinqianbao.constants.OrderStatus;
import com.allario.zijinqianbao.constants.OrderType;
import com.allario.zijinqianbao.entity.CommodityOrderEntity;
import com.allario.zijinqianbao.entity.MallOrderDetailEntity;
import com.allario.zijinqianbao.entity.MallSubOrderInfo;
import com.allario.zijinqianbao.events.CartBus;
import com.allario.zijinqianbao.events.MallOrderBus;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.ReasonPickerDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.TextStyle;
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
 * 
 * @Description 商城订单列表
 */
public class MallActOrderListFragment extends HP_ListFragment<MallSubOrderInfo> {

    /**
     * Tab index read from the "status" argument in initViewOrData; getRequestParams maps 0 to 4 to
     * server filters, and onEventMainThread also tests for 5.
     */
    private int mStatus;// 订单类型
    /**
     * Shared by all rows and overwritten on each bindsView call, so it holds only the value for
     * the row most recently bound; it is read later in that same call.
     */
    private Double mRealPay;// 实付款

    /**
     * Countdown end per order id on the SystemClock.elapsedRealtime clock, written on every tick. It survives rebinds and
     * clearTimer, so countdowns continue across scrolling and refreshes.
     */
    private Map<String, Long> mTimeMap = new HashMap<>();
    /**
     * Timeout flag per order id, set false on every tick and true in onFinish. Once true,
     * bindsView draws the timed-out layout for that order even if the computed time is still
     * positive. Neither clearTimer nor a refresh clears it.
     */
    private Map<String, Boolean> mTimeOutMap = new HashMap<>();

    /**
     * Running timer per order id, kept so clearTimer can cancel every live countdown; a later bind
     * of the same order replaces its entry.
     */
    private Map<String, CountDownTimer> mTimerMap = new HashMap<>();

    /**
     * The bundle from configNoTitle is passed through enableEventBus before the tab index is
     * stored under "status" for initViewOrData.
     */
    public static MallActOrderListFragment getInstance(int status) {
        MallActOrderListFragment fragment = new MallActOrderListFragment();
        Bundle bundle = enableEventBus(configNoTitle());
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_mall_act_order;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // Runs after the base setup; Bundle.getInt returns 0 when "status" is absent, which
        // getRequestParams treats as the all-orders tab.
        mStatus = getArguments().getInt("status");
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        // A transparent 10dp divider leaves a gap between order cards instead of drawing a line.
        lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lv.setDividerHeight(PhoneUtils.dp2Px(10F));
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        // Logs the whole list response at error level after the base class has handled it.
        Logger.e(response.toString());
    }

    /**
     * The view may be one bound before for another order, which is why the old timer is cancelled
     * and tvLeft is made visible again before the per-state branch sets texts.
     */
    @Override
    public void bindsView(final int position, View view, final MallSubOrderInfo itemEntity) {
        super.bindsView(position, view, itemEntity);

        ListViewForScrollView listview = ViewHolderUtil.get(view, R.id.listview);
        final TextView tvRight = ViewHolderUtil.get(view, R.id.tvRight);
        final TextView tvLeft = ViewHolderUtil.get(view, R.id.tvLeft);
        final TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);
        TextView tvAmtSum = ViewHolderUtil.get(view, R.id.tvAmtSum);

        // A new product adapter is built on every bind; its getCountSum feeds both the amount line
        // and the LeftClickListener.
        final ActOrderListAdapter adapter = new ActOrderListAdapter(mActivity, itemEntity.getProductInfos(),
                itemEntity.getCommodityOrder());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int listposition, long id) {
                // Uses the row position captured by bindsView rather than listposition, so tapping
                // any product line opens the detail of the whole sub-order, like onItemClick does.
                String orderNo = mFinalData.get(position).getCommodityOrder().getOrderId();
                Bundle bundle = HP_Fragment.enableEventBus();
                Logger.e(orderNo);
                bundle.putString("orderNo", orderNo);
                MallOrderDetailFragment.jumpMallBaseFragment(mActivity, bundle, MallOrderDetailFragment.class);
            }
        });

        // tvLeft is reset to visible here because an earlier bind of this view may have hidden it;
        // the state branches below hide it again where needed.
        tvTime.setVisibility(View.GONE);
        // The thumbnail comes from the first product, so this needs at least one entry in
        // getProductInfos.
        tvLeft.setOnClickListener(new LeftClickListener(mActivity, itemEntity.getCommodityOrder(), adapter
                .getCountSum(),
                itemEntity.getProductInfos().get(0).getProductthumbnail()));
        tvLeft.setVisibility(View.VISIBLE);
        // Each listener keeps this row's own order entity, so a click acts on the order shown when
        // the row was bound.
        tvRight.setOnClickListener(new RightClickListener(mActivity, itemEntity.getCommodityOrder(), itemEntity
                .getProductInfos()));

        // A previous bind of this view stored its timer as tvRight's tag; cancelling it stops that
        // timer from writing another order's countdown into this row.
        CountDownTimer timer = (CountDownTimer) tvRight.getTag();
        if (timer != null) {
            timer.cancel();
        }
        /** mRealPay：总价减去不为空的 goldbeanFee 与 goldCurrentFee，不小于0 **/
        if (itemEntity.getCommodityOrder().getGoldbeanFee() != null) {
            if (itemEntity.getCommodityOrder().getGoldCurrentFee() != null) {
                // Example: price 100.0, goldbeanFee 30.0 and goldCurrentFee 80.0 give max(0,
                // -10.0), so mRealPay becomes 0.0; with goldCurrentFee null and price 50.0,
                // goldbeanFee 20.0 the else branch gives 30.0.
                mRealPay = Math.max(0,
                        itemEntity.getCommodityOrder().getPrice()
                                - itemEntity.getCommodityOrder().getGoldbeanFee()
                                - itemEntity.getCommodityOrder().getGoldCurrentFee());
            } else {
                mRealPay = Math.max(0,
                        itemEntity.getCommodityOrder().getPrice() - itemEntity.getCommodityOrder().getGoldbeanFee());
            }
        } else if (itemEntity.getCommodityOrder().getGoldCurrentFee() != null) {
            mRealPay = Math.max(0,
                    itemEntity.getCommodityOrder().getPrice() - itemEntity.getCommodityOrder().getGoldCurrentFee());
        } else {
            // With neither fee present, nothing is deducted and the full price is shown as paid.
            mRealPay = itemEntity.getCommodityOrder().getPrice();
        }

        // Each state sets the status label, both button texts and the amount line; states not
        // listed fall to default and keep whatever the view showed before.
        switch (itemEntity.getCommodityOrder().getState()) {
        // 待付款
            case OrderStatus.STATUS_PAY:
                tvLeft.setText(R.string.cancel_order);
                // This raw format text stays only until the timer's first onTick fills in minutes
                // and seconds.
                tvRight.setText(R.string.remain_time);
                tvStatus.setText("等待买家付款");
                // Both lookups use the order id; a null means this order has not been counted down
                // in this fragment yet.
                Long time = mTimeMap.get(itemEntity.getCommodityOrder().getOrderId());
                Boolean timeout = mTimeOutMap.get(itemEntity.getCommodityOrder().getOrderId());

                if (time == null) {
                    // On a first bind the server's tradeLastTime is used as the remaining
                    // duration, fed straight into the CountDownTimer as milliseconds.
                    time = itemEntity.getTradeLastTime();
                } else {
                    // Turns the cached absolute end into remaining time: an end of 1,000,000 with
                    // elapsedRealtime at 940,000 leaves 60,000 ms.
                    time -= SystemClock.elapsedRealtime();
                }

                if (timeout == null) {
                    timeout = false;
                }

                // The cached value wins over the server's tradeLastTime, so a row that is bound
                // again continues from its cached end time instead of restarting. Once an order is marked
                // as timed out, it keeps the timed-out layout even if time is still positive.
                if (time > 0 && !timeout) {
                    // Ticks once a second for the remaining duration; the callbacks write into the
                    // text views captured from this bind.
                    CountDownTimer timer1 = new CountDownTimer(time, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Example: 125,400 ms left gives min 125400/60/1000 = 2 and second
                            // 125400/1000%60 = 5, shown through the remain_time format.
                            long min = millisUntilFinished / 60 / 1000;
                            long second = millisUntilFinished / 1000 % 60;

                            // getResources needs the fragment attached; timers are cancelled in
                            // onDestroyView and before refreshes so ticks stop with the views.
                            tvRight.setText(String.format(getResources().getString(R.string.remain_time), min, second));

                            // Stores the absolute end time rather than the remaining time, so a
                            // later bind can subtract the current clock and resume without drift.
                            mTimeMap.put(itemEntity.getCommodityOrder().getOrderId(),
                                    SystemClock.elapsedRealtime() + millisUntilFinished);
                            mTimeOutMap.put(itemEntity.getCommodityOrder().getOrderId(), false);
                        }

                        // Switches the row to the timed-out layout in place, marks the order timed
                        // out, and posts MallOrderBus(0), which refreshes the all, unpaid and 5
                        // tabs.
                        public void onFinish() {
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setText(R.string.buy_same_again);
                            tvStatus.setText("订单已超时");

                            mTimeOutMap.put(itemEntity.getCommodityOrder().getOrderId(), true);
                            EventBus.getDefault().post(new MallOrderBus(0));
                        }
                    };
                    // The tag lets the next bind of this same view find and cancel this timer.
                    tvRight.setTag(timer1);
                    // The map copy lets clearTimer reach timers whose views are not being bound
                    // again.
                    mTimerMap.put(itemEntity.getCommodityOrder().getOrderId(), timer1);
                    timer1.start();
                } else {
                    // Reached when no time is left or the order was already marked timed out, so
                    // no timer is started for this row.
                    tvLeft.setVisibility(View.GONE);
                    tvStatus.setText("订单已超时");
                    tvRight.setText(R.string.buy_same_again);
                }
                // The unpaid amount line shows the order's full price formatted, while the other
                // states below format mRealPay.
                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 需付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(itemEntity.getCommodityOrder().getPrice())).getText());
                break;
            // 待发货
            case OrderStatus.STATUS_SENDING:
                tvLeft.setVisibility(View.GONE);
                // expiryOperation "1" shows waiting-for-delivery and "2" waiting-for-pickup; any
                // other value, including null, leaves tvRight and tvStatus as they were.
                if (itemEntity.getCommodityOrder().getExpiryOperation() != null) {
                    if (itemEntity.getCommodityOrder().getExpiryOperation().equals("1")) {
                        tvRight.setText(R.string.waiting_delivery);
                        tvStatus.setText(R.string.waiting_delivery);
                    } else if (itemEntity.getCommodityOrder().getExpiryOperation().equals("2")) {
                        tvRight.setText(R.string.waiting_pick_up);
                        tvStatus.setText(R.string.waiting_pick_up);
                    }
                }
                // Paid states show mRealPay, the price after the fee deductions computed above.
                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 已付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(mRealPay)).getText());
                break;
            // 待收货
            case OrderStatus.STATUS_SENT:
                // Comparing from the literal keeps a null expiryOperation from throwing; for "2"
                // there is no express button.
                if ("2".equals(itemEntity.getCommodityOrder().getExpiryOperation())) {
                    tvLeft.setVisibility(View.GONE);   
                } else {
                    tvLeft.setText(R.string.show_express);
                }
                tvRight.setText(R.string.cfm_receive);
                tvStatus.setText("待收货");

                // Without a tracking number the express button is hidden whatever the
                // expiryOperation branch decided.
                if (TextUtils.isEmpty(itemEntity.getCommodityOrder().getTrackNumber())) {
                    tvLeft.setVisibility(View.GONE);
                }

                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 已付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(mRealPay)).getText());
                break;
            // 待归还
            case OrderStatus.STATUS_RETURNING:
                // Same express-button rule as STATUS_SENT, with the right button leading to the
                // rental page.
                if ("2".equals(itemEntity.getCommodityOrder().getExpiryOperation())) {
                    tvLeft.setVisibility(View.GONE);  
                } else {
                    tvLeft.setText(R.string.show_express);
                }
                tvRight.setText(R.string.my_rent);
                tvStatus.setText("待归还");
                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 已付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(mRealPay)).getText());
                break;
            // 交易取消
            case OrderStatus.STATUS_CANCEL:
                // A cancelled order offers only the buy-again action on the right.
                tvLeft.setVisibility(View.GONE);
                tvRight.setText(R.string.buy_same_again);
                tvStatus.setText("交易取消");
                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 需付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(mRealPay)).getText());
                break;
            // 订单完成
            case OrderStatus.STATUS_COMPLETED:
                // Completed orders keep the express button unless expiryOperation is "2".
                if ("2".equals(itemEntity.getCommodityOrder().getExpiryOperation())) {
                    tvLeft.setVisibility(View.GONE);   
                } else {
                    tvLeft.setText(R.string.show_express);
                }
                tvRight.setText(R.string.buy_same_again);
                tvStatus.setText("交易完成");
                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 已付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(mRealPay)).getText());
                break;
            // Server-reported timeout gets the same look as a countdown that finished locally.
            case OrderStatus.STATUS_OUT_TIME:
                tvLeft.setVisibility(View.GONE);
                tvRight.setText(R.string.buy_same_again);
                tvStatus.setText("订单已超时");
                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 需付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(mRealPay)).getText());
                break;
            // 订单待确认
            case OrderStatus.STATUS_WECHAT_PAY_UNCOMFIRM:
                tvLeft.setText("取消订单");
                tvRight.setText("联系客服");
                tvStatus.setText("订单待确认");
                tvAmtSum.setText(TextStyle.newInstance().span(String.valueOf(adapter.getCountSum()))
                        .span("件商品 需付款：￥").setSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
                        .spanSize(StringUtil.getDecimalFormatAmt(mRealPay)).getText());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the list request; example: tab 2 sends status "1,2", tab 4 sends "4,9", and tab 0 or
     * any unlisted index sends no status at all.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> param = NetManager.getParameters("/mall/order/orderList.do");
        String status = null;
        switch (mStatus) {
        // 所有订单
            case 0:
                break;
            // 待付款
            case 1:
                status = String.valueOf(OrderStatus.STATUS_PAY);
                break;
            // 待发货、待收货
            case 2:
                status = "1,2";
                break;
            // 交易完成
            case 3:
                status = String.valueOf(OrderStatus.STATUS_COMPLETED);
                break;
            // 交易取消、已超时
            case 4:
                status = "4,9";
                break;
            default:
                break;
        }
        // The status key is added only when a filter was chosen, so the all-orders request carries
        // just the base parameters.
        if (!TextUtils.isEmpty(status)) {
            param.put("status", status);
        }
        return param;
    }

    /**
     * Whole-row click opens the same order detail as a product click, passing the order id under
     * "orderNo" in an event-bus-enabled bundle.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.e(mFinalData.size() + "***" + position);
        String orderNo = mFinalData.get(position).getCommodityOrder().getOrderId();
        Bundle bundle = enableEventBus();
        Logger.e(orderNo);
        bundle.putString("orderNo", orderNo);
        MallOrderDetailFragment.jumpMallBaseFragment(mActivity, bundle, MallOrderDetailFragment.class);
    }

    /**
     * 右侧点击事件
     * 
     */
    public class RightClickListener implements View.OnClickListener {
        /**
         * The order entity captured at bind time; onClick reads its state when clicked to pick the
         * action.
         */
        private CommodityOrderEntity mEntity;
        private List<MallOrderDetailEntity> products;
        private Context context;

        public RightClickListener(Context context, CommodityOrderEntity entity, List<MallOrderDetailEntity> products) {
            super();
            mEntity = entity;
            this.context = context;
            this.products = products;
        }

        @Override
        public void onClick(View v) {
            switch (mEntity.getState()) {
            // 待付款
                case OrderStatus.STATUS_PAY:
                    // Payment page arguments: the order id, isSubOrder true and the picking style
                    // taken from expiryOperation.
                    Bundle bundle = MallPayFragment.enableEventBus();
                    bundle.putString("orderNo", mEntity.getOrderId());
                    bundle.putBoolean("isSubOrder", true);
                    bundle.putString("picking_style", mEntity.getExpiryOperation());
                    // Calls equals on expiryOperation directly, so an unpaid order needs a
                    // non-null value here; the pickup time is added only for "2" with a delivery
                    // time.
                    if (mEntity.getExpiryOperation().equals("2")) {
                        if (mEntity.getDeliveryTime() != null) {
                            bundle.putString("picking_time",
                                    DateFormatUtils.formatStandardDate(mEntity.getDeliveryTime()));
                        }
                    }
                    MallPayFragment.jumpMallBaseFragment(context, bundle, MallPayFragment.class);
                    break;
                // 待发货
                case OrderStatus.STATUS_SENDING:
                    ToastWidget.getInstance().warning("等待后台发货");
                    break;
                case OrderStatus.STATUS_SENT:
                    // Asks the user to confirm receipt of all goods before the confirm request is
                    // sent.
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(context).setTitle(0)
                            .setMessage("已收到全部商品？").setCancel(false).setWithCancel(true)
                            .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {

                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    Logger.e(mEntity.getCommodityorderId());
                                    // Sends the commodity order id with the stored token and
                                    // device id as headers; a matching success code posts
                                    // MallOrderBus(2), which refreshes tabs 0, 2, 3 and 5,
                                    // otherwise the server description is shown.
                                    OkHttpUtils.post().url("https://app.mall-service.example/app//product/info/confirmCommodityOrderTransaction.do")//
                                            .addHeader("token", SharedPreferenceManager.getString(context, "token"))//
                                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())//
                                            .addParams("commodityOrdeId", mEntity.getCommodityorderId())//
                                            .build().execute(new JSONCallBack() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastWidget.getInstance().warning("网络异常，请稍后重试");

                                                }

                                                @Override
                                                public void onResponse(JSONObject response, int id) {
                                                    if ("000000".equals(response.optString("code"))) {
                                                        EventBus.getDefault().post(new MallOrderBus(2));
                                                    } else {
                                                        ToastWidget.getInstance().warning(
                                                                response.optString("description"));
                                                    }
                                                }
                                            });
                                }
                            });
                    sb.show();
                    break;
                // 待归还
                case OrderStatus.STATUS_RETURNING:
                    // Orders waiting for return lead to the rental page with no arguments.
                    MallActRentFragment.jumpMallBaseFragment(context, MallActRentFragment.class);
                    break;
                case OrderStatus.STATUS_CANCEL:
                case OrderStatus.STATUS_COMPLETED:
                    // Cancelled and completed orders reopen MainActivity on its reserve page in
                    // single-task mode.
                    Bundle bundlemain = new Bundle();
                    bundlemain.putInt("target", MainActivity.PAGE_RESERVE);
                    IntentUtils.jumpSingleTask(context, MainActivity.class, bundlemain);
                    break;
                case OrderStatus.STATUS_OUT_TIME:
                    // bundle1 gets "id" rewritten on each pass, so after the loop it holds the
                    // last product's id, which is the only one when the order has a single
                    // product.
                    Bundle bundle1 = new Bundle();
                    // One product opens its detail page; several go into the cart together.
                    Map<String, MallOrderDetailEntity> cartMap = new HashMap<>();
                    for (MallOrderDetailEntity e : products) {
                        String productId = e.getProductId();
                        bundle1.putString("id", productId);
                        // Keys are the map's size before each put, so three products get keys "0",
                        // "1" and "2" and none overwrite another.
                        cartMap.put(String.valueOf(cartMap.size()), e);
                        Logger.e(productId);
                    }
                    // Several products go to the cart in one batch; one product, or an empty list,
                    // opens the detail page instead.
                    if (cartMap.size() > 1) {
                        addCart(context, cartMap);
                    } else {
                        BaseTransStatusFragment.jumpMallBaseFragment(context, bundle1, MallDetailFragment.class);
                    }
                    break;
                case OrderStatus.STATUS_WECHAT_PAY_UNCOMFIRM:
                    // Support calls go through the CALL_PHONE permission check before dialing.
                    checkPermission();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 左侧点击事件
     * 
     */
    public static class LeftClickListener implements View.OnClickListener {
        /**
         * A static class, so it reaches nothing in the fragment; the context, entity, count and
         * thumbnail passed at bind time are all it uses.
         */
        private CommodityOrderEntity mEntity;
        private Context context;
        private int mCount;
        private String mThumb;

        public LeftClickListener(Context context, CommodityOrderEntity entity, int totalCount, String thumb) {
            super();
            mEntity = entity;
            this.context = context;
            this.mCount = totalCount;
            this.mThumb = thumb;
        }

        @Override
        public void onClick(View v) {
            switch (mEntity.getState()) {
            // 待付款
                case OrderStatus.STATUS_PAY:
                // Both unpaid states cancel through the reason picker; the request sends only the
                // commodity order id, not the picked position.
                case OrderStatus.STATUS_WECHAT_PAY_UNCOMFIRM:
                    ReasonPickerDialog dialog = new ReasonPickerDialog(context);
                    dialog.setPickerListener(new ReasonPickerDialog.PickerListener() {
                        @Override
                        public void onPickerSelected(int pos) {
                            OkHttpUtils.post().url("https://app.mall-service.example/app//mall/order/cancleCommodityOrder.do")//
                                    .addHeader("token", SharedPreferenceManager.getString(context, "token"))//
                                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())//
                                    .addParams("commodityOrderId", mEntity.getCommodityorderId())//
                                    .build().execute(new JSONCallBack() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastWidget.getInstance().warning("网络异常，请稍后重试");

                                        }

                                        @Override
                                        public void onResponse(JSONObject response, int id) {
                                            if ("000000".equals(response.optString("code"))) {
                                                ToastWidget.getInstance().success("订单取消成功");
                                                // A successful cancel posts MallOrderBus(0),
                                                // refreshing the all, unpaid and 5 tabs.
                                                EventBus.getDefault().post(new MallOrderBus(0));
                                            } else {
                                                ToastWidget.getInstance().warning(
                                                        response.optString("description"));
                                            }
                                        }
                                    });
                        }
                    });
                    dialog.show();
                    break;
                // 待发货
                case OrderStatus.STATUS_SENDING:
                    ToastWidget.getInstance().warning("等待后台发货");
                    break;
                // 待收货
                case OrderStatus.STATUS_SENT:
                case OrderStatus.STATUS_RETURNING:
                case OrderStatus.STATUS_COMPLETED:
                    // The express tracking page receives the item count, first product thumbnail
                    // and tracking number.
                    Bundle bundle = new Bundle();
                    bundle.putInt("totalCount", mCount);
                    bundle.putString("thumb", mThumb);
                    bundle.putString("trackNumber", mEntity.getTrackNumber());
                    MallExpressTrackFragment.jumpMallBaseFragment(context, bundle, MallExpressTrackFragment.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The single permission checked before calling support.
     */
    String[] permissions = new String[] {Manifest.permission.CALL_PHONE};
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public final static int REQUEST_PERMISSION = 1;
    /**
     * Request code used when opening the app settings page from the denial dialog.
     */
    public final static int REQUEST_PERMISSION_SEETING = 2;
    /**
     * Rebuilt from scratch on each checkPermission call to hold only the permissions still
     * missing.
     */
    List<String> mPermissionList = new ArrayList<>();

    private boolean mShowRequestPermission = true;// 权限被禁止且不再询问时置为false

    /**
     * Dials the platform number at once when CALL_PHONE is granted; otherwise asks for it, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void checkPermission() {
        mPermissionList.clear();
        if (ContextCompat.checkSelfPermission(mActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(permissions[0]);
        }
        if (mPermissionList.isEmpty()) {// 未授予的权限为空，表示都授予了
            IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
        } else {// 请求权限方法
            // This local array shadows the field and holds only the missing permissions.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);// 将List转为数组
            requestPermissions(permissions, REQUEST_PERMISSION);
        }
    }

    /**
     * 响应授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // If grantResults is empty the loop does nothing and, with the flag still true, no
                // dialog appears.
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {// 选择了“始终允许”
                        IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
                    } else {
                        // After a denial, true means the system can still ask, so the request is
                        // repeated and the method returns; false means the user chose not to be
                        // asked again, which leads to the settings dialog.
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);// 选择禁止后返回false，
                                                                                                             // 否则返回true
                        if (showRequestPermission) {// 项目中，用户选择拒绝就下次再次询问
                            checkPermission();
                            return;
                        } else {
                            mShowRequestPermission = false;
                            break;// 只要有一个权限禁止，就提示去设置界面
                        }
                    }
                }
                // The flag is reset before showing the dialog so the next permission flow starts
                // asking normally.
                if (!mShowRequestPermission) {
                    mShowRequestPermission = true;
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0)
                            .setMessage("已禁用权限，请手动授予").setCancel(true).setWithCancel(false)
                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {

                                @Override
                                public void onClick(Dialog dialog, int which) {

                                }
                            }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {

                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    // Opens this app's details page in system settings, where the
                                    // permission can be granted by hand.
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    sb.show();
                }
                break;
            default:
                // Request codes other than REQUEST_PERMISSION are left to the base fragment.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    /**
     * 取消所有倒计时
     */
    @Override
    public void onDestroyView() {
        // Timers are cancelled before the views go away so no tick writes into a destroyed row;
        // cached end times stay in mTimeMap.
        clearTimer();
        super.onDestroyView();
    }

    /**
     * Event flags map to the tabs that reload: 0 refreshes tabs 0, 1 and 5; 1 refreshes 0, 1 and
     * 2; 2 refreshes 0, 2, 3 and 5; 3 refreshes 0 and 3.
     */
    public void onEventMainThread(MallOrderBus bus) {
        switch (bus.getFlag()) {
            case 0:
                if (mStatus == 0 || mStatus == 1 || mStatus == 5) {
                    // Cancelling first stops old rows' countdowns; mTimeMap is kept, so the
                    // refreshed rows resume from their cached end times.
                    clearTimer();
                    performRefresh();
                }
                break;
            case 1:
                if (mStatus == 0 || mStatus == 1 || mStatus == 2) {
                    clearTimer();
                    performRefresh();
                }
                break;
            case 2:
                if (mStatus == 0 || mStatus == 2 || mStatus == 3 || mStatus == 5) {
                    clearTimer();
                    performRefresh();
                }
                break;
            case 3:
                if (mStatus == 0 || mStatus == 3) {
                    clearTimer();
                    performRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels each stored timer but leaves the map entries, which the next bind of each order
     * replaces.
     */
    private void clearTimer() {
        for (String key : mTimerMap.keySet()) {
            CountDownTimer cdt = mTimerMap.get(key);
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * 批量加入购物车
     * 
     */
    private static void addCart(Context ctx, Map<String, MallOrderDetailEntity> map) {
        try {
            // Each product becomes one object with its id, specification, lease flag from its type
            // and quantity; accumulate on a fresh object acts like put.
            JSONArray array = new JSONArray();
            MallOrderDetailEntity entity;
            for (String key : map.keySet()) {
                entity = map.get(key);
                JSONObject obj = new JSONObject();
                obj.accumulate("productId", entity.getProductId());
                obj.accumulate("selectedSpecifications", entity.getTproductspecification());
                obj.accumulate("isLease", entity.getType());
                obj.accumulate("totalQuantity", entity.getAmount());
                // Lease days are added only for rental products, keyed by the rent type.
                if (entity.getType() == OrderType.TYPE_RENT) {
                    obj.accumulate("leaseDays", entity.getDeadline());
                }

                array.put(obj);
            }

            Log.d("HP_Fragment", "addCart: " + array.toString());
            // Sends the array as one JSON string parameter; a matching code posts CartBus(0) and
            // toasts the server description, other codes toast it as a warning.
            OkHttpUtils.post().url("https://app.mall-service.example/app//product/batchAddCart.do")//
                    .addHeader("token", SharedPreferenceManager.getString(ctx, "token"))//
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())//
                    .addParams("products", array.toString())//
                    .build().execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            if ("000000".equals(response.optString("code"))) {
                                EventBus.getDefault().post(new CartBus(0));
                                ToastWidget.getInstance().success(response.optString("description"));
                            } else {
                                ToastWidget.getInstance().warning(response.optString("description"));
                            }
                        }
                    });
        } catch (JSONException e) {
            // A JSON build failure is only printed, and no cart request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Holds a product id, a type, a specification and a nullable deadline, with plain getters and
     * setters.
     */
    static class ReBuyEntity {
        private String tproductId;
        private int type;// 【1】租
        private String specification;
        /**
         * Boxed, so it can be null when no lease period is set.
         */
        private Integer deadline;

        public ReBuyEntity() {
            super();
        }


        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getTproductId() {
            return tproductId;
        }

        public void setTproductId(String tproductId) {
            this.tproductId = tproductId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }



        public Integer getDeadline() {
            return deadline;
        }



        public void setDeadline(Integer deadline) {
            this.deadline = deadline;
        }


    }
}
