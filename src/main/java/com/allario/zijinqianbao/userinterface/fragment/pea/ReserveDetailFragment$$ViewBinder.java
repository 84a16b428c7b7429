/*
 * Binds views from ReserveDetailFragment's layout into the fragment's fields and sends clicks from
 * eight views to its single click method. bind looks up each view by resource id, casts it to the
 * field's type and, where a click handler is declared, attaches a debouncing listener that calls
 * target.click. unbind clears the ten field references so the fragment no longer points at the old
 * views.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * Generic over T so a subclass of the fragment reuses the same bindings. The fragment's fields
 * have no access modifier, so this class in the same package can assign them directly.
 */
public class ReserveDetailFragment$$ViewBinder<T extends ReserveDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each assignment replaces the previous view before
        // it is cast or given a listener.
        View view;
        // findRequiredView throws if the id is absent from source. The description string appears
        // only in that error message, so a missing id stops binding at that point.
        view = finder.findRequiredView(source, R.id.checkBox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.checkBox, "field 'mCheckBox'");
        view = finder.findRequiredView(source, R.id.constraint, "field 'mConstraint'");
        target.mConstraint = finder.castView(view, R.id.constraint, "field 'mConstraint'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.gold_detail, "field 'gold_detail'");
        target.gold_detail = finder.castView(view, R.id.gold_detail, "field 'gold_detail'");
        view = finder.findRequiredView(source, R.id.market_price, "field 'market_price'");
        target.market_price = finder.castView(view, R.id.market_price, "field 'market_price'");
        // rl_notice is both a field and a click target. The one looked-up view is cast into
        // rlNotice and then given a listener, so its description names both uses.
        view = finder.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'click'");
        target.rlNotice = finder.castView(view, R.id.rl_notice, "field 'rlNotice'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession,
        // so a double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_notice, "field 'Ivnotice'");
        target.Ivnotice = finder.castView(view, R.id.iv_notice, "field 'Ivnotice'");
        view = finder.findRequiredView(source, R.id.tvFilter, "field 'tvFilter'");
        target.tvFilter = finder.castView(view, R.id.tvFilter, "field 'tvFilter'");
        // Views bound only for clicks get no field. They are looked up and given a listener, and
        // unbind does not touch them.
        view = finder.findRequiredView(source, R.id.tvBuyLayout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShare, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvProtocolService, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvProtocolBack, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvFilterLayout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llCustomerervice, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCustomerervice, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the listeners stay on the views. After this, fragment code that
        // runs later must null-check these fields, as onOperation does with rlNotice.
        target.mCheckBox = null;
        target.mConstraint = null;
        target.tvPrice = null;
        target.textView2 = null;
        target.mRecyclerView = null;
        target.gold_detail = null;
        target.market_price = null;
        target.rlNotice = null;
        target.Ivnotice = null;
        target.tvFilter = null;
    }
}
