/*
 * Connects the express gold withdrawal fragment to its layout. bind finds each view by resource id
 * in source, casts it to the field's type and stores it on target, and routes four views to the
 * fragment's single click method, which tells them apart by id. unbind clears the stored view
 * fields so the fragment keeps no views once its layout is gone. It runs after bind and leaves the
 * click listeners on the views.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class AppointWithdrawExpressFragment$$ViewBinder<T extends AppointWithdrawExpressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnCfm is stored as a field and also wired to click, which is why its lookup text names
    // both.
    view = finder.findRequiredView(source, R.id.btnCfm, "field 'btnCfm' and method 'click'");
    target.btnCfm = (Button) finder.castView(view, R.id.btnCfm, "field 'btnCfm'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread's next pass, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowActWeight, "field 'rowActWeight'");
    target.rowActWeight = (LabelTextRow) finder.castView(view, R.id.rowActWeight, "field 'rowActWeight'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.edtCount, "field 'edtCount'");
    target.edtCount = (EditText) finder.castView(view, R.id.edtCount, "field 'edtCount'");
    view = finder.findRequiredView(source, R.id.rowWeight, "field 'rowWeight'");
    target.rowWeight = (LabelTextRow) finder.castView(view, R.id.rowWeight, "field 'rowWeight'");
    view = finder.findRequiredView(source, R.id.rowRemark, "field 'rowRemark'");
    target.rowRemark = (LabelEditRow) finder.castView(view, R.id.rowRemark, "field 'rowRemark'");
    view = finder.findRequiredView(source, R.id.rowExpressFee, "field 'rowExpressFee'");
    target.rowExpressFee = (LabelTextRow) finder.castView(view, R.id.rowExpressFee, "field 'rowExpressFee'");
    view = finder.findRequiredView(source, R.id.tvWithdrawFeeTips, "field 'tvWithdrawFeeTips'");
    target.tvWithdrawFeeTips = (TextView) finder.castView(view, R.id.tvWithdrawFeeTips, "field 'tvWithdrawFeeTips'");
    view = finder.findRequiredView(source, R.id.tvWithdrawFee, "field 'tvWithdrawFee'");
    target.tvWithdrawFee = (TextView) finder.castView(view, R.id.tvWithdrawFee, "field 'tvWithdrawFee'");
    view = finder.findRequiredView(source, R.id.tvInsureFee, "field 'tvInsureFee'");
    target.tvInsureFee = (TextView) finder.castView(view, R.id.tvInsureFee, "field 'tvInsureFee'");
    view = finder.findRequiredView(source, R.id.rowFeeSum, "field 'rowFeeSum'");
    target.rowFeeSum = (LabelTextRow) finder.castView(view, R.id.rowFeeSum, "field 'rowFeeSum'");
    view = finder.findRequiredView(source, R.id.rowName, "field 'rowName'");
    target.rowName = (LabelEditRow) finder.castView(view, R.id.rowName, "field 'rowName'");
    view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone'");
    target.rowPhone = (LabelEditRow) finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
    // rowProvince opens the area picker when tapped, so like btnCfm it gets both a field and the
    // click listener.
    view = finder.findRequiredView(source, R.id.rowProvince, "field 'rowProvince' and method 'click'");
    target.rowProvince = (LabelTextRow) finder.castView(view, R.id.rowProvince, "field 'rowProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edtLocation, "field 'edtLocation'");
    target.edtLocation = (EditText) finder.castView(view, R.id.edtLocation, "field 'edtLocation'");
    view = finder.findRequiredView(source, R.id.rowBillOrder, "field 'rowBillOrder'");
    target.rowBillOrder = (LabelEditRow) finder.castView(view, R.id.rowBillOrder, "field 'rowBillOrder'");
    // The layout id viewPager is stored in the field mViewPager, and the lookup text uses the
    // field name.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // tvUp and tvDown only need clicks, so they are looked up but never stored on target.
    view = finder.findRequiredView(source, R.id.tvUp, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDown, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnCfm = null;
    target.rowActWeight = null;
    target.radioGroup = null;
    target.edtCount = null;
    target.rowWeight = null;
    target.rowRemark = null;
    target.rowExpressFee = null;
    target.tvWithdrawFeeTips = null;
    target.tvWithdrawFee = null;
    target.tvInsureFee = null;
    target.rowFeeSum = null;
    target.rowName = null;
    target.rowPhone = null;
    target.rowProvince = null;
    target.edtLocation = null;
    target.rowBillOrder = null;
    target.mViewPager = null;
  }
}
