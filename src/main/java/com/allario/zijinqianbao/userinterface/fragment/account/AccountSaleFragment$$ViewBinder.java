/*
 * Connects AccountSaleFragment's annotated fields and its click handler to the inflated layout.
 * bind looks up each view by id, failing with the given description if the view is absent, and
 * casts it into the matching target field. Clicks on imgFee and btnCfm go through a debouncing
 * listener to target.click. unbind later clears those fields, so the fragment holds no view
 * references after its view is gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AccountSaleFragment$$ViewBinder<T extends AccountSaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.rowPrice, "field 'rowPrice'");
    target.rowPrice = finder.castView(view, R.id.rowPrice, "field 'rowPrice'");
    view = finder.findRequiredView(source, R.id.rowWeight, "field 'rowWeight'");
    target.rowWeight = finder.castView(view, R.id.rowWeight, "field 'rowWeight'");
    view = finder.findRequiredView(source, R.id.imgFee, "field 'imgFee' and method 'click'");
    target.imgFee = finder.castView(view, R.id.imgFee, "field 'imgFee'");
    // A debouncing listener drops a click that follows too quickly after one already handled, so a
    // fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowFee, "field 'rowFee'");
    target.rowFee = finder.castView(view, R.id.rowFee, "field 'rowFee'");
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    // btnCfm has no field on the fragment, so only its listener is set here and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvSum = null;
    target.rowPrice = null;
    target.rowWeight = null;
    target.imgFee = null;
    target.rowFee = null;
    target.rowAmt = null;
  }
}
