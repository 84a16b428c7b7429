/*
 * Binds the four view fields of ExtractOreFragment1 by id, casting each view to the field's type,
 * and unbind clears the same four. No click listeners are set here; the fragment sets the listener
 * for tvComfirm itself.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class ExtractOreFragment1$$ViewBinder<T extends ExtractOreFragment1> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm'");
    target.tvComfirm = finder.castView(view, R.id.tvComfirm, "field 'tvComfirm'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvTotal = null;
    target.tvWeight = null;
    target.tvComfirm = null;
  }
}
