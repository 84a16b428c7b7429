/*
 * Shows the result screen after an order, in one of two modes chosen by the fragment arguments.
 * With "trade_flag", initViewOrData fills the views at once from the passed trade entity and from
 * the product entity that matches the flag. With "bullionorderId", it keeps the id so that
 * getRequestParams builds a POST for the order details, and onNetSuccess fills the views from the
 * parsed ReserveOrderEntity. The balance and pea amounts in that mode come from the arguments.
 * mFlag is the shared state that picks the date branch and also the page complete returns to.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.ProductTradeEntity;
import com.allario.zijinqianbao.entity.ReserveOrderEntity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.Arith;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Calendar;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class OrderSuccessFragment extends HP_Fragment {

    @Bind(R.id.tvTitle)
    TextView tvTitle;//下单金额详情
    @Bind(R.id.tvWeight)
    TextView tvWeight;//下单的总重量
    @Bind(R.id.tvPriceLabel)
    TextView tvPriceLabel;//成交金额
    @Bind(R.id.rowPayAmt)
    LabelTextRow rowPayAmt;//支付总金额
    @Bind(R.id.balancePay)
    TextView balancePay;//托管账户余额支付
    @Bind(R.id.couponsPay)
    TextView couponsPay;//优惠卷支付
    @Bind(R.id.tvApr)
    TextView tvApr;//预估年化收益
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;//本金开始计息时间
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;//本金还息起始时间
    @Bind(R.id.layoutEnd)
    RelativeLayout layoutEnd;
    @Bind(R.id.rela2)
    TextView rela2;
    @Bind(R.id.rela3)
    TextView rela3;
    @Bind(R.id.peaPay)
    TextView peaPay;
    private ReserveOrderEntity mReserveEntity;//预约金订单实体
    private NewerSpecialEntity newerSpecialEntity;//新手专享实体

    private ProductTradeEntity tradeEntity;
    private ProductFinanceEntity financeEntity;
    private ProductSteadyEntity steadyEntity;
    /**
     * Stays 0 unless a "trade_flag" argument is present; complete treats any non-zero value as a
     * finished trade.
     */
    private int mFlag = 0;//交易标志

    /**
     * Values compared with mFlag in the switch inside initViewOrData.
     */
    public static final int TYPE_PRIVILEGE = 1;// 优享
    public static final int TYPE_CURRENT = 2;// 活期
    public static final int TYPE_REGULAR = 3;// 定期
    public static final int TYPE_STEADY = 4;// 稳享
    public static final int TYPE_SPECIAL = 5;// 新手专享

    // 能用的可用余额
    private double mAvailableAmt;
    /**
     * A non-empty value makes getRequestParams ask for this order's details.
     */
    private String bullionorderId;
    private String peaPayNum; //获取订单详情豆豆
    private double balancePayNum; //获取订单详情余额支付
    private long mActPea;// 豆豆
    //预约金接过来的数据-订单详情

    private long bullionorderNo;//订单号

    private double order_gold_price;//订单金额

    private long order_gold_weight;//订单重量

    private int order_type;//类型

    private double order_real_payment;//实际还款总额

    private double order_payment;//还款总额

    private int order_day;//期限

    private long order_star_day;    // 年化收益计息起始日

    private long order_end_day;     // 到期可取（本金开始计息）时间

    @Override
    protected int getContentRes() {
        return R.layout.fragment_order_succ;
    }

    /**
     * 预约金列表网络获取数据
     *
     * @param call
     * @param response
     */

    @Override
    public void onNetSuccess(RequestCall call, JSONObject response) {
        Logger.e(response.toString());
        // Available funds are nested under data.userFunds and are stored only when that object
        // exists.
        JSONObject userFunds = response.optJSONObject("data") == null ? null : response.optJSONObject("data").optJSONObject("userFunds");
        if (userFunds != null) {
            mAvailableAmt = userFunds.optDouble("available");
        }
        // The views are filled only when the entity and its order, bullion and details parts are
        // all present; otherwise the screen is left unchanged.
        mReserveEntity = JSON.parseObject(response.optString("data"), ReserveOrderEntity.class);
        if (mReserveEntity == null || mReserveEntity.getBullionorder() == null || mReserveEntity.getTbBullion() == null || mReserveEntity.getOrderDetails() == null) {

        } else {
            // Type 1 gives the 锁定金价 title and any other type gives 锁定金重, with the deadline and 天
            // appended, e.g. deadline 30 ends in "30天".
            if (mReserveEntity.getBullionorder().getBullionorderType() == 1) {
                tvTitle.setText("锁定金价" +
                        mReserveEntity.getTbBullion().getBullionName() +
                        mReserveEntity.getBullionorder().getBullionorderDeadline() + "天");
            } else {
                tvTitle.setText("锁定金重" +
                        mReserveEntity.getTbBullion().getBullionName() +
                        mReserveEntity.getBullionorder().getBullionorderDeadline() + "天");
            }
            // Total weight is the per-unit weight times the unit count, e.g. 10 and 3 give 30
            // before 克 is appended.
            tvWeight.setText(mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() + "克");//总计克重
            tvPriceLabel.setText("成交金价：" + mReserveEntity.getBullionorder().getBullionorderOrderGoldprice() + " " + "元/克");
            rowPayAmt.setText(String.valueOf(mReserveEntity.getBullionorder().getBullionorderOrderPayment()));
            // The balance and pea amounts come from the arguments, not the response; coupons are
            // always shown as 0.00.
            balancePay.setText("￥ " + balancePayNum);//余额支付
            couponsPay.setText("￥ 0.00");   //优惠券
            peaPay.setText("￥" + peaPayNum);
            tvApr.setText(String.valueOf(mReserveEntity.getBullionorder().getBullionorderRate()));
            tvStartTime.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderStartDate()));
            tvEndTime.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate()));
        }

    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        Logger.e(e.getMessage());
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(R.string.order_success);
        Bundle data = getArguments();
        // trade_flag wins: if both keys are present, the order id is never read and no detail
        // request is built.
        if (getArguments() != null && getArguments().containsKey("trade_flag")) {
            mFlag = getArguments().getInt("trade_flag");
            tradeEntity = data.getParcelable("tradeEntity");
            financeEntity = data.getParcelable("financeEntity");
            steadyEntity = data.getParcelable("steadyEntity");
            newerSpecialEntity = data.getParcelable("newerSpecialEntity");
        } else if (getArguments() != null && getArguments().containsKey("bullionorderId")) {//预约金

            bullionorderId = getArguments().getString("bullionorderId");//订单编号

            balancePayNum = data.getDouble("balancePay"); //余额支付
            peaPayNum = data.getString("peaPay"); //豆豆支付
        }

        // Runs only on the trade path; on the order-id path tradeEntity stays null and the views
        // wait for onNetSuccess.
        if (tradeEntity != null) {
            tvWeight.setText(StringUtil.getDecimalFormatGold(tradeEntity.tradeNumber));
            tvPriceLabel.setText("成交金额：" + StringUtil.getDecimalFormatAmt(tradeEntity.tradePrice) + "元 / 克");
            rowPayAmt.setText(StringUtil.getDecimalFormatAmt(tradeEntity.tradeTotalPayment) + "元");
            // A negative tradePayment is shown as 0, and couponsPay shows Arith.sub of the total
            // and that clamped value.
            balancePay.setText(StringUtil.getDecimalFormatAmt(Math.max(tradeEntity.tradePayment, 0.00)) + "元");
            couponsPay.setText(StringUtil.getDecimalFormatAmt(Arith.sub(tradeEntity.tradeTotalPayment, Math.max(tradeEntity.tradePayment, 0.00))) + "元");
            tvApr.setText(StringUtil.getDecimalFormatAmt(tradeEntity.tradeProRate) + "%");


            // 成交时间
            Calendar cal = Calendar.getInstance();
            // Interest starts tomorrow, and the end date adds the product deadline to that; e.g.
            // on the 10th of a 31-day month with deadline 30, the start is the 11th and the end is
            // the 10th of the next month.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // A flag outside 1 to 5, or a missing product entity, leaves the title and dates
            // untouched.
            switch (mFlag) {
                case TYPE_PRIVILEGE:
                // Privilege and regular products share this branch because both have a fixed
                // deadline.
                case TYPE_REGULAR:

                    if (financeEntity != null) {
                        tvTitle.setText(financeEntity.proFinanceName + "（克）");
                        tvStartTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                        cal.add(Calendar.DAY_OF_MONTH, financeEntity.proFinanceDeadline);
                        tvEndTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                    }
                    break;
                case TYPE_CURRENT:
                    if (financeEntity != null) {
                        tvTitle.setText(financeEntity.proFinanceName + "（克）");
                        tvStartTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                        // INVISIBLE rather than GONE keeps the end row's space in the layout.
                        layoutEnd.setVisibility(View.INVISIBLE);
                    }
                    break;
                case TYPE_STEADY:
                    if (steadyEntity != null) {
                        tvTitle.setText(steadyEntity.productInformationName + "（克）");
                        tvStartTime.setText("--");
                        tvEndTime.setText("--");
                    }
                    break;
                case TYPE_SPECIAL:
                    if (newerSpecialEntity != null) {
                        tvTitle.setText(newerSpecialEntity.noviceExclusiveGoldName + "（克）");
                        tvStartTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                        cal.add(Calendar.DAY_OF_MONTH, newerSpecialEntity.deadline);
                        tvEndTime.setText(DateFormatUtils.formatStandardDate(cal.getTimeInMillis()));
                    }
                    break;
            }

        }
    }

    @OnClick(R.id.btnComplete)
    void complete() {
        Bundle data = new Bundle();
        // Any trade returns to the account page; the order-id path returns to the reserve page.
        if (mFlag != 0) {//交易
            data.putInt("target", MainActivity.PAGE_ACCOUNT);
        } else {//预约金成功
            data.putInt("target", MainActivity.PAGE_RESERVE);
        }
        IntentUtils.jumpSingleTask(mActivity, MainActivity.class, data);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Null and empty ids both fall through to the base class parameters.
        if (bullionorderId != null && !bullionorderId.equals("")) {
            Map<String, String> params = NetManager.getParameters("/mall/bullion/order/expireOrderDetail.do", NetManager.METHOD.POST);
            params.put("bullionorderId", bullionorderId);
            return params;
        } else {
            return super.getRequestParams();
        }
    }

}
