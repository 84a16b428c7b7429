/*
 * Connects DetectionDetailFragment's view fields to the views of an inflated layout and later
 * detaches them. bind looks up each view by its resource id in the source, casts it to the field's
 * type and stores it on the target. For five of the views it also installs a debouncing click
 * listener that forwards the click to the target's OnClick method. unbind sets the same 28 fields
 * back to null, so bind must run before the fragment reads any of them.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * T is bounded by DetectionDetailFragment so the binder can assign the fragment's package-private
 * view fields directly, without reflection.
 */
public class DetectionDetailFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.DetectionDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws if the id is absent from source, and it uses
   * the description string, which names the field and any bound method, in the error message.
   * castView uses the same text when the view's type does not match the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view later does not change listeners that are already installed.
    View view;
    view = finder.findRequiredView(source, R.id.imagesLv, "field 'imagesLv'");
    target.imagesLv = finder.castView(view, R.id.imagesLv, "field 'imagesLv'");
    view = finder.findRequiredView(source, R.id.tvDetectionTime, "field 'tvDetectionTime'");
    target.tvDetectionTime = finder.castView(view, R.id.tvDetectionTime, "field 'tvDetectionTime'");
    view = finder.findRequiredView(source, R.id.tvGoodsVariety, "field 'tvGoodsVariety'");
    target.tvGoodsVariety = finder.castView(view, R.id.tvGoodsVariety, "field 'tvGoodsVariety'");
    view = finder.findRequiredView(source, R.id.rowRealWeight, "field 'rowRealWeight'");
    target.rowRealWeight = finder.castView(view, R.id.rowRealWeight, "field 'rowRealWeight'");
    view = finder.findRequiredView(source, R.id.rowRealPurity, "field 'rowRealPurity'");
    target.rowRealPurity = finder.castView(view, R.id.rowRealPurity, "field 'rowRealPurity'");
    view = finder.findRequiredView(source, R.id.rowConvert, "field 'rowConvert'");
    target.rowConvert = finder.castView(view, R.id.rowConvert, "field 'rowConvert'");
    view = finder.findRequiredView(source, R.id.tvBuyBackStatus, "field 'tvBuyBackStatus'");
    target.tvBuyBackStatus = finder.castView(view, R.id.tvBuyBackStatus, "field 'tvBuyBackStatus'");
    view = finder.findRequiredView(source, R.id.ivBuyBackRecord, "field 'ivBuyBackRecord'");
    target.ivBuyBackRecord = finder.castView(view, R.id.ivBuyBackRecord, "field 'ivBuyBackRecord'");
    // The description also names method 'OnClick' because this view gets a click listener below,
    // so an error for a missing view mentions the handler as well.
    view = finder.findRequiredView(source, R.id.layoutBuyBackStatus, "field 'layoutBuyBackStatus' and method 'OnClick'");
    target.layoutBuyBackStatus = finder.castView(view, R.id.layoutBuyBackStatus, "field 'layoutBuyBackStatus'");
    // DebouncingOnClickListener ignores further clicks on debounced views until the current click
    // has been dispatched and re-enabling has been posted to the main thread, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All five listeners call the same OnClick method, which tells the views apart by their
          // id.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rowAbleWeight, "field 'rowAbleWeight'");
    target.rowAbleWeight = finder.castView(view, R.id.rowAbleWeight, "field 'rowAbleWeight'");
    view = finder.findRequiredView(source, R.id.rowWeightLeft, "field 'rowWeightLeft'");
    target.rowWeightLeft = finder.castView(view, R.id.rowWeightLeft, "field 'rowWeightLeft'");
    view = finder.findRequiredView(source, R.id.tvApplyReturn, "field 'tvApplyReturn' and method 'OnClick'");
    target.tvApplyReturn = finder.castView(view, R.id.tvApplyReturn, "field 'tvApplyReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rowAmountReceived, "field 'rowAmountReceived'");
    target.rowAmountReceived = finder.castView(view, R.id.rowAmountReceived, "field 'rowAmountReceived'");
    view = finder.findRequiredView(source, R.id.rowGoldPrice, "field 'rowGoldPrice'");
    target.rowGoldPrice = finder.castView(view, R.id.rowGoldPrice, "field 'rowGoldPrice'");
    view = finder.findRequiredView(source, R.id.rowGoldWeight, "field 'rowGoldWeight'");
    target.rowGoldWeight = finder.castView(view, R.id.rowGoldWeight, "field 'rowGoldWeight'");
    view = finder.findRequiredView(source, R.id.etGoldWeight, "field 'etGoldWeight'");
    target.etGoldWeight = finder.castView(view, R.id.etGoldWeight, "field 'etGoldWeight'");
    view = finder.findRequiredView(source, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    target.labelGoldVariety = finder.castView(view, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    view = finder.findRequiredView(source, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    target.tvBuyBackServiceFee = finder.castView(view, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    view = finder.findRequiredView(source, R.id.tvTotalFee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tvTotalFee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.layoutFee, "field 'layoutFee'");
    target.layoutFee = finder.castView(view, R.id.layoutFee, "field 'layoutFee'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'OnClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // tvComfirm is stored but gets no listener. Only the layoutConfirmDetection container around
    // it is clickable.
    view = finder.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm'");
    target.tvComfirm = finder.castView(view, R.id.tvComfirm, "field 'tvComfirm'");
    view = finder.findRequiredView(source, R.id.tvAutoComfirm, "field 'tvAutoComfirm'");
    target.tvAutoComfirm = finder.castView(view, R.id.tvAutoComfirm, "field 'tvAutoComfirm'");
    view = finder.findRequiredView(source, R.id.layoutConfirmDetection, "field 'layoutConfirmDetection' and method 'OnClick'");
    target.layoutConfirmDetection = finder.castView(view, R.id.layoutConfirmDetection, "field 'layoutConfirmDetection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutConfirm, "field 'layoutConfirm'");
    target.layoutConfirm = finder.castView(view, R.id.layoutConfirm, "field 'layoutConfirm'");
    view = finder.findRequiredView(source, R.id.layoutMoney, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layoutMoney, "field 'layoutMoney'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney' and method 'OnClick'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rowGoldReceived, "field 'rowGoldReceived'");
    target.rowGoldReceived = finder.castView(view, R.id.rowGoldReceived, "field 'rowGoldReceived'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment no longer holds the views. The click
   * listeners stay on the views themselves, and any fragment code that runs after this, such as
   * timer callbacks, sees null fields.
   */
  @Override
  public void unbind(T target) {
    target.imagesLv = null;
    target.tvDetectionTime = null;
    target.tvGoodsVariety = null;
    target.rowRealWeight = null;
    target.rowRealPurity = null;
    target.rowConvert = null;
    target.tvBuyBackStatus = null;
    target.ivBuyBackRecord = null;
    target.layoutBuyBackStatus = null;
    target.rowAbleWeight = null;
    target.rowWeightLeft = null;
    target.tvApplyReturn = null;
    target.rowAmountReceived = null;
    target.rowGoldPrice = null;
    target.rowGoldWeight = null;
    target.etGoldWeight = null;
    target.labelGoldVariety = null;
    target.tvBuyBackServiceFee = null;
    target.tvTotalFee = null;
    target.layoutFee = null;
    target.tvSave = null;
    target.tvComfirm = null;
    target.tvAutoComfirm = null;
    target.layoutConfirmDetection = null;
    target.layoutConfirm = null;
    target.layoutMoney = null;
    target.tvTotalMoney = null;
    target.rowGoldReceived = null;
  }
}
