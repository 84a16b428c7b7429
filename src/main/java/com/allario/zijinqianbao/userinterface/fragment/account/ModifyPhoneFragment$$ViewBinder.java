/*
 * Connects ModifyPhoneFragment's annotated fields and click handler to views in its layout. bind
 * looks up each required view by id and casts it into the matching field. It routes clicks on the
 * SMS label and the confirm button to the fragment's single click method, and unbind clears the
 * three fields afterwards.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class ModifyPhoneFragment$$ViewBinder<T extends ModifyPhoneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, so the layout must contain
   * all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = finder.castView(view, R.id.rowCode, "field 'rowCode'");
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'click'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The confirm button has no field, so only its listener is set and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rowPhone = null;
    target.rowCode = null;
    target.tvSendSMS = null;
  }
}
