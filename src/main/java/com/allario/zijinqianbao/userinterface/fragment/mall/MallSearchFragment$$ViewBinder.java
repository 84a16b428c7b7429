/*
 * Connects a MallSearchFragment to its inflated layout: bind looks up each required view in the
 * given source, casts it to the type of the matching field and assigns it, then wires three
 * buttons to the fragment's click method; unbind clears the view fields again so the fragment
 * stops holding them.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallSearchFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so every id looked
    // up here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.historyFlow, "field 'mHistoryFlow'");
    target.mHistoryFlow = finder.castView(view, R.id.historyFlow, "field 'mHistoryFlow'");
    view = finder.findRequiredView(source, R.id.hotFlow, "field 'mHotFlow'");
    target.mHotFlow = finder.castView(view, R.id.hotFlow, "field 'mHotFlow'");
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, R.id.edtSearch, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, R.id.layoutHistory, "field 'mLayoutHistory'");
    target.mLayoutHistory = finder.castView(view, R.id.layoutHistory, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, R.id.layoutHot, "field 'mLayoutHot'");
    target.mLayoutHot = finder.castView(view, R.id.layoutHot, "field 'mLayoutHot'");
    view = finder.findRequiredView(source, R.id.pullGv, "field 'mPullGv'");
    target.mPullGv = finder.castView(view, R.id.pullGv, "field 'mPullGv'");
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.searchLayout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so the found view is assigned without a cast.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layoutTitle, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.resultLayout, "field 'mResultLayout'");
    target.mResultLayout = finder.castView(view, R.id.resultLayout, "field 'mResultLayout'");
    view = finder.findRequiredView(source, R.id.tvBack, "method 'click'");
    // Back, search and clear-history all reach the same click method, which tells them apart by
    // view id; the debouncing listener drops a second tap that arrives before the first has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvClearHistory, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to their views.
    target.mHistoryFlow = null;
    target.mHotFlow = null;
    target.mEdtSearch = null;
    target.mLayoutHistory = null;
    target.mLayoutHot = null;
    target.mPullGv = null;
    target.mSearchLayout = null;
    target.mEmptyView = null;
    target.mLayoutTitle = null;
    target.mResultLayout = null;
  }
}
