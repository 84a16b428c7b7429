/*
 * List adapter for choosing one regular product, marking a single row as checked. A selection can
 * come in as a product id (setProFinanceId) or as a row position (setCheckedPos). While binding, a
 * matching id is turned into a position and then cleared, so later binds rely on the position
 * alone.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.RegularProductEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class TransferRegularAdapter extends BaseListAdapter<RegularProductEntity> {
	private String proFinanceId; //原来使用的赠金产品id
	/**
	 * -1 means no row is checked yet.
	 */
	private int mCheckPos = -1;
	
	public TransferRegularAdapter(Context context, List<RegularProductEntity> mDatas, @LayoutRes int layoutId) {
		super(context, mDatas, layoutId);
	}

	public void setProFinanceId(String proFinanceId){
		this.proFinanceId = proFinanceId;
		notifyDataSetChanged();
	}


	public int getCheckedPos(){
		return mCheckPos;
	}

	public void setCheckedPos(int pos){
		mCheckPos = pos;
		// Clearing the id stops a preselected product from also showing as checked after the user
		// picks another row.
		proFinanceId = "";
		notifyDataSetChanged();
	}

	
	@Override
	protected void convertView(int position, View item, RegularProductEntity type) {
		TextView tvTitle = ViewHolderUtil.get(item, R.id.tvTitle);
		TextView tvApr = ViewHolderUtil.get(item, R.id.tvApr);
		TextView tvPeriod = ViewHolderUtil.get(item, R.id.tvPeriod);
		ImageView imgCheck = ViewHolderUtil.get(item, R.id.imgCheck);
		tvTitle.setText(type.proFinanceName);
		tvApr.setText(StringUtil.getDecimalFormatAmt(type.proFinanceRate.doubleValue()));
		tvPeriod.setText(type.proFinanceDeadline+"天");

		// Example: after setProFinanceId("A"), binding row 2 whose id is "A" sets mCheckPos to 2
		// and clears the id. Later binds then match by position only.
		boolean isChecked = mCheckPos==position || type.proFinanceId.equals(proFinanceId);
		if(isChecked){
			imgCheck.setImageResource(R.drawable.icon_transfer_ok);
			// The checked state is written back while the row is drawn, so getCheckedPos only
			// reflects an id-based selection after that row has been bound.
			mCheckPos = position;
			proFinanceId = "";
		} else
			imgCheck.setImageResource(R.drawable.icon_transfer_no);
	}

}
