/*
 * Shows the gold buy-back screen: a live gold price ticker, weight and purity inputs that give an
 * estimated payout, and entry points to doorstep or in-store buy-back, the buy-back record and the
 * rules. The estimate runs through transformWeight, calculateFee and calculateTotal in that order,
 * each reading the field the previous step wrote. It is re-run when an input changes, when the fee
 * config from getPoundage arrives, or when a gold price event comes in. Before a buy-back starts,
 * a request for the last unfinished order is sent. onNetSuccess then opens the process screen or a
 * dialog offering to continue that order or start a new one, while the refresh reply relabels the
 * record button.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ChartEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackProcessFragment;
import com.allario.zijinqianbao.userinterface.fragment.buyback.BuyBackRecordFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回收页面
 */

public class BuyBackFragment extends HP_ScrollFragment {
    private static final String VIDEO_URL = "http://video.example/buyback/intro.mp4";
    private static final float Y_AXIS_GAP = 0.5f;
    /**
     * The bound fields below are filled by the generated view binder and set back to null on
     * unbind, so code running after onDestroyView cannot assume they exist.
     */
    @Bind(R.id.ivImage)
    ImageView ivImage;
    @Bind(R.id.tvGoldPriceTrend)
    TextView tvGoldPriceTrend;
    @Bind(R.id.ivStatus)
    ImageView ivStatus;
    @Bind(R.id.tvChartLabel)
    TextView tvChartLabel;
    @Bind(R.id.layoutRecord)
    RelativeLayout layoutRecord;
    @Bind(R.id.tvGoldPrice)
    TickerView tvGoldPrice;
    @Bind(R.id.layoutStep)
    RelativeLayout layoutStep;
    @Bind(R.id.etGoldWeight)
    EditText etGoldWeight;
    @Bind(R.id.etGoldPurity)
    EditText etGoldPurity;
    @Bind(R.id.tvValue)
    TextView tvValue;
    @Bind(R.id.tvBuyBackRules)
    TextView tvBuyBackRules;
    @Bind(R.id.btBuyBackExpress)
    TextView btBuyBackExpress;
    @Bind(R.id.layoutProtocol)
    RelativeLayout layoutProtocol;
    @Bind(R.id.tvBuyBackRecord)
    TextView tvBuyBackRecord;
    @Bind(R.id.videoplayer)
    JzvdStd myJzvdStd;
    /**
     * These two fields are the red-dot polling pieces. doTask schedules task on timer only when
     * both are non-null.
     */
    private Timer timer;
    /**
     * Holds the unfinished-order reminder dialog so that its button listeners can dismiss it.
     */
    private Dialog mDialog;
    private String TYPE_KEY = "HOME_BUY_BACK";
    private MyTask task;

    /**
     * This handler is bound to the thread that creates the fragment and turns red-dot poll results
     * into ivStatus visibility: what 1 shows the marker and what 0 hides it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (ivStatus != null)
                        ivStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    if (ivStatus != null)
                        ivStatus.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * The latest gold price as text, taken from shared preferences. It is parsed with
     * Double.valueOf on every total.
     */
    private String mGoldPrice;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * These hold the parsed input values. Each stays null until its field first holds text, which
     * keeps the estimate from running on one input alone.
     */
    private Double mPurity,mWeight;
    /**
     * The per-unit service fee as text, taken from the recovery config and multiplied by the
     * converted weight.
     */
    private String mPoundage;
    private String mStyle;
    private String mWalletPoundage;
    private String mUsualPoundage;
    /**
     * The weight converted to the 99.99 reference purity, and the fee charged on it. Each stays
     * null until its inputs exist.
     */
    private Double mTransformWeight, mServiceFee;
    private double mTotalMoney;
    private List<ChartEntity> mChartList;
    int mTrendType = 1;
    private String mVideoUrl;
    /**
     * The whole config object from getPoundage. It also supplies the companyPhone, companyAddress
     * and companyAddressee values that are passed to the process screen.
     */
    private JSONObject mPoundageData;
    /**
     * The unfinished order number from the refresh reply. An empty value means there is none.
     */
    private String mOrderNo;
    private boolean mBuyBack = false,manualGoldPrice;


