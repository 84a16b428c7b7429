/*
 * Wires the success fragment's views to their fields and click handler. bind looks up six required
 * views by id, casts each to its field's type, and attaches a debouncing listener to tvRent and
 * tvBuy that forwards to the fragment's click method. unbind clears the same six fields. Calls
 * must run bind before the fields are read, and unbind after the views are discarded, so the
 * fragment holds no stale views.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BuyBackPaySuccessFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackPaySuccessFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the view tree being searched. Each quoted description names the field, and the
   * method if any, in the error raised when a required id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'mTvAmt'");
    target.mTvAmt = finder.castView(view, R.id.tvAmt, "field 'mTvAmt'");
    view = finder.findRequiredView(source, R.id.tvRent, "field 'mTvRent' and method 'click'");
    target.mTvRent = finder.castView(view, R.id.tvRent, "field 'mTvRent'");
    // The listener goes on the raw view found above. Both buttons share one click method, which
    // tells them apart by view id, so the two listeners differ only in which view they are
    // attached to.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvSuccess, "field 'tvSuccess'");
    target.tvSuccess = finder.castView(view, R.id.tvSuccess, "field 'tvSuccess'");
    view = finder.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'click'");
    target.tvBuy = finder.castView(view, R.id.tvBuy, "field 'tvBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layoutPayInfo, "field 'layoutPayInfo'");
    target.layoutPayInfo = finder.castView(view, R.id.layoutPayInfo, "field 'layoutPayInfo'");
    view = finder.findRequiredView(source, R.id.labelPayInfo, "field 'labelPayInfo'");
    target.labelPayInfo = finder.castView(view, R.id.labelPayInfo, "field 'labelPayInfo'");
  }

  /**
   * Only the six bound fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvAmt = null;
    target.mTvRent = null;
    target.tvSuccess = null;
    target.tvBuy = null;
    target.layoutPayInfo = null;
    target.labelPayInfo = null;
  }
}
