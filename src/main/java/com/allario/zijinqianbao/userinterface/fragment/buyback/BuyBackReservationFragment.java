/*
 * Shows the sender name, address and phone for a courier buy-back order, all taken from the
 * fragment arguments, and offers two next steps. One button opens BuyBackDetailFragment with fixed
 * type and status values plus the sender details. The other opens BuyBackProcessFragment with the
 * order id and order number. The views are bound by the matching ViewBinder and released in
 * onDestroyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.LabelTextRow;

public class BuyBackReservationFragment extends BaseTransStatusFragment {

    @Bind(R.id.rowName)
    LabelTextRow rowName;
    @Bind(R.id.rowAddress)
    TextView rowAddress;
    @Bind(R.id.rowTel)
    LabelTextRow rowTel;
    @Bind(R.id.tvCompleteExpress)
    TextView tvCompleteExpress;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;

    private String mOrderId;

    private String mSenderName;
    private String mSenderPhone;
    private String mSenderAddr;
    private String orderNo;
    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_reservation;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.buy_back_reservation, 0, 0, null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));

        // The order id and order number are read only when an id is passed. Otherwise both stay
        // null and either button forwards them as null.
        if (getArguments() != null && getArguments().getString("id") != null) {
            mOrderId = getArguments().getString("id");
            orderNo=getArguments().getString("orderNo");
        }

        // Sender fields are read and shown only when a name is passed. Without one, the rows keep
        // their layout text and null sender details are sent to the detail screen.
        if (getArguments() != null && getArguments().getString("name") != null) {
            mSenderName = getArguments().getString("name");
            mSenderPhone = getArguments().getString("phone");
            mSenderAddr = getArguments().getString("address");
            rowName.setText(mSenderName);
            rowAddress.setText(mSenderAddr);
            rowTel.setText(mSenderPhone);
        }

    }
    @OnClick({R.id.tvCompleteExpress, R.id.tvConfirm})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvCompleteExpress:
                Bundle bundle = new Bundle();
                bundle.putString("style", "1");
                bundle.putString("id", mOrderId);
                bundle.putString("orderNo", orderNo);
                // Fixed values are sent with this order: style "1" matches the courier type that
                // the record list tests with type == 1, status is "6" and cancel is "0", all as
                // strings.
                bundle.putString("status", "6");
                bundle.putString("cancel", "0");
                bundle.putString("senderName", mSenderName);
                bundle.putString("senderPhone", mSenderPhone);
                bundle.putString("senderAddr",mSenderAddr);
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackDetailFragment.class);
                break;

            case R.id.tvConfirm:
                // Uses an event-bus bundle with the same style and id keys that the record list
                // sends to BuyBackProcessFragment, and also adds orderNo.
                bundle = enableEventBus();
                bundle.putString("style", "1");
                bundle.putString("id", mOrderId);
                bundle.putString("orderNo", orderNo);
                Logger.e(mOrderId+"**"+orderNo);
                CommonActivity.start(mActivity, BuyBackProcessFragment.class, bundle);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by the ViewBinder after the base class has torn down its view.
        ButterKnife.unbind(this);
    }

}
