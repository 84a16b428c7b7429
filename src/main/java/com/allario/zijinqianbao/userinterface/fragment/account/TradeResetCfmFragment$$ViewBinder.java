/*
 * Binds TradeResetCfmFragment's two password rows and its confirm button. The rows are looked up
 * by id in source, cast and stored on the target. btnCfm is not kept as a field; it only gets a
 * debouncing listener that calls target.click, which is why unbind clears just the two rows.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class TradeResetCfmFragment$$ViewBinder<T extends TradeResetCfmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowNew, "field 'rowNew'");
    target.rowNew = finder.castView(view, R.id.rowNew, "field 'rowNew'");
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
    target.rowNew = null;
    target.rowCfm = null;
  }
}
