/*
 * Profit screen with two pages, cash profit at index 0 and gold profit at index 1. A radio group
 * chooses the page, and swiping is turned off so that only the group can change it. The back view
 * closes the hosting activity, and the profit-type view opens ProfitTypeFragment.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.views.NoScrollViewPager;

/**
 * 黄金收益
 */
public class AccountProfitFragment extends HP_Fragment {

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_profit;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any checked id other than rb_cash selects page 1. For example, checking rb_cash
                // shows page 0, and checking any other button shows page 1.
                viewPager.setCurrentItem(i == R.id.rb_cash ? 0 : 1);
            }
        });
        // With swiping disabled, the pager cannot move on its own and fall out of step with the
        // checked radio button.
        viewPager.setEnableScroll(false);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                // FragmentPagerAdapter calls getItem only when it has no fragment stored for that
                // position. The factories therefore run at most once per page while the adapter's
                // fragments are kept.
                return i == 0 ? ProfitCashFragment.getInstance() : ProfitGoldFragment.getInstance();
            }

            @Override
            public int getCount() {
                // This count must match the two cases in getItem and the two outcomes of the radio
                // mapping.
                return 2;
            }
        });
    }


    @OnClick({R.id.tvBack, R.id.tvProfitType})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                mActivity.finish();
                break;
            case R.id.tvProfitType:
                CommonActivity.start(mActivity, ProfitTypeFragment.class);
                break;
        }
    }

}
