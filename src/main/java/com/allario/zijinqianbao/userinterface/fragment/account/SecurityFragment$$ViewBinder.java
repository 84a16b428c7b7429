/*
 * Wires SecurityFragment's three rows to its fields and sends every row's click to the fragment's
 * click method through one shared debouncing listener; unbind nulls the three fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class SecurityFragment$$ViewBinder<T extends SecurityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Because one listener instance serves all rows, the fragment tells them apart by view id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        };
        // The description strings only appear in the error raised when an id is absent from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.rowLoginPwd, "field 'rowLoginPwd' and method 'click'");
        target.rowLoginPwd = finder.castView(view, R.id.rowLoginPwd, "field 'rowLoginPwd'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.rowTradePwd, "field 'rowTradePwd' and method 'click'");
        target.rowTradePwd = finder.castView(view, R.id.rowTradePwd, "field 'rowTradePwd'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.rowLockPattern, "field 'rowLockPattern' and method 'click'");
        target.rowLockPattern = finder.castView(view, R.id.rowLockPattern, "field 'rowLockPattern'");
        view.setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        target.rowLoginPwd = null;
        target.rowTradePwd = null;
        target.rowLockPattern = null;
    }
}
