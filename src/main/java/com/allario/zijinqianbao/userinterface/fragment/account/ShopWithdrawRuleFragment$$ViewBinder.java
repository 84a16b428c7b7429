/*
 * Binds ShopWithdrawRuleFragment's single rules text view. bind finds tvRules by id in source,
 * casts it and stores it on the target, and unbind sets the field back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class ShopWithdrawRuleFragment$$ViewBinder<T extends ShopWithdrawRuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRules, "field 'tvRules'");
    target.tvRules = finder.castView(view, R.id.tvRules, "field 'tvRules'");
  }

  @Override public void unbind(T target) {
    target.tvRules = null;
  }
}
