/*
 * Wires views from the fragment's layout into MallCategoryFragment fields and routes taps on five
 * of them to its click method. bind looks up each required view by id, casts it to the field's
 * type and stores it on the target. Views that only need a click listener are looked up but not
 * stored. unbind nulls each of the eight fields that bind set, so the fragment drops its view
 * references; those fields stay null until bind runs.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.MallTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

public class MallCategoryFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout; the
    // description string names the field for that error.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.mallTitleBar, "field 'mMallTitleBar'");
    target.mMallTitleBar = finder.castView(view, R.id.mallTitleBar, "field 'mMallTitleBar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tvNewPro, "field 'mTvNewPro' and method 'click'");
    target.mTvNewPro = finder.castView(view, R.id.tvNewPro, "field 'mTvNewPro'");
    // The debouncing listener ignores further taps that arrive before the current one has been
    // handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'mTvPrice' and method 'click'");
    target.mTvPrice = finder.castView(view, R.id.tvPrice, "field 'mTvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expandLv, "field 'mExpandLv'");
    target.mExpandLv = finder.castView(view, R.id.expandLv, "field 'mExpandLv'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.titleLy, "field 'mTitleLy'");
    target.mTitleLy = finder.castView(view, R.id.titleLy, "field 'mTitleLy'");
    // tvFilter, btnCfm and btnReset get only a listener and no field; click tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tvFilter, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnReset, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.mDrawerLayout = null;
    target.mMallTitleBar = null;
    target.mViewPager = null;
    target.mTvNewPro = null;
    target.mTvPrice = null;
    target.mExpandLv = null;
    target.mDrawer = null;
    target.mTitleLy = null;
  }
}
