/*
 * Shows an agent's commission, transaction, deposit and promotion figures and a QR code for the
 * share page, under a title bar restyled to dark text on white. initViewOrData fills the text
 * views from the AgentInformationEntity and vipName passed in the fragment arguments, then
 * requests the QR code image from the server asynchronously. The share icon in the title bar and
 * the invite view both open a ShareDialog with the same title, description and share URL, while
 * the commission view opens CommissionDetailFragment. Views are bound by ButterKnife and released
 * in onDestroyView, which is why the QR callback checks its view for null.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AgentInformationEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class MyAgentFragment extends BaseTransStatusFragment {

    @Bind(R.id.tvAgentLevel)
    TextView tvAgentLevel;
    @Bind(R.id.tvCommission)
    TextView tvCommission;
    @Bind(R.id.tvTotalCommission)
    TextView tvTotalCommission;
    @Bind(R.id.tvCumulativeTransactionAmount)
    TextView tvCumulativeTransactionAmount;
    @Bind(R.id.tvCumulativeOrderCount)
    TextView tvCumulativeOrderCount;
    @Bind(R.id.tvDeposit)
    TextView tvDeposit;
    @Bind(R.id.tvPromotionTransactionAmount)
    TextView tvPromotionTransactionAmount;
    @Bind(R.id.tvPromotionOrderCount)
    TextView tvPromotionOrderCount;
    @Bind(R.id.tvPromotionCustomers)
    TextView tvPromotionCustomers;
    @Bind(R.id.ivQRCode)
    ImageView ivQRCode;
    @Bind(R.id.tvInvite)
    TextView tvInvite;

    private AgentInformationEntity mAgentInfo;
    private String vipName;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_agent_information;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(true, R.string.label_my_agent, R.drawable.icon_agent_share, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                shareEntity.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费赠送2次抽奖机会，快来看看吧.");
                String shareurl = NetManager.getServerRoot() + "share/newActivityGift.do";
                shareEntity.setUrl(shareurl);
                new ShareDialog(mActivity,shareEntity).show();
            }
        });
        TextView tvTitle = (TextView) mMallTitleBar.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(getResources().getColor(R.color.txt_main));
        ImageButton imgBack = (ImageButton) mMallTitleBar.findViewById(R.id.imgBack);
        imgBack.setImageResource(R.drawable.back);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

        // Without arguments the labels keep their layout defaults, and only the QR request below
        // still runs.
        if (getArguments() != null) {
            mAgentInfo = (AgentInformationEntity) getArguments().getSerializable("agentinfo");
            vipName = getArguments().getString("vipName");

            tvAgentLevel.setText(vipName);
            tvCommission.setText("¥" + mAgentInfo.getDailyCommission());
            tvTotalCommission.setText("累计返佣: ¥" + mAgentInfo.getCumulativeCommission());

            tvCumulativeTransactionAmount.setText("¥" + mAgentInfo.getCumulativeTransactionAmount());
            tvCumulativeOrderCount.setText(mAgentInfo.getCumulativeOrderCount());
            // The refund flag arrives as a string and is parsed for each comparison. Above 1 marks
            // the deposit returned, exactly 1 means the return is pending, and anything else, such
            // as 0, means it was not paid. For example, a flag of "2" with a deposit of 500 shows
            // "¥500(已退回)". A non-numeric flag makes Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(mAgentInfo.getIsRefundTheDeposit()) >1){
                tvDeposit.setText("¥" + mAgentInfo.getDeposit() + "(已退回)");
            }else if (Integer.valueOf(mAgentInfo.getIsRefundTheDeposit()) ==1){
                tvDeposit.setText("¥" + mAgentInfo.getDeposit() + "(待退回)");
            }else {
                tvDeposit.setText("¥" + mAgentInfo.getDeposit() + "(未缴纳)");
            }

            tvPromotionTransactionAmount.setText("¥" + mAgentInfo.getPromotionTransactionAmount());
            tvPromotionOrderCount.setText(mAgentInfo.getPromotionOrderCount());
            tvPromotionCustomers.setText(mAgentInfo.getPromotionOfCustomers());
        }

        // The request sends the stored login token and a device id as headers, and passes the
        // share page URL used by the share dialog as the eurl parameter.
        OkHttpUtils
                .get()
                .url(NetManager.getServerRoot() + "/share/createQRCode.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("eurl", NetManager.getServerRoot() + "share/newActivityGift.do")
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged, and ivQRCode keeps whatever image the layout
                        // gives it.
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int i) {
                        // The response can arrive after onDestroyView has unbound the views and
                        // left ivQRCode null; this check skips the update in that case.
                        if (ivQRCode != null) {
                            ivQRCode.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    @OnClick({R.id.tvCommission,R.id.tvInvite})
    void OnClick(View view) {
        // The view binder wires both ids to this method; any other id falls through the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.tvCommission:
                CommonActivity.start(mActivity, CommissionDetailFragment.class);
                break;
            case R.id.tvInvite:
                // Builds the same ShareEntity as the title bar share button, so any change to the
                // text or URL has to be made in both places.
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle("幸运来袭，紫金钱包给您送黄金好礼了");
                shareEntity.setDesc("幸运来袭，紫金钱包给您送黄金好礼了，新手免费赠送2次抽奖机会，快来看看吧.");
                String shareurl = NetManager.getServerRoot() + "share/newActivityGift.do";
                shareEntity.setUrl(shareurl);
                new ShareDialog(mActivity,shareEntity).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls every bound field, and the QR callback's null
        // check relies on that.
        ButterKnife.unbind(this);
    }
}
