/*
 * Binds QcodeFragment's imgCode image view from the inflated layout and clears it on unbind; a
 * missing view or one that is not an ImageView fails at bind time.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;

public class QcodeFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.account.QcodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgCode, "field 'imgCode'");
    target.imgCode = (ImageView) finder.castView(view, R.id.imgCode, "field 'imgCode'");
  }

  @Override
  public void unbind(T target) {
    // Leaves imgCode null once the view is destroyed.
    target.imgCode = null;
  }
}
