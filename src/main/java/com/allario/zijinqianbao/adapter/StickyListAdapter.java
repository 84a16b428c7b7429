/*
 * Base for sticky-header lists: item rows come from BaseListAdapter, and each header view is
 * inflated once from the header layout and then recycled, and filled through a label that
 * subclasses compute per row. The header layout must contain a TextView with id headLabel.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class StickyListAdapter<T> extends BaseListAdapter<T> implements StickyListHeadersAdapter {

	private int headLayoutId;

	public StickyListAdapter(Context context, List<T> mDatas, @LayoutRes int layoutId, @LayoutRes int headLayoutId) {
		super(context, mDatas, layoutId);
		this.headLayoutId = headLayoutId;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = mInflater.inflate(headLayoutId, parent, false);
		}
		TextView headText = ViewHolderUtil.get(convertView, R.id.headLabel);
		// Because headViewLabel is package-private and abstract, only subclasses in this package
		// can implement it.
		headText.setText(headViewLabel(position, getItem(position)));
		return convertView;
	}

	abstract String headViewLabel(int position,T item);

}
