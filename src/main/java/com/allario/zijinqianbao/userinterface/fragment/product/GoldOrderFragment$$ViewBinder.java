/*
 * Looks up each view the order screen needs in the given source by resource id and stores it, cast
 * to its declared type, in the matching field of a GoldOrderFragment. It also routes taps on the
 * invoice row and the confirm button to the fragment's click method. bind must run before the
 * fragment reads those fields, and unbind clears them again after the view is torn down.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class GoldOrderFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.product.GoldOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the description string names the field in that
    // error, so a layout without any of these ids cannot bind at all.
    view = finder.findRequiredView(source, R.id.tvCountDown, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tvCountDown, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.rowPrice, "field 'rowPrice'");
    target.rowPrice = finder.castView(view, R.id.rowPrice, "field 'rowPrice'");
    view = finder.findRequiredView(source, R.id.rowSpec, "field 'rowSpec'");
    target.rowSpec = finder.castView(view, R.id.rowSpec, "field 'rowSpec'");
    view = finder.findRequiredView(source, R.id.rowCount, "field 'rowCount'");
    target.rowCount = finder.castView(view, R.id.rowCount, "field 'rowCount'");
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    view = finder.findRequiredView(source, R.id.rowCoupons, "field 'rowCoupons'");
    target.rowCoupons = finder.castView(view, R.id.rowCoupons, "field 'rowCoupons'");
    // The invoice row is both stored as a field and made clickable, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.rowInvoice, "field 'rowInvoice' and method 'click'");
    target.rowInvoice = finder.castView(view, R.id.rowInvoice, "field 'rowInvoice'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is passed through so click can tell the two buttons apart by id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowExpress, "field 'rowExpress'");
    target.rowExpress = finder.castView(view, R.id.rowExpress, "field 'rowExpress'");
    view = finder.findRequiredView(source, R.id.rowPayAmt, "field 'rowPayAmt'");
    target.rowPayAmt = finder.castView(view, R.id.rowPayAmt, "field 'rowPayAmt'");
    // The confirm button only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment detect an unbound view; its countdown checks rowCoupons
    // for null before showing a dialog.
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
