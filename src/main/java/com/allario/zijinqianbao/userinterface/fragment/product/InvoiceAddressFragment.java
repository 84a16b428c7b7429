/*
 * Lists the user's saved addresses so one can be picked: a tap hands the chosen entry back to the
 * calling activity as its result and closes it. The list is filled from the user address list
 * request, and each reply replaces the rows. An AddressEvent triggers a fresh request so that
 * changes made in the edit screen show up here.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.InvoiceAddressAdapter;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.events.AddressEvent;
import com.allario.zijinqianbao.userinterface.fragment.account.AddressEditFragment;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InvoiceAddressFragment extends HP_Fragment {
    @Bind(R.id.addLv)
    ListView addLv;
    @Bind(R.id.btnAdd)
    Button btnAdd;
    InvoiceAddressAdapter mAdapter;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_adds_manager;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "地址管理");
        initListView(addLv);
        mAdapter = new InvoiceAddressAdapter(mActivity, new ArrayList<AddressEntity>(), R.layout.item_adds_manage);
        // The empty view shows whenever the adapter has no rows, including before the first reply
        // arrives.
        addLv.setEmptyView(emptyView);
        addLv.setAdapter(mAdapter);
    }

    void initListView(ListView lv) {
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        lv.setDividerHeight(1);
        lv.setVerticalScrollBarEnabled(false);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // There is no header, so the position maps straight to the adapter row; the entry
                // goes back under the key addressEntity.
                data.putExtra("addressEntity", mAdapter.getItem(position));
                // An OK result followed by finish delivers the pick to the activity that started
                // this screen for a result.
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userAddressList.do");
    }

    @Override
    public void onNetSuccess(final RequestCall requestCall, JSONObject response) {
        List<AddressEntity> list = JSON.parseArray(response.optString("data"), AddressEntity.class);
        // Clearing first makes each reply replace the list rather than add to it, so a refresh
        // does not duplicate addresses.
        mAdapter.getData().clear();
        mAdapter.addData(list);
    }

    @OnClick(R.id.btnAdd)
    void addAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", AddressEditFragment.FLAG_ADD);
        CommonActivity.start(mActivity, AddressEditFragment.class, bundle);
    }


    public void onEventMainThread(AddressEvent event) {
        // Requests the list again on any AddressEvent; onNetSuccess then replaces the rows.
        requestForRefresh(getRequestParams());
    }
}
