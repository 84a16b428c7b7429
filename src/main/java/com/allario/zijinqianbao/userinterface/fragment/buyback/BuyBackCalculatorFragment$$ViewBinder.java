/*
 * Wires the calculator fragment's views into the fields of the target fragment and routes taps on
 * five of them to the fragment's single OnClick handler. bind looks up each view in source by id,
 * casts it to the declared field type and stores it on target. The five clickable views
 * (labelPrice, tvCalculate, labelEstimatedAmount, tvBuyBackNow, labelServiceFee) also get a
 * debounced click listener that forwards the tapped view. unbind sets all eighteen fields back to
 * null, so target must not touch them after that call until bind runs again.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BuyBackCalculatorFragment$$ViewBinder<T extends BuyBackCalculatorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per view hierarchy; each field is assigned before its listener is attached, so
   * OnClick can rely on every bound field being set by the time a click arrives.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from source; the quoted text names
    // the field and method so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.labelPrice, "field 'labelPrice' and method 'OnClick'");
    // castView converts the found View to the field's declared type (TextView here), tagging a
    // failed cast with the same field description.
    target.labelPrice = finder.castView(view, R.id.labelPrice, "field 'labelPrice'");
    // ButterKnife's DebouncingOnClickListener swallows rapid repeat taps, so a double tap on these
    // views reaches OnClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All five listeners call the same OnClick; it tells the views apart by view.getId(), so
        // p0 must be passed through unchanged.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    view = finder.findRequiredView(source, R.id.labelGoldWeight, "field 'labelGoldWeight'");
    target.labelGoldWeight = finder.castView(view, R.id.labelGoldWeight, "field 'labelGoldWeight'");
    view = finder.findRequiredView(source, R.id.etGoldWeight, "field 'etGoldWeight'");
    target.etGoldWeight = finder.castView(view, R.id.etGoldWeight, "field 'etGoldWeight'");
    view = finder.findRequiredView(source, R.id.labelGoldUnit, "field 'labelGoldUnit'");
    target.labelGoldUnit = finder.castView(view, R.id.labelGoldUnit, "field 'labelGoldUnit'");
    view = finder.findRequiredView(source, R.id.etGoldPurity, "field 'etGoldPurity'");
    target.etGoldPurity = finder.castView(view, R.id.etGoldPurity, "field 'etGoldPurity'");
    view = finder.findRequiredView(source, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    target.labelGoldVariety = finder.castView(view, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    view = finder.findRequiredView(source, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    target.tvBuyBackServiceFee = finder.castView(view, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    // rbNo and rbYes are bound only as fields; selection changes reach the fragment through the
    // listener it sets on radioGroupVariety, not through anything attached here.
    view = finder.findRequiredView(source, R.id.rbNo, "field 'rbNo'");
    target.rbNo = finder.castView(view, R.id.rbNo, "field 'rbNo'");
    view = finder.findRequiredView(source, R.id.rbYes, "field 'rbYes'");
    target.rbYes = finder.castView(view, R.id.rbYes, "field 'rbYes'");
    view = finder.findRequiredView(source, R.id.radioGroupVariety, "field 'radioGroupVariety'");
    target.radioGroupVariety = finder.castView(view, R.id.radioGroupVariety, "field 'radioGroupVariety'");
    view = finder.findRequiredView(source, R.id.tvBuyBackServiceFeeTotal, "field 'tvBuyBackServiceFeeTotal'");
    target.tvBuyBackServiceFeeTotal = finder.castView(view, R.id.tvBuyBackServiceFeeTotal, "field 'tvBuyBackServiceFeeTotal'");
    // tvCalculate is both a stored field and a click target, hence the combined "field and method"
    // description.
    view = finder.findRequiredView(source, R.id.tvCalculate, "field 'tvCalculate' and method 'OnClick'");
    target.tvCalculate = finder.castView(view, R.id.tvCalculate, "field 'tvCalculate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelEstimatedAmount, "field 'labelEstimatedAmount' and method 'OnClick'");
    target.labelEstimatedAmount = finder.castView(view, R.id.labelEstimatedAmount, "field 'labelEstimatedAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEstimatedAmount, "field 'tvEstimatedAmount'");
    target.tvEstimatedAmount = finder.castView(view, R.id.tvEstimatedAmount, "field 'tvEstimatedAmount'");
    view = finder.findRequiredView(source, R.id.tvConvertInfo, "field 'tvConvertInfo'");
    target.tvConvertInfo = finder.castView(view, R.id.tvConvertInfo, "field 'tvConvertInfo'");
    view = finder.findRequiredView(source, R.id.tvBuyBackNow, "field 'tvBuyBackNow' and method 'OnClick'");
    target.tvBuyBackNow = finder.castView(view, R.id.tvBuyBackNow, "field 'tvBuyBackNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelServiceFee, "field 'labelServiceFee' and method 'OnClick'");
    target.labelServiceFee = finder.castView(view, R.id.labelServiceFee, "field 'labelServiceFee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears every field bound above so the fragment holds no reference to a destroyed view tree; no
   * click listeners are removed, as they are owned by the views themselves.
   */
  @Override public void unbind(T target) {
    target.labelPrice = null;
    target.tvGoldPrice = null;
    target.labelGoldWeight = null;
    target.etGoldWeight = null;
    target.labelGoldUnit = null;
    target.etGoldPurity = null;
    target.labelGoldVariety = null;
    target.tvBuyBackServiceFee = null;
    target.rbNo = null;
    target.rbYes = null;
    target.radioGroupVariety = null;
    target.tvBuyBackServiceFeeTotal = null;
    target.tvCalculate = null;
    target.labelEstimatedAmount = null;
    target.tvEstimatedAmount = null;
    target.tvConvertInfo = null;
    target.tvBuyBackNow = null;
    target.labelServiceFee = null;
  }
}
