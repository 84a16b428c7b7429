/*
 * Connects FloatVPContentFragment to its inflated layout: bind looks up five views by id and
 * stores them in the fragment's package-visible fields, then sends clicks on four other views to
 * the fragment's single click method. unbind clears the stored fields. bind must run after the
 * layout exists, and unbind once the views are gone, so that the fragment keeps no stale view
 * references.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.GridViewForScrollView;

public class FloatVPContentFragment$$ViewBinder<T extends FloatVPContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // each id bound here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.edtCount, "field 'edtCount'");
    target.edtCount = finder.castView(view, R.id.edtCount, "field 'edtCount'");
    view = finder.findRequiredView(source, R.id.tvAmt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tvAmt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.protocolCheck, "field 'protocolCheck'");
    target.protocolCheck = finder.castView(view, R.id.protocolCheck, "field 'protocolCheck'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.recharge, "method 'click'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more
    // after a click, so a rapid double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProtocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnIncrease, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnReduce, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the five bound fields are cleared; the four click listeners stay attached to their
    // views.
    target.radioGroup = null;
    target.edtCount = null;
    target.tvAmt = null;
    target.protocolCheck = null;
    target.gridView = null;
  }
}
