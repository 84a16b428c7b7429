/*
 * Connects the views of the inflated index layout to IndexFragment's fields and click handlers,
 * and later clears those fields. bind walks a fixed list of view ids on the given source. Each
 * lookup is required, and each found view is cast to its field's type when a field exists. Every
 * clickable id gets a debouncing listener that passes the tapped view to target.click or
 * target.invest, which then switch on the view id. unbind drops only the field references and
 * leaves the listeners on the views.
 */
package com.allario.zijinqianbao.userinterface.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.robinhood.ticker.TickerView;
import com.callerix.library.views.AutoVerticalScrollTextView;
import com.callerix.library.views.loopviewpager.AutoLoopViewPager;
import com.callerix.library.views.pageindicator.CirclePageIndicator;

/**
 * T is bounded by IndexFragment, so the binder can assign the fragment's package-visible fields
 * and call its package-visible click and invest methods directly.
 */
public class IndexFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.IndexFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated view tree, and source is what findRequiredView searches. The third
     * argument of each lookup only names the member for the error raised when the id is absent, so
     * a missing view fails here at bind time rather than later as a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own lookup, before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.tvScroll, "field 'tvScroll'");
        target.tvScroll = finder.castView(view, R.id.tvScroll, "field 'tvScroll'");
        view = finder.findRequiredView(source, R.id.iconRefresh, "field 'iconRefresh' and method 'click'");
        target.iconRefresh = finder.castView(view, R.id.iconRefresh, "field 'iconRefresh'");
        // DebouncingOnClickListener drops taps that arrive in a quick burst after an accepted one,
        // so a double tap does not open the same screen twice. The tapped view is passed on so
        // click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.newsLayout, "field 'newsLayout'");
        target.newsLayout = finder.castView(view, R.id.newsLayout, "field 'newsLayout'");
        // The goldPriceTicker field is filled from R.id.goldPrice, while R.id.goldPriceTicker
        // further down is a separate view that only gets a click listener.
        view = finder.findRequiredView(source, R.id.goldPrice, "field 'goldPriceTicker'");
        target.goldPriceTicker = finder.castView(view, R.id.goldPrice, "field 'goldPriceTicker'");
        view = finder.findRequiredView(source, R.id.showLayout, "field 'showLayout'");
        target.showLayout = finder.castView(view, R.id.showLayout, "field 'showLayout'");
        view = finder.findRequiredView(source, R.id.imgCoupons, "field 'imgCoupons' and method 'click'");
        target.imgCoupons = finder.castView(view, R.id.imgCoupons, "field 'imgCoupons'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.looperView, "field 'looperView'");
        target.looperView = finder.castView(view, R.id.looperView, "field 'looperView'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        // From here on the ids have no field. Each view is looked up only to attach a listener, so
        // the description names just the method.
        view = finder.findRequiredView(source, R.id.tvGoldTrend, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyTrend, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGoldPrice, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.goldPriceTicker, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClose, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyProtect, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyInvite, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyNewer, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBuyNow, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The last four ids go to invest instead of click: the steady and float layouts and
        // buttons each open the investment screen on their own tab.
        view = finder.findRequiredView(source, R.id.layoutSteady, "method 'invest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invest(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSteadyInvest, "method 'invest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invest(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutFloat, "method 'invest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invest(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnFloatInvest, "method 'invest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invest(p0);
            }
        });
    }

    /**
     * Nulls the eight bound fields so the fragment stops holding views from a destroyed tree.
     * Click listeners remain on the views, which is why the coupon dialog listeners check
     * imgCoupons for null.
     */
    @Override
    public void unbind(T target) {
        target.tvScroll = null;
        target.iconRefresh = null;
        target.newsLayout = null;
        target.goldPriceTicker = null;
        target.showLayout = null;
        target.imgCoupons = null;
        target.looperView = null;
        target.indicator = null;
    }
}
