/*
 * Binds the pull-to-refresh list into RedeemRecordFragment.pullLv and clears it on unbind. The
 * fragment reads pullLv when it sets up the list and when replies arrive, so it is valid only
 * between these two calls.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshListView;

public class RedeemRecordFragment$$ViewBinder<T extends RedeemRecordFragment> implements ButterKnife.ViewBinder<T> {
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
