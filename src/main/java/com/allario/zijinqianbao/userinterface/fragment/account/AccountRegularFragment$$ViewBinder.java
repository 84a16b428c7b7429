/*
 * Connects AccountRegularFragment's three summary text views to fields and makes the
 * regular-holdings row open the holdings list through the fragment's no-argument click method.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AccountRegularFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AccountRegularFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.goldInterest, "field 'goldInterest'");
    target.goldInterest = finder.castView(view, R.id.goldInterest, "field 'goldInterest'");
    view = finder.findRequiredView(source, R.id.cashInterest, "field 'cashInterest'");
    target.cashInterest = finder.castView(view, R.id.cashInterest, "field 'cashInterest'");
    // rowRegular is never stored in a field; it is found only so a listener can be attached, which
    // is why unbind does not mention it.
    view = finder.findRequiredView(source, R.id.rowRegular, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click takes no view, so the clicked view is dropped.
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSum = null;
    target.goldInterest = null;
    target.cashInterest = null;
  }
}
