/*
 * Connects OpenAccountStepOneFragment's layout to its fields and click handler. bind finds each
 * view by id in source and casts it into the target's field: the name, id, card, phone and code
 * rows, the bank row and the SMS text. The bank row and the btnBinds view both get a debouncing
 * listener that forwards to target.click, which tells them apart by view id. unbind clears the
 * seven fields that bind set.
 */
package com.allario.zijinqianbao.userinterface.fragment.transaction;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class OpenAccountStepOneFragment$$ViewBinder<T extends OpenAccountStepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if a row is missing from the layout, so every listed id must exist
    // in it.
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowId, "field 'rowId'");
    target.rowId = finder.castView(view, R.id.rowId, "field 'rowId'");
    view = finder.findRequiredView(source, R.id.rowBank, "field 'rowBank' and method 'click'");
    target.rowBank = finder.castView(view, R.id.rowBank, "field 'rowBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowCard, "field 'rowCard'");
    target.rowCard = finder.castView(view, R.id.rowCard, "field 'rowCard'");
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = finder.castView(view, R.id.rowCode, "field 'rowCode'");
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    // btnBinds is looked up only to attach its listener; the fragment keeps no field for it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnBinds, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.rowName = null;
    target.rowId = null;
    target.rowBank = null;
    target.rowCard = null;
    target.rowPhone = null;
    target.rowCode = null;
    target.tvSendSMS = null;
  }
}
