/*
 * Connects GoldInvoiceFragment's view fields and click handler to the inflated layout through
 * ButterKnife. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on target. It also attaches a debouncing listener to three views, and each listener
 * forwards to target.click. unbind clears the same fields, so bind must run before the fragment
 * touches any field, and no field may be used after unbind.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class GoldInvoiceFragment$$ViewBinder<T extends GoldInvoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tvChooseAddr, "field 'tvChooseAddr' and method 'click'");
    target.tvChooseAddr = finder.castView(view, R.id.tvChooseAddr, "field 'tvChooseAddr'");
    // The same view both fills tvChooseAddr and gets a click listener; all three listeners route
    // to target.click, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses a click that follows another too quickly, so a
        // rapid double tap reaches target.click once.
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tvAddr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tvAddr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.partAddr, "field 'partAddr' and method 'click'");
    target.partAddr = finder.castView(view, R.id.partAddr, "field 'partAddr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutNormal, "field 'layoutNormal'");
    target.layoutNormal = finder.castView(view, R.id.layoutNormal, "field 'layoutNormal'");
    view = finder.findRequiredView(source, R.id.layoutElc, "field 'layoutElc'");
    target.layoutElc = finder.castView(view, R.id.layoutElc, "field 'layoutElc'");
    view = finder.findRequiredView(source, R.id.edtInvoiceTitle, "field 'edtInvoiceTitle'");
    target.edtInvoiceTitle = finder.castView(view, R.id.edtInvoiceTitle, "field 'edtInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.edtTaxpayerId, "field 'edtTaxpayerId'");
    target.edtTaxpayerId = finder.castView(view, R.id.edtTaxpayerId, "field 'edtTaxpayerId'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tvDefault, "field 'tvDefault'");
    target.tvDefault = finder.castView(view, R.id.tvDefault, "field 'tvDefault'");
    // The confirm button gets only a click listener and no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.click(view);
        }
      });
  }

  /**
   * Nulls the same 14 fields that bind sets; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.radioGroup = null;
    target.tvChooseAddr = null;
    target.tvUser = null;
    target.tvAddr = null;
    target.partAddr = null;
    target.layoutNormal = null;
    target.layoutElc = null;
    target.edtInvoiceTitle = null;
    target.edtTaxpayerId = null;
    target.edtPhone = null;
    target.edtEmail = null;
    target.layoutContent = null;
    target.tvDefault = null;
  }
}
