/*
 * Shows the detail page of a fixed-term gold product. getRequestParams asks the solid-detail
 * endpoint for the id in the arguments, and onNetSuccess parses the data into a
 * ProductSteadyEntity and fills in the rate, weights, term, progress, HTML introduction and buy
 * button. The button is enabled only in state 4. In state 3, a CountDownHelper ticks each second
 * toward the release time, and onFinish then enables buying. A TradeEvent triggers performRefresh;
 * each successful load first cancels any running countdown, and onDestroyView cancels it too.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ProductSteadyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.TradeEvent;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.Arith;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.WebViewUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

public class SteadyDetailFragment extends HP_Fragment implements CountDownHelper.CountDownListener {
    @Bind(R.id.tvApr)
    TextView tvApr;
    @Bind(R.id.tvWeightSum)
    TextView tvWeightSum;
    @Bind(R.id.tvWeightAvailable)
    TextView tvWeightAvailable;
    @Bind(R.id.tvMinWeight)
    TextView tvMinWeight;
    @Bind(R.id.tvPeriod)
    TextView tvPeriod;
    @Bind(R.id.tvDetails)
    TextView tvDetails;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tvProgress)
    TextView tvProgress;
    @Bind(R.id.btnInvest)
    Button btnInvest;
    ProductSteadyEntity steadyEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_steady_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The title comes from the "title" argument; the same arguments are later passed on to the
        // trade screen.
        setTitle(true, getArguments().getString("title"));
    }

    @OnClick({R.id.btnInvest})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnInvest:
                //如果未登录，显示登陆框
                if (!User.isLogged()) {
                    DialogUtils.showLoginDialog(mActivity);
                    return;
                } else if (User.verifyUserInfo(mActivity)) {
                    CommonActivity.start(mActivity, SteadyDetailTradeFragment.class, getArguments());
                }
                break;
        }

    }

    public void onEventMainThread(TradeEvent events) {
        performRefresh();
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/solidDetail.do");
        _param.put("productInformationId", getArguments().getString("id"));
        return _param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // A refresh can arrive while a release countdown is running; cancelling first stops the
        // old timer from overwriting the button text.
        if (mCountDownHelper != null)
            mCountDownHelper.cancel();
        steadyEntity = JSON.parseObject(response.optString("data"), ProductSteadyEntity.class);
        tvApr.setText(StringUtil.getDecimalFormatAmt(steadyEntity.rate));
        tvWeightSum.setText(StringUtil.getDecimalFormatGold(steadyEntity.grammage) + "克");
        // Available weight is the total grammage minus hasraisedGrammage, subtracted with
        // Arith.sub before formatting.
        tvWeightAvailable.setText(StringUtil.getDecimalFormatGold(Arith.sub(steadyEntity.grammage, steadyEntity.hasraisedGrammage)) + "克");
        tvMinWeight.setText(StringUtil.getDecimalFormatGold(steadyEntity.castGrammage));
        tvPeriod.setText(steadyEntity.deadline + "");
        tvDetails.setText(Html.fromHtml(StringUtil.replaceHtml(steadyEntity.productIntroduction)));
        // WebView settings are applied again on every load before the introduction HTML is loaded;
        // the same text also goes to tvDetails.
        initWebView();
        WebViewUtils.loadHtml(webview, StringUtil.replaceHtml(steadyEntity.productIntroduction));

        // completedProgress is truncated to an int for both the bar and the label, so 99.9 shows
        // as 99%.
        progressBar.setProgress((int) steadyEntity.completedProgress);
        tvProgress.setText("已完成" + (int) (steadyEntity.completedProgress) + "%");

        // Only state 4 enables buying. States 5 and 6 also force progress to 100% and available
        // weight to zero, whatever values were parsed.
        btnInvest.setEnabled(steadyEntity.state == 4);

        switch (steadyEntity.state) {
            case 1:
                btnInvest.setText("未审核");
                break;
            case 2:
                btnInvest.setText("未通过");
                break;
            case 3:
                btnInvest.setText("预发布");
                // The delay is the release time in millis minus now. If the release time has
                // already passed, no countdown starts, and the button stays disabled with its
                // pre-release label.
                long delay = DateFormatUtils.parse2Millis(DateFormatUtils.subTime(steadyEntity.releaseTime)) - System.currentTimeMillis();
                if (delay > 0) {
                    // Ticks every 1000 ms with this fragment as listener; onFinish later enables
                    // the button.
                    mCountDownHelper = new CountDownHelper(delay, 1000, this);
                    mCountDownHelper.start();
                }

                break;
            case 4:
                btnInvest.setText("立即购买");
                break;
            case 5:
                btnInvest.setText("收益中");
                progressBar.setProgress(100);
                tvProgress.setText("已完成100%");
                tvWeightAvailable.setText("0.0000克");
                break;
            case 6:
                btnInvest.setText("已完成");
                progressBar.setProgress(100);
                tvProgress.setText("已完成100%");
                tvWeightAvailable.setText("0.0000克");
                break;
        }

        if (steadyEntity.rate == 7.06) {
            tvApr.setText("5.88+1.18");

        }

    }

    @Bind(R.id.webview)
    WebView webview;

    void initWebView() {
        WebSettings settings = webview.getSettings();

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);

        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setTextZoom(85);
    }

    private CountDownHelper mCountDownHelper;
    private int day, hour, minute, second;

    @Override
    public void onTick(long millisUntilFinished) {
        if (btnInvest != null) {
            // Whole seconds left are split into parts: for example, 90061000 ms gives 90061 s,
            // which is 1 day, 1 hour, 1 minute and 1 second.
            long time = millisUntilFinished / 1000;
            day = (int) ((time / 60 / 60) / 24);
            hour = (int) ((time / 60 / 60) % 24);
            minute = (int) ((time / 60) % 60);
            second = (int) (time % 60);
            btnInvest.setText(day + "天" + hour + "小时" + minute + "分" + second + "秒");
        }
    }

    @Override
    public void onFinish() {
        // Runs only when the countdown reaches zero; buying is then enabled without making a new
        // request.
        if (btnInvest != null) {
            btnInvest.setText("立即购买");
            btnInvest.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so that no ticks arrive after the view has been torn down.
        if (mCountDownHelper != null)
            mCountDownHelper.cancel();
    }
}
