/*
 * Binds the agent-application screen's five views to fields of the fragment and sends clicks on
 * four of them to its onClick(View). bind looks up each view by resource id, casts it to the
 * field's type and stores it. Each clickable view gets ButterKnife's debouncing listener before
 * the next lookup reuses the local variable. unbind clears the same five fields.
 * ApplyAgentFragment triggers unbind from onDestroyView, so the fragment holds no views between
 * view teardown and the next bind.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class ApplyAgentFragment$$ViewBinder<T extends ApplyAgentFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ivBg gets a field but no listener, so it is display-only.
        view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
        // The listener is attached to the view that was just cast, before view is reassigned to
        // the next lookup.
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as checkBox: the view is stored in its field and its clicks go to the
        // shared onClick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.tvBuyBackRules, "field 'tvBuyBackRules' and method 'onClick'");
        target.tvBuyBackRules = finder.castView(view, R.id.tvBuyBackRules, "field 'tvBuyBackRules'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvApplyPersonalAgent, "field 'tvApplyPersonalAgent' and method 'onClick'");
        target.tvApplyPersonalAgent = finder.castView(view, R.id.tvApplyPersonalAgent, "field 'tvApplyPersonalAgent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvApplyCompanyAgent, "field 'tvApplyCompanyAgent' and method 'onClick'");
        target.tvApplyCompanyAgent = finder.castView(view, R.id.tvApplyCompanyAgent, "field 'tvApplyCompanyAgent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind and detaches no listeners; the views themselves go
        // away with the fragment's layout.
        target.ivBg = null;
        target.checkBox = null;
        target.tvBuyBackRules = null;
        target.tvApplyPersonalAgent = null;
        target.tvApplyCompanyAgent = null;
    }
}
