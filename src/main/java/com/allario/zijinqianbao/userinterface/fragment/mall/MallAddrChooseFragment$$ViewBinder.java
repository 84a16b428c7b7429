/*
 * Connects MallAddrChooseFragment to its layout for ButterKnife. bind sets the address list and
 * empty view fields and sends taps on the add button to addAddress through a debouncing listener,
 * while unbind clears only the two fields. A missing id makes findRequiredView throw, so the
 * layout must contain addLv, emptyView and btnAdd.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallAddrChooseFragment$$ViewBinder<T extends MallAddrChooseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addLv, "field 'addLv'");
        target.addLv = finder.castView(view, R.id.addLv, "field 'addLv'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.btnAdd, "method 'addAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAddress();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.addLv = null;
        target.emptyView = null;
    }
}
