/*
 * Binds FloatInfoFragment's single floatLv field to the required floatLv view in bind and clears
 * it in unbind; a missing view fails at bind time instead of leaving the field null.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ExpandListViewForScrollView;

public class FloatInfoFragment$$ViewBinder<T extends FloatInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.floatLv, "field 'floatLv'");
    target.floatLv = finder.castView(view, R.id.floatLv, "field 'floatLv'");
  }

  @Override public void unbind(T target) {
    target.floatLv = null;
  }
}
