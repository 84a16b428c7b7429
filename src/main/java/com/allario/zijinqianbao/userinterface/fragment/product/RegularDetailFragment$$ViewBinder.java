/*
 * Wires the fragment's nine view fields to the views found by ID in the given source and routes
 * clicks on five views to the fragment's single click method, which dispatches by view ID. bind
 * must run before the fragment reads any of those fields; unbind sets the fields back to null but
 * leaves the click listeners attached to their views.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class RegularDetailFragment$$ViewBinder<T extends RegularDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each field is filled in two steps, first finding
        // the view by ID and then casting it to the field's type, with the quoted field name used
        // to describe the binding if a step fails.
        View view;
        // findRequiredView fails rather than returning null when the ID is absent from the layout,
        // so every bound field is non-null after bind returns.
        view = (View) finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
        target.tvGoldPrice = (TextView) finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
        view = (View) finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
        target.tvApr = (TextView) finder.castView(view, R.id.tvApr, "field 'tvApr'");
        view = (View) finder.findRequiredView(source, R.id.tvActSum, "field 'tvActSum'");
        target.tvActSum = (TextView) finder.castView(view, R.id.tvActSum, "field 'tvActSum'");
        view = (View) finder.findRequiredView(source, R.id.edtWeight, "field 'edtWeight'");
        target.edtWeight = (EditText) finder.castView(view, R.id.edtWeight, "field 'edtWeight'");
        view = (View) finder.findRequiredView(source, R.id.edtAmt, "field 'edtAmt'");
        target.edtAmt = (EditText) finder.castView(view, R.id.edtAmt, "field 'edtAmt'");
        view = (View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        view = (View) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view = (View) finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
        target.protocolCheck = (CheckBox) finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
        view = (View) finder.findRequiredView(source, R.id.tvPeriod, "field 'tvPeriod'");
        target.tvPeriod = (TextView) finder.castView(view, R.id.tvPeriod, "field 'tvPeriod'");
        // rowDetail is looked up only to attach a listener and gets no field, like the other four
        // click targets below.
        view = (View) finder.findRequiredView(source, R.id.rowDetail, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btnInvest, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tvRecharge, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tvAllIn, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tvProtocol, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the fragment's handler checks edtWeight and edtAmt for
        // null so a conversion message that arrives after this point does nothing.
        target.tvGoldPrice = null;
        target.tvApr = null;
        target.tvActSum = null;
        target.edtWeight = null;
        target.edtAmt = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.protocolCheck = null;
        target.tvPeriod = null;
    }
}
