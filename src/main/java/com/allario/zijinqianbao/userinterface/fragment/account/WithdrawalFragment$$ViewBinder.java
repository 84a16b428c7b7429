/*
 * Wires the first withdrawal screen's seven views into WithdrawalFragment fields. bind finds each
 * required view by id, casts it and stores it on the target. btnNext alone gets a debouncing
 * listener, which calls the fragment's no-argument click(). unbind nulls all seven fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class WithdrawalFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.WithdrawalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.tvBank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tvBank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tvCard, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tvCard, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    // btnNext is both a stored field and the only click source here, so its view is cast into the
    // field and then given the listener.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'click'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click takes no argument because only one view routes to it.
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, all seven fields are null, so any fragment code still running must not reach
    // them.
    target.rowName = null;
    target.tvBank = null;
    target.tvCard = null;
    target.tvSum = null;
    target.rowAmt = null;
    target.tvFee = null;
    target.btnNext = null;
  }
}
