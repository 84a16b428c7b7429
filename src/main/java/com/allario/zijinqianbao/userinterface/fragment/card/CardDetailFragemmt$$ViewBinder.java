/*
 * Connects the views of the card-detail fragment's layout to its fields and click handler, and
 * later releases them. bind looks up each id in the source through the Finder, casts the view to
 * the field's declared type and stores it on the target. Ids that the target's OnClick method
 * handles also get a click listener that forwards to that method. unbind clears the same fields,
 * so the two methods must name the same members, and bind must run before any of those fields is
 * read.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * Typed to the fragment class, so every field write and every OnClick call is checked against that
 * class; the unchecked suppression covers the generic casts returned by Finder.castView.
 */
@SuppressWarnings("unchecked")
public class CardDetailFragemmt$$ViewBinder<T extends CardDetailFragemmt> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills 25 fields and installs 10 click listeners. A lookup that finds no view stops binding
     * with an exception whose message quotes the description string passed with the id, so later
     * fields stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the member being bound and, where relevant, the handler, so a
        // missing id in the layout reports which field or method needed it.
        view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
        target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvRealNameStatus, "field 'tvRealNameStatus'");
        target.tvRealNameStatus = finder.castView(view, R.id.tvRealNameStatus, "field 'tvRealNameStatus'");
        view = finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.tvCompany, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tvGoldNumber, "field 'tvGoldNumber'");
        target.tvGoldNumber = finder.castView(view, R.id.tvGoldNumber, "field 'tvGoldNumber'");
        // This id is both a field and a click target, hence the combined description; the cast to
        // the field type and the listener both use the same found view.
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'OnClick'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        // DebouncingOnClickListener is ButterKnife's listener that ignores a click arriving before
        // the previous one has been handled. It passes the clicked view to the shared OnClick,
        // which picks its action by switching on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSavePhone, "field 'tvSavePhone' and method 'OnClick'");
        target.tvSavePhone = finder.castView(view, R.id.tvSavePhone, "field 'tvSavePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMail, "field 'tvMail' and method 'OnClick'");
        target.tvMail = finder.castView(view, R.id.tvMail, "field 'tvMail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCopyMail, "field 'tvCopyMail'");
        target.tvCopyMail = finder.castView(view, R.id.tvCopyMail, "field 'tvCopyMail'");
        view = finder.findRequiredView(source, R.id.tvWeChat, "field 'tvWeChat'");
        target.tvWeChat = finder.castView(view, R.id.tvWeChat, "field 'tvWeChat'");
        view = finder.findRequiredView(source, R.id.tvCopyWechat, "field 'tvCopyWechat' and method 'OnClick'");
        target.tvCopyWechat = finder.castView(view, R.id.tvCopyWechat, "field 'tvCopyWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
        target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
        view = finder.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness'");
        target.tvBusiness = finder.castView(view, R.id.tvBusiness, "field 'tvBusiness'");
        view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.ivWarning, "field 'ivWarning'");
        target.ivWarning = finder.castView(view, R.id.ivWarning, "field 'ivWarning'");
        view = finder.findRequiredView(source, R.id.lineWarning, "field 'lineWarning'");
        // The field is declared as a plain View, so the found view is stored without a cast.
        target.lineWarning = view;
        view = finder.findRequiredView(source, R.id.layoutRealName, "field 'layoutRealName' and method 'OnClick'");
        target.layoutRealName = finder.castView(view, R.id.layoutRealName, "field 'layoutRealName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutDesc, "field 'layoutDesc'");
        target.layoutDesc = finder.castView(view, R.id.layoutDesc, "field 'layoutDesc'");
        view = finder.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'OnClick'");
        target.tvExchange = finder.castView(view, R.id.tvExchange, "field 'tvExchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'OnClick'");
        target.tvCollect = finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'OnClick'");
        target.tvChat = finder.castView(view, R.id.tvChat, "field 'tvChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutFunction, "field 'layoutFunction'");
        target.layoutFunction = finder.castView(view, R.id.layoutFunction, "field 'layoutFunction'");
        view = finder.findRequiredView(source, R.id.ivExchange, "field 'ivExchange'");
        target.ivExchange = finder.castView(view, R.id.ivExchange, "field 'ivExchange'");
        view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
        target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
        // The last two ids are only click targets: they get a listener but no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_code, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivSavePhone, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind filled, so the fragment keeps no references to its views once
     * they are released; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivUserImage = null;
        target.tvName = null;
        target.tvRealNameStatus = null;
        target.tvCompany = null;
        target.tvPosition = null;
        target.tvGoldNumber = null;
        target.tvPhone = null;
        target.tvSavePhone = null;
        target.tvMail = null;
        target.tvCopyMail = null;
        target.tvWeChat = null;
        target.tvCopyWechat = null;
        target.tvIndustry = null;
        target.tvBusiness = null;
        target.tvLocation = null;
        target.ivWarning = null;
        target.lineWarning = null;
        target.layoutRealName = null;
        target.layoutDesc = null;
        target.tvExchange = null;
        target.tvCollect = null;
        target.tvChat = null;
        target.layoutFunction = null;
        target.ivExchange = null;
        target.ivCollect = null;
    }
}
