/*
 * Binds GoldShopDetailFragment's views with Butter Knife. bind looks each id up in the source
 * view, stores tvName, rowLocation, rowPhone and imgBg in the fragment's fields, and sends clicks
 * on rowPhone, rowRule and btnAppoint to the fragment's click(View). unbind clears the four stored
 * fields. The fields are package-private, so they must stay non-private for these assignments to
 * compile.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.LabelTextRow;

public class GoldShopDetailFragment$$ViewBinder<T extends GoldShopDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // The text names the field or method being bound.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.rowLocation, "field 'rowLocation'");
        target.rowLocation = finder.castView(view, R.id.rowLocation, "field 'rowLocation'");
        // rowPhone is both stored and wired for clicks, so its description mentions the field and
        // the method.
        view = finder.findRequiredView(source, R.id.rowPhone, "field 'rowPhone' and method 'click'");
        target.rowPhone = finder.castView(view, R.id.rowPhone, "field 'rowPhone'");
        // Butter Knife's debouncing listener ignores further clicks until the main looper
        // re-enables it, so a fast double tap runs click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgBg, "field 'imgBg'");
        target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
        // rowRule and btnAppoint are wired for clicks but not stored, which is why unbind leaves
        // them alone.
        view = finder.findRequiredView(source, R.id.rowRule, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnAppoint, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored fields are nulled. The click listeners stay attached to the views.
        target.tvName = null;
        target.rowLocation = null;
        target.rowPhone = null;
        target.imgBg = null;
    }
}
