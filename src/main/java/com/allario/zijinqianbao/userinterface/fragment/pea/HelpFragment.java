/*
 * Shows a help screen that lists up to five article titles from a server response and offers ways
 * to reach support. getRequestParams supplies the endpoint and type key. onNetSuccess parses the
 * reply into mList, shows one entry per article and sets the titles, and help later opens the
 * tapped article in WebFragment. Tapping the phone entry runs checkPermission, which dials if
 * CALL_PHONE is held and requests it otherwise. onRequestPermissionsResult then asks again, dials,
 * or offers the settings page, and onActivityResult re-runs checkPermission on return.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.HelpCenterEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.views.AutoVerticalScrollTextView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HelpFragment extends HP_Fragment {

    /**
     * Sent as the typeKey parameter by getRequestParams.
     */
    private String TYPE_KEY = "HOME_HELP_CENTER";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; other
     * codes go to the superclass.
     */
    public static final int REQUEST_PERMISSION = 1;
    /**
     * Request code for the app settings screen; onActivityResult re-runs checkPermission only for
     * this code.
     */
    public static final int REQUEST_PERMISSION_SEETING = 2;
    @Bind(R.id.tvScroll)
    AutoVerticalScrollTextView tvScroll;

    /**
     * Arguments from configNoTitle are set right after construction, before the fragment is
     * attached, as setArguments requires.
     */
    public static HelpFragment getInstance() {
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_pea_discover;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Starts from NetManager's parameter map for the article-by-key path and adds the typeKey
        // entry to it.
        final Map<String, String> parameters = NetManager.getParameters("/shop/getArticleByKey.do");
        parameters.put("typeKey", TYPE_KEY);
        return parameters;
    }

    @OnClick(R.id.tvCheatMore)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvCheatMore:
                CommonActivity.start(mActivity, ReserveCheatsFragment.class);
                break;
            // Hides the news container, records that in withNewsVisible and stops the scrolling
            // text with end().
            case R.id.imgClose:
                newsLayout.setVisibility(View.GONE);
                withNewsVisible = false;
                tvScroll.end();
                break;
        }
    }

    /**
     * Permissions needed to dial support; checkPermission reads only the first entry.
     */
    String[] permissions = {Manifest.permission.CALL_PHONE};
    /**
     * Scratch list that each checkPermission call refills with the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();

    @OnClick({R.id.supportPhone, R.id.supportQ, R.id.supportQQ})
    void contact(View view) {
        switch (view.getId()) {
            case R.id.supportPhone:
                checkPermission();
                break;
            case R.id.supportQ:
                IntentUtils.jumpQQ(mActivity, getResources().getString(R.string.platform_qq_support));
                break;
            case R.id.supportQQ:
                // joinQQGroup returns false when the group cannot be opened, and a warning toast
                // is shown in that case.
                boolean join = IntentUtils.joinQQGroup(mActivity, getResources().getString(R.string.qq_group_key));
                if (!join)
                    ToastWidget.getInstance().warning("QQ未安装或版本不支持");
                break;
        }
    }

    /**
     * check permissions, then call the support phone if granted
     */
    private void checkPermission() {
        // Cleared first because this method runs again from onRequestPermissionsResult and
        // onActivityResult. Without the clear, a stale CALL_PHONE entry would trigger a new
        // request even after the permission was granted.
        mPermissionList.clear();
//                    1.CALL_PHONE
        if (ContextCompat.checkSelfPermission(mActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(permissions[0]);
        }
//                    2.if empty mean got permission
        if (mPermissionList.isEmpty()) {
//            granted
            IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
        } else {
//                        3.request permission
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
//            request permissions
            requestPermissions(permissions, REQUEST_PERMISSION);
        }
    }

    /**
     * Set to false when the user denied CALL_PHONE and the system reports that no rationale should
     * be shown, which is how a permanent denial is detected here. It is reset to true just before
     * the settings dialog appears, so the next result starts fresh.
     */
    private boolean mShowRequestPermission = true;//用户是否禁止权限

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Example: a granted CALL_PHONE request gives grantResults {GRANTED}, so the loop
                // dials the support number and no dialog follows. If it is denied while a
                // rationale is still allowed, checkPermission asks again and the method returns at
                // once. If it is denied with no rationale, the flag drops to false, the loop
                // stops, and the dialog below offers the settings page. An empty grantResults
                // leaves the flag true and does nothing.
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//if any one is denied mean refuse
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);
                        if (showRequestPermission) {
                            checkPermission();
                            return;
                        } else {
                            mShowRequestPermission = false;
                        }
                        break;
                    } else {
                        IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
                    }
                }
                if (!mShowRequestPermission) {
                    mShowRequestPermission = true;
                    // The positive button opens this app's details page in system settings; the
                    // negative button only closes the dialog.
                    new SweetAlertDialog.Builder(mActivity)
                            .setTitle(0)
                            .setMessage("已禁用权限，请手动授予")
                            .setCancel(true)
                            .setWithCancel(false)
                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                }
                            })
                            .setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    // Started for a result so that onActivityResult can check the
                                    // permission again when the user comes back.
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            })
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Articles from the last response that had entries, indexed to match partOne through partFive;
     * it stays null until such a response arrives, and help checks for that before use.
     */
    private List<HelpCenterEntity.ListBean> mList;

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());

        // The data field is parsed into HelpCenterEntity; a null result or an empty list leaves
        // mList and the entry views unchanged.
        HelpCenterEntity data = JSON.parseObject(response.optString("data"), HelpCenterEntity.class);
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            mList = data.getList();
            // Shows as many entry views as there are articles and hides the rest; for example,
            // three articles make partOne to partThree visible and hide partFour and partFive. A
            // list longer than five matches no case, so visibility stays as it was.
            switch (mList.size()) {
                case 0:
                    partFive.setVisibility(View.GONE);
                    partFour.setVisibility(View.GONE);
                    partThree.setVisibility(View.GONE);
                    partTwo.setVisibility(View.GONE);
                    partOne.setVisibility(View.GONE);
                    break;
                case 1:
                    partOne.setVisibility(View.VISIBLE);
                    partTwo.setVisibility(View.GONE);
                    partThree.setVisibility(View.GONE);
                    partFour.setVisibility(View.GONE);
                    partFive.setVisibility(View.GONE);
                    break;
                case 2:
                    partOne.setVisibility(View.VISIBLE);
                    partTwo.setVisibility(View.VISIBLE);
                    partThree.setVisibility(View.GONE);
                    partFour.setVisibility(View.GONE);
                    partFive.setVisibility(View.GONE);
                    break;
                case 3:
                    partOne.setVisibility(View.VISIBLE);
                    partTwo.setVisibility(View.VISIBLE);
                    partThree.setVisibility(View.VISIBLE);
                    partFour.setVisibility(View.GONE);
                    partFive.setVisibility(View.GONE);
                    break;
                case 4:
                    partOne.setVisibility(View.VISIBLE);
                    partTwo.setVisibility(View.VISIBLE);
                    partThree.setVisibility(View.VISIBLE);
                    partFour.setVisibility(View.VISIBLE);
                    partFive.setVisibility(View.GONE);
                    break;
                case 5:
                    partOne.setVisibility(View.VISIBLE);
                    partTwo.setVisibility(View.VISIBLE);
                    partThree.setVisibility(View.VISIBLE);
                    partFour.setVisibility(View.VISIBLE);
                    partFive.setVisibility(View.VISIBLE);
                    break;
            }
            // Titles are set by index into the five slots. An article with a null title or null
            // content keeps the entry's previous text, and articles past the fifth have no slot.
            for (int i = 0; i < data.getList().size(); i++) {
                if (data.getList().get(i).getTitle() != null && data.getList().get(i).getContent() != null) {
                    switch (i) {
                        case 0:
                            partOne.setText(data.getList().get(0).getTitle());
                            break;
                        case 1:
                            partTwo.setText(data.getList().get(1).getTitle());
                            break;
                        case 2:
                            partThree.setText(data.getList().get(2).getTitle());
                            break;
                        case 3:
                            partFour.setText(data.getList().get(3).getTitle());
                            break;
                        case 4:
                            partFive.setText(data.getList().get(4).getTitle());
                            break;
                    }
                }
            }
        }
        if (withNewsVisible) {
        }
    }

    private boolean withNewsVisible = true;

    @Override
    protected void initViewOrData() {
    }

    @Bind(R.id.partOne)
    TextView partOne;
    @Bind(R.id.partTwo)
    TextView partTwo;
    @Bind(R.id.partThree)
    TextView partThree;
    @Bind(R.id.partFour)
    TextView partFour;
    @Bind(R.id.partFive)
    TextView partFive;

    /**
     * Each case checks that mList is long enough for its index, for example partFour needs at
     * least four articles. A tap before any data arrives, or on a slot with no article, does
     * nothing.
     */
    @OnClick({R.id.partOne, R.id.partTwo, R.id.partThree, R.id.partFour, R.id.partFive})
    void help(View view) {
        switch (view.getId()) {
            case R.id.partOne:
                if (mList != null && mList.size() > 0) {
                    WebFragment.start(mActivity, mList.get(0).getTitle(), null, mList.get(0).getContent());
                }
                break;
            case R.id.partTwo:
                if (mList != null && mList.size() > 1) {
                    WebFragment.start(mActivity, mList.get(1).getTitle(), null, mList.get(1).getContent());
                }
                break;
            case R.id.partThree:
                if (mList != null && mList.size() > 2) {
                    WebFragment.start(mActivity, mList.get(2).getTitle(), null, mList.get(2).getContent());
                }
                break;
            case R.id.partFour:
                if (mList != null && mList.size() > 3) {
                    WebFragment.start(mActivity, mList.get(3).getTitle(), null, mList.get(3).getContent());
                }
                break;
            case R.id.partFive:
                if (mList != null && mList.size() > 4) {
                    WebFragment.start(mActivity, mList.get(4).getTitle(), null, mList.get(4).getContent());
                }
                break;
        }
    }

    @Bind(R.id.newsLayout)
    LinearLayout newsLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page re-runs checkPermission, which dials if CALL_PHONE was
        // granted there and requests it again otherwise.
        if (requestCode == REQUEST_PERMISSION_SEETING) {
            checkPermission();
        }
    }
}
