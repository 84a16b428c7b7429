/*
 * Shows the mineral products a user can extract, lets one be picked in a list, and places an
 * exchange order for it. The product list arrives in onNetSuccess under the "init" tag, which
 * builds the adapter, and the adapter's calculate callback keeps the total, the weight label and
 * mCount in step with the selection. Confirm posts the selected product and mCount, and the reply
 * to that, taken by the non-init branch of onNetSuccess, opens ExtractOrderFragment with the
 * parsed order.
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

public class ExtractOreFragmentNew extends BaseTransStatusFragment {
	@Bind(R.id.listview)
	ListViewForScrollView mListView;
	@Bind(R.id.tvTotal)
	TextView tvTotal;
	@Bind(R.id.tvWeight)
	TextView tvWeight;
	@Bind(R.id.tvComfirm)
	TextView tvComfirm;


	/**
	 * Null until the product list arrives, so the confirm handler checks it before reading a
	 * selection.
	 */
	private ExtractOreAdapter mAdapter;
	private List<ExtractGoodsEntity> mList;
	/**
	 * Written only by the adapter's calculate callback, so it is null if confirm runs before any
	 * calculation.
	 */
	private String mCount;


	@Override
	protected int getContentRes() {
		return R.layout.fragment_extract_ore;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
		mMallTitleBar.setMallTitleBar(true,R.string.mining_extract_ore,0,0,null);
		mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
		mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));
		tvComfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A select position of -1 means nothing is chosen; otherwise the position indexes
				// mList, the same list the adapter was built from.
				if (mAdapter!=null && mAdapter.getSelectPosition()!=-1){
				Map<String, String> parameters = NetManager.getParameters("game/createExchangeOrder.do", NetManager.METHOD.POST);
				parameters.put("productId",mList.get(mAdapter.getSelectPosition()).getGoldmineralproductId());
				parameters.put("count",mCount);
				requestShowDialog(parameters);}
				else{
					ToastWidget.getInstance().warning("请选择要提取的原石");
				}
			}
		});
	}

	private void initListView() {
		// Built anew on each successful product load, replacing any earlier adapter and its
		// selection.
		mListView.setAdapter(mAdapter=new ExtractOreAdapter(mActivity,mList,R.layout.item_extract_goods));
		mAdapter.setCalculateListener(new ExtractOreAdapter.CalculateListener() {
			@Override
			public void calculateTotal(String Total,String weight, String count) {
				tvTotal.setText("¥"+Total+"元");
				// A count of "0" shows the bare label; otherwise the weight is appended in grams,
				// so a weight of "12.5" gives the label followed by 12.5g.
				if (count.equals("0")){
				tvWeight.setText("矿石原石");}
				else{
					tvWeight.setText("矿石原石"+weight+"g");
				}
				mCount=count;
			}
		});
	}

	@Override
	public Map<String, String> getRequestParams() {
		return NetManager.getParameters("game/getAllGoldMineralProduct.do");
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		Logger.e(response.toString());
		// Requests tagged "init" carry the product list; every other tag is treated as the
		// order-creation reply.
		if ("init".equals(requestCall.getRequest().tag())){
			if (response.optString("data")!=null){
				List<ExtractGoodsEntity> list= JSON.parseArray(response.optString("data"),ExtractGoodsEntity.class);
				if (list!=null){
				mList=list;
				// Every item starts unchecked so the list opens with no selection.
				for (int i=0;i<mList.size();i++){
					mList.get(i).setChecked(false);
				}
				initListView();
				}
			}
		}else{
			if (response.optString("data")!=null){
				ExtractOrderEntity data= JSON.parseObject(response.optString("data"),ExtractOrderEntity.class);
				Bundle bundle=enableEventBus();
				bundle.putSerializable("data",data);
				jumpMallBaseFragment(mActivity,bundle, ExtractOrderFragment.class);
			}
		}
	}
}
