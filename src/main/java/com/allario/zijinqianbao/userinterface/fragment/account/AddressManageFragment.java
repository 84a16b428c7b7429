/*
 * Lists the user's saved addresses and opens the address form for adding a new one.
 * getRequestParams builds the list request, and each successful response replaces the adapter's
 * contents with the parsed address array. When AddressEditFragment posts AddressEvent after a save
 * or delete, onEventMainThread requests the list again so the screen shows the change. The empty
 * placeholder view is shown while the list has no rows.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.AddressManageAdapter;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.events.AddressEvent;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressManageFragment extends HP_Fragment {
    @Bind(R.id.btnAdd)
    Button btnAdd;
    @Bind(R.id.addLv)
    ListView addLv;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    AddressManageAdapter mAdapter;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_adds_manager;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "地址管理");
        initListView(addLv);
        mAdapter = new AddressManageAdapter(mActivity, new ArrayList<AddressEntity>()
                , R.layout.item_adds_manage);
        addLv.setEmptyView(emptyView);
        addLv.setAdapter(mAdapter);
    }

    void initListView(ListView lv) {
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        lv.setDividerHeight(1);
        lv.setVerticalScrollBarEnabled(false);
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userAddressList.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The whole list is replaced rather than appended, so a reload never duplicates rows.
        List<AddressEntity> list = JSON.parseArray(response.optString("data"), AddressEntity.class);
        mAdapter.getData().clear();
        mAdapter.addData(list);
    }

    @OnClick(R.id.btnAdd)
    void addAddress() {
        Bundle bundle = new Bundle();
        // FLAG_ADD makes the form skip the edit-mode prefill and the delete-button setup.
        bundle.putInt("flag", AddressEditFragment.FLAG_ADD);
        CommonActivity.start(mActivity, AddressEditFragment.class, bundle);
    }

    /**
     * EventBus calls this on the main thread for each AddressEvent. It sends the list request
     * again through the refresh path.
     */
    public void onEventMainThread(AddressEvent event) {
        requestForRefresh(getRequestParams());
    }

}
