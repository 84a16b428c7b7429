/*
 * Shows the rental items chosen for buyout and lets the user submit the buyout with a trade
 * password. initViewOrData reads the chosen MallRentInfo list from the "mChoseList" argument and
 * fills the list view. getRequestParams turns the detail ids in that list into parameters for the
 * buyout-and-return-rent lookup, and onNetSuccess writes the returned totals into the summary
 * rows. Tapping submit opens a password dialog whose callback posts the same ids and the password
 * to buyoutGoods.do and, on success, moves to MallRentPaySuccessFragment. mChosedList is shared by
 * these steps and must be set before either request is built.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallRentInfo;
import com.allario.zijinqianbao.entity.RentBuyoutDetailEntity;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.userinterface.dialog.RentAmtRuleDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MallRentBuyFragment extends BaseTransStatusFragment {
    @Bind(R.id.rentLv)
    ListViewForScrollView mRentLv;
    @Bind(R.id.rowAmt)
    LabelTextRow mRowAmt;
    @Bind(R.id.rowFee)
    LabelTextRow mRowFee;
    @Bind(R.id.rowCoupons)
    LabelTextRow mRowCoupons;
    @Bind(R.id.tvAmt)
    TextView mTvAmt;
    @Bind(R.id.tvTips)
    TextView mTvTips;
    @Bind(R.id.rowRentalMoney)
    LabelTextRow rowRentalMoney;
    @Bind(R.id.tvPayMoney)
    TextView tvPayMoney;
    @Bind(R.id.tvReturnMoney)
    TextView tvReturnMoney;
    /**
     * Created on the first submit tap and then kept, so later taps reuse the same dialog and
     * callback.
     */
    private MallPasswordDialog mPasswordDialog;
    /**
     * Filled only from the "mChoseList" argument; while it is null, getRequestParams and the
     * submit callback cannot build their id lists.
     */
    private ArrayList<MallRentInfo> mChosedList;
    private RentBuyoutDetailEntity mDetailEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_rent_buy;
    }

    @Override
    protected void initViewOrData() {

        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.order_submit);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));

        // Both the argument bundle and the list inside it are checked, so without the list the
        // list view gets no adapter and no parameters are built.
        if (getArguments() != null && getArguments().getParcelableArrayList("mChoseList") != null) {
            mChosedList = getArguments().getParcelableArrayList("mChoseList");
            Logger.e(mChosedList.size() + "");
            getRequestParams();
            // Each item_mall_act_return row shows one chosen item: its thumbnail, name,
            // specification, rental period, deposit and rent.
            mRentLv.setAdapter(new BaseListAdapter<MallRentInfo>(mActivity, mChosedList, R.layout.item_mall_act_return) {
                @Override
                protected void convertView(int position, View item, MallRentInfo entity) {
                    ImageView ivRentProduct;
                    TextView tvLabel, tvRegular, tvCommonPrice, tvDesc;
                    ivRentProduct = ViewHolderUtil.get(item, R.id.imgIcon);
                    tvLabel = ViewHolderUtil.get(item, R.id.tvLabel);
                    tvRegular = ViewHolderUtil.get(item, R.id.tvRegular);
                    tvCommonPrice = ViewHolderUtil.get(item, R.id.tvCommonPrice);
                    tvDesc = ViewHolderUtil.get(item, R.id.tvDesc);


                    ImageManager.getInstance().displayImage(entity.getThumbnail(), ivRentProduct, ImageManager.getNewsHeadOptions());

                    tvLabel.setText(entity.getProductName());
                    tvRegular.setText("规格:" + entity.getSpecifications());
                    // For example, 7 rent days reads as 租赁7天: followed by the start and end dates
                    // in DateFormatUtils' standard format, joined by a long dash.
                    tvCommonPrice.setText("租赁" + entity.getRentDays() + "天:" + DateFormatUtils.formatStandardDate(entity.getStartDate()) + "——" + DateFormatUtils.formatStandardDate(entity.getEndDate()));

                    // Deposit and rent both go through StringUtil.getDecimalFormatAmt and are
                    // placed one after the other with no separator.
                    tvDesc.setText("押金￥" + StringUtil.getDecimalFormatAmt(entity.getTotalDiposit()) + "租金￥" + StringUtil.getDecimalFormatAmt(entity.getTotalRental()));


                }
            });
        }

    }

    /**
     * Builds the lookup parameters from NetManager.getParameters for searchBuyoutReturnRent.do,
     * adding the ids of every chosen item in list order.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> param = NetManager.getParameters("/mall/rent/order/searchBuyoutReturnRent.do");

        List<String> array = new ArrayList<>();
        for (MallRentInfo entity : mChosedList) {
            array.add(entity.getRentinggoodsdetailId());
        }
        // The ids go as one JSON array string; items with ids "a" and "b" give ["a","b"].
        param.put("rentinggoodsdetailIdsJsonStr", new Gson().toJson(array));

        return param;
    }

    /**
     * Parses the "data" object of the lookup reply with fastjson; if that yields nothing, the rows
     * keep their previous text.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());

        mDetailEntity = JSON.parseObject(response.optString("data"), RentBuyoutDetailEntity.class);
        if (mDetailEntity != null) {
            mRowAmt.setValue("￥" + StringUtil.getDecimalFormatAmt(mDetailEntity.getTotalDeductSecurity()));
            // The rental row and the pending-refund text both show getTotalReturnRent, while the
            // amount row shows deducted security and the fee row shows unpaid fines.
            rowRentalMoney.setValue("￥" + StringUtil.getDecimalFormatAmt(mDetailEntity.getTotalReturnRent()));

            mRowFee.setValue("￥" + StringUtil.getDecimalFormatAmt(mDetailEntity.getTotalUnpaidFine()));
            tvReturnMoney.setText("待退金额 ￥" + StringUtil.getDecimalFormatAmt(mDetailEntity.getTotalReturnRent()));
        }

    }

    /**
     * Shared handler for the rules and submit views; each tap on rules opens a new
     * RentAmtRuleDialog.
     */
    @OnClick({R.id.tvRules, R.id.tvSubmit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvRules:
                new RentAmtRuleDialog(mActivity).show();
                break;
            case R.id.tvSubmit:
                if (mPasswordDialog == null) {
                    mPasswordDialog = new MallPasswordDialog(mActivity, "0.00", new MallPasswordDialog.Callback() {
                        @Override
                        public void call(String psw) {
                            // An empty password only shows a warning; the dialog stays open and no
                            // request is sent.
                            if (TextUtils.isEmpty(psw)) {
                                ToastWidget.getInstance().warning("请输入交易密码");
                                return;
                            }

                            // The ids are rebuilt from mChosedList when the password is entered,
                            // in the same JSON array form the lookup uses.
                            List<String> array = new ArrayList<>();
                            for (MallRentInfo entity : mChosedList) {
                                array.add(entity.getRentinggoodsdetailId());
                            }
                            Logger.e(new Gson().toJson(array));

                            // Posts straight to buyoutGoods.do under the server root, with the
                            // stored token and the device id as headers and the password passed
                            // through CyptoUtils.encode.
                            OkHttpUtils.post().url(NetManager.getServerRoot() + "/mall/rent/order/buyoutGoods.do")
                                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                    .addParams("rentinggoodsdetailIdsJsonStr", new Gson().toJson(array))
                                    .addParams("tradePwd", CyptoUtils.encode(psw))
                                    .build()
                                    .execute(new JSONCallBack() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Logger.e(e.getMessage());
                                            ToastWidget.getInstance().warning("网络异常，请稍后重试");
                                        }

                                        @Override
                                        public void onResponse(JSONObject response, int id) {
                                            Logger.e(response.toString());

                                            // Only a code of "000000" counts as success: the
                                            // dialog closes, the server description is shown and
                                            // MallRentPaySuccessFragment opens with rentstyle 0.
                                            // Any other code shows the description and keeps the
                                            // dialog open.
                                            if ("000000".equals(response.optString("code"))) {
                                                mPasswordDialog.dismiss();
                                                ToastWidget.getInstance().success(response.optString("description"));

                                                Bundle bundle = new Bundle();
                                                bundle.putInt("rentstyle", 0);
                                                MallRentPaySuccessFragment.jumpMallBaseFragment(mActivity, bundle, MallRentPaySuccessFragment.class);
                                            } else {
                                                ToastWidget.getInstance().warning(response.optString("description"));
                                            }
                                        }
                                    });

                        }
                    });
                }
                // Runs on every submit tap, whether the dialog was just created or is being
                // reused.
                mPasswordDialog.show();
                break;
        }
    }

}
