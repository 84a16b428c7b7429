/*
 * Connects MallActRentingFragment to its layout for ButterKnife. bind fills the pull-to-refresh
 * list, empty view, check box and bottom bar fields by id, then routes taps on the buy, rent and
 * return buttons to the fragment's one click method. The tapped view is passed along so click can
 * switch on its id. unbind nulls only the four view fields; the button listeners stay on their
 * views.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallActRentingFragment$$ViewBinder<T extends MallActRentingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws if its id is missing from source, so the layout must hold
        // all seven ids bound here.
        view = finder.findRequiredView(source, R.id.pullLv, "field 'mPullLv'");
        target.mPullLv = finder.castView(view, R.id.pullLv, "field 'mPullLv'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
        view = finder.findRequiredView(source, R.id.checkBox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.checkBox, "field 'mCheckBox'");
        view = finder.findRequiredView(source, R.id.layoutBottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = finder.castView(view, R.id.layoutBottom, "field 'mLayoutBottom'");
        // Each of the three buttons gets its own debouncing listener, and all of them call
        // click(p0); the view argument is what lets click tell the buttons apart.
        view = finder.findRequiredView(source, R.id.btnBuy, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnRent, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnReturn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mPullLv = null;
        target.mEmptyView = null;
        target.mCheckBox = null;
        target.mLayoutBottom = null;
    }
}
