/*
 * Connects OpenAccountStepTwoFragment's layout to its three step labels and its btnBinds button.
 * bind finds each view by id in source and casts it into the target field. Only the button gets a
 * debouncing listener, which calls target.OnClick.
 */
package com.allario.zijinqianbao.userinterface.fragment.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class OpenAccountStepTwoFragment$$ViewBinder<T extends OpenAccountStepTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.labelStepone, "field 'labelStepone'");
    target.labelStepone = finder.castView(view, R.id.labelStepone, "field 'labelStepone'");
    view = finder.findRequiredView(source, R.id.labelStepTwo, "field 'labelStepTwo'");
    target.labelStepTwo = finder.castView(view, R.id.labelStepTwo, "field 'labelStepTwo'");
    view = finder.findRequiredView(source, R.id.labelStepThree, "field 'labelStepThree'");
    target.labelStepThree = finder.castView(view, R.id.labelStepThree, "field 'labelStepThree'");
    // The button is both stored and wired, so the fragment can reach it directly as well as
    // receive its clicks.
    view = finder.findRequiredView(source, R.id.btnBinds, "field 'btnBinds' and method 'OnClick'");
    target.btnBinds = finder.castView(view, R.id.btnBinds, "field 'btnBinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the four fields set by bind; the button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.labelStepone = null;
    target.labelStepTwo = null;
    target.labelStepThree = null;
    target.btnBinds = null;
  }
}
