/*
 * Connects AccountSaleOrderFragment's annotated fields and its click handler to the layout. bind
 * finds each required view by id, failing with the given description if it is absent, and casts it
 * into the target field. Clicks on btnCfm and tvForgetPwd go through debouncing listeners to
 * target.click. unbind nulls the same fields, which lets the fragment tell from a null countView
 * that its view is gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AccountSaleOrderFragment$$ViewBinder<T extends AccountSaleOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnCfm is both stored in a field and given a listener, so the one lookup feeds both steps.
    view = finder.findRequiredView(source, R.id.btnCfm, "field 'btnCfm' and method 'click'");
    target.btnCfm = finder.castView(view, R.id.btnCfm, "field 'btnCfm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = finder.castView(view, R.id.countView, "field 'countView'");
    view = finder.findRequiredView(source, R.id.rowPrice, "field 'rowPrice'");
    target.rowPrice = finder.castView(view, R.id.rowPrice, "field 'rowPrice'");
    view = finder.findRequiredView(source, R.id.rowWeight, "field 'rowWeight'");
    target.rowWeight = finder.castView(view, R.id.rowWeight, "field 'rowWeight'");
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    view = finder.findRequiredView(source, R.id.rowFee, "field 'rowFee'");
    target.rowFee = finder.castView(view, R.id.rowFee, "field 'rowFee'");
    view = finder.findRequiredView(source, R.id.rowAmtUsable, "field 'rowAmtUsable'");
    target.rowAmtUsable = finder.castView(view, R.id.rowAmtUsable, "field 'rowAmtUsable'");
    view = finder.findRequiredView(source, R.id.rowPwd, "field 'rowPwd'");
    target.rowPwd = finder.castView(view, R.id.rowPwd, "field 'rowPwd'");
    // tvForgetPwd gets only a listener, with no field, so unbind skips it.
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Fields are cleared in the order bind set them; the listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.btnCfm = null;
    target.countView = null;
    target.rowPrice = null;
    target.rowWeight = null;
    target.rowAmt = null;
    target.rowFee = null;
    target.rowAmtUsable = null;
    target.rowPwd = null;
  }
}
