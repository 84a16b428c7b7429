/*
 * Connects the gesture-password screen's pattern view, prompt label and redraw button to their
 * fields. It also sends clicks on the redraw button to the fragment's click method through
 * ButterKnife's debouncing listener, which drops rapid repeat clicks. Unbinding clears the three
 * references.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.lockpatternview.LockPatternGroup;

public class CreateLockPatternFragment$$ViewBinder<T extends CreateLockPatternFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lockPatternGroup, "field 'lockPatternGroup'");
    target.lockPatternGroup = finder.castView(view, R.id.lockPatternGroup, "field 'lockPatternGroup'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    // Required lookup: a layout without this id fails at bind time rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tvReDraw, "field 'tvReDraw' and method 'click'");
    target.tvReDraw = finder.castView(view, R.id.tvReDraw, "field 'tvReDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lockPatternGroup = null;
    target.tvLabel = null;
    target.tvReDraw = null;
  }
}
