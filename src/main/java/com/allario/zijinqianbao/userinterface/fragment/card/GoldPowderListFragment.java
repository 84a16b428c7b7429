/*
 * Lists the user's gold powder history, loaded with the parameters for goldPowder/details.do.
 * bindsView fills one row from one entity: the formatted time, the remark, the signed amount in
 * grams and a type label.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MyGoldPowderEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

public class GoldPowderListFragment extends HP_ListFragment<MyGoldPowderEntity> {

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "黄金明细");
    }

    @Override
    public int getItemResource() {
        return R.layout.item_detail_gold_powder;
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("goldPowder/details.do");
    }

    @Override
    public void bindsView(int position, View itemView, MyGoldPowderEntity itemEntity) {
        TextView tvLabel = ViewHolderUtil.get(itemView, R.id.tvLabel);
        TextView tvTime = ViewHolderUtil.get(itemView, R.id.tvTime);
        TextView tvAmt = ViewHolderUtil.get(itemView, R.id.tvAmt);
        TextView tvStyle = ViewHolderUtil.get(itemView, R.id.tvStyle);
        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.getCreateTime()));
        tvLabel.setText(itemEntity.getRemark());
        // Only positive amounts count as income: they get a plus sign and green text. Zero and
        // negative amounts get no added sign and red text (0xffff0000). For example, 1.5 shows as
        // a green +1.5 followed by g, while -2 keeps its own minus sign and shows in red.
        boolean add = itemEntity.getGoldPowderInOut() > 0;
        tvAmt.setText((add ? "+" : "") + StringUtil.getDecimalFormatGold(itemEntity.getGoldPowderInOut()) + "g");
        tvAmt.setTextColor(add ? getResources().getColor(R.color.green) : 0xffff0000);
        // Only types 1, 2 and 5 set a label in tvStyle. Any other type clears the text.
        switch (itemEntity.getType()) {
            case 1:
                tvStyle.setText("充值");
                break;
            case 2:
                tvStyle.setText("收红包");
                break;
            case 5:
                tvStyle.setText("发红包");
                break;
            default:
                tvStyle.setText("");
                break;
        }
    }
}
