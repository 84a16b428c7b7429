/*
 * Paged list of friends the user has invited. The list is requested from the invite endpoint with
 * only the default parameters. Each row shows the friend's login name passed through
 * StringUtil.parse3_4Hint, the registration time, and a status label that appears only when the
 * friend has a real name on record.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.FriendsEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

/**
 * 好友注册
 */
public class FriendsRegisterFragment extends HP_ListFragment<FriendsEntity> {
    @Override
    public int getItemResource() {
        return R.layout.item_invite;
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userInviteList.do");
    }

    @Override
    public void bindsView(int position, View view, FriendsEntity itemEntity) {
        TextView tvTitle = ViewHolderUtil.get(view, R.id.tvTitle);
        TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
        TextView tvStatus = ViewHolderUtil.get(view, R.id.tvStatus);
        tvTitle.setText(StringUtil.parse3_4Hint(itemEntity.loginname));
        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.registertime));
        // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not a
        // real name exists.
        tvStatus.setVisibility(TextUtils.isEmpty(itemEntity.realname) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "好友注册");
    }
}
