/*
 * Connects MallPayFragment's view fields to their layout views by id and sends taps on five views
 * to the fragment's single click(View) method. bind finds each view in the source, casts it to the
 * field's type and stores it on the target. unbind nulls the same fields so the fragment keeps no
 * views after teardown. bind has to run before the fragment reads any of these fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * Generic over T so the same binder also serves subclasses of MallPayFragment.
 */
public class MallPayFragment$$ViewBinder<T extends MallPayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes binding fail when the id is absent, rather than leaving the field
        // null. The string argument only describes the field in that error message.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tvTime, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tvAvailable, "field 'mTvAvailable'");
        target.mTvAvailable = finder.castView(view, R.id.tvAvailable, "field 'mTvAvailable'");
        view = finder.findRequiredView(source, R.id.tvAmt, "field 'mTvAmt'");
        target.mTvAmt = finder.castView(view, R.id.tvAmt, "field 'mTvAmt'");
        view = finder.findRequiredView(source, R.id.tvAmtNotEnough, "field 'mTvAmtNotEnough'");
        target.mTvAmtNotEnough = finder.castView(view, R.id.tvAmtNotEnough, "field 'mTvAmtNotEnough'");
        view = finder.findRequiredView(source, R.id.tv_gold_pea_pay, "field 'tvFeePea'");
        target.tvFeePea = finder.castView(view, R.id.tv_gold_pea_pay, "field 'tvFeePea'");
        // tvCfm is both stored in a field and wired to click, so its description names both, and
        // an error points at either use.
        view = finder.findRequiredView(source, R.id.tvCfm, "field 'tvCfm' and method 'click'");
        target.tvCfm = finder.castView(view, R.id.tvCfm, "field 'tvCfm'");
        // The debouncing listener drops a second tap that arrives within the same frame, so a
        // quick double tap on confirm does not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etPeaNum, "field 'etPeaNum'");
        target.etPeaNum = finder.castView(view, R.id.etPeaNum, "field 'etPeaNum'");
        view = finder.findRequiredView(source, R.id.tvPeaPay, "field 'tvPeaPay'");
        target.tvPeaPay = finder.castView(view, R.id.tvPeaPay, "field 'tvPeaPay'");
        view = finder.findRequiredView(source, R.id.tvPeaTotal, "field 'tvPeaTotal'");
        target.tvPeaTotal = finder.castView(view, R.id.tvPeaTotal, "field 'tvPeaTotal'");
        view = finder.findRequiredView(source, R.id.tvGoldPrice, "field 'tvGoldPrice'");
        target.tvGoldPrice = finder.castView(view, R.id.tvGoldPrice, "field 'tvGoldPrice'");
        view = finder.findRequiredView(source, R.id.etFlowGoldNum, "field 'etFlowGoldNum'");
        target.etFlowGoldNum = finder.castView(view, R.id.etFlowGoldNum, "field 'etFlowGoldNum'");
        view = finder.findRequiredView(source, R.id.tvGlodPay, "field 'tvGlodPay'");
        target.tvGlodPay = finder.castView(view, R.id.tvGlodPay, "field 'tvGlodPay'");
        view = finder.findRequiredView(source, R.id.tvFlowGoldTotal, "field 'tvFlowGoldTotal'");
        target.tvFlowGoldTotal = finder.castView(view, R.id.tvFlowGoldTotal, "field 'tvFlowGoldTotal'");
        // The checkbox also forwards its taps to click. The fragment's switch has no case for this
        // id, so the checkbox's own checked-change listener is what reacts to it.
        view = finder.findRequiredView(source, R.id.cbWechatPay, "field 'cbWeChatPay' and method 'click'");
        target.cbWeChatPay = finder.castView(view, R.id.cbWechatPay, "field 'cbWeChatPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cbWalletPay, "field 'cbWalletPay' and method 'click'");
        target.cbWalletPay = finder.castView(view, R.id.cbWalletPay, "field 'cbWalletPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The two row layouts are bound only for clicks and get no field, which is why unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rlWeChatPay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlWalletPay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned. The click listeners stay on the views
        // themselves.
        target.mTvTime = null;
        target.mTvAvailable = null;
        target.mTvAmt = null;
        target.mTvAmtNotEnough = null;
        target.tvFeePea = null;
        target.tvCfm = null;
        target.etPeaNum = null;
        target.tvPeaPay = null;
        target.tvPeaTotal = null;
        target.tvGoldPrice = null;
        target.etFlowGoldNum = null;
        target.tvGlodPay = null;
        target.tvFlowGoldTotal = null;
        target.cbWeChatPay = null;
        target.cbWalletPay = null;
    }
}
