/*
 * Binds the current-gold fragment's views. bind finds the total, the gold and cash interest texts,
 * and the usable and frozen rows by id and assigns them to the target. It then sends clicks on the
 * transfer row and the tips icon to the target's click method. Each listener is a
 * DebouncingOnClickListener, so rapid repeat clicks are ignored until the main thread runs its
 * re-enable step. unbind nulls the five view fields but leaves the listeners in place.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class AccountCurrentFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AccountCurrentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so all seven ids must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.goldInterest, "field 'goldInterest'");
    target.goldInterest = finder.castView(view, R.id.goldInterest, "field 'goldInterest'");
    view = finder.findRequiredView(source, R.id.cashInterest, "field 'cashInterest'");
    target.cashInterest = finder.castView(view, R.id.cashInterest, "field 'cashInterest'");
    view = finder.findRequiredView(source, R.id.rowUsable, "field 'rowUsable'");
    target.rowUsable = finder.castView(view, R.id.rowUsable, "field 'rowUsable'");
    view = finder.findRequiredView(source, R.id.rowFreeze, "field 'rowFreeze'");
    target.rowFreeze = finder.castView(view, R.id.rowFreeze, "field 'rowFreeze'");
    view = finder.findRequiredView(source, R.id.rowTransfer, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgTips, "method 'click'");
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
    target.goldInterest = null;
    target.cashInterest = null;
    target.rowUsable = null;
    target.rowFreeze = null;
  }
}
