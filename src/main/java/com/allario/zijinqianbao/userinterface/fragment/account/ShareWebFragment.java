/*
 * Shows a web page with one of two action buttons, and gates those actions behind login and, for
 * one of them, a storage permission. start packs a title, a URL and a flag into arguments and
 * opens the fragment through CommonActivity. initViewOrData reads them back to set the title, pick
 * the button and load the page. A JSHandlerManager is exposed to page scripts as "platform" and is
 * re-added or removed on each link followed, by comparing its host with the start URL's host.
 * Activity results are forwarded to UMShareAPI, which is released along with the view.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.manager.JSHandlerManager;
import com.allario.zijinqianbao.userinterface.dialog.Face2FaceDialog;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.umeng.socialize.UMShareAPI;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.OnActivityResultListener;

public class ShareWebFragment extends HP_Fragment implements OnActivityResultListener {

    private static final String ARGS_TITLE = "title";
    private static final String ARGS_URL = "url";
    private static final String ARGS_FLAG = "isface2face";

    /**
     * The arguments are read back in initViewOrData. A null title lets the page's own title fill
     * the bar, and a null or empty url leaves the web view blank.
     */
    public static void start(Context context, String title, String url, boolean isface2face) {
        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, title);
        args.putString(ARGS_URL, url);
        args.putBoolean(ARGS_FLAG, isface2face);
        CommonActivity.start(context, ShareWebFragment.class, args);
    }

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.btnFace2face)
    Button btnFace2face;
    @Bind(R.id.btnWelfare)
    Button btnWelfare;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initViewOrData() {
        Bundle args = getArguments();
        // Without arguments there is nothing to show, so the hosting activity is closed.
        if (args == null) {
            mActivity.finish();
            return;
        }

        final String argTitle = args.getString(ARGS_TITLE);
        setTitle(true, argTitle);

        // Exactly one button is visible: a true flag shows btnFace2face, while false or an absent
        // flag shows btnWelfare.
        if (args.getBoolean(ARGS_FLAG)) {
            btnFace2face.setVisibility(View.VISIBLE);
            btnWelfare.setVisibility(View.GONE);
        } else {
            btnFace2face.setVisibility(View.GONE);
            btnWelfare.setVisibility(View.VISIBLE);
        }

        final String startUrl = args.getString(ARGS_URL);
        // With an empty start URL, startHost is null, and isSameHost then returns false for every
        // later link, so the interface is removed on the first link followed.
        final String startHost = TextUtils.isEmpty(startUrl) ? null : Uri.parse(startUrl).getHost();
        final JSHandlerManager jsHandler = new JSHandlerManager(mActivity);

        webView.setWebViewClient(new WebViewClient() {
            // Each link followed adds or removes the "platform" interface before loading the new
            // URL in this same view. Returning true stops the WebView from also handling the link.
            // Example: with start host "h1", a link with host "H1" keeps the interface and a link
            // with host "h2" removes it.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url, startHost)) {
                    view.addJavascriptInterface(jsHandler, "platform");
                } else {
                    view.removeJavascriptInterface("platform");
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the arguments takes priority; the page title replaces the bar
                // text only when none was given.
                if (TextUtils.isEmpty(argTitle)) {
                    setTitle(true, title);
                }
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The interface is added before the first loadUrl so the start page's scripts can reach
        // the handler; later pages are filtered in shouldOverrideUrlLoading.
        webView.addJavascriptInterface(jsHandler, "platform");

        if (!TextUtils.isEmpty(startUrl)) {
            webView.loadUrl(startUrl);
        }
    }

    /**
     * The hosts are compared case-insensitively. An empty url or host, or a url with no host,
     * counts as different.
     */
    private static boolean isSameHost(String url, String host) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
            return false;
        }
        String urlHost = Uri.parse(url).getHost();
        return urlHost != null && urlHost.equalsIgnoreCase(host);
    }

    @OnClick({R.id.btnFace2face, R.id.btnWelfare})
    void click(View v) {
        // Login is checked before either action, so a logged-out user sees only the login dialog,
        // whichever button was pressed.
        if (!User.isLogged()) {
            DialogUtils.showLoginDialog(mActivity);
        } else {
            switch (v.getId()) {
                case R.id.btnFace2face:
                    new Face2FaceDialog(mActivity).show();
                    break;
                case R.id.btnWelfare:
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The fragment's own requestPermissions is used so the answer arrives in
                        // this fragment's onRequestPermissionsResult, which then opens the share
                        // dialog.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSIONS);
                    } else {
                        new ShareDialog(mActivity).show();
                    }
                    break;
            }
        }
    }

    /**
     * This request code is passed with the storage permission request in click.
     */
    private static final int REQ_PERMISSIONS = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is read. An empty array, as when the request is cancelled, shows
        // the denial toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ShareDialog(mActivity).show();
        } else {
            ToastWidget.getInstance().warning("Permission Denied");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees the UMShareAPI instance obtained for mActivity when the view goes away.
        UMShareAPI.get(mActivity).release();
    }

    @Override
    public void onActivityResultHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }
}
