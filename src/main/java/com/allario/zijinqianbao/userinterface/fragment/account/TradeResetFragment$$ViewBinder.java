/*
 * Binds TradeResetFragment's four input rows, the SMS text view and the confirm button. bind looks
 * up each view by id in source, casts it and stores it on the target, except btnCfm, which is
 * never stored. tvSendSMS and btnCfm both get a debouncing listener that calls the same
 * target.click, which tells them apart by view id. unbind clears the five stored fields, and the
 * fragment checks tvSendSMS for null to detect that.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class TradeResetFragment$$ViewBinder<T extends TradeResetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowId, "field 'rowId'");
    target.rowId = finder.castView(view, R.id.rowId, "field 'rowId'");
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = finder.castView(view, R.id.rowCode, "field 'rowCode'");
    // The description names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'click'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rowName = null;
    target.rowId = null;
    target.rowPhone = null;
    target.rowCode = null;
    target.tvSendSMS = null;
  }
}
