/*
 * Lets the user order a store pickup of gold by choosing a bar size, a number of bars, an
 * appointment time and contact details, with the weight and fee shown updating as they go.
 * initViewOrData fills the contact rows from the logged-in user and the store row from the
 * "entity" argument. It also wires the radio buttons, the count field and a six-page image pager
 * so that size, count, weight and fee stay in step. The response tagged "init" supplies the usable
 * weight, fee rate, minimum fee and time list. click checks the inputs and posts a verify request,
 * and that response opens the order screen and finishes this activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.WithdrawGoldStoreOrderEntity;
import com.allario.zijinqianbao.userinterface.dialog.AppointTimePickerDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppointWithdrawStoreFragment extends HP_Fragment {

    /**
     * Marks mTimePos as "no time picked"; the confirm check refuses the order while mTimePos holds
     * this value.
     */
    static final int INVAILD = -1;

    /**
     * count mirrors the number shown in edtCount and is what tvUp and tvDown step from; the text
     * watcher copies withdrawCount into it after each parse.
     */
    private int count;
    private int withdrawCount;
    private double withdrawFee;
    private double withdrawWeight;
    /**
     * Rate, usable weight and minimum fee stay 0 until the "init" response arrives, so until then
     * any nonzero withdrawWeight is refused as exceeding the usable amount.
     */
    private double withDrawGoldRate;
    private double usableWeight;
    private double lowestFee;
    /**
     * Grams per bar for the chosen size; it starts at 1, the same value the first radio case sets.
     */
    private double weightRule = 1;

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
    @Bind(R.id.tvWithdrawFeeTips)
    TextView tvWithdrawFeeTips;
    @Bind(R.id.tvWithdrawFee)
    TextView tvWithdrawFee;
    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.rowStore)
    LabelTextRow rowStore;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    StoreEntity storeEntity;
    /**
     * Appointment times from the "init" response; mTimePos indexes this list, and the picked entry
     * is sent as withdrawTime.
     */
    List<String> timeArr;
    private int mTimePos = INVAILD;
    private AppointTimePickerDialog timePickerDialog;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_store_withdraw;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "门店提金");

        // The caller must pass a StoreEntity under "entity"; its name is shown and its storeId
        // goes into the order request.
        storeEntity = getArguments().getParcelable("entity");

        rowName.setText(CyptoUtils.decode(User.getUser().realname));
        rowPhone.setText(User.getUser().loginname);

        rowStore.setText(storeEntity.storeName);

        // Each radio button sets a bar size and shows the matching pager page: positions 0 to 5
        // map to 1, 10, 20, 30, 50 and 100 grams.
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
                // Weight and fee are recomputed here so that changing only the size updates them.
                // For example, 3 bars at 10 g give 30 g, and with a rate of 0.01 the 0.3 fee is
                // raised to lowestFee if that is larger.
                withdrawWeight = withdrawCount * weightRule;
                // The product is formatted by getDecimalFormatAmtUp and parsed back, so the value
                // compared with lowestFee is the formatted amount, not the raw product.
                withdrawFee = Math.max(Double.valueOf(StringUtil.getDecimalFormatAmtUp(withdrawWeight * withDrawGoldRate)), lowestFee);
                rowWeight.setText(StringUtil.getDecimalFormatGold(withdrawWeight) + "克");
                tvWithdrawFee.setText(StringUtil.getDecimalFormatAmt(withdrawFee) + "元");
            }
        });

        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field writes "0" back, which fires this watcher again with "0".
                // That pass parses 0 into withdrawCount and recomputes weight and fee, so this
                // branch itself leaves withdrawCount alone.
                if (s.length() == 0) {
                    AppointWithdrawStoreFragment.this.count = 0;
                    edtCount.setText("0");
                } else {
                    try {
                        withdrawCount = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        edtCount.setText(withdrawCount + "");
                        return;
                    }
                    AppointWithdrawStoreFragment.this.count = withdrawCount;
                    withdrawWeight = withdrawCount * weightRule;
                    withdrawFee = Math.max(Double.valueOf(StringUtil.getDecimalFormatAmtUp(withdrawWeight * withDrawGoldRate)), lowestFee);
                    rowWeight.setText(StringUtil.getDecimalFormatGold(withdrawWeight) + "克");
                    tvWithdrawFee.setText(StringUtil.getDecimalFormatAmt(withdrawFee) + "元");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        List<Fragment> list = new ArrayList<>();
        list.add(WithdrawGoldImgFragment.getInstance(0));
        list.add(WithdrawGoldImgFragment.getInstance(1));
        list.add(WithdrawGoldImgFragment.getInstance(2));
        list.add(WithdrawGoldImgFragment.getInstance(3));
        list.add(WithdrawGoldImgFragment.getInstance(4));
        list.add(WithdrawGoldImgFragment.getInstance(5));
        // The adapter serves pages from the fixed list, so the six image pages line up by index
        // with the six radio buttons.
        mViewPager.setAdapter(new FragmentPagerAdapter(mActivity.getSupportFragmentManager()) {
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
                // Swiping the pager checks the matching radio button, and that button's listener
                // then recomputes weight and fee for the new size; positions outside 0 to 5 change
                // nothing.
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

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // The pager height is set from code to half the screen width, replacing whatever height
        // the layout gave it.
        param.height = PhoneUtils.getScreenWidth(mActivity) / 2;
        mViewPager.setLayoutParams(param);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Names the endpoint for this screen's parameter request; the verify request built in
        // click uses a separate endpoint.
        return NetManager.getParameters("gold/storeWithdrawGold.do");
    }

    @OnClick({R.id.btnCfm, R.id.tvTime, R.id.tvUp, R.id.tvDown})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnCfm:
                // Checks run in order and stop at the first failure with a warning toast: a
                // nonzero count, a weight within usableWeight, a name, a valid mobile number, and
                // then a chosen time.
                if (withdrawCount == 0) {
                    ToastWidget.getInstance().warning("请输入提金的数量");
                } else if (withdrawWeight > usableWeight) {
                    ToastWidget.getInstance().warning("可提黄金量不足，请重新输入");
                } else if (ViewUtils.isEditEmpty(rowName.getEditText())) {
                    ToastWidget.getInstance().warning("请输入收件人姓名");
                } else if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的收件人电话");
                } else if (mTimePos == INVAILD) {
                    ToastWidget.getInstance().warning("请选择预约时间");
                } else {
                    Map<String, String> _param = NetManager.getParameters("gold/storeWithdrawVerify.do", NetManager.METHOD.POST);
                    // weight carries weightRule, the grams per bar, and number carries the bar
                    // count, so 3 bars of 10 g are sent as weight "10.0" and number "3".
                    _param.put("weight", weightRule + "");
                    _param.put("remark", rowRemark.getText().toString());
                    _param.put("receiverName", rowName.getText().toString());
                    _param.put("phone", rowPhone.getText().toString());
                    _param.put("number", withdrawCount + "");
                    _param.put("isOnlineTrade", "0");
                    _param.put("withdrawTime", timeArr.get(mTimePos));
                    _param.put("storeId", storeEntity.storeId);

                    requestShowDialog(_param);
                }
                break;
            case R.id.tvTime:
                // Built once on the first tap after the times have arrived and reused afterwards,
                // with the timeArr held at that moment.
                if (timeArr == null) {
                    break;
                }
                if (timePickerDialog == null) {
                    timePickerDialog = new AppointTimePickerDialog(mActivity, timeArr);
                    timePickerDialog.setPickerListener(new AppointTimePickerDialog.TimePickerListener() {
                        @Override
                        public void onPickerSelected(int pos) {
                            mTimePos = pos;
                            tvTime.setText("预约时间：" + timeArr.get(mTimePos));
                        }
                    });
                }
                timePickerDialog.show();
                break;
            case R.id.tvUp:
                // The new value is written to edtCount, and the text watcher parses it into
                // withdrawCount and count and recomputes weight and fee; for example, count 2
                // becomes "3".
                count += 1;
                edtCount.setText(count + "");
                break;
            case R.id.tvDown:
                // The lower bound of 0 keeps the step buttons from producing a negative count.
                if (count > 0) {
                    count -= 1;
                    edtCount.setText(count + "");
                }
                break;

        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The request tag selects the branch: "init" loads the screen data, and any other tag is
        // handled as the verify response.
        Object tag = requestCall.getRequest().tag();
        JSONObject object = response.optJSONObject("data");

        if (tag.equals("init")) {
            timeArr = JSON.parseArray(object.optString("orderTimeList"), String.class);
            // userGoldCurrent becomes usableWeight, the ceiling the confirm check compares
            // withdrawWeight against.
            usableWeight = object.optJSONObject("tuserGoldFund").optDouble("userGoldCurrent");
            withDrawGoldRate = object.optDouble("withDrawGoldRate");
            lowestFee = object.optDouble("lowestFee");

            rowActWeight.setText(StringUtil.getDecimalFormatGold(usableWeight) + "克");
            tvWithdrawFeeTips.setText(String.format(getResources().getString(R.string.gold_withdraw_fee_tips), withDrawGoldRate));
            // Before any count is entered, the fee shown is the minimum fee, which is also what
            // the formula gives at zero weight, since max(0, lowestFee) is lowestFee.
            tvWithdrawFee.setText(StringUtil.getDecimalFormatAmt(lowestFee) + "元");
        } else {
            // The verify response's request object is parsed into the order entity, which is then
            // filled with available funds, trade number and commission from their own keys before
            // being passed on.
            WithdrawGoldStoreOrderEntity entity = JSON.parseObject(object.optString("StoreWithdrawVerifyReq"), WithdrawGoldStoreOrderEntity.class);
            entity.available = object.optJSONObject("tuserFunds").optDouble("available");
            entity.tradeNumber = object.optDouble("tradeNumber");
            entity.commission = object.optDouble("commission");

            Bundle bundle = new Bundle();
            bundle.putParcelable("orderEntity", entity);
            // Opens the order fragment with the entity under "orderEntity" and then finishes this
            // activity, so this form is no longer in the back stack.
            CommonActivity.start(mActivity, AppointWithdrawOrderFragment.class, bundle);
            mActivity.finish();
        }
    }
}
