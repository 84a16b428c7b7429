/*
 * Binds AccountGoldWithdrawFragment's three row views from its layout and sends their clicks to
 * the fragment's click method. bind runs when the view is created, and unbind clears the fields so
 * the fragment keeps no stale views.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AccountGoldWithdrawFragment$$ViewBinder<T extends AccountGoldWithdrawFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One debouncing listener is shared by all three rows, so rapid taps across them trigger a
        // single click until it resets.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        };
        // findRequiredView fails with this description if the id is missing from the layout,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.rowShop, "field 'rowShop' and method 'click'");
        target.rowShop = finder.castView(view, R.id.rowShop, "field 'rowShop'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.rowExpress, "field 'rowExpress' and method 'click'");
        target.rowExpress = finder.castView(view, R.id.rowExpress, "field 'rowExpress'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.rowRecord, "field 'rowRecord' and method 'click'");
        target.rowRecord = finder.castView(view, R.id.rowRecord, "field 'rowRecord'");
        view.setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        target.rowShop = null;
        target.rowExpress = null;
        target.rowRecord = null;
    }
}
