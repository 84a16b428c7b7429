/*
 * Connects AddressEditFragment's annotated fields and its click handler to the inflated layout.
 * bind looks up each required view by id, casts it to the field's declared type and stores it on
 * the target. The location row, delete button and save button also get a listener that forwards to
 * the fragment's single click(View) method, which switches on the view id. unbind clears every
 * field so the fragment keeps no view references once its views are torn down.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.DefaultCheckView;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class AddressEditFragment$$ViewBinder<T extends AddressEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws with the given description
    // when the id is absent from the layout, so a renamed or removed id fails at bind time rather
    // than later.
    View view;
    view = finder.findRequiredView(source, R.id.rowReceiver, "field 'rowReceiver'");
    target.rowReceiver = finder.castView(view, R.id.rowReceiver, "field 'rowReceiver'");
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowECode, "field 'rowECode'");
    target.rowECode = finder.castView(view, R.id.rowECode, "field 'rowECode'");
    view = finder.findRequiredView(source, R.id.rowLocation, "field 'rowLocation' and method 'click'");
    target.rowLocation = finder.castView(view, R.id.rowLocation, "field 'rowLocation'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on save
    // or delete does not fire click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edtDetail, "field 'edtDetail'");
    target.edtDetail = finder.castView(view, R.id.edtDetail, "field 'edtDetail'");
    view = finder.findRequiredView(source, R.id.defaultView, "field 'defaultView'");
    target.defaultView = finder.castView(view, R.id.defaultView, "field 'defaultView'");
    view = finder.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'click'");
    target.btnDel = finder.castView(view, R.id.btnDel, "field 'btnDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'click'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rowReceiver = null;
    target.rowPhone = null;
    target.rowECode = null;
    target.rowLocation = null;
    target.edtDetail = null;
    target.defaultView = null;
    target.btnDel = null;
    target.btnSave = null;
  }
}
