/*
 * Connects a MyAgentFragment to the views in its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target, and unbind
 * clears those same fields. The commission and invite views also get click listeners that forward
 * to the fragment's OnClick, which branches on the clicked view's id. bind must run before the
 * fragment touches any of these fields, and after unbind they are null, so code that runs later
 * must check for null.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MyAgentFragment$$ViewBinder<T extends MyAgentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes bind fail at
   * once, with the quoted field description in the error, instead of leaving a null field to be
   * hit later. One local view is reused for every lookup, so each listener is attached right after
   * its own lookup, while view still refers to that widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAgentLevel, "field 'tvAgentLevel'");
    target.tvAgentLevel = finder.castView(view, R.id.tvAgentLevel, "field 'tvAgentLevel'");
    view = finder.findRequiredView(source, R.id.tvCommission, "field 'tvCommission' and method 'OnClick'");
    target.tvCommission = finder.castView(view, R.id.tvCommission, "field 'tvCommission'");
    // DebouncingOnClickListener drops a further click that arrives while an earlier one is still
    // being handled, so a double tap opens the commission screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTotalCommission, "field 'tvTotalCommission'");
    target.tvTotalCommission = finder.castView(view, R.id.tvTotalCommission, "field 'tvTotalCommission'");
    view = finder.findRequiredView(source, R.id.tvCumulativeTransactionAmount, "field 'tvCumulativeTransactionAmount'");
    target.tvCumulativeTransactionAmount = finder.castView(view, R.id.tvCumulativeTransactionAmount, "field 'tvCumulativeTransactionAmount'");
    view = finder.findRequiredView(source, R.id.tvCumulativeOrderCount, "field 'tvCumulativeOrderCount'");
    target.tvCumulativeOrderCount = finder.castView(view, R.id.tvCumulativeOrderCount, "field 'tvCumulativeOrderCount'");
    view = finder.findRequiredView(source, R.id.tvDeposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tvDeposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.tvPromotionTransactionAmount, "field 'tvPromotionTransactionAmount'");
    target.tvPromotionTransactionAmount = finder.castView(view, R.id.tvPromotionTransactionAmount, "field 'tvPromotionTransactionAmount'");
    view = finder.findRequiredView(source, R.id.tvPromotionOrderCount, "field 'tvPromotionOrderCount'");
    target.tvPromotionOrderCount = finder.castView(view, R.id.tvPromotionOrderCount, "field 'tvPromotionOrderCount'");
    view = finder.findRequiredView(source, R.id.tvPromotionCustomers, "field 'tvPromotionCustomers'");
    target.tvPromotionCustomers = finder.castView(view, R.id.tvPromotionCustomers, "field 'tvPromotionCustomers'");
    view = finder.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.ivQRCode, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'OnClick'");
    target.tvInvite = finder.castView(view, R.id.tvInvite, "field 'tvInvite'");
    // Same forwarding as for the commission view; OnClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears all eleven fields set in bind, so the fragment keeps no references to a destroyed view
   * hierarchy; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvAgentLevel = null;
    target.tvCommission = null;
    target.tvTotalCommission = null;
    target.tvCumulativeTransactionAmount = null;
    target.tvCumulativeOrderCount = null;
    target.tvDeposit = null;
    target.tvPromotionTransactionAmount = null;
    target.tvPromotionOrderCount = null;
    target.tvPromotionCustomers = null;
    target.ivQRCode = null;
    target.tvInvite = null;
  }
}
