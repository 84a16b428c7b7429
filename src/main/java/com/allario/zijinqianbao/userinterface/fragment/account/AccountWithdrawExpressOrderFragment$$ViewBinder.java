/*
 * Binds the withdrawal-order fragment's four rows by id. It routes taps on the confirm button and
 * the forgot-password link to one click(View) method, which tells them apart by the tapped view's
 * id. unbind clears the four row fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class AccountWithdrawExpressOrderFragment$$ViewBinder<T extends AccountWithdrawExpressOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowFee, "field 'rowFee'");
    target.rowFee = finder.castView(view, R.id.rowFee, "field 'rowFee'");
    view = finder.findRequiredView(source, R.id.rowWeight, "field 'rowWeight'");
    target.rowWeight = finder.castView(view, R.id.rowWeight, "field 'rowWeight'");
    view = finder.findRequiredView(source, R.id.rowUsable, "field 'rowUsable'");
    target.rowUsable = finder.castView(view, R.id.rowUsable, "field 'rowUsable'");
    view = finder.findRequiredView(source, R.id.rowPwd, "field 'rowPwd'");
    target.rowPwd = finder.castView(view, R.id.rowPwd, "field 'rowPwd'");
    // The tapped view is passed through as p0 so that click can switch on its id.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The same view variable is reused. The listener was already attached to the confirm button,
    // so reassigning the variable does not affect that button.
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * The two clickable views have no fields, so only the rows are cleared here.
   */
  @Override public void unbind(T target) {
    target.rowFee = null;
    target.rowWeight = null;
    target.rowUsable = null;
    target.rowPwd = null;
  }
}
