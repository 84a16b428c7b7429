/*
 * Wires click handling for nine views of the dialog's layout onto AppointDetailDialog.click, so
 * every listed control funnels into one method that switches on the view id. bind looks up each
 * view in the given source, attaches a debounced listener to it and forwards the clicked view to
 * the target. unbind does nothing because bind stores no view references on the target.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

/**
 * ButterKnife locates this class from the target class name plus the $$ViewBinder suffix; the
 * dialog triggers the binding by calling ButterKnife.bind(this) when it is attached to its window.
 */
public class AppointDetailDialog$$ViewBinder<T extends AppointDetailDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming "method 'click'" in its message, if the id is absent
        // from the source, so every id listed here must exist in the layout the dialog inflates.
        view = (View) finder.findRequiredView(source, R.id.tvTypeLabel, "method 'click'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap on a control runs click only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        // target is final so the anonymous listener can capture it; every view
                        // hands itself to the same click method, which decides the action from its
                        // id.
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tvPeaTips, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tvCfm, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.iv_reduce, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        // The count field is an EditText; click has no case for this id, so a tap on it only
        // reaches the field itself for editing.
        view = (View) finder.findRequiredView(source, R.id.tv_gold_num, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.iv_increase, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.rbSteady, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.rbFloat, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tvRecharge, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Nothing to release: bind keeps no fields on the target, and the listeners stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
    }
}
