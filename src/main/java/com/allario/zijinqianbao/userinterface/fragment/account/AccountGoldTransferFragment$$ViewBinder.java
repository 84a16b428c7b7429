/*
 * Binds AccountGoldTransferFragment's fields and clicks to its view tree through ButterKnife: bind
 * looks up each id under source, casts the view into the matching package-private field, and gives
 * rowProduct, btnCfm and tvForgetPwd a debounced listener that forwards to the fragment's one
 * click(View) method, which switches on the id. unbind nulls the seven view fields; tvForgetPwd
 * has a listener but no field, so there is nothing to clear for it.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class AccountGoldTransferFragment$$ViewBinder<T extends AccountGoldTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain every id used here; the quoted text only names the member in that failure.
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.rowWeight, "field 'rowWeight'");
    target.rowWeight = finder.castView(view, R.id.rowWeight, "field 'rowWeight'");
    view = finder.findRequiredView(source, R.id.rowProduct, "field 'rowProduct' and method 'click'");
    target.rowProduct = finder.castView(view, R.id.rowProduct, "field 'rowProduct'");
    // The debounced listener drops a click that comes before the main thread re-enables clicks
    // after the previous one, so a quick double tap does not open the product picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowStartTime, "field 'rowStartTime'");
    target.rowStartTime = finder.castView(view, R.id.rowStartTime, "field 'rowStartTime'");
    view = finder.findRequiredView(source, R.id.rowEndTime, "field 'rowEndTime'");
    target.rowEndTime = finder.castView(view, R.id.rowEndTime, "field 'rowEndTime'");
    view = finder.findRequiredView(source, R.id.rowPwd, "field 'rowPwd'");
    target.rowPwd = finder.castView(view, R.id.rowPwd, "field 'rowPwd'");
    view = finder.findRequiredView(source, R.id.btnCfm, "field 'btnCfm' and method 'click'");
    target.btnCfm = finder.castView(view, R.id.btnCfm, "field 'btnCfm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForgetPwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvSum = null;
    target.rowWeight = null;
    target.rowProduct = null;
    target.rowStartTime = null;
    target.rowEndTime = null;
    target.rowPwd = null;
    target.btnCfm = null;
  }
}
