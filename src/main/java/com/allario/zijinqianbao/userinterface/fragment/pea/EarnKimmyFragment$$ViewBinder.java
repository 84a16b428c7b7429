/*
 * Binds five views of EarnKimmyFragment to its fields and releases them again. bind looks up each
 * id with findRequiredView, which fails when the id is absent from the inflated layout. castView
 * then converts the view to the field's declared type.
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

public class EarnKimmyFragment$$ViewBinder<T extends EarnKimmyFragment> implements ButterKnife.ViewBinder<T> {


    /**
     * Sets every bound field back to null so the fragment keeps no references to its views;
     * EarnKimmyFragment.onDestroyView reaches this through ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        target.pullSv=null;
        target.imgBack=null;
        target.tvTitle=null;
        target.layoutTop=null;
        target.lvDaily=null;
    }

    @Override
    public void bind(ButterKnife.Finder finder,T target, Object source) {
        View view;
        // The one view variable is reused for each lookup, and the five bindings are independent
        // of each other, so their order does not matter.
        view = (View) finder.findRequiredView(
                source, R.id.pullSv, "field 'pullSv'");
        target.pullSv = finder.castView(
                view, R.id.pullSv, "field 'pullSv'");
        view = (View) finder.findRequiredView(
                source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(
                view, R.id.imgBack, "field 'imgBack'");
        view = (View) finder.findRequiredView(
                source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(
                view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(
                source, R.id.layoutTop, "field 'layoutTop'");
        target.layoutTop = finder.castView(
                view, R.id.layoutTop, "field 'layoutTop'");
        view = (View) finder.findRequiredView(
                source, R.id.lvDaily, "field 'lvDaily'");
        target.lvDaily = finder.castView(
                view, R.id.lvDaily, "field 'lvDaily'");
    }


}
