/*
 * Connects CardSendFragment's view fields to its inflated layout and routes its button clicks.
 * bind looks up each of the thirteen ids in source through the finder. It casts each view to its
 * field's type, except lineWarning, and stores it on target. For tvSave, tvShare and
 * tvShareWithOre it also attaches a listener that forwards to target.OnClick. unbind nulls the
 * same thirteen fields, so bind must run before the fragment reads them, and anything running
 * after unbind sees null.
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

public class CardSendFragment$$ViewBinder<T extends CardSendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is absent from source, so the layout must
   * contain every id listed here. The quoted description appears only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivWarning, "field 'ivWarning'");
    target.ivWarning = finder.castView(view, R.id.ivWarning, "field 'ivWarning'");
    view = finder.findRequiredView(source, R.id.tvRealNameStatus, "field 'tvRealNameStatus'");
    target.tvRealNameStatus = finder.castView(view, R.id.tvRealNameStatus, "field 'tvRealNameStatus'");
    view = finder.findRequiredView(source, R.id.lineWarning, "field 'lineWarning'");
    // No cast is needed because the field is declared as a plain View, so any widget carrying this
    // id is accepted.
    target.lineWarning = view;
    view = finder.findRequiredView(source, R.id.layoutRealName, "field 'layoutRealName'");
    target.layoutRealName = finder.castView(view, R.id.layoutRealName, "field 'layoutRealName'");
    view = finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tvCompany, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.layoutDesc, "field 'layoutDesc'");
    target.layoutDesc = finder.castView(view, R.id.layoutDesc, "field 'layoutDesc'");
    view = finder.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.ivQRCode, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'OnClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // finished being posted. A fast double tap on Save therefore reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'OnClick'");
    target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShareWithOre, "field 'tvShareWithOre' and method 'OnClick'");
    target.tvShareWithOre = finder.castView(view, R.id.tvShareWithOre, "field 'tvShareWithOre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Callbacks that finish
   * later must null-check these fields, as the QR code response handler does with ivQRCode.
   */
  @Override public void unbind(T target) {
    target.ivUserImage = null;
    target.tvName = null;
    target.ivWarning = null;
    target.tvRealNameStatus = null;
    target.lineWarning = null;
    target.layoutRealName = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.layoutDesc = null;
    target.ivQRCode = null;
    target.tvSave = null;
    target.tvShare = null;
    target.tvShareWithOre = null;
  }
}
