/*
 * Binds the status icon, the status text and the re-apply button of the application-result screen
 * to fields of ApplyResultFragment, and nulls them again on unbind. None of these views gets a
 * listener here; the fragment sets the re-apply listener itself.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class ApplyResultFragment$$ViewBinder<T extends ApplyResultFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
        view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tvApplyagain, "field 'tvApplyagain'");
        target.tvApplyagain = finder.castView(view, R.id.tvApplyagain, "field 'tvApplyagain'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields bind set.
        target.ivStatus = null;
        target.tvStatus = null;
        target.tvApplyagain = null;
    }
}
