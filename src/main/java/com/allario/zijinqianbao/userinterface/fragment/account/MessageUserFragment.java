/*
 * Shows the user's messages as a list loaded from user/userMsgList.do through HP_ListFragment.
 * Unread items (stateId 0) get the main text color and read ones a lighter color. Tapping an item
 * always opens its detail page. If the item is still unread, the tap also posts
 * user/userMsgRead.do. selIndex carries the tapped position from onItemClick to onNetSuccess,
 * which then marks that entry read.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.UserMsgEntity;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 我的消息
 */

public class MessageUserFragment extends HP_ListFragment<UserMsgEntity> {


    /**
     * Factory used by the message center pager; the fragment gets the arguments returned by
     * configNoTitle().
     */
    public static MessageUserFragment getInstance() {
        MessageUserFragment fragment = new MessageUserFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    @Override public int getItemResource() {
        return R.layout.item_msg;
    }

    @Override public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userMsgList.do");
    }

    @Override public void bindsView(int position, View view, UserMsgEntity itemEntity) {
        super.bindsView(position, view, itemEntity);
        TextView tvTitle = ViewHolderUtil.get(view, R.id.tvTitle);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        tvTime.setText(DateFormatUtils.formatStandardDate(itemEntity.sendTime));
        // The color is set in both branches because list rows are reused; any stateId other than 0
        // gets the light color.
        tvTitle.setTextColor(getResources().getColor(itemEntity.stateId == 0 ? R.color.txt_main : R.color.txt_light));
    }
    /**
     * Holds only the most recent tap. When a read reply arrives, the item at this position is the
     * one marked read.
     */
    private int selIndex;

    @Override public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // A response tagged "dialog" is handled as the read-mark reply. Every other response, such
        // as the list load, goes to the base class.
        if (requestCall.getRequest().tag().equals("dialog")) {
            mData.get(selIndex).stateId = 1;
            ((BaseListAdapter) mListView.getAdapter()).notifyDataSetChanged();
        } else super.onNetSuccess(requestCall, response);
    }


    /**
     * The detail page opens at once without waiting for the read request. Already-read items skip
     * the request.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selIndex = position;
        UserMsgEntity itemEntity = mData.get(position);
        if (itemEntity.stateId == 0) {
            Map<String, String> _param = NetManager.getParameters("user/userMsgRead.do", NetManager.METHOD.POST);
            _param.put("messageId", itemEntity.msgRemindId);
            requestShowDialog(_param);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", itemEntity);
        CommonActivity.start(mActivity, MessageDetailFragment.class, bundle);
    }
}
