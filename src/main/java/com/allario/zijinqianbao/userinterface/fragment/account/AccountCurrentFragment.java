/*
 * Shows the user's current-gold weight, accrued gold and cash interest, and usable and frozen
 * weights, and lets the user start a gold transfer. getRequestParams names the current-gold info
 * endpoint. onNetSuccess fills the views and caches the usable weight in currentGoldUsable, which
 * the transfer click then reads. A GoldTransferEvent re-requests the same data so the shown
 * weights update.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.GoldTransferEvent;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：活期金
 */
public class AccountCurrentFragment extends HP_Fragment {
    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.goldInterest)
    TextView goldInterest;
    @Bind(R.id.cashInterest)
    TextView cashInterest;
    @Bind(R.id.rowUsable)
    LabelTextRow rowUsable;
    @Bind(R.id.rowFreeze)
    TextView rowFreeze;

    /**
     * Usable grams from the last successful reply; it stays 0 until one arrives, which blocks the
     * transfer.
     */
    private double currentGoldUsable;

    /**
     * 获取内容View的布局ID
     */
    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_current;
    }

    /**
     * 刷新数据时请求的网络参数
     */
    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userGoldCurrentInfo.do");
    }

    @Override
    protected void initViewOrData() {
        // The title bar action opens GoldDetailFragment through CommonActivity.start.
        mTitleBar.setTitleBar(true, true, "活期金", 0, "交易记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.start(mActivity, GoldDetailFragment.class);
            }
        });
    }

    @OnClick({R.id.imgTips, R.id.rowTransfer})
    void click(View v) {
        switch (v.getId()) {
            case R.id.imgTips://冻结说明
            {
                // Back and outside touches cannot cancel this dialog; only the close icon
                // dismisses it.
                final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);

                dialog.setContentView(R.layout.dialog_current_freeze);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Width is the screen width minus 60dp converted to pixels; if that conversion
                // gives 180 on a 1080px-wide screen, the width is 900px.
                lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 60.0F);
                window.setGravity(Gravity.CENTER_VERTICAL);
                dialog.show();
            }
            break;
            case R.id.rowTransfer://转让
            {
                // Transfer opens only for a positive cached weight, passed in the Bundle under
                // "currentGoldUsable"; zero, negative or NaN shows a warning instead.
                if (currentGoldUsable > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("currentGoldUsable", currentGoldUsable);
                    CommonActivity.start(mActivity, AccountGoldTransferFragment.class, bundle);
                } else {
                    ToastWidget.getInstance().warning("可转黄金克重不足");
                }
            }
            break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // Weights go through the gold formatter and the cash interest through the amount
        // formatter; missing keys reach them as NaN from optDouble.
        tvSum.setText(StringUtil.getDecimalFormatGold(object.optDouble("currentWeight")));
        goldInterest.setText(StringUtil.getDecimalFormatGold(object.optDouble("accumulateCurrentGoldInterest")));
        cashInterest.setText(StringUtil.getDecimalFormatAmt(object.optDouble("accumulateCurrentCashInterest")));
        // The weight is cached before display, so the transfer click uses the same value the row
        // shows.
        currentGoldUsable = object.optDouble("currentGoldUsable");
        rowUsable.setText(StringUtil.getDecimalFormatGold(currentGoldUsable) + "克");
        rowFreeze.setText(StringUtil.getDecimalFormatGold(object.optDouble("currentGoldFreeze")) + "克");
    }

    /**
     * Handles a GoldTransferEvent by re-running the same request, so the weights reflect a
     * completed transfer.
     */
    public void onEventMainThread(GoldTransferEvent event) {
        requestForRefresh(getRequestParams());
    }
}
