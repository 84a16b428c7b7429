/*
 * Binds InviteRewardFragment's views with Butter Knife. bind stores tvSum and rowRegister and
 * sends clicks on rowRegister, rowRecords, rowInvite and rowFaceInvite to the fragment's
 * click(View). unbind clears only the two stored fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class InviteRewardFragment$$ViewBinder<T extends InviteRewardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with this description if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
        target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
        // rowRegister is the only view that is both stored and made clickable.
        view = finder.findRequiredView(source, R.id.rowRegister, "field 'rowRegister' and method 'click'");
        target.rowRegister = finder.castView(view, R.id.rowRegister, "field 'rowRegister'");
        // The debouncing listener swallows repeated clicks until the main looper re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These three rows get listeners only, so the fragment keeps no reference to them.
        view = finder.findRequiredView(source, R.id.rowRecords, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rowInvite, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rowFaceInvite, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners are not removed here. Only the field references are released.
        target.tvSum = null;
        target.rowRegister = null;
    }
}
