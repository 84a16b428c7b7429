/*
 * Shows the user's gold balance and starts a purchase. The base request parameters load
 * goldPowder/my.do, and replies tagged "init" or "refresh" fill the balance label. The confirm
 * button's lockGoldPrice request returns a price, which is passed to GoldDustChargeFragment along
 * with the cached balance. A PaySuccessEvent reloads the balance.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * name: 我的金粉
 */
public class MyGoldPowderFragment extends HP_Fragment {

    @Bind(R.id.tvGoldPowderNumber)
    TextView tvGoldPowderNumber;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Last balance read from goldPowder/my.do. It stays 0.0 until the first such reply, and that
     * is the value passed on if the lock-price reply comes first.
     */
    private double mGoldPowderBalance;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_my_gold_dust;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, false, "我的黄金", 0, "明细", new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                CommonActivity.start(mActivity, GoldPowderListFragment.class);
            }
        });
        // Looked up after setTitleBar, so the "明细" label that call sets is the one recoloured.
        TextView tv = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv);
        tv.setTextColor(getResources().getColor(R.color.change_silver_bg));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShowDialog(NetManager.getParameters("goldPowder/lockGoldPrice.do"));
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("goldPowder/my.do");
    }

    @Override
    public void onNetSuccess(RequestCall request, JSONObject response) {
        Logger.e(response.toString());
        // Any other tag is taken as the lockGoldPrice reply, whose "data" is read as a plain
        // string, not an object.
        if ("init".equals(request.getRequest().tag())||"refresh".equals(request.getRequest().tag())){
            JSONObject jb = response.optJSONObject("data");
            // optDouble gives NaN for a missing key; a reply without a "data" object leaves jb
            // null here.
            mGoldPowderBalance = jb.optDouble("goldPowderBalance");
            tvGoldPowderNumber.setText(StringUtil.getDecimalFormatGold(mGoldPowderBalance)+"g");
        }else {
            String gold_price = response.optString("data");
            Bundle bundle = new Bundle();
            bundle.putDouble("goldpowder",mGoldPowderBalance);
            bundle.putString("goldprice",gold_price);
            CommonActivity.start(mActivity, GoldDustChargeFragment.class,bundle);
        }
    }

    /**
     * Runs on the main thread when EventBus delivers a PaySuccessEvent, such as the one
     * GoldRechargeFragment posts after a wallet recharge, and re-requests the balance.
     */
    public void onEventMainThread(PaySuccessEvent event){
        Logger.e("onEventMainThread");
        requestForRefresh(getRequestParams());
    }
}
