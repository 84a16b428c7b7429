/*
 * Connects the views of SpecialDetailFragment's layout to nine fields and routes four clickable
 * views (detail row, invest button, recharge, protocol) to its single click method. Each view is
 * found in the given source through the ButterKnife Finder and cast to its field's type. bind must
 * run after the layout is inflated and before the fields or the fragment's text watcher are used.
 * unbind resets the nine fields but leaves the listeners on the views.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class SpecialDetailFragment$$ViewBinder<T extends SpecialDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so a layout missing
    // any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvActSum, "field 'tvActSum'");
    target.tvActSum = finder.castView(view, R.id.tvActSum, "field 'tvActSum'");
    // edtWeight is bound here. The fragment attaches its text watcher to this field afterwards, in
    // initViewOrData.
    view = finder.findRequiredView(source, R.id.edtWeight, "field 'edtWeight'");
    target.edtWeight = finder.castView(view, R.id.edtWeight, "field 'edtWeight'");
    view = finder.findRequiredView(source, R.id.edtAmt, "field 'edtAmt'");
    target.edtAmt = finder.castView(view, R.id.edtAmt, "field 'edtAmt'");
    view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
    target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
    // The description names the method, not a field, because this view is only used as a click
    // source and is never stored on the target.
    view = finder.findRequiredView(source, R.id.rowDetail, "method 'click'");
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a quick
    // double tap on the invest button does not send two buy requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnInvest, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'click'");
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

  /**
   * Only the bound fields are cleared; the fragment's TextWatcher on edtWeight and the click
   * listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvGoldPrice = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvApr = null;
    target.tvWeight = null;
    target.tvActSum = null;
    target.edtWeight = null;
    target.edtAmt = null;
    target.protocolCheck = null;
  }
}
