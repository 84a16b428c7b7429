/*
 * Wires a MallMineFragment to its layout. bind looks up each required view in the source, stores
 * eight of them in the fragment's fields and attaches a debouncing click listener to fifteen
 * views. All fifteen listeners call the same click(View) method, which dispatches on the view id.
 * unbind nulls the eight fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class MallMineFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is missing, so every id
    // looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvYesterdayProfit, "field 'mTvYesterdayProfit'");
    // castView returns the found view as the field's declared type, here a TextView.
    target.mTvYesterdayProfit = finder.castView(view, R.id.tvYesterdayProfit, "field 'mTvYesterdayProfit'");
    view = finder.findRequiredView(source, R.id.tvYesterdayProfitUnit, "field 'mTvYesterdayProfitUnit'");
    target.mTvYesterdayProfitUnit = finder.castView(view, R.id.tvYesterdayProfitUnit, "field 'mTvYesterdayProfitUnit'");
    view = finder.findRequiredView(source, R.id.tvSum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tvSum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'mTvAvailable'");
    target.mTvAvailable = finder.castView(view, R.id.tvAvailable, "field 'mTvAvailable'");
    // The same view is both stored in mRowGold and given a click listener, so the row can be
    // written to and tapped.
    view = finder.findRequiredView(source, R.id.rowGold, "field 'mRowGold' and method 'click'");
    target.mRowGold = finder.castView(view, R.id.rowGold, "field 'mRowGold'");
    // Each listener forwards the tapped view, so click can branch on its id instead of having one
    // method per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // Same pattern as rowGold: the view is stored in mRowSteady and its taps are forwarded to
    // click.
    view = finder.findRequiredView(source, R.id.rowSteady, "field 'mRowSteady' and method 'click'");
    target.mRowSteady = finder.castView(view, R.id.rowSteady, "field 'mRowSteady'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // rowCoupons is the third view that is both a field and a click source.
    view = finder.findRequiredView(source, R.id.rowCoupons, "field 'mRowCoupons' and method 'click'");
    target.mRowCoupons = finder.castView(view, R.id.rowCoupons, "field 'mRowCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // tvStatus is only stored; it gets no listener.
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tvStatus, "field 'mTvStatus'");
    // From here on the views get listeners only. No field keeps them, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.tvSetting, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMsg, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rowMallOrder, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rowRent, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rowCollect, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rowInvite, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rowRedeem, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rowQa, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // The yesterday-profit entrance and the available-balance layout reach click the same way as
    // the rows above.
    view = finder.findRequiredView(source, R.id.tvYesterdayProfitEntrance, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutAvailable, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // Withdraw and recharge taps also go through click, which checks login and account state
    // before opening any screen.
    view = finder.findRequiredView(source, R.id.withdraw, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Only the eight fields are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvYesterdayProfit = null;
    target.mTvYesterdayProfitUnit = null;
    target.mTvSum = null;
    target.mTvAvailable = null;
    target.mRowGold = null;
    target.mRowSteady = null;
    target.mRowCoupons = null;
    target.mTvStatus = null;
  }
}
