/*
 * Fills nine views of the mall recommendation page on a MallRecommendFragment from a layout source
 * and attaches the "more" link to its click method. Every lookup is required, so a missing id
 * fails binding with an error naming the quoted field, and castView converts each view to the
 * field's declared type.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class MallRecommendFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.looperView, "field 'mLooperView'");
    target.mLooperView = finder.castView(view, R.id.looperView, "field 'mLooperView'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.newGv, "field 'mNewGv'");
    target.mNewGv = finder.castView(view, R.id.newGv, "field 'mNewGv'");
    view = finder.findRequiredView(source, R.id.layoutNew, "field 'mLayoutNew'");
    target.mLayoutNew = finder.castView(view, R.id.layoutNew, "field 'mLayoutNew'");
    view = finder.findRequiredView(source, R.id.hotGv, "field 'mHotGv'");
    target.mHotGv = finder.castView(view, R.id.hotGv, "field 'mHotGv'");
    view = finder.findRequiredView(source, R.id.layoutHot, "field 'mLayoutHot'");
    target.mLayoutHot = finder.castView(view, R.id.layoutHot, "field 'mLayoutHot'");
    view = finder.findRequiredView(source, R.id.cheatsLv, "field 'mCheatsLv'");
    target.mCheatsLv = finder.castView(view, R.id.cheatsLv, "field 'mCheatsLv'");
    view = finder.findRequiredView(source, R.id.frameLy, "field 'mFrameLy'");
    target.mFrameLy = finder.castView(view, R.id.frameLy, "field 'mFrameLy'");
    view = finder.findRequiredView(source, R.id.layoutCheats, "field 'mLayoutCheats'");
    target.mLayoutCheats = finder.castView(view, R.id.layoutCheats, "field 'mLayoutCheats'");
    // tvMore is the only view given a listener; the debounce ignores repeated taps until the main
    // thread re-enables it.
    view = finder.findRequiredView(source, R.id.tvMore, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears the nine view fields only. Stopping the banner's auto scroll is left to the
    // fragment's onDestroyView, which does it before the views go away.
    target.mLooperView = null;
    target.mIndicator = null;
    target.mNewGv = null;
    target.mLayoutNew = null;
    target.mHotGv = null;
    target.mLayoutHot = null;
    target.mCheatsLv = null;
    target.mFrameLy = null;
    target.mLayoutCheats = null;
  }
}
