/*
 * Lists the user's steady products for one status tab. getInstance stores a status flag in the
 * arguments, and onAttach reads it back into statusFlag. getRequestParams sends that flag offset
 * by 4 as the state, and bindsView uses the same flag to style each row's status badge. A detail
 * link on each row opens AccountSteadyDetailFragment with that row's entity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AccountSteadyEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

/**
 * 我的定期宝
 */

public class AccountSteadyListFragment extends HP_ListFragment<AccountSteadyEntity> {
    /**
     * Copied from the arguments in onAttach and read by both the request and every row bind. It
     * stays 0 until the fragment is attached.
     */
    private int statusFlag;

    /**
     * @param statusFlag 列表状态（0、1、2），请求时加 4 作为 state
     */
    public static AccountSteadyListFragment getInstance(int statusFlag) {
        AccountSteadyListFragment fragment = new AccountSteadyListFragment();
        // Starts from the bundle that configNoTitle returns and adds statusFlag next to whatever
        // that bundle already holds.
        Bundle bundle = configNoTitle();
        bundle.putInt("statusFlag", statusFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments is non-null only when the fragment was made through getInstance, so
        // creating it any other way leaves nothing to read here.
        statusFlag = getArguments().getInt("statusFlag");
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/steadyProductList.do");
        // The server state is the tab flag plus 4, so flag 1 is sent as "5".
        _param.put("state", String.valueOf(statusFlag + 4));
        return _param;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_account_steady;
    }

    @Override
    public void bindsView(int position, View view, final AccountSteadyEntity itemEntity) {
        TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        TextView tvWeight = ViewHolderUtil.get(view, R.id.tvWeight);
        TextView tvAmt = ViewHolderUtil.get(view, R.id.tvAmt);
        TextView tvProfit = ViewHolderUtil.get(view, R.id.tvProfit);
        TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);

        // Concatenation turns a null name into the text "null" instead of throwing.
        tvLabel.setText("" + itemEntity.productInformationName);
        tvTime.setText(DateFormatUtils.formatStandardDate(itemEntity.tradeTime));
        tvWeight.setText(StringUtil.getDecimalFormatGold(itemEntity.proNumber) + "克");
        tvAmt.setText(StringUtil.getDecimalFormatAmt(itemEntity.tradeTotalPayment) + "元");
        tvProfit.setText("预期收益：" + StringUtil.getDecimalFormatAmt(itemEntity.expectedEarnings) + "元");

        // Rows are reused, so each case sets visibility explicitly. A flag matching none of the
        // cases leaves whatever badge state the reused row last had.
        switch (statusFlag) {
            case SteadyOfMineFragment.TYPE_RAISE:
                tvStatus.setVisibility(View.VISIBLE);
                tvProfit.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.steady_raise);
                tvStatus.setTextColor(getResources().getColor(R.color.yellow_normal));
                tvStatus.setBackgroundResource(R.drawable.shape_yellow_line);
                break;
            case SteadyOfMineFragment.TYPE_PROFIT:
                tvStatus.setVisibility(View.VISIBLE);
                tvProfit.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.steady_profit);
                tvStatus.setTextColor(getResources().getColor(R.color.green_deep));
                tvStatus.setBackgroundResource(R.drawable.shape_green_line);
                break;
            case SteadyOfMineFragment.TYPE_END:
                // Ended products show neither a status badge nor the expected-earnings line.
                tvStatus.setVisibility(View.GONE);
                tvProfit.setVisibility(View.GONE);
                break;
        }

        // A fresh listener replaces the old one on every bind, so a reused row always opens the
        // entity it currently shows.
        ViewHolderUtil.get(view, R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entity travels as a Parcelable under the key "entity".
                bundle.putParcelable("entity", itemEntity);
                CommonActivity.start(mActivity, AccountSteadyDetailFragment.class, bundle);
            }
        });
    }

}
