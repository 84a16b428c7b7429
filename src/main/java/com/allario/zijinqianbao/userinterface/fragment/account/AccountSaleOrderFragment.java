/*
 * Order confirmation screen for a gold sale: it loads the order created on the previous screen,
 * shows its price, weight, amounts and fee, and gives the user a timed window to enter a trade
 * password and confirm. The order id comes from the fragment arguments and is sent with both the
 * detail request and the sale request. A response tagged init fills the rows and starts the
 * countdown, and any other response marks the trade done and opens the success screen. When the
 * countdown ends before the trade completes, a non-cancelable dialog offers the account page or
 * closing this screen.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductTradeEntity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.widget.CountDownWidget;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class AccountSaleOrderFragment extends HP_Fragment implements CountDownWidget.CountDownListener {

    /**
     * Countdown length in milliseconds, that is 60 seconds.
     */
    private static final long ORDER_TIME = 60000L;

    @Bind(R.id.btnCfm)
    Button btnCfm;
    @Bind(R.id.countView)
    CountDownWidget countView;
    @Bind(R.id.rowPrice)
    LabelTextRow rowPrice;
    @Bind(R.id.rowWeight)
    LabelTextRow rowWeight;
    @Bind(R.id.rowAmt)
    LabelTextRow rowAmt;
    @Bind(R.id.rowFee)
    LabelTextRow rowFee;
    @Bind(R.id.rowAmtUsable)
    LabelTextRow rowAmtUsable;
    @Bind(R.id.rowPwd)
    LabelEditRow rowPwd;


    /**
     * Set once the sale response arrives, so a countdown that ends afterwards shows no timeout
     * dialog.
     */
    private boolean tradeSuccFlag;
    /**
     * Filled by the init response; the success path and showSuccessDialog read tradeNumber from
     * it.
     */
    ProductTradeEntity tradeEntity;

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/saleGoldOrderDetail.do");
        // The order id is read as a string argument under "id".
        _param.put("orderId", getArguments().getString("id"));
        return _param;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_order_sale;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "卖金订单");
    }

    @OnClick({R.id.btnCfm, R.id.tvForgetPwd})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnCfm:
                // An empty password stops the request with a warning.
                if (ViewUtils.isEditEmpty(rowPwd.getEditText())) {
                    ToastWidget.getInstance().warning("请输入交易密码");
                    return;
                }
                // The sale is sent as POST, and the password passes through CyptoUtils.encode
                // before it is added.
                Map<String, String> _param = NetManager.getParameters("gold/saleGold.do", NetManager.METHOD.POST);
                _param.put("orderId", getArguments().getString("id"));
                _param.put("tradePwd", CyptoUtils.encode(ViewUtils.getEditText(rowPwd.getEditText())));

                requestShowDialog(_param);
                break;
            case R.id.tvForgetPwd:
                // Opens the trade password reset screen.
                CommonActivity.start(mActivity, TradeResetFragment.class);
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        if (requestCall.getRequest().tag().equals("init")) {
            // The data field is parsed with fastjson into ProductTradeEntity.
            tradeEntity = JSON.parseObject(response.optString("data"), ProductTradeEntity.class);

            rowPrice.setText(StringUtil.getDecimalFormatAmt(tradeEntity.tradePrice) + "元 / 克");
            rowWeight.setText(StringUtil.getDecimalFormatGold(tradeEntity.tradeNumber) + "克");
            rowAmt.setText(StringUtil.getDecimalFormatAmt(tradeEntity.tradeTotalPayment) + "元");
            rowFee.setText(StringUtil.getDecimalFormatAmt(tradeEntity.tradePayfee) + "元");
            rowAmtUsable.setText(StringUtil.getDecimalFormatAmt(tradeEntity.tradePayment) + "元");
            // The listener is set before starting, so onCountDownFinished is called when time runs
            // out.
            countView.setCountDownListener(this);
            countView.setTimeAndStart(ORDER_TIME);
        } else {
            // The flag is set before navigating, so a countdown that finishes later is ignored.
            tradeSuccFlag = true;

            Bundle bundle = new Bundle();
            bundle.putString("gold_weight", StringUtil.getDecimalFormatGold(tradeEntity.tradeNumber));
            CommonActivity.start(mActivity, AccountSoldGoldSuccessFragment.class, bundle);
        }
    }


    @Override
    public void onCountDownFinished() {
        // countView is nulled when the view is unbound, so a finish that arrives after that does
        // nothing.
        if (countView == null) return;
        if (tradeSuccFlag) return;

        SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                .setTitle(0)
                .setMessage("订单已超时，请重新下单").setCancel(false)
                .setWithCancel(false)
                .setNegativeButton("进入我的账号", new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // Opens MainActivity on its account page as a single-task launch.
                        Bundle bundle = new Bundle();
                        bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                        IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                    }
                })
                .setPositiveButton("重新卖出", new SweetAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // Closes this screen's activity.
                        mActivity.finish();
                    }
                });

        sb.show();
    }

    /**
     * Builds a non-cancelable dialog that shows the sold weight. Its button opens the account
     * page, dismisses the dialog and finishes the activity.
     */
    void showSuccessDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_sale_success);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.btnAct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回账户
                Bundle bundle = new Bundle();
                bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                dialog.dismiss();

                mActivity.finish();
            }
        });
        TextView tvLabel = (TextView) dialog.findViewById(R.id.tvLabel);
        // The weight sits inside a colored font tag and is rendered with Html.fromHtml.
        tvLabel.setText(Html.fromHtml("恭喜您<br/>已成功卖出<font color=#fc7e00>" + StringUtil.getDecimalFormatGold(tradeEntity.tradeNumber) + "克</font>黄金"));
        //设置弹窗宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is the screen width less 60 dp, the same as the fee dialog on the sale
        // screen.
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 60);
        window.setGravity(Gravity.CENTER_VERTICAL);

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped before the view is torn down, so no tick or finish runs against
        // a destroyed view.
        if (countView != null) countView.stop();
        super.onDestroyView();
    }
}
