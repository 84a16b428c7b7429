/*
 * Shows one gold store, which arrives as the Parcelable "entity" in the fragment arguments. It
 * fills in the name and address, and shows a contact number that prefers storeLinkPhone and falls
 * back to storeLinkMobile when that is empty. A store with storeCityId 1201 gets a different
 * header image and a different rule text. Tapping the phone row dials the number, the rule row
 * opens the rule page with the chosen text, and the appoint button opens the appointment screen
 * with the same arguments.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.utils.IntentUtils;

/**
 * Description ：金店 > 详情页面		由{@link GoldShopListFragment}的列表项点击跳转进入
 */
public class GoldShopDetailFragment extends HP_Fragment {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.rowLocation)
    LabelTextRow rowLocation;
    @Bind(R.id.rowPhone)
    LabelTextRow rowPhone;
    /**
     * Set in initViewOrData. click reads storeCityId from it, so click relies on initViewOrData
     * having run first.
     */
    StoreEntity entity;
    @Bind(R.id.imgBg)
    ImageView imgBg;

    /**
     * The number both shown and dialed, so the dialed number always matches the one on screen.
     */
    String contactPhone = "";

    @Override
    protected int getContentRes() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "店铺详情");
        // The caller must supply a "entity" Parcelable. GoldShopListFragment's item click provides
        // it.
        entity = getArguments().getParcelable("entity");
        tvName.setText(entity.storeName);
        rowLocation.setLabel(entity.storeAddress);

        contactPhone = entity.storeLinkPhone;
        // An empty or null fixed-line number falls back to the mobile number, which may itself be
        // empty.
        if (TextUtils.isEmpty(contactPhone)) {
            contactPhone = entity.storeLinkMobile;
        }
        rowPhone.setLabel(contactPhone);

        // Other stores keep whatever image the layout defines.
        if (entity.storeCityId == 1201) {
            imgBg.setImageResource(R.drawable.icon_store_tmp);
        }
    }

    /**
     * The binder wires these same three ids, and the switch below tells them apart.
     */
    @OnClick({R.id.rowPhone, R.id.rowRule, R.id.btnAppoint})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rowPhone:
                IntentUtils.jumpCallPhone(mActivity, contactPhone);
                break;
            case R.id.rowRule:
                String rules = mActivity.getResources().getString(R.string.gold_withdraw_rule_detail);
                // The same city test as in initViewOrData, so the header image and the rule text
                // change together.
                if (entity.storeCityId == 1201) {
                    rules = mActivity.getResources().getString(R.string.gold_withdraw_rule_detail_tmp);
                }
                Bundle bundle = new Bundle();
                bundle.putString("rules", rules);
                CommonActivity.start(mActivity, ShopWithdrawRuleFragment.class, bundle);
                break;
            case R.id.btnAppoint:
                // The original arguments are passed on unchanged, so the next screen receives the
                // store under "entity" as well.
                CommonActivity.start(mActivity, AppointWithdrawStoreFragment.class, getArguments());
                break;
            default:
                break;
        }
    }


}
