/*
 * Connects the views of the bank-card binding screen to the fields of a BindsCardFragment and
 * sends their taps to its click method. bind must run after the layout has been inflated, because
 * it fills the fields that the fragment reads in initViewOrData and in click. unbind sets those
 * fields back to null. The fragment's callbacks test tvSendSMS for null, so once unbind has run
 * they do nothing.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BindsCardFragment$$ViewBinder<T extends BindsCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowId, "field 'rowId'");
    target.rowId = finder.castView(view, R.id.rowId, "field 'rowId'");
    view = finder.findRequiredView(source, R.id.rowBank, "field 'rowBank' and method 'click'");
    target.rowBank = finder.castView(view, R.id.rowBank, "field 'rowBank'");
    // The four clickable views (rowBank, tvSendSMS, ivSetPublic, btnBinds) share the same
    // debounced listener, so a fast double tap counts as one click. target.click tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutSteps, "field 'layoutSteps'");
    target.layoutSteps = finder.castView(view, R.id.layoutSteps, "field 'layoutSteps'");
    view = finder.findRequiredView(source, R.id.ivSetPublic, "field 'ivSetPublic' and method 'click'");
    target.ivSetPublic = finder.castView(view, R.id.ivSetPublic, "field 'ivSetPublic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutShow, "field 'layoutShow'");
    target.layoutShow = finder.castView(view, R.id.layoutShow, "field 'layoutShow'");
    view = finder.findRequiredView(source, R.id.btnBinds, "field 'btnBinds' and method 'click'");
    target.btnBinds = finder.castView(view, R.id.btnBinds, "field 'btnBinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rowName = null;
    target.rowId = null;
    target.rowBank = null;
    target.rowCard = null;
    target.rowPhone = null;
    target.rowCode = null;
    target.tvSendSMS = null;
    target.layoutSteps = null;
    target.ivSetPublic = null;
    target.layoutShow = null;
    target.btnBinds = null;
  }
}
