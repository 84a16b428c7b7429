/*
 * Wires ShareWebFragment's views. bind looks up the web view and the two buttons in source by id,
 * casts each to its field type and stores it on the target. Both buttons get a debouncing listener
 * that calls target.click with the clicked view. unbind clears the three fields but leaves the
 * listeners in place.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class ShareWebFragment$$ViewBinder<T extends ShareWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.btnFace2face, "field 'btnFace2face' and method 'click'");
    target.btnFace2face = finder.castView(view, R.id.btnFace2face, "field 'btnFace2face'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnWelfare, "field 'btnWelfare' and method 'click'");
    target.btnWelfare = finder.castView(view, R.id.btnWelfare, "field 'btnWelfare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.btnFace2face = null;
    target.btnWelfare = null;
  }
}
