/*
 * Connects MallReturnDetailFragment to its layout: bind looks up each required view by id in
 * source, casts it to the field's type and stores it in the fragment, and unbind sets the same
 * fields back to null. The three tappable views (detail, customer service, confirm) also get a
 * debouncing click listener that forwards to the fragment's OnClick, which tells them apart by
 * view id.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallReturnDetailFragment$$ViewBinder<T extends MallReturnDetailFragment> implements
        ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup, so each cast and listener must come
    // right after its own findRequiredView.
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tvRegular, "field 'tvRegular'");
    target.tvRegular = finder.castView(view, R.id.tvRegular, "field 'tvRegular'");
    view = finder.findRequiredView(source, R.id.tvCommonPrice, "field 'tvCommonPrice'");
    target.tvCommonPrice = finder.castView(view, R.id.tvCommonPrice, "field 'tvCommonPrice'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvReturnTime, "field 'tvReturnTime'");
    target.tvReturnTime = finder.castView(view, R.id.tvReturnTime, "field 'tvReturnTime'");
    view = finder.findRequiredView(source, R.id.tvReturnDiposit, "field 'tvReturnDiposit'");
    target.tvReturnDiposit = finder.castView(view, R.id.tvReturnDiposit, "field 'tvReturnDiposit'");
    view = finder.findRequiredView(source, R.id.tvReturnRental, "field 'tvReturnRental'");
    target.tvReturnRental = finder.castView(view, R.id.tvReturnRental, "field 'tvReturnRental'");
    view = finder.findRequiredView(source, R.id.tvReturnPenalty, "field 'tvReturnPenalty'");
    target.tvReturnPenalty = finder.castView(view, R.id.tvReturnPenalty, "field 'tvReturnPenalty'");
    view = finder.findRequiredView(source, R.id.tvReturnOthers, "field 'tvReturnOthers'");
    target.tvReturnOthers = finder.castView(view, R.id.tvReturnOthers, "field 'tvReturnOthers'");
    // The description names both the field and the click method because this view is stored and
    // also wired to OnClick.
    view = finder.findRequiredView(source, R.id.tvReturnDetail, "field 'tvReturnDetail' and method 'OnClick'");
    target.tvReturnDetail = finder.castView(view, R.id.tvReturnDetail, "field 'tvReturnDetail'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // confirm does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCustomerService, "field 'tvCustomerService' and method 'OnClick'");
    target.tvCustomerService = finder.castView(view, R.id.tvCustomerService, "field 'tvCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReturnCfm, "field 'tvReturnCfm' and method 'OnClick'");
    target.tvReturnCfm = finder.castView(view, R.id.tvReturnCfm, "field 'tvReturnCfm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReturnWarning, "field 'tvReturnWarning'");
    target.tvReturnWarning = finder.castView(view, R.id.tvReturnWarning, "field 'tvReturnWarning'");
    view = finder.findRequiredView(source, R.id.tvReturnTotal, "field 'tvReturnTotal'");
    target.tvReturnTotal = finder.castView(view, R.id.tvReturnTotal, "field 'tvReturnTotal'");
  }

  /**
   * Called from the fragment's onDestroyView through ButterKnife.unbind; clearing the fields drops
   * the fragment's references to the destroyed view tree.
   */
  @Override
  public void unbind(T target) {
    target.imgIcon = null;
    target.tvLabel = null;
    target.tvRegular = null;
    target.tvCommonPrice = null;
    target.tvDesc = null;
    target.tvReturnTime = null;
    target.tvReturnDiposit = null;
    target.tvReturnRental = null;
    target.tvReturnPenalty = null;
    target.tvReturnOthers = null;
    target.tvReturnDetail = null;
    target.tvCustomerService = null;
    target.tvReturnCfm = null;
    target.tvReturnWarning = null;
    target.tvReturnTotal = null;
  }
}
