/*
 * Connects UnLockPatternFragment's pattern group, label and user-login link to views in the
 * layout. The tvUserLogin view both fills a field and gets a debouncing click listener that calls
 * login(). unbind nulls all three fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.lockpatternview.LockPatternGroup;

public class UnLockPatternFragment$$ViewBinder<T extends UnLockPatternFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lockPatternGroup, "field 'lockPatternGroup'");
    target.lockPatternGroup = finder.castView(view, R.id.lockPatternGroup, "field 'lockPatternGroup'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    // The same lookup serves the field cast and the listener, so tvUserLogin needs just one
    // findRequiredView call.
    view = finder.findRequiredView(source, R.id.tvUserLogin, "field 'tvUserLogin' and method 'login'");
    target.tvUserLogin = finder.castView(view, R.id.tvUserLogin, "field 'tvUserLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lockPatternGroup = null;
    target.tvLabel = null;
    target.tvUserLogin = null;
  }
}
