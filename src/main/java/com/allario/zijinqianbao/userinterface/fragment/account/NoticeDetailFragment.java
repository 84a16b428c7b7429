/*
 * Shows one platform notice. initViewOrData reads a NewsEntity from the fragment arguments and
 * fills the title and formatted creation time. It then configures the web view and loads the
 * notice text as HTML.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.NewsEntity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.WebViewUtils;

/**
 * Desc: 公告详情
 */
public class NoticeDetailFragment extends HP_Fragment {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.webView)
    WebView webview;


    @Override
    protected int getContentRes() {
        return R.layout.fragment_msg_details;
    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // The arguments must hold a NewsEntity under "entity", the key PlatformNoticeFragment
        // uses; without it entity is null and the next lines throw.
        NewsEntity entity = getArguments().getParcelable("entity");

        mTitleBar.setTitleBar(true, true, "公告");
        tvTitle.setText(entity.contentTitle);
        tvTime.setText(DateFormatUtils.formatStandardTime(entity.contentCreateDate));

        // Settings are applied before loadHtml so the first load already uses them.
        initWebView();

        WebViewUtils.loadHtml(webview, entity.contentText);
    }

    void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//显示的比例适应手机屏幕
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS打开新窗口
        settings.setTextZoom(85);//文字显示的比例(%)

        settings.setBlockNetworkImage(false);//可以加载图片

        // setMixedContentMode only exists from API 21, hence the version check; older versions
        // keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

}
