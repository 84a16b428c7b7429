/*
 * Connects every view field of MallOrderDetailFragment to its layout view and later detaches them.
 * bind looks up each resource ID through the ButterKnife Finder in the given source, casts the
 * view to the field's declared type and stores it on the target. Six of those views also get a
 * debounced click listener that forwards the tapped view to the fragment's click method. unbind
 * clears the same fields, so bind must run before any field is read, and every field is null once
 * unbind has run.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.views.ListViewForScrollView;

/**
 * The type parameter lets the binder fill a subclass of the fragment as well. It assigns the
 * fields directly, which works because the fragment declares them package-private in this same
 * package.
 */
public class MallOrderDetailFragment$$ViewBinder<T extends MallOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order: every view is found and cast before it is stored. A single
   * missing or mistyped view stops binding with an error, which leaves the remaining fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is only needed long enough to
    // store it and, for six of them, to attach a listener.
    View view;
    // The quoted text is used only in the error message when a lookup fails. It names the field,
    // and where relevant the click method, so a broken layout ID can be traced to its annotation
    // on the fragment.
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvExpress, "field 'tvExpress'");
    target.tvExpress = finder.castView(view, R.id.tvExpress, "field 'tvExpress'");
    view = finder.findRequiredView(source, R.id.tvExpressTime, "field 'tvExpressTime'");
    target.tvExpressTime = finder.castView(view, R.id.tvExpressTime, "field 'tvExpressTime'");
    // layoutExpress is looked up once and serves both as a field and as a click source. That is
    // why its description names both the field and the method 'click'.
    view = finder.findRequiredView(source, R.id.layoutExpress, "field 'layoutExpress' and method 'click'");
    target.layoutExpress = finder.castView(view, R.id.layoutExpress, "field 'layoutExpress'");
    // DebouncingOnClickListener drops taps that arrive before clicks are enabled again on the main
    // thread. A quick double tap therefore opens the express tracking page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. The fragment's click method switches on its ID to decide which
        // page to open, so every forwarded view must keep its layout ID.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReceiver, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.tvReceiver, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // The receiver block is stored so the fragment can hide it when the order has no delivery
    // address and store pickup is shown instead.
    view = finder.findRequiredView(source, R.id.layoutReceiver, "field 'layoutReceiver'");
    target.layoutReceiver = finder.castView(view, R.id.layoutReceiver, "field 'layoutReceiver'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.layoutMessage, "field 'layoutMessage'");
    target.layoutMessage = finder.castView(view, R.id.layoutMessage, "field 'layoutMessage'");
    view = finder.findRequiredView(source, R.id.invoiceType, "field 'invoiceType'");
    target.invoiceType = finder.castView(view, R.id.invoiceType, "field 'invoiceType'");
    view = finder.findRequiredView(source, R.id.layoutCompanyCode, "field 'layoutCompanyCode'");
    target.layoutCompanyCode = finder.castView(view, R.id.layoutCompanyCode, "field 'layoutCompanyCode'");
    view = finder.findRequiredView(source, R.id.layoutInvoice, "field 'layoutInvoice'");
    target.layoutInvoice = finder.castView(view, R.id.layoutInvoice, "field 'layoutInvoice'");
    // The list view is cast to the library's ListViewForScrollView type. A plain ListView in the
    // layout would make this cast fail.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvDeposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tvDeposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.tvRent, "field 'tvRent'");
    target.tvRent = finder.castView(view, R.id.tvRent, "field 'tvRent'");
    view = finder.findRequiredView(source, R.id.layoutRent, "field 'layoutRent'");
    target.layoutRent = finder.castView(view, R.id.layoutRent, "field 'layoutRent'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.layoutBuy, "field 'layoutBuy'");
    target.layoutBuy = finder.castView(view, R.id.layoutBuy, "field 'layoutBuy'");
    view = finder.findRequiredView(source, R.id.tvExpressFee, "field 'tvExpressFee'");
    target.tvExpressFee = finder.castView(view, R.id.tvExpressFee, "field 'tvExpressFee'");
    view = finder.findRequiredView(source, R.id.tvCouponsDiscount, "field 'tvCouponsDiscount'");
    target.tvCouponsDiscount = finder.castView(view, R.id.tvCouponsDiscount, "field 'tvCouponsDiscount'");
    view = finder.findRequiredView(source, R.id.tvStatusLabel, "field 'tvStatusLabel'");
    target.tvStatusLabel = finder.castView(view, R.id.tvStatusLabel, "field 'tvStatusLabel'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tvAmt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.tvTradeTime, "field 'tvTradeTime'");
    target.tvTradeTime = finder.castView(view, R.id.tvTradeTime, "field 'tvTradeTime'");
    view = finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tvPayTime, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tvSendTime, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tvSendTime, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tvSuccessTime, "field 'tvSuccessTime'");
    target.tvSuccessTime = finder.castView(view, R.id.tvSuccessTime, "field 'tvSuccessTime'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvLeft, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tvLeft, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tvInvoiceCode, "field 'tvInvoiceCode'");
    target.tvInvoiceCode = finder.castView(view, R.id.tvInvoiceCode, "field 'tvInvoiceCode'");
    // The layout ID showInvoice feeds a field named tvShowInvoice. The field name in the
    // description must follow the Java field, and the ID must follow the layout.
    view = finder.findRequiredView(source, R.id.showInvoice, "field 'tvShowInvoice' and method 'click'");
    target.tvShowInvoice = finder.castView(view, R.id.showInvoice, "field 'tvShowInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // click has no case for tvFeeExpressLabel, tvFeeInsureLabel or tvFeePeaLabel. Taps on these
    // three labels reach its default branch and change nothing.
    view = finder.findRequiredView(source, R.id.tvFeeExpressLabel, "field 'tvFeeExpressLabel' and method 'click'");
    target.tvFeeExpressLabel = finder.castView(view, R.id.tvFeeExpressLabel, "field 'tvFeeExpressLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeeInsureLabel, "field 'tvFeeInsureLabel' and method 'click'");
    target.tvFeeInsureLabel = finder.castView(view, R.id.tvFeeInsureLabel, "field 'tvFeeInsureLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCouponsLabel, "field 'tvCouponsLabel'");
    target.tvCouponsLabel = finder.castView(view, R.id.tvCouponsLabel, "field 'tvCouponsLabel'");
    // tvFeePeaLabel is both clickable and bound as a field. The fragment shows or hides it
    // together with tvFeePeaPay, depending on the gold-bean fee.
    view = finder.findRequiredView(source, R.id.tvFeePeaLabel, "field 'tvFeePeaLabel' and method 'click'");
    target.tvFeePeaLabel = finder.castView(view, R.id.tvFeePeaLabel, "field 'tvFeePeaLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The layout ID tvFeeExpress_buy backs the field tvBuyExpressFee, which the fragment fills
    // with the order's freight fee.
    view = finder.findRequiredView(source, R.id.tvFeeExpress_buy, "field 'tvBuyExpressFee'");
    target.tvBuyExpressFee = finder.castView(view, R.id.tvFeeExpress_buy, "field 'tvBuyExpressFee'");
    view = finder.findRequiredView(source, R.id.tvFeeInsure, "field 'tvFeeInsure'");
    target.tvFeeInsure = finder.castView(view, R.id.tvFeeInsure, "field 'tvFeeInsure'");
    // The layout ID tvFeePea backs tvFeePeaPay, the gold-bean deduction amount. This is separate
    // from tvFeePeaLabel, its caption.
    view = finder.findRequiredView(source, R.id.tvFeePea, "field 'tvFeePeaPay'");
    target.tvFeePeaPay = finder.castView(view, R.id.tvFeePea, "field 'tvFeePeaPay'");
    // The layout ID wallet_pay_num backs tvWalletPay, which shows the order price after the
    // gold-bean and flow-gold deductions.
    view = finder.findRequiredView(source, R.id.wallet_pay_num, "field 'tvWalletPay'");
    target.tvWalletPay = finder.castView(view, R.id.wallet_pay_num, "field 'tvWalletPay'");
    // The available-balance text is the only amount that is also clickable. Its click opens the
    // recharge page once the bank-card check passes.
    view = finder.findRequiredView(source, R.id.tvAvailableMoney, "field 'tvAvailableMoney' and method 'click'");
    target.tvAvailableMoney = finder.castView(view, R.id.tvAvailableMoney, "field 'tvAvailableMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRealPay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tvRealPay, "field 'tvRealPay'");
    // The layout ID tv_goods_price backs mTvGoodsPrice, the product subtotal summed over unit
    // price times amount.
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    // rowGoldPea is a LabelTextRow rather than a TextView. The fragment writes into it with
    // setValue, so the layout view must be of that class.
    view = finder.findRequiredView(source, R.id.rowGoldPea, "field 'mLabelTextRow'");
    target.mLabelTextRow = finder.castView(view, R.id.rowGoldPea, "field 'mLabelTextRow'");
    // layoutStore is a LinearLayout. The fragment makes it visible only when the order has no
    // delivery address.
    view = finder.findRequiredView(source, R.id.layoutStore, "field 'layoutStore'");
    target.layoutStore = finder.castView(view, R.id.layoutStore, "field 'layoutStore'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tvStorePhone, "field 'tvStorePhone'");
    target.tvStorePhone = finder.castView(view, R.id.tvStorePhone, "field 'tvStorePhone'");
    view = finder.findRequiredView(source, R.id.tvStoreTime, "field 'tvStoreTime'");
    target.tvStoreTime = finder.castView(view, R.id.tvStoreTime, "field 'tvStoreTime'");
    view = finder.findRequiredView(source, R.id.tvDepositLabel, "field 'tvDepositLabel'");
    target.tvDepositLabel = finder.castView(view, R.id.tvDepositLabel, "field 'tvDepositLabel'");
    view = finder.findRequiredView(source, R.id.tvRentLabel, "field 'tvRentLabel'");
    target.tvRentLabel = finder.castView(view, R.id.tvRentLabel, "field 'tvRentLabel'");
    view = finder.findRequiredView(source, R.id.tvDepositTotal, "field 'tvDepositTotal'");
    target.tvDepositTotal = finder.castView(view, R.id.tvDepositTotal, "field 'tvDepositTotal'");
    view = finder.findRequiredView(source, R.id.tvRentTotal, "field 'tvRentTotal'");
    target.tvRentTotal = finder.castView(view, R.id.tvRentTotal, "field 'tvRentTotal'");
    // The flow-gold label and amount are bound last. The fragment hides both unless the order
    // carries a positive flow-gold fee.
    view = finder.findRequiredView(source, R.id.tvFlowGoldLabel, "field 'tvFlowGoldLabel'");
    target.tvFlowGoldLabel = finder.castView(view, R.id.tvFlowGoldLabel, "field 'tvFlowGoldLabel'");
    view = finder.findRequiredView(source, R.id.tvFeeFlowGold, "field 'tvFeeFlowGold'");
    target.tvFeeFlowGold = finder.castView(view, R.id.tvFeeFlowGold, "field 'tvFeeFlowGold'");
  }

  /**
   * Releases the views so the fragment stops holding them after its view hierarchy is gone.
   * Listeners already set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    // Clears the same fields bind set, in the same order. A field added to bind needs a matching
    // line here.
    target.tvStatus = null;
    target.tvRemark = null;
    target.tvDesc = null;
    target.tvExpress = null;
    target.tvExpressTime = null;
    target.layoutExpress = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layoutReceiver = null;
    target.tvMessage = null;
    target.layoutMessage = null;
    target.invoiceType = null;
    target.layoutCompanyCode = null;
    target.layoutInvoice = null;
    target.listView = null;
    target.tvDeposit = null;
    target.tvRent = null;
    target.layoutRent = null;
    target.tvPrice = null;
    target.layoutBuy = null;
    target.tvExpressFee = null;
    target.tvCouponsDiscount = null;
    target.tvStatusLabel = null;
    target.tvAmt = null;
    target.tvTradeTime = null;
    target.tvPayTime = null;
    target.tvSendTime = null;
    target.tvSuccessTime = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.tvSum = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceCode = null;
    target.tvShowInvoice = null;
    target.tvFeeExpressLabel = null;
    target.tvFeeInsureLabel = null;
    target.tvCouponsLabel = null;
    target.tvFeePeaLabel = null;
    target.tvBuyExpressFee = null;
    target.tvFeeInsure = null;
    target.tvFeePeaPay = null;
    target.tvWalletPay = null;
    target.tvAvailableMoney = null;
    target.tvRealPay = null;
    target.mTvGoodsPrice = null;
    target.mLabelTextRow = null;
    target.layoutStore = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvStorePhone = null;
    target.tvStoreTime = null;
    target.tvDepositLabel = null;
    target.tvRentLabel = null;
    target.tvDepositTotal = null;
    target.tvRentTotal = null;
    target.tvFlowGoldLabel = null;
    // After this every bound field is null. The fragment's express query callback checks
    // layoutExpress for null because its result can arrive after this point.
    target.tvFeeFlowGold = null;
  }
}
