/*
 * Connects a MallRentBuyFragment instance to its layout. bind finds each required view under
 * source by id, casts it to the declared type of the matching field and stores it on the target,
 * then gives the rules and submit views click handlers that forward to target.click. unbind clears
 * the same nine view fields so the fragment stops holding those views.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.views.ListViewForScrollView;

public class MallRentBuyFragment$$ViewBinder<T extends MallRentBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent under source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.rentLv, "field 'mRentLv'");
    target.mRentLv = finder.castView(view, R.id.rentLv, "field 'mRentLv'");
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'mRowAmt'");
    target.mRowAmt = finder.castView(view, R.id.rowAmt, "field 'mRowAmt'");
    view = finder.findRequiredView(source, R.id.rowFee, "field 'mRowFee'");
    target.mRowFee = finder.castView(view, R.id.rowFee, "field 'mRowFee'");
    view = finder.findRequiredView(source, R.id.rowCoupons, "field 'mRowCoupons'");
    target.mRowCoupons = finder.castView(view, R.id.rowCoupons, "field 'mRowCoupons'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'mTvAmt'");
    target.mTvAmt = finder.castView(view, R.id.tvAmt, "field 'mTvAmt'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tvTips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.rowRentalMoney, "field 'rowRentalMoney'");
    target.rowRentalMoney = finder.castView(view, R.id.rowRentalMoney, "field 'rowRentalMoney'");
    view = finder.findRequiredView(source, R.id.tvPayMoney, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tvPayMoney, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.tvReturnMoney, "field 'tvReturnMoney'");
    target.tvReturnMoney = finder.castView(view, R.id.tvReturnMoney, "field 'tvReturnMoney'");
    view = finder.findRequiredView(source, R.id.tvRules, "method 'click'");
    // DebouncingOnClickListener ignores a repeat click that arrives while an earlier one is still
    // being handled, so a fast double tap on submit reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the view fields are reset; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRentLv = null;
    target.mRowAmt = null;
    target.mRowFee = null;
    target.mRowCoupons = null;
    target.mTvAmt = null;
    target.mTvTips = null;
    target.rowRentalMoney = null;
    target.tvPayMoney = null;
    target.tvReturnMoney = null;
  }
}
