/*
 * Connects the views of OpenAccountFragment's layout to its fields and clicks. bind looks up each
 * view by id in source and casts it into the matching target field. On the course link, the
 * support-phone text and the fast-open button, it also installs a listener that forwards to
 * target.OnClick; the two labels only get their fields set. unbind nulls the same five fields, so
 * the fragment must not touch them after its view is torn down.
 */
package com.allario.zijinqianbao.userinterface.fragment.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class OpenAccountFragment$$ViewBinder<T extends OpenAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.tvOpenAccountCourse, "field 'tvOpenAccountCourse' and method 'OnClick'");
    target.tvOpenAccountCourse = finder.castView(view, R.id.tvOpenAccountCourse, "field 'tvOpenAccountCourse'");
    // ButterKnife's debouncing listener drops clicks that arrive before the re-enable posted by
    // the previous click has run, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSupportPhone, "field 'tvSupportPhone' and method 'OnClick'");
    target.tvSupportPhone = finder.castView(view, R.id.tvSupportPhone, "field 'tvSupportPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two labels are read-only here, so no listener is attached to them.
    view = finder.findRequiredView(source, R.id.labelFastAccount, "field 'labelFastAccount'");
    target.labelFastAccount = finder.castView(view, R.id.labelFastAccount, "field 'labelFastAccount'");
    view = finder.findRequiredView(source, R.id.labelBank, "field 'labelBank'");
    target.labelBank = finder.castView(view, R.id.labelBank, "field 'labelBank'");
    view = finder.findRequiredView(source, R.id.btFastOpenAccount, "field 'btFastOpenAccount' and method 'OnClick'");
    target.btFastOpenAccount = finder.castView(view, R.id.btFastOpenAccount, "field 'btFastOpenAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvOpenAccountCourse = null;
    target.tvSupportPhone = null;
    target.labelFastAccount = null;
    target.labelBank = null;
    target.btFastOpenAccount = null;
  }
}
