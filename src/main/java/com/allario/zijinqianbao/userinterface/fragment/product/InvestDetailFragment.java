/*
 * Shows two detail pages, steady and float, in a pager kept in step with a two-button radio group,
 * and opens on the page named by the 'target' argument. initViewOrData wires both directions of
 * the sync first, then sets the adapter, then selects the starting page.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;

public class InvestDetailFragment extends HP_Fragment {

    public static final int TAB_STEADY = 0;
    public static final int TAB_FLOAT = 1;

    @Bind(R.id.radioGroup) RadioGroup radioGroup;
    @Bind(R.id.viewPager) ViewPager viewPager;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_invest_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // The radio buttons and the pager drive each other: rb_steady maps to TAB_STEADY, and
        // any other button to TAB_FLOAT. Keep this mapping and onPageSelected in step if tabs change.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_steady){
                    viewPager.setCurrentItem(TAB_STEADY);
                }else {
                    viewPager.setCurrentItem(TAB_FLOAT);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 checks rb_steady and every other position checks rb_float, which mirrors
                // the radio listener above.
                if(position==TAB_STEADY){
                    radioGroup.check(R.id.rb_steady);
                }else {
                    radioGroup.check(R.id.rb_float);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position gets its page from the static factory of that page's fragment
                // class.
                return position==TAB_STEADY ? SteadyVPDetailFragment.getInstance() : FloatVPDetailFragment.getInstace();
            }

            @Override
            public int getCount() {
                // Exactly two pages, matching TAB_STEADY and TAB_FLOAT.
                return 2;
            }
        });

        // The adapter must be set before this call. If the 'target' argument is absent, the steady
        // tab opens.
        viewPager.setCurrentItem(getArguments().getInt("target", TAB_STEADY));
    }

    @OnClick(R.id.btnBack)
    void back(){
        mActivity.finish();
    }
}
