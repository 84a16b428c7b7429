/*
 * Connects the fragment's layout views to its fields and sends clicks on three views to the
 * fragment's single click handler. bind looks up each view by id in the given source, stores six
 * rows and the SMS text view in the target, and sets the same listener on rowBank, tvSendSMS and
 * btnBinds. unbind clears the stored references afterwards.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AuthenticationStepOneFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.AuthenticationStepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowId, "field 'rowId'");
    target.rowId = finder.castView(view, R.id.rowId, "field 'rowId'");
    // rowBank is both stored in a field and given a listener, so its description string names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.rowBank, "field 'rowBank' and method 'click'");
    target.rowBank = finder.castView(view, R.id.rowBank, "field 'rowBank'");
    // The debouncing listener drops a click that comes before the previous one has been handled.
    // The fragment also runs its own AntiShake check on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rowCard, "field 'rowCard'");
    target.rowCard = finder.castView(view, R.id.rowCard, "field 'rowCard'");
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = finder.castView(view, R.id.rowCode, "field 'rowCode'");
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'click'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // btnBinds only gets a listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnBinds, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * After this, the fragment's tvSendSMS null checks in onNetSuccess, onTick and onFinish see the
   * cleared state and skip their UI updates.
   */
  @Override public void unbind(T target) {
    target.rowName = null;
    target.rowId = null;
    target.rowBank = null;
    target.rowCard = null;
    target.rowPhone = null;
    target.rowCode = null;
    target.tvSendSMS = null;
  }
}
