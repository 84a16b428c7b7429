/*
 * Shows the result screen after a gold order is paid and offers navigation onward. initViewOrData
 * reads the order id and the payment amounts from the fragment arguments. getRequestParams needs
 * that id to build the order-detail request, and without it falls back to the base request.
 * onNetSuccess parses the order, fills the price and expiry labels, and only then requests an
 * advertisement. When the advertisement arrives, it sizes the banner and shows it. onClick routes
 * each button to the main screen, the reservation list or the ad link.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ADEntity;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.entity.ProductFinanceEntity;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.ProductTradeEntity;
import com.allario.zijinqianbao.entity.ReserveOrderEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description：支付成功界面
 */

public class BuyGoldSuccessFragment extends BaseTransStatusFragment {
    /**
     * Fields bound by the ViewBinder; they are null after unbind.
     */
    @Bind(R.id.tvRight)
    TextView   tvRight;
    @Bind(R.id.tvPriceLabel)
    TextView   tvPriceLabel;
    @Bind(R.id.origin_price)
    TextView   origin_price;
    @Bind(R.id.couponsPay)
    TextView   couponsPay;
    @Bind(R.id.peaPay)
    TextView   peaPay;
    @Bind(R.id.tvBottomLabel)
    TextView   tvBottomLabel;
    @Bind(R.id.rela4)
    RelativeLayout rela4;
    @Bind(R.id.ll_guess_like)
    LinearLayout   llGuessLike;
    @Bind(R.id.iv_guess_like)
    ImageView      ivGuessLike;
    @Bind(R.id.imgBack)
    ImageButton    imgBack;
    private ProductTradeEntity  tradeEntity; //现货的市场
    private ProductSteadyEntity steadyEntity;
    private ProductFinanceEntity financeEntity;
    /**
     * Read from the "bullionorderId" argument. When it is null or empty, getRequestParams uses the
     * base request instead.
     */
    private String bullionorderId; // 订单ID
    private long bullionorderNo;
    private double balancePayNum; //余额支付
    /**
     * Kept as a String and shown as is, but onNetSuccess also parses it with Double.valueOf. It
     * must be numeric, because null or non-numeric text makes that parse throw.
     */
    private String peaPayNum; //金豆支付
    /**
     * Stays null until the ad response parses, and while null, taps on the banner do nothing.
     */
    private ADEntity mAdDatas;

    @OnClick({R.id.btnContinueReserve, R.id.btnReserveList, R.id.tvRight, R.id.endTime_setting, R.id.iv_guess_like,R.id.imgBack})
    void onClick(View view) {
        switch (view.getId()) {
            // Back and the right title button share one branch. It stores isShow "no" and reopens
            // MainActivity on the reserve page as a single task.
            case R.id.imgBack:
            case R.id.tvRight://进入首页
                Bundle bundle = new Bundle();
                SharedPreferenceManager.setString(mActivity, "isShow", "no");
                bundle.putInt("target", MainActivity.PAGE_RESERVE);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                break;

            case R.id.btnContinueReserve:// 继续预约金

                Bundle bundle2 = new Bundle();
                // A nonzero mFlag sends the user to the account page. Otherwise isShow is set to
                // "yes" and the reserve page opens.
                if (mFlag != 0) {
                    bundle2.putInt("target", MainActivity.PAGE_ACCOUNT);
                } else {
                    SharedPreferenceManager.setString(mActivity, "isShow", "yes");
                    bundle2.putInt("target", MainActivity.PAGE_RESERVE);
                }
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle2);
                break;


            // Both ids open AccountReserveFragment without a title bar, with translucent status
            // handling left on.
            case R.id.endTime_setting:
            case R.id.btnReserveList:  // 预约详情

                Bundle bundle1 = configNoTitle();
                bundle1.putBoolean("ignore_translucent_status", false);
                CommonActivity.start(mActivity, AccountReserveFragment.class, bundle1);
                break;
            // Builds the share details from the ad, so the opened link page can share its title,
            // description, image and URL.
            case R.id.iv_guess_like://取到广告位的点击事件,前往链接地址
                if (mAdDatas != null) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setUrl(mAdDatas.getWxShareUrl());
                    shareEntity.setProduct(false);
                    shareEntity.setDesc(mAdDatas.getWxShareDesc());
                    shareEntity.setImg(mAdDatas.getWxShareImgUrl());
                    shareEntity.setTitle(mAdDatas.getWxShareTitle());
                    JumpUtils.jumpUrl(mAdDatas.getLinkUrl(), mAdDatas.getName(), mActivity, shareEntity);
                }

