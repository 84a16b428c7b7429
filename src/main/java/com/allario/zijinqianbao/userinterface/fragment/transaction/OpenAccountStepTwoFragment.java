/*
 * Second step of opening an account: shows the layout with three step labels, titles the bar, and
 * on btnBinds starts step three in a CommonActivity.
 */
package com.allario.zijinqianbao.userinterface.fragment.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * 开户第二步
 */
public class OpenAccountStepTwoFragment extends HP_Fragment {

    @Bind(R.id.labelStepone)
    TextView labelStepone;
    @Bind(R.id.labelStepTwo)
    TextView labelStepTwo;
    @Bind(R.id.labelStepThree)
    TextView labelStepThree;
    @Bind(R.id.btnBinds)
    Button btnBinds;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_open_account_step_two;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, false, getResources().getString(R.string.label_open_account));
    }

    /**
     * Only btnBinds is wired here, so the switch has a single case.
     */
    @OnClick({R.id.btnBinds})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnBinds:
                CommonActivity.start(mActivity, OpenAccountStepThreeFragment.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields through the ViewBinder once the view is torn down.
        ButterKnife.unbind(this);
    }
}
