/*
 * Binds AccountRegularDetailFragment's order detail views. It fills ten text fields and one row,
 * and it makes the row call showInvoice when it is tapped. Each lookup uses findRequiredView, so
 * binding fails if any of these ids is missing from the layout. unbind nulls every field that bind
 * set, which leaves the fragment with no view references.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class AccountRegularDetailFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AccountRegularDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ten views are display-only, so they are cast into fields without listeners.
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
    // showInvoice is both a stored field and a click source, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.showInvoice, "field 'showInvoice' and method 'showInvoice'");
    target.showInvoice = finder.castView(view, R.id.showInvoice, "field 'showInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's showInvoice takes no argument, so the clicked view is not passed on.
        target.showInvoice();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The set of fields cleared here must stay in step with the fields assigned in bind.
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
    target.showInvoice = null;
  }
}
