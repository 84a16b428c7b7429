/*
 * Screen for selling gold from the user's account: it shows the live price and the gram balance,
 * computes the fee and payout as the user types a weight, and submits a verification request. The
 * price comes from shared preferences at startup and again on each GoldPriceEvents, while the
 * balance, fee rate and minimum fee arrive in the init response. The text watcher, the price event
 * handler and click all share mSaleWeight, mSaleFee and the fee terms. A successful verify
 * response opens AccountSaleOrderFragment with the returned id.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class AccountSaleFragment extends HP_Fragment {

    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.rowPrice)
    LabelTextRow rowPrice;
    @Bind(R.id.rowWeight)
    LabelEditRow rowWeight;
    @Bind(R.id.imgFee)
    ImageView imgFee;
    @Bind(R.id.rowFee)
    TextView rowFee;
    @Bind(R.id.rowAmt)
    LabelTextRow rowAmt;

    /**
     * Price per gram, read again from preferences whenever a price event arrives.
     */
    private double mRealGoldPrice;//实时金价
    /**
     * The fee rate and the minimum fee come from the init response and stay 0 until it arrives, so
     * a fee computed before then is 0.
     */
    private double sellGoldFactore;//卖金手续费率
    private double lowestFee;//最低手续费

    /**
     * Gram balance from the init response; click refuses any sale above this.
     */
    private double weightSum;//账户总克重
    /**
     * Last parsed weight and fee, kept by the text watcher so the price event handler can
     * recompute without reading the field again.
     */
    private double mSaleWeight;//卖出克重
    private double mSaleFee;//卖出服务费

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_sale;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "卖出黄金");

        // The stored price string is parsed as a double, and rowPrice shows it in the amount
        // format.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        rowPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice) + "元 / 克");


        rowWeight.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is not a number that Double.valueOf accepts, so it is treated like an
                // empty field, while "1." parses to 1.0.
                if (s.length() != 0 && !".".equals(s.toString())) {
                    mSaleWeight = Double.valueOf(s.toString());
                    // The fee is a share of the sale value with a floor. For example, 2 g at 300
                    // with rate 0.005 gives 3, which is raised to a lowestFee of 5.
                    mSaleFee = Math.max(lowestFee, mSaleWeight * mRealGoldPrice * sellGoldFactore);
                } else {
                    mSaleWeight = mSaleFee = 0;
                }
                rowFee.setText(StringUtil.getDecimalFormatAmtUp(mSaleFee) + "元");
                // Payout is value minus fee, so the numbers above show 600 - 5 = 595. The fee uses
                // the Up formatter and the payout the Down formatter.
                rowAmt.setText(StringUtil.getDecimalFormatAmtDown(mSaleWeight * mRealGoldPrice - mSaleFee) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/saleGoldInit.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // A response tagged "init" carries the balance and fee terms; any other tag is handled as
        // the verify response, whose data is the new order id.
        if (requestCall.getRequest().tag().equals("init")) {
            JSONObject object = response.optJSONObject("data");
            weightSum = object.optDouble("tuserGoldFund");
            sellGoldFactore = object.optDouble("sellGoldFactore");
            lowestFee = object.optDouble("lowestFee");

            tvSum.setText(StringUtil.getDecimalFormatGold(weightSum));
        } else {
            // The id string is parsed as a long and passed to the order screen.
            CommonActivity.startWithId(mActivity, AccountSaleOrderFragment.class, Long.valueOf(response.optString("data")));
        }
    }


    @OnClick({R.id.btnCfm, R.id.imgFee})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnCfm:
                // Emptiness is checked on the field itself, while the balance check below uses the
                // cached mSaleWeight.
                if (ViewUtils.isEditEmpty(rowWeight.getEditText())) {
                    ToastWidget.getInstance().warning("请输入卖金克重");
                    return;
                }

                // A weight equal to the balance is allowed; only a sale above it is refused.
                if (weightSum < mSaleWeight) {
                    ToastWidget.getInstance().warning("账户总克重不足");
                    return;
                }
                Map<String, String> _param = NetManager.getParameters("gold/saleGoldVerify.do");
                // The weight is sent in the gold display format, not as the raw double.
                _param.put("weight", StringUtil.getDecimalFormatGold(mSaleWeight));
                requestShowDialog(_param);
                break;
            case R.id.imgFee:
                final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
                dialog.setContentView(R.layout.dialog_sale_fee);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                TextView tvFee = (TextView) dialog.findViewById(R.id.tvFee);
                // The minimum fee is formatted into the placeholder of the string resource.
                tvFee.setText(String.format(getResources().getString(R.string.sale_dialog_fee_detail), lowestFee));

                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Dialog width is the screen width less 60 dp.
                lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 60);
                window.setGravity(Gravity.CENTER_VERTICAL);

                dialog.show();
                break;
        }
    }

    /**
     * 金价实时更新
     */
    public void onEventMainThread(GoldPriceEvents goldEvents) {
        // The event's payload is not read; the new price is taken from preferences, as at startup.
        mRealGoldPrice = Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price"));
        rowPrice.setText(StringUtil.getDecimalFormatAmt(mRealGoldPrice) + "元 / 克");

        // Fee and payout are recomputed only when a weight is entered; otherwise the zeros set by
        // the watcher stand.
        if (!ViewUtils.isEditEmpty(rowWeight.getEditText())) {
            mSaleFee = Math.max(lowestFee, mSaleWeight * mRealGoldPrice * sellGoldFactore);
            rowFee.setText(StringUtil.getDecimalFormatAmtUp(mSaleFee) + "元");
            rowAmt.setText(StringUtil.getDecimalFormatAmtDown(mSaleWeight * mRealGoldPrice - mSaleFee) + "元");
        }
    }

}
