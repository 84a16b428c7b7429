/*
 * Connects the views of SpecialContentFragment's layout to its fields and to its click method,
 * using the ButterKnife Finder to look up each id in the given source and cast it to the field's
 * type. bind must run once the layout exists and before any field is read. unbind resets the same
 * five fields. The recharge and protocol views share one click method, which tells them apart by
 * view id.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class SpecialContentFragment$$ViewBinder<T extends SpecialContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids fails here at bind time, not on first use of the field.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tvAmt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.rowProfit, "field 'rowProfit'");
    target.rowProfit = finder.castView(view, R.id.rowProfit, "field 'rowProfit'");
    view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
    target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.recharge, "method 'click'");
    // DebouncingOnClickListener ignores a second click that arrives in the same frame as the
    // first, so a double tap does not open the recharge screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProtocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the five bound fields are cleared; the listeners set in bind stay attached to their
    // views.
    target.radioGroup = null;
    target.tvAmt = null;
    target.rowProfit = null;
    target.protocolCheck = null;
    target.tvApr = null;
  }
}
