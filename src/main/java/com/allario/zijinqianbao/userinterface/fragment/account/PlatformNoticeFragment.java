/*
 * Lists platform notices. HP_ListFragment loads items with the parameters from getRequestParams
 * and calls bindsView for each row, which fills its title and date. Tapping a row hands that
 * NewsEntity to NoticeDetailFragment in a new CommonActivity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.NewsEntity;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

/**
 * Desc: 平台公告
 */
public class PlatformNoticeFragment extends HP_ListFragment<NewsEntity> {

    /**
     * Sets arguments built by configNoTitle; use this factory rather than the constructor so those
     * arguments are present.
     */
    public static PlatformNoticeFragment getInstance() {
        PlatformNoticeFragment fragment = new PlatformNoticeFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_msg;
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("info/siteNotice.do");
    }

    @Override
    public void bindsView(int position, View view, NewsEntity itemEntity) {
        super.bindsView(position, view, itemEntity);
        TextView tvTitle = ViewHolderUtil.get(view, R.id.tvTitle);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);

        tvTitle.setText(itemEntity.contentTitle);
        // The list shows the date only, while NoticeDetailFragment formats the same field with
        // formatStandardTime.
        tvTime.setText(DateFormatUtils.formatStandardDate(itemEntity.contentCreateDate));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes mData directly, and the key "entity" must match what
        // NoticeDetailFragment reads.
        bundle.putParcelable("entity", mData.get(position));
        CommonActivity.start(mActivity, NoticeDetailFragment.class, bundle);
    }
}
