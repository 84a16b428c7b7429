/*
 * Binds the radio group and pager into RegularOfMineFragment, with no click handlers, and nulls
 * both on unbind. The fragment uses both fields in initViewOrData, which depends on bind having
 * set them.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.NoScrollViewPager;

public class RegularOfMineFragment$$ViewBinder<T extends RegularOfMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.viewPager = null;
  }
}
