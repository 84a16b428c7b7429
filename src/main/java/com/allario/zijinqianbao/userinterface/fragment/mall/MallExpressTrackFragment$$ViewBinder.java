/*
 * Connects MallExpressTrackFragment's eight view fields to the views in a layout and releases them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * type. The quoted text passed with each id only names the field in the error raised when that
 * view is absent. unbind clears the same fields, so bind must have run before the fragment reads
 * any of them.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class MallExpressTrackFragment$$ViewBinder<T extends MallExpressTrackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.imgIcon, "field 'mImgIcon'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tvCount, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tvExpressStatus, "field 'mTvExpressStatus'");
    target.mTvExpressStatus = finder.castView(view, R.id.tvExpressStatus, "field 'mTvExpressStatus'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tvOrder, "field 'mTvOrder'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.emptyView, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.express_header, "field 'express_header'");
    target.express_header = finder.castView(view, R.id.express_header, "field 'express_header'");
  }

  @Override
  public void unbind(T target) {
    target.mImgIcon = null;
    target.mTvCount = null;
    target.mTvExpressStatus = null;
    target.mTvOrder = null;
    target.mTvPhone = null;
    target.mListView = null;
    target.mEmptyView = null;
    target.express_header = null;
  }
}
