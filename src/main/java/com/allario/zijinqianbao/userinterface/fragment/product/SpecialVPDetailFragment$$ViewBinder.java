/*
 * Binds SpecialVPDetailFragment's views from a layout source: the vertical pager and the payment
 * label are looked up by id and cast into the fragment's fields, and the invest button gets a
 * click listener that calls invest(). unbind clears only the two fields, so the listener stays on
 * the button.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class SpecialVPDetailFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.product.SpecialVPDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.payAmt, "field 'payAmt'");
    target.payAmt = finder.castView(view, R.id.payAmt, "field 'payAmt'");
    // findRequiredView fails when the id is missing from the layout; the debouncing listener
    // suppresses rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btnInvest, "method 'invest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invest();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.payAmt = null;
  }
}
