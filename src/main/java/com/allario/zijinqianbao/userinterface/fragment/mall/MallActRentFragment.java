package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 商城-我的租赁: 租赁中 / 归还中 / 已归还
 */
public class MallActRentFragment extends BaseTransStatusFragment {
    private static final String[] TITLES = {"租赁中", "归还中", "已归还"};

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
        mMallTitleBar.setMallTitleBar(R.string.my_rent);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mViewPager.setOffscreenPageLimit(TITLES.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return MallActRentingFragment.getInstance();
                    case 1:
                        return MallActReturningFragment.getInstance();
                    default:
                        return MallActReturnedFragment.getInstance();
                }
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
        mTabLayout.setViewPager(mViewPager);
    }
}
