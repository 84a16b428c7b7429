/*
 * Summary screen for the user's regular gold holdings. getRequestParams names the holdings
 * endpoint. onNetSuccess reads the "data" object of the response and fills the total weight, the
 * accumulated gold interest and the accumulated cash interest. Tapping the row opens the list of
 * the user's regular holdings.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 我的定期黄金
 */
public class AccountRegularFragment extends HP_Fragment {
    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.goldInterest)
    TextView goldInterest;
    @Bind(R.id.cashInterest)
    TextView cashInterest;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_regular;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "定期黄金");
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userGoldRegularInfo.do");
    }

    @OnClick(R.id.rowRegular)
    void click() {
        CommonActivity.start(mActivity, RegularOfMineFragment.class);
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject object) {
        // Requires the response to contain a "data" object, because the result is used without a
        // null check.
        JSONObject jsonObject = object.optJSONObject("data");
        // Negative weights are shown as 0. For example, -0.5 becomes 0. A missing key still gives
        // NaN, because optDouble returns NaN and Math.max passes NaN through. The two interest
        // values are not clamped.
        tvSum.setText(StringUtil.getDecimalFormatGold(Math.max(jsonObject.optDouble("regularWeight"), 0)));
        goldInterest.setText(StringUtil.getDecimalFormatGold(jsonObject.optDouble("accumulateRegularGoldInterest")));
        cashInterest.setText(StringUtil.getDecimalFormatAmt(jsonObject.optDouble("accumulateRegularCashInterest")));
    }
}
