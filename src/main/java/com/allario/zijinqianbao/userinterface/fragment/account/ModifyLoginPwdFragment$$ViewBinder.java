/*
 * Wires the change-password fragment's three rows (old, new, confirm) and its confirm button by
 * id. Button clicks go to target.click(), and unbind clears the three row fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

/**
 * Butter Knife 注解代码
 */

public class ModifyLoginPwdFragment$$ViewBinder<T extends ModifyLoginPwdFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rowOrigin, "field 'rowOrigin'");
        target.rowOrigin = finder.castView(view, R.id.rowOrigin, "field 'rowOrigin'");
        view = finder.findRequiredView(source, R.id.rowNew, "field 'rowNew'");
        target.rowNew = finder.castView(view, R.id.rowNew, "field 'rowNew'");
        view = finder.findRequiredView(source, R.id.rowCfm, "field 'rowCfm'");
        target.rowCfm = finder.castView(view, R.id.rowCfm, "field 'rowCfm'");
        // The text "method 'click'" only appears in the error raised when btnCfm is missing; the
        // button itself is not stored on the target.
        view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    /**
     * Each field is cleared; the button's click listener stays on the view.
     */
    @Override public void unbind(T target) {
        target.rowOrigin = null;
        target.rowNew = null;
        target.rowCfm = null;
    }
}
