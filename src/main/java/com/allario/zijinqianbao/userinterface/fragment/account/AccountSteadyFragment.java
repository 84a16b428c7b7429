/*
 * Shows the user's steady-product totals. getContentRes gives the layout, initViewOrData sets the
 * title, and getRequestParams names the endpoint that the base fragment requests. onNetSuccess
 * then writes the total and four principal/profit rows from the response's data object, each
 * through the same amount formatter. Tapping the summary row opens SteadyOfMineFragment inside
 * CommonActivity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 我的 定期宝
 */

public class AccountSteadyFragment extends HP_Fragment {

    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.rowReceivedProfit)
    LabelTextRow rowReceivedProfit;
    @Bind(R.id.rowReceivingProfit)
    LabelTextRow rowReceivingProfit;
    @Bind(R.id.rowReceivedPrincipal)
    LabelTextRow rowReceivedPrincipal;
    @Bind(R.id.rowReceivingPrincipal)
    LabelTextRow rowReceivingPrincipal;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_steady;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true,R.string.account_steady);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // No extra keys are added, so the request carries only what NetManager builds for this
        // path.
        return NetManager.getParameters("user/steadyProductInfo.do");
    }

    @OnClick(R.id.rowSteady)
    void click(){
        // Opens the list of the user's steady products as a new screen, and this fragment stays
        // underneath.
        CommonActivity.start(mActivity, SteadyOfMineFragment.class);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // optDouble yields NaN for a missing or non-numeric key, and that NaN is what the
        // formatter then receives.
        tvSum.setText(StringUtil.getDecimalFormatAmt(object.optDouble("individualGrossIncome")));
        rowReceivedProfit.setText(StringUtil.getDecimalFormatAmt(object.optDouble("incomeEarned")));
        rowReceivingProfit.setText(StringUtil.getDecimalFormatAmt(object.optDouble("toYield")));
        rowReceivedPrincipal.setText(StringUtil.getDecimalFormatAmt(object.optDouble("receivedPrincipal")));
        rowReceivingPrincipal.setText(StringUtil.getDecimalFormatAmt(object.optDouble("receivingPrincipal")));
    }
}
