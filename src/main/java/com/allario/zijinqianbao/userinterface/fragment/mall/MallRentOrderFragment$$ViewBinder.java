/*
 * Copies the seven views that the rent order fragment marks with @Bind out of its layout into
 * those fields, and clears them again on unbind. Each lookup goes through the Finder's
 * required-view path, and the quoted field name is the label ButterKnife puts in its error when an
 * id is missing or has the wrong type.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

/**
 * 商铺-我的租赁订单
 */

public class MallRentOrderFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallRentOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one find-and-cast pair per field, and the generic cast takes its type from the target
   * field, e.g. ViewPager for mViewPager.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.layoutOperation, "field 'layoutOperation'");
    target.layoutOperation = finder.castView(view, R.id.layoutOperation, "field 'layoutOperation'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tvBuyout, "field 'tvBuyout'");
    target.tvBuyout = finder.castView(view, R.id.tvBuyout, "field 'tvBuyout'");
    view = finder.findRequiredView(source, R.id.tvRelet, "field 'tvRelet'");
    target.tvRelet = finder.castView(view, R.id.tvRelet, "field 'tvRelet'");
    view = finder.findRequiredView(source, R.id.tvReturn, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tvReturn, "field 'tvReturn'");
  }

  /**
   * Nulls the same fields bind set, so the fragment holds no views after its layout is gone.
   */
  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.layoutOperation = null;
    target.checkBox = null;
    target.tvBuyout = null;
    target.tvRelet = null;
    target.tvReturn = null;
  }
}
