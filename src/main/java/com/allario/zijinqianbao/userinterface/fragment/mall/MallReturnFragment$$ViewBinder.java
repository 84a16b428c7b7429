/*
 * Binds the fragment's view fields to views found in the source by resource id, and routes taps on
 * the submit button and three rows to the fragment's single click method. bind looks up each
 * required view, casts it to the field's type and assigns it. Four of those views also get a
 * debouncing listener that forwards to click. unbind clears the same fields, so bind must run
 * before the fragment touches them and unbind once its layout is discarded.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallReturnFragment$$ViewBinder<T extends  MallReturnFragment > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source; the quoted description
        // names the field so that failure points to the binding that broke.
        view = finder.findRequiredView(source, R.id.rentLv, "field 'mRentLv'");
        target.mRentLv = finder.castView(view, R.id.rentLv, "field 'mRentLv'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.layoutExpress, "field 'mLayoutExpress'");
        target.mLayoutExpress = finder.castView(view, R.id.layoutExpress, "field 'mLayoutExpress'");
        view = finder.findRequiredView(source, R.id.layoutStore, "field 'mLayoutStore'");
        target.mLayoutStore = finder.castView(view, R.id.layoutStore, "field 'mLayoutStore'");
        view = finder.findRequiredView(source, R.id.tvTips, "field 'mTvTips'");
        target.mTvTips = finder.castView(view, R.id.tvTips, "field 'mTvTips'");
        // The description names both the field and the method because this view backs the field
        // and also triggers click.
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'click'");
        target.mTvSubmit = finder.castView(view, R.id.tvSubmit, "field 'mTvSubmit'");
        // The debouncing listener drops taps that arrive before the previous tap has been handled,
        // so a quick double tap on submit sends only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method; click tells the views apart by id.
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rowExpress, "field 'rowExpress' and method 'click'");
        target.rowExpress = finder.castView(view, R.id.rowExpress, "field 'rowExpress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rowStore, "field 'rowStore' and method 'click'");
        target.rowStore = finder.castView(view, R.id.rowStore, "field 'rowStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rowTime, "field 'rowTime' and method 'click'");
        target.rowTime = finder.castView(view, R.id.rowTime, "field 'rowTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvExpressNumber, "field 'tvExpressNumber'");
        target.tvExpressNumber = finder.castView(view, R.id.tvExpressNumber, "field 'tvExpressNumber'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views themselves.
        target.mRentLv = null;
        target.mRadioGroup = null;
        target.mLayoutExpress = null;
        target.mLayoutStore = null;
        target.mTvTips = null;
        target.mTvSubmit = null;
        target.rowExpress = null;
        target.rowStore = null;
        target.rowTime = null;
        target.tvExpressNumber = null;
    }

}
