/*
 * Runs the in-store buy-back appointment screen in one of three modes, chosen by the "style"
 * argument: book new, reschedule, or view read-only with cancel. initViewOrData sets up the title
 * bar and visible controls for the mode and builds the time picker. The picker checks each pick
 * and writes the accepted slot to tvPickingTime and mChooseData. The store comes either from the
 * first entry of a response tagged "init" or from a StoreEvent, and is held in mStoreEntity.
 * Submit checks agreement, time and store, then sends a confirm or update request, and
 * onNetSuccess posts a RefreshEvent and leaves.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BuyBackProcessEntity;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.events.RefreshEvent;
import com.allario.zijinqianbao.events.StoreEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BuyBackStoreFragment extends HP_Fragment {
    @Bind(R.id.labelName)
    TextView labelName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvBusinessTime)
    TextView tvBusinessTime;
    @Bind(R.id.tvTel)
    TextView tvTel;
    @Bind(R.id.ivAddress)
    ImageView ivAddress;
    @Bind(R.id.labelTime)
    TextView labelTime;
    @Bind(R.id.tvPickingTime)
    TextView tvPickingTime;
    @Bind(R.id.layoutTime)
    RelativeLayout layoutTime;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.tvBuyBackRules)
    TextView tvBuyBackRules;
    @Bind(R.id.btBuyBackStore)
    TextView btBuyBackStore;
    @Bind(R.id.labelChoose)
    TextView labelChoose;
    @Bind(R.id.tvChooseTips)
    TextView tvChooseTips;
    @Bind(R.id.layoutStore)
    RelativeLayout layoutStore;
    /**
     * Mode from the style argument: "0" books a new appointment, "1" reschedules order mId, and
     * any other value shows the order read-only with a cancel action. OnClick and getRequestParams
     * call equals on it without a null check, so the fragment expects a style argument.
     */
    private String mStyle;
    private TimePickerView pvTime;
    /**
     * Appointment start, sent as arrivalTime. It is prefilled from the time argument outside mode
     * "0" and replaced by the picker's formatted start once a valid slot is chosen.
     */
    private String mChooseData;
    private String mCompanyPhone;
    private String mCompanyAddress;
    /**
     * Store to book. It stays null until the first entry of the store list or a StoreEvent
     * arrives, and submit refuses to proceed while it is null.
     */
    private StoreEntity mStoreEntity;
    private BuyBackProcessEntity mEntity;
    private Dialog mDialog;
    /**
     * Recovery order id from the id argument. It is never set in mode "0".
     */
    private String mId;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_store;
    }

    @Override
    protected void initViewOrData() {

        // Close finishes the host activity, then brings MainActivity forward with target
        // PAGE_BUY_BACK through a single-task jump.
        mTitleBar.getTitleLayout().findViewById(R.id.top_left_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                Bundle mBundle = new Bundle();
                mBundle.putInt("target",MainActivity.PAGE_BUY_BACK);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class,mBundle);
            }
        });
        // Without arguments or a style, none of the mode setup runs and mStyle stays null.
        if (getArguments() != null && getArguments().getString("style") != null) {
            mStyle = getArguments().getString("style");
            if (mStyle.equals("0")){
                mTitleBar.setTitleBar(true, true, getResources().getString(R.string.label_buy_back_in_store), 0, null, null);
                labelChoose.setText("选择门店");
                tvChooseTips.setVisibility(View.VISIBLE);

            }else if(mStyle.equals("1")){
                mId = getArguments().getString("id");
                mTitleBar.setTitleBar(true, true,getResources().getString(R.string.label_buy_back_in_store), 0, null, null);
                labelChoose.setText("选择门店");
                tvChooseTips.setVisibility(View.GONE);
                mChooseData = getArguments().getString("time");
                tvPickingTime.setText(mChooseData);
            } else {
                mId = getArguments().getString("id");
                final String orderNo= getArguments().getString("orderNo");
                mTitleBar.setTitleBar(true, true, getResources().getString(R.string.order_detail), 0,getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0).setMessage("确定取消该预约？").setCancel(false).setWithCancel(false).setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                Logger.e(orderNo);
                                // Cancelling reuses the update endpoint with operate "CL"; the
                                // reschedule submit in OnClick calls the same endpoint with "UA".
                                OkHttpUtils.post()
                                        .url(NetManager.getServerRoot() +  "mall/buyBack/order/updateRecoveryOrder.do")
                                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                        .addParams("recoveryorderId", mId)
                                        .addParams("operate", "CL")
                                        .addParams("type", "2")
                                        .addParams("orderNo",orderNo)
                                        .build()
                                        .execute(new JSONCallBack() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                ToastWidget.getInstance().warning("取消失败，请稍后重试");
                                            }

                                            @Override
                                            public void onResponse(JSONObject response, int id) {
                                                // The server's description is shown as a success
                                                // toast whatever the code is; only code "000000"
                                                // takes the user back to MainActivity's buy-back
                                                // page.
                                                ToastWidget.getInstance().success(response.optString("description"));
                                                if("000000".equals(response.optString("code"))){
                                                    Bundle mBundle = new Bundle();
                                                    mBundle.putInt("target",MainActivity.PAGE_BUY_BACK);
                                                    IntentUtils.jumpSingleTask(mActivity, MainActivity.class,mBundle);
                                                }
                                            }
                                        });

                            }
                        });
                        sb.show();
                    }
                });
                labelChoose.setText("门店回收");
                labelTime.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                tvBuyBackRules.setVisibility(View.GONE);
                btBuyBackStore.setVisibility(View.GONE);
                mChooseData = getArguments().getString("time");
                tvPickingTime.setText(mChooseData);
                // Clears the drawables around the time text; with style "2", OnClick also keeps
                // the picker from opening.
                tvPickingTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }

        // The picker is built in every mode, including the read-only one.
        initTimer();
    }

    /**
     * Builds the time picker once; OnClick shows it, and the listener checks each pick before
     * storing it.
     */
    private void initTimer() {
        long mNowtime=System.currentTimeMillis();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range starts today. Calendar.set takes a zero-based month, hence the minus one, and
        // earlier days cannot be picked.
        startDate.set(DateFormatUtils.subYear(mNowtime),DateFormatUtils.subMonth(mNowtime)-1,DateFormatUtils.subDay(mNowtime));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030,1,1);
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Rest days are rejected first, before any hour check.
                if(DateFormatUtils.isRestDay(date)){
                    ToastWidget.getInstance().warning("选择日期不能为周末");
                }else{

                    Logger.e(""+DateFormatUtils.subHours(date.getTime()+3600*1000));
                    // The chosen hour starts a one-hour slot that must end by 19:00, so any start
                    // later than 18:00 is rejected.
                    if(DateFormatUtils.subHours(date.getTime())>=19||(DateFormatUtils.subHours(date.getTime())>=18&&DateFormatUtils.subMin(date.getTime())>0)){
                        ToastWidget.getInstance().warning("请选择18:00之前的有效时间");
                    }else if(DateFormatUtils.subHours(date.getTime())<9){
                        ToastWidget.getInstance().warning("请选择09:00之后的有效时间");
                    }else {
                        // Shows the slot as the start and the start plus 3600*1000 ms, so a 14:00
                        // pick shows a slot ending at 15:00; mChooseData keeps only the start, in
                        // formatStandardTime form.
                        tvPickingTime.setText(DateFormatUtils.formatStandardMin(date.getTime()) + "——" + DateFormatUtils.formatStandardMin(date.getTime() + 3600 * 1000));
                        mChooseData = DateFormatUtils.formatStandardTime(date.getTime());
                    }
                }

            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setTitleSize(20)
                .setTitleText("选择提货时间")
                .setType(new boolean[]{true, true, true, true, false, false})//分别对应年月日时分秒
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("年","月","日","时","分","秒")
                .setTextXOffset(45, 45, 45,45,45,45)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(1.5f)
                .isDialog(false)//是否显示为对话框样式
                .setDividerColor(Color.BLACK)
                .build();
    }

    /**
     * Single handler for the three clickable views, dispatched on the view id.
     */
    @OnClick({R.id.layoutStore,R.id.layoutTime,R.id.btBuyBackStore})
    void OnClick(View v) {
        switch (v.getId()) {

            case R.id.btBuyBackStore:
                //确认预约门店
                if(!checkBox.isChecked()){
                    ToastWidget.getInstance().warning("请先阅读并同意回收协议");
                }else if(mChooseData==null||TextUtils.isEmpty(mChooseData)){
                    ToastWidget.getInstance().warning("请选择时间");
                }else if(mStoreEntity==null){
                    ToastWidget.getInstance().warning("请选择门店");
                } else if(mStyle.equals("0")){
                    //提交门店回收预约
                    Map<String, String> mMap = NetManager.getParameters("mall/buyBack/order/confirmRecoveryOrder.do",NetManager.METHOD.POST);
                    // type "2" matches the value sent by the cancel and reschedule requests in
                    // this file.
                    mMap.put("type","2");
                    mMap.put("arrivalTime",mChooseData);
                    mMap.put("storeId",mStoreEntity.storeId);
                    requestShowDialog(mMap);
                }else {
                    // The submit button is hidden for every style except "0" and "1", so this
                    // branch serves rescheduling of order mId with operate "UA".
                    Logger.e(mChooseData+"==="+mId);
                    Map<String, String> mMap = NetManager.getParameters("mall/buyBack/order/updateRecoveryOrder.do",NetManager.METHOD.POST);
                    mMap.put("type","2");
                    mMap.put("operate","UA");
                    mMap.put("arrivalTime",mChooseData);
                    mMap.put("recoveryorderId",mId);
                    requestShowDialog(mMap);

                }

                break;
            case R.id.layoutTime:
                //选择预约时间
                if (!mStyle.equals("2")) {
                    if (null != pvTime) {
                        pvTime.show();
                    }
                }

                break;
            case R.id.layoutStore:
                //选择门店
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, BuyBackStoreMapFragment.class);
                break;
            default:
                break;
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Mode "0" returns null, while the other modes return a store-list request.
        if (mStyle.equals("0")) {
            return null;
        } else {
            return NetManager.getParameters("gold/info/storeList.do");
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        // Responses tagged "init" carry the store list; every other response is treated as the
        // result of a submit.
        if ("init".equals(requestCall.getRequest().tag())) {
            JSONObject data = response.optJSONObject("data");
            List<StoreEntity> mList = JSON.parseArray(data.optString("list"), StoreEntity.class);
            if (mList != null && mList.size() > 0) {
                // The first store becomes the default selection, so a list of three preselects its
                // first entry; an empty or missing list leaves mStoreEntity unchanged.
                mStoreEntity = mList.get(0);
                tvChooseTips.setVisibility(View.GONE);
                labelName.setText(mStoreEntity.storeName);
                tvAddress.setText(mStoreEntity.storeAddress);
                tvBusinessTime.setText("营业时间：" + mStoreEntity.storeBusinessHours);
                tvTel.setText("服务热线：" + mStoreEntity.storeLinkPhone);
            }
        }else {
            // The success toast is shown before any check of the response code.
            ToastWidget.getInstance().success(response.optString("description"));
            JSONObject data= response.optJSONObject("data");
            Logger.e(data.optString("recoveryorderId"));
            // RefreshEvent is posted only when the id is present, and the screen is popped in
            // either case.
            if (data.has("recoveryorderId")) {
                EventBus.getDefault().post(new RefreshEvent(data.optString("recoveryorderId")));
            }
            mActivity.onBackPressed();
        }
    }

    /**
     * Replaces mStoreEntity with the event's store and fills in the store card; a null event or
     * entity is ignored. The business-hours text here has an extra word before the hours that the
     * "init" path leaves out.
     */
    public void onEventMainThread(StoreEvent event) {
        Logger.e("门店");
        if (event != null && event.getEntity() != null) {
            tvChooseTips.setVisibility(View.GONE);
            mStoreEntity = event.getEntity();
            labelName.setText(mStoreEntity.storeName);
            tvAddress.setText(mStoreEntity.storeAddress);
            tvBusinessTime.setText("营业时间：工作日" + mStoreEntity.storeBusinessHours);
            tvTel.setText("服务热线：" + mStoreEntity.storeLinkPhone);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the views are torn down, so no view code may run
        // after this.
        ButterKnife.unbind(this);
    }


}
