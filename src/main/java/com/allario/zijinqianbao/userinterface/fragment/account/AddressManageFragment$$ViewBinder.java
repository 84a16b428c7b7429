/*
 * Wires AddressManageFragment's add button, address list and empty placeholder to the layout. The
 * button's debounced listener calls addAddress, and unbind clears all three fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AddressManageFragment$$ViewBinder<T extends AddressManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if btnAdd is missing from the layout, so a
    // layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'addAddress'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.addLv, "field 'addLv'");
    target.addLv = finder.castView(view, R.id.addLv, "field 'addLv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.btnAdd = null;
    target.addLv = null;
    target.emptyView = null;
  }
}
