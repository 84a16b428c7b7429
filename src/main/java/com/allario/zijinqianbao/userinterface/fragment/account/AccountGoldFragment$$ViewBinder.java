/*
 * Connects AccountGoldFragment to its inflated layout. bind looks up each view by resource id and
 * stores it in the matching fragment field. For clickable views it also installs a listener that
 * forwards the tap to the fragment's goldClick or click handler. The fragment's fields are filled
 * only after bind has run, and unbind sets those fields back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * Generic over T so one binder serves AccountGoldFragment and its subclasses. Because the binder
 * sits in the same package, the fields and handlers it touches can stay package-private.
 */
public class AccountGoldFragment$$ViewBinder<T extends AccountGoldFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that finder searches. findRequiredView fails with the quoted description
   * when an id is absent, so every id below must exist in that layout. castView names the field
   * when the found view's type does not match it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.rowCurrent, "field 'rowCurrent' and method 'goldClick'");
    target.rowCurrent = finder.castView(view, R.id.rowCurrent, "field 'rowCurrent'");
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // already being handled, so a rapid double tap reaches goldClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goldClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowRegular, "field 'rowRegular' and method 'goldClick'");
    target.rowRegular = finder.castView(view, R.id.rowRegular, "field 'rowRegular'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goldClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.rowFixedTime, "field 'rowFixedTime' and method 'goldClick'");
    target.rowFixedTime = finder.castView(view, R.id.rowFixedTime, "field 'rowFixedTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goldClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subscribe_gold_percent, "field 'subscribeGoldPercent'");
    target.subscribeGoldPercent = finder.castView(view, R.id.subscribe_gold_percent, "field 'subscribeGoldPercent'");
    view = finder.findRequiredView(source, R.id.life_time_gold_percent, "field 'lifeTimeGoldPercent'");
    target.lifeTimeGoldPercent = finder.castView(view, R.id.life_time_gold_percent, "field 'lifeTimeGoldPercent'");
    view = finder.findRequiredView(source, R.id.fixed_time_gold_percent, "field 'fixedTimeGoldPercent'");
    target.fixedTimeGoldPercent = finder.castView(view, R.id.fixed_time_gold_percent, "field 'fixedTimeGoldPercent'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'click'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    // buy, sale, storage and withdraw all share click, which tells them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale, "field 'sale' and method 'click'");
    target.sale = finder.castView(view, R.id.sale, "field 'sale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storage, "field 'storage' and method 'click'");
    target.storage = finder.castView(view, R.id.storage, "field 'storage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'click'");
    target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gold_available, "field 'tv_gold_available'");
    target.tv_gold_available = finder.castView(view, R.id.tv_gold_available, "field 'tv_gold_available'");
    view = finder.findRequiredView(source, R.id.tv_gold_frozen, "field 'tv_gold_frozen'");
    target.tv_gold_frozen = finder.castView(view, R.id.tv_gold_frozen, "field 'tv_gold_frozen'");
    // top_left_tv is routed to goldClick rather than click, so its case, which calls
    // onBackPressed, lives in that switch.
    view = finder.findRequiredView(source, R.id.top_left_tv, "field 'top_left_tv' and method 'goldClick'");
    target.top_left_tv = finder.castView(view, R.id.top_left_tv, "field 'top_left_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goldClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    // The remaining five ids are bound for their click only; the fragment has no field for them,
    // which is why unbind does not mention them.
    view = finder.findRequiredView(source, R.id.tvReceive, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_business_card, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_gold_recovery, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_datail, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views, and reads
   * of these fields after unbind see null.
   */
  @Override public void unbind(T target) {
    target.tvSum = null;
    target.rowCurrent = null;
    target.rowRegular = null;
    target.pieChart = null;
    target.rowFixedTime = null;
    target.subscribeGoldPercent = null;
    target.lifeTimeGoldPercent = null;
    target.fixedTimeGoldPercent = null;
    target.buy = null;
    target.sale = null;
    target.storage = null;
    target.withdraw = null;
    target.tv_gold_available = null;
    target.tv_gold_frozen = null;
    target.top_left_tv = null;
    target.tv_number = null;
  }
}
