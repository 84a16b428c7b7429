/*
 * Connects CardEditFragment's package-private view fields and its click handler to the inflated
 * layout through ButterKnife. bind looks up each required view by id in the source, casts it to
 * the type of the matching field, and stores it on the target. For every clickable view it
 * installs a DebouncingOnClickListener, and every one of those listeners forwards to
 * target.OnClick, which tells the views apart by id. unbind clears the same fields again. bind has
 * to run after the layout is inflated, and ButterKnife.unbind in the fragment's onDestroyView is
 * what calls unbind.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

/**
 * Writes straight to the fragment's fields, which have no access modifier, so this class must stay
 * in the same package as CardEditFragment. T is bounded to that fragment so the field names
 * resolve at compile time.
 */
public class CardEditFragment$$ViewBinder<T extends CardEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("serial")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup. It holds the raw view until castView narrows it
    // to the field's type.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source
    // layout. Removing a view from fragment_card_edit therefore also means removing its lookup
    // here.
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    // castView narrows to the declared field type, here ImageView. If the layout declares a
    // different widget class under this id, binding fails at this point instead of later in the
    // fragment.
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'OnClick'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    // The debouncing listener swallows taps that arrive before the previous dispatch has finished
    // posting, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // Each listener forwards the clicked view unchanged. OnClick's switch on v.getId() decides
        // what the tap does, so a new clickable view also needs a case there.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowSex, "field 'rowSex' and method 'OnClick'");
    target.rowSex = finder.castView(view, R.id.rowSex, "field 'rowSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowGoldNumber, "field 'rowGoldNumber' and method 'OnClick'");
    target.rowGoldNumber = finder.castView(view, R.id.rowGoldNumber, "field 'rowGoldNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    view = finder.findRequiredView(source, R.id.rowMail, "field 'rowMail'");
    target.rowMail = finder.castView(view, R.id.rowMail, "field 'rowMail'");
    view = finder.findRequiredView(source, R.id.ivShowMail, "field 'ivShowMail' and method 'OnClick'");
    target.ivShowMail = finder.castView(view, R.id.ivShowMail, "field 'ivShowMail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowWechat, "field 'rowWechat'");
    target.rowWechat = finder.castView(view, R.id.rowWechat, "field 'rowWechat'");
    view = finder.findRequiredView(source, R.id.ivShowWechat, "field 'ivShowWechat' and method 'OnClick'");
    target.ivShowWechat = finder.castView(view, R.id.ivShowWechat, "field 'ivShowWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowCompany, "field 'rowCompany'");
    target.rowCompany = finder.castView(view, R.id.rowCompany, "field 'rowCompany'");
    view = finder.findRequiredView(source, R.id.rowIndustry, "field 'rowIndustry' and method 'OnClick'");
    target.rowIndustry = finder.castView(view, R.id.rowIndustry, "field 'rowIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowPosition, "field 'rowPosition'");
    target.rowPosition = finder.castView(view, R.id.rowPosition, "field 'rowPosition'");
    view = finder.findRequiredView(source, R.id.rowDesc, "field 'rowDesc'");
    target.rowDesc = finder.castView(view, R.id.rowDesc, "field 'rowDesc'");
    view = finder.findRequiredView(source, R.id.rowLocation, "field 'rowLocation' and method 'OnClick'");
    target.rowLocation = finder.castView(view, R.id.rowLocation, "field 'rowLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelDefaultCard, "field 'labelDefaultCard'");
    target.labelDefaultCard = finder.castView(view, R.id.labelDefaultCard, "field 'labelDefaultCard'");
    view = finder.findRequiredView(source, R.id.ivSetCardDefault, "field 'ivSetCardDefault' and method 'OnClick'");
    target.ivSetCardDefault = finder.castView(view, R.id.ivSetCardDefault, "field 'ivSetCardDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelPublicCard, "field 'labelPublicCard'");
    target.labelPublicCard = finder.castView(view, R.id.labelPublicCard, "field 'labelPublicCard'");
    view = finder.findRequiredView(source, R.id.ivSetCardPublic, "field 'ivSetCardPublic' and method 'OnClick'");
    target.ivSetCardPublic = finder.castView(view, R.id.ivSetCardPublic, "field 'ivSetCardPublic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBinds, "field 'btnBinds' and method 'OnClick'");
    target.btnBinds = finder.castView(view, R.id.btnBinds, "field 'btnBinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShowPhone, "field 'ivShowPhone' and method 'OnClick'");
    target.ivShowPhone = finder.castView(view, R.id.ivShowPhone, "field 'ivShowPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoldNumberTips, "field 'tvGoldNumberTips'");
    target.tvGoldNumberTips = finder.castView(view, R.id.tvGoldNumberTips, "field 'tvGoldNumberTips'");
    view = finder.findRequiredView(source, R.id.rl_authentication, "field 'rl_authentication' and method 'OnClick'");
    target.rl_authentication = finder.castView(view, R.id.rl_authentication, "field 'rl_authentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    // rl_public_card gets only a click listener and no field. This is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_public_card, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivArrow = null;
    target.ivImage = null;
    target.rowName = null;
    target.rowSex = null;
    target.rowGoldNumber = null;
    target.rowPhone = null;
    target.rowMail = null;
    target.ivShowMail = null;
    target.rowWechat = null;
    target.ivShowWechat = null;
    target.rowCompany = null;
    target.rowIndustry = null;
    target.rowPosition = null;
    target.rowDesc = null;
    target.rowLocation = null;
    target.labelDefaultCard = null;
    target.ivSetCardDefault = null;
    target.labelPublicCard = null;
    target.ivSetCardPublic = null;
    target.btnBinds = null;
    target.ivShowPhone = null;
    target.tvGoldNumberTips = null;
    target.rl_authentication = null;
    target.tvState = null;
  }
}
