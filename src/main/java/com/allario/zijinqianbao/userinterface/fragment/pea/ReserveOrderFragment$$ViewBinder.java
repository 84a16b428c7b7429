/*
 * Connects ReserveOrderFragment to its layout. bind looks up each required view by id under the
 * given source and casts it into the matching field of the fragment. For seven ids it also
 * attaches a debouncing click listener that passes the clicked view to the fragment's click
 * method. unbind later clears the twenty view fields and leaves the listeners in place. bind must
 * run before the fragment touches any bound field, and a layout that lacks any of these ids fails
 * at bind time rather than later.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * The type parameter T lets one binder serve ReserveOrderFragment and any subclass of it; the
 * binder writes the fields directly, so those fields must not be private.
 */
public class ReserveOrderFragment$$ViewBinder<T extends ReserveOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view and then casts it,
    // and the description string names the field in the error raised when the id is missing.
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSinglePrice, "field 'tvSinglePrice'");
    target.tvSinglePrice = finder.castView(view, R.id.tvSinglePrice, "field 'tvSinglePrice'");
    view = finder.findRequiredView(source, R.id.tvEndPea, "field 'tvEndPea'");
    target.tvEndPea = finder.castView(view, R.id.tvEndPea, "field 'tvEndPea'");
    view = finder.findRequiredView(source, R.id.tvPeaDesc, "field 'tvPeaDesc'");
    target.tvPeaDesc = finder.castView(view, R.id.tvPeaDesc, "field 'tvPeaDesc'");
    view = finder.findRequiredView(source, R.id.chbPea, "field 'chbPea'");
    target.chbPea = finder.castView(view, R.id.chbPea, "field 'chbPea'");
    // This id backs both a field and the click handler, so the same view receives both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.tvBuyBack, "field 'tvBuyBack' and method 'click'");
    target.tvBuyBack = finder.castView(view, R.id.tvBuyBack, "field 'tvBuyBack'");
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // rapid double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tvFeeBuyBack, "field 'tvFeeBuyBack'");
    target.tvFeeBuyBack = finder.castView(view, R.id.tvFeeBuyBack, "field 'tvFeeBuyBack'");
    view = finder.findRequiredView(source, R.id.tvCoupons, "field 'tvCoupons'");
    target.tvCoupons = finder.castView(view, R.id.tvCoupons, "field 'tvCoupons'");
    view = finder.findRequiredView(source, R.id.tvPeaDeduction, "field 'tvPeaDeduction'");
    target.tvPeaDeduction = finder.castView(view, R.id.tvPeaDeduction, "field 'tvPeaDeduction'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tvAvailable, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tvAmt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'click'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'click'");
    target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTypeLabel, "field 'tvTypeLabel'");
    target.tvTypeLabel = finder.castView(view, R.id.tvTypeLabel, "field 'tvTypeLabel'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'click'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvProtocolService, "field 'tvProtocolService' and method 'click'");
    target.tvProtocolService = finder.castView(view, R.id.tvProtocolService, "field 'tvProtocolService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // imgBack and tvProtocolBack have no fields; only their click listener is wired, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvProtocolBack, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls each field that bind set. The fragment's onTick and onFinish test tvTime for null, so
   * timer callbacks that arrive after this do nothing.
   */
  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.tvSinglePrice = null;
    target.tvEndPea = null;
    target.tvPeaDesc = null;
    target.chbPea = null;
    target.tvBuyBack = null;
    target.tvSum = null;
    target.tvFeeBuyBack = null;
    target.tvCoupons = null;
    target.tvPeaDeduction = null;
    target.tvAvailable = null;
    target.tvAmt = null;
    target.recharge = null;
    target.tvPay = null;
    target.tvTypeLabel = null;
    target.imgIcon = null;
    target.checkBox = null;
    target.tvProtocolService = null;
  }
}
