/*
 * Connects the SendGoldDustFragment's view fields and click handler to its inflated layout, using
 * ButterKnife. bind looks up each of the fourteen required views by id in source, casts it and
 * stores it in the matching field of target. It also routes clicks on tvModelChange and tvConfirm
 * to target.OnClick. unbind clears the same fourteen fields, so bind must run before the fragment
 * touches any of them.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * T is bounded by SendGoldDustFragment, so one binder class can fill the package-visible fields of
 * that fragment or of any subclass.
 */
public class SendGoldDustFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.card.SendGoldDustFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // absent from the layout, so every id listed here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.labelPeaDesc, "field 'labelPeaDesc'");
        target.labelPeaDesc = finder.castView(view, R.id.labelPeaDesc, "field 'labelPeaDesc'");
        view = finder.findRequiredView(source, R.id.labelPea, "field 'labelPea'");
        target.labelPea = finder.castView(view, R.id.labelPea, "field 'labelPea'");
        view = finder.findRequiredView(source, R.id.etPeaNumber, "field 'etPeaNumber'");
        target.etPeaNumber = finder.castView(view, R.id.etPeaNumber, "field 'etPeaNumber'");
        view = finder.findRequiredView(source, R.id.etOreNumber, "field 'etOreNumber'");
        target.etOreNumber = finder.castView(view, R.id.etOreNumber, "field 'etOreNumber'");
        view = finder.findRequiredView(source, R.id.tvModelSet, "field 'tvModelSet'");
        target.tvModelSet = finder.castView(view, R.id.tvModelSet, "field 'tvModelSet'");
        // The description names both the field and the OnClick method because this one view backs
        // both of them.
        view = finder.findRequiredView(source, R.id.tvModelChange, "field 'tvModelChange' and method 'OnClick'");
        target.tvModelChange = finder.castView(view, R.id.tvModelChange, "field 'tvModelChange'");
        // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
        // handled, so a double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.labelPeaNumberDesc, "field 'labelPeaNumberDesc'");
        target.labelPeaNumberDesc = finder.castView(view, R.id.labelPeaNumberDesc, "field 'labelPeaNumberDesc'");
        view = finder.findRequiredView(source, R.id.labelPeople, "field 'labelPeople'");
        target.labelPeople = finder.castView(view, R.id.labelPeople, "field 'labelPeople'");
        view = finder.findRequiredView(source, R.id.etPeopleNumber, "field 'etPeopleNumber'");
        target.etPeopleNumber = finder.castView(view, R.id.etPeopleNumber, "field 'etPeopleNumber'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.label_message, "field 'labelMessage'");
        target.labelMessage = finder.castView(view, R.id.label_message, "field 'labelMessage'");
        view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'OnClick'");
        target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
        // The confirm button gets its own debounced listener. Both buttons end in the same
        // OnClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGoldDustNumber, "field 'tvGoldDustNumber'");
        target.tvGoldDustNumber = finder.castView(view, R.id.tvGoldDustNumber, "field 'tvGoldDustNumber'");
        view = finder.findRequiredView(source, R.id.edtMessage, "field 'edtMessage'");
        target.edtMessage = finder.castView(view, R.id.edtMessage, "field 'edtMessage'");
    }

    @Override
    public void unbind(T target) {
        // This runs from the fragment's onDestroyView through ButterKnife.unbind, so the fragment
        // no longer holds views from the destroyed layout.
        target.labelPeaDesc = null;
        target.labelPea = null;
        target.etPeaNumber = null;
        target.etOreNumber = null;
        target.tvModelSet = null;
        target.tvModelChange = null;
        target.labelPeaNumberDesc = null;
        target.labelPeople = null;
        target.etPeopleNumber = null;
        target.listview = null;
        target.labelMessage = null;
        target.tvConfirm = null;
        target.tvGoldDustNumber = null;
        target.edtMessage = null;
    }
}
