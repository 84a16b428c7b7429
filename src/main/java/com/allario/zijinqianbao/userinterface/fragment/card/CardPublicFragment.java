/*
 * Shows the public-card screen for one card and lets the user apply for review or withdraw.
 * initViewOrData reads cardId, approveStatus, approveDesc and a back-navigation flag from the
 * arguments and picks one of four layouts. onClick sends an applyAudit or recallApplyAudit POST
 * for the tapped button. On success it switches the views to the pending or starting layout
 * itself, without reloading anything. Both methods write straight into the bound view fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastImage;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 名片公开
 */
public class CardPublicFragment extends HP_Fragment {

    /**
     * Exactly one of tvReceive to tvReceive3 is visible at a time. tvReceive applies from the
     * starting layout, tvReceive1 withdraws a pending application (status 0), tvReceive2 applies
     * again after a failed review (status 2), and tvReceive3 withdraws a card already on show
     * (status 1).
     */
    @Bind(R.id.tvReceive)
    TextView tvReceive;
    @Bind(R.id.tvLimitedOffer)
    TextView tvLimitedOffer;
    @Bind(R.id.tvBusiness)
    TextView tvBusiness;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tvReceive1)
    TextView tvReceive1;
    @Bind(R.id.tvReceive2)
    TextView tvReceive2;
    @Bind(R.id.tvReceive3)
    TextView tvReceive3;
    @Bind(R.id.tvState)
    TextView tvState;
    /**
     * Read once from the arguments and sent as the only form parameter of every request this
     * screen makes.
     */
    private String cardId;//名片数据id
    /**
     * The starting 3 is always overwritten in initViewOrData, and Bundle.getInt returns 0 for a
     * missing key, so a fragment opened without approveStatus shows the pending layout. Each
     * successful request sets it to 0 or 3 to match what is then on screen. onClick chooses by
     * view id, not by this value.
     */
    private int approveStatus = 3;//申请状态
    /**
     * A value of 1 makes the back arrow open MainActivity instead of popping back. Any other
     * value, including 0 from a missing data argument, uses a normal back press.
     */
    private int backToMain = 0;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_card_public;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        backToMain = getArguments().getInt("data");
        mTitleBar.setTitleBar(true, "公开名片");
        mTitleBar.setTitleLeftLis(R.drawable.top_left_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backToMain == 1) {
                    Bundle bundle_business_card = new Bundle();
                    // MainActivity receives PAGE_CARD under the key target in this bundle.
                    bundle_business_card.putInt("target", MainActivity.PAGE_CARD);
                    IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle_business_card);
                } else {
                    mActivity.onBackPressed();
                }
            }
        });
        cardId = getArguments().getString("cardId");
        approveStatus = getArguments().getInt("approveStatus");
        // Each status branch sets the visibility of all four buttons, so the outcome does not
        // depend on the XML defaults. For example, status 2 shows tvState reading 审核失败, fills
        // tv_detail with the approveDesc argument, and leaves only tvReceive2 visible.
        if (approveStatus == 0) {
            tvLimitedOffer.setVisibility(View.GONE);
            tvBusiness.setVisibility(View.GONE);
            tv_detail.setText("公开名片审核中，请等待审核");
            tv_detail.setVisibility(View.VISIBLE);
            tvReceive.setText("撤回申请");
            tvReceive.setVisibility(View.GONE);
            tvReceive1.setVisibility(View.VISIBLE);
            tvReceive2.setVisibility(View.GONE);
            tvReceive3.setVisibility(View.GONE);
        } else if (approveStatus == 2) {
            tvLimitedOffer.setVisibility(View.GONE);
            tvBusiness.setVisibility(View.GONE);
            tv_detail.setText(getArguments().getString("approveDesc"));
            tvState.setText("审核失败");
            tvState.setVisibility(View.VISIBLE);
            tv_detail.setVisibility(View.VISIBLE);
            tvLimitedOffer.setText("审核失败");
            tvReceive.setText("重新申请");
            tvReceive.setVisibility(View.GONE);
            tvReceive1.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.VISIBLE);
            tvReceive3.setVisibility(View.GONE);
        } else if (approveStatus == 1) {
            tvLimitedOffer.setVisibility(View.GONE);
            tvBusiness.setVisibility(View.GONE);
            tv_detail.setText("您的名片正在全网展示中~");
            tvReceive.setText("撤回公开");
            tv_detail.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.GONE);
            tvReceive1.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);
            tvReceive3.setVisibility(View.VISIBLE);
        } else {
            tvLimitedOffer.setVisibility(View.VISIBLE);
            tvBusiness.setVisibility(View.VISIBLE);
            tv_detail.setVisibility(View.GONE);
            tvReceive.setVisibility(View.VISIBLE);
            tvReceive1.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);
            tvReceive3.setVisibility(View.GONE);
        }
    }

    /**
     * Every request carries the stored token and the device id as headers. Only a response whose
     * code field equals the string 000000 changes the screen; other codes and network failures
     * leave it untouched. tvReceive and tvReceive2 lead to the pending layout, while tvReceive1
     * and tvReceive3 lead back to the starting layout.
     */
    @OnClick({R.id.tvReceive, R.id.tvReceive1, R.id.tvReceive2, R.id.tvReceive3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReceive:
                // When verifyAuthenInfo returns false, no request goes out and BindsCardFragment
                // opens with type CardPublic instead.
                if (User.verifyAuthenInfo(mActivity)) {
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCard/applyAudit.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("cardId", cardId)
                            .build().execute(new JSONCallBack() {
                        // A network failure changes nothing, so the screen and approveStatus stay as
                        // they were and the button can be tapped again.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            if ("000000".equals(response.optString("code"))) {
                                tvLimitedOffer.setVisibility(View.GONE);
                                tvBusiness.setVisibility(View.GONE);
                                tv_detail.setText("公开名片审核中，请等待审核");
                                tv_detail.setVisibility(View.VISIBLE);
                                // Matches the layout that the approveStatus 0 branch in
                                // initViewOrData builds.
                                approveStatus = 0;
                                tvReceive.setVisibility(View.GONE);
                                tvReceive1.setVisibility(View.VISIBLE);
                                tvReceive2.setVisibility(View.GONE);
                                tvReceive3.setVisibility(View.GONE);
                                // Only this apply path shows the image toast. The reapply path
                                // through tvReceive2 switches layout without one.
                                ToastImage.getInstance().makeText(mActivity, R.drawable.icon_sqcg, "申请成功\n请等待审核");
                            }
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "CardPublic");
                    BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BindsCardFragment.class);
                }
                break;
            case R.id.tvReceive1:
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
                        if ("000000".equals(response.optString("code"))) {
                            // The success toast shows the server's description field.
                            ToastWidget.getInstance().success(response.optString("description"));
                            Logger.e(response.toString());
                            tvLimitedOffer.setVisibility(View.VISIBLE);
                            // This path can follow a reapply from the failed-review layout, which
                            // wrote 审核失败 into tvLimitedOffer, so its normal text is restored
                            // before it becomes visible again.
                            tvLimitedOffer.setText(R.string.limited_offer);
                            tvBusiness.setVisibility(View.VISIBLE);
                            tv_detail.setVisibility(View.GONE);
                            tvState.setVisibility(View.GONE);
                            approveStatus = 3;
                            tvReceive.setVisibility(View.VISIBLE);
                            // The label is set again because the 0, 1 and 2 branches of
                            // initViewOrData write other texts onto tvReceive while hiding it.
                            tvReceive.setText("立即申请");
                            tvReceive1.setVisibility(View.GONE);
                            tvReceive2.setVisibility(View.GONE);
                            tvReceive3.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.tvReceive2:
                // Same user check, endpoint and fallback as tvReceive, reached from the
                // failed-review layout.
                if (User.verifyAuthenInfo(mActivity)) {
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
                            if ("000000".equals(response.optString("code"))) {
                                Logger.e(response.toString());
                                tvLimitedOffer.setVisibility(View.GONE);
                                tvBusiness.setVisibility(View.GONE);
                                tv_detail.setVisibility(View.VISIBLE);
                                // Only the failed-review layout shows tvState, so it is hidden on
                                // the move to the pending layout.
                                tvState.setVisibility(View.GONE);
                                tv_detail.setText("公开名片审核中，请等待审核");
                                approveStatus = 0;
                                tvReceive.setVisibility(View.GONE);
                                tvReceive1.setVisibility(View.VISIBLE);
                                tvReceive2.setVisibility(View.GONE);
                                tvReceive3.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "CardPublic");
                    BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BindsCardFragment.class);
                }
                break;
            case R.id.tvReceive3:
                // Withdraws a card shown in the status 1 layout. That layout never changes
                // tvLimitedOffer's text or shows tvState, so only visibility and the tvReceive
                // label are reset here, and no toast is shown.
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
                        if ("000000".equals(response.optString("code"))) {
                            Logger.e(response.toString());
                            tvLimitedOffer.setVisibility(View.VISIBLE);
                            tvBusiness.setVisibility(View.VISIBLE);
                            tv_detail.setVisibility(View.GONE);
                            approveStatus = 3;
                            tvReceive.setVisibility(View.VISIBLE);
                            tvReceive.setText("立即申请");
                            tvReceive1.setVisibility(View.GONE);
                            tvReceive2.setVisibility(View.GONE);
                            tvReceive3.setVisibility(View.GONE);
                        }
                    }
                });
                break;
        }
    }
}
