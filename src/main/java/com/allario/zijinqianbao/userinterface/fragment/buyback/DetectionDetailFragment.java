/*
 * Shows the inspection result of a gold buy-back order and lets the user act on it according to
 * the order's status. initViewOrData reads the order from the arguments, fills the photo strip and
 * result rows, and then takes one of three branches. Status 7 shows a confirm area with an
 * optional auto-confirm countdown, STATUS_HAVE_BUY_BACK shows the price, an editable weight and
 * fee totals, and any other status shows the received gold and amount. mGoldPrice, mGoldWeight and
 * mPoundage come from preferences, the edit box and the network reply, and caculateMoney redraws
 * the totals only once all three are set. Replies reach onNetSuccess and are told apart by their
 * request tag.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.BuyBackStatus;
import com.allario.zijinqianbao.entity.BuyBackProcessEntity;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.widget.HorizontalListView;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 检测结果详情页面
 */
public class DetectionDetailFragment extends HP_Fragment {

    /**
     * Horizontal strip of inspection photos, hidden when the order has no photo URLs.
     */
    @Bind(R.id.imagesLv)
    HorizontalListView imagesLv;
    @Bind(R.id.tvDetectionTime)
    TextView tvDetectionTime;
    @Bind(R.id.tvGoodsVariety)
    TextView tvGoodsVariety;
    @Bind(R.id.rowRealWeight)
    LabelTextRow rowRealWeight;
    @Bind(R.id.rowRealPurity)
    LabelTextRow rowRealPurity;
    @Bind(R.id.rowConvert)
    LabelTextRow rowConvert;
    @Bind(R.id.tvBuyBackStatus)
    TextView tvBuyBackStatus;
    @Bind(R.id.ivBuyBackRecord)
    ImageView ivBuyBackRecord;
    @Bind(R.id.layoutBuyBackStatus)
    LinearLayout layoutBuyBackStatus;
    @Bind(R.id.rowAbleWeight)
    LabelTextRow rowAbleWeight;
    @Bind(R.id.rowWeightLeft)
    LabelTextRow rowWeightLeft;
    @Bind(R.id.tvApplyReturn)
    TextView tvApplyReturn;
    @Bind(R.id.rowAmountReceived)
    LabelTextRow rowAmountReceived;
    @Bind(R.id.rowGoldPrice)
    LabelTextRow rowGoldPrice;
    /**
     * Container of etGoldWeight, shown only in the STATUS_HAVE_BUY_BACK branch.
     */
    @Bind(R.id.rowGoldWeight)
    RelativeLayout rowGoldWeight;
    @Bind(R.id.etGoldWeight)
    EditText etGoldWeight;
    @Bind(R.id.labelGoldVariety)
    TextView labelGoldVariety;
    @Bind(R.id.tvBuyBackServiceFee)
    TextView tvBuyBackServiceFee;
    @Bind(R.id.tvTotalFee)
    TextView tvTotalFee;
    @Bind(R.id.layoutFee)
    RelativeLayout layoutFee;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvComfirm)
    TextView tvComfirm;
    @Bind(R.id.tvAutoComfirm)
    TextView tvAutoComfirm;
    @Bind(R.id.layoutConfirmDetection)
    LinearLayout layoutConfirmDetection;
    @Bind(R.id.layoutConfirm)
    LinearLayout layoutConfirm;
    @Bind(R.id.layoutMoney)
    LinearLayout layoutMoney;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.rowGoldReceived)
    LabelTextRow rowGoldReceived;
    /**
     * The order being shown. It is set from the "orderdetail" argument and replaced by a fresh
     * parse on each "refresh" reply. It stays null if the argument is missing, because
     * initViewOrData returns before assigning it.
     */
    private BuyBackProcessEntity mData;
    /**
     * Starts as an empty ArrayList. When the order has photos it is replaced by the fixed-size
     * list that Arrays.asList makes from the comma-split string.
     */
    private List<String> mImageList = new ArrayList<String>();
    /**
     * Per-gram fee as text, taken from the "poundage" field of the "init" reply. While it is null,
     * caculateMoney does nothing.
     */
    private String mPoundage;
    /**
     * Price per gram as text, from the "gold_price" preference at start or from a later
     * GoldPriceEvents. caculateMoney parses it with Double.valueOf.
     */
    private String mGoldPrice;
    /**
     * Boxed so that null can mean not yet known. initEdit seeds it with the remaining weight, and
     * the text watcher updates it as the user types.
     */
    private Double mGoldWeight;//回购克重
    private double mTotalMoney;
    /**
     * Kept in a field so the confirm dialog's buttons and network callbacks can dismiss it. Each
     * call to showConfirmDialog replaces it.
     */
    private Dialog mDialog;
    /**
     * Created only for status 7 with a positive countdown. It is cancelled after a successful
     * confirm and in onDestroyView.
     */
    private CountDownTimer mTimer;
    /**
     * Kept so initEdit can remove the previous watcher before adding a new one. initEdit runs
     * again after every partial refresh, and without the removal each keystroke would fire several
     * watchers.
     */
    private TextWatcher mWeightWatcher;
    private boolean timeout;//是否超时过

    @Override
    protected int getContentRes() {
        return R.layout.fragment_detection_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, true, "回收详情", 0, "", null);
        // The close button finishes this activity and then starts MainActivity through
        // IntentUtils.jumpSingleTask with "target" set to PAGE_BUY_BACK.
        View closeView = mTitleBar.getTitleLayout().findViewById(R.id.top_left_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                Bundle bundle = new Bundle();
                bundle.putInt("target", MainActivity.PAGE_BUY_BACK);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
            }
        });
        // Without an "orderdetail" argument nothing else is filled in: mData stays null, the title
        // keeps the text set above, and every row keeps its layout state.
        if (getArguments() == null || getArguments().getSerializable("orderdetail") == null) {
            return;
        }
        mData = (BuyBackProcessEntity) getArguments().getSerializable("orderdetail");
        // The "title" argument overrides the title set above. If it is absent, getString returns
        // null and the title shows empty.
        String title = getArguments().getString("title");
        TextView titleView = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_title_tv);
        titleView.setText(title);
        if (mData.getCheckPhotos() != null && !TextUtils.isEmpty(mData.getCheckPhotos())) {
            mImageList = Arrays.asList(mData.getCheckPhotos().split(","));
        }
        // The list size is checked rather than the raw string because split drops trailing empty
        // strings. For example, "a,b" gives two photos, while "," gives none and hides the strip.
        if (mImageList.size() > 0) {
            imagesLv.setDivider(new ColorDrawable(Color.TRANSPARENT));
            imagesLv.setDividerWidth(PhoneUtils.dp2Px(5));
            imagesLv.setVisibility(View.VISIBLE);
            imagesLv.setAdapter(new BaseListAdapter<String>(mActivity, mImageList, R.layout.item_detection_detail) {
                @Override
                protected void convertView(int position, View itemView, String item) {
                    ImageView imgView = ViewHolderUtil.get(itemView, R.id.iv);
                    // Each item is the photo URL itself, loaded through ImageManager with its
                    // news-head display options.
                    ImageManager.getInstance().displayImage(item, imgView, ImageManager.getNewsHeadOptions());
                }
            });
            imagesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // The whole list and the tapped index go to the photo viewer so it can open at
                    // that photo. The cast holds because both ArrayList and the list from
                    // Arrays.asList are Serializable.
                    bundle.putSerializable("data", (Serializable) mImageList);
                    bundle.putInt("position", position);
                    DetectionDetailPhotoFragment.jumpMallBaseFragment(mActivity, bundle, DetectionDetailPhotoFragment.class);
                }
            });
        } else {
            imagesLv.setVisibility(View.GONE);
        }
        //检测结果时间
        if (mData.getCheckTime() != null) {
            // The check time is formatted by DateFormatUtils.formatStandardDate into the heading.
            // Without a time, the heading has no parentheses.
            tvDetectionTime.setText("检测结果(" + DateFormatUtils.formatStandardDate(mData.getCheckTime()) + ")");
        } else {
            tvDetectionTime.setText("检测结果");
        }
        //经检测黄金重量
        rowRealWeight.setText(StringUtil.getDecimalFormatGold(mData.getRealWeight()) + "克");
        //检测成色
        if (mData.getRealPurity() != null) {
            // realPurity is parsed with Double.valueOf before formatting, so it holds a decimal
            // number string. When it is null, the row keeps its layout text.
            rowRealPurity.setText(StringUtil.getDecimalFormatAmt(Double.valueOf(mData.getRealPurity())) + "%");
        }
        //检测合成克重
        rowConvert.setText(StringUtil.getDecimalFormatGold(mData.getAu9999Weight()) + "克");

        // Three-way split on status: 7, STATUS_HAVE_BUY_BACK, and every other value, which gets
        // the finished layout.
        if (mData.getStatus() == 7) {//待确认检测结果
            tvBuyBackStatus.setText("回收信息");
            ivBuyBackRecord.setVisibility(View.GONE);
            //经检测黄金克重
            rowAbleWeight.setVisibility(View.VISIBLE);
            // A null au9999 weight is shown as 0克 in this row.
            rowAbleWeight.setText(StringUtil.getDecimalFormatAmt(mData.getAu9999Weight() == null ? 0 : mData.getAu9999Weight()) + "克");
            //确认检测结果
            layoutConfirm.setVisibility(View.VISIBLE);
            //回收中可申请阻止回收
            if (mData.getType() == 2) {
                tvApplyReturn.setVisibility(View.GONE);
            }
            // checkCountdown is a string of milliseconds. Only a value above 0 starts the timer;
            // otherwise the countdown label is hidden.
            if (mData.getCheckCountdown() != null && Long.valueOf(mData.getCheckCountdown()) > 0) {
                // Ticks every 1000 ms, counting down from checkCountdown.
                mTimer = new CountDownTimer(Long.valueOf(mData.getCheckCountdown()), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //确认检测结果 自动确认倒计时
                        long mHour = millisUntilFinished / 60 / 60 / 1000;
                        String strHour = "";
                        // Values below 10 get one leading zero so each part shows two digits.
                        // Hours are not capped, so 100 hours shows as 100.
                        if (mHour < 10) {
                            strHour = "0" + mHour;
                        } else {
                            strHour = String.valueOf(mHour);
                        }
                        // Minutes are what remains after whole hours are removed, and seconds wrap
                        // at 60. For example, 3,725,000 ms gives hour 1, minute (3,725,000 −
                        // 3,600,000) / 60,000 = 2 and second 3,725 % 60 = 5, shown as 01:02:05.
                        long mMin = (millisUntilFinished - mHour * 1000 * 60 * 60) / 60 / 1000;
                        String strMin = "";
                        if (mMin < 10) {
                            strMin = "0" + mMin;
                        } else {
                            strMin = String.valueOf(mMin);
                        }
                        long mSecond = (millisUntilFinished / 1000) % 60;
                        String strSecond = "";
                        if (mSecond < 10) {
                            strSecond = "0" + mSecond;
                        } else {
                            strSecond = String.valueOf(mSecond);
                        }
                        // The timer is cancelled in onDestroyView only after the bound views
                        // are set to null, so the views are checked before use.
                        if (tvAutoComfirm != null) {
                            tvAutoComfirm.setText("自动确认倒计时：" + strHour + ":" + strMin + ":" + strSecond);
                        }
                    }

                    @Override
                    public void onFinish() {
                        //倒计时结束执行
                        timeout = true;
                        getRequestParams();
                        if (tvAutoComfirm != null) {
                            // The final label uses a short 00:00 form, unlike the HH:MM:SS form of
                            // the ticks.
                            tvAutoComfirm.setText("确认倒计时：00:00");
                        }
                    }
                };
                mTimer.start();
            } else {
                // Only the countdown label is hidden here. The confirm area was made visible
                // above, so the user can still confirm by hand.
                tvAutoComfirm.setVisibility(View.GONE);
                timeout = false;
            }
        } else if (mData.getStatus() == BuyBackStatus.STATUS_HAVE_BUY_BACK) {//回收中
            tvBuyBackStatus.setText("回收信息");
            ivBuyBackRecord.setVisibility(View.VISIBLE);
            //回收中状态可回收克重
            rowAbleWeight.setVisibility(View.GONE);
            rowWeightLeft.setVisibility(View.VISIBLE);
            // A null remaining weight is shown as 0.
            rowWeightLeft.setText(StringUtil.getDecimalFormatGold(mData.getRemainingWeight() != null ? mData.getRemainingWeight() : 0) + "克");
            //回收中显示回收金价
            rowGoldPrice.setVisibility(View.VISIBLE);
            //回收中可申请阻止回收
            if (mData.getType() == 2) {
                tvApplyReturn.setVisibility(View.GONE);
            }
            //回收金价
            if (SharedPreferenceManager.getString(mActivity, "gold_price") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                mGoldPrice = SharedPreferenceManager.getString(mActivity, "gold_price");
                rowGoldPrice.setText(mGoldPrice + "元/克");
            }
            //回收克重编辑
            rowGoldWeight.setVisibility(View.VISIBLE);
            // Seeds mGoldWeight and installs the watcher. The totals still wait for mPoundage from
            // the "init" reply.
            initEdit();
            //手续费
            layoutFee.setVisibility(View.VISIBLE);
            //到账金额
            layoutMoney.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
        } else {//回收完成
            tvBuyBackStatus.setText("回收信息(已完成)");
            //显示右箭头
            ivBuyBackRecord.setVisibility(View.VISIBLE);
            //回收黄金克重
            rowGoldReceived.setVisibility(View.VISIBLE);
            //到账金额
            rowAmountReceived.setVisibility(View.VISIBLE);
            rowGoldReceived.setText(mData.getAu9999Weight() + "克");
            rowAmountReceived.setText(mData.getArrivalAmount() + "元");
        }
    }

    /**
     * Resets the weight box for the current mData: it clears the text, shows the remaining weight
     * as the hint, sets mGoldWeight, swaps the text watcher and recomputes the totals. It is
     * called from initViewOrData and again after each "refresh" reply that leaves weight
     * remaining.
     */
    private void initEdit() {
        etGoldWeight.setText("");
        //填充编辑框
        etGoldWeight.setHint(String.valueOf(mData.getRemainingWeight()));
        // Until the user types, the full remaining weight is used. For example, a remaining 3.5
        // gives mGoldWeight 3.5 and the hint "3.5".
        mGoldWeight = mData.getRemainingWeight();
        //黄金克重编辑框监听
        etGoldWeight.removeTextChangedListener(mWeightWatcher);
        etGoldWeight.addTextChangedListener(mWeightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the fraction to four digits. For example, "1.23456" has 7 − 1 − 1 = 5
                // fraction digits and is cut to "1.2345". Each setText in this method re-enters
                // the watcher with the corrected text before this call goes on with its local s.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 5);
                        etGoldWeight.setText(s);
                        etGoldWeight.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.".
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(s.length());
                }

                // A leading zero may only be followed by a dot, so "05" is cut back to "0". Only
                // the first matching branch of this chain runs.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    etGoldWeight.setText(s.subSequence(0, 1));
                    etGoldWeight.setSelection(1);
                } else if (s.toString().length() >= 10) {
                    s = s.toString().subSequence(0, 9);
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(s.length());
                } else if (s.toString().length() > 0
                        && Double.valueOf(s.toString()) > mData.getRemainingWeight()) {
                    etGoldWeight.setText(String.valueOf(mData.getRemainingWeight()));
                    etGoldWeight.setSelection(String.valueOf(mData.getRemainingWeight()).length());
                    ToastWidget.getInstance().warning("当前最大可回购" + mData.getRemainingWeight() + "克");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Parses the final text into mGoldWeight. Text with exactly five fraction digits
                // drops its last character first, so "1.23456" is read as 1.2345. "0." and "."
                // return early and leave the weight and totals as they were, while empty text
                // keeps the previous weight and only recomputes.
                if (editable.toString().length() > 0) {
                    if (editable.toString().indexOf(".") != -1) {
                        if (editable.toString().length() - 1 - editable.toString().indexOf(".") == 5) {
                            String s = editable.toString().substring(0, editable.toString().length() - 1);
                            Logger.e(s);
                            mGoldWeight = Double.valueOf(s);
                        } else {
                            if (editable.toString().equals("0.") || editable.toString().equals(".")) {
                                return;
                            }
                            Logger.e(editable.toString());
                            mGoldWeight = Double.valueOf(editable.toString());
                        }
                    } else {
                        if ("0.".equals(editable.toString()) || ".".equals(editable.toString())) {
                            mGoldWeight = 0d;
                        } else {
                            mGoldWeight = Double.valueOf(editable.toString());
                        }
                    }
                    // A value over the limit returns before caculateMoney, so the displayed totals
                    // are not refreshed for it.
                    if (Double.valueOf(editable.toString()) > mData.getRemainingWeight()) {
                        ToastWidget.getInstance().warning("当前最大可回购" + mData.getRemainingWeight() + "克");
                        return;
                    }
                }
                caculateMoney();
            }
        });
        // Computes the totals once for the seeded weight. Nothing is shown while the price or fee
        // is still missing.
        caculateMoney();
    }

    @Override
    public Map<String, String> getRequestParams() {
        return mData.getStatus() == BuyBackStatus.STATUS_HAVE_BUY_BACK ? NetManager.getParameters("/mall/buyBack/order/searchRecoveryConfig.do") : null;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        if ("init".equals(requestCall.getRequest().tag())) {
            mPoundage = response.optJSONObject("data").optString("poundage");
            // The fee label and totals are only touched for STATUS_HAVE_BUY_BACK, the one status
            // in which those views are shown.
            if (mData.getStatus() == BuyBackStatus.STATUS_HAVE_BUY_BACK) {
                tvBuyBackServiceFee.setText("手续费按" + mPoundage + "元/克计算");
                caculateMoney();
            }
        } else if ("refresh".equals(requestCall.getRequest().tag())) {
            JSONObject object = response.optJSONObject("data");
            // The reply replaces mData entirely, so later clicks and calculations use the server's
            // latest order fields.
            mData = JSON.parseObject(object.toString(), BuyBackProcessEntity.class);
            // A remaining weight of 0 switches the screen to the finished layout: the editing
            // rows, fee and save button are hidden, and the received gold and amount are shown.
            if (mData.getRemainingWeight() == 0) {
                //回收完成
                TextView titleView = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_title_tv);
                titleView.setText("回收卖金");
                mData = JSON.parseObject(object.toString(), BuyBackProcessEntity.class);
                rowWeightLeft.setVisibility(View.GONE);
                rowGoldPrice.setVisibility(View.GONE);
                rowGoldWeight.setVisibility(View.GONE);
                layoutFee.setVisibility(View.GONE);
                layoutMoney.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                rowGoldReceived.setVisibility(View.VISIBLE);
                //到账金额
                rowAmountReceived.setVisibility(View.VISIBLE);
                rowGoldReceived.setText(mData.getAu9999Weight() + "克");
                rowAmountReceived.setText(mData.getArrivalAmount() + "元");
            } else {
                // Otherwise, the new remaining weight becomes the default and the box is reset for
                // the next round. For example, a reply with remainingWeight 3.0 shows 3.0 in the
                // row and as the hint.
                mGoldWeight = mData.getRemainingWeight();
                rowWeightLeft.setText(StringUtil.getDecimalFormatGold(mData.getRemainingWeight() == null ? 0 : mData.getRemainingWeight()) + "克");
                initEdit();
            }
        } else {
            // The dialog's button requests the order details again through requestForRefresh.
            showDialog("审核中", "我们将在三个工作日内完成您的回收订单审核。", "确定", false);
        }
    }

    /**
     * 回购计算
     */
    private void caculateMoney() {
        // All three inputs must be known; any null leaves the fee and total text unchanged.
        if (mGoldPrice == null || mGoldWeight == null || mPoundage == null) {
            return;
        }
        //回收计算 回购金额
        mTotalMoney = Double.valueOf(mGoldPrice) * mGoldWeight - mGoldWeight * Double.valueOf(mPoundage);
        //手续费
        tvTotalFee.setText(StringUtil.getDecimalFormatAmt(mGoldWeight * Double.valueOf(mPoundage)) + "元");
        tvTotalMoney.setText("¥" + StringUtil.getDecimalFormatAmt(mTotalMoney));
    }

    /**
     * One handler for five views, chosen by view id.
     */
    @OnClick({R.id.layoutBuyBackStatus, R.id.tvApplyReturn, R.id.tvTotalMoney, R.id.tvSave, R.id.layoutConfirmDetection})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBuyBackStatus:
                //查看现货回收订单详情
                if (mData.getStatus() != 7) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recoveryOrderNo", mData.getOrderNo());
                    bundle.putString("weight", String.valueOf(mData.getRemainingWeight()));
                    CommonActivity.start(mActivity, BuyBackSingleOrderFragment.class, bundle);
                }
                break;
            case R.id.tvApplyReturn:
                Bundle bundle = new Bundle();
                // Opens the return request for this order. The button is hidden for order type 2
                // in both active statuses.
                bundle.putString("recoveryorderId", mData.getRecoveryorderId());
                ApplyReturnFragment.jumpMallBaseFragment(mActivity, bundle, ApplyReturnFragment.class);
                break;
            case R.id.tvTotalMoney:
                showDialog("到账金额", "到账金额 = 本期回购克重 × 回购金价 - 手续费", "确定", false);
                break;
            case R.id.tvSave:
                // Two steps: the trading price is locked first, and only on code "000000" is the
                // buy-back sent with the entered weight, for example reservationWeight "1.5". A
                // failed lock request shows a timeout message.
                OkHttpUtils
                        .post()
                        .url(NetManager.getServerRoot() + "mall/buyBack/order/lockTradingPrice.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .addParams("recoveryorderId", mData.getRecoveryorderId())
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastWidget.getInstance().warning("请求超时");
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                // mGoldWeight is read when the lock reply arrives, so the weight
                                // sent is whatever is in effect at that moment, not at the time of
                                // the tap.
                                Logger.e(mGoldWeight.toString());
                                if ("000000".equals(response.optString("code"))) {
                                    Map<String, String> parameters = NetManager.getParameters("mall/buyBack/order/executiveBuyBack.do", NetManager.METHOD.POST);
                                    parameters.put("reservationWeight", String.valueOf(mGoldWeight));
                                    parameters.put("recoveryorderId", mData.getRecoveryorderId());
                                    requestShowDialog(parameters);
                                } else {
                                    // Any other code shows the server's description as a warning
                                    // and sends nothing further.
                                    ToastWidget.getInstance().warning(response.optString("description"));
                                }
                            }
                        });
                break;
            case R.id.layoutConfirmDetection://确认检测结果
                showConfirmDialog();
                break;
        }
    }

    /**
     * Builds a one-button info dialog without a close icon. With isfinish false, the button
     * requests the order details again and dismisses the dialog. With true, it goes back and opens
     * BuyBackRecordFragment without dismissing. Both callers pass false, so even the
     * amount-formula dialog triggers a refresh.
     */
    private void showDialog(String title, String content, String cfmLabel, boolean isfinish) {
        final Dialog dialog = new Dialog(this.mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_detail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setTextSize(12);
        btnOk.setText(cfmLabel);
        dialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfinish) {
                    getActivity().onBackPressed();
                    CommonActivity.start(mActivity, BuyBackRecordFragment.class);
                } else {
                    Map<String, String> parameters = NetManager.getParameters("mall/buyBack/order/searchRecoveryOrderDetails.do");
                    parameters.put("recoveryorderId", mData.getRecoveryorderId());
                    requestForRefresh(parameters);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 确认检测结果
     */
    private void showConfirmDialog() {
        // A new dialog is made on each tap and stored in mDialog, so the callbacks below dismiss
        // the one created last.
        mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        mDialog.setContentView(R.layout.dialog_buy_back_reminder);
        TextView labelCreatTips = (TextView) mDialog.findViewById(R.id.labelCreatTips);
        labelCreatTips.setText("确认该检测结果？");
        labelCreatTips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_detection_result, 0, 0);
        TextView tvCreatNew = (TextView) mDialog.findViewById(R.id.tvCreatNew);
        TextView tvContinue = (TextView) mDialog.findViewById(R.id.tvContinue);
        tvCreatNew.setText("取消");
        tvContinue.setText("确认");
        tvCreatNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends operate "CR" for this order. On code "000000" the timer is cancelled, so
                // onFinish cannot fire later, and the screen is closed. Any other code only closes
                // the dialog.
                OkHttpUtils
                        .post()
                        .url(NetManager.getServerRoot() + "mall/buyBack/order/updateRecoveryOrder.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .addParams("recoveryorderId", mData.getRecoveryorderId())
                        .addParams("operate", "CR")
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mDialog.dismiss();
                                ToastWidget.getInstance().warning("请求超时");
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                mDialog.dismiss();
                                if ("000000".equals(response.optString("code"))) {
                                    //关闭计时器
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                    }
                                    mActivity.onBackPressed();
                                }
                            }
                        });

            }
        });
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width from PhoneUtils minus 100, and the height wraps the
        // content.
        lp.width = PhoneUtils.getScreenWidth(mActivity) - 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Takes the price from the "gold_price" preference, not from the event, and acts only on
     * orders in STATUS_HAVE_BUY_BACK.
     */
    public void onEventMainThread(GoldPriceEvents event) {
        String price = SharedPreferenceManager.getString(mActivity, "gold_price");
        // The displayed price changes, and a non-empty price also updates mGoldPrice and the
        // totals.
        if (price != null && mData.getStatus() == BuyBackStatus.STATUS_HAVE_BUY_BACK) {
            rowGoldPrice.setText(price + "元/克");
            if (!TextUtils.isEmpty(price)) {
                mGoldPrice = price;
                caculateMoney();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops further onTick and onFinish calls, so the automatic step in onFinish
        // does not run once the view is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
