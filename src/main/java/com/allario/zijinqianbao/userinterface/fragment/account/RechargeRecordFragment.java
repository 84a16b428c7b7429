/*
 * Lists the user's recharge records. getRequestParams asks user/cashDetailList.do with a fixed
 * typeId, and HP_ListFragment is given the row layout and those parameters. bindsView fills each
 * row with a constant label, the formatted creation time and a signed, coloured amount.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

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

/***
 * 充值记录
 */
public class RechargeRecordFragment extends HP_ListFragment<CashDetailEntity> {
    @Override
    public int getItemResource() {
        return R.layout.item_detail_cash;
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("user/cashDetailList.do");
        // A fixed typeId filter of "1" goes with every request from this list.
        _param.put("typeId", "1");
        return _param;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, "充值记录");
    }

    @Override
    public void bindsView(int position, View view, CashDetailEntity itemEntity) {
        TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        TextView tvAmt = ViewHolderUtil.get(view, R.id.tvAmt);
        tvLabel.setText("充值");
        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.createTime));
        // Only strictly positive amounts count as incoming. For example, 50 gets a "+" prefix and
        // the green colour, while 0 gets no prefix and the opaque red 0xffff0000.
        boolean isMoneyIn = itemEntity.moneyInOut > 0;
        tvAmt.setText((isMoneyIn?"+":"")+StringUtil.getDecimalFormatAmt(itemEntity.moneyInOut));
        tvAmt.setTextColor(isMoneyIn ? getResources().getColor(R.color.green) : 0xffff0000);
    }
}
