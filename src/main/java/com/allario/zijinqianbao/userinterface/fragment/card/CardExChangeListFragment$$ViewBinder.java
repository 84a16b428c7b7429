/*
 * Binds the fragment's three view fields to views in its inflated layout and clears them again.
 * bind looks up each id in the source and casts the view to the field's type. unbind sets all
 * three fields back to null, so the fragment keeps no view references afterwards.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;
import com.wechat.widget.EaseConversationList;

public class CardExChangeListFragment$$ViewBinder<T extends CardExChangeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent,
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (RelativeLayout) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListViewForScrollView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.conversationList, "field 'conversationListView'");
    target.conversationListView = (EaseConversationList) finder.castView(view, R.id.conversationList, "field 'conversationListView'");
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
    target.mListView = null;
    target.conversationListView = null;
  }
}
