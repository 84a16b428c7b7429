/*
 * Binds FloatVPDetailFragment's pager and payment label from the inflated layout and sends
 * debounced clicks on btnInvest to its invest method. unbind clears the two fields, so no view
 * reference is kept once the views are gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class FloatVPDetailFragment$$ViewBinder<T extends FloatVPDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tvPayAmt, "field 'tvPayAmt'");
    target.tvPayAmt = finder.castView(view, R.id.tvPayAmt, "field 'tvPayAmt'");
    // The button itself is not stored; only its click is wired.
    view = finder.findRequiredView(source, R.id.btnInvest, "method 'invest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.invest();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tvPayAmt = null;
  }
}
