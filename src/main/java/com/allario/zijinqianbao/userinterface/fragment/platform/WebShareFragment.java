/*
 * Shows a remote URL or an HTML string in a WebView and adds a "分享" title bar action that opens a
 * share dialog for a ShareEntity passed in the arguments. getContentView reads the arguments,
 * builds the title bar and configures the WebView, and it must run before initViewOrData, which
 * trims the share URL and starts the first load. mUrl follows each navigation through
 * shouldOverrideUrlLoading and is reused by the retry click and by onResume's token reload.
 * onActivityResult passes activity results on to the Umeng share API so that share flows it
 * started can finish.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.content.Context;
import android.content.Intent;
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
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.manager.JSHandlerManager;
import com.allario.zijinqianbao.userinterface.activity.BaseActivity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.OnBackPressedListener;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.WebViewUtils;

public class WebShareFragment extends HP_Fragment implements OnBackPressedListener {
    private static final String ARGS_TITLE = "title";
    private static final String ARGS_URL = "url";
    private static final String ARGS_HTML = "html";
    /**
     * Key under which the ShareEntity is stored as a Serializable.
     */
    private static final String ARGS_SHARE_ENTITY = "desc";
    private String mUrl;
    private String mToken;
    protected WebView mWebView;

    /**
     * Starts as an empty entity; getContentView replaces it with the one from the arguments, and
     * the share click and initViewOrData read that one.
     */
    ShareEntity shareEntity = new ShareEntity();

    public static void start(Context context, String title, String url, String html, ShareEntity shareEntity) {
        BaseActivity.start(context, WebShareFragment.class, configArgs(title, url, html, shareEntity));
    }

    public static Bundle configArgs(String title, String url, String html, ShareEntity shareEntity) {
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_URL, url);
        args.putString(ARGS_HTML, html);
        args.putSerializable(ARGS_SHARE_ENTITY, shareEntity);
        return args;
    }

    @Override
    protected View getContentView() {
        mWebView = (WebView) View.inflate(mActivity, R.layout.webview, null);
        Bundle args = getArguments();
        if (null == args) {
            mActivity.finish();
            return null;
        }
        // Read only after the null-arguments check; while it stays empty, onResume keeps looking
        // for a token.
        mToken = SharedPreferenceManager.getString(mActivity, "token");

        final String initialTitle = args.getString(ARGS_TITLE);
        setTitle(true, initialTitle);
        shareEntity = (ShareEntity) args.getSerializable(ARGS_SHARE_ENTITY);
        // The share action opens the dialog only when the entity reports itself valid; otherwise
        // the tap does nothing.
        mTitleBar.setTitleBar(true, true, initialTitle, 0, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareEntity.isValid()) {
                    new ShareDialog(mActivity, shareEntity).show();
                }
            }
        });
        mTitleBar.getTitleLayout().findViewById(R.id.top_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back walks the WebView history first. At the first page it finishes this
                // activity when MainActivity is running, and otherwise launches MainActivity as a
                // single task.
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
                // Unlike WebFragment, this loads the URL itself and returns true on every API
                // level. mUrl therefore tracks each link the user follows.
                mUrl = url;
                view.loadUrl(url);
                return true;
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

                // At 100 percent a visible loading view is marked successful; lower progress
                // leaves it as it is.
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

        // An empty or null url renders the HTML argument without the loading view and leaves the
        // share URL untouched.
        if (TextUtils.isEmpty(mUrl)) {
            String html = args.getString(ARGS_HTML);
            html = WebViewUtils.replaceHtmlTag(html);
            WebViewUtils.loadHtml(mWebView, html);
        } else {
            // shared link must not carry the in-app marker
            if (shareEntity.getUrl().contains("?isApp=1")) {
                // Everything from the marker onward is cut, so "/p?isApp=1&a=2" becomes "/p"; a
                // URL without the marker is stored back unchanged.
                shareEntity.setUrl(shareEntity.getUrl().substring(0, shareEntity.getUrl().indexOf("?isApp=1")));
            } else {
                shareEntity.setUrl(shareEntity.getUrl());
            }
            mWebView.loadUrl(mUrl);
            mLoadingView.loading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(mToken)) {
            // mToken is filled only when the page is the app's own and a token is stored, so for
            // other pages this check repeats on every resume. On a match the page reloads with
            // token, device id and isApp=1, with "?" or "&" chosen by whether mUrl already has a
            // query: "/p" becomes "/p?token=T&imei=D&isApp=1".
            if (NetManager.isOwnUrl(mUrl) && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "token"))) {
                mToken = SharedPreferenceManager.getString(mActivity, "token");
                if (mUrl.contains("?")) {
                    mWebView.loadUrl(mUrl + "&token=" + SharedPreferenceManager
                            .getString(mActivity, "token") + "&imei=" + PhoneUtils.getUniqueDeviceId() + "&isApp=1");
                } else {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(resultCode + "***");
        // Passes the result to the Umeng share API so the share flow that started an activity
        // receives its outcome.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }
}