    /**
     * The arguments come from configNoTitle wrapped by enableEventBus, so creating the fragment
     * through this factory gives it those settings.
     */
    public static BuyBackFragment getInstance() {
        BuyBackFragment fragment = new BuyBackFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    /**
     * Installs input filters that also drive the estimate, starts the ticker at 0.00, fetches the
     * fee config and asks BankManager to load bank info.
     */
    @Override
    protected void initViewOrData() {
        tvGoldPrice.setTextSize(75f);
        etGoldWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Keeps at most four digits after the point, so "1.23456" becomes "1.2345". The
                // setText call re-enters this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 4) {

                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 5);
                        etGoldWeight.setText(s);
                        etGoldWeight.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." so the text stays parseable.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(s.length());
                }

                // A leading zero not followed by a point collapses the field to that zero, so "05"
                // becomes "0". Otherwise, text of ten or more characters is cut to its first nine.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    etGoldWeight.setText(s.subSequence(0, 1));
                    etGoldWeight.setSelection(1);
                } else if (s.toString().length() >= 10) {
                    s = s.toString().subSequence(0, 9);
                    etGoldWeight.setText(s);
                    etGoldWeight.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.e("afterTextChanged");
                // Empty text leaves mWeight at its old value and skips recalculation. With exactly
                // three digits after the point, the last digit is dropped before parsing, so
                // "2.345" gives 2.34. Other forms are parsed whole, so "3." gives 3.0.
                if(editable.toString().length()> 0){

                    if(editable.toString().indexOf(".") != -1){
                        if(editable.toString().length() - 1 -  editable.toString().indexOf(".") == 3){
                            String  s = editable.toString().substring(0,editable.toString().length()-1);
                            Logger.e(s);
                            mWeight = Double.valueOf(s);
                        }else {
                            mWeight = Double.valueOf(editable.toString());
                        }
                    }else {
                        mWeight = Double.valueOf(editable.toString());
                    }

                    // The order matters, because each step reads the field the previous step
                    // wrote.
                    transformWeight();
                    calculateFee();
                    calculateTotal();
                }
            }
        });

        etGoldPurity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Purity keeps at most two decimals, so "99.999" becomes "99.99".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etGoldPurity.setText(s);
                        etGoldPurity.setSelection(s.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etGoldPurity.setText(s);
                    // Cursor position 2 puts the caret right after the inserted "0.".
                    etGoldPurity.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    etGoldPurity.setText(s.subSequence(0, 1));
                    etGoldPurity.setSelection(1);
                } else if (s.toString().length() >= 10) {
                    s = s.toString().subSequence(0, 9);
                    etGoldPurity.setText(s);
                    etGoldPurity.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value above 100 raises a warning and stores 100 in mPurity. The field text
                // itself is left as typed, and no recalculation runs in this branch. Otherwise the
                // parsing mirrors the weight field's.
                if(s.toString().length() > 0 && s.toString() != null && Double.valueOf(s.toString()) > 100){
                    ToastWidget.getInstance().warning("最大纯度不能大于100%");
                    mPurity = 100d;
                }else {
                    if(s.toString().length() > 0){
                        Logger.e(s.toString().indexOf(".") + "");
                        if(s.toString().indexOf(".") != -1){
                            if(s.toString().length() - 1 -  s.toString().indexOf(".") == 3){
                                String  ss = s.toString().substring(0,s.toString().length()-1);
                                Logger.e(ss);
                                mPurity = Double.valueOf(ss);

                            }else {
                                mPurity = Double.valueOf(s.toString());
                            }
                        }else {
                            mPurity = Double.valueOf(s.toString());
                        }

                        transformWeight();
                        calculateFee();
                        calculateTotal();
                    }
                }
            }
        });

        // The ticker animates digit changes over two seconds using the default number list, and
        // shows "0.00" until a price event arrives.
        tvGoldPrice.setCharacterList(TickerUtils.getDefaultNumberList());
        tvGoldPrice.setAnimationDuration(2000L);
        tvGoldPrice.setText("0.00");
        // The fee config is loaded once here. Recalculating when it arrives covers inputs typed
        // before the reply came back.
        getPoundage();
        BankManager.getInstance().requestBanksInfo();

    }

    /**
     * Fetches the buy-back advertisement. On code 000000 it parses data, a JSON object sent as a
     * string, and if that object has videoUrl it sets up the player with it and loads the top
     * image as the thumbnail. Errors and other codes leave the player untouched.
     */
    private void getVideo() {
        OkHttpUtils.get().url(NetManager.getServerRoot() + "shop/getAdvertisement.do").addParams("adTypeKey", "buyBack_key").build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String code = response.optString("code");
                if ("000000".equals(code)) {
                    try {
                        JSONObject data = new JSONObject(response.optString("data"));
                        if (data.has("videoUrl")) {
                            mVideoUrl = data.optString("videoUrl");
                            Logger.e(mVideoUrl);
                            myJzvdStd.setUp(mVideoUrl, "星辰金行", 0);
                            Glide.with(mActivity).load(R.drawable.icon_buyback_top).into(myJzvdStd.thumbImageView);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
    /**
     * Requests the buy-back config with the stored token and device id as headers. On success it
     * keeps the whole data object and its poundage, then re-runs the estimate if both inputs
     * already hold text. Failures are only logged.
     */
    private void getPoundage() {
        OkHttpUtils.get().url(NetManager.getServerRoot() + "/mall/buyBack/order/searchRecoveryConfig.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity,"token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String code = response.optString("code");
                if ("000000".equals(code)) {

                    try {
                        mPoundageData = new JSONObject(response.optString("data"));

                        if (mPoundageData.has("poundage")) {

                            mPoundage = mPoundageData.optString("poundage");
                        }

                        if(etGoldWeight != null && etGoldPurity != null && etGoldWeight.getText() != null && etGoldPurity.getText() != null &&etGoldWeight.getText().toString().length() >0  && etGoldPurity.getText().toString().length() >0){
                            transformWeight();
                            calculateFee();
                            calculateTotal();
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_pea_buy_back, null);
    }

    /**
     * Returns null when no user is logged in, which onResume treats as a reason to skip the
     * refresh.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("/mall/buyBack/order/searchLastUndoneRecovery.do");
        if (!User.isLogged()) {
            _param = null;
        }
        return _param;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getRequestParams() != null) {
            // onNetSuccess's init/refresh branch reads the last unfinished order number from such
            // replies.
            requestForRefresh(getRequestParams());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video through the player's static helper when the fragment leaves the
        // foreground.
        JzvdStd.goOnPlayOnPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Polls the red-dot endpoint at once and then every 5000 ms. A TimerTask can be scheduled only
     * once, so a second call with the same task throws IllegalStateException.
     */
    private void doTask() {
        if (timer != null && task != null)
            timer.schedule(task, 0, 5000);

    }

    /**
     * All buttons share this handler, which dispatches by view id. The buy-back and record actions
     * send users who are not logged in to the login screen first.
     */
    @OnClick({R.id.tvBuyBackRules, R.id.tvGoldPriceTrend, R.id.btBuyBackExpress, R.id.btBuyBackStore, R.id.tvBuyBackRecord})
    void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tvGoldPriceTrend://金价走势
                CommonActivity.start(mActivity, GoldPriceFragment.class, enableEventBus());
                break;
            case R.id.btBuyBackExpress://上门回收
                if (User.isLogged()) {
                    // Records the chosen style, "1" for doorstep here and "2" for in-store below,
                    // before asking the server for an unfinished order. The answer arrives in
                    // onNetSuccess's non-refresh branch.
                    mStyle = "1";
                    Map<String, String> parameters = NetManager.getParameters("/mall/buyBack/order/searchLastUndoneRecovery.do");
                    requestShowDialog(parameters);//先判断后台有无未完成订单
                    mBuyBack = true;
                } else {
                    LoginFragment.startLogin(mActivity);
                }

                break;
            case R.id.btBuyBackStore://到店回收

                if (User.isLogged()) {
                    mStyle = "2";
                    Map<String, String> parameters = NetManager.getParameters("/mall/buyBack/order/searchLastUndoneRecovery.do");
                    requestShowDialog(parameters);//先判断后台有无未完成订单
                } else {
                    LoginFragment.startLogin(mActivity);
                }


                break;
            case R.id.tvBuyBackRecord://回收记录
                if (User.isLogged()) {
                    // With no unfinished order the record list opens. Otherwise the process screen
                    // opens on that order, with the company contact fields added only once the
                    // config has loaded.
                    if (TextUtils.isEmpty(mOrderNo)) {
                        CommonActivity.start(mActivity, BuyBackRecordFragment.class);
                    } else {
                        Bundle bundle = enableEventBus();
                        bundle.putString("id", mOrderNo);
                        if (mPoundageData != null) {
                            bundle.putString("companyPhone", mPoundageData.optString("companyPhone"));
                            bundle.putString("companyAddress", mPoundageData.optString("companyAddress"));
                            bundle.putString("companyAddressee", mPoundageData.optString("companyAddressee"));
                        }

                        CommonActivity.start(mActivity, BuyBackProcessFragment.class, bundle);
                    }
                } else {
                    LoginFragment.startLogin(mActivity);
                }

                break;
            case R.id.tvBuyBackRules://回购须知
                // Loads the rules article by its SEO key.
                WebProtocolUtils.loadProtocolBySeo(mActivity,getResources().getString(R.string.label_buy_back_rules),"shop/getArticleBySeoKey.do","HGXZ");
                break;
            case R.id.tvValue://弹出预估金额说明
                // The explanation dialog is shown only after both fee strings are set, and its
                // text describes the estimate formula.
                if(mWalletPoundage!=null&&mUsualPoundage!=null){
                    String estimateText = "预估回购金额 = 大盘价 × 金重 × 金含量 / 99.99% - 回购手续费，其中星辰金制品按"+mWalletPoundage+"元/克手续费计算，其他品牌金制品按"+mUsualPoundage+"元/克手续费计算。实际成交金价以成交时实际金价及实际纯度决定";
                    showDialog("预估金额说明",estimateText,"我知道了");
                }
                break;

        }
    }

    /**
     * Builds a one-button info dialog from dialog_detail with the close icon hidden; the button
     * only dismisses it.
     */
    private void showDialog(String title,String content,String cfmLabel) {
        Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_detail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvContent= (TextView) dialog.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setTextSize(12f);
        btnOk.setText(cfmLabel);
        dialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Converts gross weight to its equivalent at 99.99 purity as weight × purity% ÷ 0.9999. For
     * example, 10 at 50 gives 10 × 0.5 ÷ 0.9999 ≈ 5.0005, and at 99.99 the result equals the
     * weight. While either input is null it does nothing and keeps the old value.
     */
    private void transformWeight() {
        if (mWeight != null && mPurity != null) {
            mTransformWeight = mWeight * (mPurity / 100) / 0.9999;
            Logger.e(mTransformWeight + "***" + mWeight + "***" + mPurity);
        }
    }

    /**
     * The fee is poundage times the converted weight, so with poundage "2" a weight of 5.0005
     * gives about 10.001. Double.valueOf throws if poundage is not numeric.
     */
    private void calculateFee() {
        if (mTransformWeight != null && mPoundage != null) {
            mServiceFee = Double.valueOf(mPoundage) * mTransformWeight;
        }
    }

    /**
     * The estimate is price × converted weight − fee, shown after a ￥ sign. Continuing the example
     * with price 400 gives about 2000.20 − 10.00 = 1990.20. Nothing happens until price, weight
     * and fee all exist.
     */
    private void calculateTotal() {
        if (mGoldPrice != null && mTransformWeight != null && mServiceFee != null) {
                mTotalMoney = Double.valueOf(mGoldPrice) * mTransformWeight- mServiceFee;
                tvValue.setText("￥" + StringUtil.getDecimalFormatAmt(mTotalMoney));

        }
    }

    //设置屏幕透明度
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // The alpha applies to the whole activity window, not only to this fragment's views.
        lp.alpha = f;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Each run makes one poll of the red-dot endpoint from the Timer's thread. Results go through
     * handler so the ivStatus change runs on the handler's thread. A redPoint of 1 shows the
     * marker, any other value hides it, and a reply without redPoint changes nothing.
     */
    private class MyTask extends TimerTask {

        @Override
        public void run() {
            Logger.e("run");
            OkHttpUtils.get().url(NetManager.getServerRoot() + "/mall/buyBack/order/haveRedPoint.do")
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .build().execute(new JSONCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    Logger.e(response.toString());
                    String code = response.optString("code");
                    if ("000000".equals(code)&&response.optString("data")!=null) {
                        try {
                            // The data field is itself a JSON string, so it is parsed a second
                            // time here.
                            JSONObject data = new JSONObject(response.optString("data"));
                            if (data.has("redPoint")) {
                                if (data.optInt("redPoint") == 1) {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // Network failures are shown as a toast carrying the exception message.
        ToastWidget.getInstance().warning(e.getMessage());
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        mRefreshView.setPullCompletedAndDate(true);
        // Requests tagged init or refresh carry the last unfinished order. Any other request
        // reaching this method here is the check sent from the buy-back buttons.
        if ("init".equals(requestCall.getRequest().tag()) || "refresh".equals(requestCall.getRequest().tag())) {
            mRefreshView.setPullCompletedAndDate(true);
            // An order number relabels the record button to the process view, and an empty value
            // restores the record label.
            mOrderNo = response.optString("data");
            if (TextUtils.isEmpty(mOrderNo)) {
                tvBuyBackRecord.setText("回收记录");
            } else {
                tvBuyBackRecord.setText("回收流程");
            }
        } else {

            String orderNo = response.optString("data");
            if (TextUtils.isEmpty(orderNo)) {//如果该值为空就可以延续下去

                Bundle bundle = enableEventBus();
                bundle.putString("style",mStyle);
                // The company fields are copied only when the config has a non-empty
                // companyAddress. The style picked by the button is passed along either way.
                if(mPoundageData != null && mPoundageData.optString("companyAddress") != null && !TextUtils.isEmpty(mPoundageData.optString("companyAddress"))){
                    bundle.putString("companyPhone", mPoundageData.optString("companyPhone"));
                    bundle.putString("companyAddress", mPoundageData.optString("companyAddress"));
                    bundle.putString("companyAddressee", mPoundageData.optString("companyAddressee"));
                }
                CommonActivity.start(mActivity, BuyBackProcessFragment.class, bundle);
            } else {
                // An unfinished order exists, so the user is asked whether to continue it or start
                // a new one.
                showBuyBackDialog(orderNo);
            }

        }
    }

    /**
     * Builds the reminder for an unfinished order. Starting a new order opens the process screen
     * without an id once the config has loaded; otherwise it re-requests the config and leaves the
     * dialog open for another tap. Continuing opens the process screen on orderNo. The dialog is
     * centered and as wide as the screen less 100 px.
     */
    private void showBuyBackDialog(String orderNo) {

        mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        mDialog.setContentView(R.layout.dialog_buy_back_reminder);
        TextView tvCreatNew = (TextView) mDialog.findViewById(R.id.tvCreatNew);
        TextView tvContinue = (TextView) mDialog.findViewById(R.id.tvContinue);
        tvCreatNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoundageData != null) {
                        Bundle bundle = enableEventBus();
                        bundle.putString("companyPhone", mPoundageData.optString("companyPhone"));
                        bundle.putString("companyAddress", mPoundageData.optString("companyAddress"));
                        bundle.putString("companyAddressee", mPoundageData.optString("companyAddressee"));
                        bundle.putString("style", mStyle);
                        CommonActivity.start(mActivity, BuyBackProcessFragment.class, bundle);
                        mDialog.dismiss();
                } else {
                    getPoundage();
                }
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = enableEventBus();
                bundle.putString("style", mStyle);
                bundle.putString("id", orderNo);
                CommonActivity.start(mActivity, BuyBackProcessFragment.class, bundle);
                mDialog.dismiss();
            }
        });

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity) - 100;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so later callbacks that touch them must check for null, as
        // handler does.
        ButterKnife.unbind(this);

    }

    /**
     * Reads the price from shared preferences under gold_price rather than from the event. It
     * updates the ticker and re-runs the estimate only when both inputs hold text. A null
     * preference leaves everything unchanged.
     */
    public void onEventMainThread(GoldPriceEvents event) {

        String goldPrice = SharedPreferenceManager.getString(mActivity, "gold_price");
        if (goldPrice != null) {
            mGoldPrice = goldPrice;
            tvGoldPrice.setText(mGoldPrice);
            if(etGoldWeight.getText() != null && etGoldPurity.getText() != null && etGoldWeight.getText().toString().length() >0  && etGoldPurity.getText().toString().length() >0){
                Logger.e(mGoldPrice);
                transformWeight();
                calculateFee();
                calculateTotal();
            }
        }

    }

    public void onEventMainThread(UserEvent event) {
        if (User.isLogged()) {
        }
    }

}
