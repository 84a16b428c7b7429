/*
 * Butter Knife view binder for BuyBackPointPriceFragment. bind looks up each required view in the
 * source by its id and casts it into the matching fragment field, and gives labelPrice and
 * btBuyBack debounced click listeners that both forward to the fragment's OnClick. unbind clears
 * the same ten fields so the fragment keeps no references to the views.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BuyBackPointPriceFragment$$ViewBinder<T extends BuyBackPointPriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error, so renaming a field or id means changing both
    // places together.
    view = finder.findRequiredView(source, R.id.labelPrice, "field 'labelPrice' and method 'OnClick'");
    target.labelPrice = finder.castView(view, R.id.labelPrice, "field 'labelPrice'");
    // DebouncingOnClickListener swallows a click that lands while an earlier one is still being
    // handled, which keeps a quick double tap from reaching OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowPrice, "field 'rowPrice'");
    target.rowPrice = finder.castView(view, R.id.rowPrice, "field 'rowPrice'");
    view = finder.findRequiredView(source, R.id.labelGoldUnit, "field 'labelGoldUnit'");
    target.labelGoldUnit = finder.castView(view, R.id.labelGoldUnit, "field 'labelGoldUnit'");
    view = finder.findRequiredView(source, R.id.etGoldWeight, "field 'etGoldWeight'");
    target.etGoldWeight = finder.castView(view, R.id.etGoldWeight, "field 'etGoldWeight'");
    view = finder.findRequiredView(source, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    target.labelGoldVariety = finder.castView(view, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    view = finder.findRequiredView(source, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    target.tvBuyBackServiceFee = finder.castView(view, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    view = finder.findRequiredView(source, R.id.tvServiceFee, "field 'tvServiceFee'");
    target.tvServiceFee = finder.castView(view, R.id.tvServiceFee, "field 'tvServiceFee'");
    view = finder.findRequiredView(source, R.id.btBuyBack, "field 'btBuyBack' and method 'OnClick'");
    target.btBuyBack = finder.castView(view, R.id.btBuyBack, "field 'btBuyBack'");
    // Uses the same forwarding as labelPrice, so OnClick tells the two buttons apart only by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
  }

  /**
   * Nulls exactly the fields that bind assigned; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.labelPrice = null;
    target.rowPrice = null;
    target.labelGoldUnit = null;
    target.etGoldWeight = null;
    target.labelGoldVariety = null;
    target.tvBuyBackServiceFee = null;
    target.tvServiceFee = null;
    target.btBuyBack = null;
    target.tvTime = null;
    target.tvTotalMoney = null;
  }
}
