/*
 * Lets a user apply to become a personal or company agent once the agreement checkbox is ticked.
 * Tapping an apply button stores mode "1" or "2" and sends a GET to submitApplication with that
 * mode. The reply comes back through onNetSuccess or onNetIllegal. Both parse the response data
 * into mData and choose the next screen. For code 2000078, and for 200055 on the illegal path, a
 * dialog leads to the bank-card screen. Any other success code opens the personal or company
 * information screen, chosen by mode. mode is state shared between the click and the callbacks, so
 * it must be set before each request.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ApplyAgentConditionEntity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ApplyAgentFragment extends BaseTransStatusFragment {

    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.ivBg)
    ImageView ivBg;
    @Bind(R.id.tvBuyBackRules)
    TextView tvBuyBackRules;
    @Bind(R.id.tvApplyPersonalAgent)
    TextView tvApplyPersonalAgent;
    @Bind(R.id.tvApplyCompanyAgent)
    TextView tvApplyCompanyAgent;
    /**
     * Holds the condition entity from the latest response. The dialog's button listener reads this
     * field when the button is tapped, not when the dialog is built.
     */
    private ApplyAgentConditionEntity mData;

    /**
     * Set to "1" (personal) or "2" (company) in onClick just before each request. The response
     * callbacks read it to fill the "agentstyle" extra and to choose the next screen.
     */
    private String mode;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_apply_agent;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(true, R.string.label_apply_agent, 0, 0, null);
        ((TextView) mMallTitleBar.findViewById(R.id.tvTitle)).setTextColor(getResources().getColor(R.color.txt_main));
        ((ImageButton) mMallTitleBar.findViewById(R.id.imgBack)).setImageResource(R.drawable.back);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.checkBox, R.id.tvBuyBackRules, R.id.tvApplyPersonalAgent, R.id.tvApplyCompanyAgent})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvApplyPersonalAgent:
                // No request is sent unless the agreement is ticked; the user only sees a warning
                // toast.
                if (!checkBox.isChecked()) {
                    ToastWidget.getInstance().warning("请先阅读并同意紫金代理协议");
                } else {

                    mode="1";
                    // Builds the GET parameter map for the submit path and adds mode. The
                    // overrides below handle the reply.
                    Map<String, String> parameters = NetManager.getParameters("/mall/agent/submitApplication.do", NetManager.METHOD.GET);
                    parameters.put("mode", mode);
                    requestShowDialog(parameters);

                }
                break;
            case R.id.tvApplyCompanyAgent:
                if (!checkBox.isChecked()) {
                    ToastWidget.getInstance().warning("请先阅读并同意紫金代理协议");
                } else {

                    // Same request as the personal branch; only the mode value differs.
                    mode="2";
                    Map<String, String> parameters = NetManager.getParameters("/mall/agent/submitApplication.do", NetManager.METHOD.GET);
                    parameters.put("mode", mode);
                    requestShowDialog(parameters);
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        // Code 2000078 means a bank card must be bound first. A dialog with no cancel option shows
        // the server description. Its confirm button opens BindsCardFragment with agent=true, the
        // mode and the condition.
        if (response.optString("code").equals("2000078")) {
            String description = response.optString("description");
            // The "data" object must be present here and in the branch below, because its toString
            // is called directly.
            mData = JSON.parseObject(response.optJSONObject("data").toString(), ApplyAgentConditionEntity.class);

            new SweetAlertDialog.Builder(mActivity).setTitle(0)
                    .setMessage(description).setCancel(false)
                    .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("agent",true);
                            bundle.putString("agentstyle",mode);
                            bundle.putSerializable("condition", mData);
                            CommonActivity.start(mActivity,
                                    BindsCardFragment.class, bundle);
                        }
                    })
                    .show();

        } else {
            // Any other success code goes straight to the next form with the condition and the
            // mode. For example, mode "1" opens SubmitInformationFragment, and "2" or any other
            // value opens CompanyIdentificationFragment.
            mData = JSON.parseObject(response.optJSONObject("data").toString(), ApplyAgentConditionEntity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("condition", mData);
            bundle.putString("agentstyle", mode);

            if (mode.equals("1")) {

                SubmitInformationFragment.jumpMallBaseFragment(mActivity, bundle, SubmitInformationFragment.class);

            } else {
                CompanyIdentificationFragment.jumpMallBaseFragment(mActivity, bundle, CompanyIdentificationFragment.class);
            }
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString() + "***" + response.optJSONObject("data"));
        // Only codes 200055 and 2000078 get handling here; any other illegal code is left to the
        // base class and the log.
        if (("200055".equals(response.optString("code")) || "2000078".equals(response.optString("code")))) {

            // With a data object, the same confirm-dialog path as 2000078 in onNetSuccess is
            // taken. The log line that follows needs getCondition() to be non-null.
            if (response.optString("data") != null && response.optJSONObject("data") != null) {
                mData = JSON.parseObject(response.optJSONObject("data").toString(), ApplyAgentConditionEntity.class);
                Logger.e("" + mData.getCondition().getPromotionNumber());
                new SweetAlertDialog.Builder(mActivity).setTitle(0)
                        .setMessage(response.optString("description")).setCancel(false)
                        .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("agent",true);
                                bundle.putString("agentstyle",mode);
                                bundle.putSerializable("condition", mData);
                                CommonActivity.start(mActivity,
                                        BindsCardFragment.class, bundle);
                            }
                        })
                        .show();
            } else {
                // Without data, the description is shown as a toast and the user is sent to the
                // account page of MainActivity as a single-task jump.
                ToastWidget.getInstance().warning(response.optString("description"));
                Bundle bundle = new Bundle();
                bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                IntentUtils.jumpSingleTask(mActivity,
                        MainActivity.class, bundle);
            }
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        // A transport failure is only logged beyond the base handling. mode keeps its value, so a
        // later tap simply overwrites it.
        super.onNetFailed(call, e);

        Logger.e(e.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Triggers the generated binder's unbind, which nulls the five view fields.
        ButterKnife.unbind(this);
    }
}
