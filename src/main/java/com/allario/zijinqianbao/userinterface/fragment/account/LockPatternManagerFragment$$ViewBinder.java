/*
 * Binds LockPatternManagerFragment's views with Butter Knife. It stores the lockPatternCheck
 * checkbox and the modifyLockPattern row, and routes clicks on that row to the fragment's
 * no-argument click(). unbind clears both fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class LockPatternManagerFragment$$ViewBinder<T extends LockPatternManagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lockPatternCheck, "field 'lockPatternCheck'");
        target.lockPatternCheck = finder.castView(view, R.id.lockPatternCheck, "field 'lockPatternCheck'");
        // Fails with this description if the layout lacks this id. The row is both stored and made
        // clickable.
        view = finder.findRequiredView(source, R.id.modifyLockPattern, "field 'modifyLockPattern' and method 'click'");
        target.modifyLockPattern = finder.castView(view, R.id.modifyLockPattern, "field 'modifyLockPattern'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops repeat clicks until the main looper re-enables it,
                // then calls click without the view.
                target.click();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled. The listener stays on the row view.
        target.lockPatternCheck = null;
        target.modifyLockPattern = null;
    }
}
