/*
 * Connects the settings screen's layout to SettingFragment. bind finds seven required views and
 * stores the name row and WeChat row in the target's fields. It gives each of the seven a
 * debouncing listener that passes the clicked view to target.click, which dispatches on its id.
 * unbind clears only the two stored fields, since the other five views are reached only through
 * their listeners.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the layout lacks the id, so the layout
    // and the target's fields and method must agree.
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName' and method 'click'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowConnectWeChat, "field 'rowConnectWeChat' and method 'click'");
    target.rowConnectWeChat = finder.castView(view, R.id.rowConnectWeChat, "field 'rowConnectWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on the views are needed only for clicks, so nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.rowPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowBank, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowAdds, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowAbout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rowName = null;
    target.rowConnectWeChat = null;
  }
}
