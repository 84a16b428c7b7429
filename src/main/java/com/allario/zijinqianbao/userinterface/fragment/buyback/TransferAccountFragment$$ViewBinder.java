/*
 * Finds each of the ten views that TransferAccountFragment needs, by id in the given source, and
 * stores them in the fragment's fields. Clicks on the price label and the buy-back button go to
 * the fragment's single OnClick handler. bind has to run before the fragment reads any of these
 * fields, and unbind sets each of them back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class TransferAccountFragment$$ViewBinder<T extends TransferAccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is only needed long enough to cast
        // it and maybe attach a listener.
        View view;
        // findRequiredView fails if the id is absent, and the description names the field and
        // method for that failure's message.
        view = finder.findRequiredView(source, R.id.labelPrice, "field 'labelPrice' and method 'OnClick'");
        target.labelPrice = finder.castView(view, R.id.labelPrice, "field 'labelPrice'");
        // The debouncing listener filters out rapid repeat clicks before passing the view on, so
        // OnClick can tell the two sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.labelGoldUnit, "field 'labelGoldUnit'");
        target.labelGoldUnit = finder.castView(view, R.id.labelGoldUnit, "field 'labelGoldUnit'");
        view = finder.findRequiredView(source, R.id.etGoldWeight, "field 'etGoldWeight'");
        target.etGoldWeight = finder.castView(view, R.id.etGoldWeight, "field 'etGoldWeight'");
        view = finder.findRequiredView(source, R.id.labelGoldVariety, "field 'labelGoldVariety'");
        target.labelGoldVariety = finder.castView(view, R.id.labelGoldVariety, "field 'labelGoldVariety'");
        view = finder.findRequiredView(source, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
        target.tvBuyBackServiceFee = finder.castView(view, R.id.tvBuyBackServiceFee, "field 'tvBuyBackServiceFee'");
        view = finder.findRequiredView(source, R.id.tvServiceFee, "field 'tvServiceFee'");
        target.tvServiceFee = finder.castView(view, R.id.tvServiceFee, "field 'tvServiceFee'");
        // The button shares the label's OnClick target, and the switch on view id in the fragment
        // picks the branch.
        view = finder.findRequiredView(source, R.id.btBuyBack, "field 'btBuyBack' and method 'OnClick'");
        target.btBuyBack = finder.castView(view, R.id.btBuyBack, "field 'btBuyBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.tvGoldPay, "field 'tvGoldPay'");
        target.tvGoldPay = finder.castView(view, R.id.tvGoldPay, "field 'tvGoldPay'");
    }


    /**
     * Clears exactly the ten fields assigned in bind, so the fragment keeps no references to the
     * views once unbound.
     */
    @Override
    public void unbind(T target) {
        target.labelPrice = null;
        target.labelGoldUnit = null;
        target.etGoldWeight = null;
        target.labelGoldVariety = null;
        target.tvBuyBackServiceFee = null;
        target.tvServiceFee = null;
        target.btBuyBack = null;
        target.tvTime = null;
        target.tvTotalMoney = null;
        target.tvGoldPay = null;
    }
}
