/*
 * Shows an ore extraction screen as a list. A ListView with an ExtractOreAdapter shows the
 * products, and the adapter reports totals for the current choice through CalculateListener. A
 * response tagged "init" fills mList with every item unchecked and builds the adapter. The totals
 * then update tvTotal, tvWeight and mCount. tvComfirm posts an order for the selected product with
 * the last reported count, and the order response opens ExtractOrderFragment.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ExtractOreAdapter;
import com.allario.zijinqianbao.entity.ExtractGoodsEntity;
import com.allario.zijinqianbao.entity.ExtractOrderEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExtractOreFragment1 extends BaseTransStatusFragment {
    @Bind(R.id.listview)
    ListViewForScrollView mListView;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    @Bind(R.id.tvWeight)
    TextView tvWeight;
    @Bind(R.id.tvComfirm)
    TextView tvComfirm;

    /**
     * This is the count from the last calculateTotal callback, sent as the order count. It is null
     * until the adapter first reports.
     */
    private String mCount;
    /**
     * This is the list from the last load. Its indices match the adapter's getSelectPosition.
     */
    private List<ExtractGoodsEntity> mList;
    private ExtractOreAdapter mAdapter;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_extract_ore;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The title bar gets a white background, a dark title and a back arrow.
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.mining_extract_ore, 0, 0, null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is null before the list loads, and -1 means nothing is selected.
                // Both cases show the warning toast instead of sending a request.
                if (mAdapter != null && mAdapter.getSelectPosition() != -1) {
                    Map<String, String> map = NetManager.getParameters("game/createExchangeOrder.do", NetManager.METHOD.POST);
                    map.put("productId", mList.get(mAdapter.getSelectPosition()).getGoldmineralproductId());
                    map.put("count", mCount);
                    requestShowDialog(map);
                } else {
                    ToastWidget.getInstance().warning("请选择要提取的原石");
                }
            }
        });
    }

    private void initListView() {
        // Each call builds a new adapter on mList and registers the listener again, so a reload
        // discards the earlier selection.
        mListView.setAdapter(mAdapter = new ExtractOreAdapter(mActivity, mList, R.layout.item_extract_goods));
        mAdapter.setCalculateListener(new ExtractOreAdapter.CalculateListener() {
            @Override
            public void calculateTotal(String total, String weight, String number) {
                tvTotal.setText("¥" + total + "元");
                // For example, a total of "19.9", a weight of "50" and a number of "2" give
                // "¥19.9元" and "矿石原石50g". A number of "0" shows the label without a weight.
                if (number.equals("0")) {
                    tvWeight.setText("矿石原石");
                } else {
                    tvWeight.setText("矿石原石" + weight + "g");
                }
                mCount = number;
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("game/getAllGoldMineralProduct.do");
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject json) {
        Logger.e(json.toString());
        if ("init".equals(call.getRequest().tag())) {
            List<ExtractGoodsEntity> list = JSON.parseArray(json.optString("data"), ExtractGoodsEntity.class);
            // When parsing yields null, the previous list and adapter stay in place.
            if (list != null) {
                mList = list;
                for (int i = 0; i < mList.size(); i++) {
                    // Every item is reset to unchecked so that no product starts out selected.
                    mList.get(i).setChecked(false);
                }
                initListView();
            }
        } else {
            // Replies not tagged "init" are order results, and the created order is passed under
            // "data" to ExtractOrderFragment.
            if (json.optString("data") != null) {
                ExtractOrderEntity entity = JSON.parseObject(json.optString("data"), ExtractOrderEntity.class);
                Bundle bundle = enableEventBus();
                bundle.putSerializable("data", entity);
                jumpMallBaseFragment(mActivity, bundle, ExtractOrderFragment.class);
            }
        }
    }
}
