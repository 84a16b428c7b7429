/*
 * Binds AccountIndexFragment's fields and clicks for ButterKnife: nine views are stored in
 * package-private fields, and fourteen views get a debounced listener that forwards to the
 * fragment's single click(View) method, where the id chooses the action. yesterdayLabel is the
 * only view that is both stored and clickable. unbind nulls the nine fields and leaves the
 * listeners on their views.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.WaveBezier;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;

public class AccountIndexFragment$$ViewBinder<T extends AccountIndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * When source is the tree built by AccountIndexFragment.getContentView, fragment_account has
   * already been added inside pullSv's scrollable view, so lookups search both layouts at once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: a missing id makes bind fail with the quoted member named,
    // rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.waveView, "field 'waveView'");
    target.waveView = finder.castView(view, R.id.waveView, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.pullSv, "field 'pullSv'");
    target.pullSv = finder.castView(view, R.id.pullSv, "field 'pullSv'");
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.availableAmt, "field 'availableAmt'");
    target.availableAmt = finder.castView(view, R.id.availableAmt, "field 'availableAmt'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    // yesterdayLabel is a field, whose text onNetSuccess switches between two label strings, and
    // also a click target that opens AccountProfitFragment.
    view = finder.findRequiredView(source, R.id.yesterdayLabel, "field 'yesterdayLabel' and method 'click'");
    target.yesterdayLabel = finder.castView(view, R.id.yesterdayLabel, "field 'yesterdayLabel'");
    // Each listener is debounced: a click that comes before the main thread re-enables clicks is
    // dropped, which keeps the same screen from being started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yesterdayProfit, "field 'yesterdayProfit'");
    target.yesterdayProfit = finder.castView(view, R.id.yesterdayProfit, "field 'yesterdayProfit'");
    view = finder.findRequiredView(source, R.id.tvGoldAct, "field 'tvGoldAct'");
    target.tvGoldAct = finder.castView(view, R.id.tvGoldAct, "field 'tvGoldAct'");
    view = finder.findRequiredView(source, R.id.tvSteadyAct, "field 'tvSteadyAct'");
    target.tvSteadyAct = finder.castView(view, R.id.tvSteadyAct, "field 'tvSteadyAct'");
    // From here on, each view is looked up only to attach a listener, so the fragment keeps no
    // field for it and unbind does not touch it.
    view = finder.findRequiredView(source, R.id.actGold, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actSteady, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowInvite, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowRedeem, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowGifts, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    // rowSupports is wired like the others, but the fragment's click handler does nothing for its
    // id.
    view = finder.findRequiredView(source, R.id.rowSupports, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSetting, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgMsg, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.availableLayout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    // btnRecharge and btnWithdraw reach their screens only after the fragment's User checks return
    // true.
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnWithdraw, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * The fields are cleared so that the fragment does not keep the old tree after its view is
   * destroyed; bind must run again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.waveView = null;
    target.pullSv = null;
    target.loginLayout = null;
    target.availableAmt = null;
    target.tvStatus = null;
    target.yesterdayLabel = null;
    target.yesterdayProfit = null;
    target.tvGoldAct = null;
    target.tvSteadyAct = null;
  }
}
