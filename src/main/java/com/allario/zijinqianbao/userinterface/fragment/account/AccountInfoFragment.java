/*
 * Account information screen that shows the authentication status, a masked login name and a
 * masked email taken from the current User. Each row opens a related screen. The fragment
 * registers with UserRefreshManager when its views are set up and unregisters in onDestroyView. In
 * between, every user refresh runs initView again, so the texts follow the latest user data.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.security.CyptoUtils;

/**
 * 账户信息
 */
public class AccountInfoFragment extends HP_Fragment implements UserRefreshManager.IRefresh {
    @Bind(R.id.rowAuthen)
    LabelTextRow rowAuthen;
    @Bind(R.id.rowPhone)
    LabelTextRow rowPhone;
    @Bind(R.id.rowEmail)
    LabelTextRow rowEmail;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvEmail)
    TextView tvEmail;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_info;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "账户信息");
        initView();
        // This registration must be balanced by the removal in onDestroyView; otherwise the
        // manager keeps this fragment and refreshes views that no longer exist.
        UserRefreshManager.getInstance().addUsrRefresh(this);
    }

    /**
     * Reads User afresh on each call, so the same method serves both the first display and later
     * refreshes.
     */
    void initView() {
        rowAuthen.setText(getResources().getText(User.isAuthen() ? R.string.act_tips_authen : R.string.act_tips_authen_not));
        tvName.setText(StringUtil.parse3_4Hint(User.getUser().loginname));
        // The email is decoded and masked only when it is non-empty. If it is empty, tvEmail keeps
        // whatever text it already had, including a value from an earlier refresh.
        if (!TextUtils.isEmpty(User.getUser().email))
            tvEmail.setText(StringUtil.parseEmail(CyptoUtils.decode(User.getUser().email)));
    }

    @OnClick({R.id.rowAuthen, R.id.rowPhone, R.id.rowEmail})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rowAuthen:
                // Users who are not yet authenticated go to the card-binding screen, and
                // authenticated users go to the bank card screen.
                if (!User.isAuthen())
                    CommonActivity.start(mActivity, BindsCardFragment.class);
                else CommonActivity.start(mActivity, BankCardFragment.class);
                break;
            case R.id.rowPhone:
                CommonActivity.start(mActivity, ModifyPhoneFragment.class);
                break;
            case R.id.rowEmail:
                // An empty bundle is passed, so the email screen receives no extra arguments.
                Bundle bundle = new Bundle();
                CommonActivity.start(mActivity, BindsEmailFragment.class, bundle);
                break;
        }
    }

    @Override
    public void onUserInfoRefresh() {
        initView();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears down the views, so no refresh can reach views
        // that are being destroyed.
        UserRefreshManager.getInstance().removeUsrRefresh(this);
        super.onDestroyView();
    }
}
