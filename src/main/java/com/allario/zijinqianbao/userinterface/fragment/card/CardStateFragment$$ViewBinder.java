/*
 * Connects the review-status fragment to its layout. bind finds three required views by id and
 * stores them in the fragment's fields, and taps on tvReceive go through a debouncing listener to
 * onClick. unbind clears the same three fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class CardStateFragment$$ViewBinder<T extends CardStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLimitedOffer, "field 'tvLimitedOffer'");
    target.tvLimitedOffer = finder.castView(view, R.id.tvLimitedOffer, "field 'tvLimitedOffer'");
    view = finder.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = finder.castView(view, R.id.tvReceive, "field 'tvReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvState and tvLimitedOffer only display text, so they get no listener.
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
  }

  @Override public void unbind(T target) {
    target.tvLimitedOffer = null;
    target.tvReceive = null;
    target.tvState = null;
  }
}
