/*
 * Wires the renewal fragment's layout views into its fields and routes taps to the fragment. bind
 * looks up each view by resource id, casts it to the field's declared type and assigns it on the
 * target; the count buttons, the bean checkbox and the submit button also get a listener that
 * calls target.click. unbind clears the same fields when the fragment calls ButterKnife.unbind
 * from onDestroyView. Because fields are assigned directly, the target's bound fields must stay
 * non-private.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.views.ListViewForScrollView;

public class MallRentRenewFragment$$ViewBinder<T extends MallRentRenewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per view creation; every lookup is "required", so a layout missing any of these
     * ids fails here rather than leaving a null field for later code to trip on.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only feeds the error message ButterKnife raises when the id is
        // absent or the cast fails.
        view = finder.findRequiredView(source, R.id.tvOvertime, "field 'tvOvertime'");
        target.tvOvertime = (TextView) finder.castView(view, R.id.tvOvertime, "field 'tvOvertime'");
        view = finder.findRequiredView(source, R.id.rentLv, "field 'mRentLv'");
        target.mRentLv = (ListViewForScrollView) finder.castView(view, R.id.rentLv, "field 'mRentLv'");
        // The description names the method as well because this view gets both a field assignment
        // and a click listener below.
        view = finder.findRequiredView(source, R.id.btnCountUp, "field 'btnCountUp' and method 'click'");
        target.btnCountUp = (ImageView) finder.castView(view, R.id.btnCountUp, "field 'btnCountUp'");
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap on a count
        // button changes the day count only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same click method, which tells the buttons apart by
                // view id.
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edtCount, "field 'edtCount'");
        target.edtCount = (EditText) finder.castView(view, R.id.edtCount, "field 'edtCount'");
        view = finder.findRequiredView(source, R.id.btnCountDown, "field 'btnCountDown' and method 'click'");
        target.btnCountDown = (TextView) finder.castView(view, R.id.btnCountDown, "field 'btnCountDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
        target.rowAmt = (LabelTextRow) finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
        view = finder.findRequiredView(source, R.id.rowFee, "field 'rowFee'");
        target.rowFee = (LabelTextRow) finder.castView(view, R.id.rowFee, "field 'rowFee'");
        view = finder.findRequiredView(source, R.id.rela1, "field 'rela1'");
        target.rela1 = (TextView) finder.castView(view, R.id.rela1, "field 'rela1'");
        view = finder.findRequiredView(source, R.id.tv_gold_pea_pay, "field 'tvGoldPeaPay'");
        target.tvGoldPeaPay = (TextView) finder.castView(view, R.id.tv_gold_pea_pay, "field 'tvGoldPeaPay'");
        view = finder.findRequiredView(source, R.id.cb_pea_pay, "field 'cbPeaPay' and method 'click'");
        // A CheckBox toggles before its click listener fires, so click reads the new checked state
        // when it decides whether beans apply.
        target.cbPeaPay = (CheckBox) finder.castView(view, R.id.cb_pea_pay, "field 'cbPeaPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutDeduction, "field 'layoutDeduction'");
        // This container holds the bean deduction row; the fragment hides it when the server sends
        // no bean or goods data.
        target.layoutDeduction = (RelativeLayout) finder.castView(view, R.id.layoutDeduction,
                "field 'layoutDeduction'");
        view = finder.findRequiredView(source, R.id.rowCoupons, "field 'rowCoupons'");
        target.rowCoupons = (LabelTextRow) finder.castView(view, R.id.rowCoupons, "field 'rowCoupons'");
        view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
        target.tvAmt = (TextView) finder.castView(view, R.id.tvAmt, "field 'tvAmt'");
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'click'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
        target.tvTotalMoney = (TextView) finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    }

    /**
     * Clears every field bound above so the fragment holds no views after its view is destroyed;
     * the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvOvertime = null;
        target.mRentLv = null;
        target.btnCountUp = null;
        target.edtCount = null;
        target.btnCountDown = null;
        target.rowAmt = null;
        target.rowFee = null;
        target.rela1 = null;
        target.tvGoldPeaPay = null;
        target.cbPeaPay = null;
        target.layoutDeduction = null;
        target.rowCoupons = null;
        target.tvAmt = null;
        target.tvSubmit = null;
        target.tvTotalMoney = null;
    }
}