                break;
        }
    }

    @Override
    protected int getContentRes() {
        // Layout holding every id that the ViewBinder looks up.
        return R.layout.fragment_buy_gold_success;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Hides the base title bar, since this layout has its own back button and right button.
        mMallTitleBar.setVisibility(View.GONE);
        // Only arguments that contain an order id are read. Otherwise the id stays null,
        // balancePayNum stays 0 and peaPayNum stays null.
        if (null != getArguments() && getArguments().containsKey("bullionorderId")) {
            Bundle bundle = getArguments();
            bullionorderId = getArguments().getString("bullionorderId");
            balancePayNum = bundle.getDouble("balancePay");
            peaPayNum = bundle.getString("peaPay");
        }
        if (tradeEntity == null) {
        }
    }

    private double order_payment, order_real_payment, order_gold_price;
    private long order_gold_weight,order_end_day;
    private long  order_star_day;
    private double    mAvailableAmt;
    private long      mActPea;
    private int order_type, order_day;//订单类型  2 定期宝，  1黄金1号
    private ReserveOrderEntity mReserveEntity;  //保存订单的信息
    private NewerSpecialEntity newerSpecialEntity;
    /**
     * 跳转来源标记，非0时继续预约跳转到目标页4
     */
    private int mFlag = 0;


    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> mapParams;
        // A non-empty order id selects a POST to the order-detail endpoint.
        if (bullionorderId != null && !bullionorderId.equals("")) {
            mapParams = NetManager.getParameters("/mall/bullion/order/expireOrderDetail.do",
                    NetManager.METHOD.POST);
            mapParams.put("bullionorderId", bullionorderId);
        } else {
            mapParams = super.getRequestParams();
        }
        return mapParams;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        //用户账户资金可用余额
        JSONObject userFunds = response.optJSONObject("data").optJSONObject("userFunds");
        mAvailableAmt = userFunds.optDouble("available");
        mReserveEntity = JSON.parseObject(response.optString("data"), ReserveOrderEntity.class);
        // If any of the four order parts is missing, this returns before any label changes and
        // before the ad request is sent.
        if (null == mReserveEntity || null == mReserveEntity.getBullionorder() || null == mReserveEntity.getTbBullion() || null == mReserveEntity.getOrderDetails()) {
            return;
        }
        //处理 挂单逻辑显示
        tvPriceLabel.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderOrderPayment() - Double.valueOf(peaPayNum)));
        origin_price.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderOrderPayment()));
        // Always shows zero here, because no coupon amount reaches this fragment.
        couponsPay.setText("￥0.00");
        peaPay.setText("￥" + peaPayNum);
        // Type 1 hides the expiry row. Any other type shows it, with the expiry date followed by
        // the note that the expiry setting can be changed up to and including that day.
        if (1 == mReserveEntity.getBullionorder().getBullionorderType()) {//1 黄金1号

            rela4.setVisibility(View.GONE);
        } else {//2 定期宝
            rela4.setVisibility(View.VISIBLE);
            //设置到期时间
            tvBottomLabel.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate()) + "（含）前，可修改到期设置。");
        }
        // A GET for the "purchase_key" ad slot, which runs only after the order detail has loaded.
        // Its errors are only logged, and llGuessLike keeps its layout visibility.
        OkHttpUtils.get().addParams("adTypeKey", "purchase_key").url(NetManager.getServerRoot() + "/shop/getAdvertisement.do").build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int i) {
                String code = response.optString("code");
                //服务器返回正确数据时显示广告
                if ("000000".equals(code) && !response.optString("data").equals("")) {
                    mAdDatas = JSON.parseObject(response.optString("data"), ADEntity.class);
                    if (mAdDatas != null) {
                        llGuessLike.setVisibility(View.VISIBLE);
                        Logger.e(mAdDatas.getBannerUrl());
                        //按屏幕宽度设置广告图尺寸，宽高比3:1
                        ViewGroup.LayoutParams lp = ivGuessLike.getLayoutParams();
                        // Width is the screen width minus a 15dp margin on each side. On a 1080px
                        // screen at 3x density, that is 1080 − 90 = 990px.
                        lp.width = (PhoneUtils.getScreenWidth(mActivity) - (PhoneUtils.dpToPx(mActivity, 15f) * 2));
                        // Integer division gives a 3:1 banner, so 990 wide gives 330 high.
                        lp.height = lp.width / 3;
                        Logger.e(lp.width + "***" + lp.height);
                        ivGuessLike.setLayoutParams(lp);
                        ImageManager.getInstance().displayImage(mAdDatas.getBannerUrl(), ivGuessLike, ImageManager.getNewsHeadOptions());
                    }
                }
            }
        });
    }

    @Override
    public void onNetFailed(Call call, Exception e) {

        // A failed order request is only logged, so the labels keep their layout defaults and no
        // ad is requested.
        Logger.e(e.getMessage());
    }
}
