/*
 * Wires the invoice screen's views into an InvoiceSetFragment. bind looks up each required view by
 * resource id and casts it into the matching field, then puts a debounced click listener on the
 * confirm button that calls the fragment's click method. unbind clears the five view fields again,
 * so they must not be read after it runs.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class InvoiceSetFragment$$ViewBinder<T extends InvoiceSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from source, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.edtInvoiceTitle, "field 'edtInvoiceTitle'");
    target.edtInvoiceTitle = finder.castView(view, R.id.edtInvoiceTitle, "field 'edtInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.edtTaxpayerId, "field 'edtTaxpayerId'");
    target.edtTaxpayerId = finder.castView(view, R.id.edtTaxpayerId, "field 'edtTaxpayerId'");
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    // The confirm button is not kept in a field; only its listener is attached, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    // The ButterKnife debouncing listener drops a second tap that lands in the same frame, so a
    // quick double tap does not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.checkBox = null;
    target.edtInvoiceTitle = null;
    target.edtTaxpayerId = null;
    target.rowAmt = null;
    target.layoutContent = null;
  }
}
