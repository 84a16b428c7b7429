/*
 * Binds LoginFragment's layout views to its fields and sends taps to its click method. bind looks
 * up each id with findRequiredView, which fails when the view is absent. It casts five views into
 * the target's fields and gives five clickable ids a debouncing listener that forwards to
 * target.click. unbind sets those same five fields to null, so the fragment keeps no views after
 * it is unbound.
 */
package com.allario.zijinqianbao.userinterface.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edtPwd, "field 'edtPwd'");
    // btnLogin is both a field and a click target, so the view found here is reused for the
    // listener after the cast.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'click'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showPwd, "field 'showPwd'");
    target.showPwd = finder.castView(view, R.id.showPwd, "field 'showPwd'");
    view = finder.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'click'");
    target.tvProtocol = finder.castView(view, R.id.tvProtocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvForgetPwd, lyRegister and imgIcon are click targets only. No field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyRegister, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgIcon, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtPwd = null;
    target.btnLogin = null;
    target.showPwd = null;
    target.tvProtocol = null;
  }
}
