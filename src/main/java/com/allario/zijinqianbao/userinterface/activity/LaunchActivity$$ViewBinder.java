/*
 * Binds the four view fields of a LaunchActivity by id: bind looks up each required view in source
 * through the ButterKnife Finder and casts it to the field's type, and unbind sets the same fields
 * back to null.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails with the quoted field name as its description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_welcome, "field 'llWelcome'");
    target.llWelcome = finder.castView(view, R.id.ll_welcome, "field 'llWelcome'");
    view = finder.findRequiredView(source, R.id.ll_welcome_get, "field 'llWelcomeGet'");
    target.llWelcomeGet = finder.castView(view, R.id.ll_welcome_get, "field 'llWelcomeGet'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'btFinish'");
    target.btFinish = finder.castView(view, R.id.bt_finish, "field 'btFinish'");
  }

  @Override public void unbind(T target) {
    target.llWelcome = null;
    target.llWelcomeGet = null;
    target.time = null;
    target.btFinish = null;
  }
}
