/*
 * Lists gold stores loaded from the gold/info/storeList.do endpoint. Each row shows province and
 * city, store name, address and an icon. Tapping a row passes that row's StoreEntity as "entity"
 * to GoldShopDetailFragment.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

/**
 * Description ：金店列表
 */
public class GoldShopListFragment extends HP_ListFragment<StoreEntity> {

    @Override
    public int getItemResource() {
        return R.layout.item_gold_shop;
    }

    @Override
    protected void initViewOrData() {
        // Sets only the title, without calling the base class's initViewOrData.
        mTitleBar.setTitleBar(true, true, "金店提金");
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The request needs no parameters beyond the base ones for this endpoint.
        return NetManager.getParameters("gold/info/storeList.do");
    }

    @Override
    public void bindsView(int position, View view, StoreEntity itemEntity) {
        TextView tvProvince = ViewHolderUtil.get(view, R.id.tvProvince);
        TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
        TextView tvLocation = ViewHolderUtil.get(view, R.id.tvLocation);
        ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);

        // Province and city are joined by one space, for example a province followed by a space
        // and its city.
        tvProvince.setText(itemEntity.storeProvince + " " + itemEntity.storeCity);
        tvName.setText(itemEntity.storeName);
        tvLocation.setText(itemEntity.storeAddress);
        // Both branches set an image, so a reused row view never keeps the previous store's icon.
        if (itemEntity.storeCityId == 1201) {
            imgIcon.setImageResource(R.drawable.img_store_tmp);
        } else {
            imgIcon.setImageResource(R.drawable.icon_store);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes mData directly, so the row order must match the list order.
        bundle.putParcelable("entity", mData.get(position));
        CommonActivity.start(mActivity, GoldShopDetailFragment.class, bundle);
    }
}
