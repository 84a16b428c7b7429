/*
 * Connects AccountReserveFragment to its layout. bind finds the tab layout, the pager and two
 * count labels by id, casts each to its field type and stores it on the target. It also routes
 * debounced clicks on the back button to back. unbind nulls those four fields but leaves the back
 * button's listener in place.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.flyco.tablayout.CommonTabLayout;

public class AccountReserveFragment$$ViewBinder<T extends AccountReserveFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (CommonTabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.tv_pea_wait_receive, "field 'tvPeaWaitReceive'");
    target.tvPeaWaitReceive = (TextView) finder.castView(view, R.id.tv_pea_wait_receive, "field 'tvPeaWaitReceive'");
    view = (View) finder.findRequiredView(source, R.id.tv_pea_received, "field 'tvPeaReceived'");
    target.tvPeaReceived = (TextView) finder.castView(view, R.id.tv_pea_received, "field 'tvPeaReceived'");
    // The description names the handler method, so a layout missing btnBack reports back rather
    // than a field.
    view = (View) finder.findRequiredView(source, R.id.btnBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvPeaWaitReceive = null;
    target.tvPeaReceived = null;
  }
}
