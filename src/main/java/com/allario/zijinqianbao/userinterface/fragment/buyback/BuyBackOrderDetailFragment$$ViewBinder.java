/*
 * Connects the buy-back order detail screen's layout views to the fragment's fields by resource
 * id, and clears those fields again. bind looks up each required view in source through the
 * Finder, casts it to the field's type and assigns it. The two views tvFailExpress and tv_ReEdit
 * also get a debouncing click listener that forwards to the target's OnClick. unbind sets every
 * field that bind assigned back to null, so the two calls bracket the lifetime of one view
 * hierarchy.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * The type bound T extends the fragment so these package-private fields and the OnClick method can
 * be reached from this class in the same package.
 */
public class BuyBackOrderDetailFragment$$ViewBinder<T extends BuyBackOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field,
   * and where present the method, for that failure message. The single local view is reused for
   * every lookup, so each click listener is attached right after its own lookup, before view is
   * reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderWeight, "field 'tvOrderWeight'");
    target.tvOrderWeight = finder.castView(view, R.id.tvOrderWeight, "field 'tvOrderWeight'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.layoutStep, "field 'layoutStep'");
    target.layoutStep = finder.castView(view, R.id.layoutStep, "field 'layoutStep'");
    view = finder.findRequiredView(source, R.id.tvFailStatus, "field 'tvFailStatus'");
    target.tvFailStatus = finder.castView(view, R.id.tvFailStatus, "field 'tvFailStatus'");
    view = finder.findRequiredView(source, R.id.tvFailReason, "field 'tvFailReason'");
    target.tvFailReason = finder.castView(view, R.id.tvFailReason, "field 'tvFailReason'");
    // The description names both the field and method 'OnClick', because this one view backs a
    // field binding and a click binding.
    view = finder.findRequiredView(source, R.id.tvFailExpress, "field 'tvFailExpress' and method 'OnClick'");
    target.tvFailExpress = finder.castView(view, R.id.tvFailExpress, "field 'tvFailExpress'");
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession. It
    // then hands the clicked view to target.OnClick, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFail, "field 'layoutFail'");
    target.layoutFail = finder.castView(view, R.id.layoutFail, "field 'layoutFail'");
    view = finder.findRequiredView(source, R.id.tvOrderWay, "field 'tvOrderWay'");
    target.tvOrderWay = finder.castView(view, R.id.tvOrderWay, "field 'tvOrderWay'");
    view = finder.findRequiredView(source, R.id.rowStore, "field 'rowStore'");
    target.rowStore = finder.castView(view, R.id.rowStore, "field 'rowStore'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.rowTime, "field 'rowTime'");
    target.rowTime = finder.castView(view, R.id.rowTime, "field 'rowTime'");
    view = finder.findRequiredView(source, R.id.layoutStore, "field 'layoutStore'");
    target.layoutStore = finder.castView(view, R.id.layoutStore, "field 'layoutStore'");
    view = finder.findRequiredView(source, R.id.rowExpress, "field 'rowExpress'");
    target.rowExpress = finder.castView(view, R.id.rowExpress, "field 'rowExpress'");
    view = finder.findRequiredView(source, R.id.rowExpressNumber, "field 'rowExpressNumber'");
    target.rowExpressNumber = finder.castView(view, R.id.rowExpressNumber, "field 'rowExpressNumber'");
    view = finder.findRequiredView(source, R.id.layoutExpress, "field 'layoutExpress'");
    target.layoutExpress = finder.castView(view, R.id.layoutExpress, "field 'layoutExpress'");
    view = finder.findRequiredView(source, R.id.layoutSuccess, "field 'layoutSuccess'");
    target.layoutSuccess = finder.castView(view, R.id.layoutSuccess, "field 'layoutSuccess'");
    // The layout id is tv_ReEdit while the field is tvReEdit, so a layout change must keep the id
    // and not the field name.
    view = finder.findRequiredView(source, R.id.tv_ReEdit, "field 'tvReEdit' and method 'OnClick'");
    target.tvReEdit = finder.castView(view, R.id.tv_ReEdit, "field 'tvReEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStoreTips, "field 'tvStoreTips'");
    target.tvStoreTips = finder.castView(view, R.id.tvStoreTips, "field 'tvStoreTips'");
    view = finder.findRequiredView(source, R.id.tvExpressTips, "field 'tvExpressTips'");
    target.tvExpressTips = finder.castView(view, R.id.tvExpressTips, "field 'tvExpressTips'");
    view = finder.findRequiredView(source, R.id.ivOrderStatus, "field 'ivOrderStatus'");
    target.ivOrderStatus = finder.castView(view, R.id.ivOrderStatus, "field 'ivOrderStatus'");
    view = finder.findRequiredView(source, R.id.labelOrdertyp, "field 'labelOrdertyp'");
    target.labelOrdertyp = finder.castView(view, R.id.labelOrdertyp, "field 'labelOrdertyp'");
    view = finder.findRequiredView(source, R.id.tvOrderStatusInfo, "field 'tvOrderStatusInfo'");
    target.tvOrderStatusInfo = finder.castView(view, R.id.tvOrderStatusInfo, "field 'tvOrderStatusInfo'");
  }

  /**
   * Nulls each of the 23 fields set in bind so the fragment stops holding views of a destroyed
   * hierarchy. It is reached from the fragment's onDestroyView through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.tvOrderWeight = null;
    target.tvOrderPrice = null;
    target.layoutStep = null;
    target.tvFailStatus = null;
    target.tvFailReason = null;
    target.tvFailExpress = null;
    target.layoutFail = null;
    target.tvOrderWay = null;
    target.rowStore = null;
    target.tvStoreAddress = null;
    target.rowTime = null;
    target.layoutStore = null;
    target.rowExpress = null;
    target.rowExpressNumber = null;
    target.layoutExpress = null;
    target.layoutSuccess = null;
    target.tvReEdit = null;
    target.tvStoreTips = null;
    target.tvExpressTips = null;
    target.ivOrderStatus = null;
    target.labelOrdertyp = null;
    target.tvOrderStatusInfo = null;
  }
}
