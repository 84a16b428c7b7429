/*
 * Binds the order fragment's views for ButterKnife: bind looks up five views in the source by id,
 * stores each in the matching field of the target, and attaches the confirm button's click
 * handler, while unbind clears those same fields. The findRequiredView and castView labels only
 * name the field or method in errors raised for a missing or wrongly typed view.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.views.NoScrollViewPager;

public class AppointWithdrawOrderFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.AppointWithdrawOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rowFee, "field 'rowFee'");
    target.rowFee = finder.castView(view, R.id.rowFee, "field 'rowFee'");
    view = finder.findRequiredView(source, R.id.rowWeight, "field 'rowWeight'");
    target.rowWeight = finder.castView(view, R.id.rowWeight, "field 'rowWeight'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The confirm button is both stored in a field and wired to target.click(), so its lookup
    // message names the field and the method.
    view = finder.findRequiredView(source, R.id.btnCfm, "field 'btnCfm' and method 'click'");
    target.btnCfm = finder.castView(view, R.id.btnCfm, "field 'btnCfm'");
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
    // double tap cannot call click() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.click();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the fragment drop its views once the layout is torn down;
    // they are set again only by the next bind.
    target.rowFee = null;
    target.rowWeight = null;
    target.radioGroup = null;
    target.viewPager = null;
    target.btnCfm = null;
  }
}
