/*
 * Checkout screen that shows the tips line and, on confirm, asks for a trade password in a dialog
 * before moving on to the payment success screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.callerix.library.app.windows.toast.ToastWidget;

/**
 * 结算台
 */
public class MallRentPayFragment extends BaseTransStatusFragment {
    @Bind(R.id.tvTime)
    TextView mTvTime;
    @Bind(R.id.tvTips)
    TextView mTvTips;
    @Bind(R.id.tvAvailable)
    TextView mTvAvailable;

    /**
     * Created on the first confirm tap and reused afterwards, so its callback and amount text are
     * fixed at that first creation.
     */
    private Dialog mPwdDialog;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_pay;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.checkoutCounter);
        mTvTips.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvCfm)
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvCfm:
                if (mPwdDialog == null) {
                    mPwdDialog = new MallPasswordDialog(mActivity, "1000.00", new MallPasswordDialog.Callback() {
                        @Override
                        public void call(String pwd) {
                            // An empty password only shows a warning and leaves the dialog open;
                            // any non-empty text is accepted here without further checks.
                            if (TextUtils.isEmpty(pwd)) {
                                ToastWidget.getInstance().warning("请输入交易密码");
                            } else {
                                // Opens the success screen without a bundle, then dismisses the
                                // dialog.
                                MallRentPaySuccessFragment.jumpMallBaseFragment(mActivity, MallRentPaySuccessFragment.class);
                                mPwdDialog.dismiss();
                            }
                        }
                    });
                }
                mPwdDialog.show();
                break;
        }

    }


}
