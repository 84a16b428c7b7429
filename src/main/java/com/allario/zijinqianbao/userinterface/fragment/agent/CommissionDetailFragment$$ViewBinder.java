/*
 * Binds the pull-to-refresh expandable list and its empty-state text view to
 * CommissionDetailFragment and clears them on unbind. The view with id emptyView is stored in the
 * field mEmptyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class CommissionDetailFragment$$ViewBinder<T extends CommissionDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both lookups are required, so the layout must contain pullLv and emptyView.
        view = finder.findRequiredView(source, R.id.pullLv, "field 'pullLv'");
        target.pullLv = finder.castView(view, R.id.pullLv, "field 'pullLv'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        target.pullLv = null;
        target.mEmptyView = null;
    }
}
