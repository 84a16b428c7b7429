/*
 * Security settings page with three rows. Labels are set once in initViewOrData, the right-hand
 * status of the trade password and gesture lock rows is refreshed in every onResume, and taps open
 * the matching page.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;

/**
 * 安全中心: 登录密码、交易密码 (未设置时去设置)、手势密码
 */
public class SecurityFragment extends HP_Fragment {
    @Bind(R.id.rowLoginPwd)
    LabelTextRow rowLoginPwd;
    @Bind(R.id.rowTradePwd)
    LabelTextRow rowTradePwd;
    @Bind(R.id.rowLockPattern)
    LabelTextRow rowLockPattern;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_security;
    }

    @Override
    protected void initViewOrData() {
        setTitle(true, "安全中心");
        rowLoginPwd.setLabel("登录密码");
        // Only the login row's text is fixed here; the other two depend on state that can change
        // while this page is hidden, so onResume sets them.
        rowLoginPwd.setText("修改");
        rowTradePwd.setLabel("交易密码");
        rowLockPattern.setLabel("手势密码");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The trade password may have been set meanwhile (TradeSetFragment refreshes the user).
        rowTradePwd.setText(User.getUser().hasTradePwd ? "修改" : "未设置");
        // A stored lock pattern marks the gesture lock as on; null means none has been saved.
        rowLockPattern.setText(User.getUserLockPattern() != null ? "已开启" : "未开启");
    }

    @OnClick({R.id.rowLoginPwd, R.id.rowTradePwd, R.id.rowLockPattern})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rowLoginPwd:
                CommonActivity.start(mActivity, ModifyLoginPwdFragment.class);
                break;
            case R.id.rowTradePwd:
                // The target depends on the current user: the modify page when a trade password
                // exists, otherwise the setup page.
                CommonActivity.start(mActivity, User.getUser().hasTradePwd ? ModifyTradePwdFragment.class
                        : TradeSetFragment.class);
                break;
            case R.id.rowLockPattern:
                CommonActivity.start(mActivity, LockPatternManagerFragment.class, enableEventBus());
                break;
        }
    }
}
