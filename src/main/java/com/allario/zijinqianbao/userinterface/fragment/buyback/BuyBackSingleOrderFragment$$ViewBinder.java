/*
 * Looks up the fragment's gold-remaining text view and its list view in the given source and
 * assigns them to the target's fields. Unbinding sets both fields back to null.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class BuyBackSingleOrderFragment$$ViewBinder<T extends BuyBackSingleOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // If either id is missing from the source, findRequiredView fails with the quoted field
        // description.
        view = finder.findRequiredView(source, R.id.tvGoldRemain, "field 'tvGoldRemain'");
        target.tvGoldRemain = finder.castView(view, R.id.tvGoldRemain, "field 'tvGoldRemain'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.tvGoldRemain = null;
        target.mListView = null;
    }
}
