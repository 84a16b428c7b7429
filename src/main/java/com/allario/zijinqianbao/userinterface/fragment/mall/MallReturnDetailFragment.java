/*
 * Shows the return summary of one rental order, built from the "rentInfo" and "status" fragment
 * arguments, and offers three actions: confirm the return, open a breakdown dialog, or phone
 * customer service. initViewOrData fills the bound views from MallRentInfo and hides each amount
 * row whose value is null. OnClick routes the three views by id. Confirming posts the order's
 * detail id with token and device-id headers and reports the reply in a toast. The phone action
 * first goes through a CALL_PHONE permission check, and its result comes back in
 * onRequestPermissionsResult, which either dials, asks again, or points the user to the app's
 * settings page.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallRentInfo;
import com.allario.zijinqianbao.userinterface.dialog.RentReturnDetailDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 还货时的详情确认界面
 */
public class MallReturnDetailFragment extends BaseTransStatusFragment {
    @Bind(R.id.imgIcon)
    ImageView imgIcon;
    @Bind(R.id.tvLabel)
    TextView tvLabel;
    @Bind(R.id.tvRegular)
    TextView tvRegular;
    @Bind(R.id.tvCommonPrice)
    TextView tvCommonPrice;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvReturnTime)
    TextView tvReturnTime;
    @Bind(R.id.tvReturnDiposit)
    TextView tvReturnDiposit;
    @Bind(R.id.tvReturnRental)
    TextView tvReturnRental;
    @Bind(R.id.tvReturnPenalty)
    TextView tvReturnPenalty;
    @Bind(R.id.tvReturnOthers)
    TextView tvReturnOthers;
    @Bind(R.id.tvReturnDetail)
    TextView tvReturnDetail;
    @Bind(R.id.tvCustomerService)
    TextView tvCustomerService;
    @Bind(R.id.tvReturnCfm)
    TextView tvReturnCfm;
    @Bind(R.id.tvReturnWarning)
    TextView tvReturnWarning;
    @Bind(R.id.tvReturnTotal)
    TextView tvReturnTotal;
    /**
     * Read from the arguments in initViewOrData; stays null when there are no arguments, which is
     * why the click handlers check it.
     */
    private MallRentInfo mRentInfo;
    /**
     * Created lazily on the first tap on the detail view and kept for later taps.
     */
    private RentReturnDetailDialog mDialog;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_return_detail;
    }

    /**
     * Runs only when arguments are present; with none, the views keep their layout defaults and
     * mRentInfo stays null.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mMallTitleBar.setMallTitleBar(true, R.string.return_detail, 0, 0, null);

        if (getArguments() != null) {
            mRentInfo = (MallRentInfo) getArguments().get("rentInfo");
            // getInt returns 0 when the key is absent, so a missing status counts as "not 2" and
            // the confirm button is shown.
            int status = getArguments().getInt("status");
            ImageManager.getInstance().displayImage(mRentInfo.getThumbnail(), imgIcon, ImageManager.getNewsHeadOptions());
            tvLabel.setText(mRentInfo.getProductName());
            tvRegular.setText("规格" + mRentInfo.getSpecifications());
            // Shows the rental length followed by the start and end dates, both formatted by
            // formatStandardDate and joined by a dash.
            tvCommonPrice.setText("租赁" + mRentInfo.getRentDays() + "天:" + DateFormatUtils.formatStandardDate
                    (mRentInfo.getStartDate
                            ()) + "——" + DateFormatUtils.formatStandardDate(mRentInfo.getEndDate()));
            tvDesc.setText("押金￥" + mRentInfo.getTotalDiposit() + "租金￥" + mRentInfo.getTotalRental());
            // the total needs both amounts
            if (mRentInfo.getHaveReturnRental() == null || mRentInfo.getHaveReturnDiposit() == null) {
                // Hidden rather than showing a partial sum when either pending refund amount is
                // missing.
                tvReturnTotal.setVisibility(View.GONE);
            } else {
                tvReturnTotal.setText("￥" + StringUtil.getDecimalFormatAmt(mRentInfo.getHaveReturnDiposit() +
                        mRentInfo.getHaveReturnRental()));
                Logger.e(StringUtil.getDecimalFormatAmt(mRentInfo.getHaveReturnDiposit() + mRentInfo
                        .getHaveReturnRental()));
            }
            // With no return time the row keeps whatever text the layout gives it; it is not
            // hidden like the amount rows.
            if (mRentInfo.getReturnGoodTime() != null) {
                tvReturnTime.setText("还货日期" + DateFormatUtils.
                        formatStandardDate(mRentInfo.getReturnGoodTime()));
            }
            // The deposit and rental rows go through getDecimalFormatAmt, while the penalty and
            // other-deduction rows below print their raw values.
            if (mRentInfo.getHaveReturnDiposit() != null) {
                tvReturnDiposit.setText("待退押金￥" + StringUtil.getDecimalFormatAmt(mRentInfo.getHaveReturnDiposit()));
            } else {
                tvReturnDiposit.setVisibility(View.GONE);
            }
            if (mRentInfo.getHaveReturnRental() != null) {
                tvReturnRental.setText("待退租金￥" + StringUtil.getDecimalFormatAmt(mRentInfo.getHaveReturnRental()));
            } else {
                tvReturnRental.setVisibility(View.GONE);
            }

            if (mRentInfo.getUnpaidFine() != null) {
                tvReturnPenalty.setText("逾期罚息￥" + mRentInfo.getUnpaidFine());
            } else {
                tvReturnPenalty.setVisibility(View.GONE);
            }
            if (mRentInfo.getRestCutPay() != null) {
                tvReturnOthers.setText("其他扣款￥" + mRentInfo.getRestCutPay());
            } else {
                tvReturnOthers.setVisibility(View.GONE);
            }

            // The warning is shown only when a return time exists, but the deadline it prints
            // comes from getBargainTime.
            if (mRentInfo.getReturnGoodTime() != null) {
                tvReturnWarning.setText("请于" + DateFormatUtils.
                        formatStandardDate(mRentInfo.getBargainTime())
                        + "之前确定归还信息.否则自动确定归还，如有异议，请咨询客服.(自动确认归还日期为后台点击确认还货日期+10)");
            } else {
                tvReturnWarning.setVisibility(View.GONE);
            }


            // Status 2 hides the confirm button; any other value, e.g. 0 or 1, shows it.
            if (status == 2) {
                tvReturnCfm.setVisibility(View.GONE);
            } else {
                tvReturnCfm.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tvReturnCfm, R.id.tvReturnDetail, R.id.tvCustomerService})
    void OnClick(View v) {
        switch (v.getId()) {
            // Sends the confirm request even when mRentInfo is null, passing an empty id in that
            // case; the reply's "description" field is toasted on success.
            case R.id.tvReturnCfm:
                //确认还货
                OkHttpUtils.post().url(NetManager.getServerRoot() + "/mall/rent/order/confirmReturnGoods.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .addParams("rentinggoodsdetailId", mRentInfo == null ? "" : mRentInfo.getRentinggoodsdetailId())
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Network or parse failures only show the exception message; the
                                // view does not change.
                                ToastWidget.getInstance().warning(e.getMessage());
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                ToastWidget.getInstance().success(response.optString("description"));
                            }
                        });
                break;
            // Ignored when there is no rental info, since the dialog is built from it.
            case R.id.tvReturnDetail:
                //退货详情
                if (mRentInfo != null) showReturnDialog();
                break;
            case R.id.tvCustomerService:
                //客服
                checkPermission();
                break;
        }
    }

    /**
     * The dialog instance is kept in mDialog, so later calls reuse the same dialog through show()
     * and never build a new one.
     */
    private void showReturnDialog() {
        if (mDialog == null) {
            mDialog = new RentReturnDetailDialog(mActivity, mRentInfo);
        } else {
            mDialog.show();
        }
    }

    /**
     * Rebuilt by each checkPermission call with only the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();
    String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE,};
    /**
     * Request codes: REQUEST_PERMISSION matches results in onRequestPermissionsResult,
     * REQUEST_PERMISSION_SEETING tags the settings screen launch.
     */
    public static final int REQUEST_PERMISSION = 1;
    public static final int REQUEST_PERMISSION_SEETING = 2;

    /**
     * Dials the platform number from R.string.platform_phone right away when CALL_PHONE is already
     * granted; otherwise asks for it and continues in onRequestPermissionsResult.
     */
    private void checkPermission() {
        mPermissionList.clear();
        if (ContextCompat.checkSelfPermission(mActivity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(permissions[0]);
        }

        if (mPermissionList.isEmpty()) {
            IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
        } else {
            // Converts the list to an array because requestPermissions takes String[]; here it
            // holds at most one entry.
            String[] per = mPermissionList.toArray(new String[mPermissionList.size()]);
            requestPermissions(per, REQUEST_PERMISSION);
        }
    }

    /**
     * Starts true; set false when the user has denied with "don't ask again", which triggers the
     * settings dialog.
     */
    private boolean mShowRequestPermission = true;

    /**
     * Only REQUEST_PERMISSION is handled here; any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Walks each result: a grant dials right away, a denial that may still be
                // explained asks again through checkPermission and returns, and a permanent denial
                // leaves the loop with the flag false.
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults [i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        IntentUtils.jumpCallPhone(mActivity, getResources().getString(R.string.platform_phone));
                    } else {
                        // shouldShowRequestPermissionRationale returns false once the user chose
                        // "don't ask again", which is what sends control to the settings dialog.
                        mShowRequestPermission = shouldShowRequestPermissionRationale(permissions[i]);
                        if (mShowRequestPermission) {
                            checkPermission();
                            return;
                        } else {
                            mShowRequestPermission = false;
                            break;
                        }
                    }
                }
                // Resets the flag before showing the dialog so the next permission round starts
                // from true again.
                if (!mShowRequestPermission) {
                    mShowRequestPermission = true;
                    //若弹出窗口
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity).setTitle(0).setMessage
                            ("已禁用权限，请手动授予").setCancel(true).setWithCancel(false)
                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog view, int which) {
                                }
                            }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog view, int which) {
                                    // Opens this app's own details page in system settings, where
                                    // the user can grant the permission by hand; the result comes
                                    // back under REQUEST_PERMISSION_SEETING.
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    sb.show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone, through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
