/*
 * Binds SteadyDetailFragment's views from a layout source: each of ten fields is looked up by id
 * and cast into the fragment, and the invest button also gets a click listener that passes the
 * clicked view to click. unbind nulls the same ten fields, after which the fragment's null checks
 * on btnInvest make countdown ticks skip their updates.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class SteadyDetailFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.product.SteadyDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the layout, so every bound id here must
    // exist; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.tvWeightSum, "field 'tvWeightSum'");
    target.tvWeightSum = finder.castView(view, R.id.tvWeightSum, "field 'tvWeightSum'");
    view = finder.findRequiredView(source, R.id.tvWeightAvailable, "field 'tvWeightAvailable'");
    target.tvWeightAvailable = finder.castView(view, R.id.tvWeightAvailable, "field 'tvWeightAvailable'");
    view = finder.findRequiredView(source, R.id.tvMinWeight, "field 'tvMinWeight'");
    target.tvMinWeight = finder.castView(view, R.id.tvMinWeight, "field 'tvMinWeight'");
    view = finder.findRequiredView(source, R.id.tvPeriod, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tvPeriod, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    // btnInvest is both a field and a click target, so a single lookup serves both, and the
    // listener is attached to that same view.
    view = finder.findRequiredView(source, R.id.btnInvest, "field 'btnInvest' and method 'click'");
    target.btnInvest = finder.castView(view, R.id.btnInvest, "field 'btnInvest'");
    // The debouncing listener suppresses rapid repeat taps before it hands the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Only the fields are cleared, and the click listener remains set on the button.
   */
  @Override
  public void unbind(T target) {
    target.tvApr = null;
    target.tvWeightSum = null;
    target.tvWeightAvailable = null;
    target.tvMinWeight = null;
    target.tvPeriod = null;
    target.tvDetails = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.btnInvest = null;
    target.webview = null;
  }
}
