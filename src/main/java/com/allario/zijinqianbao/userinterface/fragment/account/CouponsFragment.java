/*
 * Coupon screen with three tabs: unused, used and expired. A radio group and a view pager are kept
 * in sync in both directions. Checking a radio button moves the pager to the matching page index,
 * and swiping the pager checks the matching button. The pages come from
 * CouponsUnusedFragment.getInstance, which chooses the list fragment type from the page index.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * 优惠券模块
 */
public class CouponsFragment extends HP_Fragment {
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page indexes: unused is 0, used is 1, expired is 2. Both listeners and the page adapter
     * depend on this order.
     */
    private static final int TAB_OVERDUE = 2, TAB_UNUSED = 0, TAB_USED = 1;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_user_coupons;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, R.string.act_coupons);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns a checked button id into its page index. An id not listed here leaves the
                // pager where it is.
                switch (checkedId) {
                    case R.id.rbOverdue:
                        viewPager.setCurrentItem(TAB_OVERDUE);
                        break;
                    case R.id.rbUnused:
                        viewPager.setCurrentItem(TAB_UNUSED);
                        break;
                    case R.id.rbUsed:
                        viewPager.setCurrentItem(TAB_USED);
                        break;
                }
            }
        });
        // With only three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs
        // does not rebuild or reload a list.
        viewPager.setOffscreenPageLimit(3);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new CouponsTabAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe back to the radio group so the highlighted button follows the
                // visible page.
                switch (position) {
                    case TAB_UNUSED:
                        radioGroup.check(R.id.rbUnused);
                        break;
                    case TAB_USED:
                        radioGroup.check(R.id.rbUsed);
                        break;
                    case TAB_OVERDUE:
                        radioGroup.check(R.id.rbOverdue);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    static class CouponsTabAdapter extends FragmentPagerAdapter {
        CouponsTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the page index straight through. It becomes the couponStatus that both
            // chooses the fragment class and goes into the list request.
            return CouponsUnusedFragment.getInstance(position);
        }

        @Override
        public int getCount() {
            // Must match the three page indexes defined above.
            return 3;
        }
    }
}
