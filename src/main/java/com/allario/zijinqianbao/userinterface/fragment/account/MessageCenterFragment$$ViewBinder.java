/*
 * Looks up the message center's radio group and view pager by id and stores them on the fragment;
 * unbind sets both fields back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

/**
 * Butter Knife 注解代码
 */

public class MessageCenterFragment$$ViewBinder<T extends MessageCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    /**
     * The listeners that initViewOrData attached stay on the views themselves; only the fragment's
     * references are dropped.
     */
    @Override public void unbind(T target) {
        target.radioGroup = null;
        target.viewPager = null;
    }
}
