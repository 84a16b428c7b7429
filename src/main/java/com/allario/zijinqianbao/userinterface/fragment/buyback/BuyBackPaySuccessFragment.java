/*
 * Shows the screen after an order is submitted, using the layout returned by getContentRes.
 * initViewOrData reads a "style" argument to choose which amount and payment-info views appear. It
 * then sets fixed button and heading texts, and a title bar whose complete button acts as a back
 * press. The click method sends the two buttons either to the record list or to the main activity.
 * The bound view fields are filled by the view binder before initViewOrData uses them.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.callerix.library.utils.IntentUtils;

/**
 * 订单支付成功fragment
 */
public class BuyBackPaySuccessFragment extends BaseTransStatusFragment
{

	@Bind(R.id.tvAmt)
	TextView mTvAmt;
	@Bind(R.id.tvRent)
	TextView mTvRent;
	@Bind(R.id.tvSuccess)
	TextView tvSuccess;
	@Bind(R.id.tvBuy)
	TextView tvBuy;
	
	@Bind(R.id.layoutPayInfo)
	LinearLayout layoutPayInfo;
	@Bind(R.id.labelPayInfo)
	TextView labelPayInfo;
	

	/**
	 * Holds the "style" argument; only the value "1" is tested.
	 */
	private String mStyle;

	@Override
	protected int getContentRes()
	{
		return R.layout.fragment_mall_rent_pay_success;
	}

	@Override
	protected void initViewOrData()
	{
		super.initViewOrData();
		if (getArguments() != null)
		{
			mStyle = getArguments().getString("style");
			// When arguments are present they must carry "style", since equals is called on the
			// value read. Style "1" hides both the payment info and the amount.
			if (mStyle.equals("1"))
			{
				layoutPayInfo.setVisibility(View.GONE);
				mTvAmt.setVisibility(View.GONE);
			}else
			{
				// Any other style shows the payment-info layout but hides its label, and shows the
				// amount view holding the success explanation string instead of an amount.
				layoutPayInfo.setVisibility(View.VISIBLE);
				labelPayInfo.setVisibility(View.GONE);
				mTvAmt.setVisibility(View.VISIBLE);
				mTvAmt.setText(getResources().getString(R.string.label_commit_success_explain));
			}

		}
		
		// These texts are set after the branch, so they apply whether or not arguments were given.
		tvBuy.setText("继续预约");
		mTvRent.setText("查看记录");
		tvSuccess.setText("订单提交成功");
		
		mMallTitleBar.setMallTitleBar(true, R.string.label_commit_success, 0,
				R.string.complete, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						getActivity().onBackPressed();
					}
				});
		mMallTitleBar.setBackgroundColor(getResources().getColor(
				R.color.mall_reset_color));
	}

	@OnClick({ R.id.tvRent, R.id.tvBuy })
	void click(View v)
	{
		switch (v.getId())
		{
		case R.id.tvRent:// 查看记录
			// The back press runs first so the previous screen is finished before the record
			// fragment opens.
			getActivity().onBackPressed();//返回上一级提交订单的finish掉
			BaseTransStatusFragment.jumpMallBaseFragment(mActivity,
					BuyBackRecordFragment.class);
			break;
		case R.id.tvBuy:// 去首页购物
			Bundle bundle=new Bundle();
			// An empty bundle is passed, so MainActivity is brought up in single-task mode with no
			// extras.
			IntentUtils.jumpSingleTask(mActivity, MainActivity.class,bundle);
			break;
		default:
			break;
		}
	}

}
