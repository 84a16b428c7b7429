/*
 * Copies the detail fragment's six views out of the inflated layout into its annotated fields, and
 * clears them again on unbind. bind must run before the fragment touches those fields, and after
 * unbind they are null.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class GoldDustRecordDetailFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.card.GoldDustRecordDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id as required, so a layout missing one of these ids fails here
   * instead of leaving a null field. castView then assigns the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvGoldPowder, "field 'tvGoldPowder'");
    target.tvGoldPowder = finder.castView(view, R.id.tvGoldPowder, "field 'tvGoldPowder'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.ivUserImage = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvGoldPowder = null;
    target.listview = null;
    target.tvConfirm = null;
  }
}
