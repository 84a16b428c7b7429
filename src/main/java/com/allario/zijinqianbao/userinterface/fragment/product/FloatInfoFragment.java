/*
 * Shows a list of products in an expandable list that stays fully open. The list is styled during
 * setup, and getRequestParams names the productsList endpoint. The response is parsed into
 * entities for FloatListAdapter, and then every group is expanded.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.FloatListAdapter;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.views.ExpandListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FloatInfoFragment extends HP_ScrollFragment {

	@Bind(R.id.floatLv)
	ExpandListViewForScrollView floatLv;

	/**
	 * Factory that sets the arguments from configNoTitle; use it instead of the constructor to get
	 * those arguments.
	 */
	public static FloatInfoFragment getInstance() {
		FloatInfoFragment mFragment = new FloatInfoFragment();
		mFragment.setArguments(configNoTitle());
		return mFragment;
	}

	@Override
	public View getLayoutView() {
		return View.inflate(mActivity, R.layout.fragment_float_info, null);
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		initListView(floatLv);
	}

	protected void initListView(ExpandListViewForScrollView lv) {

		// A transparent selector and divider plus a null group indicator hide the default list
		// styling.
		lv.setSelector(new ColorDrawable());
		lv.setCacheColorHint(0);
		lv.setDivider(new ColorDrawable(0x00000000));
		lv.setGroupIndicator(null);

		lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true; // 消费点击，分组不收起
			}

		});
	}

	@Override
	public Map<String, String> getRequestParams() {
		return NetManager.getParameters("gold/info/productsList.do");
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		super.onNetSuccess(requestCall, response);

		JSONObject object = response.optJSONObject("data");

		// Any exception, including a null data object, ends parsing silently and leaves the list
		// as it was; without productsList the adapter is not replaced.
		try {
			if (object.has("productsList")) {
				List<ProductFinanceEntity> floatList = JSON.parseArray(
						object.optString("productsList"),
						ProductFinanceEntity.class);
				FloatListAdapter floatAdapter = new FloatListAdapter(mActivity,
						floatList);
				floatLv.setAdapter(floatAdapter);

				// Each group is expanded only after the adapter is set, since expandGroup needs
				// the adapter's groups to exist.
				for (int i = 0; i < floatAdapter.getGroupCount(); i++) {
					floatLv.expandGroup(i);
				}
			}

		} catch (Exception e) {
		}
	}
}
