/*
 * Connects ModifyTradePwdFragment's three password rows to their layout views. It sends clicks on
 * the confirm button and the forgot-password label to the fragment's click method, and unbind
 * clears only the row fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class ModifyTradePwdFragment$$ViewBinder<T extends ModifyTradePwdFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, so all five ids must be in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowOrigin, "field 'rowOrigin'");
    target.rowOrigin = finder.castView(view, R.id.rowOrigin, "field 'rowOrigin'");
    view = finder.findRequiredView(source, R.id.rowNew, "field 'rowNew'");
    target.rowNew = finder.castView(view, R.id.rowNew, "field 'rowNew'");
    view = finder.findRequiredView(source, R.id.rowCfm, "field 'rowCfm'");
    target.rowCfm = finder.castView(view, R.id.rowCfm, "field 'rowCfm'");
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // Neither clickable view is stored in a field, and the debouncing listener drops taps that
    // come in quick succession.
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rowOrigin = null;
    target.rowNew = null;
    target.rowCfm = null;
  }
}
