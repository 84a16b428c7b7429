/*
 * Shows a page in a WebView with JavaScript on. start packs title, url and html into the arguments
 * and opens the fragment through CommonActivity. getContentView builds the view. initViewOrData,
 * which needs mWebView from it, loads the url through NetManager.localUrl, or else the html text.
 * Back walks the page history first.
 */
package com.callerix.library.base.framework;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callerix.library.manager.NetManager;

/**
 * 网页页面: 参数 "title" 标题 (为空时用网页标题), "url" 网址, 或 "html" 网页内容 (url 为空时显示)
 */
public class WebFragment extends HP_Fragment implements OnBackPressedListener {

    private static final String ARGS_TITLE = "title";
    private static final String ARGS_URL = "url";
    private static final String ARGS_HTML = "html";

    private WebView mWebView;

    public static void start(Context context, String title, String url, String html) {
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_URL, url);
        args.putString(ARGS_HTML, html);
        CommonActivity.start(context, WebFragment.class, args);
    }

    @Override
    protected View getContentView() {
        mWebView = new WebView(mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only when no title was passed, so a given title is never replaced by the page's
                // own.
                if (TextUtils.isEmpty(getArguments().getString(ARGS_TITLE))) setTitle(true, title);
            }
        });
        return mWebView;
    }

    @Override
    protected void initViewOrData() {
        Bundle args = getArguments();
        setTitle(true, args.getString(ARGS_TITLE));
        String url = args.getString(ARGS_URL);
        if (TextUtils.isEmpty(url)) {
            // With neither url nor html this shows a blank page, since getString with a default
            // also replaces a stored null.
            mWebView.loadDataWithBaseURL(null, args.getString(ARGS_HTML, ""), "text/html", "utf-8", null);
        } else {
            // localUrl returns a null or unparsable url unchanged.
            mWebView.loadUrl(NetManager.localUrl(url));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            // Back is consumed here; false is returned once there is no earlier page.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView.destroy();
    }
}
