/*
 * Fills the payment-success screen's fields on a MallPaySuccessFragment from a layout source and
 * attaches its two buttons to the fragment's click method. Each id is looked up with
 * findRequiredView, which fails with an error naming the quoted field or method when the id is
 * absent, and castView converts the view to the field's declared type. unbind later clears the ten
 * view fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class MallPaySuccessFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallPaySuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'mTvAmt'");
    target.mTvAmt = finder.castView(view, R.id.tvAmt, "field 'mTvAmt'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tvAddress, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.layoutExpress, "field 'layoutExpress'");
    target.layoutExpress = finder.castView(view, R.id.layoutExpress, "field 'layoutExpress'");
    view = finder.findRequiredView(source, R.id.layoutStore, "field 'layoutStore'");
    target.layoutStore = finder.castView(view, R.id.layoutStore, "field 'layoutStore'");
    view = finder.findRequiredView(source, R.id.tvPickingTime, "field 'tvPickingTime'");
    target.tvPickingTime = finder.castView(view, R.id.tvPickingTime, "field 'tvPickingTime'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tvStorePhone, "field 'tvStorePhone'");
    target.tvStorePhone = finder.castView(view, R.id.tvStorePhone, "field 'tvStorePhone'");
    // tvBuy and tvOrder share the same target method, so click must tell them apart by view id.
    // The debouncing listener ignores further taps until the main thread re-enables it, which
    // keeps a double tap from firing two navigations.
    view = finder.findRequiredView(source, R.id.tvBuy, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrder, "method 'click'");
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
    // Only the fields are nulled so the fragment stops holding views after they are destroyed. The
    // click listeners stay on the views, which go away with the layout.
    target.mTvAmt = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.layoutExpress = null;
    target.layoutStore = null;
    target.tvPickingTime = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvStorePhone = null;
  }
}
