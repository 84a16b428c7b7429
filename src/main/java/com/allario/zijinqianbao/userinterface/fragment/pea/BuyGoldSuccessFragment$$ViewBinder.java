/*
 * Binds the views of BuyGoldSuccessFragment's layout onto its fields and routes their clicks to
 * its single onClick method. bind looks up each id in source through the Finder and casts it to
 * the field's type. For each clickable id it attaches a listener that hands the clicked view to
 * target.onClick, which then branches on the view id. btnContinueReserve, btnReserveList and
 * endTime_setting get only a listener and no field. unbind clears the ten view fields so the
 * fragment keeps no views after its layout is gone, but it leaves the listeners in place.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BuyGoldSuccessFragment$$ViewBinder<T extends BuyGoldSuccessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each step overwrites it before it is used.
        View view;
        // findRequiredView fails when the id is not in the layout, and the description string
        // names the field and method for that error. A layout without any of these ids therefore
        // cannot be bound.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // DebouncingOnClickListener drops rapid repeat taps, so one tap on this button triggers a
        // single navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tvPriceLabel, "field 'tvPriceLabel'");
        target.tvPriceLabel = finder.castView(view, R.id.tvPriceLabel, "field 'tvPriceLabel'");

        view = finder.findRequiredView(source, R.id.origin_price, "field 'origin_price'");
        target.origin_price = finder.castView(view, R.id.origin_price, "field 'origin_price'");

        view = finder.findRequiredView(source, R.id.couponsPay, "field 'couponsPay'");
        target.couponsPay = finder.castView(view, R.id.couponsPay, "field 'couponsPay'");

        view = finder.findRequiredView(source, R.id.peaPay, "field 'peaPay'");
        target.peaPay = finder.castView(view, R.id.peaPay, "field 'peaPay'");

        view = finder.findRequiredView(source, R.id.tvBottomLabel, "field 'tvBottomLabel'");
        target.tvBottomLabel = finder.castView(view, R.id.tvBottomLabel, "field 'tvBottomLabel'");

        view = finder.findRequiredView(source, R.id.rela4, "field 'rela4'");
        target.rela4 = finder.castView(view, R.id.rela4, "field 'rela4'");

        view = finder.findRequiredView(source, R.id.ll_guess_like, "field 'llGuessLike'");
        target.llGuessLike = finder.castView(view, R.id.ll_guess_like, "field 'llGuessLike'");

        view = finder.findRequiredView(source, R.id.iv_guess_like, "field 'ivGuessLike' and method 'onClick'");
        target.ivGuessLike = finder.castView(view, R.id.iv_guess_like, "field 'ivGuessLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These three ids only need click handling, so no field is assigned and unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.btnContinueReserve, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnReserveList, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.endTime_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields set in bind are nulled here. Code that runs after unbind must not touch
     * these views.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvRight = null;
        target.tvPriceLabel = null;
        target.origin_price = null;
        target.couponsPay = null;
        target.peaPay = null;
        target.tvBottomLabel = null;
        target.rela4 = null;
        target.llGuessLike = null;
        target.ivGuessLike = null;
    }
}
