/*
 * Binds ProfitCashFragment's list, label and total fields to their layout views by id and nulls
 * them in unbind; no click listeners are set.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class ProfitCashFragment$$ViewBinder<T extends ProfitCashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing, so the layout must define listview, tvLabel and
    // tvProfitSum.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tvProfitSum, "field 'tvProfitSum'");
    target.tvProfitSum = finder.castView(view, R.id.tvProfitSum, "field 'tvProfitSum'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.tvLabel = null;
    target.tvProfitSum = null;
  }
}
