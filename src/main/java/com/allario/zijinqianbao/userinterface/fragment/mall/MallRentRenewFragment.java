/*
 * Lets the user renew the rental goods passed in as arguments and pay for them. initViewOrData
 * lists the chosen items and builds the search parameters; onNetSuccess stores the server's
 * renewal data, derives the allowed day range, rent and overdue fines, then attaches a watcher to
 * the day field. Each change to the day count, from the watcher or the +/- buttons, reruns
 * calculateRentMoney and then changeCalculate, which applies the gold bean deduction. Submitting
 * opens a password dialog and posts the renewal with the current day count and bean choice.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallRentInfo;
import com.allario.zijinqianbao.entity.ReletGoodsInfoEntity;
import com.allario.zijinqianbao.entity.TenancyYearEntity;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.utils.RentCalcUtil;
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

public class MallRentRenewFragment extends BaseTransStatusFragment {

    @Bind(R.id.tvOvertime)
    TextView tvOvertime;
    @Bind(R.id.rentLv)
    ListViewForScrollView mRentLv;
    @Bind(R.id.btnCountUp)
    ImageView btnCountUp;
    @Bind(R.id.edtCount)
    EditText edtCount;
    @Bind(R.id.btnCountDown)
    TextView btnCountDown;
    @Bind(R.id.rowAmt)
    LabelTextRow rowAmt;
    @Bind(R.id.rowFee)
    LabelTextRow rowFee;
    @Bind(R.id.rela1)
    TextView rela1;
    @Bind(R.id.tv_gold_pea_pay)
    TextView tvGoldPeaPay;
    @Bind(R.id.cb_pea_pay)
    CheckBox cbPeaPay;
    @Bind(R.id.layoutDeduction)
    RelativeLayout layoutDeduction;
    @Bind(R.id.rowCoupons)
    LabelTextRow rowCoupons;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    /**
     * Read from arguments; calculateRentMoney reads it by the same index as the server's goods
     * details, so both lists must share order and length.
     */
    private ArrayList<MallRentInfo> mChosedList;
    private ReletGoodsInfoEntity mData;
    /**
     * Starts at zero and is only ever added to by calculateOverdueMoney, as is mOverdueDay below.
     */
    private Double mOverdueMoney = Double.valueOf(0);
    private int mReletDays;
    private Integer mOverdueDay = Integer.valueOf(0);
    private double mReletMoney;
    /**
     * Largest upper bound over all tenancy tiers of all goods; the watcher clamps typed values to
     * it.
     */
    private int mLargeRentDays;
    /**
     * Gold bean balance from the server; the code converts it at 100 beans per yuan.
     */
    private int mPeaCount;
    private Double mTotalMoney;
    /**
     * 1 means beans are deducted, 0 means they are not; it starts at 1 and is sent as useGoldBeans
     * on submit.
     */
    private int mGoldPeaFlag = 1;
    /**
     * Amount shown and passed to the password dialog; kept in step with mGoldPeaFlag by
     * changeCalculate and the checkbox branch of click.
     */
    private double mRealPay;
    private MallPasswordDialog mDialog;
    /**
     * Smallest lower bound over all tiers; it becomes the initial day count and the floor that
     * calculateRentMoney raises mReletDays to.
     */
    private int mSmallRentDays;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_rent_renew;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.renew_pro);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        // A placeholder until the server's tier bounds arrive; calculateRentMoney raises it to the
        // minimum.
        mReletDays = 1;
        if (getArguments() != null) {
            mChosedList = getArguments().getParcelableArrayList("mChoseList");
            Logger.e("" + mChosedList.size());
            // Each row shows one chosen item from the arguments, not from the server response.
            mRentLv.setAdapter(new BaseListAdapter<MallRentInfo>(mActivity, mChosedList,
                    R.layout.item_mall_act_return) {
                @Override
                protected void convertView(int position, View view, MallRentInfo type) {
                    ImageView ivRentProduct = ViewHolderUtil.get(view, R.id.imgIcon);
                    TextView tvCount = ViewHolderUtil.get(view, R.id.tvCount);
                    TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
                    TextView tvRegular = ViewHolderUtil.get(view, R.id.tvRegular);
                    TextView tvCommonPrice = ViewHolderUtil.get(view, R.id.tvCommonPrice);
                    TextView tvDesc = ViewHolderUtil.get(view, R.id.tvDesc);
                    ImageManager.getInstance().displayImage(type.getThumbnail(), ivRentProduct,
                            ImageManager.getNewsHeadOptions());
                    tvLabel.setText(type.getProductName());
                    tvRegular.setText("规格:" + type.getSpecifications());
                    // Shows the original rental length and its start and end dates, both formatted
                    // by DateFormatUtils.
                    tvCommonPrice.setText("租赁" + type.getRentDays() + "天:" + DateFormatUtils.formatStandardDate(type
                            .getStartDate()) + "——"
                            + DateFormatUtils.formatStandardDate(type.getEndDate
                            ()));
                    // The deposit is printed as-is, while the rental goes through StringUtil's
                    // amount formatting.
                    tvDesc.setText("押金￥" + type.getTotalDiposit() + "租金￥" + StringUtil.getDecimalFormatAmt(type
                            .getTotalRental()));
                }
            });
            // Builds the search parameters from mChosedList, so the list must be set first.
            getRequestParams();
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The search endpoint takes the renting goods detail ids; the renewal post on submit sends
        // the same ids under the same key.
        Map<String, String> param = NetManager.getParameters("/mall/rent/order/searchReletGoodsInfo.do");
        List<String> array = new ArrayList<>();
        for (MallRentInfo entity : mChosedList) {
            array.add(entity.getRentinggoodsdetailId());
        }
        // Serialised as a JSON string array, for example ["11","12"].
        param.put("rentinggoodsdetailIdsJsonStr", new Gson().toJson(array));
        return param;
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    /**
     * Handles the goods search result; without both bean info and goods details it only hides the
     * deduction block, and no day watcher is attached.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        mData = JSON.parseObject(response.optString("data"), ReletGoodsInfoEntity.class);
        if (mData != null) {
            if (mData.getGoldbeanInfo() != null && mData.getRentingGoodsDetails() != null) {
                // The balance must be stored before changeCalculate, which caps the deduction by
                // it.
                mPeaCount = mData.getGoldbeanInfo().getGoldBeanBalance();
                // Rent is computed before changeCalculate because the payable total is overdue
                // money plus rent.
                calculateRentMoney();
                calculateOverdueMoney();
                // A positive total of overdue days shows the fine row and the overdue title;
                // otherwise the fine row is hidden.
                if (mOverdueDay > 0) {
                    rowFee.setVisibility(View.VISIBLE);
                    rowFee.setValue("￥" + StringUtil.getDecimalFormatAmt(mOverdueMoney));
                    tvOvertime.setText("续租商品(有逾期)");
                } else {
                    rowFee.setVisibility(View.GONE);
                    tvOvertime.setText("续租商品");
                }
                changeCalculate();
                Logger.e(String.valueOf(mSmallRentDays));
                // Set before the watcher is attached, so showing the minimum day count does not
                // trigger a second recalculation.
                edtCount.setText(String.valueOf(mSmallRentDays));
                edtCount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An empty field counts as zero days here; afterTextChanged then treats
                        // the empty case as one day.
                        mReletDays = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
                        if (mReletDays > 1) {
                            btnCountDown.setEnabled(true);
                        } else {
                            btnCountDown.setEnabled(false);
                        }
                        // Keeps the cursor at the end after text is replaced programmatically.
                        Selection.setSelection(edtCount.getText(), s.length());
                        if (s.toString().trim() == null) {
                            edtCount.setHint(String.valueOf(1));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (edtCount.getText() != null && edtCount.getText().toString().trim() != null && !s.toString()
                                .equals("")) {
                            // Non-empty text is parsed again here so the bounds below are checked
                            // on the final value.
                            mReletDays = Integer.parseInt(edtCount.getText().toString().trim());
                            // Zero becomes one day; writing it back re-enters this watcher with an
                            // in-range value, and that second pass does the recalculation.
                            if (mReletDays == 0) {
                                mReletDays = 1;
                                edtCount.setText(String.valueOf(mReletDays));
                            } else if (mReletDays > mLargeRentDays) {
                                mReletDays = mLargeRentDays;
                                ToastWidget.getInstance().warning("当前可续租最大天数为" + mLargeRentDays + "天");
                                edtCount.setText(String.valueOf(mReletDays));
                            }
                        } else {
                            // An empty field shows hint "1" and prices one day.
                            mReletDays = 1;
                            edtCount.setHint(String.valueOf(1));
                        }
                        // Rent depends on mReletDays, so it is recomputed before the bean
                        // deduction and totals.
                        calculateRentMoney();
                        changeCalculate();
                    }
                });
            } else {
                layoutDeduction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds each item's unpaid fine and overdue days into the running totals, skipping null values.
     */
    private void calculateOverdueMoney() {
        for (int i = 0; i < mData.getRentingGoodsDetails().size(); i++) {
            if (mData.getRentingGoodsDetails().get(i).getUnpaidFine() != null) {
                mOverdueMoney = mOverdueMoney + mData.getRentingGoodsDetails().get(i).getUnpaidFine();
            }
            if (mData.getRentingGoodsDetails().get(i).getOverdueDays() != null) {
                mOverdueDay += mData.getRentingGoodsDetails().get(i).getOverdueDays();
            }
        }
    }

    /**
     * 计算租金
     */
    private void calculateRentMoney() {
        // Reset so repeated calls price the current day count instead of adding to the last
        // result.
        mReletMoney = 0;
        // Seeds both bounds from the first tier of the first item, so the server must send at
        // least one item with one tier.
        mLargeRentDays = mData.getRentingGoodsDetails().get(0).getReletTenancyYear().get(0).getTenancyupper();
        mSmallRentDays = mData.getRentingGoodsDetails().get(0).getReletTenancyYear().get(0).getTenancylower();
        for (int i = 0; i < mData.getRentingGoodsDetails().size(); i++) {
            Logger.e("" + mReletMoney);
            for (int j = 0; j < mData.getRentingGoodsDetails().get(i).getReletTenancyYear().size(); j++) {
                // Widens the range so the upper bound is the largest over all tiers and the lower
                // bound the smallest.
                if (mLargeRentDays < mData.getRentingGoodsDetails().get(i).getReletTenancyYear().get(j)
                        .getTenancyupper()) {
                    mLargeRentDays = mData.getRentingGoodsDetails().get(i).getReletTenancyYear().get(j)
                            .getTenancyupper();
                }
                if (mSmallRentDays > mData.getRentingGoodsDetails().get(i).getReletTenancyYear().get(j)
                        .getTenancylower()) {
                    mSmallRentDays = mData.getRentingGoodsDetails().get(i).getReletTenancyYear().get(j)
                            .getTenancylower();
                }
            }
            // Raises the day count to the minimum, so a value below it, such as the default 1, is
            // never priced.
            if (mReletDays < mSmallRentDays) mReletDays = mSmallRentDays;
            // RentCalcUtil picks the tier of this item's renewal tiers that applies to the chosen
            // day count.
            TenancyYearEntity tenancyYearEntity = RentCalcUtil.getSpecificTenancyYearEntity(mData
                    .getRentingGoodsDetails().get(i).getReletTenancyYear(), mReletDays);
            // The tier's rate is a yearly percentage prorated by days: price 3650 at 10 for 30
            // days gives 3650 × 0.10 × 30 / 365 = 30.
            mReletMoney += mChosedList.get(i).getPrice() * (tenancyYearEntity.getTenancyyear() / 100.0d) *
                    mReletDays / 365;
        }
        rowAmt.setValue("￥" + StringUtil.getDecimalFormatAmt(mReletMoney));
        Logger.e(mReletMoney + "===" + mLargeRentDays);
    }

    /**
     * 金豆抵扣
     */
    private void changeCalculate() {
        // The payable total before beans is overdue fines plus rent, both already computed.
        mTotalMoney = mOverdueMoney + mReletMoney;
        // Usable beans are the smaller of the total in beans (total × 100) and the balance, and
        // the deduction is the smaller of the total and balance/100; a total of 12.34 with 500
        // beans shows 500 usable and ¥5 off.
        tvGoldPeaPay.setText(("共" + mPeaCount + "金豆，可用" + StringUtil.getDecimalFormatAmt(Math.min(Integer
                .valueOf(StringUtil.getDecimalFormat(mTotalMoney * 100)), mPeaCount)) + "金豆，抵扣￥" +
                StringUtil.getDecimalFormatAmt(Math
                        .min(mTotalMoney, mPeaCount / 100))));
        if (mGoldPeaFlag == 1) {
            // balance/100 is integer division, so 250 beans take off 2, and the result is never
            // below zero.
            mRealPay = Math.max(0, mTotalMoney - mPeaCount / 100);
        } else {
            mRealPay = mTotalMoney;
        }
        tvTotalMoney.setText("实付金额: ￥" + StringUtil.getDecimalFormatAmt(mRealPay));
        tvAmt.setText("续租" + mChosedList.size() + "件商品，实付金额￥" + StringUtil.getDecimalFormatAmt(mRealPay));
    }


    @OnClick({R.id.btnCountDown, R.id.btnCountUp, R.id.cb_pea_pay, R.id.tvSubmit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnCountDown:
                // The floor is the larger of 1 and the smallest tier bound, so the down button
                // never goes below what can be priced.
                if (mReletDays > Math.max(1, mSmallRentDays)) {
                    mReletDays--;
                }
                edtCount.setText(String.valueOf(mReletDays));
                calculateRentMoney();
                changeCalculate();
                break;
            case R.id.btnCountUp:
                // The check comes before the increment, so the count can reach mLargeRentDays + 1;
                // once the watcher is attached, setText makes it clamp the count back and warn.
                if (mReletDays > mLargeRentDays) {
                    ToastWidget.getInstance().warning("已到最大可续租天数");
                } else {
                    mReletDays++;
                    edtCount.setText(String.valueOf(mReletDays));
                    calculateRentMoney();
                    changeCalculate();
                }
                break;
            case R.id.cb_pea_pay:
                // Unchecking charges the full total; this updates the display directly rather than
                // through changeCalculate.
                if (!cbPeaPay.isChecked()) {
                    mGoldPeaFlag = 0;
                    mRealPay = mTotalMoney;
                    tvTotalMoney.setText("实付金额: ￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                    tvAmt.setText("续租" + mChosedList.size() + "件商品，实付金额￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                } else {
                    mGoldPeaFlag = 1;
                    // With no beans the displayed amount is left as it was.
                    if (mPeaCount > 0) {
                        mRealPay = Math.max(0, mTotalMoney - mPeaCount / 100);
                        tvTotalMoney.setText("实付金额: ￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                        tvAmt.setText("续租" + mChosedList.size() + "件商品，实付金额￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                    }
                }
                break;
            case R.id.tvSubmit:
                // The days charged are shown before paying.
                edtCount.setText(String.valueOf(mReletDays));
                // The dialog shows mRealPay, so the amount confirmed is the one last computed.
                mDialog = new MallPasswordDialog(mActivity, StringUtil.getDecimalFormatAmt(mRealPay),
                        new MallPasswordDialog.Callback() {
                            @Override
                            public void call(String input) {
                                // An empty password only raises a warning and leaves the dialog
                                // open.
                                if (TextUtils.isEmpty(input)) {
                                    ToastWidget.getInstance().warning("请输入交易密码");
                                } else {
                                    // 商品续租
                                    List<String> array = new ArrayList<>();
                                    for (MallRentInfo entity : mChosedList) {
                                        array.add(entity.getRentinggoodsdetailId());
                                    }
                                    // Posts the renewal with the login token and device id
                                    // headers; the day count and bean flag are read when the
                                    // password is entered.
                                    OkHttpUtils.post()
                                            .url(NetManager.getServerRoot() + "/mall/rent/order/reletGoodsInfo.do")
                                            .addHeader("token", SharedPreferenceManager.getString(mActivity,
                                                    "token"))
                                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                            .addParams("rentinggoodsdetailIdsJsonStr", new Gson().toJson(array))
                                            .addParams("tradePwd", CyptoUtils.encode(input))
                                            .addParams("useGoldBeans", String.valueOf(mGoldPeaFlag))
                                            .addParams("reletDays", String.valueOf(mReletDays))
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
                                                    // Only code "000000" counts as success; any other
                                                    // code shows the server's description and keeps the
                                                    // dialog open for another try.
                                                    if ("000000".equals(response.optString("code"))) {
                                                        mDialog.dismiss();
                                                        ToastWidget.getInstance().success(response.optString
                                                                ("description"));
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("rentstyle", 1);
                                                        // Opens the payment success screen with rentstyle 1,
                                                        // then the back press closes this screen.
                                                        MallRentPaySuccessFragment.jumpMallBaseFragment(mActivity,
                                                                bundle, MallRentPaySuccessFragment.class);
                                                        getActivity().onBackPressed();
                                                    } else {
                                                        ToastWidget.getInstance().warning(response.optString
                                                                ("description"));
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                mDialog.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields via the view binder's unbind once the view is gone.
        ButterKnife.unbind(this);
    }

}
