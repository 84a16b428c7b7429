/*
 * Lists the coupons usable on one order and returns the choice to the calling activity.
 * getRequestParams asks for them, onNetSuccess refills mList and refreshes CouponsAdapter, and
 * item taps toggle the adapter's checked position. The title bar's confirm button reads that
 * position into the result Intent and closes the activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.CouponsAdapter;
import com.allario.zijinqianbao.entity.CouponsEntity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 买金订单选择红包: 参数 "id" 订单号, "couponId" 当前所选。确定后以 RESULT_OK 返回 "checkedPos"
 * (-1 为不使用红包) 与 "couponsEntity"; 再点已选中的一项可取消选择。
 */
public class UsableCouponsFragment extends HP_Fragment {

    private ListView listView;
    /**
     * Shared with the adapter, so it is updated in place and notifyDataSetChanged shows the
     * change.
     */
    private List<CouponsEntity> mList = new ArrayList<>();
    private CouponsAdapter mAdapter;

    @Override
    protected View getContentView() {
        listView = new ListView(mActivity);
        return listView;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "选择红包", 0, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = mAdapter.getCheckedPos();
                Intent intent = new Intent();
                intent.putExtra("checkedPos", pos);
                // -1 means no coupon, and only then is the entity left out. Otherwise it is looked
                // up in mList by the checked position.
                if (pos != -1) intent.putExtra("couponsEntity", mList.get(pos));
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        listView.setAdapter(mAdapter = new CouponsAdapter(mActivity, mList, R.layout.item_coupons_usable));
        // The caller's current coupon id is handed to the adapter before any data arrives.
        mAdapter.setCouponId(getArguments().getString("couponId"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the checked row clears the choice. For example, with 2 checked, tapping
                // 2 gives -1 and tapping 3 gives 3.
                mAdapter.setCheckedPos(mAdapter.getCheckedPos() == position ? -1 : position);
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        // 未使用的红包, 附订单号以便只列出此订单可用的
        Map<String, String> param = NetManager.getParameters("user/userCouponsList.do");
        param.put("couponStatus", "0");
        param.put("orderId", getArguments().getString("id"));
        return param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // A missing data object or list leaves the list empty instead of failing.
        JSONObject object = response.optJSONObject("data");
        List<CouponsEntity> list = object == null ? null
                : JSON.parseArray(object.optString("list"), CouponsEntity.class);
        // Cleared in place rather than replaced, because the adapter holds this same list.
        mList.clear();
        if (list != null) mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
