/*
 * Binds ProfitTypeFragment's radio group and its gold and cash RadioBlockButtons from the inflated
 * layout, and clears those fields on unbind. The lookups are required, so a missing or mistyped
 * view fails as soon as bind runs.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.RadioBlockButton;

public class ProfitTypeFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.ProfitTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.rbGold, "field 'rbGold'");
    target.rbGold = (RadioBlockButton) finder.castView(view, R.id.rbGold, "field 'rbGold'");
    view = (View) finder.findRequiredView(source, R.id.rbCash, "field 'rbCash'");
    target.rbCash = (RadioBlockButton) finder.castView(view, R.id.rbCash, "field 'rbCash'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code touching them once the view is destroyed must
    // check for that first.
    target.radioGroup = null;
    target.rbGold = null;
    target.rbCash = null;
  }
}
