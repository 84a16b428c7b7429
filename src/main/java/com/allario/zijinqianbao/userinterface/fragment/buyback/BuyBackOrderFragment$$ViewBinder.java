/*
 * Connects BuyBackOrderFragment to its inflated layout and detaches it again. bind looks up each
 * view id in the source with the finder, casts it to the type of the matching field and assigns
 * it. Seven of those views also get a listener that forwards to the fragment's single click
 * method. unbind sets the same eighteen fields back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * T is bounded by the fragment, so these direct writes compile against the fragment's
 * package-private fields; that access works only because the binder is declared in the same
 * package.
 */
public class BuyBackOrderFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener call must come right after
    // its own findRequiredView.
    View view;
    // findRequiredView fails when the id is missing from the source instead of returning null. The
    // string names the field or method the view serves, for use in that failure message.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.layoutExpress, "field 'mLayoutExpress'");
    target.mLayoutExpress = finder.castView(view, R.id.layoutExpress, "field 'mLayoutExpress'");
    view = finder.findRequiredView(source, R.id.layoutStore, "field 'mLayoutStore'");
    target.mLayoutStore = finder.castView(view, R.id.layoutStore, "field 'mLayoutStore'");
    // tvSubmit backs both a field and the click method, so the same view is cast and stored and
    // then also given a listener.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'click'");
    target.mTvSubmit = finder.castView(view, R.id.tvSubmit, "field 'mTvSubmit'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so
          // a fast double tap reaches click only once.
          @Override
          public void doClick(View p0) {
            // Every listener here calls the same click method, which tells the views apart by
            // their id.
            target.click(p0);
          }
        });
    // The three rows and the rules label follow the same field-plus-listener pattern as tvSubmit.
    view = finder.findRequiredView(source, R.id.rowExpress, "field 'rowExpress' and method 'click'");
    target.rowExpress = finder.castView(view, R.id.rowExpress, "field 'rowExpress'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rowStore, "field 'rowStore' and method 'click'");
    target.rowStore = finder.castView(view, R.id.rowStore, "field 'rowStore'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rowTime, "field 'rowTime' and method 'click'");
    target.rowTime = finder.castView(view, R.id.rowTime, "field 'rowTime'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvExpressNumber, "field 'tvExpressNumber'");
    target.tvExpressNumber = finder.castView(view, R.id.tvExpressNumber, "field 'tvExpressNumber'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    // The weight field also receives clicks, so tapping it routes through click as well as through
    // the touch listener the fragment sets itself.
    view = finder.findRequiredView(source, R.id.etGoldWeight, "field 'etGoldWeight' and method 'click'");
    target.etGoldWeight = finder.castView(view, R.id.etGoldWeight, "field 'etGoldWeight'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.radioGroupVariety, "field 'radioGroupVariety'");
    target.radioGroupVariety = finder.castView(view, R.id.radioGroupVariety, "field 'radioGroupVariety'");
    view = finder.findRequiredView(source, R.id.ivGoldPic, "field 'ivGoldPic'");
    target.ivGoldPic = finder.castView(view, R.id.ivGoldPic, "field 'ivGoldPic'");
    view = finder.findRequiredView(source, R.id.labelUploadPic, "field 'labelUploadPic'");
    target.labelUploadPic = finder.castView(view, R.id.labelUploadPic, "field 'labelUploadPic'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tvBuyBackRules, "field 'tvBuyBackRules' and method 'click'");
    target.tvBuyBackRules = finder.castView(view, R.id.tvBuyBackRules, "field 'tvBuyBackRules'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvExpectPrice, "field 'tvExpectPrice'");
    target.tvExpectPrice = finder.castView(view, R.id.tvExpectPrice, "field 'tvExpectPrice'");
    view = finder.findRequiredView(source, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    target.tvBuyBackServiceFee = finder.castView(view, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    view = finder.findRequiredView(source, R.id.ivUploadStatus, "field 'ivUploadStatus'");
    target.ivUploadStatus = finder.castView(view, R.id.ivUploadStatus, "field 'ivUploadStatus'");
    // layoutUploadUserPic has no field, only the click handler, so it is looked up but never cast
    // or stored.
    view = finder.findRequiredView(source, R.id.layoutUploadUserPic, "method 'click'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.click(p0);
          }
        });
  }

  /**
   * Clears each reference assigned in bind, so the fragment stops holding views after its layout
   * is gone. The listeners set in bind stay on the views, and the field-less upload layout needs
   * no clearing.
   */
  @Override
  public void unbind(T target) {
    target.mRadioGroup = null;
    target.mLayoutExpress = null;
    target.mLayoutStore = null;
    target.mTvSubmit = null;
    target.rowExpress = null;
    target.rowStore = null;
    target.rowTime = null;
    target.tvExpressNumber = null;
    target.tvStoreAddress = null;
    target.etGoldWeight = null;
    target.radioGroupVariety = null;
    target.ivGoldPic = null;
    target.labelUploadPic = null;
    target.checkBox = null;
    target.tvBuyBackRules = null;
    target.tvExpectPrice = null;
    target.tvBuyBackServiceFee = null;
    target.ivUploadStatus = null;
  }
}
