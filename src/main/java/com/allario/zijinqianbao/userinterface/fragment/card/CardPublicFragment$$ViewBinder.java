/*
 * Connects the public-card fragment to its layout. bind finds eight views by id in source and
 * stores each in the same-named field of target. It gives the four tvReceive buttons one listener
 * that forwards to target.onClick, where the view id picks the action. unbind clears the same
 * eight fields, so it belongs after bind, once the views are no longer used.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class CardPublicFragment$$ViewBinder<T extends CardPublicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: when a view is absent, findRequiredView throws, and the quoted
   * description names the field and method in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = finder.castView(view, R.id.tvReceive, "field 'tvReceive'");
    // A debouncing listener ignores taps that arrive before the previous click's posted reset has
    // run, so a quick double tap does not send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReceive1, "field 'tvReceive1' and method 'onClick'");
    target.tvReceive1 = finder.castView(view, R.id.tvReceive1, "field 'tvReceive1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReceive2, "field 'tvReceive2' and method 'onClick'");
    target.tvReceive2 = finder.castView(view, R.id.tvReceive2, "field 'tvReceive2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReceive3, "field 'tvReceive3' and method 'onClick'");
    target.tvReceive3 = finder.castView(view, R.id.tvReceive3, "field 'tvReceive3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only display text, so they are bound without any listener.
    view = finder.findRequiredView(source, R.id.tvLimitedOffer, "field 'tvLimitedOffer'");
    target.tvLimitedOffer = finder.castView(view, R.id.tvLimitedOffer, "field 'tvLimitedOffer'");
    view = finder.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness'");
    target.tvBusiness = finder.castView(view, R.id.tvBusiness, "field 'tvBusiness'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
  }

  @Override public void unbind(T target) {
    target.tvReceive = null;
    target.tvReceive1 = null;
    target.tvReceive2 = null;
    target.tvReceive3 = null;
    target.tvLimitedOffer = null;
    target.tvBusiness = null;
    target.tv_detail = null;
    target.tvState = null;
  }
}
