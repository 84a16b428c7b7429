/*
 * Looks up each view of the invest screen by its resource id in the given source, casts it, and
 * stores it in the matching field of the target fragment; unbind clears those fields again. A
 * missing id or a view of the wrong class fails at bind time with a message naming the field, not
 * later as a null or cast error inside the fragment.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ExpandListViewForScrollView;
import com.callerix.library.views.ListViewForScrollView;
import com.callerix.library.views.loopviewpager.AutoLoopViewPager;
import com.callerix.library.views.pageindicator.CirclePageIndicator;

@SuppressWarnings("unchecked")
public class InvestFragment$$ViewBinder<T extends InvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.looperView, "field 'looperView'");
    target.looperView = (AutoLoopViewPager) finder.castView(view, R.id.looperView, "field 'looperView'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.frameLy, "field 'frameLy'");
    target.frameLy = (FrameLayout) finder.castView(view, R.id.frameLy, "field 'frameLy'");
    view = (View) finder.findRequiredView(source, R.id.floatLy, "field 'floatLy'");
    target.floatLy = (LinearLayout) finder.castView(view, R.id.floatLy, "field 'floatLy'");
    view = (View) finder.findRequiredView(source, R.id.floatLv, "field 'floatLv'");
    target.floatLv = (ExpandListViewForScrollView) finder.castView(view, R.id.floatLv, "field 'floatLv'");
    view = (View) finder.findRequiredView(source, R.id.steadLv, "field 'steadLv'");
    target.steadLv = (ListViewForScrollView) finder.castView(view, R.id.steadLv, "field 'steadLv'");
  }

  @Override
  public void unbind(T target) {
    target.looperView = null;
    target.indicator = null;
    target.radioGroup = null;
    target.frameLy = null;
    target.floatLy = null;
    target.floatLv = null;
    target.steadLv = null;
  }
}
