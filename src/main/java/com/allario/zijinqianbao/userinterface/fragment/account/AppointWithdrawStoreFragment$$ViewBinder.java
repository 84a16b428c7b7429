/*
 * Binds the fragment's layout views into its fields and routes their clicks to its click method,
 * in the form the ButterKnife library uses for generated view binding. bind must run after the
 * layout holding these ids exists. It looks up each id through the Finder, casts the view to the
 * field's type and assigns it. For btnCfm, tvTime, tvUp and tvDown it also attaches a debouncing
 * listener that forwards to target.click. unbind clears the thirteen view fields so the fragment
 * stops holding the view tree.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class AppointWithdrawStoreFragment$$ViewBinder<T extends AppointWithdrawStoreFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * If a view is missing, findRequiredView fails, and the description text naming the field and
     * method appears in that failure message.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.btnCfm, "field 'btnCfm' and method 'click'");
        target.btnCfm = (Button) finder.castView(view, R.id.btnCfm, "field 'btnCfm'");
        // DebouncingOnClickListener filters a rapid repeat tap before it reaches target.click, so
        // a quick double tap on confirm is passed on once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rowActWeight = (LabelTextRow) finder.castView((View) finder.findRequiredView(source, R.id.rowActWeight, "field 'rowActWeight'"), R.id.rowActWeight, "field 'rowActWeight'");
        target.radioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
        target.edtCount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtCount, "field 'edtCount'"), R.id.edtCount, "field 'edtCount'");
        target.rowWeight = (LabelTextRow) finder.castView((View) finder.findRequiredView(source, R.id.rowWeight, "field 'rowWeight'"), R.id.rowWeight, "field 'rowWeight'");
        target.rowRemark = (LabelEditRow) finder.castView((View) finder.findRequiredView(source, R.id.rowRemark, "field 'rowRemark'"), R.id.rowRemark, "field 'rowRemark'");
        target.tvWithdrawFeeTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWithdrawFeeTips, "field 'tvWithdrawFeeTips'"), R.id.tvWithdrawFeeTips, "field 'tvWithdrawFeeTips'");
        target.tvWithdrawFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWithdrawFee, "field 'tvWithdrawFee'"), R.id.tvWithdrawFee, "field 'tvWithdrawFee'");
        target.rowName = (LabelEditRow) finder.castView((View) finder.findRequiredView(source, R.id.rowName, "field 'rowName'"), R.id.rowName, "field 'rowName'");
        target.rowPhone = (LabelEditRow) finder.castView((View) finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'"), R.id.rowPhone, "field 'rowPhone'");
        // tvTime is both a field and a click source, so the one found View is cast and stored, and
        // then given a listener.
        View tvtime = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'click'");
        target.tvTime = (TextView) finder.castView(tvtime, R.id.tvTime, "field 'tvTime'");
        tvtime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.rowStore = (LabelTextRow) finder.castView((View) finder.findRequiredView(source, R.id.rowStore, "field 'rowStore'"), R.id.rowStore, "field 'rowStore'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        // tvUp and tvDown are only click sources: no target field holds them, so they are found
        // but never cast or stored, and unbind has nothing to clear for them.
        View vp1 = finder.findRequiredView(source, R.id.tvUp, "method 'click'");
        vp1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View vp2 = finder.findRequiredView(source, R.id.tvDown, "method 'click'");
        vp2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only fields are nulled here; the click listeners set in bind stay attached to their views.
     */
    public void unbind(T target) {
        target.btnCfm = null;
        target.rowActWeight = null;
        target.radioGroup = null;
        target.edtCount = null;
        target.rowWeight = null;
        target.rowRemark = null;
        target.tvWithdrawFeeTips = null;
        target.tvWithdrawFee = null;
        target.rowName = null;
        target.rowPhone = null;
        target.tvTime = null;
        target.rowStore = null;
        target.mViewPager = null;
    }
}
