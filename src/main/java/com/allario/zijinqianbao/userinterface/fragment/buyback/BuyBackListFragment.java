/*
 * Shows the buy-back records of one recovery order as a list fragment, with each instance fixed to
 * type "1" or "2" through its arguments. getInstance stores the type and order number,
 * initViewOrData copies them into fields, and getRequestParams sends both to the search endpoint.
 * The base list class loads the rows and hands each one to bindsView. The type picks the header
 * captions and which entity fields fill the middle columns, so the header and the rows must branch
 * on it the same way.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BuyBackListEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BuyBackListFragment extends HP_ListFragment<BuyBackListEntity> {


    private View mHeaderView;
    private List<String> mSettingList;
    private String type;
    private long serverTime;
    private static int mCurPosition;
    private String mRecoveryOrderNo;

    /**
     * Turns the zero-based position into a one-based type string, so position 0 gives "1" and
     * position 1 gives "2". The order number is stored unchanged under "recoveryOrderNo".
     */
    public static BuyBackListFragment getInstance(int position,String recoveryOrderNo) {
        BuyBackListFragment f = new BuyBackListFragment();
        Bundle b = BuyBackListFragment.configNoTitle();
        b.putString("type",String.valueOf(position+1));
        b.putString("recoveryOrderNo",recoveryOrderNo);
        f.setArguments(b);
        return f;
    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        type = getArguments().getString("type");
        mRecoveryOrderNo = getArguments().getString("recoveryOrderNo");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Map<String, String> getRequestParams() {
        Logger.e(type+"***"+mRecoveryOrderNo);
        // Starts from the parameter map that NetManager builds for this path, then adds the two
        // filters the search needs.
        Map<String, String> params = NetManager.getParameters("/mall/buyBack/order/searchBuyBackRecords.do");
        params.put("type", type);
        params.put("recoveryOrderNo",mRecoveryOrderNo);
        return params;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Each network callback calls super first, so the base list keeps its own handling and
        // only a log line is added.
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public int getItemResource() {
        return R.layout.item_single_record;
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        // Reads type here as well, so the header captions depend only on the arguments and not on
        // initViewOrData having run first.
        type = getArguments().getString("type");
        // The header is inflated from the row layout so its columns line up with the rows. Type
        // "2" replaces its captions with weight-based ones; other types keep the layout's own
        // text.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.item_single_record, null);
        TextView tvWeight = (TextView) mHeaderView.findViewById(R.id.tvWeight);
        TextView tvPrice = (TextView) mHeaderView.findViewById(R.id.tvPrice);
        TextView tvFee = (TextView) mHeaderView.findViewById(R.id.tvFee);
        TextView tvInfo = (TextView) mHeaderView.findViewById(R.id.tvInfo);
        if (type.equals("2")){
            tvWeight.setText("转入克重");
            tvPrice.setText("手续费");
            tvFee.setText("抵扣克重");
            tvInfo.setText("到账克重");
        }
        if (mHeaderView != null) {
            mListView.addHeaderView(mHeaderView);
        }
        // Sets a one-pixel divider in the list divider colour.
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        lv.setDividerHeight(1);
    }

    @Override
    public void bindsView(int position, View view, final BuyBackListEntity itemEntity) {
        super.bindsView(position, view, itemEntity);
        TextView tvWeight = ViewHolderUtil.get(view, R.id.tvWeight);
        TextView tvPrice = ViewHolderUtil.get(view, R.id.tvPrice);
        TextView tvFee = ViewHolderUtil.get(view, R.id.tvFee);
        TextView tvInfo = ViewHolderUtil.get(view, R.id.tvInfo);
        TextView tvResult = ViewHolderUtil.get(view, R.id.tvResult);
        tvWeight.setText(StringUtil.getDecimalFormatAmt(itemEntity.getRecoveredWeight()));
        // Type "1" shows gold price, fee and arrival amount. Any other type shifts to fee, gold
        // deduction and arrival weight, which matches the type "2" header captions.
        if (type.equals("1")){
            tvPrice.setText(StringUtil.getDecimalFormatAmt(itemEntity.getTradingGoldPrice()));
            tvFee.setText(StringUtil.getDecimalFormatAmt(itemEntity.getCommissionFee()));
            tvInfo.setText(StringUtil.getDecimalFormatAmt(itemEntity.getArrivalAmount()));
        }else {
            tvPrice.setText(StringUtil.getDecimalFormatAmt(itemEntity.getCommissionFee()));
            tvFee.setText(StringUtil.getDecimalFormatAmt(itemEntity.getGoldDeduction()));
            tvInfo.setText(StringUtil.getDecimalFormatAmt(itemEntity.getArrivalWeight()));
        }
        // Status 0 shows failed, 1 under review and 2 success. Any other value leaves tvResult's
        // current text unchanged.
        switch (itemEntity.getStatus()){
            case 0:
                tvResult.setText("失败");
                break;
            case 1:
                tvResult.setText("审核中");
                break;
            case 2:
                tvResult.setText("成功");
                break;
        }
    }

}
