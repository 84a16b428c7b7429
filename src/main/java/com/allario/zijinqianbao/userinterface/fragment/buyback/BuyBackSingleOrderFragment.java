/*
 * Shows the buyback records for one recovery order. The order number and a weight string arrive as
 * fragment arguments; the weight is shown at once and the order number goes into the request
 * parameters. A list adapter turns each record into a row with weight, price, fee, arrival amount
 * and a coloured status. When the request succeeds, the list under data is parsed into entities
 * and handed to the adapter.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BuyBackListEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 该批次黄金回收记录
 */

public class BuyBackSingleOrderFragment extends HP_Fragment {

    @Bind(R.id.tvGoldRemain)
    TextView tvGoldRemain;
    @Bind(R.id.listview)
    ListViewForScrollView mListView;
    private BaseListAdapter<BuyBackListEntity> mAdapter;
    private View mHeaderView;
    private List<BuyBackListEntity> mList;
    private String recoveryOrderNo;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_single_order_record;
    }

    @Override
    protected void initViewOrData() {
        UltimateBar.newImmersionBuilder().build(mActivity).apply();
        mTitleBar.setTitleBar(true, "该批次回收记录");
        // Both arguments are read only when recoveryOrderNo is present. Otherwise recoveryOrderNo
        // stays null and tvGoldRemain keeps its layout text.
        if (getArguments() != null && getArguments().getString("recoveryOrderNo") != null) {
            recoveryOrderNo = getArguments().getString("recoveryOrderNo");
            String weight = getArguments().getString("weight");
            tvGoldRemain.setText(weight);
        }
        initListView();
    }

    private void initListView() {
        // The header is the same row layout, item_single_record, inflated with no parent. The
        // adapter never fills it, so it keeps whatever text that layout defines.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.item_single_record, null);
        if (mHeaderView != null) {
            mListView.addHeaderView(mHeaderView);
        }

        // The adapter starts with an empty list, so rows appear only after onNetSuccess passes
        // records in.
        mListView.setAdapter(mAdapter = new BaseListAdapter<BuyBackListEntity>(mActivity, new ArrayList<>(), R.layout.item_single_record) {

            @Override
            protected void convertView(int position, final View view, final BuyBackListEntity type) {
                TextView tvWeight = ViewHolderUtil.get(view, R.id.tvWeight);
                TextView tvPrice = ViewHolderUtil.get(view, R.id.tvPrice);
                TextView tvFee = ViewHolderUtil.get(view, R.id.tvFee);
                TextView tvInfo = ViewHolderUtil.get(view, R.id.tvInfo);
                TextView tvResult = ViewHolderUtil.get(view, R.id.tvResult);

                // Each value is turned into a double before formatting. Weight uses the gold
                // format; price, fee and arrival amount use the amount format.
                tvWeight.setText(StringUtil.getDecimalFormatGold(type.getRecoveredWeight().doubleValue()));
                tvPrice.setText(StringUtil.getDecimalFormatAmt(type.getTradingGoldPrice().doubleValue()));
                tvFee.setText(StringUtil.getDecimalFormatAmt(type.getCommissionFee().doubleValue()));
                tvInfo.setText(StringUtil.getDecimalFormatAmt(type.getArrivalAmount().doubleValue()));
                // Status 0 is shown as failure in red. Status 1 (under review) and 2 (success)
                // both use the silver colour. Any other value leaves tvResult's text and colour as
                // they were.
                switch (type.getStatus()) {
                    case 0:
                        tvResult.setTextColor(getResources().getColor(R.color.red));
                        tvResult.setText("失败");
                        break;

                    case 1:
                        tvResult.setTextColor(getResources().getColor(R.color.change_silver_bg));
                        tvResult.setText("审核中");
                        break;

                    case 2:
                        tvResult.setTextColor(getResources().getColor(R.color.change_silver_bg));
                        tvResult.setText("成功");
                        break;
                }

            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The base parameters come from NetManager for the searchBuyBackRecords path, and the
        // order number from the arguments is added to them.
        Map<String, String> params = NetManager.getParameters("/mall/buyBack/order/searchBuyBackRecords.do");
        params.put("recoveryOrderNo", recoveryOrderNo);
        return params;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        // The records are read as the list field nested inside the data object, and fastjson
        // parses them into BuyBackListEntity objects.
        mList = JSON.parseArray(response.optJSONObject("data").optString("list"), BuyBackListEntity.class);
        mAdapter.addData(mList);
    }
}
