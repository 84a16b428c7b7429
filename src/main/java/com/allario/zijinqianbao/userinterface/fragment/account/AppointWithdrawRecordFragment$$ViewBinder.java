/*
 * Binds the record fragment's single pull-to-refresh list view from the source into the target's
 * pullLv field, and unbind clears that field again.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshListView;

public class AppointWithdrawRecordFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AppointWithdrawRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullLv, "field 'pullLv'");
    target.pullLv = finder.castView(view, R.id.pullLv, "field 'pullLv'");
  }

  @Override
  public void unbind(T target) {
    target.pullLv = null;
  }
}
