/*
 * Screen for placing a gold buy-back order: the user enters a weight, says whether the gold is a
 * wallet product, uploads one photo, chooses express shipping or a store visit with a time,
 * accepts the rules and submits. initViewOrData reads the cached gold price, requests the per-gram
 * fee rates with getPoundage and wires listeners so that any weight or variety change reruns
 * calculateFee and then calculatePrice, which share mFee. Photos go from showUploadDialog through
 * the permission checks to the picture selector, come back in onActivityResult and are sent by
 * uploadImage, whose parsed reply in uploadResult supplies the file ids that the submit branch of
 * click posts. A chosen store arrives through shared preferences in onResume.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.dialog.ExpressChooseDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallStoreChooseFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.L;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.GetImagePath;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UploadUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound fields below are package-private because the generated view binder in this package
 * assigns them directly.
 */
public class BuyBackOrderFragment extends BaseTransStatusFragment {
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.layoutExpress)
    LinearLayout mLayoutExpress;
    @Bind(R.id.layoutStore)
    LinearLayout mLayoutStore;
    @Bind(R.id.tvSubmit)
    TextView mTvSubmit;
    @Bind(R.id.ivGoldPic)
    ImageView ivGoldPic;
    @Bind(R.id.radioGroupVariety)
    RadioGroup radioGroupVariety;
    @Bind(R.id.ivUploadStatus)
    ImageView ivUploadStatus;
    @Bind(R.id.labelUploadPic)
    TextView labelUploadPic;
    @Bind(R.id.rowExpress)
    LabelTextRow rowExpress;
    @Bind(R.id.tvExpressNumber)
    EditText tvExpressNumber;
    @Bind(R.id.rowStore)
    LabelTextRow rowStore;
    @Bind(R.id.rowTime)
    LabelTextRow rowTime;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.etGoldWeight)
    EditText etGoldWeight;
    /**
     * Passed to setChoiceInit as the initially marked position each time the express chooser
     * opens.
     */
    private int mExpressPos = -1;
    private ArrayList<String> mExpressList;
    /**
     * Set by the delivery radio group; decides which panel shows, which inputs submit checks, and
     * the type and express values that are posted.
     */
    private boolean isStoreReturn = false;
    private Dialog uploadDialog;

    private String mExpressServiceProvider;//快递服务提供商
    private String mExpressnumber;//快递单号
    /**
     * Set only in onResume from shared preferences. A non-null store_id is required for a
     * store-return submit and also decides whether the address line shows.
     */
    private String store_id,store_name;
    @Bind(R.id.tvBuyBackRules)
    TextView tvBuyBackRules;
    @Bind(R.id.tvExpectPrice)
    TextView tvExpectPrice;
    @Bind(R.id.tvBuyBackServiceFee)
    TextView tvBuyBackServiceFee;
    private Uri imageUri;
    /**
     * Request codes for requestPermissions. They differ so that onRequestPermissionsResult can
     * tell whether to resume the camera or the gallery.
     */
    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO = 7;
    public static final int REQUEST_PERMISSION_SEETING = 2;
    public static final int ALBUM_REQUEST_CODE = 0;
    public static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Request code used for the crop intent built by startCrop. onActivityResult handles it the
     * same way as the picture selector's result.
     */
    public static final int CROP_REQUEST_CODE = 2;
    private TimePickerView pvTime;
    /**
     * Expected value, computed as weight times gold price minus mFee, and set only by
     * calculatePrice.
     */
    private double mTotal;
    /**
     * Service fee, computed as the per-gram rate times the weight. It keeps its last value
     * whenever calculateFee cannot compute a new one, and is 0 before the first success.
     */
    private double mFee;
    /**
     * Per-gram gold price kept as text. It is read from shared preferences at setup and on each
     * GoldPriceEvents, and parsed with Double.valueOf in calculatePrice.
     */
    private String mGoldPrice;
    private JSONObject mPoundageData;
    /**
     * Per-gram fee rates as text for wallet and other products, copied from the poundage reply;
     * each stays null until that reply supplies it.
     */
    private String mWalletPoundage;
    private String mUsualPoundage;
    /**
     * Arrival time text posted as arrivalTime. It is set only when the time picker accepts a date
     * and is null before that.
     */
    private String mChooseData;
    private boolean hasChanged;
    private boolean isWalletProduct =false;
    private MaterialProgress mProgress;
    /**
     * Shared preference keys through which a store choice reaches onResume.
     */
    public String IS_CHANGED="is_change";
    public String STORE_ID="store_id";
    public String STORE_NAME="store_name";
    /**
     * Scratch list shared by both permission checks; each check clears it first, so it only ever
     * holds the permissions missing for the current request.
     */
    List<String> mPermissionList = new ArrayList<>();
    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_order;
    }
    /**
     * Permissions checked before taking a photo; the gallery path checks only the two storage
     * entries.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Last picker result. Its first entry's compressed path is shown and uploaded, and the whole
     * list is handed back to the camera picker as the current selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private long startTime;

    /**
     * Configures the title bar, loads the cached price, starts the fee request and installs the
     * radio, time picker and weight listeners. It uses the bound views directly, so binding must
     * already have happened.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_reset_color));
        mMallTitleBar.setMallTitleBar(true, R.string.label_buy_back_order, 0, 0, null);
        // An empty cached price is skipped, so mGoldPrice stays null and calculatePrice shows
        // nothing instead of parsing empty text.
        if(SharedPreferenceManager.getString(mActivity,"gold_price")!=null
                &&!TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity,"gold_price"))){
            mGoldPrice = SharedPreferenceManager.getString(mActivity,"gold_price");
        }
        // The fee request is asynchronous; until it answers, calculateFee has no rate and the
        // label keeps whatever text it had.
        getPoundage();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The store button shows the store panel and hides the express one; any other
                // checked id does the reverse.
                isStoreReturn = (i == R.id.rbStore);
                mLayoutExpress.setVisibility(isStoreReturn ? View.GONE : View.VISIBLE);
                mLayoutStore.setVisibility(isStoreReturn ? View.VISIBLE : View.GONE);
                // The address line depends only on whether a store has been chosen, not on which
                // mode is checked.
                if(store_id!=null){
                    tvStoreAddress.setVisibility(View.VISIBLE);
                }else{
                    tvStoreAddress.setVisibility(View.GONE);
                }
                // The submit button's label follows the chosen mode.
                mTvSubmit.setText(isStoreReturn ? R.string.cfm_appoint : R.string.cfm_express);
            }
        });
        radioGroupVariety.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rbYes marks a wallet product and selects the wallet rate; any other id selects
                // the usual rate.
                isWalletProduct = (i == R.id.rbYes);
                if (isWalletProduct) {
                    // Without a fetched rate the label shows the fixed figures 5 or 2.
                    // calculateFee uses only fetched rates, so mFee is not changed in that case.
                    if(mWalletPoundage!=null){
                        tvBuyBackServiceFee.setText("紫金产品按" + mWalletPoundage + "元/克手续费计算");
                    }else{
                        tvBuyBackServiceFee.setText("紫金产品按" + 5 + "元/克手续费计算");
                    }
                } else {
                    if(mUsualPoundage!=null){
                        tvBuyBackServiceFee.setText("非紫金产品按" + mUsualPoundage + "元/克手续费计算");
                    }else{
                        tvBuyBackServiceFee.setText("非紫金产品按" + 2 + "元/克手续费计算");
                    }
                }
                // The fee must be computed before the price, because calculatePrice subtracts
                // mFee.
                calculateFee();
                calculatePrice();
            }
        });

        // Taken once at setup, so the earliest date the picker offers is the day the screen was
        // opened.
        startTime = System.currentTimeMillis();
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month is lowered by one to make today the lower
        // bound of the range.
        startDate.set(DateFormatUtils.subYear(startTime), DateFormatUtils.subMonth(startTime) - 1, DateFormatUtils.subDay(startTime));
        Calendar endDate = Calendar.getInstance();
        // Fixed upper bound of the picker range.
        endDate.set(2030, 1, 1);

        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A date that isRestDay flags shows a warning and returns early, keeping the
                // previous row text and mChooseData.
                if (DateFormatUtils.isRestDay(date)) {
                    ToastWidget.getInstance().warning("选择日期不能为周末");
                    return;
                }
                // The row displays the date form, while mChooseData keeps the date-and-time form
                // that is posted.
                rowTime.setValue(DateFormatUtils.formatStandardDate(date.getTime()));
                mChooseData = DateFormatUtils.formatStandardTime(date.getTime());
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择提货时间")//标题文字
                .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(45, 45, 45, 45, 45, 45)
                .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
                .setLineSpacingMultiplier(1.5f)
                .isDialog(false)//是否显示为对话框样式
                .setDividerColor(Color.BLACK)
                .build();
        // 强制获取焦点
        etGoldWeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Focus is enabled on the first touch, and false is returned so the EditText's own
                // touch handling still runs.
                etGoldWeight.setFocusable(true);
                etGoldWeight.setFocusableInTouchMode(true);
                return false;
            }
        });
        etGoldWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each setText in this method fires the watcher again, so every rule below is
                // re-applied to the corrected text and afterTextChanged recalculates from it.
                if (charSequence.toString().contains(".")) {
                    // Digits beyond two after the point are cut. For 1.234 the length 5 minus 1
                    // minus the point's index 1 gives 3, which is more than 2, so the text becomes
                    // the first four characters, 1.23.
                    if ((charSequence.length() - 1 - charSequence.toString().indexOf("."))
                            > 2) {
                        charSequence = charSequence
                                .toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        etGoldWeight.setText(charSequence);
                        etGoldWeight.setSelection(charSequence.length());
                    }
                }
                // A lone point becomes 0. with the cursor placed after it at index 2.
                if (charSequence.toString().trim().equals(".")) {
                    charSequence = "0" + charSequence;
                    etGoldWeight.setText(charSequence);
                    etGoldWeight.setSelection(2);
                }

                // A leading zero may only be followed by a point. For example, 07 is reset to 0,
                // and the rest of this pass is skipped.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etGoldWeight.setText(charSequence.subSequence(0, 1));
                        etGoldWeight.setSelection(1);
                        return;
                    }
                }
                // Ten or more characters are cut to the first nine; for example, 1234567890
                // becomes 123456789.
                if (charSequence.toString().length()>= 10) {
                    charSequence = charSequence.toString().subSequence(0, 9);
                    etGoldWeight.setText(charSequence);
                    etGoldWeight.setSelection(charSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the corrections made above, so the fee and
                // price always follow the text that is shown.
                calculateFee();
                calculatePrice();
            }
        });

    }
    /**
     * Multiplies the rate for the current variety by the entered weight and stores the product in
     * mFee. If that rate is null or the weight is empty, it returns without touching mFee. For
     * example, a rate of 5 and a weight of 2.5 give 12.5.
     */
    private void calculateFee(){
        if(isWalletProduct){
            if(mWalletPoundage!=null&&etGoldWeight.getText()!=null&&etGoldWeight.getText().toString().length()>0){
                mFee = Double.valueOf(mWalletPoundage)*Double.valueOf(etGoldWeight.getText().toString());
            }
        }else{
            if(mUsualPoundage!=null&&etGoldWeight.getText()!=null&&etGoldWeight.getText().toString().length()>0) {
                mFee = Double.valueOf(mUsualPoundage) * Double.valueOf(etGoldWeight.getText().toString());
            }
        }
    }
    /**
     * Computes weight times gold price minus mFee and shows the result formatted as an amount.
     * With no price or no weight, the label keeps its last text. For example, weight 2.5, price
     * 400 and mFee 12.5 give 1000 minus 12.5, or 987.5.
     */
    private void calculatePrice(){
        if(mGoldPrice!=null&&etGoldWeight.getText()!=null&&etGoldWeight.getText().toString().length()>0) {
            mTotal = (Double.valueOf(etGoldWeight.getText().toString())*Double.valueOf(mGoldPrice))
                    - mFee;
            tvExpectPrice.setText("预估价值:￥"+StringUtil.getDecimalFormatAmt(mTotal));
        }
    }
    /**
     * Fetches the per-gram fee rates, sending the stored token and the device id as headers. Only
     * a reply whose code is 000000 is used. Each rate is copied only if its key is present, and
     * then the fee label is rewritten for the current variety. A failed request shows a warning,
     * while a reply with any other code is ignored.
     */
    private void getPoundage(){
        OkHttpUtils.get().url(NetManager.getServerRoot() + "/mall/buyBack/order/searchRecoveryPoundage.do")
                .addHeader("token",SharedPreferenceManager.getString(mActivity,"token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        ToastWidget.getInstance().warning("手续费获取失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if("000000".equals(response.optString("code"))){
                            try {
                                // The data field carries JSON as text, so it is parsed into its
                                // own object. A parse failure is only printed and leaves both
                                // rates as they were.
                                mPoundageData = new JSONObject(response.optString("data"));
                                if(mPoundageData.has("zjhksxf")){
                                    mWalletPoundage = mPoundageData.optString("zjhksxf");
                                }
                                if(mPoundageData.has("fzjhgsxf")){
                                    mUsualPoundage = mPoundageData.optString("fzjhgsxf");
                                }
                                if(isWalletProduct){
                                    tvBuyBackServiceFee.setText("紫金产品按" + mWalletPoundage + "元/克手续费计算");
                                }else{
                                    tvBuyBackServiceFee.setText("非紫金产品按" + mUsualPoundage + "元/克手续费计算");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * Handles every bound click by switching on the view id; the generated binder forwards the
     * same seven ids here.
     */
    @OnClick({R.id.tvSubmit, R.id.rowExpress, R.id.rowStore, R.id.rowTime,
            R.id.tvBuyBackRules, R.id.etGoldWeight, R.id.layoutUploadUserPic})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layoutUploadUserPic:
                showUploadDialog();
                break;
            case R.id.rowExpress:
                // The list is rebuilt on each open. Chooser positions 0 and 1 map to provider
                // codes 1 and 2, which are later posted as expressCode.
                mExpressList = new ArrayList<>();
                mExpressList.add(getResources().getString(R.string.label_express_shufeng));
                mExpressList.add(getResources().getString(R.string.label_express_ems));
                ExpressChooseDialog dialog = new ExpressChooseDialog(mActivity, mExpressList,new ExpressChooseDialog.Callback() {
                    @Override
                    public void choose(int pos) {
                        // Positions other than 0 and 1 change nothing, so an earlier provider
                        // choice stays.
                        switch (pos) {
                            case 0:
                                mExpressServiceProvider = String.valueOf(1);
                                rowExpress.setValue(mExpressList.get(pos));
                                break;
                            case 1:
                                mExpressServiceProvider = String.valueOf(2);
                                rowExpress.setValue(mExpressList.get(pos));
                                break;
                        }
                    }
                });
                dialog.setCancelable(true);
                dialog.setChoiceInit(mExpressPos);
                dialog.show();
                break;
            case R.id.rowStore:
                // Opens the store chooser; the choice is not returned here but is read from shared
                // preferences in onResume.
                MallStoreChooseFragment.jumpMallBaseFragment(mActivity, MallStoreChooseFragment.class);
                break;
            case R.id.rowTime:
                pvTime.show();
                break;
            case R.id.tvBuyBackRules:
                // Loads the rules article through the protocol loader, using the key HGXZ.
                WebProtocolUtils.loadProtocolBySeo(mActivity, getResources().getString(R.string.label_buy_back_rules), "shop/getArticleBySeoKey.do", "HGXZ");
                break;
            // Checks run in this order: weight, upload result, then store and time or express
            // provider and number, then the rules checkbox. The first failure shows a warning and
            // returns before any request is made.
            case R.id.tvSubmit:
                if (etGoldWeight.getText() == null || TextUtils.isEmpty(etGoldWeight.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入克重");
                    return;
                }
                // uploadResult becomes non-null only through uploadImage, and a reply with a
                // non-success code sets it back to null.
                if(uploadResult==null){
                    ToastWidget.getInstance().warning("请上传手持黄金及销售凭证的照片");
                    return;
                }
                if (isStoreReturn) {
                    if (store_id == null) {
                        ToastWidget.getInstance().warning(getResources().getString(R.string.return_store_choose));
                        return;
                    }
                    if (mChooseData == null) {
                        ToastWidget.getInstance().warning(getResources().getString(R.string.return_time_tips));
                        return;
                    }
                } else {
                    if (mExpressServiceProvider == null) {
                        ToastWidget.getInstance().warning(getResources().getString(R.string.express_choose_tips));
                        return;
                    }
                    if (TextUtils.isEmpty(tvExpressNumber.getText().toString())) {
                        ToastWidget.getInstance().warning(getResources().getString(R.string.express_code_hint));
                        return;
                    }
                    // The express number is copied only on the express path; for a store return,
                    // empty strings are posted in its place.
                    mExpressnumber = tvExpressNumber.getText().toString();
                }
                if(!checkBox.isChecked()){
                    ToastWidget.getInstance().warning("请先阅读并同意回购须知");
                    return;
                }
                if(uploadResult == null||uploadResult.optString("data")==null){
                    ToastWidget.getInstance().warning("请先上传图片");
                    return;
                }
                Logger.e(mChooseData);
                // Posts the order, sending empty strings for fields that do not apply to the
                // chosen mode. type is 2 for a store return and 1 for express, and goldChannel is
                // 1 for a wallet product and 2 otherwise. fileIds is the data value of the upload
                // reply.
                OkHttpUtils.post().url(NetManager.getServerRoot() + "/mall/buyBack/order/confirmRecoveryOrder.do")
                            .addHeader("token",SharedPreferenceManager.getString(mActivity,"token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("fileIds", uploadResult.optString("data"))
                            .addParams("type", isStoreReturn ? "2" : "1")
                            .addParams("reservationWeight", TextUtils.isEmpty(etGoldWeight.getText().toString()) ?
                                    "" : etGoldWeight.getText().toString())
                            .addParams("goldChannel", isWalletProduct ? "1" : "2")
                            .addParams("expressCode", isStoreReturn ? "" : mExpressServiceProvider)
                            .addParams("expressNo", isStoreReturn ? "" : mExpressnumber)
                            .addParams("transactionAddress", getResources().getString(R.string.store_address))
                            .addParams("storeId", store_id==null?"":store_id)
                            .addParams("arrivalTime", mChooseData==null?"":mChooseData)
                            .build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastWidget.getInstance().warning(e.getMessage());
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    // On success, this screen is closed first and the success page
                                    // is then opened from mActivity with a style of 2 or 1,
                                    // matching the posted type. Any other code shows the reply's
                                    // description as a warning.
                                    if("000000".equals(response.optString("code"))){
                                        ToastWidget.getInstance().success(response.optString("description"));
                                        Bundle bundle = new Bundle();
                                        bundle.putString("style",isStoreReturn?"2":"1");
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                        BuyBackPaySuccessFragment.jumpMallBaseFragment(mActivity,bundle, BuyBackPaySuccessFragment.class);
                                    }else{
                                        ToastWidget.getInstance().warning(response.optString("description"));
                                    }

                                }
                            });
                break;
        }
    }

    /**
     * Builds the photo source dialog once and reuses it on later taps. Before Android M
     * permissions are granted at install time, so each option acts at once; from M on it goes
     * through a runtime check first.
     */
    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = new Dialog(mActivity, R.style.netLoadingDialog);
            uploadDialog.setContentView(R.layout.dialog_upload_img);
            uploadDialog.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        takePhoto();
                    } else {
                        checkTakePhotoPermissions();
                    }
                }
            });
            uploadDialog.findViewById(R.id.tvChoosePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        choosePhoto();
                    } else {
                        checkChoosePhotoPermissions();
                    }
                }
            });
        }
        uploadDialog.show();
    }

    /**
     * Collects the storage permissions not yet granted. If none are missing, the gallery opens at
     * once; otherwise they are requested with code 7, and onRequestPermissionsResult resumes the
     * gallery.
     */
    private void checkChoosePhotoPermissions() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断是否有没有通过的权限，如果有，添加进去
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // 如果list不为空，说明有没通过的权限，提示用户去申请
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            choosePhoto();
        } else {//请求权限方法
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions( permissions, MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO);
        }
    }

    //选择相册
    void choosePhoto() {
        // Opens the gallery for exactly one compressed image; the pick comes back in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式(不设置为默认样式)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效 影响列表流畅度 存在默认值
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径 String
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认100 int
                .minimumCompressSize(1024)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(16, 9)// 裁剪宽高比，设置如果大于图片本身宽高则无效 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    //检查拍照所需权限，已授予则直接拍照
    private void checkTakePhotoPermissions() {
        // Works like the gallery check but covers all three entries of permissions and resumes
        // under code 6.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断是否有没有通过的权限，如果有，添加进去
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // 如果list不为空，说明有没通过的权限，提示用户去申请
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            takePhoto();
        } else {//请求权限方法
            // This local array shadows the field of the same name and holds only the missing
            // permissions.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions( permissions, MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Resumes the action that asked only when grantResults is non-null and allGranted accepts it;
     * otherwise nothing happens, and the user can tap the option again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults == null || !allGranted(grantResults)) {
            return;
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
            takePhoto();
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO) {
            choosePhoto();
        }
    }

    /**
     * Opens the camera for a single compressed image, with selectList passed in as the current
     * selection. The result returns under PictureConfig.CHOOSE_REQUEST, the same as a gallery
     * pick.
     */
    void takePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式(不设置为默认样式)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Only RESULT_OK is handled. Both handled codes read the picker result, mark the upload icon
     * as done, hide the prompt, show the first image center-cropped and start the upload. An empty
     * or null result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // 图片选择结果回调
            switch (requestCode) {
                case CROP_REQUEST_CODE:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size()>0) {
                        ivUploadStatus.setImageResource(R.drawable.icon_authenupload_finish);
                        labelUploadPic.setVisibility(View.GONE);
                        Glide.with(mActivity).load(selectList.get(0).getCompressPath()).apply(options).into(ivGoldPic);
                        uploadImage();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size()>0) {
                        ivUploadStatus.setImageResource(R.drawable.icon_authenupload_finish);
                        labelUploadPic.setVisibility(View.GONE);
                        Glide.with(mActivity).load(selectList.get(0).getCompressPath()).apply(options).into(ivGoldPic);
                        uploadImage();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the cache directory under the SD card path if it is missing and deletes any earlier
     * pic.jpeg, so a crop writes a fresh file. Returns a file Uri for that path.
     */
    private Uri getUri() {
        File tmpDir = new File(PhoneUtils.getSDCardPath() + "/zjqb" + "/cache_dir/");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        File img = new File(tmpDir.getAbsolutePath() + "/pic.jpeg");
        if (img.exists()) {
            img.delete();
        }
        return Uri.fromFile(img);
    }

    /**
     * Initialised with the fragment instance, so the directory is created and any old file deleted
     * as soon as the fragment is constructed.
     */
    private Uri mCropUri = getUri();

    // 开始裁剪
    void startCrop(Uri uri) {
        // Builds a system crop intent for uri that saves an 800 by 800 result to mCropUri and
        // returns under CROP_REQUEST_CODE. A null uri does nothing.
        L.d("HP_Fragment", "Uri: " + uri);
        if (uri != null) {
            //构建Intent，进行裁剪
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // 7.0 授予uri临时访问权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N the uri is passed as it is, with read and write grant flags so
                // the crop activity can open it and write the output.
                cropIntent.setDataAndType(uri, "image/*");
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                //国产手机 适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On KitKat and later, below N, the uri is resolved to a file path with
                    // GetImagePath and passed on as a file Uri.
                    String url = GetImagePath.getPath(mActivity, uri);
                    cropIntent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
                } else {
                    cropIntent.setDataAndType(uri, "image/*");
                }
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
            }

            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("crop", "true");
            //X方向上的比例
            // 华为特殊处理 不然会显示圆
            if (Build.MANUFACTURER.equals("HUAWEI")) {
                Logger.e("HUAWEI");
                cropIntent.putExtra("aspectX", 9999);
                cropIntent.putExtra("aspectY", 4999);
            } else {//其他手机
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 2);
            }
            //aspectX , aspectY 为宽高的比例

            cropIntent.putExtra("outputX", 800);
            //输出图片大小
            cropIntent.putExtra("outputY", 800);
            // return-data false makes the crop write to EXTRA_OUTPUT instead of returning the
            // bitmap inside the result intent.
            cropIntent.putExtra("return-data", false);

            startActivityForResult(cropIntent, CROP_REQUEST_CODE);
        }
    }

    /**
     * Parsed reply of the last upload whose text parsed as JSON. Its data value is posted as
     * fileIds, and it stays set across later failed attempts unless a reply clears it.
     */
    private JSONObject uploadResult;
    /**
     * Closes the source dialog, shows a progress dialog that is created once, and uploads the
     * first selected image's compressed file. The callbacks store the reply and post a message to
     * mHandler, which shows the toast. An upload error only hides the progress and logs, leaving
     * uploadResult as it was.
     */
    public void uploadImage() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        UploadUtils.uploadMultiFile(mActivity, new File(selectList.get(0).getCompressPath()), "info/imageUpload.do", new UploadUtils.UploadCallBack() {
            @Override
            public void uploadError(Call call, Exception e) {
                mProgress.dismiss();
                Logger.e(e.getMessage());
            }

            @Override
            public void uploadResponse(String response) {
                try {
                    Logger.e(response);
                    mProgress.dismiss();
                    uploadResult = new JSONObject(response);
                    // A reply with any other code clears uploadResult, so submit will ask for the
                    // photo again. A reply that fails to parse keeps the previous value.
                    if ("000000".equals(uploadResult.optString("code"))) {
                        // 发信息
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // 发信息给主线程
                        uploadResult = null;
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Shows the upload toasts: what 0 is a failure warning, and what 1 shows the server's
     * description for a successful upload.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //上传失败
                    ToastWidget.getInstance().warning("图片上传失败");
                    break;
                case 1:
                    //上传成功
                    if (uploadResult != null) {
                        ToastWidget.getInstance().success(uploadResult.optString("description"));
                    }
                    break;
                default:
            }
        }
    };
    /**
     * Consumes a store choice left in shared preferences. When IS_CHANGED is true, it loads the id
     * and name, shows the address line and the name, then resets the flag so the same choice is
     * applied only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        hasChanged = SharedPreferenceManager.getBoolean(mActivity, IS_CHANGED);
        if (hasChanged) {
            store_id = SharedPreferenceManager.getString(mActivity,STORE_ID);
            tvStoreAddress.setVisibility(View.VISIBLE);
            store_name = SharedPreferenceManager.getString(mActivity,STORE_NAME);
            rowStore.setValue(store_name);
            SharedPreferenceManager.setBoolean(mActivity, IS_CHANGED, false);
        }
    }
    /**
     * Ignores the event's contents and re-reads gold_price from preferences. A non-null value
     * replaces mGoldPrice, and the fee and then the price are recomputed.
     */
    public void onEventMainThread(GoldPriceEvents goldPriceMessage) {

        String price = SharedPreferenceManager.getString(mActivity,"gold_price");
        if(price!=null){
            mGoldPrice = price;
            calculateFee();
            calculatePrice();
        }
    }
}
