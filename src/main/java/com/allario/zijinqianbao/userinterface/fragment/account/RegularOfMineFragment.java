/*
 * Two-page screen for the user's regular deposits. The radio group picks the page, swiping is
 * turned off with setEnableScroll(false), and each page is an AccountRegularListFragment that
 * differs only by the boolean passed to getInstance.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.views.NoScrollViewPager;

/**
 * 我的定期金
 */
public class RegularOfMineFragment extends HP_Fragment {
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_regular_list;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "我的定期金");

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rbInvest selects page 0; any other checked id selects page 1.
                viewPager.setCurrentItem(checkedId == R.id.rbInvest ? 0 : 1);
            }
        });
        viewPager.setEnableScroll(false);
        // Pages go through this fragment's child manager, so they belong to this fragment rather
        // than to the activity as in RedeemCodeFragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gets getInstance(true) and position 1 gets getInstance(false).
                return AccountRegularListFragment.getInstance((position == 0));
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
