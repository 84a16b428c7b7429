/*
 * Shows the details of one regular gold order, received as a parcelable under the key "entity".
 * The list screen puts it there when a row's detail button is tapped. initViewOrData fills the
 * title and all fields from that entity. The invoice row opens the invoice screen and passes along
 * only the order's trade id.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AccountRegularEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.utils.Arith;
import com.callerix.library.utils.DateFormatUtils;

/**
 * 定期黄金详情
 */
public class AccountRegularDetailFragment extends HP_Fragment {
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
    @Bind(R.id.showInvoice)
    LabelTextRow showInvoice;

    /**
     * Set once in initViewOrData and read again by showInvoice. If it stays null, no fields are
     * filled and tapping the invoice row does nothing.
     */
    private AccountRegularEntity mEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_regular_detail;
    }

    @Override
    protected void initViewOrData() {
        // Requires that arguments were supplied, because getArguments is used without a null
        // check.
        mEntity = getArguments().getParcelable("entity");
        if (mEntity != null) {
            mTitleBar.setTitleBar(true, true, mEntity.proFinanceName);
            // An isExpire of 0 shows the investing status, and any other value shows the ended
            // status.
            tvStatus.setText(mEntity.isExpire == 0 ? R.string.status_invest : R.string.status_end);
            tvOrderNo.setText(mEntity.tradeId);
            tvName.setText(mEntity.proFinanceName);
            tvApr.setText(StringUtil.getDecimalFormatAmt(mEntity.proFinanceRate) + "%");
            tvWeight.setText(StringUtil.getDecimalFormatGold(mEntity.proNumber) + "克");
            tvOrderPrice.setText(StringUtil.getDecimalFormatAmt(mEntity.proPrice) + "元 / 克");
            // The invested total is weight times unit price, computed with Arith.mul. For example,
            // 2.5 grams at 300 per gram gives 750 before formatting. It uses the Up variant of the
            // amount formatter rather than the plain one used for the price.
            tvInvestSum.setText(StringUtil.getDecimalFormatAmtUp(Arith.mul(mEntity.proNumber, mEntity.proPrice)) + "元");
            // The purchase moment is shown as a full time, while the interest start and end are
            // shown as dates only.
            tvInvestTime.setText(DateFormatUtils.formatStandardTime(mEntity.proBuyTime));
            tvStartTime.setText(DateFormatUtils.formatStandardDate(mEntity.startInterestTime));
            tvEndTime.setText(DateFormatUtils.formatStandardDate(mEntity.endInterestTime));
        }
    }

    @OnClick(R.id.showInvoice)
    void showInvoice() {
        if (mEntity != null) {
            Bundle bundle = new Bundle();
            // Only the trade id is passed; the invoice screen gets no other order data.
            bundle.putString("tradeId", mEntity.tradeId);
            CommonActivity.start(mActivity, AccountShowInvoiceFragment.class, bundle);
        }
    }
}
