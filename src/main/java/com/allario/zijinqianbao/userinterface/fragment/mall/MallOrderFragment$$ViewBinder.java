/*
 * Binds the fragment's widgets to its layout: bind looks up each required view by resource id in
 * source, stores it in the matching field on target, and attaches debounced click listeners that
 * all forward to target.click. unbind clears the 39 fields that bind assigned, so it is meant to
 * follow a bind on the same target. The lookups do not depend on one another; the only ordering
 * that matters is that each listener is attached while view still holds the widget just found.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * The type parameter lets the binder serve MallOrderFragment or a subclass. The fields it writes
 * must be visible from this package, because they are assigned directly and not through setters.
 */
public class MallOrderFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through finder, so the same steps work whatever source is, for example an
   * inflated root view. findRequiredView throws when an id is absent from source, so a layout
   * lacking any of these ids fails here instead of leaving a null field for later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string, such as "field 'mTvName'", becomes the error text. Keep it in step
    // with the field and method names when they change, or failures will name the wrong member.
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    // castView converts the found View to the declared type of the field. A mismatch between the
    // layout widget and the field type throws at this point, again quoting the description.
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
    // A single local view is reused for every lookup. Each listener must therefore be attached
    // right after its own lookup and before view is reassigned; otherwise it would land on the
    // next widget.
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress' and method 'click'");
    target.mTvAddress = finder.castView(view, R.id.tvAddress, "field 'mTvAddress'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a fast double tap calls click once. All 13 listeners in this
    // method call the same target.click with the tapped view, so click must tell the sources apart
    // by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tvDesc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.buyLv, "field 'mBuyLv'");
    target.mBuyLv = finder.castView(view, R.id.buyLv, "field 'mBuyLv'");
    view = finder.findRequiredView(source, R.id.rowBuyCoupons, "field 'mRowBuyCoupons'");
    target.mRowBuyCoupons = finder.castView(view, R.id.rowBuyCoupons, "field 'mRowBuyCoupons'");
    view = finder.findRequiredView(source, R.id.tvBuyDesc, "field 'mTvBuyDesc'");
    target.mTvBuyDesc = finder.castView(view, R.id.tvBuyDesc, "field 'mTvBuyDesc'");
    view = finder.findRequiredView(source, R.id.layoutBuy, "field 'mLayoutBuy'");
    target.mLayoutBuy = finder.castView(view, R.id.layoutBuy, "field 'mLayoutBuy'");
    view = finder.findRequiredView(source, R.id.rentLv, "field 'mRentLv'");
    target.mRentLv = finder.castView(view, R.id.rentLv, "field 'mRentLv'");
    view = finder.findRequiredView(source, R.id.rowRentCoupons, "field 'mRowRentCoupons'");
    target.mRowRentCoupons = finder.castView(view, R.id.rowRentCoupons, "field 'mRowRentCoupons'");
    view = finder.findRequiredView(source, R.id.tvRentDesc, "field 'mTvRentDesc'");
    target.mTvRentDesc = finder.castView(view, R.id.tvRentDesc, "field 'mTvRentDesc'");
    view = finder.findRequiredView(source, R.id.layoutRent, "field 'mLayoutRent'");
    target.mLayoutRent = finder.castView(view, R.id.layoutRent, "field 'mLayoutRent'");
    // rowInvoiceType and rowInvoiceTitle are both stored as fields and used as click sources. The
    // fragment can therefore rewrite their contents and also react when they are tapped.
    view = finder.findRequiredView(source, R.id.rowInvoiceType, "field 'mRowInvoiceType' and method 'click'");
    target.mRowInvoiceType = finder.castView(view, R.id.rowInvoiceType, "field 'mRowInvoiceType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutInvoice, "field 'mLayoutInvoice'");
    target.mLayoutInvoice = finder.castView(view, R.id.layoutInvoice, "field 'mLayoutInvoice'");
    view = finder.findRequiredView(source, R.id.rowInvoiceTitle, "field 'mRowInvoiceTitle' and method 'click'");
    target.mRowInvoiceTitle = finder.castView(view, R.id.rowInvoiceTitle, "field 'mRowInvoiceTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowRemark, "field 'mRowRemark'");
    target.mRowRemark = finder.castView(view, R.id.rowRemark, "field 'mRowRemark'");
    view = finder.findRequiredView(source, R.id.rowGoldPea, "field 'rowGoldPea'");
    target.rowGoldPea = finder.castView(view, R.id.rowGoldPea, "field 'rowGoldPea'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tvFeeExpressLabel, "field 'tvFeeExpressLabel' and method 'click'");
    target.tvFeeExpressLabel = finder.castView(view, R.id.tvFeeExpressLabel, "field 'tvFeeExpressLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeInsureLabel, "field 'tvFeeInsureLabel' and method 'click'");
    target.tvFeeInsureLabel = finder.castView(view, R.id.tvFeeInsureLabel, "field 'tvFeeInsureLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCouponsLabel, "field 'tvCouponsLabel'");
    target.tvCouponsLabel = finder.castView(view, R.id.tvCouponsLabel, "field 'tvCouponsLabel'");
    view = finder.findRequiredView(source, R.id.tvFeePeaLabel, "field 'tvFeePeaLabel' and method 'click'");
    target.tvFeePeaLabel = finder.castView(view, R.id.tvFeePeaLabel, "field 'tvFeePeaLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeExpress, "field 'tvFeeExpress'");
    target.tvFeeExpress = finder.castView(view, R.id.tvFeeExpress, "field 'tvFeeExpress'");
    view = finder.findRequiredView(source, R.id.tvFeeInsure, "field 'tvFeeInsure'");
    target.tvFeeInsure = finder.castView(view, R.id.tvFeeInsure, "field 'tvFeeInsure'");
    // Here the field tvFeePeaPay is filled from id tvFeePea, and the next field, tvFeePea, from id
    // tv_gold_pea_pay. When tracing a widget between layout and fragment, follow the id, not the
    // field name.
    view = finder.findRequiredView(source, R.id.tvFeePea, "field 'tvFeePeaPay'");
    target.tvFeePeaPay = finder.castView(view, R.id.tvFeePea, "field 'tvFeePeaPay'");
    view = finder.findRequiredView(source, R.id.tv_gold_pea_pay, "field 'tvFeePea'");
    target.tvFeePea = finder.castView(view, R.id.tv_gold_pea_pay, "field 'tvFeePea'");
    // cbPeaPay is kept as a field and also forwards its taps to click, so the fragment can read or
    // set its state and respond to the tap in the same handler.
    view = finder.findRequiredView(source, R.id.cb_pea_pay, "field 'cbPeaPay' and method 'click'");
    target.cbPeaPay = finder.castView(view, R.id.cb_pea_pay, "field 'cbPeaPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRealPay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tvRealPay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.tvRealPayLabel, "field 'tvRealPayLabel' and method 'click'");
    target.tvRealPayLabel = finder.castView(view, R.id.tvRealPayLabel, "field 'tvRealPayLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_express_address, "field 'layoutExpressAddress'");
    target.layoutExpressAddress = finder.castView(view, R.id.layout_express_address, "field 'layoutExpressAddress'");
    view = finder.findRequiredView(source, R.id.layout_store_address, "field 'layoutStoreAddress'");
    target.layoutStoreAddress = finder.castView(view, R.id.layout_store_address, "field 'layoutStoreAddress'");
    view = finder.findRequiredView(source, R.id.tvPickingSet, "field 'tvPickingSet'");
    target.tvPickingSet = finder.castView(view, R.id.tvPickingSet, "field 'tvPickingSet'");
    view = finder.findRequiredView(source, R.id.tvPickingStore, "field 'tvPickingStore'");
    target.tvPickingStore = finder.castView(view, R.id.tvPickingStore, "field 'tvPickingStore'");
    view = finder.findRequiredView(source, R.id.tvPickingTime, "field 'tvPickingTime'");
    target.tvPickingTime = finder.castView(view, R.id.tvPickingTime, "field 'tvPickingTime'");
    view = finder.findRequiredView(source, R.id.layoutRentDeposit, "field 'layoutRentDeposit'");
    target.layoutRentDeposit = finder.castView(view, R.id.layoutRentDeposit, "field 'layoutRentDeposit'");
    view = finder.findRequiredView(source, R.id.tv_rent_deposit, "field 'tvRentDeposit'");
    target.tvRentDeposit = finder.castView(view, R.id.tv_rent_deposit, "field 'tvRentDeposit'");
    view = finder.findRequiredView(source, R.id.layoutRentTotal, "field 'layoutRentTotal'");
    target.layoutRentTotal = finder.castView(view, R.id.layoutRentTotal, "field 'layoutRentTotal'");
    view = finder.findRequiredView(source, R.id.tv_rent_total, "field 'tvRentTotal'");
    target.tvRentTotal = finder.castView(view, R.id.tv_rent_total, "field 'tvRentTotal'");
    view = finder.findRequiredView(source, R.id.rowExpressWay, "field 'rowExpressWay'");
    target.rowExpressWay = finder.castView(view, R.id.rowExpressWay, "field 'rowExpressWay'");
    // The remaining five ids, submit, tvFeeLabel and the three picking layouts, only get listeners
    // and no field. The fragment reacts to taps on them but holds no reference to them, and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeLabel, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_picking_set, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_picking_store, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_picking_time, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * unbind sets to null each field that bind assigned, in the same order, so the fragment keeps no
   * view references afterwards. The click listeners stay on the views and still reach target
   * through their closures.
   */
  @Override public void unbind(T target) {
    // Any later read of these fields by the fragment, for instance from a callback that is still
    // pending, gets null. Such code has to check for null or run only between bind and unbind.
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvDesc = null;
    target.mBuyLv = null;
    target.mRowBuyCoupons = null;
    target.mTvBuyDesc = null;
    target.mLayoutBuy = null;
    target.mRentLv = null;
    target.mRowRentCoupons = null;
    target.mTvRentDesc = null;
    target.mLayoutRent = null;
    target.mRowInvoiceType = null;
    target.mLayoutInvoice = null;
    target.mRowInvoiceTitle = null;
    target.mRowRemark = null;
    target.rowGoldPea = null;
    target.tvGoodsPrice = null;
    target.tvFeeExpressLabel = null;
    target.tvFeeInsureLabel = null;
    target.tvCouponsLabel = null;
    target.tvFeePeaLabel = null;
    target.tvFeeExpress = null;
    target.tvFeeInsure = null;
    target.tvFeePeaPay = null;
    target.tvFeePea = null;
    target.cbPeaPay = null;
    target.tvRealPay = null;
    target.tvRealPayLabel = null;
    target.layoutExpressAddress = null;
    target.layoutStoreAddress = null;
    target.tvPickingSet = null;
    target.tvPickingStore = null;
    target.tvPickingTime = null;
    target.layoutRentDeposit = null;
    target.tvRentDeposit = null;
    target.layoutRentTotal = null;
    target.tvRentTotal = null;
    target.rowExpressWay = null;
  }
}
