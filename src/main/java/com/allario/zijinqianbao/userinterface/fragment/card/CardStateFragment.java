/*
 * Shows a card's review status with a single action button whose effect depends on approveStatus
 * from the arguments. Status 0 withdraws a pending application, status 2 applies again after a
 * failed review, and status 1 withdraws a card on show, each by posting cardId to applyAudit or
 * recallApplyAudit. initViewOrData sets the texts and title once, and onClick reads the same
 * approveStatus to pick the request. A successful response only raises a toast.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 审核状态
 */
public class CardStateFragment extends HP_Fragment {

    @Bind(R.id.tvState)
    TextView tvState;
    @Bind(R.id.tvLimitedOffer)
    TextView tvLimitedOffer;
    @Bind(R.id.tvReceive)
    TextView tvReceive;
    /**
     * Read once from the arguments, where a missing key gives 0. It picks both the labels in
     * initViewOrData and the request in onClick.
     */
    private int approveStatus;//申请状态
    private String cardId;//名片数据Id

    @Override
    protected int getContentRes() {
        return R.layout.fragment_apply;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        approveStatus = getArguments().getInt("approveStatus");
        cardId = getArguments().getString("cardId");

        // Only texts and the title are set here. tvState keeps its layout state except in status
        // 2, which fills it with approveDesc and shows it.
        if (approveStatus == 0) {
            tvLimitedOffer.setText(R.string.awaiting_audit);
            tvReceive.setText("撤回申请");
            mTitleBar.setTitleBar(true, "撤回申请");
        } else if (approveStatus == 2) {
            tvState.setText(getArguments().getString("approveDesc"));
            tvState.setVisibility(View.VISIBLE);
            tvLimitedOffer.setText("审核失败");
            tvReceive.setText("重新申请");
            mTitleBar.setTitleBar(true, "审核失败");
        } else {
            tvLimitedOffer.setText("您的名片正在全网展示中...");
            tvReceive.setText("撤回公开");
            mTitleBar.setTitleBar(true, "名片公开");
        }
    }

    /**
     * The switch has one case because tvReceive is the only view bound to this method.
     */
    @OnClick(R.id.tvReceive)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReceive:
                // approveStatus is never changed after a request. After success the button keeps its
                // action and text, and only a toast reports the result.
                if (approveStatus == 0) {
                    // The parameter map is built and passed to requestShowDialog. The same
                    // endpoint is then posted directly through OkHttpUtils with the token and
                    // device-id headers and cardId.
                    Map<String, String> param = NetManager.getParameters("businessCard/recallApplyAudit.do", NetManager.METHOD.POST);
                    param.put("cardId", cardId);
                    requestShowDialog(param);
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCard/recallApplyAudit.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("cardId", cardId)
                            .build().execute(new JSONCallBack() {
                        // A failed request gives the user no message.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            if ("000000".equals(response.optString("code"))) {
                                // This path toasts fixed text, while the status 1 and status 2
                                // paths toast the server's description field.
                                ToastWidget.getInstance().success("撤回申请成功！");
                            }
                        }
                    });
                } else if (approveStatus == 2) {
                    // Reapplying uses verifyUserInfoExactly, not the check the public-card screen
                    // uses. When it returns false, no request is sent and BindsCardFragment opens
                    // with type CardPublic.
                    if (User.verifyUserInfoExactly(mActivity)) {
                        Map<String, String> param = NetManager.getParameters("businessCard/applyAudit.do", NetManager.METHOD.POST);
                        param.put("cardId", cardId);
                        requestShowDialog(param);
                        OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCard/applyAudit.do")
                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .addParams("cardId", cardId)
                                .build().execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                if ("000000".equals(response.optString("code"))) {
                                    ToastWidget.getInstance().success(response.optString("description"));
                                }
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "CardPublic");
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BindsCardFragment.class);
                    }
                } else if (approveStatus == 1) {
                    // Status 1 posts to the same recall endpoint as status 0 and differs only in
                    // the toast text.
                    Map<String, String> param = NetManager.getParameters("businessCard/recallApplyAudit.do", NetManager.METHOD.POST);
                    param.put("cardId", cardId);
                    requestShowDialog(param);
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCard/recallApplyAudit.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("cardId", cardId)
                            .build().execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            if ("000000".equals(response.optString("code"))) {
                                ToastWidget.getInstance().success(response.optString("description"));
                            }
                        }
                    });
                }
                break;
        }
    }
}
