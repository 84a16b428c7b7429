/*
 * Wires the checkout fragment's three text views into its fields and routes taps on the confirm
 * view to its click method.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallRentPayFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallRentPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tvTime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tvTips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'mTvAvailable'");
    target.mTvAvailable = finder.castView(view, R.id.tvAvailable, "field 'mTvAvailable'");
    // The confirm view only gets a listener and is not stored; ButterKnife's debouncing listener
    // ignores further taps until the main thread has run once after a handled tap.
    view = finder.findRequiredView(source, R.id.tvCfm, "method 'click'");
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

  /**
   * The click listener stays on its view; only the fields are nulled.
   */
  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvTips = null;
    target.mTvAvailable = null;
  }
}
