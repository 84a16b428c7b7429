/*
 * Shows one message by reading the entity from the arguments, formatting its send time and
 * rendering its content as HTML.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.UserMsgEntity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.DateFormatUtils;

/**
 * 我的消息-详情: 参数 "entity" 为 UserMsgEntity
 */
public class MessageDetailFragment extends HP_Fragment {
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_msg_user_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The arguments must hold a parcelable under "entity"; without it, entity is null and the
        // lines below throw.
        UserMsgEntity entity = getArguments().getParcelable("entity");
        mTitleBar.setTitleBar(true, true, "消息详情");
        tvTime.setText(DateFormatUtils.formatStandardTime(entity.sendTime));
        // Null content is shown as empty text rather than passed to Html.fromHtml.
        tvContent.setText(Html.fromHtml(entity.content == null ? "" : entity.content));
    }
}
