/*
 * Shows one buy-back order that is passed in the fragment arguments under "orderdetail".
 * initViewOrData reads the serialized BuyBackRecordEntity into mData and sets the title bar,
 * adding a cancel action for three statuses. It then chooses status panels, texts and icons by
 * status, and fills weight, price and either the express or the store section by order type. The
 * cancel action posts to the server and leaves the page on success. OnClick, wired by the
 * generated ViewBinder, opens return-express tracking or the buy-back order page, and
 * onDestroyView releases the bound views.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.BuyBackStatus;
import com.allario.zijinqianbao.entity.BuyBackRecordEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallExpressTrackFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.TextStyle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class BuyBackOrderDetailFragment extends BaseTransStatusFragment {
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvOrderWeight)
    TextView tvOrderWeight;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.layoutStep)
    LinearLayout layoutStep;
    @Bind(R.id.tvFailStatus)
    TextView tvFailStatus;
    @Bind(R.id.tvFailReason)
    TextView tvFailReason;
    @Bind(R.id.tvFailExpress)
    TextView tvFailExpress;
    @Bind(R.id.layoutFail)
    RelativeLayout layoutFail;
    @Bind(R.id.tvOrderWay)
    TextView tvOrderWay;
    @Bind(R.id.rowStore)
    LabelTextRow rowStore;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.rowTime)
    LabelTextRow rowTime;
    @Bind(R.id.layoutStore)
    LinearLayout layoutStore;
    @Bind(R.id.rowExpress)
    LabelTextRow rowExpress;
    @Bind(R.id.rowExpressNumber)
    LabelTextRow rowExpressNumber;
    @Bind(R.id.layoutExpress)
    LinearLayout layoutExpress;
    @Bind(R.id.layoutSuccess)
    LinearLayout layoutSuccess;
    /**
     * The order on display. It is set only in initViewOrData from the arguments and read
     * afterwards by the cancel request and OnClick.
     */
    private BuyBackRecordEntity mData;
    @Bind(R.id.tv_ReEdit)
    TextView tvReEdit;
    @Bind(R.id.tvStoreTips)
    TextView tvStoreTips;
    @Bind(R.id.tvExpressTips)
    TextView tvExpressTips;
    @Bind(R.id.ivOrderStatus)
    ImageView ivOrderStatus;
    @Bind(R.id.labelOrdertyp)
    TextView labelOrdertyp;
    @Bind(R.id.tvOrderStatusInfo)
    TextView tvOrderStatusInfo;

    @Override
    protected int getContentRes() {
        // This layout must contain every id the ViewBinder requires, or binding fails when the
        // view is created.
        return R.layout.fragment_buy_back_order_detail;
    }

    @Override
    protected void initViewOrData() {
        // Base setup runs first; mMallTitleBar is an inherited field used straight after it.
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_reset_color));
        // When the arguments or the "orderdetail" entry are missing, nothing below runs: mData
        // stays null and the layout keeps its default texts and visibilities.
        if (getArguments() != null && getArguments().getSerializable("orderdetail") != null) {
            mData = (BuyBackRecordEntity) getArguments().getSerializable("orderdetail");
            // Only STATUS_WAIT_CONFIRM, STATUS_VERIFIED and STATUS_ORDER_SENDING orders get the
            // right-hand cancel action. Every other status shows just the title.
            if (mData.getStatus() != BuyBackStatus.STATUS_WAIT_CONFIRM && mData.getStatus() != BuyBackStatus.STATUS_VERIFIED && mData.getStatus() != BuyBackStatus.STATUS_ORDER_SENDING) {
                mMallTitleBar.setMallTitleBar(true, R.string.order_detail, 0, 0, null);
            } else {
                mMallTitleBar.setMallTitleBar(true, R.string.order_detail, 0, R.string.msg_cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The negative listener is empty, so only the positive button
                                // sends the cancel request.
                                SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                                        .setTitle(0)
                                        .setMessage("确定取消当前订单？")
                                        .setCancel(false)
                                        .setWithCancel(false)
                                        .setNegativeButton("返回", new SweetAlertDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog, int which) {

                                            }
                                        })
                                        .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog, int which) {
                                                // The headers carry the saved token and the device
                                                // id. The body identifies the order by its
                                                // recoveryorderId and sends status "3" with this
                                                // cancel request.
                                                OkHttpUtils.post()
                                                        .url(NetManager.getServerRoot() + "/mall/buyBack/order/cancleRecoveryOrder.do")
                                                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                                        .addParams("recoveryorderId", mData.getRecoveryorderId())
                                                        .addParams("status", "3")
                                                        .build().execute(new JSONCallBack() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastWidget.getInstance().warning("取消订单失败，请稍后重试");
                                                    }

                                                    @Override
                                                    public void onResponse(JSONObject response, int id) {
                                                        // Only the code "000000" counts as success, and the
                                                        // server's description is shown either way.
                                                        // getActivity is checked because the response may
                                                        // arrive after the fragment has detached.
                                                        if ("000000".equals(response.optString("code"))) {
                                                            ToastWidget.getInstance().success(response.optString("description"));
                                                            if (getActivity() != null) {
                                                                getActivity().onBackPressed();
                                                            }
                                                        } else {
                                                            ToastWidget.getInstance().warning(response.optString("description"));
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                sb.show();
                            }
                        });
            }

            // Each case sets the status text and toggles between layoutFail and layoutSuccess.
            // Views that a case does not touch, such as tvReEdit or tvOrderStatusInfo, keep their
            // layout defaults, and a status matched by no case changes nothing here.
            switch (mData.getStatus()) {
                case BuyBackStatus.STATUS_WAIT_CONFIRM://待确认
                    tvOrderStatus.setText(R.string.status_confirming);
                    layoutFail.setVisibility(View.GONE);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setText("我们将在1个工作日内完成您的订单审核，请耐心等待。");
                    break;
                case BuyBackStatus.STATUS_VERIFIED://已确认
                    tvOrderStatus.setText(R.string.status_confirm_success);
                    layoutFail.setVisibility(View.GONE);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setText("审核已通过，请携带黄金于指定门店进行回购操作。");
                    break;
                case BuyBackStatus.STATUS_REJECTED://确认失败
                    tvOrderStatus.setText(R.string.status_confirm_fail);
                    layoutFail.setVisibility(View.VISIBLE);
                    layoutSuccess.setVisibility(View.GONE);
                    tvFailStatus.setText(R.string.status_confirm_fail);
                    // Non-empty audit comments from the server replace the default failure reason.
                    if (mData.getAuditComments() != null && !TextUtils.isEmpty(mData.getAuditComments())) {
                        tvFailReason.setText(mData.getAuditComments());
                    } else {
                        tvFailReason.setText("对不起，您的订单审核失败");
                    }
                    // Rejection is the only case that shows tvReEdit, which lets the user start a
                    // new buy-back order through OnClick.
                    ivOrderStatus.setImageResource(R.drawable.icon_detection_fail);
                    tvFailExpress.setVisibility(View.GONE);
                    tvReEdit.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setVisibility(View.GONE);
                    break;
                case BuyBackStatus.STATUS_CANCEL_ORDER://已取消
                    tvOrderStatus.setText(R.string.status_confirm_cancel);
                    layoutFail.setVisibility(View.VISIBLE);
                    layoutSuccess.setVisibility(View.GONE);
                    tvFailStatus.setText(R.string.status_confirm_cancel);
                    tvFailExpress.setVisibility(View.GONE);
                    if (mData.getAuditComments() != null && !TextUtils.isEmpty(mData.getAuditComments())) {
                        tvFailReason.setText(mData.getAuditComments());
                    } else {
                        tvFailReason.setText("对不起，您的订单已取消");
                    }
                    ivOrderStatus.setImageResource(R.drawable.icon_back_order_cancel);
                    tvReEdit.setVisibility(View.GONE);
                    tvOrderStatusInfo.setVisibility(View.GONE);
                    break;
                case BuyBackStatus.STATUS_ORDER_BACK://已退单
                    tvOrderStatus.setText(R.string.status_order_back);
                    layoutFail.setVisibility(View.VISIBLE);
                    layoutSuccess.setVisibility(View.GONE);
                    tvFailStatus.setText("交易失败");
                    // A returned order takes its reason from the cancel remark rather than the
                    // audit comments that the other failure cases use.
                    if (mData.getCancelRemark() != null && !TextUtils.isEmpty(mData.getCancelRemark())) {
                        tvFailReason.setText(mData.getCancelRemark());
                    } else {
                        tvFailReason.setText("对不起，您的订单已退单");
                    }
                    // The tracking link is shown only when a return tracking number exists.
                    // OnClick repeats the same check before opening tracking.
                    if (mData.getReturnExpressNo() != null && !TextUtils.isEmpty(mData.getReturnExpressNo())) {

                        tvFailExpress.setVisibility(View.VISIBLE);
                    } else {
                        tvFailExpress.setVisibility(View.GONE);
                    }
                    ivOrderStatus.setImageResource(R.drawable.icon_back_order_fail);

                    tvReEdit.setVisibility(View.GONE);
                    tvOrderStatusInfo.setVisibility(View.GONE);
                    break;
                case BuyBackStatus.STATUS_ORDER_SIGNED://物流已签收
                    tvOrderStatus.setText(R.string.status_signed);
                    layoutFail.setVisibility(View.GONE);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setText("物流已签收，请等待检测结果。");
                    break;
                case BuyBackStatus.STATUS_ORDER_SENDING://配送中
                    tvOrderStatus.setText(R.string.status_sending);
                    layoutFail.setVisibility(View.GONE);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setVisibility(View.VISIBLE);
                    tvOrderStatusInfo.setText(" 邮寄黄金到相应地址。");
                    break;
                // The literal 7 is matched directly rather than through a BuyBackStatus constant.
                // It must differ from every constant used in another case, or the switch won't
                // compile.
                case 7:
                    tvOrderStatus.setText(R.string.cfm_return_wait);
                    layoutFail.setVisibility(View.GONE);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    break;
                case BuyBackStatus.STATUS_HAVE_BUY_BACK:
                    tvOrderStatus.setText(R.string.status_have_buy_back);
                    layoutFail.setVisibility(View.GONE);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    break;
                case BuyBackStatus.STATUS_FINISHED:
                    tvOrderStatus.setText(R.string.status_buy_back_finished);
                    layoutFail.setVisibility(View.GONE);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    break;
                // This case sets only the text, so both panels stay as the layout defines them.
                case BuyBackStatus.STATUS_WAIT_BACK:
                    tvOrderStatus.setText(R.string.status_wait_back);
                    break;
            }
            // Builds three styled spans: a small minor-coloured label, a large main-coloured
            // amount and a small unit. A null weight prints "0" instead of being formatted.
            tvOrderWeight.setText(
                    TextStyle.newInstance().span("预约克重")
                            .setColor(getResources().getColor(R.color.txt_minor))
                            .setSize(getResources().getDimensionPixelSize(R.dimen.sp_10))
                            .span((mData.getReservationWeight() == null) ? ("0") :
                                    (StringUtil.getDecimalFormatAmt(mData.getReservationWeight().doubleValue())))
                            .setColor(getResources().getColor(R.color.txt_main))
                            .setSize(getResources().getDimensionPixelSize(R.dimen.sp_16))
                            .span("克")
                            .setColor(getResources().getColor(R.color.txt_minor))
                            .setSize(getResources().getDimensionPixelSize(R.dimen.sp_10))
                            .getText());
            // The price spans carry no styling. A null evaluated price prints "0".
            tvOrderPrice.setText(
                    TextStyle.newInstance().span("预估价值:")
                            .span((mData.getEvaluatePrice() == null) ? ("0")
                                    : (StringUtil.getDecimalFormatAmt(mData.getEvaluatePrice().doubleValue())))
                            .span("元")
                            .getText());
            // Type 1 takes the express branch, and every other type takes the store branch.
            if (mData.getType() == 1) {
                // For a type-1 order in STATUS_ORDER_SENDING the way text gets the delivery
                // suffix, in STATUS_ORDER_SIGNED the signed suffix, and otherwise none.
                if (mData.getStatus() == BuyBackStatus.STATUS_ORDER_SENDING) {
                    tvOrderWay.setText("快递回购(物流配送)");
                } else if (mData.getStatus() == BuyBackStatus.STATUS_ORDER_SIGNED) {
                    tvOrderWay.setText("快递回购(已签收)");
                } else {
                    tvOrderWay.setText("快递回购");
                }
                layoutStore.setVisibility(View.GONE);
                layoutExpress.setVisibility(View.VISIBLE);
                // An express code of "1" shows the label_express_shufeng string, any other
                // non-null code shows the ems label, and null shows an empty value.
                rowExpress.setValue(mData.getExpressCode() == null ? ("") :
                        (mData.getExpressCode().equals("1") ?
                                getResources().getString(R.string.label_express_shufeng)
                                : getResources().getString(R.string.label_express_ems)));
                rowExpressNumber.setValue(mData.getExpressNo() == null ? ("") : mData.getExpressNo());
                tvStoreTips.setVisibility(View.GONE);
                tvExpressTips.setVisibility(View.VISIBLE);
            } else {
                // Only WAIT_CONFIRM and VERIFIED set the way text and store tips. Other statuses
                // leave tvOrderWay and tvStoreTips at their layout defaults.
                if (mData.getStatus() == BuyBackStatus.STATUS_WAIT_CONFIRM) {
                    tvOrderWay.setText("门店回购(审核中)");
                    tvStoreTips.setVisibility(View.GONE);
                } else if (mData.getStatus() == BuyBackStatus.STATUS_VERIFIED) {
                    tvOrderWay.setText("门店回购(审核通过)");
                    tvStoreTips.setVisibility(View.VISIBLE);
                    tvStoreTips.setVisibility(View.VISIBLE);
                }
                layoutStore.setVisibility(View.VISIBLE);
                layoutExpress.setVisibility(View.GONE);
                // A null arrival time shows an empty value; otherwise its long value is formatted
                // by DateFormatUtils.
                rowTime.setValue(mData.getArrivalTime() == null ? ("") : DateFormatUtils.formatStandardTime(mData.getArrivalTime().longValue()));
                tvExpressTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reached through the ViewBinder's debouncing listeners and dispatched by the clicked view's
     * id.
     */
    @OnClick({R.id.tvFailExpress, R.id.tv_ReEdit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvFailExpress:
                // Tracking opens only for a returned order that has a return tracking number. The
                // number and the return express code go to MallExpressTrackFragment under the keys
                // "trackNumber" and "express".
                if (mData.getStatus() == BuyBackStatus.STATUS_ORDER_BACK && (mData.getReturnExpressNo() != null && !TextUtils.isEmpty(mData.getReturnExpressNo()))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trackNumber", mData.getReturnExpressNo());
                    bundle.putString("express", mData.getReturnExpressCode());
                    MallExpressTrackFragment.jumpMallBaseFragment(mActivity, bundle, MallExpressTrackFragment.class);
                }
                break;
            case R.id.tv_ReEdit:
                // Re-editing opens BuyBackOrderFragment with the bundle from its enableEventBus;
                // nothing from mData is passed along.
                Bundle bundle = BuyBackOrderFragment.enableEventBus();
                BuyBackOrderFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackOrderFragment.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind runs the ViewBinder's unbind, nulling the bound fields so the
        // destroyed views are not kept alive by this fragment.
        ButterKnife.unbind(this);
    }
}
