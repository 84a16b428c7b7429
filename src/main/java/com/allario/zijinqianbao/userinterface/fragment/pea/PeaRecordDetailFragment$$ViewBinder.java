/*
 * Assigns the layout's listview to the target's lv field on bind and clears it on unbind; bind
 * fails if that id is missing from the layout.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class PeaRecordDetailFragment$$ViewBinder<T extends PeaRecordDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'lv'");
        target.lv = finder.castView(view, R.id.listview, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
    }
}
