/*
 * Shows the coupon usage rules screen: it supplies the fragment_coupons_tips layout and, after the
 * base setup, sets the page title.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * 优惠券 使用规则 页面
 */
public class CouponsTipsFragment extends HP_Fragment {

	@Override
	protected int getContentRes() {
		return R.layout.fragment_coupons_tips;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		setTitle(true, "红包使用规则");
	}

}
