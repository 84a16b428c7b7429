/*
 * Connects the sold-gold success page to its layout. It stores the back button, sold-weight text,
 * my-account text, guess-like container and guess-like image on the target. The back button, the
 * my-account text and the image each get a click listener that passes the clicked view to the one
 * shared onClick, which then branches on the view id. The container is only stored and receives no
 * listener.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allario.zijinqianbao.R;

public class AccountSoldGoldSuccessFragment$$ViewBinder<T extends AccountSoldGoldSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, which onClick reads by id to tell the three sources apart.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSoldWeight, "field 'tvSoldWeight'");
    target.tvSoldWeight = finder.castView(view, R.id.tvSoldWeight, "field 'tvSoldWeight'");
    view = finder.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount' and method 'onClick'");
    target.tvMyAccount = finder.castView(view, R.id.tv_my_account, "field 'tvMyAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The container is bound without a listener; only the image inside it reacts to clicks.
    view = finder.findRequiredView(source, R.id.ll_guess_like, "field 'llGuessLike'");
    target.llGuessLike = finder.castView(view, R.id.ll_guess_like, "field 'llGuessLike'");
    view = finder.findRequiredView(source, R.id.iv_guess_like, "field 'ivGuessLike' and method 'onClick'");
    target.ivGuessLike = finder.castView(view, R.id.iv_guess_like, "field 'ivGuessLike'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * All five view fields are cleared, so the fragment drops its view references; the listeners
   * remain on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvSoldWeight = null;
    target.tvMyAccount = null;
    target.llGuessLike = null;
    target.ivGuessLike = null;
  }
}
