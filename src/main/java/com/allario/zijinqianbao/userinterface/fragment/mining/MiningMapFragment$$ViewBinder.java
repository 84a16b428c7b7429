/*
 * Generated binding for MiningMapFragment: bind finds R.id.bmapView in the source view and stores
 * it in mMapView, and fails if the view is absent. unbind clears that field so the fragment no
 * longer holds the view.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.allario.zijinqianbao.R;

public class MiningMapFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mining.MiningMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
  }
}
