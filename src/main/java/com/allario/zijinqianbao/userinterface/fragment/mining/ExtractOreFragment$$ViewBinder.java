/*
 * Connects the fields and click handler of ExtractOreFragment to the views in its layout. bind
 * finds each view by id through the Finder, casts it to the field's type and stores it on the
 * target. For top_left_tv, tv_go, btnCountDown and btnCountUp it also sets a debouncing listener,
 * and each of those listeners calls the same target.onClick. unbind clears the nine fields that
 * bind set.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class ExtractOreFragment$$ViewBinder<T extends ExtractOreFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field or
    // method so that the failure says which binding broke. Every lookup below works the same way.
    view = finder.findRequiredView(source, R.id.constraint, "field 'mConstraint'");
    target.mConstraint = finder.castView(view, R.id.constraint, "field 'mConstraint'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.tv_productName, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.tv_productName, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.tv_process_cost, "field 'tv_process_cost'");
    target.tv_process_cost = finder.castView(view, R.id.tv_process_cost, "field 'tv_process_cost'");
    view = finder.findRequiredView(source, R.id.tv_free_shipping, "field 'tv_free_shipping'");
    target.tv_free_shipping = finder.castView(view, R.id.tv_free_shipping, "field 'tv_free_shipping'");
    view = finder.findRequiredView(source, R.id.tv_change_count, "field 'tvChangeCount'");
    target.tvChangeCount = finder.castView(view, R.id.tv_change_count, "field 'tvChangeCount'");
    view = finder.findRequiredView(source, R.id.top_left_tv, "field 'top_left_tv' and method 'onClick'");
    target.top_left_tv = finder.castView(view, R.id.top_left_tv, "field 'top_left_tv'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'onClick'");
    target.tv_go = finder.castView(view, R.id.tv_go, "field 'tv_go'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // btnCountDown and btnCountUp get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.btnCountDown, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCountUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * This clears only the fields that bind assigned. The click listeners stay on the views, which
   * are released together with the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mConstraint = null;
    target.mRecyclerView = null;
    target.tv_des = null;
    target.tv_productName = null;
    target.tv_process_cost = null;
    target.tv_free_shipping = null;
    target.tvChangeCount = null;
    target.top_left_tv = null;
    target.tv_go = null;
  }
}
