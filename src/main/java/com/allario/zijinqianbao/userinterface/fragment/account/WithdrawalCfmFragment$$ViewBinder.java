/*
 * Wires the withdrawal confirmation screen's views into a WithdrawalCfmFragment and sends three
 * kinds of taps to its click(View) method. bind looks up each view by id in source through the
 * Finder, which requires the view to exist. It casts the view to the field's type and stores it on
 * the target. For tvSendSMS, btnCfm and tvForgetPwd it also installs a debouncing listener that
 * passes the tapped view on, so click can switch on the view's id. unbind later nulls the five
 * fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class WithdrawalCfmFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.WithdrawalCfmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPhoneLabel, "field 'tvPhoneLabel'");
    target.tvPhoneLabel = finder.castView(view, R.id.tvPhoneLabel, "field 'tvPhoneLabel'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tvAmt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = finder.castView(view, R.id.rowCode, "field 'rowCode'");
    // tvSendSMS is both a field and a click source, so the same view is stored and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'click'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowPwd, "field 'rowPwd'");
    target.rowPwd = finder.castView(view, R.id.rowPwd, "field 'rowPwd'");
    // btnCfm and tvForgetPwd have no field in the fragment; only their listeners are set, and the
    // fragment reads the id from the view passed in.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; after this, the fragment's tvSendSMS != null checks see null
    // and skip their view updates.
    target.tvPhoneLabel = null;
    target.tvAmt = null;
    target.rowCode = null;
    target.tvSendSMS = null;
    target.rowPwd = null;
  }
}
