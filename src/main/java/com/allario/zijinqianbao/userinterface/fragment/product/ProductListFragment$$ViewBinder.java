/*
 * Finds the required expandLv and layoutTitle views of a ProductListFragment and casts them into
 * the target's expandLv and mLayoutTitle fields, throwing with the quoted description on a missing
 * id; unbind clears both fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class ProductListFragment$$ViewBinder<T extends ProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandLv, "field 'expandLv'");
    target.expandLv = finder.castView(view, R.id.expandLv, "field 'expandLv'");
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layoutTitle, "field 'mLayoutTitle'");
  }

  @Override public void unbind(T target) {
    target.expandLv = null;
    target.mLayoutTitle = null;
  }
}
