/*
 * Binds the success screen's amount, rent and status text views to its fields and sends taps on
 * the rent and buy views to one click method, which tells them apart by view id.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallRentPaySuccessFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallRentPaySuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'mTvAmt'");
    target.mTvAmt = finder.castView(view, R.id.tvAmt, "field 'mTvAmt'");
    // The rent view is both stored and clickable, so a single lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.tvRent, "field 'mTvRent' and method 'click'");
    target.mTvRent = finder.castView(view, R.id.tvRent, "field 'mTvRent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSuccess, "field 'tvSuccess'");
    target.tvSuccess = finder.castView(view, R.id.tvSuccess, "field 'tvSuccess'");
    // The buy view is wired for clicks only and is never kept in a field.
    view = finder.findRequiredView(source, R.id.tvBuy, "method 'click'");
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
   * Listeners set in bind stay attached; only the three fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mTvAmt = null;
    target.mTvRent = null;
    target.tvSuccess = null;
  }
}
