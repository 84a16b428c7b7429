/*
 * Connects the views in MallDetailFragment's layout to the fragment's fields and sends taps on
 * twelve of those views to the fragment's single click method. bind looks up each view by id,
 * casts it to the field's type and stores it in the target. Views that are also click targets get
 * a debouncing listener that forwards the tapped view to target.click, which switches on the view
 * id. unbind clears the same twenty fields and leaves the listeners on the views. bind has to run
 * after the layout exists and before any field is read, and unbind after the fragment stops using
 * its views.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * Generic in T so the binder also works for subclasses of MallDetailFragment, whose fields it
 * writes directly.
 */
public class MallDetailFragment$$ViewBinder<T extends MallDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail at
   * once with the quoted description rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message when the id is absent; it names the member
    // that needed the view.
    view = finder.findRequiredView(source, R.id.imgVp, "field 'mImgVp'");
    target.mImgVp = finder.castView(view, R.id.imgVp, "field 'mImgVp'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.lightLayout, "field 'mLightLayout'");
    target.mLightLayout = finder.castView(view, R.id.lightLayout, "field 'mLightLayout'");
    view = finder.findRequiredView(source, R.id.titleBg, "field 'mTitleBg'");
    // mTitleBg is declared as a plain View, so it is assigned without a cast.
    target.mTitleBg = view;
    view = finder.findRequiredView(source, R.id.bgLayout, "field 'mBgLayout'");
    target.mBgLayout = finder.castView(view, R.id.bgLayout, "field 'mBgLayout'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tvTips, "field 'mTvTips'");
    // The description names both the field and the method because this one view supplies a field
    // and a click target.
    view = finder.findRequiredView(source, R.id.tvAddCart, "field 'mTvAddCart' and method 'click'");
    target.mTvAddCart = finder.castView(view, R.id.tvAddCart, "field 'mTvAddCart'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method calls the same target.click, which tells the buttons apart
        // by the tapped view's id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRent, "field 'mTvRent' and method 'click'");
    target.mTvRent = finder.castView(view, R.id.tvRent, "field 'mTvRent'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBuy, "field 'mTvBuy' and method 'click'");
    target.mTvBuy = finder.castView(view, R.id.tvBuy, "field 'mTvBuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCollect, "field 'mTvCollect' and method 'click'");
    target.mTvCollect = finder.castView(view, R.id.tvCollect, "field 'mTvCollect'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLike, "field 'mTvLike' and method 'click'");
    target.mTvLike = finder.castView(view, R.id.tvLike, "field 'mTvLike'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tvPrice, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tvRentDayFee, "field 'mTvRentDayFee'");
    target.mTvRentDayFee = finder.castView(view, R.id.tvRentDayFee, "field 'mTvRentDayFee'");
    view = finder.findRequiredView(source, R.id.descWeb, "field 'mDescWeb'");
    target.mDescWeb = finder.castView(view, R.id.descWeb, "field 'mDescWeb'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tvCount, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.rela2, "field 'rela2'");
    target.rela2 = finder.castView(view, R.id.rela2, "field 'rela2'");
    view = finder.findRequiredView(source, R.id.market_price, "field 'market_price'");
    target.market_price = finder.castView(view, R.id.market_price, "field 'market_price'");
    view = finder.findRequiredView(source, R.id.tv_goods_advertise, "field 'mGoodsAdvertise'");
    target.mGoodsAdvertise = finder.castView(view, R.id.tv_goods_advertise, "field 'mGoodsAdvertise'");
    view = finder.findRequiredView(source, R.id.rl_advertise, "field 'rlAdvertise'");
    target.rlAdvertise = finder.castView(view, R.id.rl_advertise, "field 'rlAdvertise'");
    // From here on the views are looked up only to attach click listeners; the fragment keeps no
    // field for them, so nothing needs to be cleared for them in unbind.
    view = finder.findRequiredView(source, R.id.rowChoose, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowInfo, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMore, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCollect, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSupport, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears all twenty fields bound above so the fragment stops holding views after they are gone;
   * any use of these fields after this point finds null.
   */
  @Override public void unbind(T target) {
    target.mImgVp = null;
    target.mScrollView = null;
    target.mLightLayout = null;
    target.mTitleBg = null;
    target.mBgLayout = null;
    target.mTvTips = null;
    target.mTvAddCart = null;
    target.mTvRent = null;
    target.mTvBuy = null;
    target.mTvCollect = null;
    target.mTvLike = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvRentDayFee = null;
    target.mDescWeb = null;
    target.mTvCount = null;
    target.rela2 = null;
    target.market_price = null;
    target.mGoodsAdvertise = null;
    target.rlAdvertise = null;
  }
}
