/*
 * Lets the user withdraw physical gold by express. The user picks a piece size and a count, enters
 * the receiver and address, sees the fees, and submits a verify request. Two network replies drive
 * it through onNetSuccess: the "init" reply fills the province and city lists, the usable weight
 * and the fee values, and the other reply carries the verified order and moves on to the order
 * page. The radio group and the view pager mirror each other, and both spec changes and count
 * edits recompute withdrawWeight, withdrawFee and the total from the shared fee fields, so the
 * prices shown only make sense once the init values are in. click handles confirm, the two count
 * step buttons and the area picker, and confirm validates in order before building the POST
 * parameters.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AreaEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.WithdrawGoldExpressOrderEntity;
import com.allario.zijinqianbao.userinterface.dialog.LocationPickerDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 黄金提取-快递选项
 */
public class AppointWithdrawExpressFragment extends HP_Fragment {

    @Bind(R.id.btnCfm)
    Button btnCfm;
    @Bind(R.id.rowActWeight)
    LabelTextRow rowActWeight;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.edtCount)
    EditText edtCount;
    @Bind(R.id.rowWeight)
    LabelTextRow rowWeight;
    @Bind(R.id.rowRemark)
    LabelEditRow rowRemark;
    @Bind(R.id.rowExpressFee)
    LabelTextRow rowExpressFee;
    @Bind(R.id.tvWithdrawFeeTips)
    TextView tvWithdrawFeeTips;
    @Bind(R.id.tvWithdrawFee)
    TextView tvWithdrawFee;
    @Bind(R.id.tvInsureFee)
    TextView tvInsureFee;
    @Bind(R.id.rowFeeSum)
    LabelTextRow rowFeeSum;
    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowProvince)
    LabelTextRow rowProvince;
    @Bind(R.id.edtLocation)
    EditText edtLocation;
    @Bind(R.id.rowBillOrder)
    LabelEditRow rowBillOrder;
    /**
     * Shows one image page per spec. Its page index follows the radio order, from 0 for rbSpecOne
     * through 5 for rbSpecSix.
     */
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Built on the first tap of rowProvince and kept, so later taps reopen the same dialog.
     */
    private LocationPickerDialog proPickerDialog;      //地区选择框
    /**
     * mProPos and mCityPos stay at INVAILD (-1) until the picker returns a choice, and confirm
     * refuses to submit while either is -1. The up/down buttons step count from withdrawCount, so a
     * typed count is kept.
     */
    private int mProPos = INVAILD, mCityPos = INVAILD, count;
    /**
     * Set from the init reply: usableWeight caps withdrawWeight at confirm, and expressFee and
     * insuranceFee are added to withdrawFee for the total shown. withdrawWeight is withdrawCount
     * times weightRule, and withdrawFee is the fee for that weight.
     */
    private double usableWeight, expressFee, totalFee, insuranceFee, lowestFee, withDrawGoldRate, withdrawFee,withdrawWeight;
    private int withdrawCount;//提取个数
    /**
     * Filled only by the init reply, with the nodeLevel 1 areas in reply order. The picker's
     * proPos indexes this list.
     */
    List<AreaEntity> provinceArr = new ArrayList<>();
    /**
     * Holds the non-province areas grouped by parentId, so a province's cities sit under that
     * province's areaId. The picker's cityPos indexes that group.
     */
    SparseArray<List<AreaEntity>> cityArr = new SparseArray<>();

    /**
     * Marks a picker position that has not been chosen yet.
     */
    static final int INVAILD = -1;
    /**
     * Grams per piece for the checked spec: 1, 10, 20, 30, 50 or 100. It starts at 1, the
     * rbSpecOne value, until the radio group changes.
     */
    private double weightRule = 1;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_express_withdraw;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "快递提金");
        // The stored real name is decoded with CyptoUtils.decode before display, while the login
        // name fills the phone row as is.
        rowName.setText(CyptoUtils.decode(User.getUser().realname));
        rowPhone.setText(User.getUser().loginname);

        // Keeps the spec and the pager in step and reprices with the current count. For example,
        // rbSpecThree with count 3 gives weightRule 20 and withdrawWeight 60. At a rate of 0.005
        // the fee is 0.3, so a lowestFee of 5 wins and the total is 5 plus the express and
        // insurance fees.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbSpecOne:
                        weightRule = 1;
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbSpecTwo:
                        weightRule = 10;
                        mViewPager.setCurrentItem(1);

                        break;
                    case R.id.rbSpecThree:
                        weightRule = 20;
                        mViewPager.setCurrentItem(2);

                        break;
                    case R.id.rbSpecFour:
                        weightRule = 30;
                        mViewPager.setCurrentItem(3);

                        break;
                    case R.id.rbSpecFive:
                        weightRule = 50;
                        mViewPager.setCurrentItem(4);

                        break;
                    case R.id.rbSpecSix:
                        weightRule = 100;
                        mViewPager.setCurrentItem(5);

                        break;
                }

                // Uses the last parsed withdrawCount, so changing spec keeps the typed count.
                withdrawWeight = withdrawCount*weightRule;
                // The rate fee is formatted by getDecimalFormatAmtUp, parsed back to a double,
                // then raised to lowestFee if it is below it.
                withdrawFee = Math.max(Double.valueOf(StringUtil.getDecimalFormatAmtUp((withdrawWeight*withDrawGoldRate))),lowestFee);
                rowWeight.setText(StringUtil.getDecimalFormatGold(withdrawWeight) + "克");
                tvWithdrawFee.setText(StringUtil.getDecimalFormatAmt(withdrawFee) + "元");
                rowFeeSum.setText(StringUtil.getDecimalFormatAmt(withdrawFee+expressFee+insuranceFee) + "元");
            }
        });

        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is replaced by "0", which fires this watcher again and sets
                // withdrawCount to 0 through the parse below. This branch itself changes no
                // totals.
                if (s.length() == 0) {
                    edtCount.setText("0");
                }else{
                    try {
                        withdrawCount = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        edtCount.setText(withdrawCount + "");
                        return;
                    }
                    withdrawWeight = withdrawCount*weightRule;
                    withdrawFee =  Math.max(Double.valueOf(StringUtil.getDecimalFormatAmtUp((withdrawWeight*withDrawGoldRate))),lowestFee);
                    rowWeight.setText(StringUtil.getDecimalFormatGold(withdrawWeight) + "克");
                    tvWithdrawFee.setText(StringUtil.getDecimalFormatAmt(withdrawFee) + "元");
                    rowFeeSum.setText(StringUtil.getDecimalFormatAmt(withdrawFee+expressFee+insuranceFee) + "元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Six image pages, one per spec, built once here in radio order.
        final List<Fragment> list = new ArrayList<>();
        list.add(WithdrawGoldImgFragment.getInstance(0));
        list.add(WithdrawGoldImgFragment.getInstance(1));
        list.add(WithdrawGoldImgFragment.getInstance(2));
        list.add(WithdrawGoldImgFragment.getInstance(3));
        list.add(WithdrawGoldImgFragment.getInstance(4));
        list.add(WithdrawGoldImgFragment.getInstance(5));

        // Uses this fragment's child fragment manager and returns the six pages built once above, by
        // position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the radio button runs its listener, which sets weightRule, reprices and
                // calls setCurrentItem on the page already shown. Swiping therefore gives the same
                // result as tapping the button.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.rbSpecOne);
                        break;
                    case 1:
                        radioGroup.check(R.id.rbSpecTwo);
                        break;
                    case 2:
                        radioGroup.check(R.id.rbSpecThree);
                        break;
                    case 3:
                        radioGroup.check(R.id.rbSpecFour);
                        break;
                    case 4:
                        radioGroup.check(R.id.rbSpecFive);
                        break;
                    case 5:
                        radioGroup.check(R.id.rbSpecSix);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The cast to LinearLayout.LayoutParams needs the pager's parent to be a LinearLayout. The
        // height is set to half the screen width, giving a 2:1 box.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        param.height = PhoneUtils.getScreenWidth(mActivity) / 2;
        mViewPager.setLayoutParams(param);

    }

    @Override
    public Map<String, String> getRequestParams() {
        // Parameters for the gold/expressWithdrawGoldInit.do request, whose reply onNetSuccess
        // reads to fill the area lists and fees.
        return NetManager.getParameters("gold/expressWithdrawGoldInit.do");
    }

    @OnClick({R.id.btnCfm, R.id.tvUp, R.id.tvDown, R.id.rowProvince})
    void click(View v) {
        // Dispatches on the id of the tapped view, one of the four bound to this method.
        switch (v.getId()) {
            case R.id.rowProvince:
                // The dialog is built once, with provinceArr and cityArr as they stand at the
                // first tap.
                if (proPickerDialog == null) {
                    proPickerDialog = new LocationPickerDialog(mActivity, provinceArr, cityArr);
                    proPickerDialog.setPickerListener(new LocationPickerDialog.LocationPickerListener() {
                        @Override
                        public void onPickerSelected(int proPos, int cityPos) {
                            // Stores both positions, which confirm later turns back into area ids
                            // through the same lists.
                            mProPos = proPos;
                            mCityPos = cityPos;
                            // The city list is keyed by the province's areaId, matching how
                            // onNetSuccess groups cities by parentId.
                            AreaEntity cityEntity = cityArr.get(provinceArr.get(proPos).areaId).get(cityPos);
                            rowProvince.setText(provinceArr.get(proPos).areaName + cityEntity);
                        }
                    });
                }
                proPickerDialog.show();
                break;

            case R.id.tvUp:
                // Steps up from the last parsed count with no upper bound. Setting the text runs
                // the watcher, which reprices.
                count = withdrawCount + 1;
                edtCount.setText("" + count);
                break;
            case R.id.tvDown:
                // Steps down but not below 0. At 0 the text is left alone.
                count = withdrawCount;
                if (count > 0) {
                    count--;
                    edtCount.setText("" + count);
                }
                break;

            case R.id.btnCfm:
                // Checks run in this order and only the first failing one shows its warning.
                // Nothing is sent until all of them pass.
                if(withdrawCount == 0) {
                    ToastWidget.getInstance().warning("请输入提金的数量");
                }
                else if(withdrawWeight > usableWeight){
                    ToastWidget.getInstance().warning("可提黄金量不足，请重新输入");
                }
                else if (ViewUtils.isEditEmpty(rowName.getEditText())) {
                    ToastWidget.getInstance().warning("请输入收件人姓名");
                } else if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的收件人电话");
                } else if (mProPos == INVAILD || mCityPos == INVAILD) {
                    ToastWidget.getInstance().warning("请选择所在地区");
                } else if (ViewUtils.isEditEmpty(edtLocation)) {
                    ToastWidget.getInstance().warning("请填写详细地址");
                } else if (ViewUtils.isEditEmpty(rowBillOrder.getEditText())) {
                    ToastWidget.getInstance().warning("请输入发票抬头");
                } else {
                    Map<String, String> _param = NetManager.getParameters("gold/expressWithdrawGoldVerify.do", NetManager.METHOD.POST);
                    // weight carries the per-piece grams of the spec, not the total. The count
                    // goes separately as number.
                    _param.put("weight", "" + weightRule);
                    _param.put("remark", rowRemark.getText().toString());
                    _param.put("receiverName", rowName.getText().toString());
                    _param.put("phone", rowPhone.getText().toString());
                    _param.put("provinceId", "" + provinceArr.get(mProPos).areaId);
                    _param.put("cityId", "" + cityArr.get(provinceArr.get(mProPos).areaId).get(mCityPos).areaId);
                    _param.put("addrDetail", ViewUtils.getEditText(edtLocation));
                    _param.put("number", "" + withdrawCount);
                    // Fixed values sent with every verify request.
                    _param.put("isOnlineTrade", "1");
                    _param.put("telephone", "-");
                    // The order time is the device's current time.
                    _param.put("tradeOrderTime", DateFormatUtils.formatStandardTime(System.currentTimeMillis()));
                    _param.put("invoice",rowBillOrder.getText().toString());

                    requestShowDialog(_param);
                }
                break;
        }
    }


    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The request tag tells the replies apart: "init" marks the start data, and any other tag
        // is treated as the verify reply.
        Object tag = requestCall.getRequest().tag();
        JSONObject object = response.optJSONObject("data");
        if (tag.equals("init")) {   //快递提金1、接口为 /gold/expressWithdrawGoldInit.do
            // Sorts the areas: nodeLevel 1 entries are provinces, and every other entry goes into
            // the city group of its parentId, which is created on first use.
            JSONArray areaArray = object.optJSONArray("areaList");
            for (int i = 0; i < areaArray.length(); i++) {
                AreaEntity entity = JSON.parseObject(areaArray.optString(i), AreaEntity.class);
                if (entity.nodeLevel == 1) { //省级数据
                    provinceArr.add(entity);
                } else {
                    if (cityArr.get(entity.parentId) == null) {
                        cityArr.put(entity.parentId, new ArrayList<AreaEntity>());
                    }
                    cityArr.get(entity.parentId).add(entity);
                }
            }

            // Usable gold, fees, rate and minimum fee are kept in fields so later spec and count
            // changes can reprice.
            usableWeight = object.optJSONObject("tuserGoldFund").optDouble("userGoldCurrent");
            expressFee = object.optDouble("expressFee");//快递费用
            withDrawGoldRate = object.optDouble("withDrawGoldRate");//提金费率
            insuranceFee = object.optDouble("insuranceFee");//保价费
            lowestFee = object.optDouble("lowestFee");//最低手续费
            // The starting total assumes no count yet, so the withdraw fee shown is lowestFee.
            totalFee = expressFee + insuranceFee + lowestFee;

            rowActWeight.setText(StringUtil.getDecimalFormatGold(usableWeight) + "克");
            rowExpressFee.setText(StringUtil.getDecimalFormatAmt(expressFee) + "元");
            // The tips string is formatted with the rate as its argument.
            tvWithdrawFeeTips.setText(String.format(getResources().getString(R.string.gold_withdraw_fee_tips),withDrawGoldRate));
            tvWithdrawFee.setText(StringUtil.getDecimalFormatAmt(lowestFee) + "元");
            tvInsureFee.setText(StringUtil.getDecimalFormatAmt(insuranceFee) + "元");
            rowFeeSum.setText( StringUtil.getDecimalFormatAmt(totalFee) + "元");
        } else {
            //快递提金2、接口为 /gold/expressWithdrawGoldVerify.do
            WithdrawGoldExpressOrderEntity entity = JSON.parseObject(object.optString("expressWithdrawVerify"), WithdrawGoldExpressOrderEntity.class);
            // The order from the verify reply is completed with the available funds, tradeNumber
            // and commission taken from elsewhere in data before it is passed on.
            entity.available = object.optJSONObject("tuserFunds").optDouble("available");
            entity.tradeNumber = object.optDouble("tradeNumber");
            entity.commission = object.optDouble("commission");
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderEntity", entity);
            // Opens the order page with the entity in a Bundle under orderEntity, then finishes
            // this activity so the back button does not return to this form.
            CommonActivity.start(mActivity, AccountWithdrawExpressOrderFragment.class, bundle);
            mActivity.finish();
        }
    }
}
