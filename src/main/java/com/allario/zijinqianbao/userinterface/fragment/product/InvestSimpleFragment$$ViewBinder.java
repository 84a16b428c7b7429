/*
 * Finds the radio group and the view pager by id in the source, casts each to its field's type and
 * stores it on the target fragment, so a missing or mistyped view fails during bind. Unbind sets
 * both fields back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

@SuppressWarnings("unchecked")
public class InvestSimpleFragment$$ViewBinder<T extends InvestSimpleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.viewPager = null;
  }
}
