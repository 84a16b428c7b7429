/*
 * Binds MallStoreChooseFragment's expandable list and its empty view by id, failing with the
 * quoted field name if either is absent, and nulls both fields on unbind.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class MallStoreChooseFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallStoreChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandLv, "field 'mExListView'");
    target.mExListView = finder.castView(view, R.id.expandLv, "field 'mExListView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mExListView = null;
    target.mEmptyView = null;
  }
}
