/*
 * Wires the help screen's views into a HelpFragment when bind runs, and releases them when unbind
 * runs. bind looks up each view by id in source. It stores the five article entries, the scrolling
 * text view and the news container in the target's package-private fields. It also attaches click
 * listeners that forward to the target's help, click and contact methods. unbind clears the same
 * fields, so the fragment drops its view references; views that only get a listener hold no field
 * and need no clearing.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.AutoVerticalScrollTextView;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // inflated layout, so every id listed here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.tvScroll, "field 'tvScroll'");
        target.tvScroll = finder.castView(view, R.id.tvScroll, "field 'tvScroll'");
        view = finder.findRequiredView(source, R.id.newsLayout, "field 'newsLayout'");
        target.newsLayout = finder.castView(view, R.id.newsLayout, "field 'newsLayout'");
        view = finder.findRequiredView(source, R.id.partOne, "field 'partOne' and method 'help'");
        target.partOne = finder.castView(view, R.id.partOne, "field 'partOne'");
        // Each debouncing listener passes on the clicked view itself, so the single help method
        // tells the five entries apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.partTwo, "field 'partTwo' and method 'help'");
        target.partTwo = finder.castView(view, R.id.partTwo, "field 'partTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.partThree, "field 'partThree' and method 'help'");
        target.partThree = finder.castView(view, R.id.partThree, "field 'partThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.partFour, "field 'partFour' and method 'help'");
        target.partFour = finder.castView(view, R.id.partFour, "field 'partFour'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.partFive, "field 'partFive' and method 'help'");
        target.partFive = finder.castView(view, R.id.partFive, "field 'partFive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help(p0);
            }
        });
        // This view only gets a click handler and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tvCheatMore, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // All three support views share contact, which branches on the view id to choose dialling,
        // a QQ chat or joining a QQ group.
        view = finder.findRequiredView(source, R.id.supportPhone, "method 'contact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contact(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.supportQ, "method 'contact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contact(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.supportQQ, "method 'contact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contact(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are nulled here; the listeners stay attached to the
        // views themselves.
        target.tvScroll = null;
        target.newsLayout = null;
        target.partOne = null;
        target.partTwo = null;
        target.partThree = null;
        target.partFour = null;
        target.partFive = null;
    }
}
