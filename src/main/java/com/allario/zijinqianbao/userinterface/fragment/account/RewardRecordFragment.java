/*
 * Lists the user's invitation reward records. It supplies the row layout, the request parameters
 * for user/userInviteAwardList.do and the per-row binding that its HP_ListFragment base works
 * with.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.RewardRecordEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

public class RewardRecordFragment extends HP_ListFragment<RewardRecordEntity> {
	
	@Override
	public int getItemResource() {
		return R.layout.item_reward;
	}
	
	@Override
	public Map<String, String> getRequestParams() {
		return NetManager.getParameters("user/userInviteAwardList.do");
	}
	
	@Override
	public void bindsView(int position, View view, RewardRecordEntity itemEntity) {
		TextView tvTitle = ViewHolderUtil.get(view, R.id.tvTitle);
		TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
		TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
		
		TextView tvAmt = ViewHolderUtil.get(view, R.id.tvAmt);
		TextView tvWeight = ViewHolderUtil.get(view, R.id.tvWeight);
		
		// The login name goes through parse3_4Hint before display. Time, amount and weight are
		// formatted, with the amount suffixed in yuan and the weight in grams.
		tvTitle.setText(StringUtil.parse3_4Hint(itemEntity.loginname));
		tvLabel.setText(itemEntity.proFinanceName);
		tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.createTime));
		tvAmt.setText(StringUtil.getDecimalFormatAmt(itemEntity.moneyInOut) + "元");
		tvWeight.setText(StringUtil.getDecimalFormatGold(itemEntity.tradeNumber) + "克");
	}
	
	@Override
	protected void initViewOrData() {
		mTitleBar.setTitleBar(true, true, "奖励记录");
	}
}
