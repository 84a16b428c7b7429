/*
 * Binds the pull-to-refresh grid and its empty-state text view into MallCategoryListFragment by
 * id, and clears both references on unbind; neither view gets a listener here.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshGridView;

public class MallCategoryListFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallCategoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Both views are required, so a layout lacking either id fails at bind time instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.pullGv, "field 'mPullGv'");
    target.mPullGv = finder.castView(view, R.id.pullGv, "field 'mPullGv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mPullGv = null;
    target.mEmptyView = null;
  }
}
