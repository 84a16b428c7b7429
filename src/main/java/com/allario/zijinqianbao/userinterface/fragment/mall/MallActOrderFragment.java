/*
 * Shows the user's mall orders as tabbed pages, one per entry of TITLES. Each page is a
 * MallActOrderListFragment created from its page index. initViewOrData needs the title bar from
 * the superclass first, then sets the adapter on the pager, and only then links the tab bar.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 商城-我的订单: 按订单状态分页, 每页为 MallActOrderListFragment (status 即页序号)
 */
public class MallActOrderFragment extends BaseTransStatusFragment {
    /**
     * The order is significant, because each index is passed as the list's status: for example,
     * 待收货 is 2.
     */
    private static final String[] TITLES = {"全部", "待付款", "待收货", "已完成", "已取消"};

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_act_tab;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.my_mall_order);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        // With five titles the limit is 5, which covers all four other pages, so switching tabs
        // never recreates a list.
        mViewPager.setOffscreenPageLimit(TITLES.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MallActOrderListFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The adapter must already be set, because the tab bar builds its tabs from the adapter's
        // count and page titles.
        mTabLayout.setViewPager(mViewPager);
    }
}
