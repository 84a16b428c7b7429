/*
 * Hosts the mall home screen, where a radio group of three tabs drives a pager of three child
 * pages, and header buttons go back, open search or share. initViewOrData maps the checked radio
 * id to a pager position. It then fills the pager through a FragmentPagerAdapter over a fixed list
 * whose order must match the POS_ constants. The click method, bound to back, search and share,
 * finishes the hosting activity, opens the search page, or shows a share dialog.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.dialog.MallShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.product.ProductListFragment;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MallIndexFragment extends HP_Fragment {

    @Bind(R.id.tvSearch)
    TextView mTvSearch;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.viewPager)
    NoScrollViewPager mViewPager;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_index;
    }

    @Override
    protected void initViewOrData() {

        // Each checked id maps to a pager index; an id outside the three cases changes nothing.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbRecommend:
                        mViewPager.setCurrentItem(POS_RECOMMEND);
                        break;
                    case R.id.rbRent:
                        mViewPager.setCurrentItem(POS_RENT);
                        break;
                    case R.id.rbInvest:
                        mViewPager.setCurrentItem(POS_INVEST);
                        break;
                }
            }
        });

        // The list order defines the indices: recommend at 0, rent at 1 and the product list at 2,
        // matching POS_RECOMMEND, POS_RENT and POS_INVEST.
        final List<Fragment> list = new ArrayList<>();
        list.add(MallRecommendFragment.getInstance());
        list.add(MallRentFragment.getInstance());
        list.add(ProductListFragment.getInstance(false));

        // A limit of 3 covers the other pages, so none of the three is torn down when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager ties the pages to this fragment's lifecycle; getItem returns
        // the instances already held in the list instead of creating new ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
    }

    @OnClick({R.id.tvBack, R.id.tvShare, R.id.tvSearch})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                mActivity.finish();
                break;
            case R.id.tvSearch:
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, MallSearchFragment.class);
                break;
            case R.id.tvShare:
                // Share builds a ShareEntity with a fixed title, description and URL and passes it
                // to MallShareDialog.
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle("紫金商城，一个可以租赁珠宝的平台");
                shareEntity.setDesc("今年过年我不买首饰了，我要在紫金商城租赁首饰，无限换戴我看行。");
                shareEntity.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.allario.zijinqianbao");
                new MallShareDialog(mActivity, shareEntity).show();
                break;
        }
    }

    /**
     * Consecutive indices 0, 1 and 2, each derived from the previous one; reordering the page list
     * requires updating these as well.
     */
    private static final int POS_RECOMMEND = 0;
    private static final int POS_RENT = POS_RECOMMEND + 1;
    private static final int POS_INVEST = POS_RENT + 1;

}
