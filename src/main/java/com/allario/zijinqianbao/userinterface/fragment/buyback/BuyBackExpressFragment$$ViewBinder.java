/*
 * Connects the views of the buy-back express layout to the fields of a BuyBackExpressFragment, and
 * later lets go of them. bind looks up each view by id in the given source, casts it to the
 * field's type and stores it on the target. Five of those views also get a click listener that
 * forwards to the target's OnClick, which tells them apart by id. unbind only sets the same
 * fifteen fields back to null, so it belongs after bind, once the fragment's view is gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * T is limited to the fragment type so that the field assignments and the OnClick call compile
 * against its package-private members in the same package.
 */
public class BuyBackExpressFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackExpressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn. The view is looked up, stored on the target and,
    // for clickable ids, given its listener before the next lookup overwrites the local.
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // used here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowAddress, "field 'rowAddress'");
    target.rowAddress = finder.castView(view, R.id.rowAddress, "field 'rowAddress'");
    view = finder.findRequiredView(source, R.id.rowTel, "field 'rowTel'");
    target.rowTel = finder.castView(view, R.id.rowTel, "field 'rowTel'");
    view = finder.findRequiredView(source, R.id.layoutIncreaseAddress, "field 'layoutIncreaseAddress' and method 'OnClick'");
    target.layoutIncreaseAddress = finder.castView(view, R.id.layoutIncreaseAddress, "field 'layoutIncreaseAddress'");
    // The DebouncingOnClickListener filters rapid repeat clicks and then passes the clicked view
    // on. The same OnClick method serves all five ids, so the listener itself holds no per-view
    // logic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'OnClick'");
    target.layoutAddress = finder.castView(view, R.id.layoutAddress, "field 'layoutAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPickingTime, "field 'tvPickingTime'");
    target.tvPickingTime = finder.castView(view, R.id.tvPickingTime, "field 'tvPickingTime'");
    view = finder.findRequiredView(source, R.id.layoutTime, "field 'layoutTime' and method 'OnClick'");
    target.layoutTime = finder.castView(view, R.id.layoutTime, "field 'layoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tvBuyBackRules, "field 'tvBuyBackRules' and method 'OnClick'");
    target.tvBuyBackRules = finder.castView(view, R.id.tvBuyBackRules, "field 'tvBuyBackRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btBuyBackExpress, "field 'btBuyBackExpress' and method 'OnClick'");
    target.btBuyBackExpress = finder.castView(view, R.id.btBuyBackExpress, "field 'btBuyBackExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no view references after its view is
   * destroyed. The click listeners are left on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.checkBox = null;
    target.rowName = null;
    target.rowAddress = null;
    target.rowTel = null;
    target.layoutIncreaseAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layoutAddress = null;
    target.tvPickingTime = null;
    target.layoutTime = null;
    target.recyclerview = null;
    target.tvBuyBackRules = null;
    target.btBuyBackExpress = null;
    target.scrollview = null;
  }
}
