/*
 * Shows the user's invitation rewards: the total reward amount and the number of registered
 * invitees, loaded from the user/userInviteAwardInit.do endpoint. The title bar action opens the
 * invite tips page. The records and register rows open their own screens, and the invite row opens
 * a share dialog.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class InviteRewardFragment extends HP_Fragment {

    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.rowRegister)
    LabelTextRow rowRegister;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_invite_reward;
    }

    @Override
    protected void initViewOrData() {
        setTitle(true, R.string.invite_award);

        // The title bar is configured again with the same title, this time with a listener that
        // opens InviteTipsFragment.
        mTitleBar.setTitleBar(true, R.string.invite_award, 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.start(mActivity, InviteTipsFragment.class);
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The reply to this request is handled in onNetSuccess.
        return NetManager.getParameters("user/userInviteAwardInit.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Expects a "data" object holding inviteAwardAmount and inviteCount.
        JSONObject object = response.optJSONObject("data");
        // optDouble yields NaN when the key is missing, and that NaN is what the formatter
        // receives.
        tvSum.setText(StringUtil.getDecimalFormatAmt(object.optDouble("inviteAwardAmount")));
        // optInt gives 0 for a missing count, so the row shows "0人". A count of 3 shows "3人".
        rowRegister.setText(object.optInt("inviteCount") + "人");
    }

    /**
     * The binder attaches the listeners for these four ids, and the switch below tells them apart
     * by id.
     */
    @OnClick({R.id.rowRecords, R.id.rowInvite, R.id.rowRegister, R.id.rowFaceInvite})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rowRecords:
                CommonActivity.start(mActivity, RewardRecordFragment.class);
                break;
            case R.id.rowInvite: //我要邀请
                new ShareDialog(mActivity, null).show();
                break;
            case R.id.rowRegister: // 注册人数
                CommonActivity.start(mActivity, FriendsRegisterFragment.class);
                break;
            case R.id.rowFaceInvite: // 面对面邀请
                break;
        }
    }
}
