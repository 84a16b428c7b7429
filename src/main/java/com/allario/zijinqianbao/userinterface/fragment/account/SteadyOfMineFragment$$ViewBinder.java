/*
 * Binds SteadyOfMineFragment's tab views. bind looks up the radio group and the pager by id in
 * source, casts them to their field types and stores them on the target. Both lookups are
 * required, so the layout must hold both ids; unbind clears the two fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.NoScrollViewPager;

public class SteadyOfMineFragment$$ViewBinder<T extends SteadyOfMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.viewPager = null;
  }
}
