/*
 * Connects the detail fragment to its layout: bind stores the view pager and the pay-amount text
 * view in the target and routes debounced clicks on btnInvest to target.invest(), and unbind
 * clears the two stored views.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class SteadyVPDetailFragment$$ViewBinder<T extends SteadyVPDetailFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");

        view = finder.findRequiredView(source, R.id.tvPayAmt, "field 'tvPayAmt'");
        target.tvPayAmt = finder.castView(view, R.id.tvPayAmt, "field 'tvPayAmt'");


        // The invest button gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.btnInvest, "method 'invest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.invest();
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tvPayAmt = null;

    }


}
