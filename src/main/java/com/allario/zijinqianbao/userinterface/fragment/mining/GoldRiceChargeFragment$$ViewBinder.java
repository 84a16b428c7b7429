/*
 * Attaches the eight views of GoldRiceChargeFragment's layout to its fields: the two payment
 * checkboxes, the confirm button, the amount grid and the payment labels. unbind clears them
 * again. bind must run after inflation and before initViewOrData touches these fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.GridViewForScrollView;

public class GoldRiceChargeFragment$$ViewBinder<T extends GoldRiceChargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing ID fails with the quoted field name; each cast must
   * match the declared field type, e.g. gridView must be a GridViewForScrollView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbWechatPay, "field 'cbWechatPay'");
    target.cbWechatPay = finder.castView(view, R.id.cbWechatPay, "field 'cbWechatPay'");
    view = finder.findRequiredView(source, R.id.cbWalletPay, "field 'cbWalletPay'");
    target.cbWalletPay = finder.castView(view, R.id.cbWalletPay, "field 'cbWalletPay'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tvWechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tvWechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.tvWechatTips, "field 'tvWechatTips'");
    target.tvWechatTips = finder.castView(view, R.id.tvWechatTips, "field 'tvWechatTips'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tvAvailable, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tvAmtNotEnough, "field 'tvAmtNotEnough'");
    target.tvAmtNotEnough = finder.castView(view, R.id.tvAmtNotEnough, "field 'tvAmtNotEnough'");
  }

  /**
   * Clears the same eight fields bind set, so the fragment no longer references these views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.cbWechatPay = null;
    target.cbWalletPay = null;
    target.tvConfirm = null;
    target.gridView = null;
    target.tvWechat = null;
    target.tvWechatTips = null;
    target.tvAvailable = null;
    target.tvAmtNotEnough = null;
  }
}
