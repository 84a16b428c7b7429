/*
 * Binds RechargeCfmFragment's bank display, amount and code rows and the send-SMS text view, and
 * routes clicks on tvSendSMS and btnCfm to the fragment's click method. Every lookup is required,
 * so a missing id or wrong view type fails when bind runs. btnCfm gets only a listener and no
 * field. Each listener is a DebouncingOnClickListener, which drops a second click arriving too
 * soon after the first, on top of the AntiShake check inside click.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;

public class RechargeCfmFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.RechargeCfmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgBank, "field 'imgBank'");
    target.imgBank = (ImageView) finder.castView(view, R.id.imgBank, "field 'imgBank'");
    view = (View) finder.findRequiredView(source, R.id.tvBank, "field 'tvBank'");
    target.tvBank = (TextView) finder.castView(view, R.id.tvBank, "field 'tvBank'");
    view = (View) finder.findRequiredView(source, R.id.tvCard, "field 'tvCard'");
    target.tvCard = (TextView) finder.castView(view, R.id.tvCard, "field 'tvCard'");
    view = (View) finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = (View) finder.findRequiredView(source, R.id.rowAmt, "field 'rowAmt'");
    target.rowAmt = (LabelEditRow) finder.castView(view, R.id.rowAmt, "field 'rowAmt'");
    view = (View) finder.findRequiredView(source, R.id.rowCode, "field 'rowCode'");
    target.rowCode = (LabelEditRow) finder.castView(view, R.id.rowCode, "field 'rowCode'");
    // The same view serves as a field and as a click source, so the description names both for the
    // error raised if it is absent.
    view = (View) finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS' and method 'click'");
    target.tvSendSMS = (TextView) finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnCfm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views and still reach the fragment
    // through target.
    target.imgBank = null;
    target.tvBank = null;
    target.tvCard = null;
    target.tvTips = null;
    target.rowAmt = null;
    target.rowCode = null;
    target.tvSendSMS = null;
  }
}
