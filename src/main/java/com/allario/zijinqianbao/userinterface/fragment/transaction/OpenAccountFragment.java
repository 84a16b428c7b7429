/*
 * Open-account home screen. It sets a title bar whose right-side text opens an HTML explanation
 * page, and routes three clickable views through OnClick. The fast-open button starts step one in
 * a CommonActivity, and the support-phone text runs checkPermission, which either dials the
 * platform number or asks for CALL_PHONE. onRequestPermissionsResult then dials, asks again, or,
 * when the user has denied with no rationale to show, offers a dialog leading to the app's system
 * settings page. mPermissionList and mShowRequestPermission carry state between these calls.
 */
package com.allario.zijinqianbao.userinterface.fragment.transaction;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.WebViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户首页
 */
public class OpenAccountFragment extends HP_Fragment {

    @Bind(R.id.tvOpenAccountCourse)
    TextView tvOpenAccountCourse;
    @Bind(R.id.tvSupportPhone)
    TextView tvSupportPhone;
    @Bind(R.id.labelFastAccount)
    TextView labelFastAccount;
    @Bind(R.id.labelBank)
    TextView labelBank;

    @Bind(R.id.btFastOpenAccount)
    Button btFastOpenAccount;

    /**
     * Request code matched in onRequestPermissionsResult; any other code is passed to the
     * superclass.
     */
    public static final int REQUEST_PERMISSION = 1;
    /**
     * Request code used when opening the app-details settings screen from the denial dialog.
     */
    public static final int REQUEST_PERMISSION_SEETING = 2;
    /**
     * Its only entry is CALL_PHONE, so checkPermission checks index 0 alone.
     */
    String[] permissions = new String[]{Manifest.permission.CALL_PHONE
    };
    /**
     * Rebuilt on each checkPermission call to hold the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Set false when a denial comes with no rationale to show, which triggers the settings dialog;
     * reset to true as soon as that dialog is built.
     */
    private boolean mShowRequestPermission = true;//用户是否禁止权限

    @Override
    protected int getContentRes() {
        return R.layout.fragment_open_account;
    }

    @Override
    protected void initViewOrData() {
        // The arguments after the title give the right-hand text and its click action.
        mTitleBar.setTitleBar(true, false, getResources().getString(R.string.label_open_account), 0,
                getResources().getString(R.string.label_explanation),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The string resource is wrapped in a span, turned into HTML, then passed
                        // through parseUnicodeToStr before WebFragment shows it under the
                        // explanation title.
                        SpannableString spannableString = new SpannableString(getResources().getString(R.string.transaction_explanation_details));
                        String value = Html.toHtml(spannableString);
                        value = WebViewUtils.parseUnicodeToStr(value);
                        WebFragment.start(mActivity,
                                getResources().getString(R.string.transaction_explanation),
                                null, value);
                    }
                });
    }

    @OnClick({R.id.btFastOpenAccount, R.id.tvSupportPhone, R.id.tvOpenAccountCourse})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btFastOpenAccount://马上开户
                CommonActivity.start(mActivity, OpenAccountStepOneFragment.class);
                break;
            case R.id.tvSupportPhone://拨打客服电话
                checkPermission();
                break;
            case R.id.tvOpenAccountCourse://开户指引
                break;
        }
    }

    /**
     * 判断是否具有拨打电话权限
     */
    private void checkPermission() {
        // Cleared first so a permission collected on an earlier call is not requested again after
        // it has been granted.
        mPermissionList.clear();
        if (ContextCompat.checkSelfPermission(mActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(permissions[0]);
        }
        // An empty list means CALL_PHONE is already granted, so the platform number is dialed at
        // once. Otherwise the missing permissions go to the fragment's requestPermissions, whose
        // answer arrives in onRequestPermissionsResult with REQUEST_PERMISSION.
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
        } else {//请求权限方法
            String[] rejectPermission = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(rejectPermission, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                //判断是否已经授予权限
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
                    } else {//未授予权限
                        //判断是否勾选禁止后不再询问
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);
                        if (showRequestPermission) {
                            checkPermission();//重新申请权限
                            return;
                        } else {
                            mShowRequestPermission = false;
                            // This break leaves the for loop, not the switch, so the settings
                            // check below still runs.
                            break;
                        }
                    }
                }
                if (!mShowRequestPermission) {//禁止权限一律走设置
                    // Without this reset the flag would stay false, and a later grant would still
                    // fall through to this dialog after dialing.
                    mShowRequestPermission = true;//这里不能少
                    SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mActivity)
                            .setTitle(0).setMessage("已禁用权限，请手动授予")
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
                                    // A package: URI for this app makes
                                    // ACTION_APPLICATION_DETAILS_SETTINGS open its own settings
                                    // page, where the user can grant the permission by hand.
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    builder.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder's unbind after the superclass tears
        // the view down.
        ButterKnife.unbind(this);
    }
}
