/*
 * Injects QuestionAnswerMallFragment's grid and top layout and routes clicks on the phone and QQ
 * support views to its click method. bind throws, naming the field or method, if an id is missing
 * or a view has the wrong type. unbind clears only the two stored fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.GridViewForScrollView;

public class QuestionAnswerMallFragment$$ViewBinder<T extends QuestionAnswerMallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridViewForScrollView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (LinearLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    // The support views are looked up only to attach listeners, so they keep those listeners after
    // unbind. The debouncing listener drops repeat clicks made before it re-enables itself.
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
    target.layoutTop = null;
  }
}
