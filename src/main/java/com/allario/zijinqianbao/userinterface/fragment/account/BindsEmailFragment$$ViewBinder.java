/*
 * Connects the views of the e-mail binding screen to a BindsEmailFragment and sends the taps on
 * tvSendSMS and btnBinds to its click method through debounced listeners. unbind clears the three
 * view fields. The fragment checks tvSendSMS for null, so afterwards its callbacks do nothing.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BindsEmailFragment$$ViewBinder<T extends BindsEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowEmail, "field 'rowEmail'");
    target.rowEmail = finder.castView(view, R.id.rowEmail, "field 'rowEmail'");
    view = finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = finder.castView(view, R.id.rowCode, "field 'rowCode'");
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'click'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btnBinds has no field in the fragment, so the binder only sets its listener here and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnBinds, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rowEmail = null;
    target.rowCode = null;
    target.tvSendSMS = null;
  }
}
