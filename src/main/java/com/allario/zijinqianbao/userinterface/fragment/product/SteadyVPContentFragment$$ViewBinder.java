/*
 * Connects the product content fragment to its layout. bind looks up each required view in source
 * by id, casts it to the type of the matching target field and stores it there. It then attaches
 * click listeners to four views, and all of them forward to the single target.click method, which
 * tells the views apart by id. unbind clears only the six view fields and leaves the listeners on
 * the views.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.views.GridViewForScrollView;

public class SteadyVPContentFragment$$ViewBinder<T extends SteadyVPContentFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error that quotes the description string when an id is
     * absent, so every id listed here must exist in the layout the fragment inflates.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");

        view = finder.findRequiredView(source, R.id.edtCount, "field 'edtCount'");
        target.edtCount = finder.castView(view, R.id.edtCount, "field 'edtCount'");

        view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
        target.tvAmt = finder.castView(view, R.id.tvAmt, "field 'tvAmt'");

        view = finder.findRequiredView(source, R.id.rowProfit, "field 'rowProfit'");
        target.rowProfit = finder.castView(view, R.id.rowProfit, "field 'rowProfit'");

        view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
        target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");

        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");

        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on any of these four views reaches click only once.
        view = finder.findRequiredView(source, R.id.recharge, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvProtocol, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnIncrease, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btnReduce, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Nulls each field set in bind so the fragment keeps no reference into a discarded view tree;
     * those fields must not be used again until bind runs.
     */
    @Override public void unbind(T target) {
        target.radioGroup = null;
        target.edtCount = null;
        target.tvAmt = null;
        target.rowProfit = null;
        target.protocolCheck = null;
        target.gridView = null;
    }


}
