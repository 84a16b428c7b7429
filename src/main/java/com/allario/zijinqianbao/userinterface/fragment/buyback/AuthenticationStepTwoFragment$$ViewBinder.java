/*
 * Binds the name and ID-number rows of AuthenticationStepTwoFragment and puts a debouncing
 * listener on the confirm button that calls the fragment's click. The button is not stored, so
 * unbind only nulls the two row fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AuthenticationStepTwoFragment$$ViewBinder<T extends AuthenticationStepTwoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
        target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
        view = finder.findRequiredView(source, R.id.rowId, "field 'rowId'");
        target.rowId = finder.castView(view, R.id.rowId, "field 'rowId'");
        // Required even though no field holds it, so a layout without this button fails at bind
        // time.
        view = finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rowName = null;
        target.rowId = null;
    }
}
