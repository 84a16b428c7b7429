/*
 * Binds the recharge screen's views from the layout into a RechargeFragment's five view fields and
 * wires the recharge button to the fragment's click method. unbind clears the same five fields, so
 * the fragment's view fields are usable only between bind and unbind.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    view = finder.findRequiredView(source, R.id.imgBank, "field 'imgBank'");
    target.imgBank = finder.castView(view, R.id.imgBank, "field 'imgBank'");
    view = finder.findRequiredView(source, R.id.tvBank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tvBank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tvCard, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tvCard, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'click'");
    // ButterKnife's debouncing listener drops clicks that arrive right after one has been handled,
    // so a quick double tap starts the confirm screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listener set on btnRecharge stays on that view.
    target.rowAmt = null;
    target.imgBank = null;
    target.tvBank = null;
    target.tvCard = null;
    target.tvTips = null;
  }
}
