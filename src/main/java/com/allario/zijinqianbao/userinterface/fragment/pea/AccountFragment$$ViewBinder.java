/*
 * Binds the account screen's views to an AccountFragment for ButterKnife. bind looks up each
 * required view in the source by id, casts it to the type of the matching field and stores it on
 * the target. It then gives each clickable row or button a debouncing listener that passes the
 * clicked view to either itemClick or click on the target. unbind clears the stored view fields,
 * but the click listeners stay set on the views. bind needs a layout that already holds every one
 * of these ids, since each lookup is required.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * The type parameter accepts AccountFragment and any subclass. The binder writes the fragment's
 * package-private fields, so it has to sit in the same package as the fragment.
 */
public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is used before the next assignment
    // overwrites it.
    View view;
    // findRequiredView throws an exception that names the description string when the id is not in
    // source. Binding then stops at that view, and fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.pullSv, "field 'pullSv'");
    // castView casts to the declared type of target.pullSv. A view of another class makes it throw
    // with the same description.
    target.pullSv = finder.castView(view, R.id.pullSv, "field 'pullSv'");
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.yesterdayProfit, "field 'yesterdayProfit'");
    target.yesterdayProfit = finder.castView(view, R.id.yesterdayProfit, "field 'yesterdayProfit'");
    view = finder.findRequiredView(source, R.id.tvYesterdayProfitUnit, "field 'tvYesterdayProfitUnit'");
    target.tvYesterdayProfitUnit = finder.castView(view, R.id.tvYesterdayProfitUnit, "field 'tvYesterdayProfitUnit'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tvAvailable, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tvGoldAct, "field 'tvGoldAct'");
    target.tvGoldAct = finder.castView(view, R.id.tvGoldAct, "field 'tvGoldAct'");
    view = finder.findRequiredView(source, R.id.tvPeaCount, "field 'tvPeaCount'");
    target.tvPeaCount = finder.castView(view, R.id.tvPeaCount, "field 'tvPeaCount'");
    view = finder.findRequiredView(source, R.id.tvPea, "field 'tvPea'");
    target.tvPea = finder.castView(view, R.id.tvPea, "field 'tvPea'");
    view = finder.findRequiredView(source, R.id.tvFloat, "field 'tvFloat'");
    target.tvFloat = finder.castView(view, R.id.tvFloat, "field 'tvFloat'");
    view = finder.findRequiredView(source, R.id.tvSteady, "field 'tvSteady'");
    target.tvSteady = finder.castView(view, R.id.tvSteady, "field 'tvSteady'");
    view = finder.findRequiredView(source, R.id.tvSilverPea, "field 'tvSilverPea'");
    target.tvSilverPea = finder.castView(view, R.id.tvSilverPea, "field 'tvSilverPea'");
    view = finder.findRequiredView(source, R.id.tvMarmotNumber, "field 'tvMarmotNumber'");
    target.tvMarmotNumber = finder.castView(view, R.id.tvMarmotNumber, "field 'tvMarmotNumber'");
    view = finder.findRequiredView(source, R.id.tvGoldRiceNumber, "field 'tvGoldRiceNumber'");
    target.tvGoldRiceNumber = finder.castView(view, R.id.tvGoldRiceNumber, "field 'tvGoldRiceNumber'");
    view = finder.findRequiredView(source, R.id.tvOreNumber, "field 'tvOreNumber'");
    target.tvOreNumber = finder.castView(view, R.id.tvOreNumber, "field 'tvOreNumber'");
    // From here the lookups only serve click wiring, which is why their descriptions name a method
    // rather than a field. None of these views is stored on the target.
    view = finder.findRequiredView(source, R.id.lyReserve, "method 'itemClick'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable it
    // posts after the previous click has run. The flag behind this is shared by every such
    // listener, so a second tap in that window is ignored even on another view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can call the fragment being bound. itemClick
        // tells the rows apart only by getId.
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyPea, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyCoupons, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyRedeem, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyInvite, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyFloat, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lySteady, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyActivityCenter, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyOrder, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyRent, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyCart, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyAgent, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyBuyBack, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyGoldPowder, "method 'itemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // This group is routed to click instead. A view reaches one handler or the other only
    // according to the group its id is wired in here.
    view = finder.findRequiredView(source, R.id.message, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyYesterday, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyAvailable, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyGold, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyPeaCount, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // click starts a network request for btnRecharge and btnWithdraw, so debouncing stops a fast
    // double tap from sending the same request twice.
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnWithdraw, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lySilverPea, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyMarmot, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyGoldRice, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // lyOre is the last wired view. After this line every id used by either handler has a
    // listener.
    view = finder.findRequiredView(source, R.id.lyOre, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields that bind assigned. The views found only for click wiring
   * were never stored, so there is nothing else to clear.
   */
  @Override
  public void unbind(T target) {
    target.pullSv = null;
    target.loginLayout = null;
    target.tvName = null;
    target.yesterdayProfit = null;
    target.tvYesterdayProfitUnit = null;
    target.tvAvailable = null;
    target.tvGoldAct = null;
    target.tvPeaCount = null;
    target.tvPea = null;
    target.tvFloat = null;
    target.tvSteady = null;
    target.tvSilverPea = null;
    target.tvMarmotNumber = null;
    target.tvGoldRiceNumber = null;
    target.tvOreNumber = null;
  }
}
