/*
 * Connects IndexFragment's annotated view fields and its click handler to the inflated layout.
 * bind looks up each view by resource id through the Finder, casts it into the matching field, and
 * for clickable ids installs a debouncing listener that forwards the view to target.click. Five
 * ids get both a field and a listener, and four (imgClose, tvCheatMore, rlRent, rlBuy) get only
 * the listener. unbind sets every field that bind filled back to null, so the fragment holds no
 * views after teardown.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.HorizontalListView;
import com.robinhood.ticker.TickerView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.callerix.library.views.AutoVerticalScrollTextView;
import com.callerix.library.views.GridViewForScrollView;
import com.youth.banner.Banner;

/**
 * Type-bound to IndexFragment or a subclass, so it can write the package-private fields and call
 * the package-private click method directly.
 */
public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view local is reused for every lookup. The quoted description is only used in the
    // error that findRequiredView raises when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.newsLayout, "field 'newsLayout'");
    target.newsLayout = finder.castView(view, R.id.newsLayout, "field 'newsLayout'");
    view = finder.findRequiredView(source, R.id.tvScroll, "field 'tvScroll'");
    target.tvScroll = finder.castView(view, R.id.tvScroll, "field 'tvScroll'");
    // priceDetail is both stored and made clickable, so its description names the field as well as
    // the click method.
    view = finder.findRequiredView(source, R.id.priceDetail, "field 'priceDetail' and method 'click'");
    target.priceDetail = finder.castView(view, R.id.priceDetail, "field 'priceDetail'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener routes to the single click method, which branches on the view id, so a
        // new clickable id also needs a case there.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBuyBackPrice, "field 'tvBuyBackPrice'");
    target.tvBuyBackPrice = finder.castView(view, R.id.tvBuyBackPrice, "field 'tvBuyBackPrice'");
    view = finder.findRequiredView(source, R.id.cheatsLv, "field 'mCheatsLv'");
    target.mCheatsLv = finder.castView(view, R.id.cheatsLv, "field 'mCheatsLv'");
    view = finder.findRequiredView(source, R.id.layoutCheats, "field 'mLayoutCheats'");
    target.mLayoutCheats = finder.castView(view, R.id.layoutCheats, "field 'mLayoutCheats'");
    view = finder.findRequiredView(source, R.id.funcGv, "field 'funcGv'");
    target.funcGv = finder.castView(view, R.id.funcGv, "field 'funcGv'");
    view = finder.findRequiredView(source, R.id.rl_floating_banner, "field 'RlfloatingBanner'");
    target.RlfloatingBanner = finder.castView(view, R.id.rl_floating_banner, "field 'RlfloatingBanner'");
    view = finder.findRequiredView(source, R.id.iv_close_banner, "field 'ivCloseBanner' and method 'click'");
    target.ivCloseBanner = finder.castView(view, R.id.iv_close_banner, "field 'ivCloseBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ultra_viewpager, "field 'ultraViewPager'");
    target.ultraViewPager = finder.castView(view, R.id.ultra_viewpager, "field 'ultraViewPager'");
    view = finder.findRequiredView(source, R.id.layoutRent, "field 'layoutRent'");
    target.layoutRent = finder.castView(view, R.id.layoutRent, "field 'layoutRent'");
    view = finder.findRequiredView(source, R.id.RentGv, "field 'RentGv'");
    target.RentGv = finder.castView(view, R.id.RentGv, "field 'RentGv'");
    view = finder.findRequiredView(source, R.id.layoutRentMore, "field 'layoutRentMore'");
    target.layoutRentMore = finder.castView(view, R.id.layoutRentMore, "field 'layoutRentMore'");
    view = finder.findRequiredView(source, R.id.tvRentMore, "field 'tvRentMore' and method 'click'");
    target.tvRentMore = finder.castView(view, R.id.tvRentMore, "field 'tvRentMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.BuyGv, "field 'BuyGv'");
    target.BuyGv = finder.castView(view, R.id.BuyGv, "field 'BuyGv'");
    view = finder.findRequiredView(source, R.id.layoutBuy, "field 'layoutBuy'");
    target.layoutBuy = finder.castView(view, R.id.layoutBuy, "field 'layoutBuy'");
    view = finder.findRequiredView(source, R.id.layoutBuyMore, "field 'layoutBuyMore'");
    target.layoutBuyMore = finder.castView(view, R.id.layoutBuyMore, "field 'layoutBuyMore'");
    view = finder.findRequiredView(source, R.id.tvBuyMore, "field 'tvBuyMore' and method 'click'");
    target.tvBuyMore = finder.castView(view, R.id.tvBuyMore, "field 'tvBuyMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivPresale, "field 'ivPresale' and method 'click'");
    target.ivPresale = finder.castView(view, R.id.ivPresale, "field 'ivPresale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // Listener-only ids have no field to assign. They are still looked up as required, so removing
    // one from the layout makes bind fail.
    view = finder.findRequiredView(source, R.id.imgClose, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCheatMore, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlRent, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlBuy, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners stay attached to their views, each holding target,
   * until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.mBanner = null;
    target.newsLayout = null;
    target.tvScroll = null;
    target.priceDetail = null;
    target.tvBuyBackPrice = null;
    target.mCheatsLv = null;
    target.mLayoutCheats = null;
    target.funcGv = null;
    target.RlfloatingBanner = null;
    target.ivCloseBanner = null;
    target.ultraViewPager = null;
    target.layoutRent = null;
    target.RentGv = null;
    target.layoutRentMore = null;
    target.tvRentMore = null;
    target.BuyGv = null;
    target.layoutBuy = null;
    target.layoutBuyMore = null;
    target.tvBuyMore = null;
    target.ivPresale = null;
    target.mRecyclerView = null;
  }
}
