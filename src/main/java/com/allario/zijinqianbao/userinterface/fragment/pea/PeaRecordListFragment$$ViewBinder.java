/*
 * Binds seven views of the record list fragment's layout to its fields and clears those fields
 * again, using ButterKnife's Finder. bind looks up each view by its resource id in the source and
 * casts it to the field's type. A required view that is not found makes binding fail, and the
 * description string names the field in that error. unbind must run once the views are gone.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.callerix.library.views.ListViewForScrollView;

public class PeaRecordListFragment$$ViewBinder<T extends PeaRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is assigned to its target field
    // straight after being found.
    View view;
    view = finder.findRequiredView(source, R.id.ivUserPic, "field 'ivUserPic'");
    target.ivUserPic = finder.castView(view, R.id.ivUserPic, "field 'ivUserPic'");
    view = finder.findRequiredView(source, R.id.tvReceivedTime, "field 'tvReceivedTime'");
    target.tvReceivedTime = finder.castView(view, R.id.tvReceivedTime, "field 'tvReceivedTime'");
    view = finder.findRequiredView(source, R.id.tvReceivedCount, "field 'tvReceivedCount'");
    target.tvReceivedCount = finder.castView(view, R.id.tvReceivedCount, "field 'tvReceivedCount'");
    view = finder.findRequiredView(source, R.id.emptyImage, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.emptyImage, "field 'emptyImage'");
    view = finder.findRequiredView(source, R.id.emptyText, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.emptyText, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the fragment outlive its views without keeping the destroyed
    // view tree reachable.
    target.ivUserPic = null;
    target.tvReceivedTime = null;
    target.tvReceivedCount = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyView = null;
    target.listView = null;
  }
}
