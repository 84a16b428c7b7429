/*
 * Wires the buy-back fragment's layout views into its fields and its click handler when
 * ButterKnife binds it, and clears them again on unbind. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. Five views also get a
 * debouncing listener that forwards to the target's OnClick, which switches on the view id. unbind
 * is reached from the fragment's onDestroyView, after which the fragment no longer holds those
 * views.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JzvdStd;

import com.allario.zijinqianbao.R;
import com.robinhood.ticker.TickerView;

/**
 * The type bound lets this binder serve BuyBackFragment or a subclass. The fields it writes are
 * package-private in the fragment, so the binder must stay in the same package.
 */
public class BuyBackFragment$$ViewBinder<T extends BuyBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.tvGoldPriceTrend, "field 'tvGoldPriceTrend' and method 'OnClick'");
    target.tvGoldPriceTrend = finder.castView(view, R.id.tvGoldPriceTrend, "field 'tvGoldPriceTrend'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tvChartLabel, "field 'tvChartLabel'");
    target.tvChartLabel = finder.castView(view, R.id.tvChartLabel, "field 'tvChartLabel'");
    view = finder.findRequiredView(source, R.id.layoutRecord, "field 'layoutRecord'");
    target.layoutRecord = finder.castView(view, R.id.layoutRecord, "field 'layoutRecord'");
    view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    view = finder.findRequiredView(source, R.id.layoutStep, "field 'layoutStep'");
    target.layoutStep = finder.castView(view, R.id.layoutStep, "field 'layoutStep'");
    view = finder.findRequiredView(source, R.id.etGoldWeight, "field 'etGoldWeight'");
    target.etGoldWeight = finder.castView(view, R.id.etGoldWeight, "field 'etGoldWeight'");
    view = finder.findRequiredView(source, R.id.etGoldPurity, "field 'etGoldPurity'");
    target.etGoldPurity = finder.castView(view, R.id.etGoldPurity, "field 'etGoldPurity'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvBuyBackRules, "field 'tvBuyBackRules' and method 'OnClick'");
    target.tvBuyBackRules = finder.castView(view, R.id.tvBuyBackRules, "field 'tvBuyBackRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btBuyBackExpress, "field 'btBuyBackExpress' and method 'OnClick'");
    target.btBuyBackExpress = finder.castView(view, R.id.btBuyBackExpress, "field 'btBuyBackExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutProtocol, "field 'layoutProtocol'");
    target.layoutProtocol = finder.castView(view, R.id.layoutProtocol, "field 'layoutProtocol'");
    view = finder.findRequiredView(source, R.id.tvBuyBackRecord, "field 'tvBuyBackRecord' and method 'OnClick'");
    target.tvBuyBackRecord = finder.castView(view, R.id.tvBuyBackRecord, "field 'tvBuyBackRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The videoplayer id is stored in a field named myJzvdStd, so renaming either the id or the
    // field means updating this pair of calls.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'myJzvdStd'");
    target.myJzvdStd = finder.castView(view, R.id.videoplayer, "field 'myJzvdStd'");
    // btBuyBackStore gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btBuyBackStore, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These fields are nulled so the fragment stops referencing dead views. The fragment's handler
    // checks ivStatus for null to cover messages handled after this point.
    target.ivImage = null;
    target.tvGoldPriceTrend = null;
    target.ivStatus = null;
    target.tvChartLabel = null;
    target.layoutRecord = null;
    target.tvGoldPrice = null;
    target.layoutStep = null;
    target.etGoldWeight = null;
    target.etGoldPurity = null;
    target.tvValue = null;
    target.tvBuyBackRules = null;
    target.btBuyBackExpress = null;
    target.layoutProtocol = null;
    target.tvBuyBackRecord = null;
    target.myJzvdStd = null;
  }
}
