/*
 * Wires BankCardFragment's annotated fields to the views in its inflated layout and undoes that
 * wiring on unbind. bind looks up each id through the Finder, casts it to the field's type and
 * stores it on the target; unbind clears the same eight fields. Both the add-card view and the
 * unbind view get a click listener that calls the target's single addCard handler, which tells
 * them apart by view id.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class BankCardFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.BankCardFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field and method if the layout
        // lacks this id, so a layout edit that drops a view breaks binding at once instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.addCard, "field 'addCard' and method 'addCard'");
        target.addCard = finder.castView(view, R.id.addCard, "field 'addCard'");
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a double tap does not open two screens or two unbind dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.addCard(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBank, "field 'tvBank'");
        target.tvBank = finder.castView(view, R.id.tvBank, "field 'tvBank'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvBankCode, "field 'tvBankCode'");
        target.tvBankCode = finder.castView(view, R.id.tvBankCode, "field 'tvBankCode'");
        view = finder.findRequiredView(source, R.id.tvBankTime, "field 'tvBankTime'");
        target.tvBankTime = finder.castView(view, R.id.tvBankTime, "field 'tvBankTime'");
        view = finder.findRequiredView(source, R.id.tvBankStatus, "field 'tvBankStatus'");
        target.tvBankStatus = finder.castView(view, R.id.tvBankStatus, "field 'tvBankStatus'");
        view = finder.findRequiredView(source, R.id.bankLayout, "field 'bankLayout'");
        target.bankLayout = finder.castView(view, R.id.bankLayout, "field 'bankLayout'");
        // The unbind view is bound to the same addCard method as the add button; the handler's
        // switch on view id is what separates the two actions.
        view = finder.findRequiredView(source, R.id.tvUnbind, "field 'tvUnbind' and method 'addCard'");
        target.tvUnbind = finder.castView(view, R.id.tvUnbind, "field 'tvUnbind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.addCard(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the field references so the fragment holds no views after its view is destroyed;
        // the click listeners set in bind are not removed here.
        target.addCard = null;
        target.tvBank = null;
        target.tvName = null;
        target.tvBankCode = null;
        target.tvBankTime = null;
        target.tvBankStatus = null;
        target.bankLayout = null;
        target.tvUnbind = null;
    }
}
