/*
 * Connects a MallInvoiceManagerFragment to its inflated views. bind finds the list view and the
 * add button in the source, stores the list in the fragment and routes button taps to addInvoice.
 * unbind clears only the stored list.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallInvoiceManagerFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallInvoiceManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'addInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addInvoice();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
