/*
 * Connects a ReserveFragment to its layout through the ButterKnife finder. bind looks up each view
 * by its id, casts it to the field's type and stores it on the fragment. It also gives six
 * clickable views a debouncing listener, and each listener calls the fragment's single click
 * method. unbind clears the stored view fields again. These fields must be filled before the
 * fragment touches them, and after unbind they are null, so any later use of them must check for
 * null first.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ReserveFragment$$ViewBinder<T extends ReserveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every lookup. findRequiredView gets the
        // description string so that a missing id can be reported by field or method name; that
        // description matches the annotation on the fragment.
        View view;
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
        // rl_notice is both stored in a field and wired to click. Its DebouncingOnClickListener
        // passes the tapped view through, so click can branch on its id the same way as for
        // ivSearch.
        view = finder.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'click'");
        target.rlNotice = finder.castView(view, R.id.rl_notice, "field 'rlNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_notice, "field 'Ivnotice'");
        target.Ivnotice = finder.castView(view, R.id.iv_notice, "field 'Ivnotice'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'click'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tvBuy, tvShare and the two protocol views are looked up only to attach a listener. They
        // have no field, which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tvBuy, "method 'click'");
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
    }

    /**
     * Sets the twelve bound view fields back to null. The click listeners stay on the views
     * themselves. Code that runs after unbind, such as the price event handler, has to check these
     * fields for null before using them.
     */
    @Override
    public void unbind(T target) {
        target.mCheckBox = null;
        target.mConstraint = null;
        target.tvPrice = null;
        target.textView2 = null;
        target.mRecyclerView = null;
        target.gold_detail = null;
        target.market_price = null;
        target.rlNotice = null;
        target.Ivnotice = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.ivSearch = null;
    }
}
