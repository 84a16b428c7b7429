/*
 * Connects the steady product detail page to its layout. It stores eleven text views on the
 * target, one for each of status, order number, name, rate, weight, unit price, investment sum,
 * investment time, start time, end time and expected profit. The showInvoice view gets no field,
 * only a click listener that calls the fragment's showInvoice method. A missing view fails the
 * lookup, and the description names the binding that needed it.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AccountSteadyDetailFragment$$ViewBinder<T extends AccountSteadyDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the required view by id and then casts it to the field's TextView type; a
    // wrong view type fails at the cast.
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvInvestSum, "field 'tvInvestSum'");
    target.tvInvestSum = finder.castView(view, R.id.tvInvestSum, "field 'tvInvestSum'");
    view = finder.findRequiredView(source, R.id.tvInvestTime, "field 'tvInvestTime'");
    target.tvInvestTime = finder.castView(view, R.id.tvInvestTime, "field 'tvInvestTime'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvExpectProfit, "field 'tvExpectProfit'");
    target.tvExpectProfit = finder.castView(view, R.id.tvExpectProfit, "field 'tvExpectProfit'");
    // The invoice entry is bound only for clicks, so the fragment keeps no reference to it.
    view = finder.findRequiredView(source, R.id.showInvoice, "method 'showInvoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showInvoice();
        }
      });
  }

  /**
   * Clears the same eleven fields that bind set; the invoice view's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvOrderNo = null;
    target.tvName = null;
    target.tvApr = null;
    target.tvWeight = null;
    target.tvOrderPrice = null;
    target.tvInvestSum = null;
    target.tvInvestTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvExpectProfit = null;
  }
}
