/*
 * Connects the card group fragment to its inflated layout. bind looks up each required id in the
 * source, casts it into the matching field on the target, and gives four controls a debouncing
 * click listener that forwards to target.onClick. unbind later clears the six view fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.views.GridViewForScrollView;

public class CardGroupFragment$$ViewBinder<T extends CardGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.pullSv, "field 'pullSv'");
    target.pullSv = finder.castView(view, R.id.pullSv, "field 'pullSv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layoutEdit, "field 'mLayoutEdit'");
    target.mLayoutEdit = finder.castView(view, R.id.layoutEdit, "field 'mLayoutEdit'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    // The debouncing listener collapses rapid repeated taps, so onClick runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = finder.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvMove and tvDelete only get a click listener and no field, so the fragment reaches them
    // through onClick alone.
    view = finder.findRequiredView(source, R.id.tvMove, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.pullSv = null;
    target.emptyView = null;
    target.gridView = null;
    target.mLayoutEdit = null;
    target.tvMore = null;
    target.tvSelectAll = null;
  }
}
