/*
 * Bottom-anchored dialog for reserving gold bars: the user picks a bar weight, a count and a
 * steady or floating plan with a term, and sees the total price and gold-bean reward update live.
 * The per-gram price is a base gold price read from shared preferences plus the selected weight's
 * floating offset. calculateTotalPrice stores the total in totalPrice, and calculateGoldBean reads
 * it, so every handler calls them in that order. Clicks arrive through the ButterKnife binding
 * made on attach; EventBus price events re-read the base price. On confirm the dialog posts the
 * order and opens the order screen.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.GetGoldTimeAdapter;
import com.allario.zijinqianbao.adapter.GetGoldWeightAdapter;
import com.allario.zijinqianbao.entity.GoldBeanAcquisitionEntity;
import com.allario.zijinqianbao.entity.TakeOrderEntity;
import com.allario.zijinqianbao.entity.TbBullionDetailsEntity;
import com.allario.zijinqianbao.entity.TbBullionWeightPrices;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.receiver.GoldPriceBroadcast;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveOrderFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.allario.zijinqianbao.userinterface.widget.ScrollerLayout;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.L;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.GridViewForScrollView;
import com.callerix.library.views.ObservableScrollView;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AppointDetailDialog extends Dialog {

    private Context mCtx;
    private ScrollerLayout mScrollLayout;
    private ObservableScrollView mScrollView;
    private ImageView produceImg;
    /**
     * Grams per bar, parsed from supportGramWeight of the selected weight entry; it is one factor
     * of the total price.
     */
    private double mGoldSize;// 金条重量
    private int mGoldNum;// 金条数量

    private TextView mTvTotalPrice;// 合计价格
    private TextView mTvPerHundredNum;// 每100元金豆数目

    private Dialog mDialog;
    private List<TbBullionDetailsEntity> mDatas = new ArrayList<>();
    private List<TbBullionDetailsEntity> mSteadyDatas = new ArrayList<>();
    private List<TbBullionDetailsEntity> mFloatDatas = new ArrayList<>();
    private GetGoldTimeAdapter mAdapter;
    private GetGoldWeightAdapter mWeightAdapter;
    private GridViewForScrollView mGdTime;
    private GridViewForScrollView mGdWeight;

    private RadioButton rbSteady;
    private RadioButton rbFloat;
    private RadioGroup rgType;

    private ImageView mIvRecharge;// 充值

    private TextView mTvGoldBean;// 金豆

    private TextView mTvAmt;
    private TextView mTvAvailable;

    /**
     * True selects the type-1 term list (mSteadyDatas) for bean calculation and sends order type
     * 1; false uses mFloatDatas and order type 2.
     */
    private boolean isSteady = false;// 金条种类
    private EditText mTvGoldNum;// 金条数量
    private List<String> mWeightList;//  金条克数
    /**
     * Formatted per-gram price, base plus the selected weight's transactionPriceFloatingValue;
     * calculateTotalPrice parses it back to a double, and a null or empty value makes it request a
     * fresh price instead.
     */
    private String mGoldPrice;
    private Double mBaseGlodPrice;
    private List<TbBullionWeightPrices> mWeightPriceList;
    /**
     * Index into mWeightPriceList of the chosen weight; it starts at 0, matching the constructor's
     * use of the first entry.
     */
    private int selectorPosition;// 点击的条数
    private TextView marketPrice, transactionPrice;// 市场价和浮动价
    private GoldBeanAcquisitionEntity goldBeanAcquisitionEntity;// 金豆获取规则
    private Dialog mPeaDialog;
    /**
     * Total price after formatting, parsed back into a float.
     */
    private float mTotalPrice;
    private Dialog mTypeDialog;
    private TakeOrderEntity mOrderData;
    private String bullionId;
    private int bullionLockPriceState;//是否支持锁价
    private int bullionLockWeightState;//是否支持重量递增
    private boolean isComfire;
    private String imgUrl;//产品的图片地址

    private List<TbBullionDetailsEntity> mTransactionPriceFloatingValueList;//原价浮动值

    /**
     * weightList must be non-empty and the "gold_price" preference must hold a number, because
     * both are read here before initView checks the list.
     */
    public AppointDetailDialog(@NonNull Context context, List<TbBullionWeightPrices> weightList,
                               List<TbBullionDetailsEntity> list, GoldBeanAcquisitionEntity entity,
                               String bullionid, int bullionLockPricestate,
                               int bullionLockWeightstate, String url) {
        super(context, R.style.netLoadingDialog);
        // The content view must be set before any findViewById call below, or those lookups return
        // null.
        setContentView(View.inflate(context, R.layout.fragment_detail, null));
        mDatas = list;
        mWeightPriceList = weightList;
        mCtx = context;
        goldBeanAcquisitionEntity = entity;
        bullionId = bullionid;
        bullionLockPriceState = bullionLockPricestate;
        bullionLockWeightState = bullionLockWeightstate;
        imgUrl = url;
        mBaseGlodPrice = Double.valueOf(SharedPreferenceManager.getString(mCtx, "gold_price"));
        // Example: a base of 300 and a transactionPriceFloatingValue of 5 give 305, formatted
        // through StringUtil.getDecimalFormatAmt.
        mGoldPrice = StringUtil.getDecimalFormatAmt(mBaseGlodPrice + mWeightPriceList.get(0).transactionPriceFloatingValue);

        marketPrice = (TextView) findViewById(R.id.tv_market_price);
        transactionPrice = (TextView) findViewById(R.id.tv_transaction_price);
        marketPrice.setText("市场价: " + StringUtil.getDecimalFormatAmt(mBaseGlodPrice + mWeightPriceList.get(0).marketFloatingValue) + "元/克");
        transactionPrice.setText("紫金价: " + mGoldPrice + "元/克");
        // initView runs after mGoldPrice is set because it ends with calculateTotalPrice, which
        // needs a price to produce a total.
        initWindowProperty();
        initView();
        // Registration is paired with the unregister in onDetachedFromWindow; while registered,
        // onEventMainThread receives gold price events.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取用户可用余额
     */
    private void getUserAvailableSum() {
        // Only logged-in users are queried; the request sends the stored token and the device id
        // as headers. A network error is only logged, and a response code other than "000000"
        // leaves the label unchanged.
        if (User.isLogged()) {
            OkHttpUtils.get().url(NetManager.getServerRoot() + "user/getTUserFunds.do")
                    .addHeader("token", SharedPreferenceManager.getString(mCtx, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .build().execute(new JSONCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(e.getMessage());
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if ("000000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            mTvAvailable.setText("可用余额" + StringUtil.getDecimalFormatAmt(data.optDouble("available")) + "元");
                        }
                    }
                }
            });
        } else {
            mTvAvailable.setText("登陆后可查看可用余额");
        }
    }

    /**
     * Makes the dialog span the screen width and sit at the bottom, using the slide animation
     * style.
     */
    private void initWindowProperty() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mCtx);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched on every start, so the balance shown is refreshed each time the dialog is shown
        // again, for example after a recharge.
        getUserAvailableSum();
    }

    private void initView() {
        mScrollLayout = (ScrollerLayout) findViewById(R.id.scrollLayout);
        mScrollView = (ObservableScrollView) findViewById(R.id.scrollView);

        mScrollLayout.setCallBack(new ScrollerLayout.CallBack() {
            // The ScrollerLayout reports success through this callback, and the dialog closes in
            // response.
            @Override
            public void success() {
                dismiss();
            }
        });
        mScrollView.setOnScrollListener(new ObservableScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The outer layout's own scrolling is enabled only while the inner scroll view is
                // at its top (t == 0); anywhere else, drags scroll the content instead.
                mScrollLayout.setScrollEnable(t == 0);
            }
        });

        produceImg = (ImageView) findViewById(R.id.iv_product_img);
        ImageManager.getInstance().displayImage(imgUrl, produceImg, ImageManager.getNewsHeadOptions());
        findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (mWeightPriceList != null && mWeightPriceList.size() > 0) {
            // The first weight is the default selection, matching selectorPosition 0.
            mGoldSize = Double.valueOf(mWeightPriceList.get(0).supportGramWeight);
            // 获取重量GridView
            mGdWeight = (GridViewForScrollView) findViewById(R.id.gd_weight);

            // 设置数据源和适配器，点击事件，实现选择单选
            mWeightAdapter = new GetGoldWeightAdapter(mCtx, mWeightPriceList);
            mGdWeight.setAdapter(mWeightAdapter);
            mGdWeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The adapter updates its single selection first; the position is then read
                    // back from it and used for every price lookup below.
                    mWeightAdapter.changeState(i);
                    selectorPosition = mWeightAdapter.getSelectorPosition();
                    String s = mWeightPriceList.get(selectorPosition).supportGramWeight;
                    mGoldSize = Double.valueOf(s);
                    mGoldPrice = StringUtil.getDecimalFormatAmt(mBaseGlodPrice + mWeightPriceList.get(selectorPosition).transactionPriceFloatingValue);
                    marketPrice.setText("市场价: " + StringUtil.getDecimalFormatAmt(mBaseGlodPrice + mWeightPriceList.get(selectorPosition).marketFloatingValue) + "元/克");
                    transactionPrice.setText("紫金价: " + mGoldPrice + "元/克");
                    // Total before beans: calculateGoldBean reads the totalPrice this call just
                    // wrote.
                    calculateTotalPrice();
                    calculateGoldBean();

                }
            });
        } else {
            mGdWeight.setVisibility(View.GONE);
        }
        rgType = (RadioGroup) findViewById(R.id.rgType);// 金条种类

        mTvGoldNum = (EditText) findViewById(R.id.tv_gold_num); // 金条数量
        mTvGoldBean = (TextView) findViewById(R.id.tv_gold_bean);// 金豆
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price); // 合计价格
        mTvPerHundredNum = (TextView) findViewById(R.id.tv_per_hundred_num);// 每100元金豆数目
        mTvAmt = (TextView) findViewById(R.id.tvAmt); // 总金额
        mTvAvailable = (TextView) findViewById(R.id.tvAvailable); // 可用余额
        mIvRecharge = (ImageView) findViewById(R.id.tvRecharge);// 充值
        rbSteady = (RadioButton) findViewById(R.id.rbSteady);
        rbFloat = (RadioButton) findViewById(R.id.rbFloat);
        Space rbSpace = (Space) findViewById(R.id.rb_space);

        mTvGoldNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // toString().trim() returns a String, so this comparison with null is false and
                // the body does not run; empty input is handled in afterTextChanged.
                if (charSequence.toString().trim() == null) {
                    mTvGoldNum.setText(String.valueOf(1));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s;
                // Empty text falls back to a count of 1 shown as the hint, and an entered 0 is
                // raised to 1, so mGoldNum stays at least 1. Example: typing "3" sets mGoldNum to
                // 3 and recomputes the total and beans.
                if (mTvGoldNum.getText() != null && mTvGoldNum.getText().toString().trim() != null && !editable.toString().equals("")) {
                    s = mTvGoldNum.getText().toString().trim();
                    mGoldNum = Integer.parseInt(s);
                    if (mGoldNum == 0) {
                        mGoldNum = 1;
                    }
                } else {
                    mGoldNum = 1;
                    mTvGoldNum.setHint(String.valueOf(mGoldNum));
                }
                calculateTotalPrice();
                calculateGoldBean();
            }
        });
        // Starting count before the user edits anything, so the first calculation below uses one
        // bar.
        mGoldNum = 1;

        mGdTime = (GridViewForScrollView) findViewById(R.id.gd_time);// 获取时间的GridView

        // Splits the term entries by type: type 1 goes to the steady list, every other type to the
        // float list.
        for (int i = 0; i < mDatas.size(); i++) {
            if (1 == mDatas.get(i).type) {
                mSteadyDatas.add(mDatas.get(i));
            } else {
                mFloatDatas.add(mDatas.get(i));
            }
        }
        Logger.e(mSteadyDatas.size() + "****" + mFloatDatas.size());
        mAdapter = new GetGoldTimeAdapter(mCtx);
        // Both branches load the float list into the term grid; only the lock-price-only case
        // further down swaps in the steady list.
        if (mSteadyDatas.size() > 0) {
            mAdapter.addData(mFloatDatas);
        } else {
            isSteady = false;
            mAdapter.addData(mFloatDatas);
        }
        mGdTime.setAdapter(mAdapter);
        mGdTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the beans are recomputed because the term changes the rate and deadline,
                // not the price.
                mAdapter.changeState(i);
                mAdapter.getSelectorPosition();
                calculateGoldBean();
            }
        });

        // Lock states pick the visible plan buttons. Both 1 shows both buttons. Price 0 with
        // weight 1 shows only the float button and checks it. Price 1 with weight 0 shows only the
        // steady button, sets isSteady and loads the steady terms. Any other combination keeps the
        // layout's defaults with the float terms loaded.
        if (1 == bullionLockPriceState && 1 == bullionLockWeightState) {
            rbSteady.setVisibility(View.VISIBLE);
            rbFloat.setVisibility(View.VISIBLE);
            rbSpace.setVisibility(View.GONE);
        } else if (0 == bullionLockPriceState && 1 == bullionLockWeightState) {
            rbSteady.setVisibility(View.GONE);
            rbFloat.setVisibility(View.VISIBLE);
            rbSpace.setVisibility(View.VISIBLE);
            rgType.check(R.id.rb_float);
            rbFloat.setChecked(true);
        } else if (1 == bullionLockPriceState && 0 == bullionLockWeightState) {
            isSteady = true;
            mAdapter.resetData(mSteadyDatas);
            rbSteady.setVisibility(View.VISIBLE);
            rgType.check(R.id.rb_steady);
            rbFloat.setVisibility(View.GONE);
            rbSpace.setVisibility(View.VISIBLE);
            rbSteady.setChecked(true);
        }
        // The initial numbers are computed here, after count, weight and plan defaults are all
        // set.
        calculateTotalPrice();
        calculateGoldBean();
    }

    /**
     * Total = per-gram price × grams per bar × count; for example 305 × 10 × 2 = 6100, which feeds
     * both the total label and the amount label. Without a price it asks GoldPriceBroadcast for a
     * new one and rebuilds mGoldPrice from the stored base, leaving the totals as they were until
     * a later call.
     */
    private void calculateTotalPrice() {

        if (mGoldPrice != null && !mGoldPrice.equals("")) {
            Logger.e(mGoldPrice);
            totalPrice = Double.parseDouble(mGoldPrice) * mGoldSize * mGoldNum;
            mTotalPrice = Float.parseFloat(StringUtil.getDecimalFormatAmt(totalPrice));
            mTvTotalPrice.setText(StringUtil.getDecimalFormatAmt(totalPrice) + "元");
            mTvAmt.setText("￥" + StringUtil.getDecimalFormatAmt(totalPrice));
        } else {
            GoldPriceBroadcast.requestGoldPrice(mCtx);
            mBaseGlodPrice = Double.valueOf(SharedPreferenceManager.getString(mCtx, "gold_price"));
            mGoldPrice = StringUtil.getDecimalFormatAmt(mBaseGlodPrice + mWeightPriceList.get(selectorPosition).transactionPriceFloatingValue);
        }

    }

    /**
     * Last computed total; calculateGoldBean depends on it being current.
     */
    private double totalPrice;

    /**
     * Beans = totalPrice × interestRate × deadline / 365, rounded half-up to a whole number, using
     * the term selected in the term grid. Example: 6100 × 0.05 × 90 / 365 ≈ 75.2 gives 75. The
     * per-100 figure uses the unrounded value: 100 × 75.2 / 6100 ≈ 1.23. If the list for the
     * current plan is empty, nothing is updated.
     */
    private void calculateGoldBean() {
        if (isSteady) {// 定息计算金豆
            if (mSteadyDatas.size() > 0) {
                // The term grid's selected position indexes the list matching isSteady, so the
                // grid must hold that same list, which the plan button handlers keep in step.
                double p = totalPrice * mSteadyDatas.get(mAdapter.getSelectorPosition()).interestRate;
                double s = (mSteadyDatas.get(mAdapter.getSelectorPosition()).deadline * p / 365);
                int goldbeannum = new BigDecimal(s).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                mTvGoldBean.setText(goldbeannum + "个");
                double perHundredBean = 100 * s / totalPrice;
                mTvPerHundredNum.setText("每100元可获得金豆" + StringUtil.getDecimalFormat(perHundredBean) + "个");
            }
        } else { // 定期计算金豆
            if (mFloatDatas.size() > 0) {
                double p = totalPrice * mFloatDatas.get(mAdapter.getSelectorPosition()).interestRate;
                double s = (mFloatDatas.get(mAdapter.getSelectorPosition()).deadline * p / 365);
                int i = new BigDecimal(s).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                Logger.e(i + "");
                mTvGoldBean.setText(i + "个");
                new BigDecimal(s).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                double perHundredBean = 100 * s / totalPrice;
                mTvPerHundredNum.setText("每100元可获得金豆" + StringUtil.getDecimalFormat(perHundredBean) + "个");
            }
        }
    }


    /**
     * Every listed id reaches this method through the ButterKnife binding made in
     * onAttachedToWindow.
     */
    @OnClick({R.id.iv_reduce, R.id.iv_increase, R.id.tv_gold_num, R.id.rbSteady, R.id.rbFloat, R.id.tvCfm, R.id.tvRecharge, R.id.tvPeaTips, R.id.tvTypeLabel})
    void click(View view) {
        switch (view.getId()) {
            // 单选框切换金条种类
            case R.id.rbSteady:
                // Acts only on an actual change of plan: it swaps the term list in the grid, then
                // recomputes the beans.
                if (!isSteady) {
                    isSteady = true;
                    mAdapter.resetData(mSteadyDatas);
                    if (mSteadyDatas != null && mSteadyDatas.size() > 0) {
                        calculateGoldBean();
                    }
                }
                break;
            case R.id.rbFloat:
                if (isSteady) {
                    isSteady = false;
                    mAdapter.resetData(mFloatDatas);
                    Logger.e(mAdapter.getCount() + "");
                    if (mFloatDatas != null && mFloatDatas.size() > 0) {

                        calculateGoldBean();
                    }
                }
                break;
            // 增加金条数量
            case R.id.iv_increase:
                mGoldNum++;
                // setText also fires the text watcher, which parses the same number back and
                // recomputes; the count has no upper bound here.
                mTvGoldNum.setText(String.valueOf(mGoldNum));
                calculateTotalPrice();
                calculateGoldBean();
                break;

            // 减少金条数量
            case R.id.iv_reduce:
                // The count never drops below 1.
                if (mGoldNum > 1) {
                    mGoldNum--;
                }
                calculateTotalPrice();
                calculateGoldBean();
                mTvGoldNum.setText(String.valueOf(mGoldNum));
                break;

            // 确认点击
            case R.id.tvCfm:

                // Logged-out users get a login or register prompt. Logged-in users without
                // identity authentication are sent to verification. Only fully authenticated users
                // can place an order.
                if (!User.isLogged()) {

                    // 弹出登录提示框
                    mDialog = new Dialog(mCtx, R.style.netLoadingDialog);
                    mDialog.setContentView(R.layout.dialog_index);
                    mDialog.setCancelable(false);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginFragment.startLogin(mCtx);
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonActivity.start(mCtx, RegisterFragment.class);
                            mDialog.dismiss();
                        }
                    });
                    mDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    mDialog.show();
                } else {
                    if (!User.isAuthen()) {
                        //补充身份验证
                        User.verifyAuthenInfo(mCtx);

                    } else {
                        // 跳转到完成订单,调用接口获取

                        if (isSteady) {
                            bullionorderType = 1;
                            if (mSteadyDatas != null && mSteadyDatas.size() > 0) {
                                bullionorderDeadline = mSteadyDatas.get(mAdapter.getSelectorPosition()).deadline;
                                isComfire = true;
                            } else {
                                isComfire = false;
                            }
                        } else {
                            bullionorderType = 2;
                            if (mFloatDatas != null && mFloatDatas.size() > 0) {
                                bullionorderDeadline = mFloatDatas.get(mAdapter.getSelectorPosition()).deadline;
                                isComfire = true;
                            } else {
                                isComfire = false;
                            }
                        }
                        // The weight list must also be non-empty, because the request reads the
                        // selected weight's bullionWeightPriceId.
                        if (isComfire && mWeightPriceList != null && mWeightPriceList.size() > 0) {
                            isComfire = true;
                        } else {
                            isComfire = false;
                        }
                        if (isComfire) {
                            OkHttpUtils.post().url(NetManager.getServerRoot() + "/mall/bullion/order/buyBullions.do")
                                    .addHeader("token", SharedPreferenceManager.getString(getContext(), "token"))
                                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                    .addParams("bullionId", bullionId)// 金条id
                                    .addParams("bullionWeightPriceId", mWeightPriceList.get(selectorPosition).bullionWeightPriceId)// 重量和价格对应的ID
                                    .addParams("bullionorderType", String.valueOf(bullionorderType))// 购买类型
                                    .addParams("bullionorderDeadline", String.valueOf(bullionorderDeadline))// 买几期
                                    .addParams("bullionorderWeight", String.valueOf(mGoldSize))// 确认重量
                                    .addParams("bullionorderNum", String.valueOf(mGoldNum))// 确认购买数量
                                    .build().execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    L.e("onError" + e.getMessage());
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    // A "000000" code with parseable data opens the reservation
                                    // order screen, passing the order number and id. Any other
                                    // code shows the server's description as a warning. A network
                                    // error is only logged.
                                    if ("000000".equals(response.optString("code"))) {
                                        mOrderData = JSON.parseObject(response.optString("data"), TakeOrderEntity.class);
                                        if (mOrderData != null) {
                                            Bundle bundle = ReserveOrderFragment.configNoTitle();
                                            bundle.putLong("bullionorderNo", mOrderData.bullionorderNo);
                                            bundle.putString("bullionorderId", mOrderData.bullionorderId);
                                            bundle.putBoolean("ignore_translucent_status", false);
                                            CommonActivity.start(mCtx, ReserveOrderFragment.class, bundle);
                                        }
                                    } else {
                                        ToastWidget.getInstance().warning(response.optString("description"));
                                    }
                                }
                            });
                        }
                    }

                }
                break;

            // 充值点击
            case R.id.tvRecharge:
                // Same login prompt as for confirm; a logged-in user without a bound bank card is
                // sent to card verification before the recharge screen can open.
                if (!User.isLogged()) {
                    mDialog = new Dialog(mCtx, R.style.netLoadingDialog);
                    mDialog.setContentView(R.layout.dialog_index);
                    mDialog.setCancelable(false);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginFragment.startLogin(mCtx);
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonActivity.start(mCtx, RegisterFragment.class);
                            mDialog.dismiss();
                        }
                    });
                    mDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    mDialog.show();
                } else {
                    if (!User.isBindsCard()) {
                        //补充卡信息认证
                        User.verifyBankCardInfo(mCtx);
                    } else {
                        CommonActivity.start(mCtx, RechargeFragment.class);
                    }
                }
                break;

            case R.id.tvTypeLabel:
                showTypeDialog();
                break;

            case R.id.tvPeaTips:
                showPeaDialog();
                break;
        }
    }

    /**
     * 显示金条类型说明dialog
     */
    private void showTypeDialog() {
        // Built once on first use and reused afterwards; the close icon is hidden, leaving the OK
        // button to dismiss it.
        if (mTypeDialog == null) {
            mTypeDialog = new Dialog(mCtx, R.style.netLoadingDialog);
            mTypeDialog.setContentView(R.layout.dialog_detail);
            TextView tvTitle = (TextView) mTypeDialog.findViewById(R.id.tvTitle);
            TextView btnOk = (TextView) mTypeDialog.findViewById(R.id.btnOk);
            TextView tvContent = (TextView) mTypeDialog.findViewById(R.id.tvContent);
            tvTitle.setText("金条类型说明");
            tvContent.setText(R.string.gold_type_tips);
            btnOk.setText("我知道了");
            mTypeDialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTypeDialog.dismiss();
                }
            });
        }

        mTypeDialog.show();
    }

    /**
     * 显示金豆说明dialog
     */
    private void showPeaDialog() {
        // Built once and reused; the button dismisses the dialog and opens the gold-bean rule page
        // from goldBeanAcquisitionEntity, so that entity must be non-null.
        if (mPeaDialog == null) {
            mPeaDialog = new Dialog(mCtx, R.style.netLoadingDialog);
            mPeaDialog.setContentView(R.layout.dialog_detail);
            TextView tvTitle = (TextView) mPeaDialog.findViewById(R.id.tvTitle);
            TextView btnOk = (TextView) mPeaDialog.findViewById(R.id.btnOk);
            TextView tvContent = (TextView) mPeaDialog.findViewById(R.id.tvContent);
            tvTitle.setText("金豆说明");
            tvContent.setText(R.string.pea_tips);
            btnOk.setText("查看金豆获取规则");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPeaDialog.dismiss();
                    WebFragment.start(mCtx, goldBeanAcquisitionEntity.title, null, goldBeanAcquisitionEntity.content);
                }
            });
            mPeaDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPeaDialog.dismiss();
                }
            });
        }
        mPeaDialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The click listeners are attached here, after the window exists, so the controls in click
        // do not respond before the dialog is attached.
        ButterKnife.bind(this);
        if (mScrollLayout != null) {
            mScrollLayout.resetLocation();
        }
    }

    /**
     * Set by the confirm branch just before the order request is built.
     */
    private int bullionorderType;// 购买类型
    private int bullionorderDeadline;// 确认期限

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the ButterKnife binding and stops gold price events, undoing the EventBus
        // registration made in the constructor.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 金价广播
     *
     * @param event 金价事件对象
     */
    public void onEventMainThread(GoldPriceEvents event) {
        mBaseGlodPrice = Double.valueOf(SharedPreferenceManager.getString(mCtx, "gold_price"));
        mGoldPrice = StringUtil.getDecimalFormatAmt(mBaseGlodPrice + mWeightPriceList.get(selectorPosition).transactionPriceFloatingValue);
        marketPrice.setText("市场价: " + StringUtil.getDecimalFormatAmt(mBaseGlodPrice + mWeightPriceList.get(selectorPosition).marketFloatingValue) + "元/克");
        transactionPrice.setText("紫金价: " + mGoldPrice + "元/克");
        calculateTotalPrice();
        calculateGoldBean();
    }
}
