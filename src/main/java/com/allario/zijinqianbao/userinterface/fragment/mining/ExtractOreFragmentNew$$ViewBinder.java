/*
 * Attaches the four views of ExtractOreFragmentNew's layout to its fields and detaches them again.
 * bind must run after the layout is inflated and before the fragment touches these fields, and
 * unbind clears the same fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class ExtractOreFragmentNew$$ViewBinder<T extends ExtractOreFragmentNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these IDs fails here with the quoted field
   * name in the error, and each cast must match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm'");
    target.tvComfirm = finder.castView(view, R.id.tvComfirm, "field 'tvComfirm'");
  }

  /**
   * After this every bound field is null, so handlers that use them must not run past unbind.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvTotal = null;
    target.tvWeight = null;
    target.tvComfirm = null;
  }
}
