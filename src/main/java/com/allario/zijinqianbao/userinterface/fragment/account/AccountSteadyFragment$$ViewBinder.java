/*
 * Connects the steady-product account fragment's layout to its fields. bind looks up each required
 * view by id, casts it to the field's type and stores it on the fragment, then wires the rowSteady
 * view's tap to the fragment's click method. unbind nulls the same five fields. bind has to run
 * after the layout exists, because findRequiredView fails on any missing id rather than leaving a
 * field null.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class AccountSteadyFragment$$ViewBinder<T extends AccountSteadyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.rowReceivedProfit, "field 'rowReceivedProfit'");
    target.rowReceivedProfit = finder.castView(view, R.id.rowReceivedProfit, "field 'rowReceivedProfit'");
    view = finder.findRequiredView(source, R.id.rowReceivingProfit, "field 'rowReceivingProfit'");
    target.rowReceivingProfit = finder.castView(view, R.id.rowReceivingProfit, "field 'rowReceivingProfit'");
    view = finder.findRequiredView(source, R.id.rowReceivedPrincipal, "field 'rowReceivedPrincipal'");
    target.rowReceivedPrincipal = finder.castView(view, R.id.rowReceivedPrincipal, "field 'rowReceivedPrincipal'");
    view = finder.findRequiredView(source, R.id.rowReceivingPrincipal, "field 'rowReceivingPrincipal'");
    target.rowReceivingPrincipal = finder.castView(view, R.id.rowReceivingPrincipal, "field 'rowReceivingPrincipal'");
    // rowSteady is looked up only to attach the listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rowSteady, "method 'click'");
    // The debouncing listener collapses rapid repeated taps, so one burst of taps opens the steady
    // list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click();
      }
    });
  }

  /**
   * Only the stored view fields are cleared, and the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvSum = null;
    target.rowReceivedProfit = null;
    target.rowReceivingProfit = null;
    target.rowReceivedPrincipal = null;
    target.rowReceivingPrincipal = null;
  }
}
