/*
 * Binds the detail list fragment's emptyView and listView ids to its emptyView and mListView
 * fields, failing with the quoted field name if either is missing. unbind clears both references
 * once the view is destroyed.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class CardMessageListDetailFragment$$ViewBinder<T extends CardMessageListDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.mListView = null;
  }
}
