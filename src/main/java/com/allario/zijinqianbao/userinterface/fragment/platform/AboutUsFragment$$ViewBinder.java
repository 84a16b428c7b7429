/*
 * Injects the single tvLabel view into AboutUsFragment, throwing with the field named if the id is
 * missing or the view is not a TextView, and clears it again in unbind.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = (TextView) finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
  }

  @Override
  public void unbind(T target) {
    target.tvLabel = null;
  }
}
