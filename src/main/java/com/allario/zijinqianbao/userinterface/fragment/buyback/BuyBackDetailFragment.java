/*
 * Shows one buy-back order and lets the user either cancel it or submit an express tracking
 * number. initViewOrData reads the order from the fragment arguments. Based on recovery style,
 * cancel flag and status, it decides which parts are visible: the sender block, the save button,
 * the progress label or the final-status block. When an express number is passed, it also fetches
 * the company contact to fill the sender rows. Cancelling goes through a confirm dialog that posts
 * with OkHttp itself, while saving a tracking number is handed to the base class's
 * requestShowDialog; onNetSuccess then toasts the server description and opens the process screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyBackDetailFragment extends BaseTransStatusFragment {
    @Bind(R.id.rowName)
    LabelTextRow rowName;//寄件人
    @Bind(R.id.rowAddress)
    TextView rowAddress;//寄件地址
    @Bind(R.id.rowTel)
    LabelTextRow rowTel;//手机号
    @Bind(R.id.tvExpressNo)
    LabelEditRow tvExpressNo;//快递单号
    @Bind(R.id.layoutExpressInfo)
    LinearLayout layoutExpressInfo;//手机快递编号信息布局
    @Bind(R.id.tvExpress)
    TextView tvExpress;//上门手机 或者 手机已收到
    @Bind(R.id.tvSave)
    TextView tvSave;//保存
    @Bind(R.id.layoutOrderStatus)
    LinearLayout layoutOrderStatus;//订单状态布局（取消 或者退单）
    @Bind(R.id.tvBuyBackStyle)
    TextView tvBuyBackStyle;//回购方式
    @Bind(R.id.tvBuyBackStatus)
    TextView tvBuyBackStatus;//回购状态
    @Bind(R.id.tvOrderDesc)
    TextView tvOrderDesc;//订单完成描述（取消、退单）

    private String mOrderId;//订单id
    /**
     * Read only in the cancellable express branch, so it stays null for every other order and is
     * sent as-is by the cancel request.
     */
    private String mOrderNo;//订单号
    private String mStyle;//回购方式（1 快递回收，其他 门店回收）
    private String mSenderName;//上门回收寄件人
    private String mSenderPhone;//上门回收寄件人电话
    private String mSenderAddr;//上门回收寄件地址
    /**
     * Set only when the arguments carry "expressNo"; for express status "6", null versus non-null
     * decides between the entry form and the delivered label.
     */
    private String mExpressNo;//快递单号

    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.order_detail, 0, 0, null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));

        // Without arguments or a "style" the method stops after the title bar setup, leaving the
        // layout's own default visibility, because every later branch depends on mStyle.
        if (getArguments() == null || getArguments().getString("style") == null) {
            return;
        }

        String status = getArguments().getString("status");
        mStyle = getArguments().getString("style");
        mOrderId = getArguments().getString("id");
        // The passed number is shown in the edit row, and getCompanyContact is started. Its
        // response arrives later and can overwrite the name, address and phone rows that the
        // sender arguments fill below.
        if (getArguments().getString("expressNo") != null) {
            mExpressNo = getArguments().getString("expressNo");
            tvExpressNo.setText(mExpressNo);

            getCompanyContact();//获取配置表的信息
        }
        // Express orders ("1") test the cancel flag before the status. Cancel "0" wins over any
        // status: with style "1", cancel "0" and status "3", the sender form and cancel button
        // show, not the cancelled block.
        if (mStyle.equals("1")) {
            if (getArguments().getString("cancel") != null && "0".equals(getArguments().getString("cancel"))) {
                mOrderNo = getArguments().getString("orderNo");
                //显示取消按钮
                mMallTitleBar.setMallTitleBar(true, R.string.order_detail, 0, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                    }
                });
                mMallTitleBar.getRightView().setTextColor(getResources().getColor(R.color.txt_main));
                //寄件人信息布局。地址电话姓名
                layoutExpressInfo.setVisibility(View.VISIBLE);
                // The three sender values are taken together only when senderName is present;
                // phone and address are not checked on their own.
                if (getArguments().getString("senderName") != null) {
                    mSenderName = getArguments().getString("senderName");
                    mSenderPhone = getArguments().getString("senderPhone");
                    mSenderAddr = getArguments().getString("senderAddr");
                    rowTel.setText(mSenderPhone);
                    rowAddress.setText(mSenderAddr);
                    rowName.setText(mSenderName);
                }
                tvSave.setVisibility(View.VISIBLE);
                tvExpress.setVisibility(View.GONE);
            } else if (status.equals("6")) {//发出物品以后还是未检测
                if (mExpressNo != null) {
                    layoutExpressInfo.setVisibility(View.GONE);
                    tvExpress.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.GONE);
                    tvExpress.setText(getResources().getString(R.string.label_buy_back_express_delivery));
                    tvExpress.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_express_delivery, 0, 0);
                } else {
                    layoutExpressInfo.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.VISIBLE);
                    tvExpress.setVisibility(View.GONE);
                    tvExpress.setText(getResources().getString(R.string.label_buy_back_express_detection));
                    tvExpress.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_express_received, 0, 0);
                }
            } else if (status.equals("3")) {
                layoutExpressInfo.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                layoutOrderStatus.setVisibility(View.VISIBLE);

                // In this branch mStyle is always "1", so the express label is the one shown.
                if (mStyle.equals("1")) {
                    tvBuyBackStyle.setText("快递回收");
                } else {
                    tvBuyBackStyle.setText("门店回收");
                }
                tvBuyBackStatus.setText("已取消");
                tvOrderDesc.setText("对不起，您的订单已取消");
                tvOrderDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_cancel, 0, 0);
            } else if (status.equals("4")) {
                layoutExpressInfo.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                layoutOrderStatus.setVisibility(View.VISIBLE);

                if (mStyle.equals("1")) {
                    tvBuyBackStyle.setText("快递回收");
                } else {
                    tvBuyBackStyle.setText("门店回收");
                }
                tvBuyBackStatus.setText("已退单");
                tvOrderDesc.setText("对不起，您的订单已退单\n我们已将您的物品寄回，请注意查收查询快递");
                tvOrderDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_return, 0, 0);
            } else if (status.equals("5")) { //手机已收到
                layoutExpressInfo.setVisibility(View.GONE);
                tvExpress.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
                tvExpress.setText(getResources().getString(R.string.label_buy_back_express_detection));
                tvExpress.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_express_received, 0, 0);
            } else if (status.equals("10")) { //快递已退回
                layoutExpressInfo.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                layoutOrderStatus.setVisibility(View.VISIBLE);
                if (mStyle.equals("1")) {
                    tvBuyBackStyle.setText("快递回收");
                } else {
                    tvBuyBackStyle.setText("门店回收");
                }
                tvBuyBackStatus.setText("已退单");
                tvOrderDesc.setText("对不起，您的订单已退单\n我们已将您的物品寄回，请注意查收查询快递");
                tvOrderDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_return, 0, 0);
            }
        } else {
            if (status.equals("3")) {
                layoutExpressInfo.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                layoutOrderStatus.setVisibility(View.VISIBLE);

                // mStyle is never "1" in this branch, so the store label is the one shown.
                if (mStyle.equals("1")) {
                    tvBuyBackStyle.setText("快递回收");
                } else {
                    tvBuyBackStyle.setText("门店回收");
                }
                tvBuyBackStatus.setText("已取消");
                tvOrderDesc.setText("对不起，您的订单已取消");
                tvOrderDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_cancel, 0, 0);
            } else if (status.equals("4")) {
                layoutExpressInfo.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                layoutOrderStatus.setVisibility(View.VISIBLE);

                if (mStyle.equals("1")) {
                    tvBuyBackStyle.setText("快递回收");
                } else {
                    tvBuyBackStyle.setText("门店回收");
                }
                tvBuyBackStatus.setText("已退单");
                tvOrderDesc.setText("对不起，您的订单已退单\n我们已将您的物品寄回，请注意查收查询快递");
                tvOrderDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_return, 0, 0);
            } else if (status.equals("10")) {
                layoutExpressInfo.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                layoutOrderStatus.setVisibility(View.VISIBLE);
                if (mStyle.equals("1")) {
                    tvBuyBackStyle.setText("快递回收");
                } else {
                    tvBuyBackStyle.setText("门店回收");
                }
                tvBuyBackStatus.setText("已退单");
                tvOrderDesc.setText("对不起，您的订单已退单\n我们已将您的物品寄回，请注意查收查询快递");
                tvOrderDesc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy_back_return, 0, 0);
            }
        }
    }

    /**
     * Builds a two-button confirm dialog: the negative button only dismisses it, and the positive
     * one sends the cancel request.
     */
    private void showDialog() {
        SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0).
                setMessage("确定取消该订单？").
                setCancel(false).
                setWithCancel(false).
                setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        Logger.e(mOrderId + "***" + mOrderNo);

                        // The cancel is posted here with its own callback, not through
                        // requestShowDialog, so the result is handled below. It sends operate
                        // "CL", type "1", the order id and the order number, with the stored token
                        // and the device id as headers.
                        OkHttpUtils.post().
                                url(NetManager.getServerRoot() + "mall/buyBack/order/updateRecoveryOrder.do").
                                addHeader("token", SharedPreferenceManager.getString(mActivity, "token")).
                                addHeader("imei", PhoneUtils.getUniqueDeviceId()).
                                addParams("recoveryorderId", mOrderId).
                                addParams("operate", "CL").
                                addParams("type", "1").
                                addParams("orderNo", mOrderNo).build().
                                execute(new JSONCallBack() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A network failure only warns; the dialog and the page
                                        // stay as they are.
                                        ToastWidget.getInstance().warning("取消订单失败，请重试");
                                    }

                                    @Override
                                    public void onResponse(JSONObject response, int id) {
                                        // The server description is toasted as success whatever
                                        // the code. Only code "000000" then opens MainActivity in
                                        // single-task mode with the buy-back page as its target.
                                        ToastWidget.getInstance().success(response.optString("description"));
                                        if ("000000".equals(response.optString("code"))) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("target", MainActivity.PAGE_BUY_BACK);
                                            IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                                        }
                                    }
                                });
                    }
                });
        sb.show();
    }

    @OnClick({R.id.tvSave})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // An empty tracking number only shows a warning and sends nothing.
                if (tvExpressNo.getText().toString() == null || TextUtils.isEmpty(tvExpressNo.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入快递单号");
                } else {
                    // The map returned for this path and the POST method gets the order id,
                    // operation "UE" and the number as typed, which may differ from the one passed
                    // in the arguments.
                    Map<String, String> params = NetManager.getParameters("mall/buyBack/order/updateRecoveryOrder.do",
                            NetManager.METHOD.POST);
                    params.put("recoveryorderId", mOrderId);
                    params.put("operate", "UE");
                    params.put("expressNo", tvExpressNo.getText().toString());
                    requestShowDialog(params);
                }
                break;
        }
    }

    /**
     * 获取配置表的信息
     */
    private void getCompanyContact() {
        // Unlike the cancel request, this is a GET with a path starting with "/", and it sends the
        // same token and device-id headers.
        OkHttpUtils.get().url(NetManager.getServerRoot() + "/mall/buyBack/order/searchRecoveryConfig.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed fetch is only logged, so the rows keep the values from the arguments.
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                // The response can arrive after onDestroyView has unbound the views, which leaves
                // rowTel null; returning here keeps the callback from touching unbound views.
                if (rowTel == null) {
                    return;
                }

                if ("000000".equals(response.optString("code"))) {
                    try {
                        // "data" is itself a JSON string and is parsed again. Each key updates its
                        // row only when present, so a partial config changes only some rows, and a
                        // parse failure is printed and leaves all rows unchanged.
                        JSONObject data = new JSONObject(response.optString("data"));
                        if (data.has("companyPhone")) {
                            rowTel.setText(data.optString("companyPhone"));
                        }
                        if (data.has("companyAddress")) {
                            rowAddress.setText(data.optString("companyAddress"));
                        }
                        if (data.has("companyAddressee")) {
                            rowName.setText(data.optString("companyAddressee"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        ToastWidget.getInstance().success(response.optString("description"));
        // The bundle from enableEventBus gets the style and order id, so the process screen opens
        // on the same order.
        Bundle bundle = enableEventBus();
        bundle.putString("style", mStyle);
        bundle.putString("id", mOrderId);
        CommonActivity.start(mActivity, BuyBackProcessFragment.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared after the base teardown, which is why the contact callback
        // checks rowTel before using the views.
        ButterKnife.unbind(this);
    }

}
