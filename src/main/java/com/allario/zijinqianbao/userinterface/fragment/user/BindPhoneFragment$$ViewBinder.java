/*
 * Looks up each view of the bind-phone layout by id in the given source, casts it into the
 * matching field of the fragment, and sends clicks on the send-code, connect and protocol views to
 * the fragment's single OnClick method. unbind clears the same field references so the fragment
 * stops holding views once its view is torn down; the fragment triggers this from onDestroyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BindPhoneFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.user.BindPhoneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, and the description string names
   * the field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each setOnClickListener call applies to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtCode, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edtCode, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.sendSMS, "field 'sendSMS' and method 'OnClick'");
    target.sendSMS = finder.castView(view, R.id.sendSMS, "field 'sendSMS'");
    // The debouncing listener suppresses rapid repeat clicks, so one tap reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edtPwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.showPwd, "field 'showPwd'");
    target.showPwd = finder.castView(view, R.id.showPwd, "field 'showPwd'");
    view = finder.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword'");
    target.layoutPassword = finder.castView(view, R.id.layoutPassword, "field 'layoutPassword'");
    view = finder.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'OnClick'");
    target.btnConnect = finder.castView(view, R.id.btnConnect, "field 'btnConnect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // tvProtocol gets only a click listener and no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tvProtocol, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Exactly the seven fields assigned in bind are nulled; the click listeners stay on the views.
    target.edtPhone = null;
    target.edtCode = null;
    target.sendSMS = null;
    target.edtPwd = null;
    target.showPwd = null;
    target.layoutPassword = null;
    target.btnConnect = null;
  }
}
