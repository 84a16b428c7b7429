/*
 * Binds BuyBackReservationFragment's five views from its layout and wires its two buttons to the
 * fragment's OnClick. findRequiredView fails with the quoted field name when an id is missing.
 * DebouncingOnClickListener drops a click that comes right after another, so a double tap starts
 * only one navigation. The fragment calls unbind from onDestroyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class BuyBackReservationFragment$$ViewBinder<T extends BuyBackReservationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowAddress, "field 'rowAddress'");
    target.rowAddress = finder.castView(view, R.id.rowAddress, "field 'rowAddress'");
    view = finder.findRequiredView(source, R.id.rowTel, "field 'rowTel'");
    target.rowTel = finder.castView(view, R.id.rowTel, "field 'rowTel'");
    view = finder.findRequiredView(source, R.id.tvCompleteExpress, "field 'tvCompleteExpress' and method 'OnClick'");
    target.tvCompleteExpress = finder.castView(view, R.id.tvCompleteExpress, "field 'tvCompleteExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no references to views after its view is
   * destroyed. Touching these fields after that point would throw.
   */
  @Override public void unbind(T target) {
    target.rowName = null;
    target.rowAddress = null;
    target.rowTel = null;
    target.tvCompleteExpress = null;
    target.tvConfirm = null;
  }
}
