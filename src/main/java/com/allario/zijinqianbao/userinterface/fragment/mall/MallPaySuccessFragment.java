/*
 * Shows the outcome of a mall payment from values passed in the fragment arguments: the paid
 * amount, then either a delivery address card or a store pickup card. initViewOrData reads the
 * keys "amt", "orderNo", "picking_style", "address" and "picking_time" and fills the bound views.
 * The two bottom buttons lead to the main screen's reserve page, or to the order detail or order
 * list depending on whether an order number arrived.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.orhanobut.logger.Logger;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.TextStyle;

/**
 * 功能描述：商城支付成功fragment
 */

public class MallPaySuccessFragment extends BaseTransStatusFragment {
    @Bind(R.id.tvAmt)
    TextView mTvAmt;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.tvAddress)
    TextView mTvAddress;
    @Bind(R.id.layoutExpress)
    RelativeLayout layoutExpress;
    @Bind(R.id.layoutStore)
    LinearLayout layoutStore;
    @Bind(R.id.tvPickingTime)
    TextView tvPickingTime;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.tvStorePhone)
    TextView tvStorePhone;

    /**
     * Read from the "orderNo" argument and null when none was passed; click uses null to choose
     * the order list over the order detail page.
     */
    private String mOrderNo;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_pay_success;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.pay_success);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        if (getArguments() != null) {
            // Expects "amt" to be present and to contain a decimal point: "128.50" splits into
            // "128" and "50", shown as a large "128" and a smaller ".50". The point must be
            // escaped because split takes a regular expression.
            String[] amt = getArguments().getString("amt").split("\\.");
            mOrderNo = getArguments().getString("orderNo");
            // Builds one styled string: the fixed prefix at the default size, the integer part at
            // sp_28 and the point plus fraction at sp_14.
            mTvAmt.setText(TextStyle.newInstance().span("\uffe5")
                    .setSize(getResources().getDimensionPixelSize(R.dimen.sp_28)).spanSize(amt[0])
                    .setSize(getResources().getDimensionPixelSize(R.dimen.sp_14)).spanSize("."+amt[1])
                    .getText());
            // "1" selects express delivery; any other non-null value selects store pickup; a null
            // style leaves both layouts as inflated. The "address" parcel must match the style,
            // AddressEntity for "1" and StoreEntity otherwise, or the cast fails.
            if(getArguments().getString("picking_style")!=null){
                if(getArguments().getString("picking_style").equals("1")){
                    layoutStore.setVisibility(View.GONE);
                    layoutExpress.setVisibility(View.VISIBLE);
                    AddressEntity addressEntity = (AddressEntity) getArguments().getParcelable("address");
                    mTvName.setText(addressEntity.consignee);
                    // Prefers the mobile number and falls back to phone when mobile is null or
                    // empty.
                    mTvPhone.setText(TextUtils.isEmpty(addressEntity.mobile) ? addressEntity.phone : addressEntity.mobile);
                    // The parts are joined with no separator, e.g. province, city and detail run
                    // together as one line.
                    mTvAddress.setText(addressEntity.provincename + addressEntity.cityname
                            + addressEntity.detailaddr);
                }else {
                    StoreEntity storeEntity = (StoreEntity) getArguments().getParcelable("address");
                    layoutExpress.setVisibility(View.GONE);
                    layoutStore.setVisibility(View.VISIBLE);
                    // Null store fields are shown as empty text rather than the string "null".
                    tvStoreAddress.setText(storeEntity.storeAddress==null?"":storeEntity.storeAddress);
                    tvStoreName.setText(storeEntity.storeName==null?"":storeEntity.storeName);
                    // The link phone wins over the corporate mobile; when both are empty the phone
                    // view keeps whatever text the layout gave it.
                    if(storeEntity.storeLinkPhone!=null&& !TextUtils.isEmpty(storeEntity.storeLinkPhone)){
                        tvStorePhone.setText("\u7535\u8bdd\uff1a"+storeEntity.storeLinkPhone);
                    }else if(storeEntity.storeCorporateMobile!=null&&!TextUtils.isEmpty(storeEntity.storeCorporateMobile)){
                        tvStorePhone.setText("\u7535\u8bdd\uff1a"+storeEntity.storeCorporateMobile);
                    }
                    tvPickingTime.setText(getArguments().getString("picking_time"));
                }
            }
        }
    }

    @OnClick({R.id.tvBuy, R.id.tvOrder})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvBuy:
                // Closes this screen first, then brings MallActivity's host MainActivity forward
                // in single-task mode with "target" set to PAGE_RESERVE so it opens that page.
                getActivity().onBackPressed();
                Bundle bundle = new Bundle();
                bundle.putInt("target", MainActivity.PAGE_RESERVE);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                break;
            case R.id.tvOrder:
                // With an order number the detail page opens for that order; without one the
                // general order list opens instead.
                if (mOrderNo != null) {
                    Bundle args = new Bundle();
                    args.putString("orderNo", mOrderNo);
                    Logger.e(mOrderNo);
                    MallOrderDetailFragment.jumpMallBaseFragment(mActivity, args, MallOrderDetailFragment.class);
                } else {
                    MallActOrderFragment.jumpMallBaseFragment(mActivity, MallActOrderFragment.class);
                }
                break;
        }
    }
}
