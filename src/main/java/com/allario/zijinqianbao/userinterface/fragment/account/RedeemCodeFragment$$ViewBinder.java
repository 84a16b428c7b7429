/*
 * Binds the redeem screen's code input, radio group and pager into a RedeemCodeFragment and sends
 * taps on the redeem button to its click method. unbind nulls the three view fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.NoScrollViewPager;

public class RedeemCodeFragment$$ViewBinder<T extends RedeemCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtRedeemCode, "field 'edtRedeemCode'");
    target.edtRedeemCode = finder.castView(view, R.id.edtRedeemCode, "field 'edtRedeemCode'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The button is not stored in a field; it only gets a listener. click receives the tapped view
    // itself, so its id switch sees R.id.btnRedeem.
    view = finder.findRequiredView(source, R.id.btnRedeem, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The button's listener is left in place; only the three field references are dropped.
    target.edtRedeemCode = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
