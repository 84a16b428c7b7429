/*
 * Hosts a full-screen WebView that shows either a remote URL or an HTML string passed as
 * arguments, and wires up the title bar's back and close buttons, a loading view that can retry,
 * and a JavaScript bridge named "platform". getContentView builds and configures the view and must
 * run before initViewOrData, which reads the arguments again and starts the first load. mUrl holds
 * the latest URL seen by initViewOrData or shouldOverrideUrlLoading, and both the retry click and
 * onResume reuse it. If no token was stored when the view was built, onResume reloads the page
 * with login parameters as soon as a token appears.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.manager.JSHandlerManager;
import com.allario.zijinqianbao.userinterface.activity.BaseActivity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.OnBackPressedListener;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.WebViewUtils;

public class WebFragment extends HP_Fragment implements OnBackPressedListener {
    private static final String ARGS_TITLE = "title";
    private static final String ARGS_URL = "url";
    private static final String ARGS_HTML = "html";
    private String mUrl;
    /**
     * Token read when the view is built; while it is empty, each onResume checks again for a
     * stored token.
     */
    private String mToken;
    protected WebView mWebView;

    /**
     * Opens this fragment inside a BaseActivity with the three values packed by configArgs; an
     * empty or null url makes it render html instead.
     */
    public static void start(Context context, String title, String url, String html) {
        BaseActivity.start(context, WebFragment.class, configArgs(title, url, html));
    }

    public static Bundle configArgs(String title, String url, String html) {
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_URL, url);
        args.putString(ARGS_HTML, html);
        return args;
    }

    @Override
    protected View getContentView() {
        mWebView = (WebView) View.inflate(mActivity, R.layout.webview, null);
        mToken = SharedPreferenceManager.getString(mActivity, "token");

        Bundle args = getArguments();
        if (null == args) {
            mActivity.finish();
            return null;
        }

        final String initialTitle = args.getString(ARGS_TITLE);
        // initialTitle is shown first; when it is empty, onReceivedTitle replaces it with the
        // page's own title.
        mTitleBar.setTitleBar(true, true, initialTitle, 0, "", null);
        setTitle(true, initialTitle);
        mTitleBar.getTitleLayout().findViewById(R.id.top_left_tv).setVisibility(View.VISIBLE);
        mTitleBar.getTitleLayout().findViewById(R.id.top_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back walks the WebView history first. At the first page it leaves: it finishes
                // this activity when MainActivity is already running, and otherwise launches
                // MainActivity as a single task so the user lands there.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (ActivityManager.isActivityExist(MainActivity.class)) {
                        mActivity.finish();
                    } else {
                        try {
                            Class cls = Class.forName("com.allario.zijinqianbao.userinterface.activity.MainActivity");
                            IntentUtils.jumpSingleTask(mActivity, cls, null);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        mWebView.requestFocusFromTouch();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages of the app's own server keep the "platform" bridge.
                if (NetManager.isOwnUrl(url)) {
                    view.addJavascriptInterface(new JSHandlerManager(mActivity), "platform");
                } else {
                    view.removeJavascriptInterface("platform");
                }
                boolean isOverride = false;
                mUrl = url;

                // Below Android 8.0 (API 26) the client loads the URL itself and returns true;
                // from 8.0 on it returns false and the WebView navigates itself. Either way mUrl
                // now holds the target, so retry and onResume reload this page rather than the
                // first one.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    isOverride = true;
                }

                return isOverride;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An error puts the loading view in its failed state; clicking it reloads mUrl.
                mLoadingView.failed();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (TextUtils.isEmpty(initialTitle)) {
                    setTitle(true, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress below 100 leaves the loading view as it is; at 100 a visible loading
                // view is marked successful.
                if (mLoadingView.getVisibility() == View.VISIBLE && newProgress == 100) {
                    mLoadingView.success();
                }
            }
        });

        //详细配置
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport with overview mode fits the page to the screen width, and LOAD_NO_CACHE
        // sends every load to the network.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mTitleBar.getTitleLayout().findViewById(R.id.top_left_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close leaves at once, ignoring WebView history, with the same MainActivity check
                // the back button uses.
                if (ActivityManager.isActivityExist(MainActivity.class)) {
                    mActivity.finish();
                } else {
                    try {
                        Class cls = Class.forName("com.allario.zijinqianbao.userinterface.activity.MainActivity");
                        IntentUtils.jumpSingleTask(mActivity, cls, null);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return mWebView;
    }

    @Override
    protected void initViewOrData() {
        // Relies on getContentView having set mWebView and having stopped early when the arguments
        // are missing.
        Bundle args = getArguments();

        mUrl = args.getString(ARGS_URL);
        // The first page gets the bridge here because loadUrl calls do not pass through
        // shouldOverrideUrlLoading.
        if (NetManager.isOwnUrl(mUrl)) mWebView.addJavascriptInterface(new JSHandlerManager(mActivity), "platform");

        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.loadUrl(mUrl);
            }
        });

        // An empty or null url selects the HTML argument, which is passed through replaceHtmlTag
        // and rendered without showing the loading view.
        if (TextUtils.isEmpty(mUrl)) {
            String html = args.getString(ARGS_HTML);
            html = WebViewUtils.replaceHtmlTag(html);
            WebViewUtils.loadHtml(mWebView, html);
        } else {
            mWebView.loadUrl(mUrl);
            mLoadingView.loading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored token is read again; if it is now set and the page is the app's own, the page
        // reloads with token, device id and isApp=1. The separator depends on mUrl: "/p" becomes
        // "/p?token=T&imei=D&isApp=1", and "/p?a=1" becomes "/p?a=1&token=T&imei=D&isApp=1". Once
        // mToken is filled, later resumes skip this step.
        if (TextUtils.isEmpty(mToken)) {
            mToken = SharedPreferenceManager.getString(mActivity, "token");
            if (!TextUtils.isEmpty(mToken) && NetManager.isOwnUrl(mUrl)) {
                if (mUrl.contains("?")) {
                    Logger.e(mUrl);
                    mWebView.loadUrl(mUrl + "&token=" + SharedPreferenceManager
                            .getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1");
                } else {
                    Logger.e(mUrl);
                    mWebView.loadUrl(mUrl + "?token=" + SharedPreferenceManager
                            .getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1");
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (ActivityManager.isActivityExist(MainActivity.class)) {
            return false;
        } else {
            try {
                Class cls = Class.forName("com.allario.zijinqianbao.userinterface.activity.MainActivity");
                IntentUtils.jumpSingleTask(mActivity, cls, null);
                mActivity.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
