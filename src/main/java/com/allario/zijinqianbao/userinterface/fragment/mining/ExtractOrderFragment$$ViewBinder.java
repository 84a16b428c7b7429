/*
 * Wires the extract-order fragment's layout to its fields and click handler, and clears those
 * fields again. bind looks up each view by resource id with findRequiredView, which throws with
 * the given description if the view is missing. It then casts the view into the matching target
 * field, and for the two address layouts attaches a debouncing listener that forwards to
 * target.OnClick. unbind nulls the same nineteen fields that bind assigned.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class ExtractOrderFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mining.ExtractOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field and, where present, the method, so a missing view
   * reports which binding failed. The single local view is reused for every lookup, so a listener
   * must be attached before the next lookup reassigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutIncreaseAddress, "field 'layoutIncreaseAddress' and method 'OnClick'");
    target.layoutIncreaseAddress = finder.castView(view, R.id.layoutIncreaseAddress, "field 'layoutIncreaseAddress'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps on the add-address row open the address chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'OnClick'");
    target.layoutAddress = finder.castView(view, R.id.layoutAddress, "field 'layoutAddress'");
    // The same debounced forwarding as the add-address row; OnClick treats both ids identically.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tvWechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.tvWechatTips, "field 'tvWechatTips'");
    target.tvWechatTips = finder.castView(view, R.id.tvWechatTips, "field 'tvWechatTips'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tvAvailable, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tvAmtNotEnough, "field 'tvAmtNotEnough'");
    target.tvAmtNotEnough = finder.castView(view, R.id.tvAmtNotEnough, "field 'tvAmtNotEnough'");
    // The two payment checkboxes are bound here only as views; the fragment sets up their mutual
    // exclusion after binding.
    view = finder.findRequiredView(source, R.id.cbWechatPay, "field 'cbWechatPay'");
    target.cbWechatPay = finder.castView(view, R.id.cbWechatPay, "field 'cbWechatPay'");
    view = finder.findRequiredView(source, R.id.cbWalletPay, "field 'cbWalletPay'");
    target.cbWalletPay = finder.castView(view, R.id.cbWalletPay, "field 'cbWalletPay'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tvExpress, "field 'tvExpress'");
    target.tvExpress = finder.castView(view, R.id.tvExpress, "field 'tvExpress'");
    view = finder.findRequiredView(source, R.id.tvProcess, "field 'tvProcess'");
    target.tvProcess = finder.castView(view, R.id.tvProcess, "field 'tvProcess'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and are released together
   * with the layout.
   */
  @Override public void unbind(T target) {
    target.layoutIncreaseAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layoutAddress = null;
    target.tvWechat = null;
    target.tvWechatTips = null;
    target.tvAvailable = null;
    target.tvAmtNotEnough = null;
    target.cbWechatPay = null;
    target.cbWalletPay = null;
    target.tvConfirm = null;
    target.tvExpress = null;
    target.tvProcess = null;
    target.tvTotal = null;
    target.tvProductName = null;
    target.imgIcon = null;
    target.tvDesc = null;
    target.tvNumber = null;
  }
}
