/*
 * Hosts the float and steady info pages in a two-page pager and keeps the radio tabs and the pager
 * in step in both directions. Checking a tab moves the pager, and swiping a page checks the
 * matching tab. The loop stops because selecting what is already selected fires no further
 * callback.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * @Desc 活期 定期 info
 */
public class InvestSimpleFragment extends HP_Fragment {

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These are the pager positions: float is page 0 and steady is page 1, and getCount must stay
     * in step with them.
     */
    private static final int TAB_FLOAT = 0;
    private static final int TAB_STEADY = 1;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_invest_simple;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewPager.setCurrentItem(checkedId == R.id.rb_float ? TAB_FLOAT : TAB_STEADY);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                radioGroup.check(position == TAB_FLOAT ? R.id.rb_float : R.id.rb_steady);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the child fragment manager has no fragment for that position
                // yet, so each info page is built once per pager.
                return (position == TAB_FLOAT ? FloatInfoFragment.getInstance() : SteadyInfoFragment.getInstance());
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
