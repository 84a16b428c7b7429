/*
 * Lets the user return a set of rented mall items, either in a store by appointment or by express
 * shipping. Setup reads the chosen items from the arguments, derives the starting mode, store and
 * date from them, wires the radio group that swaps the store and express panes, fills the item
 * list and builds the date picker. click validates the inputs for the current mode and posts the
 * item ids and return details, or opens the courier dialog, the store chooser or the date picker.
 * State shared across these steps is the mode flag, store id, chosen date and courier code.
 * onResume applies a store picked on another screen, passed through shared preferences.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.contrarywind.view.WheelView;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallActRentEntity;
import com.allario.zijinqianbao.entity.MallRentInfo;
import com.allario.zijinqianbao.userinterface.dialog.ExpressChooseDialog;
import com.allario.zijinqianbao.userinterface.dialog.RentAmtRuleDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 商城退货
 */
public class MallReturnFragment extends BaseTransStatusFragment {

    @Bind(R.id.rentLv)
    ListViewForScrollView mRentLv;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.layoutExpress)
    LinearLayout mLayoutExpress;
    @Bind(R.id.layoutStore)
    LinearLayout mLayoutStore;
    @Bind(R.id.tvTips)
    TextView mTvTips;
    @Bind(R.id.tvSubmit)
    TextView mTvSubmit;
    @Bind(R.id.rowExpress)
    LabelTextRow rowExpress;
    @Bind(R.id.rowStore)
    LabelTextRow rowStore;
    @Bind(R.id.rowTime)
    LabelTextRow rowTime;
    @Bind(R.id.tvExpressNumber)
    EditText tvExpressNumber;
    /**
     * Rebuilt on every tap of the courier row; index 0 maps to code "1" and index 1 to code "2".
     */
    private ArrayList<String> mExpressList;
    /**
     * -1 means no courier has been picked yet; the value is handed to the dialog as its initial
     * choice.
     */
    private int mExpressPos = -1;
    /**
     * Store mode by default, until an argument item or the radio group says otherwise.
     */
    private boolean isStoreReturn = true;
    private List<MallRentInfo> mChosedList;
    private TimePickerView pvTime;
    private long startTime;
    /**
     * Formatted date string; it is sent as returnGoodTime, and null means no date has been picked.
     */
    private String mChooseData;
    private String store_id;
    /**
     * Courier code "1" or "2", set by the courier dialog; null blocks an express submit.
     */
    private String mExpressServiceProvider;
    private String mExpressnumber;
    private boolean hasChanged;
    /**
     * Shared-preference keys through which the store chooser screen hands back its pick to
     * onResume.
     */
    public String IS_CHANGED="is_change";
    public String STORE_ID="store_id";
    public String STORE_NAME="store_name";
    private String store_name;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_return;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mMallTitleBar.setMallTitleBar(true, R.string.return_rightnow, R.drawable.icon_mall_help, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RentAmtRuleDialog(mActivity).show();
            }
        });
        if (getArguments() != null) {
            mChosedList = getArguments().getParcelableArrayList("mChoseList");
            Logger.e("" + mChosedList.size());
            // Each item with a non-null expiryOperation overwrites the mode, so the last such item
            // decides it. For example, items with "2" then "1" end in express mode, although
            // store_id keeps the value copied from the first item.
            for (int i = 0; i < mChosedList.size(); i++) {
                if (mChosedList.get(i).getExpiryOperation() != null) {
                    if (mChosedList.get(i).getExpiryOperation().equals("2")) {
                        isStoreReturn = true;
                        store_id=mChosedList.get(i).getStoreId();
                        mChooseData = DateFormatUtils.formatStandardDate(mChosedList.get(i).getReturnGoodTime());
                    } else {
                        isStoreReturn = false;
                    }
                }
            }
        }

        // The listener is set before the check below, so that check runs it and swaps the panes,
        // button text and tips.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isStoreReturn = checkedId == R.id.rbStore;
                mLayoutExpress.setVisibility(isStoreReturn ? View.GONE : View.VISIBLE);
                mLayoutStore.setVisibility(isStoreReturn ? View.VISIBLE : View.GONE);
                mTvSubmit.setText(isStoreReturn ? R.string.cfm_appoint : R.string.cfm_express);
                mTvTips.setText(isStoreReturn ? R.string.return_store_tips : R.string.return_express_tips);
            }
        });
        // Only express mode needs an explicit check; store mode leaves the radio group as the
        // layout sets it.
        if (!isStoreReturn) {
            mRadioGroup.check(R.id.rbExpress);
        }
        // A preset store label and return date are shown only when an argument item carried a
        // store id.
        if (store_id!=null){
            rowStore.setValue("星河珠宝(中心店)");
            rowTime.setValue(mChooseData);
        }
        List<MallActRentEntity> list = new ArrayList<>();
        list.add(new MallActRentEntity());
        list.add(new MallActRentEntity());
        // Each row shows one chosen item: thumbnail, name, specification, rental days with the
        // start and end dates, and the deposit and rent totals.
        mRentLv.setAdapter(new BaseListAdapter<MallRentInfo>(mActivity, mChosedList, R.layout.item_mall_act_return) {
            @Override
            protected void convertView(int position, View view, MallRentInfo info) {
                ImageView ivRentProduct = ViewHolderUtil.get(view, R.id.imgIcon);
                TextView tvCount = ViewHolderUtil.get(view, R.id.tvCount);
                TextView tvLabel = ViewHolderUtil.get(view, R.id.tvLabel);
                TextView tvRegular = ViewHolderUtil.get(view, R.id.tvRegular);
                TextView tvCommonPrice = ViewHolderUtil.get(view, R.id.tvCommonPrice);
                TextView tvDesc = ViewHolderUtil.get(view, R.id.tvDesc);

                ImageManager.getInstance().displayImage(info.getThumbnail(), ivRentProduct, ImageManager.getNewsHeadOptions());
                tvLabel.setText(info.getProductName());
                tvRegular.setText("规格:" + info.getSpecifications());
                tvCommonPrice.setText("租赁" + info.getRentDays() + "天:" + DateFormatUtils.formatStandardDate(info.getStartDate()) + "——" + DateFormatUtils.formatStandardDate(info.getEndDate()));
                tvDesc.setText("押金￥" + info.getTotalDiposit() + "租金￥" + info.getTotalRental());
            }
        });
        //时间选择器
        startTime = System.currentTimeMillis();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The lower bound is today. One is subtracted because Calendar months are zero-based, so a
        // 1-based month of 6 becomes 5, which is Calendar.JUNE.
        startDate.set(DateFormatUtils.subYear(startTime), DateFormatUtils.subMonth(startTime) - 1, DateFormatUtils.subDay(startTime));
        Calendar endDate = Calendar.getInstance();
        // The upper bound of the picker is a fixed calendar day.
        endDate.set(2030, Calendar.FEBRUARY, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // A date that isRestDay flags is rejected with a warning, and rowTime and
                // mChooseData keep their previous values.
                if (DateFormatUtils.isRestDay(date)) {
                    ToastWidget.getInstance().warning("选择日期不能为周末");
                } else {
                    rowTime.setValue(DateFormatUtils.formatStandardDate(date.getTime()));
                    mChooseData = DateFormatUtils.formatStandardDate(date.getTime());
                }
            }
        }).setCancelText("取消") //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择提货时间")//标题文字
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setTextXOffset(45, 45, 45, 45, 45, 45)//设置X轴倾斜角度[ -90 , 90°]
                .setDividerType(WheelView.DividerType.WRAP)//设置分割线的样式
                .setLineSpacingMultiplier(1.5f)//设置两横线之间的间隔倍数
                .isDialog(false)//是否显示为对话框样式
                .setDividerColor(Color.BLACK)
                .build();
    }

    @OnClick({R.id.tvSubmit, R.id.rowExpress, R.id.rowStore, R.id.rowTime})
    void click(View view) {
        // Each validation failure shows a warning and breaks out of the switch before any request
        // is built.
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Store mode needs a store id and a date. Express mode needs a courier and a
                // non-empty tracking number.
                if (isStoreReturn) {
                    if (store_id==null){
                        ToastWidget.getInstance().warning(getResources().getString(R.string.return_store_choose));
                        break;
                    }else {
                        if (mChooseData==null){
                            ToastWidget.getInstance().warning(getResources().getString(R.string.return_time_tips));
                            break;
                        }
                    }
                } else {
                    if (mExpressServiceProvider == null) {
                        ToastWidget.getInstance().warning(getResources().getString(R.string.express_choose_tips));
                        break;
                    } else {
                        if (TextUtils.isEmpty(tvExpressNumber.getText().toString())) {
                            ToastWidget.getInstance().warning(getResources().getString(R.string.express_code_hint));
                            break;
                        } else {
                            // The tracking number is captured only after it passes the empty
                            // check, and it is sent only with express returns.
                            mExpressnumber = tvExpressNumber.getText().toString();
                        }
                    }
                }
                try {
                    // The detail id of every chosen item goes into a JSON array; ids "11" and "12"
                    // become ["11","12"].
                    List<String> array = new ArrayList<>();
                    for (MallRentInfo entity : mChosedList) {
                        array.add(entity.getRentinggoodsdetailId());
                    }
                    String json = new Gson().toJson(array);
                    Logger.e(json);
                    // The token and device id go in headers. Any null field is sent as an empty
                    // string. expiryOperation uses "2" for store and "1" for express, the same
                    // codes read from the items at setup.
                    OkHttpUtils.post().url(NetManager.getServerRoot() + "/mall/rent/order/returnGoods.do")
                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("rentinggoodsdetailIdsJsonStr", new Gson().toJson(array))
                            .addParams("expiryOperation", isStoreReturn ? "2" : "1")
                            .addParams("expressServiceProvider",  mExpressServiceProvider==null?"":mExpressServiceProvider)
                            .addParams("returnGoodnum",  TextUtils.isEmpty(mExpressnumber)?"":mExpressnumber)
                            .addParams("storeId", store_id==null?"":store_id)
                            .addParams("returnGoodTime", mChooseData==null?"":mChooseData)
                            .build().execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the exception message is shown as a warning.
                            ToastWidget.getInstance().warning(e.getMessage());
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // The courier code is saved to shared preferences only after an
                            // express return gets a response.
                            if (!isStoreReturn){
                                SharedPreferenceManager.setString(mActivity,"mExpressServiceProvider",mExpressServiceProvider);
                            }
                            // The server's description field is shown as a success message.
                            ToastWidget.getInstance().success(response.optString("description"));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rowExpress:
                mExpressList = new ArrayList<>();
                mExpressList.add(getResources().getString(R.string.label_express_shufeng));
                mExpressList.add(getResources().getString(R.string.label_express_ems));
                final ExpressChooseDialog dialog = new ExpressChooseDialog(mActivity, mExpressList, new ExpressChooseDialog.Callback() {
                    @Override
                    public void choose(int pos) {
                        // The position is kept so that reopening the dialog preselects the last
                        // choice; positions outside 0 and 1 change nothing else.
                        mExpressPos = pos;

                        switch (pos) {
                            case 0:
                                mExpressServiceProvider=String.valueOf(1);
                                rowExpress.setValue(mExpressList.get(pos));
                                break;
                            case 1:
                                mExpressServiceProvider=String.valueOf(2);
                                rowExpress.setValue(mExpressList.get(pos));
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.setCancelable(true);
                dialog.setChoiceInit(mExpressPos);
                dialog.show();
                break;
            case R.id.rowStore:
                // The chosen store does not come back here directly; onResume reads it from shared
                // preferences.
                MallStoreChooseFragment.jumpMallBaseFragment(mActivity, MallStoreChooseFragment.class);
                break;
            case R.id.rowTime:
               // pvTime is built during setup, so this case relies on initViewOrData having run
               // first.
               pvTime.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the chooser has set the flag, the store id and name are applied, and the flag is
        // reset so a later resume does not apply the same pick again.
        hasChanged = SharedPreferenceManager.getBoolean(mActivity, IS_CHANGED);
        if (hasChanged) {
            store_id = SharedPreferenceManager.getString(mActivity, STORE_ID);
            store_name = SharedPreferenceManager.getString(mActivity, STORE_NAME);
           rowStore.setValue(store_name);
            SharedPreferenceManager.setBoolean(mActivity,IS_CHANGED,false);
        }
    }
}
