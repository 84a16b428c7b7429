/*
 * Connects BuyBackStoreFragment's view fields to the layout and sends clicks on three views to its
 * OnClick method. bind looks up each required view by id in source, casts it to the field's
 * declared type and assigns it to the target. unbind later clears the same fourteen fields. bind
 * must therefore run before the fragment touches these fields, and unbind only after the views are
 * gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * T is generic, so the same field wiring works for any subclass of the fragment.
 */
public class BuyBackStoreFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // source, so every id here must exist in the layout; castView reports a type mismatch with the
    // same text.
    view = finder.findRequiredView(source, R.id.labelName, "field 'labelName'");
    target.labelName = (TextView) finder.castView(view, R.id.labelName, "field 'labelName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvBusinessTime, "field 'tvBusinessTime'");
    target.tvBusinessTime = (TextView) finder.castView(view, R.id.tvBusinessTime, "field 'tvBusinessTime'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = (TextView) finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.ivAddress, "field 'ivAddress'");
    target.ivAddress = (ImageView) finder.castView(view, R.id.ivAddress, "field 'ivAddress'");
    view = finder.findRequiredView(source, R.id.labelTime, "field 'labelTime'");
    target.labelTime = (TextView) finder.castView(view, R.id.labelTime, "field 'labelTime'");
    view = finder.findRequiredView(source, R.id.tvPickingTime, "field 'tvPickingTime'");
    target.tvPickingTime = (TextView) finder.castView(view, R.id.tvPickingTime, "field 'tvPickingTime'");
    // One lookup serves both the field assignment and the click listener below, so the description
    // names the field and OnClick together.
    view = finder.findRequiredView(source, R.id.layoutTime, "field 'layoutTime' and method 'OnClick'");
    target.layoutTime = (RelativeLayout) finder.castView(view, R.id.layoutTime, "field 'layoutTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tvBuyBackRules, "field 'tvBuyBackRules'");
    target.tvBuyBackRules = (TextView) finder.castView(view, R.id.tvBuyBackRules, "field 'tvBuyBackRules'");
    // Same pattern as layoutTime: the submit button is both a field and a click source for
    // OnClick.
    view = finder.findRequiredView(source, R.id.btBuyBackStore, "field 'btBuyBackStore' and method 'OnClick'");
    target.btBuyBackStore = (TextView) finder.castView(view, R.id.btBuyBackStore, "field 'btBuyBackStore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelChoose, "field 'labelChoose'");
    target.labelChoose = (TextView) finder.castView(view, R.id.labelChoose, "field 'labelChoose'");
    view = finder.findRequiredView(source, R.id.tvChooseTips, "field 'tvChooseTips'");
    target.tvChooseTips = (TextView) finder.castView(view, R.id.tvChooseTips, "field 'tvChooseTips'");
    // Third and last click source; each of the three listeners calls the same OnClick method.
    view = finder.findRequiredView(source, R.id.layoutStore, "field 'layoutStore' and method 'OnClick'");
    target.layoutStore = (RelativeLayout) finder.castView(view, R.id.layoutStore, "field 'layoutStore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fourteen fields are cleared here; the listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.labelName = null;
    target.tvAddress = null;
    target.tvBusinessTime = null;
    target.tvTel = null;
    target.ivAddress = null;
    target.labelTime = null;
    target.tvPickingTime = null;
    target.layoutTime = null;
    target.checkBox = null;
    target.tvBuyBackRules = null;
    target.btBuyBackStore = null;
    target.labelChoose = null;
    target.tvChooseTips = null;
    target.layoutStore = null;
  }
}
