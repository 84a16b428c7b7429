/*
 * Looks up the views of a seven-step buyback progress screen and stores them in fields of a
 * BuyBackProcessFragment, then clears those fields again. bind runs once per inflated view tree:
 * each field is found by resource id in the source, cast to the field's type where one is needed,
 * and assigned onto the target. The seven row layouts also get click listeners that all call the
 * target's single OnClick method. unbind must come after bind, once the view tree is gone; after
 * it every field that bind set is null, so the fragment must not touch them until bind runs again.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

/**
 * ButterKnife ViewBinder for any BuyBackProcessFragment subtype; it holds no state of its own, so
 * one instance can bind and unbind any number of targets in turn.
 */
public class BuyBackProcessFragment$$ViewBinder<T extends BuyBackProcessFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final because the anonymous click listeners below capture it and call back into
   * it. All lookups are required, so the first id missing from source aborts the whole bind and
   * leaves the fields assigned up to that point filled in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it before use, so it
    // never carries a view from one field to the next.
    View view;
    // findRequiredView throws instead of returning null when the id is not in source, and the
    // quoted text ends up in that error message, so it names the field a maintainer should look
    // for.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    // castView converts to the field's declared type, here the library ListViewForScrollView, and
    // reports the same field text if the view in the layout has another class.
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ivStepOneStatus, "field 'ivStepOneStatus'");
    target.ivStepOneStatus = finder.castView(view, R.id.ivStepOneStatus, "field 'ivStepOneStatus'");
    // Connector lines are stored without castView because the fields only need a plain View, so
    // any widget type in the layout is accepted for them.
    view = finder.findRequiredView(source, R.id.step_one_bottom_line, "field 'stepOneBottomLine'");
    // Step one has a bottom line but no top line, since nothing comes before it; steps two to six
    // have both, and step seven only a top line.
    target.stepOneBottomLine = view;
    view = finder.findRequiredView(source, R.id.tvStepOne, "field 'tvStepOne'");
    target.tvStepOne = finder.castView(view, R.id.tvStepOne, "field 'tvStepOne'");
    view = finder.findRequiredView(source, R.id.tvStepOneDetail, "field 'tvStepOneDetail'");
    target.tvStepOneDetail = finder.castView(view, R.id.tvStepOneDetail, "field 'tvStepOneDetail'");
    view = finder.findRequiredView(source, R.id.ivStepOneGuide, "field 'ivStepOneGuide'");
    target.ivStepOneGuide = finder.castView(view, R.id.ivStepOneGuide, "field 'ivStepOneGuide'");
    view = finder.findRequiredView(source, R.id.step_two_top_line, "field 'stepTwoTopLine'");
    target.stepTwoTopLine = view;
    view = finder.findRequiredView(source, R.id.ivStepTwoStatus, "field 'ivStepTwoStatus'");
    target.ivStepTwoStatus = finder.castView(view, R.id.ivStepTwoStatus, "field 'ivStepTwoStatus'");
    view = finder.findRequiredView(source, R.id.step_two_bottom_line, "field 'stepTwoBottomLine'");
    target.stepTwoBottomLine = view;
    view = finder.findRequiredView(source, R.id.tvStepTwo, "field 'tvStepTwo'");
    target.tvStepTwo = finder.castView(view, R.id.tvStepTwo, "field 'tvStepTwo'");
    view = finder.findRequiredView(source, R.id.tvStepTwoDetail, "field 'tvStepTwoDetail'");
    target.tvStepTwoDetail = finder.castView(view, R.id.tvStepTwoDetail, "field 'tvStepTwoDetail'");
    // Step two is the only step with a detail-edit text and a description container, besides the
    // detail-edit text for step one that is bound at the end.
    view = finder.findRequiredView(source, R.id.tvStepTwoDetailEdit, "field 'tvStepTwoDetailEdit'");
    target.tvStepTwoDetailEdit = finder.castView(view, R.id.tvStepTwoDetailEdit, "field 'tvStepTwoDetailEdit'");
    // layoutStepTwoDesc goes through castView as a RelativeLayout, so changing that container's
    // type in the layout XML makes this line throw.
    view = finder.findRequiredView(source, R.id.layoutStepTwoDesc, "field 'layoutStepTwoDesc'");
    target.layoutStepTwoDesc = finder.castView(view, R.id.layoutStepTwoDesc, "field 'layoutStepTwoDesc'");
    view = finder.findRequiredView(source, R.id.ivStepTwoGuide, "field 'ivStepTwoGuide'");
    target.ivStepTwoGuide = finder.castView(view, R.id.ivStepTwoGuide, "field 'ivStepTwoGuide'");
    view = finder.findRequiredView(source, R.id.step_three_top_line, "field 'stepThreeTopLine'");
    target.stepThreeTopLine = view;
    view = finder.findRequiredView(source, R.id.ivStepThreeStatus, "field 'ivStepThreeStatus'");
    target.ivStepThreeStatus = finder.castView(view, R.id.ivStepThreeStatus, "field 'ivStepThreeStatus'");
    view = finder.findRequiredView(source, R.id.step_three_bottom_line, "field 'stepThreeBottomLine'");
    target.stepThreeBottomLine = view;
    view = finder.findRequiredView(source, R.id.tvStepThree, "field 'tvStepThree'");
    target.tvStepThree = finder.castView(view, R.id.tvStepThree, "field 'tvStepThree'");
    view = finder.findRequiredView(source, R.id.tvStepThreeDetail, "field 'tvStepThreeDetail'");
    target.tvStepThreeDetail = finder.castView(view, R.id.tvStepThreeDetail, "field 'tvStepThreeDetail'");
    view = finder.findRequiredView(source, R.id.ivStepThreeGuide, "field 'ivStepThreeGuide'");
    target.ivStepThreeGuide = finder.castView(view, R.id.ivStepThreeGuide, "field 'ivStepThreeGuide'");
    view = finder.findRequiredView(source, R.id.step_four_top_line, "field 'stepFourTopLine'");
    target.stepFourTopLine = view;
    view = finder.findRequiredView(source, R.id.ivStepFourStatus, "field 'ivStepFourStatus'");
    target.ivStepFourStatus = finder.castView(view, R.id.ivStepFourStatus, "field 'ivStepFourStatus'");
    view = finder.findRequiredView(source, R.id.step_four_bottom_line, "field 'stepFourBottomLine'");
    target.stepFourBottomLine = view;
    view = finder.findRequiredView(source, R.id.tvStepFour, "field 'tvStepFour'");
    target.tvStepFour = finder.castView(view, R.id.tvStepFour, "field 'tvStepFour'");
    view = finder.findRequiredView(source, R.id.tvStepFourDetail, "field 'tvStepFourDetail'");
    target.tvStepFourDetail = finder.castView(view, R.id.tvStepFourDetail, "field 'tvStepFourDetail'");
    view = finder.findRequiredView(source, R.id.ivStepFourGuide, "field 'ivStepFourGuide'");
    target.ivStepFourGuide = finder.castView(view, R.id.ivStepFourGuide, "field 'ivStepFourGuide'");
    view = finder.findRequiredView(source, R.id.step_five_top_line, "field 'stepFiveTopLine'");
    target.stepFiveTopLine = view;
    view = finder.findRequiredView(source, R.id.ivStepFiveStatus, "field 'ivStepFiveStatus'");
    target.ivStepFiveStatus = finder.castView(view, R.id.ivStepFiveStatus, "field 'ivStepFiveStatus'");
    view = finder.findRequiredView(source, R.id.step_five_bottom_line, "field 'stepFiveBottomLine'");
    target.stepFiveBottomLine = view;
    view = finder.findRequiredView(source, R.id.tvStepFive, "field 'tvStepFive'");
    target.tvStepFive = finder.castView(view, R.id.tvStepFive, "field 'tvStepFive'");
    view = finder.findRequiredView(source, R.id.tvStepFiveDetail, "field 'tvStepFiveDetail'");
    target.tvStepFiveDetail = finder.castView(view, R.id.tvStepFiveDetail, "field 'tvStepFiveDetail'");
    view = finder.findRequiredView(source, R.id.ivStepFiveGuide, "field 'ivStepFiveGuide'");
    target.ivStepFiveGuide = finder.castView(view, R.id.ivStepFiveGuide, "field 'ivStepFiveGuide'");
    view = finder.findRequiredView(source, R.id.step_six_top_line, "field 'stepSixTopLine'");
    target.stepSixTopLine = view;
    view = finder.findRequiredView(source, R.id.ivStepSixStatus, "field 'ivStepSixStatus'");
    target.ivStepSixStatus = finder.castView(view, R.id.ivStepSixStatus, "field 'ivStepSixStatus'");
    view = finder.findRequiredView(source, R.id.step_six_bottom_line, "field 'stepSixBottomLine'");
    target.stepSixBottomLine = view;
    view = finder.findRequiredView(source, R.id.tvStepSix, "field 'tvStepSix'");
    target.tvStepSix = finder.castView(view, R.id.tvStepSix, "field 'tvStepSix'");
    view = finder.findRequiredView(source, R.id.tvStepSixDetail, "field 'tvStepSixDetail'");
    target.tvStepSixDetail = finder.castView(view, R.id.tvStepSixDetail, "field 'tvStepSixDetail'");
    view = finder.findRequiredView(source, R.id.ivStepSixGuide, "field 'ivStepSixGuide'");
    target.ivStepSixGuide = finder.castView(view, R.id.ivStepSixGuide, "field 'ivStepSixGuide'");
    // Step seven gets a top line and no bottom line, which closes the chain of connectors between
    // the seven status icons.
    view = finder.findRequiredView(source, R.id.step_seven_top_line, "field 'stepSevenTopLine'");
    target.stepSevenTopLine = view;
    view = finder.findRequiredView(source, R.id.ivStepSevenStatus, "field 'ivStepSevenStatus'");
    target.ivStepSevenStatus = finder.castView(view, R.id.ivStepSevenStatus, "field 'ivStepSevenStatus'");
    view = finder.findRequiredView(source, R.id.tvStepSeven, "field 'tvStepSeven'");
    target.tvStepSeven = finder.castView(view, R.id.tvStepSeven, "field 'tvStepSeven'");
    view = finder.findRequiredView(source, R.id.tvStepSevenDetail, "field 'tvStepSevenDetail'");
    target.tvStepSevenDetail = finder.castView(view, R.id.tvStepSevenDetail, "field 'tvStepSevenDetail'");
    view = finder.findRequiredView(source, R.id.ivStepSevenGuide, "field 'ivStepSevenGuide'");
    target.ivStepSevenGuide = finder.castView(view, R.id.ivStepSevenGuide, "field 'ivStepSevenGuide'");
    // The description names both the field and the OnClick method because this one lookup serves
    // both; a missing layoutSeven reports both in the exception.
    view = finder.findRequiredView(source, R.id.layoutSeven, "field 'layoutSeven' and method 'OnClick'");
    target.layoutSeven = finder.castView(view, R.id.layoutSeven, "field 'layoutSeven'");
    // The listener goes on the local view, which is the same object just stored in layoutSeven.
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so OnClick is not
    // fired again and again by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // Each row passes the clicked view itself; as all seven listeners call the same method,
        // that argument is the only thing OnClick gets to tell which row was tapped.
        target.OnClick(view);
      }
    });
    // Rows one to six are bound after row seven. The order has no effect on the result and only
    // decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.layoutOne, "field 'layoutOne' and method 'OnClick'");
    target.layoutOne = finder.castView(view, R.id.layoutOne, "field 'layoutOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutTwo, "field 'layoutTwo' and method 'OnClick'");
    target.layoutTwo = finder.castView(view, R.id.layoutTwo, "field 'layoutTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutThree, "field 'layoutThree' and method 'OnClick'");
    target.layoutThree = finder.castView(view, R.id.layoutThree, "field 'layoutThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFour, "field 'layoutFour' and method 'OnClick'");
    target.layoutFour = finder.castView(view, R.id.layoutFour, "field 'layoutFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFive, "field 'layoutFive' and method 'OnClick'");
    target.layoutFive = finder.castView(view, R.id.layoutFive, "field 'layoutFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Same pattern as the rows above: lookup with the combined field and method text, cast, then a
    // debounced listener that forwards to OnClick.
    view = finder.findRequiredView(source, R.id.layoutSix, "field 'layoutSix' and method 'OnClick'");
    target.layoutSix = finder.castView(view, R.id.layoutSix, "field 'layoutSix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // tvStepOneDetailEdit is looked up last and gets no listener; it is a plain required TextView
    // field like the other detail texts.
    view = finder.findRequiredView(source, R.id.tvStepOneDetailEdit, "field 'tvStepOneDetailEdit'");
    target.tvStepOneDetailEdit = finder.castView(view, R.id.tvStepOneDetailEdit, "field 'tvStepOneDetailEdit'");
  }

  /**
   * Sets each field that bind assigned back to null, in the same order, so the fragment no longer
   * holds views after its view tree is destroyed. It does not remove the click listeners, and it
   * does not touch the views themselves.
   */
  @Override public void unbind(T target) {
    // No null checks are needed here, because assigning null to a field that is already null is
    // harmless; calling unbind twice in a row leaves the same state.
    target.mListView = null;
    target.ivStepOneStatus = null;
    target.stepOneBottomLine = null;
    target.tvStepOne = null;
    target.tvStepOneDetail = null;
    target.ivStepOneGuide = null;
    target.stepTwoTopLine = null;
    target.ivStepTwoStatus = null;
    target.stepTwoBottomLine = null;
    target.tvStepTwo = null;
    target.tvStepTwoDetail = null;
    target.tvStepTwoDetailEdit = null;
    target.layoutStepTwoDesc = null;
    target.ivStepTwoGuide = null;
    target.stepThreeTopLine = null;
    target.ivStepThreeStatus = null;
    target.stepThreeBottomLine = null;
    target.tvStepThree = null;
    target.tvStepThreeDetail = null;
    target.ivStepThreeGuide = null;
    target.stepFourTopLine = null;
    target.ivStepFourStatus = null;
    target.stepFourBottomLine = null;
    target.tvStepFour = null;
    target.tvStepFourDetail = null;
    target.ivStepFourGuide = null;
    target.stepFiveTopLine = null;
    target.ivStepFiveStatus = null;
    target.stepFiveBottomLine = null;
    target.tvStepFive = null;
    target.tvStepFiveDetail = null;
    target.ivStepFiveGuide = null;
    target.stepSixTopLine = null;
    target.ivStepSixStatus = null;
    target.stepSixBottomLine = null;
    target.tvStepSix = null;
    target.tvStepSixDetail = null;
    target.ivStepSixGuide = null;
    target.stepSevenTopLine = null;
    target.ivStepSevenStatus = null;
    target.tvStepSeven = null;
    target.tvStepSevenDetail = null;
    target.ivStepSevenGuide = null;
    // The row layouts are cleared in the order bind assigned them, row seven first, matching the
    // order above.
    target.layoutSeven = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.layoutFive = null;
    target.layoutSix = null;
    target.tvStepOneDetailEdit = null;
  }
}
