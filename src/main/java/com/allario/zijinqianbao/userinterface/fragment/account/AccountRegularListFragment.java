/*
 * One page of the user's regular gold orders, either still investing or already ended. A boolean
 * argument chooses which. The same flag picks the isExpire filter sent with the list request and
 * the layout used for each row. Each row shows the product name, the purchase time, the weight and
 * the unit price. Its detail button opens AccountRegularDetailFragment with that row's entity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AccountRegularEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

/**
 * 我的定期黄金
 * 正在投资
 * 已结束
 */
public class AccountRegularListFragment extends HP_ListFragment<AccountRegularEntity> {
    /**
     * true means the page lists orders that are still investing, and false means it lists ended
     * orders.
     */
    private boolean statusFlag;

    public static AccountRegularListFragment getInstance(boolean statuFlag) {
        AccountRegularListFragment fragment = new AccountRegularListFragment();
        // Starts from configNoTitle's bundle, so those settings travel together with the status
        // flag.
        Bundle bundle = configNoTitle();
        bundle.putBoolean("statusFlag", statuFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before the view is created, so the flag is already set when the request
        // and the row layout are chosen.
        statusFlag = getArguments().getBoolean("statusFlag");
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = NetManager.getParameters("user/userGoldRegularList.do");
        // true sends "0" and false sends "1". This matches the detail screen, where isExpire 0
        // means investing.
        params.put("isExpire", statusFlag ? "0" : "1");
        return params;
    }

    @Override
    public int getItemResource() {
        // bindsView looks up the same four ids whichever layout is used, so both layouts must
        // contain them.
        return statusFlag ? R.layout.item_account_regular_invest : R.layout.item_account_regular_end;
    }

    @Override
    public void bindsView(int position, View item, final AccountRegularEntity itemEntity) {
        TextView tvLabel = ViewHolderUtil.get(item, R.id.tvLabel);
        TextView tvTime = ViewHolderUtil.get(item, R.id.tvTime);
        TextView tvWeight = ViewHolderUtil.get(item, R.id.tvWeight);
        TextView tvPrice = ViewHolderUtil.get(item, R.id.tvPrice);

        tvLabel.setText(itemEntity.proFinanceName);
        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.proBuyTime));
        tvWeight.setText(StringUtil.getDecimalFormatGold(itemEntity.proNumber) + "克");
        tvPrice.setText(StringUtil.getDecimalFormatAmt(itemEntity.proPrice) + "元 / 克");
        // The listener is set again on every bind, so a reused row always opens the entity it
        // currently shows.
        ViewHolderUtil.get(item, R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The key must match the "entity" key read by AccountRegularDetailFragment.
                bundle.putParcelable("entity", itemEntity);
                CommonActivity.start(mActivity, AccountRegularDetailFragment.class, bundle);
            }
        });
    }
}
