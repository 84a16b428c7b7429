/*
 * Connects the gold price fragment's layout to its fields and sends taps on three views to its
 * click method. bind looks each view up by id through the Finder, casts it to the field's type and
 * stores it on the target, then attaches a listener to each of the reserve, update and tvMore
 * views that forwards to target.click. The string passed with each lookup names the field or
 * method that needs that view. unbind undoes the field part only, so it belongs after the view
 * hierarchy is gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.github.mikephil.charting.charts.LineChart;
import com.callerix.library.views.ListViewForScrollView;

public class GoldPriceFragment$$ViewBinder<T extends GoldPriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // every bound field is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tvRange, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.tvRange, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // The chart with id goldChart is stored in the field mChart; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.goldChart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.goldChart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.reserve, "method 'click'");
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, and click
    // tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMore, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears only the eight field references; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.refresh = null;
    target.tvPercent = null;
    target.tvRange = null;
    target.radioGroup = null;
    target.mChart = null;
    target.tvPrice = null;
    target.tvLabel = null;
    target.listview = null;
  }
}
