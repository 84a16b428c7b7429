/*
 * Shows three lists of the user's steady products behind a radio-button tab bar. The radio group
 * drives the pager: each checked button maps to a page index, and the pager's adapter builds one
 * AccountSteadyListFragment per index. The TYPE constants are those indices, so they must stay 0
 * to 2 and agree with getCount.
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

public class SteadyOfMineFragment extends HP_Fragment {

    public static final int TYPE_RAISE = 0;
    public static final int TYPE_PROFIT = 1;
    public static final int TYPE_END = 2;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_steady_list;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "我的稳健型产品");

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Example: checking rbProfit moves the pager to page 1, whose fragment was created
                // with getInstance(1). Ids not listed here leave the page unchanged.
                switch (checkedId) {
                    case R.id.rbRaise:
                        viewPager.setCurrentItem(TYPE_RAISE);
                        break;
                    case R.id.rbProfit:
                        viewPager.setCurrentItem(TYPE_PROFIT);
                        break;
                    case R.id.rbEnd:
                        viewPager.setCurrentItem(TYPE_END);
                        break;
                }
            }
        });

        // With three pages and a limit of 3, all three pages are created and kept alive together
        // rather than rebuilt on switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AccountSteadyListFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

}
