/*
 * Connects the fields of an ApplyReturnFragment to the views of its layout and clears them again.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on the target. The buy-back button also gets a click listener that forwards to the
 * target's OnClick. unbind sets the same eight fields back to null, so it must be changed along
 * with bind whenever a bound field is added or removed.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class ApplyReturnFragment$$ViewBinder<T extends ApplyReturnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.labelPrice, "field 'labelPrice'");
    target.labelPrice = finder.castView(view, R.id.labelPrice, "field 'labelPrice'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.rowPrice, "field 'rowPrice'");
    target.rowPrice = finder.castView(view, R.id.rowPrice, "field 'rowPrice'");
    view = finder.findRequiredView(source, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    target.labelGoldVariety = finder.castView(view, R.id.labelGoldVariety, "field 'labelGoldVariety'");
    view = finder.findRequiredView(source, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    target.tvBuyBackServiceFee = finder.castView(view, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
    view = finder.findRequiredView(source, R.id.tvServiceFee, "field 'tvServiceFee'");
    target.tvServiceFee = finder.castView(view, R.id.tvServiceFee, "field 'tvServiceFee'");
    view = finder.findRequiredView(source, R.id.btBuyBack, "field 'btBuyBack' and method 'OnClick'");
    target.btBuyBack = finder.castView(view, R.id.btBuyBack, "field 'btBuyBack'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so rapid taps do not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInsure, "field 'tvInsure'");
    target.tvInsure = finder.castView(view, R.id.tvInsure, "field 'tvInsure'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field keeps the fragment from holding on to its views after they are destroyed;
    // onDestroyView reaches this through ButterKnife.unbind.
    target.labelPrice = null;
    target.tvTotalMoney = null;
    target.rowPrice = null;
    target.labelGoldVariety = null;
    target.tvBuyBackServiceFee = null;
    target.tvServiceFee = null;
    target.btBuyBack = null;
    target.tvInsure = null;
  }
}
