/*
 * Connects the views of one fragment screen to the fields and click handler of an
 * ActEndSettingFragment. bind looks up each view by resource id in the given source, casts it to
 * its field's type and stores it on the target. Most interactive views also get a debouncing click
 * listener that forwards to the target's single click(View) method. unbind later clears every
 * field that bind assigned, so bind must run before the fields are read, and unbind only after the
 * views are no longer used.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * The type parameter lets the same binder serve ActEndSettingFragment or a subclass of it. Every
 * field it writes is assigned directly, so those fields cannot be private in the target.
 */
public class ActEndSettingFragment$$ViewBinder<T extends ActEndSettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the views in a fixed sequence of find, cast, store and, where needed, attach a listener.
   * The first id that is absent from source throws, and that stops binding part-way, so fields
   * listed after it stay unassigned. The finder decides how source is searched, and the captured
   * final target is what each listener calls back into.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    // The quoted description is only used in the error thrown when the id is not found in source.
    // Renaming a field without updating this text leaves that message misleading.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView converts the found view to the declared type of tvTitle and reports a mismatch
    // using the same description, so the layout's widget type and the field type must agree.
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The description names both the field and the click method because this view is stored and is
    // also made clickable below.
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'click'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled. That suppression is shared across all such listeners, so two
    // different views tapped at once yield one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view in this binder routes to this same method and passes the clicked
        // view. Adding a new clickable id therefore means handling that view inside click as well.
        target.click(p0);
      }
    });
    // The setting label is both stored and clickable, like btnEdit above, and goes to the same
    // click method.
    view = finder.findRequiredView(source, R.id.tvSettingLabel, "field 'tvSettingLabel' and method 'click'");
    target.tvSettingLabel = finder.castView(view, R.id.tvSettingLabel, "field 'tvSettingLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // title, desc, tvAmt, imgStatus and tvCount are stored without listeners, so taps on them
    // reach click only if they fall inside a clickable parent.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tvAmt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.imgStatus, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.imgStatus, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    // The mode-setting view is clickable, so click must recognise it among the many views it
    // receives.
    view = finder.findRequiredView(source, R.id.tvModeSet, "field 'tvModeSet' and method 'click'");
    target.tvModeSet = finder.castView(view, R.id.tvModeSet, "field 'tvModeSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStore, "field 'tvStore'");
    target.tvStore = finder.castView(view, R.id.tvStore, "field 'tvStore'");
    // lyStore and layoutStore are separate ids. Only layoutStore gets a listener here, so lyStore
    // is a plain reference.
    view = finder.findRequiredView(source, R.id.lyStore, "field 'lyStore'");
    target.lyStore = finder.castView(view, R.id.lyStore, "field 'lyStore'");
    view = finder.findRequiredView(source, R.id.layoutStore, "field 'layoutStore' and method 'click'");
    target.layoutStore = finder.castView(view, R.id.layoutStore, "field 'layoutStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvTime is display-only, while its container lyTime below is the clickable target.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.lyTime, "field 'lyTime' and method 'click'");
    target.lyTime = finder.castView(view, R.id.lyTime, "field 'lyTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // lyExpressStyle, tvExpress and tvExpressTime are stored for display; of this group, only
    // lyExpress gets a listener.
    view = finder.findRequiredView(source, R.id.lyExpressStyle, "field 'lyExpressStyle'");
    target.lyExpressStyle = finder.castView(view, R.id.lyExpressStyle, "field 'lyExpressStyle'");
    view = finder.findRequiredView(source, R.id.tvExpress, "field 'tvExpress'");
    target.tvExpress = finder.castView(view, R.id.tvExpress, "field 'tvExpress'");
    view = finder.findRequiredView(source, R.id.tvExpressTime, "field 'tvExpressTime'");
    target.tvExpressTime = finder.castView(view, R.id.tvExpressTime, "field 'tvExpressTime'");
    view = finder.findRequiredView(source, R.id.lyExpress, "field 'lyExpress' and method 'click'");
    target.lyExpress = finder.castView(view, R.id.lyExpress, "field 'lyExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvReceiver, tvReceiveAddr and their container lyReceiver each get their own listener, so the
    // same click method may be reached from any of three views in that area.
    view = finder.findRequiredView(source, R.id.tvReceiver, "field 'tvReceiver' and method 'click'");
    target.tvReceiver = finder.castView(view, R.id.tvReceiver, "field 'tvReceiver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReceiveAddr, "field 'tvReceiveAddr' and method 'click'");
    target.tvReceiveAddr = finder.castView(view, R.id.tvReceiveAddr, "field 'tvReceiveAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyReceiver, "field 'lyReceiver' and method 'click'");
    target.lyReceiver = finder.castView(view, R.id.lyReceiver, "field 'lyReceiver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // None of the three invoice references in this group is made clickable; invoice interaction is
    // bound later through layoutInvoiceChoose and layoutInvoiceTitle.
    view = finder.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view, R.id.tvInvoice, "field 'tvInvoice'");
    view = finder.findRequiredView(source, R.id.lyInvoice, "field 'lyInvoice'");
    target.lyInvoice = finder.castView(view, R.id.lyInvoice, "field 'lyInvoice'");
    view = finder.findRequiredView(source, R.id.layoutInvoice, "field 'layoutInvoice'");
    target.layoutInvoice = finder.castView(view, R.id.layoutInvoice, "field 'layoutInvoice'");
    // tvMessage and tvMsg are different ids bound to different fields; only lyMessage in this
    // group forwards clicks.
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.lyMessage, "field 'lyMessage' and method 'click'");
    target.lyMessage = finder.castView(view, R.id.lyMessage, "field 'lyMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.layoutMessage, "field 'layoutMessage'");
    target.layoutMessage = finder.castView(view, R.id.layoutMessage, "field 'layoutMessage'");
    // Each fee row pairs a display text with a clickable layout, here tvFeeBuyBack with
    // layoutBuyBack and next tvFeeProcess with layoutProcess.
    view = finder.findRequiredView(source, R.id.tvFeeBuyBack, "field 'tvFeeBuyBack'");
    target.tvFeeBuyBack = finder.castView(view, R.id.tvFeeBuyBack, "field 'tvFeeBuyBack'");
    view = finder.findRequiredView(source, R.id.layoutBuyBack, "field 'layoutBuyBack' and method 'click'");
    target.layoutBuyBack = finder.castView(view, R.id.layoutBuyBack, "field 'layoutBuyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeProcess, "field 'tvFeeProcess'");
    target.tvFeeProcess = finder.castView(view, R.id.tvFeeProcess, "field 'tvFeeProcess'");
    view = finder.findRequiredView(source, R.id.layoutProcess, "field 'layoutProcess' and method 'click'");
    target.layoutProcess = finder.castView(view, R.id.layoutProcess, "field 'layoutProcess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // layoutDeduction and tvFeeLabel get no listener and are only kept for later use by the
    // target.
    view = finder.findRequiredView(source, R.id.layoutDeduction, "field 'layoutDeduction'");
    target.layoutDeduction = finder.castView(view, R.id.layoutDeduction, "field 'layoutDeduction'");
    view = finder.findRequiredView(source, R.id.tvFeeLabel, "field 'tvFeeLabel'");
    target.tvFeeLabel = finder.castView(view, R.id.tvFeeLabel, "field 'tvFeeLabel'");
    // In the fee section, the label views are the clickable ones, while the matching amount views
    // bound further down are display-only.
    view = finder.findRequiredView(source, R.id.tvFeeExpressLabel, "field 'tvFeeExpressLabel' and method 'click'");
    target.tvFeeExpressLabel = finder.castView(view, R.id.tvFeeExpressLabel, "field 'tvFeeExpressLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeInsureLabel, "field 'tvFeeInsureLabel' and method 'click'");
    target.tvFeeInsureLabel = finder.castView(view, R.id.tvFeeInsureLabel, "field 'tvFeeInsureLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeBack, "field 'tvFeeBack' and method 'click'");
    target.tvFeeBack = finder.castView(view, R.id.tvFeeBack, "field 'tvFeeBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeProLabel, "field 'tvFeeProLabel' and method 'click'");
    target.tvFeeProLabel = finder.castView(view, R.id.tvFeeProLabel, "field 'tvFeeProLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeePeaLabel, "field 'tvFeePeaLabel' and method 'click'");
    target.tvFeePeaLabel = finder.castView(view, R.id.tvFeePeaLabel, "field 'tvFeePeaLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvRealPayLabel is clickable, but tvRealPay and layoutRealPay, which follow, are not.
    view = finder.findRequiredView(source, R.id.tvRealPayLabel, "field 'tvRealPayLabel' and method 'click'");
    target.tvRealPayLabel = finder.castView(view, R.id.tvRealPayLabel, "field 'tvRealPayLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRealPay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tvRealPay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.layoutRealPay, "field 'layoutRealPay'");
    target.layoutRealPay = finder.castView(view, R.id.layoutRealPay, "field 'layoutRealPay'");
    view = finder.findRequiredView(source, R.id.tvBottomLabel, "field 'tvBottomLabel'");
    target.tvBottomLabel = finder.castView(view, R.id.tvBottomLabel, "field 'tvBottomLabel'");
    // The confirm button shares the same debounced click path, which limits a burst of rapid taps
    // on it to one callback per debounce window.
    view = finder.findRequiredView(source, R.id.btnCfm, "field 'btnCfm' and method 'click'");
    target.btnCfm = finder.castView(view, R.id.btnCfm, "field 'btnCfm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These amount views (express, insure, back, process, pea) pair with the clickable labels
    // above but carry no listeners of their own.
    view = finder.findRequiredView(source, R.id.tvFeeExpress, "field 'tvFeeExpress'");
    target.tvFeeExpress = finder.castView(view, R.id.tvFeeExpress, "field 'tvFeeExpress'");
    view = finder.findRequiredView(source, R.id.tvFeeInsure, "field 'tvFeeInsure'");
    target.tvFeeInsure = finder.castView(view, R.id.tvFeeInsure, "field 'tvFeeInsure'");
    view = finder.findRequiredView(source, R.id.tvFeeBackAmt, "field 'tvFeeBackAmt'");
    target.tvFeeBackAmt = finder.castView(view, R.id.tvFeeBackAmt, "field 'tvFeeBackAmt'");
    view = finder.findRequiredView(source, R.id.tvFeePro, "field 'tvFeePro'");
    target.tvFeePro = finder.castView(view, R.id.tvFeePro, "field 'tvFeePro'");
    view = finder.findRequiredView(source, R.id.tvFeePea, "field 'tvFeePea'");
    target.tvFeePea = finder.castView(view, R.id.tvFeePea, "field 'tvFeePea'");
    // tvFeeLyExpress and tvFeeLyInsure are display views; the clickable rows are layoutExpress and
    // layoutInsure.
    view = finder.findRequiredView(source, R.id.tvFeeLyExpress, "field 'tvFeeLyExpress'");
    target.tvFeeLyExpress = finder.castView(view, R.id.tvFeeLyExpress, "field 'tvFeeLyExpress'");
    view = finder.findRequiredView(source, R.id.layoutExpress, "field 'layoutExpress' and method 'click'");
    target.layoutExpress = finder.castView(view, R.id.layoutExpress, "field 'layoutExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeLyInsure, "field 'tvFeeLyInsure'");
    target.tvFeeLyInsure = finder.castView(view, R.id.tvFeeLyInsure, "field 'tvFeeLyInsure'");
    view = finder.findRequiredView(source, R.id.layoutInsure, "field 'layoutInsure' and method 'click'");
    target.layoutInsure = finder.castView(view, R.id.layoutInsure, "field 'layoutInsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // layoutInvoiceChoose is the clickable entry for the invoice area, and it forwards to click
    // like every other listener here.
    view = finder.findRequiredView(source, R.id.layoutInvoiceChoose, "field 'layoutInvoiceChoose' and method 'click'");
    target.layoutInvoiceChoose = finder.castView(view, R.id.layoutInvoiceChoose, "field 'layoutInvoiceChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // space is stored as a plain View with no cast, so any widget type in the layout is accepted
    // for it.
    view = finder.findRequiredView(source, R.id.space, "field 'space'");
    target.space = view;
    // Several ids from here on use underscore names that differ from their field names, and the
    // description quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.tv_gold_pea, "field 'gold_pea'");
    target.gold_pea = finder.castView(view, R.id.tv_gold_pea, "field 'gold_pea'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'deadline'");
    target.deadline = finder.castView(view, R.id.tv_deadline, "field 'deadline'");
    view = finder.findRequiredView(source, R.id.tv_gold_pea_pay, "field 'goldpeaPay'");
    target.goldpeaPay = finder.castView(view, R.id.tv_gold_pea_pay, "field 'goldpeaPay'");
    // cb_pea_pay forwards its clicks to click. The listener reacts to the click event only and
    // does not report any change of checked state.
    view = finder.findRequiredView(source, R.id.cb_pea_pay, "field 'cbPeaPay' and method 'click'");
    target.cbPeaPay = finder.castView(view, R.id.cb_pea_pay, "field 'cbPeaPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_invoice, "field 'tv_LookInvoice'");
    target.tv_LookInvoice = finder.castView(view, R.id.tv_look_invoice, "field 'tv_LookInvoice'");
    // The ids tv_invoice_type, tv_invoice_title, tv_invoice_taxNum and tv_invoice_content are
    // display views. Note that the field tvInvoiceTitle is bound to tv_invoice_title here, not to
    // the id R.id.tvInvoiceTitle.
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType'");
    target.tvInvoiceType = finder.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'");
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_invoice_taxNum, "field 'tvInvoiceTaxnum'");
    target.tvInvoiceTaxnum = finder.castView(view, R.id.tv_invoice_taxNum, "field 'tvInvoiceTaxnum'");
    view = finder.findRequiredView(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'");
    target.tvInvoiceContent = finder.castView(view, R.id.tv_invoice_content, "field 'tvInvoiceContent'");
    view = finder.findRequiredView(source, R.id.tv_store_detail, "field 'tvStoreDetail'");
    target.tvStoreDetail = finder.castView(view, R.id.tv_store_detail, "field 'tvStoreDetail'");
    // rela1 is stored but not clickable, while rela2 further down is clickable but not stored.
    view = finder.findRequiredView(source, R.id.rela1, "field 'rela1'");
    target.rela1 = finder.castView(view, R.id.rela1, "field 'rela1'");
    // layoutInvoiceTitle is clickable, but layoutInvoiceContent below is only stored.
    view = finder.findRequiredView(source, R.id.layoutInvoiceTitle, "field 'layoutInvoiceTitle' and method 'click'");
    target.layoutInvoiceTitle = finder.castView(view, R.id.layoutInvoiceTitle, "field 'layoutInvoiceTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutInvoiceContent, "field 'layoutInvoiceContent'");
    target.layoutInvoiceContent = finder.castView(view, R.id.layoutInvoiceContent, "field 'layoutInvoiceContent'");
    // The id R.id.tvInvoiceTitle is bound to the field tvInvoiceTitleEdit, not to the field of the
    // same name. Code that reads the id inside click must match it against this field.
    view = finder.findRequiredView(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitleEdit' and method 'click'");
    target.tvInvoiceTitleEdit = finder.castView(view, R.id.tvInvoiceTitle, "field 'tvInvoiceTitleEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvInvoiceContentEdit likewise comes from the id R.id.tvInvoiceContent, while the field
    // tvInvoiceContent holds tv_invoice_content; this view gets no listener.
    view = finder.findRequiredView(source, R.id.tvInvoiceContent, "field 'tvInvoiceContentEdit'");
    target.tvInvoiceContentEdit = finder.castView(view, R.id.tvInvoiceContent, "field 'tvInvoiceContentEdit'");
    // btnBack is required to exist but is not stored. Its only effect is the listener, so click
    // can recognise it only by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rela2 is bound in the same way as btnBack, with a listener and no field. Neither of the two
    // is touched by unbind.
    view = finder.findRequiredView(source, R.id.rela2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Sets to null each field that bind assigned, in the same order. It does not detach listeners,
   * so those views still hold callbacks that capture the target until the views themselves are
   * discarded.
   */
  @Override public void unbind(T target) {
    // Calling unbind before bind is harmless for these assignments, because it only writes nulls.
    // After unbind, any code in the target that dereferences these fields fails.
    target.tvTitle = null;
    target.btnEdit = null;
    target.tvSettingLabel = null;
    target.title = null;
    target.desc = null;
    target.tvAmt = null;
    target.imgStatus = null;
    target.tvCount = null;
    target.tvModeSet = null;
    target.tvStore = null;
    target.lyStore = null;
    target.layoutStore = null;
    target.tvTime = null;
    target.lyTime = null;
    target.lyExpressStyle = null;
    target.tvExpress = null;
    target.tvExpressTime = null;
    target.lyExpress = null;
    target.tvReceiver = null;
    target.tvReceiveAddr = null;
    target.lyReceiver = null;
    target.tvInvoice = null;
    target.lyInvoice = null;
    target.layoutInvoice = null;
    target.tvMessage = null;
    target.lyMessage = null;
    target.tvMsg = null;
    target.layoutMessage = null;
    target.tvFeeBuyBack = null;
    target.layoutBuyBack = null;
    target.tvFeeProcess = null;
    target.layoutProcess = null;
    target.layoutDeduction = null;
    target.tvFeeLabel = null;
    target.tvFeeExpressLabel = null;
    target.tvFeeInsureLabel = null;
    target.tvFeeBack = null;
    target.tvFeeProLabel = null;
    target.tvFeePeaLabel = null;
    target.tvRealPayLabel = null;
    target.tvRealPay = null;
    target.layoutRealPay = null;
    target.tvBottomLabel = null;
    target.btnCfm = null;
    target.tvFeeExpress = null;
    target.tvFeeInsure = null;
    target.tvFeeBackAmt = null;
    target.tvFeePro = null;
    target.tvFeePea = null;
    target.tvFeeLyExpress = null;
    target.layoutExpress = null;
    target.tvFeeLyInsure = null;
    target.layoutInsure = null;
    target.layoutInvoiceChoose = null;
    // space is cleared like the cast fields, even though bind stored it without a cast.
    target.space = null;
    target.gold_pea = null;
    target.deadline = null;
    target.goldpeaPay = null;
    target.cbPeaPay = null;
    target.tv_LookInvoice = null;
    target.tvInvoiceType = null;
    // This clears the field bound to tv_invoice_title; the view with id R.id.tvInvoiceTitle is
    // released through tvInvoiceTitleEdit further down.
    target.tvInvoiceTitle = null;
    target.tvInvoiceTaxnum = null;
    target.tvInvoiceContent = null;
    target.tvStoreDetail = null;
    target.rela1 = null;
    target.layoutInvoiceTitle = null;
    target.layoutInvoiceContent = null;
    target.tvInvoiceTitleEdit = null;
    // btnBack and rela2 have no fields, so nothing for them appears in this list. Their click
    // listeners remain attached and can still call click on the target.
    target.tvInvoiceContentEdit = null;
  }
}
