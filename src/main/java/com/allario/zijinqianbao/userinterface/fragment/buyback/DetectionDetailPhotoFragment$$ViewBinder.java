/*
 * Assigns the photo pager and page-number text from the photo_vp and tv_num views, failing with
 * the quoted field name if either id is missing. unbind nulls both fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.widget.PhotoViewPager;

public class DetectionDetailPhotoFragment$$ViewBinder<T extends com.allario.zijinqianbao.userinterface.fragment.buyback.DetectionDetailPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_vp, "field 'mPhotoVp'");
    target.mPhotoVp = finder.castView(view, R.id.photo_vp, "field 'mPhotoVp'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override
  public void unbind(T target) {
    // Fields cleared here must match those set in bind.
    target.mPhotoVp = null;
    target.tvNum = null;
  }
}
