/*
 * Shown after a gold sale succeeds. It hides the mall title bar, prints the sold weight from the
 * arguments, and requests an advertisement of type sales_key. When that ad has a banner URL, the
 * banner is shown at full width minus side margins with a fixed aspect ratio. Back and my-account
 * clicks post a UserEvent and return to the main screen's account page, and a banner click opens
 * the ad link with its share data.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ADEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * @类名词： AccountSoldGoldSuccessFragment
 * @功能描述： 卖出黄金成功后的提示页面
 */
public class AccountSoldGoldSuccessFragment extends BaseTransStatusFragment {


    @Bind(R.id.imgBack)
    ImageButton imgBack;
    @Bind(R.id.tvSoldWeight)
    TextView tvSoldWeight;
    @Bind(R.id.tv_my_account)
    TextView tvMyAccount;
    @Bind(R.id.iv_guess_like)
    ImageView ivGuessLike;
    @Bind(R.id.ll_guess_like)
    LinearLayout llGuessLike;

    /**
     * Gram amount passed in arguments, shown as text and not parsed.
     */
    private String gold_weight;
    /**
     * The advertisement parsed from the response. It stays null until a response with data
     * arrives, and banner clicks do nothing until then.
     */
    private ADEntity mAdDatas;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_sold_success;
    }

    @Override
    protected void initViewOrData() {
        // The base setup runs before mMallTitleBar is hidden.
        super.initViewOrData();
        mMallTitleBar.setVisibility(View.GONE);
        if (getArguments() != null && getArguments().containsKey("gold_weight")) {
            gold_weight = getArguments().getString("gold_weight");
            // Html.fromHtml colours only the weight and its unit. For example, "2.5" renders as
            // "已成功卖出" followed by "2.5克" in orange, then "黄金".
            tvSoldWeight.setText(Html.fromHtml("已成功卖出<font color=#fc7e00>" + gold_weight + "克</font>黄金"));
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The advertisement request is sent as a GET with adTypeKey=sales_key.
        Map<String, String> param = NetManager.getParameters("/shop/getAdvertisement.do", NetManager.METHOD.GET);
        param.put("adTypeKey", "sales_key");
        return param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        // optString returns "" for a missing key, so a response without data skips parsing and
        // keeps the banner hidden.
        if (!response.optString("data").equals("")) {
            mAdDatas = JSON.parseObject(response.optString("data"), ADEntity.class);
            if (mAdDatas != null && mAdDatas.getBannerUrl() != null) {
                Logger.e(mAdDatas.getBannerUrl());
                llGuessLike.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = ivGuessLike.getLayoutParams();
                // Width is the screen width minus 15dp on each side, and height follows a 688:412
                // ratio using integer division. With a 1080px screen and 15dp at 45px, width is
                // 990 and height is 990*412/688 = 592.
                layoutParams.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 15.0f) * 2;
                layoutParams.height = layoutParams.width * 412 / 688;
                Logger.e(layoutParams.width + "***" + layoutParams.height);
                ivGuessLike.setLayoutParams(layoutParams);
                ImageManager.getInstance().displayImage(mAdDatas.getBannerUrl(), ivGuessLike, ImageManager.getNewsHeadOptions());
            }
        }
    }

    @OnClick({R.id.imgBack, R.id.tv_my_account, R.id.iv_guess_like})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button and the my-account text share one path by falling through to the
            // same case.
            case R.id.imgBack:
            case R.id.tv_my_account:
                // 通知更新账户界面
                EventBus.getDefault().post(new UserEvent());
                Bundle bundle = new Bundle();
                // The "target" extra selects the account page on MainActivity.
                bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                break;
            case R.id.iv_guess_like:
                if (mAdDatas != null) {
                    // Builds share data from the ad's WeChat share fields and opens the ad's link
                    // under the ad's name.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields once the view is torn down.
        ButterKnife.unbind(this);
    }
}
