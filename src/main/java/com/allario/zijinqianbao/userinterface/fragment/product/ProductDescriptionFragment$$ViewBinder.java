/*
 * Finds the required webview in a ProductDescriptionFragment layout and casts it into the target's
 * webview field, throwing with the quoted description if the id is absent; unbind clears that
 * field.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class ProductDescriptionFragment$$ViewBinder<T extends ProductDescriptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
