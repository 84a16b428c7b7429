/*
 * Connects TransactionFragment's seven view fields to views in its layout and sends clicks on the
 * ad image and tvMore to its OnClick method. bind looks up each id in source, casts the view to
 * the field's declared type and assigns it. unbind nulls the same seven fields so the fragment
 * holds no views after its view is destroyed.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.AutoVerticalScrollTextView;
import com.callerix.library.views.GridViewForScrollView;
import com.callerix.library.views.ListViewForScrollView;
import com.youth.banner.Banner;

public class TransactionFragment$$ViewBinder<T extends TransactionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent. castView throws the same
    // way when the view is not of the field's type, so a layout mismatch fails inside bind instead
    // of later.
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.funcGv, "field 'funcGv'");
    target.funcGv = (GridViewForScrollView) finder.castView(view, R.id.funcGv, "field 'funcGv'");
    view = (View) finder.findRequiredView(source, R.id.tvScroll, "field 'tvScroll'");
    target.tvScroll = (AutoVerticalScrollTextView) finder.castView(view, R.id.tvScroll, "field 'tvScroll'");
    view = (View) finder.findRequiredView(source, R.id.newsLayout, "field 'newsLayout'");
    target.newsLayout = (LinearLayout) finder.castView(view, R.id.newsLayout, "field 'newsLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'OnClick'");
    target.ivAd = (ImageView) finder.castView(view, R.id.iv_ad, "field 'ivAd'");
    // Both clickable views share one target method. The debouncing listener drops repeat clicks
    // that arrive before it re-enables itself, so a double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'OnClick'");
    target.tvMore = (TextView) finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lvGoldNews, "field 'lvGoldNews'");
    target.lvGoldNews = (ListViewForScrollView) finder.castView(view, R.id.lvGoldNews, "field 'lvGoldNews'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners attached in bind stay on their views.
    target.banner = null;
    target.funcGv = null;
    target.tvScroll = null;
    target.newsLayout = null;
    target.ivAd = null;
    target.tvMore = null;
    target.lvGoldNews = null;
  }
}
