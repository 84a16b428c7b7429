/*
 * Shows the user's cash balance and lets them start a recharge or a withdrawal. getRequestParams
 * names the funds endpoint, and onNetSuccess fills the total, usable and frozen amounts from the
 * reply's data object. Recharge opens only after a bank card check passes. Withdrawal first checks
 * user info, then calls the withdrawal init endpoint; on a matching code it asks the advert
 * endpoint whether a retention dialog comes before the withdrawal screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ADEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.dialog.DetainmentDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能描述：现金账户
 */
public class AccountAmtFragment extends HP_Fragment {
    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.rowUsable)
    LabelTextRow rowUsable;
    @Bind(R.id.rowFreeze)
    LabelTextRow rowFreeze;

    /**
     * Advert from the latest detain lookup, replaced on each lookup that returns non-empty data
     * and handed to DetainmentDialog.
     */
    private ADEntity mAdDatas;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_act_amt;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The title bar's right action opens CashDetailFragment through CommonActivity.start.
        mTitleBar.setTitleBar(true, R.string.my_amt, 0, R.string.act_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.start(mActivity, CashDetailFragment.class);
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/getTUserFunds.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        JSONObject object = response.optJSONObject("data");
        // optDouble yields NaN for a missing key, and that NaN is what reaches the formatter.
        tvSum.setText(StringUtil.getDecimalFormatAmt(object.optDouble("balance")));
        rowUsable.setText(StringUtil.getDecimalFormatAmt(object.optDouble("available")));
        // The frozen amount is shown as its absolute value, so a reply of -12.5 displays the same
        // as 12.5.
        rowFreeze.setText(StringUtil.getDecimalFormatAmt(Math.abs(object.optDouble("freeze"))));

    }

    @OnClick({R.id.btnRecharge, R.id.btnWithdrawal})
    void click(View view) {
        // Both buttons share this handler; the view id picks the branch, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.btnRecharge://充值
                // Recharge opens only when the bank card check returns true; otherwise nothing
                // further happens here.
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;
            case R.id.btnWithdrawal://提现
                if (User.verifyUserInfoExactly(mActivity)) {
                    // Withdrawal init is sent with the stored token and the device id as headers;
                    // a network failure is only logged and nothing opens.
                    OkHttpUtils.get()
                            .url(NetManager.getServerRoot() + "pay/withdrawInit.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .build().execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            // Only the "000000" code moves on to the detain check; any other code
                            // shows the reply's description as a warning toast.
                            if ("000000".equals(response.optString("code"))) {
                                showDetainmentDialog();
                            } else {
                                ToastWidget.getInstance().warning(response.optString("description"));
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 提现之前查询是否开启挽留弹框
     */
    private void showDetainmentDialog() {
        // Every outcome except a parsed advert opens WithdrawalFragment: errors, other codes,
        // empty data and a null parse all lead there. A parsed advert shows DetainmentDialog
        // instead.
        OkHttpUtils.get()
                .addParams("adTypeKey", "detain_key")
                .url(NetManager.getServerRoot() + "/shop/getAdvertisement.do")
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                CommonActivity.start(mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                if ("000000".equals(response.optString("code"))) {
                    // An empty data string skips parsing and goes straight to withdrawal.
                    if (!response.optString("data").equals("")) {
                        // fastjson parses the data string into ADEntity; a null result also leads
                        // straight to withdrawal.
                        mAdDatas = JSON.parseObject(response.optString("data"), ADEntity.class);
                        if (mAdDatas != null) {
                            Logger.e(mAdDatas.getBannerUrl());
                            new DetainmentDialog(mActivity, mAdDatas).show();
                        } else {
                            CommonActivity.start(mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
                        }
                    } else {
                        CommonActivity.start(mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
                    }
                } else {
                    CommonActivity.start(mActivity, WithdrawalFragment.class, WithdrawalFragment.enableEventBus());
                }
            }
        });
    }
}
