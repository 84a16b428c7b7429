/*
 * Connects a PrivilegeDetailFragment to its inflated views: bind looks up each required view by
 * id, casts it into the matching field on the target, and gives four views a debouncing click
 * listener that forwards to the fragment's single click method. unbind clears only the nine view
 * fields, and the click listeners stay on the views. The quoted string passed with each lookup
 * names the field or method in the exception ButterKnife throws when that id is missing from the
 * layout.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class PrivilegeDetailFragment$$ViewBinder<T extends PrivilegeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The findRequiredView and castView pairs run in order, and the first missing or wrongly typed
   * view throws, leaving every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvActSum, "field 'tvActSum'");
    target.tvActSum = finder.castView(view, R.id.tvActSum, "field 'tvActSum'");
    view = finder.findRequiredView(source, R.id.edtWeight, "field 'edtWeight'");
    target.edtWeight = finder.castView(view, R.id.edtWeight, "field 'edtWeight'");
    view = finder.findRequiredView(source, R.id.edtAmt, "field 'edtAmt'");
    target.edtAmt = finder.castView(view, R.id.edtAmt, "field 'edtAmt'");
    view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
    target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
    // rowDetail, btnInvest, tvRecharge and tvProtocol all call the same target.click, and the
    // fragment tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.rowDetail, "method 'click'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on these views runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnInvest, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProtocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvGoldPrice = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvApr = null;
    target.tvWeight = null;
    target.tvActSum = null;
    target.edtWeight = null;
    target.edtAmt = null;
    target.protocolCheck = null;
  }
}
