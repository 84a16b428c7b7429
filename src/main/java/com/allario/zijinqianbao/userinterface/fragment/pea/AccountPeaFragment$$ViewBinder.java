/*
 * Connects AccountPeaFragment to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. It then routes clicks on
 * the earn and present rows to the target's OnClick. unbind clears only the four view fields, so
 * the two click listeners stay attached to their views.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class AccountPeaFragment$$ViewBinder<T extends AccountPeaFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports if the view is absent or of the wrong
    // type, so a layout without any of these ids fails during bind rather than later.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListViewForScrollView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.tvPeaCount, "field 'tvPeaCount'");
    target.tvPeaCount = (TextView) finder.castView(view, R.id.tvPeaCount, "field 'tvPeaCount'");
    view = (View) finder.findRequiredView(source, R.id.tvReceiving, "field 'tvReceiving'");
    target.tvReceiving = (TextView) finder.castView(view, R.id.tvReceiving, "field 'tvReceiving'");
    view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (RelativeLayout) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.rlEarnPea, "method 'OnClick'");
    // Both rows share one handler, which tells them apart by view id. The debouncing listener
    // drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlPresentPea, "method 'OnClick'");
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
    target.tvPeaCount = null;
    target.tvReceiving = null;
    target.emptyView = null;
  }
}
