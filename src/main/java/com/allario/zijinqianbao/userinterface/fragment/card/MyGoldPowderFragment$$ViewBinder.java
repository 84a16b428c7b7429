/*
 * Wires the two views of MyGoldPowderFragment to its fields through ButterKnife: bind looks up
 * each id in the inflated source and casts it to the field's type, and unbind clears the same
 * fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class MyGoldPowderFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.card.MyGoldPowderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGoldPowderNumber, "field 'tvGoldPowderNumber'");
    target.tvGoldPowderNumber = finder.castView(view, R.id.tvGoldPowderNumber, "field 'tvGoldPowderNumber'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  @Override public void unbind(T target) {
    target.tvGoldPowderNumber = null;
    target.tvConfirm = null;
  }
}
