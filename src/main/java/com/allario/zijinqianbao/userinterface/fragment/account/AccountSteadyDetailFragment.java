/*
 * Shows the details of one steady-type product order, taken from a Parcelable "entity" argument.
 * The order state picks the status label and decides whether real start and end dates or dashes
 * are shown. Order number, name, rate, weight, price, totals, expected profit and trade time are
 * then filled in. The invoice button opens AccountShowInvoiceFragment through CommonActivity with
 * the order number.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AccountSteadyEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.DateFormatUtils;

public class AccountSteadyDetailFragment extends HP_Fragment {

    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvOrderNo)
    TextView tvOrderNo;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvApr)
    TextView tvApr;
    @Bind(R.id.tvWeight)
    TextView tvWeight;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvInvestSum)
    TextView tvInvestSum;
    @Bind(R.id.tvInvestTime)
    TextView tvInvestTime;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvExpectProfit)
    TextView tvExpectProfit;


    /*---------- 当前页面数据 ---------*/
    private AccountSteadyEntity mEntity;
    /*------------------------------------*/

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_steady_detail;
    }

    @Override
    protected void initViewOrData() {
        // A null entity leaves every view, including the title bar, as the layout defines it.
        mEntity = getArguments().getParcelable("entity");
        if (mEntity != null) {
            mTitleBar.setTitleBar(true, true, "稳健型产品");
            // States 0 and 5 show the profit label with dates, 1 and 6 the ended label with dates,
            // and 4 the raising label with "--" for both dates. Any other state leaves the status
            // and dates unchanged, but still fills in the fields below.
            switch (mEntity.state) {
                case 0:
                case 5:
                    tvStatus.setText(R.string.steady_profit);
                    tvStartTime.setText(DateFormatUtils.formatStandardDate(mEntity.earningsStarting));
                    tvEndTime.setText(DateFormatUtils.formatStandardDate(mEntity.settlementDate));
                    break;
                case 1:
                case 6:
                    tvStatus.setText(R.string.steady_end);
                    tvStartTime.setText(DateFormatUtils.formatStandardDate(mEntity.earningsStarting));
                    tvEndTime.setText(DateFormatUtils.formatStandardDate(mEntity.settlementDate));
                    break;
                case 4:
                    tvStatus.setText(R.string.steady_raise);
                    tvStartTime.setText("--");
                    tvEndTime.setText("--");
                    break;
            }
            // 订单号
            tvOrderNo.setText(mEntity.orderNo);
            // 名称
            tvName.setText(mEntity.productInformationName);
            // 年化利率
            tvApr.setText(StringUtil.getDecimalFormatAmt(mEntity.rate) + "%");
            // 克重、单价、投资额
            tvWeight.setText(StringUtil.getDecimalFormatGold(mEntity.proNumber) + "克");
            // Money values use getDecimalFormatAmt and weight uses getDecimalFormatGold, and each
            // adds its unit after the number.
            tvOrderPrice.setText(StringUtil.getDecimalFormatAmt(mEntity.proPrice) + "元 / 克");
            tvInvestSum.setText(StringUtil.getDecimalFormatAmt(mEntity.tradeTotalPayment) + "元");
            // 预期收益(元)：YY.YY
            tvExpectProfit.setText(StringUtil.getDecimalFormatAmt(mEntity.expectedEarnings) + "元");
            // 投资时间 交易时间(date)
            tvInvestTime.setText(DateFormatUtils.formatStandardTime(mEntity.tradeTime));
        }
    }

    @OnClick(R.id.showInvoice)
    void showInvoice() {
        // Before an entity is loaded, the click does nothing.
        if (mEntity != null) {
            Bundle bundle = new Bundle();
            // Passing orderNo makes the invoice page's getRequestParams send orderNo rather than
            // tradeId, and it also names that page's saved invoice file.
            bundle.putString("orderNo", mEntity.orderNo);
            CommonActivity.start(mActivity, AccountShowInvoiceFragment.class, bundle);
        }
    }
}
