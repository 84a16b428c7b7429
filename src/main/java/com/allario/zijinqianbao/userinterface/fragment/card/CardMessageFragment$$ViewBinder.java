/*
 * Connects CardMessageFragment's view fields to its inflated layout. bind looks up each of fifteen
 * ids in source, casts each view to the field's declared type and stores it on the target. It also
 * wires the two clickable containers to the target's onClick. unbind clears the same fifteen
 * fields, so bind must run after the layout exists, and unbind must run once that layout is torn
 * down.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

/**
 * The type parameter lets the same binder fill any subclass of CardMessageFragment, since it only
 * touches fields declared on CardMessageFragment.
 */
public class CardMessageFragment$$ViewBinder<T extends CardMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail, and the quoted description
   * names the field in that failure, so the layout must contain all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.layouNumber, "field 'layouNumber'");
    target.layouNumber = finder.castView(view, R.id.layouNumber, "field 'layouNumber'");
    view = finder.findRequiredView(source, R.id.labelBox, "field 'labelBox'");
    target.labelBox = finder.castView(view, R.id.labelBox, "field 'labelBox'");
    view = finder.findRequiredView(source, R.id.tvMessageContent, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tvMessageContent, "field 'tvMessageContent'");
    view = finder.findRequiredView(source, R.id.tvMessageStyle, "field 'tvMessageStyle'");
    target.tvMessageStyle = finder.castView(view, R.id.tvMessageStyle, "field 'tvMessageStyle'");
    view = finder.findRequiredView(source, R.id.tvMessageTime, "field 'tvMessageTime'");
    target.tvMessageTime = finder.castView(view, R.id.tvMessageTime, "field 'tvMessageTime'");
    // The description also mentions onClick because this one view serves both the field and the
    // click handler, and the same view variable receives the listener just below.
    view = finder.findRequiredView(source, R.id.layoutMessageBox, "field 'layoutMessageBox' and method 'onClick'");
    target.layoutMessageBox = finder.castView(view, R.id.layoutMessageBox, "field 'layoutMessageBox'");
    // DebouncingOnClickListener suppresses rapid repeat taps. The clicked view is passed through
    // unchanged so that onClick can pick the destination from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.labelChangeCard, "field 'labelChangeCard'");
    target.labelChangeCard = finder.castView(view, R.id.labelChangeCard, "field 'labelChangeCard'");
    view = finder.findRequiredView(source, R.id.labelChange, "field 'labelChange'");
    target.labelChange = finder.castView(view, R.id.labelChange, "field 'labelChange'");
    view = finder.findRequiredView(source, R.id.tvChangeContent, "field 'tvChangeContent'");
    target.tvChangeContent = finder.castView(view, R.id.tvChangeContent, "field 'tvChangeContent'");
    view = finder.findRequiredView(source, R.id.tvChangeStyle, "field 'tvChangeStyle'");
    target.tvChangeStyle = finder.castView(view, R.id.tvChangeStyle, "field 'tvChangeStyle'");
    view = finder.findRequiredView(source, R.id.tvChangeTime, "field 'tvChangeTime'");
    target.tvChangeTime = finder.castView(view, R.id.tvChangeTime, "field 'tvChangeTime'");
    // This follows the same pattern as layoutMessageBox: both containers feed one onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layoutChangeCard, "field 'layoutChangeCard' and method 'onClick'");
    target.layoutChangeCard = finder.castView(view, R.id.layoutChangeCard, "field 'layoutChangeCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no reference to views of a destroyed
   * layout; any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ivMessage = null;
    target.tvNumber = null;
    target.layouNumber = null;
    target.labelBox = null;
    target.tvMessageContent = null;
    target.tvMessageStyle = null;
    target.tvMessageTime = null;
    target.layoutMessageBox = null;
    target.labelChangeCard = null;
    target.labelChange = null;
    target.tvChangeContent = null;
    target.tvChangeStyle = null;
    target.tvChangeTime = null;
    target.layoutChangeCard = null;
    target.emptyView = null;
  }
}
