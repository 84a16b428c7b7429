/*
 * Connects the collect fragment's annotated view fields and click handler to the inflated layout.
 * bind looks up each required view in source, casts it into the matching field on target, and
 * wraps the click views in a debouncing listener that forwards to target.click. unbind clears only
 * the fields, so it belongs after bind on the same target.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshGridView;

/**
 * Generic over any MallCollectFragment subtype so the same binder fills the package-visible fields
 * that the fragment declares.
 */
public class MallCollectFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallCollectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails right away, with the quoted
   * description naming the field or method that needed it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is found once and then cast by the same id, and the cast result goes into the field
    // whose type comes from its declaration in the fragment.
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layoutTitle, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    // tvRight is both a bound field and a click source, so one lookup serves both and its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'click'");
    target.mTvRight = finder.castView(view, R.id.tvRight, "field 'mTvRight'");
    // DebouncingOnClickListener drops rapid repeat taps, so target.click gets at most one call per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pullGv, "field 'mPullGv'");
    target.mPullGv = finder.castView(view, R.id.pullGv, "field 'mPullGv'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkBox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layoutBottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
    // imgBack, btnSearch, delete and goLook are click-only: no field is assigned, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goLook, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, seven in all; the click listeners stay attached to
    // their views.
    target.mLayoutTitle = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mPullGv = null;
    target.mCheckBox = null;
    target.mLayoutBottom = null;
    target.mEmptyView = null;
  }
}
