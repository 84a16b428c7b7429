/*
 * Connects the fragment's layout views to its fields and hooks up its click handlers, and clears
 * those fields on unbind. bind looks up each required view by id and casts it into the matching
 * field on the target. For iconRefresh, btnStorage and btnSale it attaches a debouncing listener
 * that forwards to target.click, so one handler method serves all three buttons. unbind nulls the
 * five view fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.github.mikephil.charting.charts.LineChart;

public class GoldChartFragment$$ViewBinder<T extends GoldChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goldChart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.goldChart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    // This view is both stored in a field and given a listener, so its lookup description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.iconRefresh, "field 'iconRefresh' and method 'click'");
    target.iconRefresh = finder.castView(view, R.id.iconRefresh, "field 'iconRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    // btnStorage and btnSale have no fields; they are looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btnStorage, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSale, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only view fields are nulled; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mChart = null;
    target.radioGroup = null;
    target.tvShow = null;
    target.iconRefresh = null;
    target.tvGoldPrice = null;
  }
}
