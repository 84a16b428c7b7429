/*
 * Shows a store picker grouped by city. getRequestParams asks for up to 50 stores, and
 * onNetSuccess groups the returned stores by city into StoreListEntity entries, gives them to an
 * expandable list adapter and expands every group. Tapping a store writes its id and name to
 * shared preferences, sets a changed flag and closes the activity. The flag is set back to false
 * when the layout is requested, so it only becomes true after a pick made on this screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.MallStoreChooseAdapter;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.entity.StoreListEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MallStoreChooseFragment extends BaseTransStatusFragment {
    @Bind(R.id.expandLv)
    ExpandableListView mExListView;
    @Bind(R.id.emptyView)
    LinearLayout mEmptyView;

    private List<StoreEntity> list;
    private List<List<StoreEntity>> lists;
    private MallStoreChooseAdapter mAdapter;
    /**
     * Shared-preference keys for the chosen store's id, its name, and whether a pick was made.
     */
    public String STORE_ID = "store_id";
    public String STORE_NAME = "store_name";
    public String IS_CHANGED = "is_change";
    private List<StoreListEntity> mList;

    @Override
    protected int getContentRes() {
        // Runs when the layout is requested, before any pick, so the flag starts out false each
        // time.
        SharedPreferenceManager.setBoolean(mActivity,IS_CHANGED,false);
        return R.layout.fragment_mall_store_choose;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.choose_store);
        mMallTitleBar.setBackground(mActivity.getResources().getDrawable(R.drawable.end_setting_title));
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> parameters = NetManager.getParameters("gold/info/storeList.do");
        // Asks for at most 50 stores in one page; no further pages are requested here.
        parameters.put("maxResults",String.valueOf(50));
        return parameters;
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call,e);
        Logger.e(e.getMessage());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        lists = new ArrayList<>();
        list = new ArrayList<>();
        List<StoreEntity> mDatas = JSON.parseArray(response.optJSONObject("data").optString("list"),
                StoreEntity.class);
        // group the stores into city entries
        for (int i = 0;i < mDatas.size();i++){
            // mList is a field created only while null or empty, so groups from an earlier
            // response stay and new stores merge into them. Each store then scans the groups in
            // order: a group with the same city takes it and the scan stops. Example: A and B in
            // city 1 and C in city 2 give city 1 holding [A, B] and city 2 holding [C].
            if (mList != null && mList.size() > 0){
                for (int j = 0;j < mList.size();j++){
                    if (mList.get(j).storeCityId == mDatas.get(i).storeCityId){
                        // A group's storeId is that of the store that created it, so a second copy
                        // of that store is not added again.
                        if (!mList.get(j).storeId.equals(mDatas.get(i).storeId)){
                            mList.get(j).list.add(mDatas.get(i));
                            break;
                        }
                    }else {
                        boolean isRepeat = false;
                        // isRepeat ends true if any group was started by this same store.
                        for (int k = 0;k < mList.size();k++){
                            if (mDatas.get(i).storeId.equals(mList.get(k).storeId)){
                                isRepeat = true;
                                break;
                            }else {
                                isRepeat = false;
                            }
                        }
                        // A new group is made only at the last index, after every group has been
                        // checked for a city match.
                        if (!isRepeat && j == mList.size() - 1){
                            StoreListEntity entity = new StoreListEntity();
                            entity.storeProvinceId = mDatas.get(i).storeProvinceId;
                            entity.storeCityId = mDatas.get(i).storeCityId;
                            entity.storeProvince = mDatas.get(i).storeProvince;
                            entity.storeCity = mDatas.get(i).storeCity;
                            entity.storeId = mDatas.get(i).storeId;
                            entity.list = new ArrayList<>();
                            entity.list.add(mDatas.get(i));
                            mList.add(entity);
                            break;
                        }
                    }
                }
            }else {
                mList = new ArrayList<>();
                StoreListEntity entity = new StoreListEntity();
                entity.storeProvinceId = mDatas.get(i).storeProvinceId;
                entity.storeCityId = mDatas.get(i).storeCityId;
                entity.storeProvince = mDatas.get(i).storeProvince;
                entity.storeCity = mDatas.get(i).storeCity;
                entity.storeId = mDatas.get(i).storeId;
                entity.list = new ArrayList<>();
                entity.list.add(mDatas.get(i));
                mList.add(entity);
            }
        }
        lists.add(mDatas);
        // Each response builds a new adapter over the whole grouped list.
        mAdapter = new MallStoreChooseAdapter(mActivity, mList);
        mExListView.setAdapter(mAdapter);
        // Every group starts expanded, and since group clicks are consumed below, a tap cannot
        // collapse one.
        for(int i=0; i<mAdapter.getGroupCount(); i++) {
            mExListView.expandGroup(i);
        }
        initExListView();
    }

    private void initExListView() {
        // Transparent selector and dividers, a 1dp divider gap, and no group arrow.
        mExListView.setSelector(new ColorDrawable());
        mExListView.setCacheColorHint(0);
        mExListView.setDivider(new ColorDrawable(0));
        mExListView.setDividerHeight(PhoneUtils.dp2Px(1.0F));
        mExListView.setGroupIndicator(null);
        mExListView.setEmptyView(mEmptyView);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index straight into mList's groups and their store lists, the same
                // structure the adapter was built from.
                String storeId = mList.get(groupPosition).list.get(childPosition).storeId;
                Logger.e(""+storeId);
                SharedPreferenceManager.setString(mActivity,STORE_ID,String.valueOf(storeId));
                SharedPreferenceManager.setString(mActivity,STORE_NAME,
                        String.valueOf(mList.get(groupPosition).list.get(childPosition).storeName));
                // The only place the flag is set to true, just before the activity closes.
                SharedPreferenceManager.setBoolean(mActivity,IS_CHANGED,true);
                mActivity.finish();
                return true;
            }
        });

    }
}
