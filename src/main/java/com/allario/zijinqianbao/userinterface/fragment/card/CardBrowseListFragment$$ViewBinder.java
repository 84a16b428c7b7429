/*
 * Binds the card-browse fragment's five view fields to views looked up by resource id in the given
 * source, and clears them again on unbind.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.views.GridViewForScrollView;

public class CardBrowseListFragment$$ViewBinder<T extends CardBrowseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so the view is required, and the quoted string names the
    // field in the failure message; castView then converts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.mFilterContentView, "field 'mFilterContentView'");
    target.mFilterContentView = finder.castView(view, R.id.mFilterContentView, "field 'mFilterContentView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment drop its view references;
    // CardBrowseListFragment.onDestroyView triggers this through ButterKnife.unbind.
    target.mEmptyView = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.mFilterContentView = null;
    target.mGridView = null;
  }
}
