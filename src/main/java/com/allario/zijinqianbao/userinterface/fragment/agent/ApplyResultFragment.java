/*
 * Shows the outcome of an agent application, chosen by the "status" argument. Status "0" means
 * submitted, "1" means approved, and "2" means rejected. Only "2" shows the re-apply button and a
 * failure icon. Tapping re-apply sends a GET to reApply.do with token and imei headers. A reply
 * with code "000000" sends the user to the account page of MainActivity. The title bar's back
 * button is replaced so it always makes that same jump.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class ApplyResultFragment extends BaseTransStatusFragment {

    @Bind(R.id.ivStatus)
    ImageView ivStatus;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.tvApplyagain)
    TextView tvApplyagain;
    /**
     * Stored from the arguments, but the branches below read the argument again instead of this
     * field.
     */
    private String status;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_apply_result;
    }

    @Override
    protected void initViewOrData() {
        // The base setup runs first, so mMallTitleBar and the bound views are ready before they
        // are configured.
        super.initViewOrData();

        // Without arguments no status branch runs, and only the common title-bar styling and back
        // handling below apply.
        if (getArguments() != null) {
            status = getArguments().getString("status");

            //status: 0提交成功,1申请成功,2申请不通过
            if (getArguments().getString("status").equals("0")) {
                mMallTitleBar.setMallTitleBar(true, R.string.label_commit_success, 0, 0, null);
                // For "0" and "1" the layout's default status image is kept and the re-apply
                // button stays hidden.
                tvApplyagain.setVisibility(View.GONE);
                tvStatus.setText(R.string.label_apply_status_success);
            } else if (getArguments().getString("status").equals("1")) {
                mMallTitleBar.setMallTitleBar(true, R.string.status_confirm_success, 0, 0, null);
                tvApplyagain.setVisibility(View.GONE);
                tvStatus.setText(R.string.label_apply_success);
            } else if (getArguments().getString("status").equals("2")) {
                mMallTitleBar.setMallTitleBar(true, R.string.status_confirm_fail, 0, 0, null);
                tvApplyagain.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.label_apply_status_fail);
                ivStatus.setImageResource(R.drawable.icon_back_order_fail);
                tvApplyagain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is built directly with OkHttpUtils rather than through the
                        // base class, so the fragment's onNet callbacks never see it. The token
                        // comes from the "token" preference.
                        OkHttpUtils.get()
                                .url(NetManager.getServerRoot() + "/mall/agent/reApply.do")
                                .addHeader("token", SharedPreferenceManager.getString(getContext(), "token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .build()
                                .execute(new JSONCallBack() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failed re-apply is only logged; the user stays on this
                                        // screen and can tap again.
                                        Logger.e(e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(JSONObject response, int id) {
                                        Logger.e(response.toString());
                                        // Any code other than "000000" is ignored after logging,
                                        // and the screen stays as it is.
                                        if ("000000".equals(response.optString("code"))) {

                                            Bundle bundle = new Bundle();
                                            bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                                            IntentUtils.jumpSingleTask(mActivity,
                                                    MainActivity.class, bundle);
                                        }
                                    }
                                });
                    }
                });
            }
        }

        ((TextView) mMallTitleBar.findViewById(R.id.tvTitle)).setTextColor(getResources().getColor(R.color.txt_main));
        ((ImageButton) mMallTitleBar.findViewById(R.id.imgBack)).setImageResource(R.drawable.back);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

        // Replaces the back button's default action, so leaving this screen always lands on the
        // account page rather than the previous screen.
        mMallTitleBar.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                IntentUtils.jumpSingleTask(mActivity,
                        MainActivity.class, bundle);
            }
        });
    }
}
