/*
 * Connects an AccountSilverPeaFragment to its inflated layout. bind finds each required view by
 * resource id in the source, casts it into the matching target field, and wires the back button to
 * the fragment's back method; unbind clears those same fields afterwards. findRequiredView fails
 * when an id is missing, and the quoted text names the field or method in that error.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AccountSilverPeaFragment$$ViewBinder<T extends AccountSilverPeaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_silver_pea_count, "field 'tvSilverPeaCount'");
    target.tvSilverPeaCount = finder.castView(view, R.id.tv_silver_pea_count, "field 'tvSilverPeaCount'");
    view = finder.findRequiredView(source, R.id.tv_pea_wait_receive, "field 'tvPeaWaitReceive'");
    target.tvPeaWaitReceive = finder.castView(view, R.id.tv_pea_wait_receive, "field 'tvPeaWaitReceive'");
    view = finder.findRequiredView(source, R.id.tv_pea_received, "field 'tvPeaReceived'");
    target.tvPeaReceived = finder.castView(view, R.id.tv_pea_received, "field 'tvPeaReceived'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The back button is not kept in a field. A debouncing listener drops clicks that arrive too
    // close together and passes the rest to target.back with the clicked view.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listener set in bind stays attached to the
   * button view.
   */
  @Override public void unbind(T target) {
    target.tvSilverPeaCount = null;
    target.tvPeaWaitReceive = null;
    target.tvPeaReceived = null;
    target.listview = null;
    target.emptyView = null;
  }
}
