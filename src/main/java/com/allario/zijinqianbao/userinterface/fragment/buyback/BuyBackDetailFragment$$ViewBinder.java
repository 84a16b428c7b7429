/*
 * Connects the order detail fragment's layout to its fields. bind looks up each required view by
 * id in the source, casts it to the field's type, stores it on the target, and gives the save view
 * a debounced click listener that calls the target's OnClick. unbind clears the same eleven
 * fields. bind needs the inflated layout to exist; unbind runs once the views are no longer used.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BuyBackDetailFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowAddress, "field 'rowAddress'");
    target.rowAddress = finder.castView(view, R.id.rowAddress, "field 'rowAddress'");
    view = finder.findRequiredView(source, R.id.rowTel, "field 'rowTel'");
    target.rowTel = finder.castView(view, R.id.rowTel, "field 'rowTel'");
    view = finder.findRequiredView(source, R.id.tvExpressNo, "field 'tvExpressNo'");
    target.tvExpressNo = finder.castView(view, R.id.tvExpressNo, "field 'tvExpressNo'");
    view = finder.findRequiredView(source, R.id.layoutExpressInfo, "field 'layoutExpressInfo'");
    target.layoutExpressInfo = finder.castView(view, R.id.layoutExpressInfo, "field 'layoutExpressInfo'");
    view = finder.findRequiredView(source, R.id.tvExpress, "field 'tvExpress'");
    target.tvExpress = finder.castView(view, R.id.tvExpress, "field 'tvExpress'");
    // This description names both the field and the handler because this single view backs the
    // tvSave field and the click binding.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'OnClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutOrderStatus, "field 'layoutOrderStatus'");
    target.layoutOrderStatus = finder.castView(view, R.id.layoutOrderStatus, "field 'layoutOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvBuyBackStyle, "field 'tvBuyBackStyle'");
    target.tvBuyBackStyle = finder.castView(view, R.id.tvBuyBackStyle, "field 'tvBuyBackStyle'");
    view = finder.findRequiredView(source, R.id.tvBuyBackStatus, "field 'tvBuyBackStatus'");
    target.tvBuyBackStatus = finder.castView(view, R.id.tvBuyBackStatus, "field 'tvBuyBackStatus'");
    view = finder.findRequiredView(source, R.id.tvOrderDesc, "field 'tvOrderDesc'");
    target.tvOrderDesc = finder.castView(view, R.id.tvOrderDesc, "field 'tvOrderDesc'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays attached to the save view.
    target.rowName = null;
    target.rowAddress = null;
    target.rowTel = null;
    target.tvExpressNo = null;
    target.layoutExpressInfo = null;
    target.tvExpress = null;
    target.tvSave = null;
    target.layoutOrderStatus = null;
    target.tvBuyBackStyle = null;
    target.tvBuyBackStatus = null;
    target.tvOrderDesc = null;
  }
}
