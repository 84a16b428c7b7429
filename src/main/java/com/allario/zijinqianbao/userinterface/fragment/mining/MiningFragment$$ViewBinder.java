/*
 * Wires MiningFragment's annotated fields and its OnClick handler to views found in a layout
 * source through ButterKnife. bind looks up each view by id, casts it to the field's declared type
 * and stores it on the target. For ivStrategy, tvReceive and ivGoldRice it also installs a click
 * listener that forwards to target.OnClick. unbind clears the same fields, and
 * MiningFragment.onDestroyView triggers it through ButterKnife.unbind.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MiningFragment$$ViewBinder<T extends MiningFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes the finder fail. The quoted description names
   * the field or method in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivMarmot, "field 'ivMarmot'");
    target.ivMarmot = finder.castView(view, R.id.ivMarmot, "field 'ivMarmot'");
    view = finder.findRequiredView(source, R.id.tvFirstDialog, "field 'tvFirstDialog'");
    target.tvFirstDialog = finder.castView(view, R.id.tvFirstDialog, "field 'tvFirstDialog'");
    view = finder.findRequiredView(source, R.id.tvSecondDialog, "field 'tvSecondDialog'");
    target.tvSecondDialog = finder.castView(view, R.id.tvSecondDialog, "field 'tvSecondDialog'");
    view = finder.findRequiredView(source, R.id.tvThirdDialog, "field 'tvThirdDialog'");
    target.tvThirdDialog = finder.castView(view, R.id.tvThirdDialog, "field 'tvThirdDialog'");
    view = finder.findRequiredView(source, R.id.layoutReceiveRice, "field 'layoutReceiveRice'");
    target.layoutReceiveRice = finder.castView(view, R.id.layoutReceiveRice, "field 'layoutReceiveRice'");
    view = finder.findRequiredView(source, R.id.ivKimmy, "field 'ivKimmy'");
    target.ivKimmy = finder.castView(view, R.id.ivKimmy, "field 'ivKimmy'");
    view = finder.findRequiredView(source, R.id.tvGoldRiceNumber, "field 'tvGoldRiceNumber'");
    target.tvGoldRiceNumber = finder.castView(view, R.id.tvGoldRiceNumber, "field 'tvGoldRiceNumber'");
    // The description names both the field and OnClick because this one view serves both bindings.
    // The listener below is attached to this same view object before the variable is reused for
    // the next lookup.
    view = finder.findRequiredView(source, R.id.ivStrategy, "field 'ivStrategy' and method 'OnClick'");
    target.ivStrategy = finder.castView(view, R.id.ivStrategy, "field 'ivStrategy'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutOperation, "field 'layoutOperation'");
    target.layoutOperation = finder.castView(view, R.id.layoutOperation, "field 'layoutOperation'");
    view = finder.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'OnClick'");
    target.tvReceive = finder.castView(view, R.id.tvReceive, "field 'tvReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    // No cast is needed here because ivBg is declared as a plain View in MiningFragment.
    target.ivBg = view;
    view = finder.findRequiredView(source, R.id.tvGiftRice, "field 'tvGiftRice'");
    target.tvGiftRice = finder.castView(view, R.id.tvGiftRice, "field 'tvGiftRice'");
    view = finder.findRequiredView(source, R.id.ivFeedSuccess, "field 'ivFeedSuccess'");
    target.ivFeedSuccess = finder.castView(view, R.id.ivFeedSuccess, "field 'ivFeedSuccess'");
    view = finder.findRequiredView(source, R.id.imgGoMing, "field 'imgGoMing'");
    target.imgGoMing = finder.castView(view, R.id.imgGoMing, "field 'imgGoMing'");
    view = finder.findRequiredView(source, R.id.imgGoMing1, "field 'imgGoMing1'");
    target.imgGoMing1 = finder.castView(view, R.id.imgGoMing1, "field 'imgGoMing1'");
    // ivGoldRice has a click binding only and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivGoldRice, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled and the listeners stay on the views. Code that runs later, such as the
   * delayed Runnable in MiningFragment.feedMarmot, has to null-check these fields.
   */
  @Override public void unbind(T target) {
    target.ivMarmot = null;
    target.tvFirstDialog = null;
    target.tvSecondDialog = null;
    target.tvThirdDialog = null;
    target.layoutReceiveRice = null;
    target.ivKimmy = null;
    target.tvGoldRiceNumber = null;
    target.ivStrategy = null;
    target.layoutOperation = null;
    target.tvReceive = null;
    target.ivBg = null;
    target.tvGiftRice = null;
    target.ivFeedSuccess = null;
    target.imgGoMing = null;
    target.imgGoMing1 = null;
  }
}
