/*
 * Connects TradeSetFragment's two password rows and its confirm button to views in the inflated
 * layout. bind looks up each required view by id and casts it into the matching field, then puts a
 * debouncing listener on btnCfm that calls click(). unbind clears only the two row fields, because
 * the button is never stored in a field.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class TradeSetFragment$$ViewBinder<T extends TradeSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowPwd, "field 'rowPwd'");
    target.rowPwd = finder.castView(view, R.id.rowPwd, "field 'rowPwd'");
    view = finder.findRequiredView(source, R.id.rowCfm, "field 'rowCfm'");
    target.rowCfm = finder.castView(view, R.id.rowCfm, "field 'rowCfm'");
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rowPwd = null;
    target.rowCfm = null;
  }
}
