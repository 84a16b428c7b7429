/*
 * ButterKnife binder for PeaTransmitReceiveRecord. bind finds the pager and the tab bar by id and
 * casts them into the fragment's fields, failing if either id is absent from the layout. unbind
 * nulls both fields again.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class PeaTransmitReceiveRecord$$ViewBinder<T extends PeaTransmitReceiveRecord> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
