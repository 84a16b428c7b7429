/*
 * Wires the cash account fragment's views. bind looks up the balance text and the usable and
 * frozen rows by id and stores them in the target's fields. It routes both the recharge and
 * withdrawal buttons to the target's single click method, which tells them apart by view id.
 * unbind clears only the three view fields; the click listeners stay on the views.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class AccountAmtFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AccountAmtFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // id bound here.
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.rowUsable, "field 'rowUsable'");
    target.rowUsable = finder.castView(view, R.id.rowUsable, "field 'rowUsable'");
    view = finder.findRequiredView(source, R.id.rowFreeze, "field 'rowFreeze'");
    target.rowFreeze = finder.castView(view, R.id.rowFreeze, "field 'rowFreeze'");
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnWithdrawal, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvSum = null;
    target.rowUsable = null;
    target.rowFreeze = null;
  }
}
