/*
 * Shows the silver-bean account in a one-page ViewPager and lets the user convert silver beans to
 * gold beans. The page fragment reports the balance through a listener into mSilverCount. The
 * convert button checks that count and opens a confirmation dialog. Its confirm button posts a
 * conversion request carrying the token and device-id headers, and on success it calls the
 * ChangeSilverListener, which must be set through setOnChangeSilverListener before a success reply
 * arrives.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountSilverPeaFragment;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseFragmentPagerAdapter;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.VioletBaseActivity;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SilverPeaActivity extends VioletBaseActivity {
    private ViewPager mViewPager;
    /**
     * Stays 0 until the fragment reports a balance, so until then the convert button only shows
     * the shortage warning.
     */
    private int mSilverCount;
    private Dialog mDialog;
    /**
     * Called after a successful conversion.
     */
    private ChangeSilverListener mChangeSilverListener;

    @Override
    public void setupViewData() {
        super.setupViewData();
        setContentView(R.layout.activity_silver_pea);
        UltimateBar.newImmersionBuilder().build(this).apply();
        initContentView();
    }

    public void setOnChangeSilverListener(ChangeSilverListener changeSilverListener) {
        this.mChangeSilverListener = changeSilverListener;
    }

    private void initContentView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        List<Fragment> listFragment = new ArrayList<>();
        AccountSilverPeaFragment mSilverPeaFragment = AccountSilverPeaFragment.getInstance();
        mSilverPeaFragment.setOnUserSilverListener(new AccountSilverPeaFragment.UserSilverListener() {
            @Override
            public void userSilver(int silverCount) {
                // This is the only place the balance is updated; the dialog text is built from it.
                mSilverCount = silverCount;
            }
        });
        listFragment.add(mSilverPeaFragment);
        // With only one page in the adapter, this limit has no neighbouring page to keep.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), listFragment) {
            @Override
            public CharSequence getPageTitle(int position) {
                // A null title means the page gets no tab label.
                return null;
            }
        });

        findViewById(R.id.bt_change_silver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The threshold 100 is the same divisor used in showChangeDialog, so at least one
                // gold bean can be offered; a balance of 99 or less only gets the warning.
                if (mSilverCount < 100) {
                    ToastWidget.getInstance().warning("银豆不足!");
                } else {
                    showChangeDialog(mSilverCount);
                }
            }
        });
        // 返回
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showChangeDialog(int silverCount) {
        // Each click builds a new dialog and replaces mDialog; the callbacks below dismiss
        // whichever dialog mDialog holds when they run.
        mDialog = new Dialog(mThis, R.style.netLoadingDialog);
        mDialog.setContentView(R.layout.dialog_change_silver);
        mDialog.setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No form parameters are added; the caller is identified only by the token and
                // imei headers.
                OkHttpUtils.post()
                        .url(NetManager.getServerRoot() + "/user/silverBeansConvertGoldBeans.do")
                        .addHeader("token", SharedPreferenceManager.getString(mThis, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build()
                        .execute(new JSONCallBack() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network error the user is warned and the dialog is dismissed.
                                Logger.e(e.getMessage());
                                ToastWidget.getInstance().warning("网络异常!");
                                mDialog.dismiss();
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                String code = response.optString("code");
                                // Only the code "000000" leads to the success path; any other code
                                // shows the server's description as a warning.
                                if ("000000".equals(code)) {
                                    if (response.optString("data") != null) {
                                        ToastWidget.getInstance().success(response.optString("description"));
                                        mChangeSilverListener.changeSilver();
                                    } else {
                                        ToastWidget.getInstance().warning(response.optString("description"));
                                    }
                                } else {
                                    ToastWidget.getInstance().warning(response.optString("description"));
                                }
                                // The dialog is closed after every reply, successful or not.
                                mDialog.dismiss();
                            }
                        });
            }
        });
        // Integer division drops the remainder: a balance of 250 gives mcount 2, so the text
        // offers 200 silver for 2 gold.
        int mcount = silverCount / 100;
        ((TextView) mDialog.findViewById(R.id.tv_change_content)).setText("确定将" + 100 * mcount + "银豆转为" + mcount + "金豆?");
        mDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        mDialog.show();
    }

    @Override
    protected boolean enableTranslucentStatus() {
        return false;
    }

    /**
     * Implemented by the caller of setOnChangeSilverListener so that it learns a conversion went
     * through.
     */
    public interface ChangeSilverListener {
        void changeSilver();
    }
}
