/*
 * Connects GoldSpecialOrderFragment's annotated fields to the views of an inflated layout and
 * routes taps to its click method. bind must run after the layout exists and before any field is
 * read. unbind clears the nine view fields, and the fragment's timer callback checks one of them,
 * rowCoupons, to tell whether the views are still there.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class GoldSpecialOrderFragment$$ViewBinder<T extends GoldSpecialOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a layout missing one of these ids fails here at bind
    // time. It is then cast to the field's declared type, with the same description used for the
    // error text.
    view = finder.findRequiredView(source, R.id.tvCountDown, "field 'tvCountDown'");
    target.tvCountDown = (TextView) finder.castView(view, R.id.tvCountDown, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.rowPrice, "field 'rowPrice'");
    target.rowPrice = (LabelTextRow) finder.castView(view, R.id.rowPrice, "field 'rowPrice'");
    view = finder.findRequiredView(source, R.id.rowSpec, "field 'rowSpec'");
    target.rowSpec = (LabelTextRow) finder.castView(view, R.id.rowSpec, "field 'rowSpec'");
    view = finder.findRequiredView(source, R.id.rowCount, "field 'rowCount'");
    target.rowCount = (LabelTextRow) finder.castView(view, R.id.rowCount, "field 'rowCount'");
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = (LabelTextRow) finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    view = finder.findRequiredView(source, R.id.rowCoupons, "field 'rowCoupons'");
    target.rowCoupons = (LabelTextRow) finder.castView(view, R.id.rowCoupons, "field 'rowCoupons'");
    // rowInvoice is both a stored field and a click source, so the same view gets a listener right
    // after it is assigned.
    view = finder.findRequiredView(source, R.id.rowInvoice, "field 'rowInvoice' and method 'click'");
    target.rowInvoice = (LabelTextRow) finder.castView(view, R.id.rowInvoice, "field 'rowInvoice'");
    // The debouncing listener forwards to click, which switches on the view id to tell the invoice
    // row from the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowExpress, "field 'rowExpress'");
    target.rowExpress = (LabelTextRow) finder.castView(view, R.id.rowExpress, "field 'rowExpress'");
    view = finder.findRequiredView(source, R.id.rowPayAmt, "field 'rowPayAmt'");
    target.rowPayAmt = (LabelTextRow) finder.castView(view, R.id.rowPayAmt, "field 'rowPayAmt'");
    // The confirm button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCountDown = null;
    target.rowPrice = null;
    target.rowSpec = null;
    target.rowCount = null;
    target.rowAmt = null;
    target.rowCoupons = null;
    target.rowInvoice = null;
    target.rowExpress = null;
    target.rowPayAmt = null;
  }
}
