/*
 * Looks up the time and content TextViews for MessageDetailFragment and assigns them to its
 * fields, then nulls both in unbind; no click handlers are involved.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class MessageDetailFragment$$ViewBinder<T extends MessageDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail at bind time rather than leave tvTime null.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvContent = null;
    }
}
