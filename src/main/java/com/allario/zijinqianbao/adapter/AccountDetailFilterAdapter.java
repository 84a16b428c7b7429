/*
 * Binds a list of DetailFilterEntity items to list rows, showing each item's itemName as the row
 * text. The base adapter supplies the list and the row layout passed to the constructor.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.DetailFilterEntity;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class AccountDetailFilterAdapter extends BaseListAdapter<DetailFilterEntity> {

    public AccountDetailFilterAdapter(Context context, List<DetailFilterEntity> list, @LayoutRes int iFItemLayout) {
        super(context, list, iFItemLayout);
    }

    @Override
    protected void convertView(int position, View item, DetailFilterEntity type) {
        // The row layout given to the constructor must contain a tvType view.
        TextView tvType = ViewHolderUtil.get(item, R.id.tvType);
        tvType.setText(type.itemName);
    }

}
