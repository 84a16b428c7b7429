/*
 * Connects MallIndexFragment's search text, radio group and pager to the layout and sends clicks
 * on three views to its click method. tvSearch is both stored and clickable, while tvBack and
 * tvShare are looked up only to attach listeners, so unbind clears just the three stored fields.
 * Each listener is a ButterKnife debouncing listener that passes the clicked view to target.click,
 * which dispatches on the view id.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.NoScrollViewPager;

public class MallIndexFragment$$ViewBinder<T extends MallIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing tvSearch reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'click'");
    target.mTvSearch = finder.castView(view, R.id.tvSearch, "field 'mTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // tvBack and tvShare are required even though no field keeps them; a layout without either
    // fails during bind.
    view = finder.findRequiredView(source, R.id.tvBack, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvSearch = null;
    target.mRadioGroup = null;
    target.mViewPager = null;
  }
}
