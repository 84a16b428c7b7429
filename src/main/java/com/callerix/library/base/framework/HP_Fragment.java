/*
 * Base for screens that build their own view tree and fetch data from the server. onCreateView
 * assembles a title bar over a content frame, binds views, runs the subclass setup hook and may
 * fire the first request. Every request variant funnels into send, which copies the parameters,
 * pulls out the action and method entries, and routes the JSON reply to one of the three onNet
 * callbacks. mContentLayout doubles as the sign that the view still exists: onDestroyView clears
 * it, and finished checks it before any reply is handled. The static helpers only build argument
 * bundles that onCreate and onCreateView read later.
 */
package com.callerix.library.base.framework;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * 页面基类。视图: 标题栏 mTitleBar 在上, 其下一层 FrameLayout 放内容 mContentView (getContentRes 或
 * getContentView) 与加载状态 mLoadingView。顺序: 建视图 → ButterKnife.bind (内容部分) → initViewOrData → 若
 * isAutoRequest 且 getRequestParams 不为 null, request(...) 首次加载。
 * <p>请求标记: request "init" (盖加载状态), requestForRefresh "refresh", requestForAppend "append",
 * requestShowDialog "dialog" (显示 MaterialProgress)。code "000000" 进 onNetSuccess, 其他 onNetIllegal
 * (提示 description), 网络或解析失败 onNetFailed。视图销毁后到达的回复被丢弃。
 */
public abstract class HP_Fragment extends Fragment {

    private static final String ARGS_TITLE = "has_title";
    private static final String ARGS_EVENT_BUS = "enable_event_bus";
    public static final String TAG_INIT = "init";
    public static final String TAG_REFRESH = "refresh";
    public static final String TAG_APPEND = "append";
    public static final String TAG_DIALOG = "dialog";

    public FragmentActivity mActivity;
    protected LayoutInflater mInflater;
    protected TitleBar mTitleBar;
    protected LoadingView mLoadingView;
    protected View mContentView;
    private FrameLayout mContentLayout;
    private MaterialProgress mProgress;

    /** 不显示标题栏 */
    public static Bundle configNoTitle() {
        return configTitleArgs(false);
    }

    public static Bundle configTitleArgs(boolean hasTitle) {
        Bundle args = new Bundle();
        args.putBoolean(ARGS_TITLE, hasTitle);
        return args;
    }

    /** 注册 EventBus (onCreate 注册, onDestroy 注销) */
    public static Bundle enableEventBus() {
        return enableEventBus(new Bundle());
    }

