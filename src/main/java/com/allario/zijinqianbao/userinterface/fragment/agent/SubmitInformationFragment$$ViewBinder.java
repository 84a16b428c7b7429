/*
 * Wires the fragment's four views from the given source into its fields and routes taps on the
 * submit view to the fragment's OnClick handler, while unbind clears the same four fields. Each
 * lookup goes through findRequiredView, so bind expects every listed id to exist in the source.
 * The description passed with each lookup names the field, and for tvSubmit also the method, for
 * that lookup's error text.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class SubmitInformationFragment$$ViewBinder<T extends SubmitInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.labelTips, "field 'labelTips'");
    target.labelTips = finder.castView(view, R.id.labelTips, "field 'labelTips'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    // A debouncing listener is used so that a burst of taps on tvSubmit does not each reach
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmitTips, "field 'tvSubmitTips'");
    target.tvSubmitTips = finder.castView(view, R.id.tvSubmitTips, "field 'tvSubmitTips'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Nulls exactly the fields set in bind, so the fragment no longer references those views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.labelTips = null;
    target.tvSubmit = null;
    target.tvSubmitTips = null;
    target.gridView = null;
  }
}
