/*
 * Connects MallRentFragment to its layout. bind looks up the pull-to-refresh grid and the
 * empty-state text by id, failing if either is missing, and stores them on the target; unbind
 * clears both fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshGridView;

public class MallRentFragment$$ViewBinder<T extends MallRentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullGv, "field 'mPullGv'");
    target.mPullGv = finder.castView(view, R.id.pullGv, "field 'mPullGv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mPullGv = null;
    target.mEmptyView = null;
  }
}
