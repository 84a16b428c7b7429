/*
 * Connects InvoiceTitleFragment to its layout for ButterKnife. bind fills the default-check view
 * and the title and tax-code fields by id, and sends taps on the save button to the fragment's
 * save method through a debouncing listener. unbind clears the three view fields but leaves the
 * click listener on its view.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class InvoiceTitleFragment$$ViewBinder<T extends InvoiceTitleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is absent from source, so the inflated layout must
        // hold all four ids used here.
        view = finder.findRequiredView(source, R.id.defaultView, "field 'mDefaultView'");
        target.mDefaultView = finder.castView(view, R.id.defaultView, "field 'mDefaultView'");
        view = finder.findRequiredView(source, R.id.edtTitle, "field 'mEdtTitle'");
        target.mEdtTitle = finder.castView(view, R.id.edtTitle, "field 'mEdtTitle'");
        view = finder.findRequiredView(source, R.id.edtCode, "field 'mEdtCode'");
        target.mEdtCode = finder.castView(view, R.id.edtCode, "field 'mEdtCode'");
        view = finder.findRequiredView(source, R.id.tvSave, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mDefaultView = null;
        target.mEdtTitle = null;
        target.mEdtCode = null;
    }
}
