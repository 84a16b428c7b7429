/*
 * Binds RegisterFragment's views for ButterKnife. bind looks up each view id in source, casts it
 * into the fragment's matching field and attaches click forwarders; unbind clears those fields
 * again.
 */
package com.allario.zijinqianbao.userinterface.fragment.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the id is missing from source.
   * target is final because the anonymous listeners capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edtPwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.showPwd, "field 'showPwd'");
    target.showPwd = finder.castView(view, R.id.showPwd, "field 'showPwd'");
    view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edtCode, "field 'edtCode'");
    // sendSMS is both a field and a click source. The same view reference gets the cast and then
    // the listener.
    view = finder.findRequiredView(source, R.id.sendSMS, "field 'sendSMS' and method 'click'");
    target.sendSMS = finder.castView(view, R.id.sendSMS, "field 'sendSMS'");
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here forwards to the
    // fragment's single click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInviteLabel, "field 'tvInviteLabel' and method 'click'");
    target.tvInviteLabel = finder.castView(view, R.id.tvInviteLabel, "field 'tvInviteLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edtInvite, "field 'edtInvite'");
    target.edtInvite = finder.castView(view, R.id.edtInvite, "field 'edtInvite'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'click'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
    target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
    // tvLogin and tvProtocol have no field in the fragment, so they are looked up only to receive
    // a click listener.
    view = finder.findRequiredView(source, R.id.tvLogin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProtocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields assigned in bind, so the fragment keeps no view references; the
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtPwd = null;
    target.showPwd = null;
    target.edtCode = null;
    target.sendSMS = null;
    target.tvInviteLabel = null;
    target.edtInvite = null;
    target.btnRegister = null;
    target.protocolCheck = null;
  }
}
