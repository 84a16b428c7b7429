/*
 * Connects AccountGoldRiceFragment to its layout: bind fills the list, count and empty-view fields
 * from their required views and attaches click listeners to the two button views, which get no
 * fields of their own. unbind clears only the three fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class AccountGoldRiceFragment$$ViewBinder<T extends AccountGoldRiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The buttons are looked up only to receive listeners. Each forwards to target.OnClick through
    // a debouncing listener that filters rapid repeat clicks, and a missing id fails with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.tvBuyGoldRice, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEarnGoldRice, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.tvCount = null;
    target.emptyView = null;
  }
}
