/*
 * Shows the success page after a buyout or renewal payment, picking its title and message from the
 * rentstyle argument, and offers two exits: back to the main activity or on to the rent order
 * list.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.callerix.library.utils.IntentUtils;

/**
 * 结算台-支付成功
 */
public class MallRentPaySuccessFragment extends BaseTransStatusFragment {
    @Bind(R.id.tvAmt)
    TextView mTvAmt;
    @Bind(R.id.tvRent)
    TextView mTvRent;
    @Bind(R.id.tvSuccess)
    TextView tvSuccess;

    /**
     * 0 means buyout and any other value means renewal; it stays 0 when no arguments were given.
     */
    private int mRentStyle;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_rent_pay_success;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        if (getArguments() != null) {
            mRentStyle = getArguments().getInt("rentstyle");
        }

        if (mRentStyle == 0) {
            mMallTitleBar.setMallTitleBar(R.string.mall_buyout_success);
            tvSuccess.setText(R.string.mall_buyout_success);
        } else {
            mMallTitleBar.setMallTitleBar(R.string.mall_rent_goon_success);
            tvSuccess.setText(R.string.mall_rent_goon_success);
        }
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));


    }

    @OnClick({R.id.tvBuy, R.id.tvRent})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvBuy:
                Bundle bundle = new Bundle();
                // MainActivity is opened at its PAGE_RESERVE page, passed under the key target.
                bundle.putInt("target", MainActivity.PAGE_RESERVE);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                break;
            case R.id.tvRent:
                // Pops this screen through the activity's back handling before opening the rent
                // order list.
                getActivity().onBackPressed();
                jumpMallBaseFragment(mActivity, MallRentOrderFragment.class);
                break;
            default:
                break;
        }
    }
}
