/*
 * Binds the appointment form's views to the fragment and wires its clicks. bind looks up each
 * required view by id, casts it into the matching field and, for the clickable ids, sets a
 * listener that forwards to the fragment's click. unbind later clears the same fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class AccountAppointStorageFragment$$ViewBinder<T extends AccountAppointStorageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops repeated clicks that
    // arrive in quick succession. Every listener forwards the view to target.click, which tells
    // the sources apart by id. findRequiredView fails if the layout lacks the id, and the string
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.btnCfm, "field 'btnCfm' and method 'click'");
    target.btnCfm = finder.castView(view, R.id.btnCfm, "field 'btnCfm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowLocation, "field 'rowLocation' and method 'click'");
    target.rowLocation = finder.castView(view, R.id.rowLocation, "field 'rowLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowShop, "field 'rowShop' and method 'click'");
    target.rowShop = finder.castView(view, R.id.rowShop, "field 'rowShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowTime, "field 'rowTime' and method 'click'");
    target.rowTime = finder.castView(view, R.id.rowTime, "field 'rowTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowAccount, "field 'rowAccount'");
    target.rowAccount = finder.castView(view, R.id.rowAccount, "field 'rowAccount'");
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowId, "field 'rowId'");
    target.rowId = finder.castView(view, R.id.rowId, "field 'rowId'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtWeight, "field 'edtWeight'");
    target.edtWeight = finder.castView(view, R.id.edtWeight, "field 'edtWeight'");
    view = finder.findRequiredView(source, R.id.edtOrigin, "field 'edtOrigin'");
    target.edtOrigin = finder.castView(view, R.id.edtOrigin, "field 'edtOrigin'");
    view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
    target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
    view = finder.findRequiredView(source, R.id.imgUpload, "field 'imgUpload'");
    target.imgUpload = finder.castView(view, R.id.imgUpload, "field 'imgUpload'");
    // btnUpload and tvRules are bound to a click listener only, so the fragment holds no field for
    // them.
    view = finder.findRequiredView(source, R.id.btnUpload, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRules, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. The listeners set in bind stay on the views, and the
    // fragment's non-view state is left unchanged.
    target.btnCfm = null;
    target.rowLocation = null;
    target.rowShop = null;
    target.rowTime = null;
    target.rowAccount = null;
    target.rowName = null;
    target.rowId = null;
    target.edtPhone = null;
    target.edtWeight = null;
    target.edtOrigin = null;
    target.protocolCheck = null;
    target.imgUpload = null;
  }
}
