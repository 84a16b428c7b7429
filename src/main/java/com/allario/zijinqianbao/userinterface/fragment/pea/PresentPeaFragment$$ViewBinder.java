/*
 * Binds the views of a PresentPeaFragment layout to that fragment's sixteen view fields and sends
 * clicks on four of them to its OnClick method. bind finds each view by id through the Finder,
 * casts it to the field's declared type and stores it. It adds a click listener to a view right
 * after looking that view up. unbind sets the same sixteen fields back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class PresentPeaFragment$$ViewBinder<T extends PresentPeaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is what the Finder reports if that id is missing
   * from the inflated layout, so a renamed id fails at bind time and not later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after the
    // lookup it belongs to and before the next findRequiredView overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'OnClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread re-enables
    // it, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged so that OnClick can switch on its id; all four
        // click bindings share the same handler.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'OnClick'");
    target.tvRecord = finder.castView(view, R.id.tvRecord, "field 'tvRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPeaValue, "field 'tvPeaValue'");
    target.tvPeaValue = finder.castView(view, R.id.tvPeaValue, "field 'tvPeaValue'");
    view = finder.findRequiredView(source, R.id.labelPea, "field 'labelPea'");
    target.labelPea = finder.castView(view, R.id.labelPea, "field 'labelPea'");
    // Both numeric inputs are stored as EditText so the fragment can attach text watchers to them.
    view = finder.findRequiredView(source, R.id.etPeaNumber, "field 'etPeaNumber'");
    target.etPeaNumber = finder.castView(view, R.id.etPeaNumber, "field 'etPeaNumber'");
    view = finder.findRequiredView(source, R.id.tvAvailablePea, "field 'tvAvailablePea'");
    target.tvAvailablePea = finder.castView(view, R.id.tvAvailablePea, "field 'tvAvailablePea'");
    view = finder.findRequiredView(source, R.id.tvModelChange, "field 'tvModelChange' and method 'OnClick'");
    target.tvModelChange = finder.castView(view, R.id.tvModelChange, "field 'tvModelChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvModelSet, "field 'tvModelSet'");
    target.tvModelSet = finder.castView(view, R.id.tvModelSet, "field 'tvModelSet'");
    view = finder.findRequiredView(source, R.id.labelPeople, "field 'labelPeople'");
    target.labelPeople = finder.castView(view, R.id.labelPeople, "field 'labelPeople'");
    view = finder.findRequiredView(source, R.id.etPeopleNumber, "field 'etPeopleNumber'");
    target.etPeopleNumber = finder.castView(view, R.id.etPeopleNumber, "field 'etPeopleNumber'");
    view = finder.findRequiredView(source, R.id.tvPresentPea, "field 'tvPresentPea' and method 'OnClick'");
    target.tvPresentPea = finder.castView(view, R.id.tvPresentPea, "field 'tvPresentPea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReturnTip, "field 'tvReturnTip'");
    target.tvReturnTip = finder.castView(view, R.id.tvReturnTip, "field 'tvReturnTip'");
    view = finder.findRequiredView(source, R.id.labelPeaDesc, "field 'labelPeaDesc'");
    target.labelPeaDesc = finder.castView(view, R.id.labelPeaDesc, "field 'labelPeaDesc'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // The fragment's network callbacks test tvDesc for null to detect a torn-down view, so nulling
    // these fields is what stops late replies from touching the screen.
    target.imgBack = null;
    target.tvTitle = null;
    target.layoutTop = null;
    target.tvRecord = null;
    target.tvPeaValue = null;
    target.labelPea = null;
    target.etPeaNumber = null;
    target.tvAvailablePea = null;
    target.tvModelChange = null;
    target.tvModelSet = null;
    target.labelPeople = null;
    target.etPeopleNumber = null;
    target.tvPresentPea = null;
    target.tvReturnTip = null;
    target.labelPeaDesc = null;
    target.tvDesc = null;
  }
}
