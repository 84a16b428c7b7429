/*
 * Connects AccountInfoFragment's layout to its fields and click handler. bind looks up each
 * required view by id in the source and casts it into the matching target field. For the three
 * rows it also attaches a click listener that forwards the clicked view to the fragment's click
 * method. unbind clears the same five fields, so the fragment keeps no view references once it is
 * unbound.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class AccountInfoFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AccountInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.rowAuthen, "field 'rowAuthen' and method 'click'");
    target.rowAuthen = finder.castView(view, R.id.rowAuthen, "field 'rowAuthen'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone' and method 'click'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowEmail, "field 'rowEmail' and method 'click'");
    target.rowEmail = finder.castView(view, R.id.rowEmail, "field 'rowEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two text views are only bound as fields and get no listener.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
  }

  @Override
  public void unbind(T target) {
    target.rowAuthen = null;
    target.rowPhone = null;
    target.rowEmail = null;
    target.tvName = null;
    target.tvEmail = null;
  }
}
