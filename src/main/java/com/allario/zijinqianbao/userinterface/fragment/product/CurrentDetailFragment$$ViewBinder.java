/*
 * Connects CurrentDetailFragment to its layout. bind looks up seven required views by id and casts
 * each one to the type of the matching target field. It then gives each of the five clickable ids
 * a debounced listener that forwards to the fragment's click method, which branches on the view
 * id. unbind clears only the seven view fields, and the click listeners stay on the views. A
 * missing id makes findRequiredView throw instead of leaving a field null, so the layout must
 * contain every id used here.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class CurrentDetailFragment$$ViewBinder<T extends CurrentDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only name the field or method in the error raised when a view is absent;
   * the cast type comes from the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.tvActSum, "field 'tvActSum'");
    target.tvActSum = finder.castView(view, R.id.tvActSum, "field 'tvActSum'");
    view = finder.findRequiredView(source, R.id.edtWeight, "field 'edtWeight'");
    target.edtWeight = finder.castView(view, R.id.edtWeight, "field 'edtWeight'");
    view = finder.findRequiredView(source, R.id.edtAmt, "field 'edtAmt'");
    target.edtAmt = finder.castView(view, R.id.edtAmt, "field 'edtAmt'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
    target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
    view = finder.findRequiredView(source, R.id.rowDetail, "method 'click'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches click only once.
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
    view = finder.findRequiredView(source, R.id.tvAllIn, "method 'click'");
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

  /**
   * Runs on teardown so the fragment holds no references to views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.tvGoldPrice = null;
    target.tvApr = null;
    target.tvActSum = null;
    target.edtWeight = null;
    target.edtAmt = null;
    target.tvStartTime = null;
    target.protocolCheck = null;
  }
}
