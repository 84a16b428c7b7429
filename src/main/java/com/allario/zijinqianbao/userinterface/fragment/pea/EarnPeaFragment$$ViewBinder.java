/*
 * Binds the six view fields of EarnPeaFragment to views in its layout and clears them again. bind
 * looks each id up with findRequiredView and then casts the view with castView, so a missing id or
 * a view of the wrong class fails during bind, with the field name in the message. unbind sets
 * every field back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.views.ListViewForScrollView;

public class EarnPeaFragment$$ViewBinder<T extends EarnPeaFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field takes the same two steps, find and then cast; a new bound field needs a matching
    // pair here and a matching null in unbind.
    view = (View) finder.findRequiredView(source, R.id.pullSv, "field 'pullSv'");
    target.pullSv = (PullToRefreshScrollView) finder.castView(view, R.id.pullSv, "field 'pullSv'");
    view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageButton) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (RelativeLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = (View) finder.findRequiredView(source, R.id.lvDaily, "field 'lvDaily'");
    target.lvDaily = (ListViewForScrollView) finder.castView(view, R.id.lvDaily, "field 'lvDaily'");
    view = (View) finder.findRequiredView(source, R.id.lvGrowUp, "field 'lvGrowUp'");
    target.lvGrowUp = (ListViewForScrollView) finder.castView(view, R.id.lvGrowUp, "field 'lvGrowUp'");
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind in the fragment's onDestroyView reaches this method; only the references
    // are cleared, and the views themselves are not touched.
    target.pullSv = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.layoutTop = null;
    target.lvDaily = null;
    target.lvGrowUp = null;
  }
}
