/*
 * Wires the reset-password screen's views to ResetLoginFragment. bind looks up each required view
 * in source and stores the phone row, code row and SMS text view in the target's fields. It routes
 * clicks on the SMS text and the confirm button to target.click, and unbind clears the stored
 * fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class ResetLoginFragment$$ViewBinder<T extends ResetLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = finder.castView(view, R.id.rowCode, "field 'rowCode'");
    // The same view fills the field and gets a click listener that suppresses rapid repeat taps
    // before calling click.
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'click'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button has no field, so only its listener is set and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rowPhone = null;
    target.rowCode = null;
    target.tvSendSMS = null;
  }
}
