/*
 * Looks up the list view and two text views of ProfitGoldFragment in an inflated layout, stores
 * them in its fields, and clears them again on unbind. Each lookup is required, so a missing id or
 * a view of the wrong type fails as soon as bind runs rather than later.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class ProfitGoldFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.ProfitGoldFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListViewForScrollView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = (TextView) finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = (View) finder.findRequiredView(source, R.id.tvProfitSum, "field 'tvProfitSum'");
    target.tvProfitSum = (TextView) finder.castView(view, R.id.tvProfitSum, "field 'tvProfitSum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be collected once the fragment's view is gone, and code
    // running after that must not rely on them.
    target.listview = null;
    target.tvLabel = null;
    target.tvProfitSum = null;
  }
}
