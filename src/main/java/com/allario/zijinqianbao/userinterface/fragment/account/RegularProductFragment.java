/*
 * Single-choice list of fixed-term products. getRequestParams names the endpoint, onNetSuccess
 * filters the reply into mList, and the adapter tracks the checked row. The title bar's confirm
 * button puts the checked entity into the result Intent and finishes the activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.TransferRegularAdapter;
import com.allario.zijinqianbao.entity.RegularProductEntity;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择要转入的定期产品 (proFinanceType 3)。参数 "proFinanceId" 为当前所选; 确定后以 RESULT_OK 返回
 * "financeEntity" (RegularProductEntity)。
 */
public class RegularProductFragment extends HP_Fragment {
    private static final int TYPE_REGULAR = 3;

    private ListView listView;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<RegularProductEntity> mList = new ArrayList<>();
    private TransferRegularAdapter mAdapter;

    @Override
    protected View getContentView() {
        listView = new ListView(mActivity);
        return listView;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "选择定期产品", 0, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = mAdapter.getCheckedPos();
                // -1 means no row is checked yet, so the page stays open and shows a warning.
                if (pos == -1) {
                    ToastWidget.getInstance().warning("请选择定期产品");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("financeEntity", mList.get(pos));
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        listView.setAdapter(mAdapter = new TransferRegularAdapter(mActivity, mList, R.layout.item_transfer_regular));
        mAdapter.setProFinanceId(getArguments().getString("proFinanceId"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row only moves the check mark; nothing is returned until confirm.
                mAdapter.setCheckedPos(position);
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/info/productsList.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        JSONObject object = response.optJSONObject("data");
        // A reply with no data object, or whose productsList parses to null, leaves mList empty
        // after the clear below.
        List<RegularProductEntity> list = object == null ? null
                : JSON.parseArray(object.optString("productsList"), RegularProductEntity.class);
        mList.clear();
        if (list != null) {
            for (RegularProductEntity entity : list) {
                // Entries with a null proFinanceType are dropped, and the boxed value is unboxed
                // to compare with 3. For example, types 1, 3, 3 keep only the two 3s.
                if (entity.proFinanceType != null && entity.proFinanceType == TYPE_REGULAR) mList.add(entity);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
