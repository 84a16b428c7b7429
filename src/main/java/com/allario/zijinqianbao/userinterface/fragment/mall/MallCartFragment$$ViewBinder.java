/*
 * Finds the cart fragment's views in the source, stores them in the target's fields, and sends
 * clicks on four views to the target's single click method. The settle button gets both a field
 * and a click listener, while three other views get only a listener. bind must run before the
 * fields are read, and unbind later clears the same seven field references.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class MallCartFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.mall.MallCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.expandLv, "field 'mExpandLv'");
    target.mExpandLv = finder.castView(view, R.id.expandLv, "field 'mExpandLv'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'mTvAmt'");
    target.mTvAmt = finder.castView(view, R.id.tvAmt, "field 'mTvAmt'");
    view = finder.findRequiredView(source, R.id.layoutHeader, "field 'mLayoutHeader'");
    target.mLayoutHeader = finder.castView(view, R.id.layoutHeader, "field 'mLayoutHeader'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layoutBottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkBox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.btnSettle, "field 'mBtnSettle' and method 'click'");
    target.mBtnSettle = finder.castView(view, R.id.btnSettle, "field 'mBtnSettle'");
    // The debouncing listener filters rapid repeated clicks before doClick is called, and every
    // bound view calls the same click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The delete, collect and move views are bound only for clicks, so no field keeps them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showCollect, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.move, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here; the click listeners set in bind stay attached to
    // the views.
    target.mExpandLv = null;
    target.mTvAmt = null;
    target.mLayoutHeader = null;
    target.mEmptyView = null;
    target.mLayoutBottom = null;
    target.mCheckBox = null;
    target.mBtnSettle = null;
  }
}