    public static Bundle enableEventBus(Bundle args) {
        args.putBoolean(ARGS_EVENT_BUS, true);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (getArguments() != null && getArguments().getBoolean(ARGS_EVENT_BUS)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mInflater = inflater;
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(mActivity);
        // The bar shows only when both the subclass default and the argument agree; a missing
        // argument counts as true, so either configNoTitle() or hasTitleDefault() returning false
        // is enough to hide it.
        boolean hasTitle = getArguments() == null || getArguments().getBoolean(ARGS_TITLE, true);
        mTitleBar.setVisibility(hasTitleDefault() && hasTitle ? View.VISIBLE : View.GONE);
        root.addView(mTitleBar);
        mContentLayout = new FrameLayout(mActivity);
        // Height 0 with weight 1 makes the content frame take all the height left under the title
        // bar.
        root.addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mLoadingView = new LoadingView(mActivity);
        // Clicking the overlay repeats the first load with freshly built parameters; through
        // virtual dispatch a subclass's request override, such as the paging one, applies here
        // too.
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = getRequestParams();
                if (params != null) request(params);
            }
        });
        mContentView = getContentView();
        if (mContentView != null) mContentLayout.addView(mContentView);
        // Added after the content so that, in the FrameLayout, the overlay draws on top of it.
        mContentLayout.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Bound inside the content only: a layout's own top_left_tv wins over the title bar's.
        ButterKnife.bind(this, mContentLayout);
        initViewOrData();
        // This runs inside onCreateView, so the automatic first request goes out each time the
        // view is created.
        if (isAutoRequest()) {
            Map<String, String> params = getRequestParams();
            if (params != null) request(params);
        }
        return root;
    }

    /** 内容布局; 也可改写 getContentView */
    protected int getContentRes() {
        return 0;
    }

    protected View getContentView() {
        // Inflating against mContentLayout with attachToRoot false keeps the layout's own layout
        // parameters without attaching it; onCreateView adds it afterwards.
        return getContentRes() == 0 ? null : mInflater.inflate(getContentRes(), mContentLayout, false);
    }

    /** false 时不显示默认标题栏 */
    protected boolean hasTitleDefault() {
        return true;
    }

    protected void initViewOrData() {
    }

    protected boolean isAutoRequest() {
        return true;
    }

    /** 首次加载的参数; null 表示不请求 */
    public Map<String, String> getRequestParams() {
        return null;
    }

    protected void setTitle(boolean isWithBack, String title) {
        mTitleBar.setTitleBar(isWithBack, title);
    }

    protected void setTitle(boolean isWithBack, int titleRes) {
        mTitleBar.setTitleBar(isWithBack, titleRes);
    }

    protected void setTitle(int titleRes) {
        setTitle(true, titleRes);
    }

    /** 重新加载 (下拉刷新、登录状态变化等) */
    protected void performRefresh() {
        Map<String, String> params = getRequestParams();
        if (params != null) requestForRefresh(params);
    }

    public void request(Map<String, String> params) {
        // Only this variant drives the overlay; refresh, append and dialog requests leave the
        // current content visible.
        mLoadingView.loading();
        send(params, TAG_INIT);
    }

    public void requestForRefresh(Map<String, String> params) {
        send(params, TAG_REFRESH);
    }

    public void requestForAppend(Map<String, String> params) {
        send(params, TAG_APPEND);
    }

    public void requestShowDialog(Map<String, String> params) {
        if (mProgress == null) mProgress = new MaterialProgress(mActivity);
        mProgress.show();
        send(params, TAG_DIALOG);
    }

    private void send(Map<String, String> parameters, final String tag) {
        // Working on a copy keeps the caller's map intact when the action and method entries are
        // removed below, and those two entries are not sent as request parameters.
        Map<String, String> params = new HashMap<>(parameters);
        String action = params.remove(NetManager.KEY_ACTION);
        // Only a method entry equal to the enum name POST selects a POST; a missing or any other
        // value gives a GET.
        OkHttpRequestBuilder builder = NetManager.METHOD.POST.name().equals(params.remove(NetManager.KEY_METHOD))
                ? OkHttpUtils.post() : OkHttpUtils.get();
        // The URL is the server root followed by the action; the tag set here is what subclasses
        // read back from the request to tell the four request kinds apart.
        final RequestCall call = builder.url(NetManager.getServerRoot() + action)
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .params(params)
                .tag(tag)
                .build();
        call.execute(new JSONCallBack() {
            @Override
            public void onError(Call c, Exception e, int id) {
                // finished runs first, so a dialog request's progress dialog closes even when the
                // reply arrives after the view is gone.
                if (!finished(tag)) return;
                if (TAG_INIT.equals(tag)) mLoadingView.failed();
                onNetFailed(c, e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (!finished(tag)) return;
                // Success is decided by the code field alone; a parsed reply with any other code,
                // or none, counts as illegal rather than failed.
                boolean success = "000000".equals(response.optString("code"));
                if (TAG_INIT.equals(tag)) {
                    if (success) mLoadingView.success();
                    else mLoadingView.failed();
                }
                if (success) onNetSuccess(call, response);
                else onNetIllegal(call, response);
            }
        });
    }

    /** Ends the dialog of a "dialog" request; false when the view is gone. */
    private boolean finished(String tag) {
        if (TAG_DIALOG.equals(tag) && mProgress != null && mProgress.isShowing()) mProgress.dismiss();
        return mContentLayout != null && isAdded();
    }

    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
    }

    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        String description = response.optString("description");
        // Replies without a description produce no toast.
        if (!TextUtils.isEmpty(description)) ToastWidget.getInstance().warning(description);
    }

    public void onNetFailed(Call call, Exception e) {
        ToastWidget.getInstance().warning("网络异常，请稍后重试");
    }

    /** True when every asked permission was granted; an empty answer (the request was cancelled) is not. */
    protected static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a progress dialog still showing when the view goes; a later reply still passes
        // through finished, which then finds it already closed.
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
        // Clearing this makes finished() return false, so replies arriving after this point reach
        // no callback and touch no destroyed view.
        mContentLayout = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check covers screens that never registered because the argument flag
        // was off.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
