/*
 * Shows the gold-bean red-packet records as two tabbed pages. Each page is a PeaRecordListFragment
 * created from its page index. It reuses the mall tab layout, and initViewOrData sets the title
 * bar from the superclass first, then the pager adapter, and then links the tab bar to the pager.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 金豆红包收发记录: 收到的 (status 0) / 发出的 (status 1), 每页为 PeaRecordListFragment
 */
public class PeaTransmitReceiveRecord extends BaseTransStatusFragment {
    /**
     * The index of each title is the status handed to its list, so 收到的 must stay at 0 and 发出的 at
     * 1.
     */
    private static final String[] TITLES = {"收到的", "发出的"};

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
        mMallTitleBar.setMallTitleBar(R.string.pea_record);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        // No offscreen limit is set. ViewPager's default keeps one neighbour alive, which already
        // covers both pages.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PeaRecordListFragment.getInstance(position);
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
        // This must come after setAdapter, because the tabs are built from the adapter's count and
        // titles.
        mTabLayout.setViewPager(mViewPager);
    }
}
