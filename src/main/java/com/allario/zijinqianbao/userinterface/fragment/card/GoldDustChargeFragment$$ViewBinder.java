/*
 * Attaches the twelve views of the gold dust charge layout to the matching fields of a
 * GoldDustChargeFragment, and clears them again. bind looks up each view by resource id in the
 * given source and casts it into the target's field. unbind nulls the same twelve fields. The
 * fragment's fields are usable only after bind has run, and the fragment calls unbind from
 * onDestroyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;

import com.allario.zijinqianbao.R;

public class GoldDustChargeFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.card.GoldDustChargeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is given a description string naming the field, which ButterKnife
   * uses in its error if that id is absent from the source. castView then converts the found View
   * to the field's declared type, for example CheckBox for cbWechatPay or GridViewForScrollView
   * for gridView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMineGoldDust, "field 'tvMineGoldDust'");
    target.tvMineGoldDust = finder.castView(view, R.id.tvMineGoldDust, "field 'tvMineGoldDust'");
    view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.rela1, "field 'rela1'");
    target.rela1 = finder.castView(view, R.id.rela1, "field 'rela1'");
    view = finder.findRequiredView(source, R.id.cbWechatPay, "field 'cbWechatPay'");
    target.cbWechatPay = finder.castView(view, R.id.cbWechatPay, "field 'cbWechatPay'");
    view = finder.findRequiredView(source, R.id.rlWeChatPay, "field 'rlWeChatPay'");
    target.rlWeChatPay = finder.castView(view, R.id.rlWeChatPay, "field 'rlWeChatPay'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tvAvailable, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tvAmtNotEnough, "field 'tvAmtNotEnough'");
    target.tvAmtNotEnough = finder.castView(view, R.id.tvAmtNotEnough, "field 'tvAmtNotEnough'");
    view = finder.findRequiredView(source, R.id.cbWalletPay, "field 'cbWalletPay'");
    target.cbWalletPay = finder.castView(view, R.id.cbWalletPay, "field 'cbWalletPay'");
    view = finder.findRequiredView(source, R.id.rlWalletPay, "field 'rlWalletPay'");
    target.rlWalletPay = finder.castView(view, R.id.rlWalletPay, "field 'rlWalletPay'");
    view = finder.findRequiredView(source, R.id.tvPayNumber, "field 'tvPayNumber'");
    target.tvPayNumber = finder.castView(view, R.id.tvPayNumber, "field 'tvPayNumber'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  /**
   * Drops every reference set by bind, in the same order, so the fragment no longer holds views
   * from a destroyed layout. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvMineGoldDust = null;
    target.tvGoldPrice = null;
    target.gridView = null;
    target.rela1 = null;
    target.cbWechatPay = null;
    target.rlWeChatPay = null;
    target.tvAvailable = null;
    target.tvAmtNotEnough = null;
    target.cbWalletPay = null;
    target.rlWalletPay = null;
    target.tvPayNumber = null;
    target.tvConfirm = null;
  }
}
