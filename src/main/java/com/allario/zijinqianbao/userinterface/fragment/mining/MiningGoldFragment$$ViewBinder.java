/*
 * Binds the views of MiningGoldFragment's layout to its fields and wires their clicks. For each
 * id, bind looks up the view in the source with findRequiredView, casts it to the field's type and
 * assigns it to the target. Six views (ivGoldRice, ivMining, tvContinue, tvExchange,
 * tvMiningResultDialog, ivMarmot) also get a listener that forwards to target.OnClick, which then
 * switches on the view id. unbind reverses bind by setting all thirteen bound fields back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MiningGoldFragment$$ViewBinder<T extends MiningGoldFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field, and the method where there is one,
   * in the error ButterKnife raises when a required view is missing from the source. A layout
   * without one of these ids therefore fails in bind instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGoldRice, "field 'ivGoldRice' and method 'OnClick'");
    target.ivGoldRice = finder.castView(view, R.id.ivGoldRice, "field 'ivGoldRice'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that come in before its posted reset
    // runs, so a rapid double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoldRiceNumber, "field 'tvGoldRiceNumber'");
    target.tvGoldRiceNumber = finder.castView(view, R.id.tvGoldRiceNumber, "field 'tvGoldRiceNumber'");
    view = finder.findRequiredView(source, R.id.ivMining, "field 'ivMining' and method 'OnClick'");
    target.ivMining = finder.castView(view, R.id.ivMining, "field 'ivMining'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutOperation, "field 'layoutOperation'");
    target.layoutOperation = finder.castView(view, R.id.layoutOperation, "field 'layoutOperation'");
    view = finder.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'OnClick'");
    target.tvContinue = finder.castView(view, R.id.tvContinue, "field 'tvContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'OnClick'");
    target.tvExchange = finder.castView(view, R.id.tvExchange, "field 'tvExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNext, "field 'layoutNext'");
    target.layoutNext = finder.castView(view, R.id.layoutNext, "field 'layoutNext'");
    view = finder.findRequiredView(source, R.id.ivDialog, "field 'ivDialog'");
    target.ivDialog = finder.castView(view, R.id.ivDialog, "field 'ivDialog'");
    view = finder.findRequiredView(source, R.id.tvMiningResultDialog, "field 'tvMiningResultDialog' and method 'OnClick'");
    target.tvMiningResultDialog = finder.castView(view, R.id.tvMiningResultDialog, "field 'tvMiningResultDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivDialogHungry, "field 'ivDialogHungry'");
    target.ivDialogHungry = finder.castView(view, R.id.ivDialogHungry, "field 'ivDialogHungry'");
    view = finder.findRequiredView(source, R.id.ivMarmot, "field 'ivMarmot' and method 'OnClick'");
    target.ivMarmot = finder.castView(view, R.id.ivMarmot, "field 'ivMarmot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivFeedSuccess, "field 'ivFeedSuccess'");
    target.ivFeedSuccess = finder.castView(view, R.id.ivFeedSuccess, "field 'ivFeedSuccess'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView. Clearing the fields stops
   * the fragment holding views after they are destroyed, and it is why the fragment's delayed
   * runnables check their views for null.
   */
  @Override public void unbind(T target) {
    target.ivGoldRice = null;
    target.tvGoldRiceNumber = null;
    target.ivMining = null;
    target.layoutOperation = null;
    target.tvContinue = null;
    target.tvExchange = null;
    target.layoutNext = null;
    target.ivDialog = null;
    target.tvMiningResultDialog = null;
    target.ivDialogHungry = null;
    target.ivMarmot = null;
    target.ivFeedSuccess = null;
    target.tvName = null;
  }
}
