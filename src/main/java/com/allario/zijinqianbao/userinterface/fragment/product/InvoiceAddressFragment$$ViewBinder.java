/*
 * Binds the address screen's add button, list and empty view from the source to the target's
 * fields by id, and routes add-button clicks to the target's addAddress. The click goes through a
 * debouncing listener, so rapid repeat taps are dropped.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

@SuppressWarnings("unchecked")
public class InvoiceAddressFragment$$ViewBinder<T extends InvoiceAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, because this one view serves both.
    view = (View) finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'addAddress'");
    target.btnAdd = (Button) finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.addLv, "field 'addLv'");
    target.addLv = (ListView) finder.castView(view, R.id.addLv, "field 'addLv'");
    view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (RelativeLayout) finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.btnAdd = null;
    target.addLv = null;
    target.emptyView = null;
  }
}
