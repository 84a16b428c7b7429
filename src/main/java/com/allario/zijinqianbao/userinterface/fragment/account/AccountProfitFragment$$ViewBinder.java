/*
 * Binds AccountProfitFragment's radio group and pager to fields and routes taps on the back and
 * profit-type views to its click method. Those two views are looked up only to attach listeners
 * and are never stored. For that reason unbind clears just the two stored fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.NoScrollViewPager;

public class AccountProfitFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AccountProfitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // Without a field to cast into, the view is only checked to exist and is given a debouncing
    // listener.
    view = finder.findRequiredView(source, R.id.tvBack, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProfitType, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.viewPager = null;
  }
}
