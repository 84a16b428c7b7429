/*
 * Connects WithdrawGoldStorePayFragment's available-amount row and password row to views. It also
 * puts a debouncing listener on tvForgetPwd that calls click(). tvForgetPwd is bound only for its
 * click and never stored, so unbind clears just the two row fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class WithdrawGoldStorePayFragment$$ViewBinder<T extends WithdrawGoldStorePayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowUsable, "field 'rowUsable'");
    target.rowUsable = finder.castView(view, R.id.rowUsable, "field 'rowUsable'");
    view = finder.findRequiredView(source, R.id.rowPwd, "field 'rowPwd'");
    target.rowPwd = finder.castView(view, R.id.rowPwd, "field 'rowPwd'");
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rowUsable = null;
    target.rowPwd = null;
  }
}
