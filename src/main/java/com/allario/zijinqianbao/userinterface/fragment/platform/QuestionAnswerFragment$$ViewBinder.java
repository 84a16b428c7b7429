/*
 * Injects QuestionAnswerFragment's grid and routes clicks on the phone and QQ support views to its
 * click method. A missing id, or a grid that is not a GridViewForScrollView, throws at bind time
 * with the field or method named.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.GridViewForScrollView;

public class QuestionAnswerFragment$$ViewBinder<T extends QuestionAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridViewForScrollView) finder.castView(view, R.id.gridView, "field 'gridView'");
    // These two views are looked up only to attach listeners and are never stored, which is why
    // unbind has just one field to clear.
    view = (View) finder.findRequiredView(source, R.id.supportPhone, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.supportQQ, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
  }
}
