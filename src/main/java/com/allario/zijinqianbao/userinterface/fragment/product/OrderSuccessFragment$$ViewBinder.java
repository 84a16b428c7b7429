/*
 * Wires the order result screen's views into an OrderSuccessFragment. bind finds thirteen required
 * views by resource id and casts each into the field of the same name. It then puts a debounced
 * click listener on the complete button that calls the fragment's complete method. unbind nulls
 * those same thirteen fields but leaves the listener on the button. The fragment's fields are only
 * valid between the two calls.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class OrderSuccessFragment$$ViewBinder<T extends OrderSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view only passes through it on the way into
    // a field or listener.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView fails with an error naming the field if the view found under that id is not of the
    // field's type.
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvPriceLabel, "field 'tvPriceLabel'");
    target.tvPriceLabel = finder.castView(view, R.id.tvPriceLabel, "field 'tvPriceLabel'");
    view = finder.findRequiredView(source, R.id.rowPayAmt, "field 'rowPayAmt'");
    target.rowPayAmt = finder.castView(view, R.id.rowPayAmt, "field 'rowPayAmt'");
    view = finder.findRequiredView(source, R.id.balancePay, "field 'balancePay'");
    target.balancePay = finder.castView(view, R.id.balancePay, "field 'balancePay'");
    view = finder.findRequiredView(source, R.id.couponsPay, "field 'couponsPay'");
    target.couponsPay = finder.castView(view, R.id.couponsPay, "field 'couponsPay'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.layoutEnd, "field 'layoutEnd'");
    target.layoutEnd = finder.castView(view, R.id.layoutEnd, "field 'layoutEnd'");
    // rela2 and rela3 are cast to TextView here, so the layout must give these ids to text views.
    view = finder.findRequiredView(source, R.id.rela2, "field 'rela2'");
    target.rela2 = finder.castView(view, R.id.rela2, "field 'rela2'");
    view = finder.findRequiredView(source, R.id.rela3, "field 'rela3'");
    target.rela3 = finder.castView(view, R.id.rela3, "field 'rela3'");
    view = finder.findRequiredView(source, R.id.peaPay, "field 'peaPay'");
    target.peaPay = finder.castView(view, R.id.peaPay, "field 'peaPay'");
    // btnComplete is looked up only to attach the listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.btnComplete, "method 'complete'");
    // Debouncing drops a second tap in the same frame, so a double tap does not launch
    // MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  /**
   * Clears exactly the fields bind set, in the same order; the button's listener stays in place.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvWeight = null;
    target.tvPriceLabel = null;
    target.rowPayAmt = null;
    target.balancePay = null;
    target.couponsPay = null;
    target.tvApr = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.layoutEnd = null;
    target.rela2 = null;
    target.rela3 = null;
    target.peaPay = null;
  }
}
