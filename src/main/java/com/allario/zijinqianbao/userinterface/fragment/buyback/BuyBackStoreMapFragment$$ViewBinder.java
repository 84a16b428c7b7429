/*
 * Binds the eight view fields of BuyBackStoreMapFragment to the views with matching ids in the
 * layout, and clears them again. bind looks up each id with findRequiredView, which fails with the
 * quoted field description if the layout lacks that id. castView then casts the view to the
 * field's declared type. unbind nulls the same fields, so the fragment keeps no views after
 * ButterKnife.unbind runs in its onDestroyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class BuyBackStoreMapFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackStoreMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find and cast pair reuses the single local view variable.
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tvStore, "field 'tvStore'");
    target.tvStore = finder.castView(view, R.id.tvStore, "field 'tvStore'");
    view = finder.findRequiredView(source, R.id.layoutDesc, "field 'layoutDesc'");
    target.layoutDesc = finder.castView(view, R.id.layoutDesc, "field 'layoutDesc'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvBusinessTime, "field 'tvBusinessTime'");
    target.tvBusinessTime = finder.castView(view, R.id.tvBusinessTime, "field 'tvBusinessTime'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.layoutStore, "field 'layoutStore'");
    target.layoutStore = finder.castView(view, R.id.layoutStore, "field 'layoutStore'");
    view = finder.findRequiredView(source, R.id.ivGuide, "field 'ivGuide'");
    target.ivGuide = finder.castView(view, R.id.ivGuide, "field 'ivGuide'");
  }

  @Override
  public void unbind(T target) {
    // Keep this set in step with bind when adding a field, or the fragment keeps that view after
    // unbinding.
    target.ivLogo = null;
    target.tvStore = null;
    target.layoutDesc = null;
    target.tvAddress = null;
    target.tvBusinessTime = null;
    target.tvTel = null;
    target.layoutStore = null;
    target.ivGuide = null;
  }
}
