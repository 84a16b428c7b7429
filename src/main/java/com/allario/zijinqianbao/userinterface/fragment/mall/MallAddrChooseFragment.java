/*
 * Screen for picking a delivery address from the user's list. An optional "entity" argument marks
 * the current choice, and an optional "creatSend" string is passed on to AddressEditFragment when
 * adding or editing. Tapping a row posts a MallAddrBus with that address and closes the screen.
 * onNetSuccess refills the list and checks the row whose addrid matches the current choice; if
 * that row's contents changed, it posts the fresh copy. Each AddressEvent reloads the list.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.events.AddressEvent;
import com.allario.zijinqianbao.events.MallAddrBus;
import com.allario.zijinqianbao.userinterface.fragment.account.AddressEditFragment;
import com.allario.zijinqianbao.userinterface.widget.MallAddrChooseView;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类说明:我的收货地址选择器
 */
public class MallAddrChooseFragment  extends BaseTransStatusFragment {
   /**
    * Passed on to AddressEditFragment as is; it stays null when the argument is absent, and the
    * key is then left out of the Bundle.
    */
   private String mCreatSend;//创建发货地址
   BaseListAdapter<AddressEntity> mAdapter;
    /**
     * Last parsed response, read by the item click; it stays null until onNetSuccess runs.
     */
    private List<AddressEntity> list;
    /**
     * Address chosen before this screen opened; used only to mark and compare rows in
     * onNetSuccess.
     */
    private AddressEntity mAddressEntity;

    @Bind(R.id.addLv)
    ListView addLv;

    @Bind(R.id.emptyView)
    RelativeLayout emptyView;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_adds_manager;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        if(getArguments()!=null && getArguments().getParcelable("entity")!=null){
            //选中地址实体类
            mAddressEntity = getArguments().getParcelable("entity");
        }

        if(getArguments()!=null && getArguments().getString("creatSend")!=null){
            //创建发货地址标记
            mCreatSend = getArguments().getString("creatSend");
        }
        mMallTitleBar.setMallTitleBar(R.string.addr_choose);
        mMallTitleBar.setBackground(mActivity.getResources().getDrawable(R.drawable.end_setting_title));
        initListView(addLv);

        mAdapter = new BaseListAdapter<AddressEntity>(mActivity
                , new ArrayList<>(), R.layout.item_adds_choose) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each new row is a MallAddrChooseView; recycled rows are rebound through
                // convertView.
                if (convertView == null) {
                    convertView = new MallAddrChooseView(mActivity);
                }
                convertView(position, convertView, getItem(position));
                return convertView;
            }

            @Override
            protected void convertView(int position, View view, AddressEntity type) {
                TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
                TextView tvAdds = ViewHolderUtil.get(view, R.id.tvAdds);
                TextView tvPhone = ViewHolderUtil.get(view, R.id.tvPhone);
                TextView tvDefault = ViewHolderUtil.get(view, R.id.tvDefault);
                tvName.setText(type.consignee);
                // The mobile number is shown when present; the landline phone shows only when
                // mobile is null or empty.
                tvPhone.setText((TextUtils.isEmpty(type.mobile) ? type.phone : type.mobile));
                tvAdds.setText(type.provincename + type.cityname + type.detailaddr);
                // An isdefault of 1 shows the default badge; any other value hides it, which also
                // resets a recycled row.
                tvDefault.setVisibility(type.isdefault == 1 ? View.VISIBLE : View.GONE);
                // The edit listener is replaced on each bind, so it always uses the entity at the
                // current position.
                ViewHolderUtil.get(view, R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // FLAG_EDIT is sent from the edit button and 0 from the add button.
                        bundle.putInt("flag", AddressEditFragment.FLAG_EDIT);
                        bundle.putParcelable("addressEntity", type);
                        if(mCreatSend!=null){
                            bundle.putString("creatSend", mCreatSend);
                        }
                        CommonActivity.start(context, AddressEditFragment.class, bundle);
                    }
                });
            }
        };
        addLv.setEmptyView(emptyView);
        addLv.setAdapter(mAdapter);
    }

    void initListView(ListView lv) {
        // An empty ColorDrawable removes the pressed highlight, and transparent 10 dp dividers act
        // as gaps between rows.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lv.setDividerHeight(PhoneUtils.dp2Px(10.0F));
        lv.setVerticalScrollBarEnabled(false);
        // Single choice mode is what lets onNetSuccess mark the current address with
        // setItemChecked.
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly; this holds because after onNetSuccess the
                // adapter holds exactly the rows of list.
                EventBus.getDefault().post(new MallAddrBus(list.get(position)));
                mActivity.finish();
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userAddressList.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The adapter is cleared before the parsed rows are added, so a reload replaces the rows
        // instead of appending to them.
        list = JSON.parseArray(response.optString("data"), AddressEntity.class);
        mAdapter.clearAdapter();
        mAdapter.addData(list);
        // Example: if the preselected address has addrid 7 and the new list holds it at index 2,
        // row 2 is checked. If its toString differs from the old copy, the new copy is posted. The
        // loop stops at the first match.
        if (mAddressEntity != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if (mAddressEntity.addrid.equals(list.get(i).addrid)) {
                    addLv.setItemChecked(i, true);
                    if(!mAddressEntity.toString().equals(list.get(i).toString())){
                        EventBus.getDefault().post(new MallAddrBus(list.get(i)));
                    }

                    return;
                }
            }
        }
    }

    @OnClick(R.id.btnAdd)
    void addAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 0);
        if(mCreatSend!=null){
            bundle.putString("creatSend", mCreatSend);
        }
        CommonActivity.start(mActivity, AddressEditFragment.class, bundle);
    }

    /**
     * EventBus handler by naming convention; reloads the list with getRequestParams so added or
     * edited addresses appear.
     */
    public void onEventMainThread(AddressEvent event) {
        requestForRefresh(getRequestParams());
    }
}
