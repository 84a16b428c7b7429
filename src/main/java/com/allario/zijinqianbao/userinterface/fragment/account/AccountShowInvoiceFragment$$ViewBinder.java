/*
 * Connects the invoice fragment to its layout by looking up the photo view, the display layout and
 * the info text by id in the source and storing them on the target. A missing view fails the
 * lookup, and the given description names the field that needed it. The download button gets no
 * field and only a click listener that calls the fragment's download method.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.github.chrisbanes.photoview.PhotoView;

public class AccountShowInvoiceFragment$$ViewBinder<T extends AccountShowInvoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.layoutDisplay, "field 'layoutDisplay'");
    target.layoutDisplay = finder.castView(view, R.id.layoutDisplay, "field 'layoutDisplay'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.btnDownload, "method 'download'");
    // The debouncing listener drops a second click that arrives while a click is still being
    // handled, so fast taps do not start two downloads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.download();
        }
      });
  }

  /**
   * Only the three view fields are cleared, so the fragment stops holding views that are gone; the
   * listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.photoView = null;
    target.layoutDisplay = null;
    target.tvInfo = null;
  }
}
