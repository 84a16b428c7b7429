/*
 * Withdrawal history list. The fragment gives HP_ListFragment the request for
 * user/cashDetailList.do with typeId 2, the row layout item_detail_cash, and per-row binding. Each
 * row shows a fixed withdrawal label, the formatted creation time, and a signed amount coloured by
 * direction.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CashDetailEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

public class WithdrawRecordFragment extends HP_ListFragment<CashDetailEntity> {

    @Override
    public int getItemResource() {
        return R.layout.item_detail_cash;
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/cashDetailList.do");
        // typeId 2 narrows the cash-detail list to the records this screen shows.
        _param.put("typeId", "2");
        return _param;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, "提现记录");
    }

    @Override
    public void bindsView(int position, View view, CashDetailEntity itemEntity) {
        TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        TextView tvAmt = ViewHolderUtil.get(view, R.id.tvAmt);

        // The label is the same for every row; the entity's fields do not change it.
        tvLabel.setText("提现");
        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.createTime));
        // Only a strictly positive moneyInOut counts as incoming. For example, 50 gets a "+"
        // prefix and green text, while 0 or a negative value gets no added sign and shows in red.
        boolean isMoneyIn = itemEntity.moneyInOut > 0;
        tvAmt.setText((isMoneyIn ? "+" : "") + StringUtil.getDecimalFormatAmt(itemEntity.moneyInOut));
        tvAmt.setTextColor(isMoneyIn ? getResources().getColor(R.color.green) : Color.RED);
    }
}
