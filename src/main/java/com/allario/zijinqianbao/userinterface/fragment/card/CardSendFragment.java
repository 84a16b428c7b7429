/*
 * Shows one business card (avatar, name with gender icon, real-name status, company, position) and
 * a QR code image downloaded for that card. The card comes from the arguments, either as a ready
 * BusinessCardEntity under "data" or as a CardInfoEntity under "mData". Tapping Save runs
 * checkSavePhotoPermissions and the permission callbacks, which end in saveQrcodeToGallery; that
 * method draws a separate QR page layout into a bitmap once the avatar has loaded. If permission
 * is permanently refused, a dialog sends the user to the app's system settings, and
 * onActivityResult checks again on return. The two share buttons open SendGoldDustFragment, and
 * onNetSuccess turns a server reply into a share dialog.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.entity.CardInfoEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.utils.SystemUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CardSendFragment extends HP_Fragment {
    /**
     * Request code 8, matched in onRequestPermissionsResult so the save flow resumes only for its
     * own request.
     */
    private static final int MY_PERMISSIONS_REQUEST_SAVE_PHOTO = 0x08;

    @Bind(R.id.ivUserImage)
    ImageView ivUserImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivWarning)
    ImageView ivWarning;
    @Bind(R.id.tvRealNameStatus)
    TextView tvRealNameStatus;
    @Bind(R.id.lineWarning)
    View lineWarning;
    @Bind(R.id.layoutRealName)
    RelativeLayout layoutRealName;
    @Bind(R.id.tvCompany)
    TextView tvCompany;
    @Bind(R.id.tvPosition)
    TextView tvPosition;
    @Bind(R.id.layoutDesc)
    LinearLayout layoutDesc;
    @Bind(R.id.ivQRCode)
    ImageView ivQRCode;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvShare)
    TextView tvShare;
    @Bind(R.id.tvShareWithOre)
    TextView tvShareWithOre;
    /**
     * Set only in the "mData" branch of initViewOrData; that branch also reads the avatar, name
     * and other display fields straight from it.
     */
    private CardInfoEntity mData;
    /**
     * Both branches of initViewOrData assign this (the "mData" branch copies its card), and the
     * share buttons, saveQrcodeToGallery and onNetSuccess all read it.
     */
    private BusinessCardEntity mCard;
    /**
     * Passed to SendGoldDustFragment under "list". In the "mData" branch it is a one-element list
     * holding mCard; Collections.singletonList gives an immutable, Serializable list, which the
     * cast in OnClick needs.
     */
    private List<BusinessCardEntity> mCardDatas;
    /**
     * Created on the first avatar load during a save, then reused by every later save.
     */
    private MaterialProgress mSavepProgress;
    /**
     * Stays null until the cardQRCode.do download succeeds. The Save click is ignored while it is
     * null, and saveQrcodeToGallery shows a "please wait" toast instead.
     */
    private Bitmap mQRCode;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_send_card;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, false, "名片二维码", 0, null, null);
        // The "data" argument decides the source. When it is present, the card and the optional
        // "list" come straight from the arguments; otherwise the card is built from the "mData"
        // CardInfoEntity.
        if (getArguments() != null && getArguments().getSerializable("data") != null) {
            mCard = (BusinessCardEntity) getArguments().getSerializable("data");
            mCardDatas= (List<BusinessCardEntity>) getArguments().getSerializable("list");
            String verifedcode = getArguments().getString("verifedcode");
            ImageManager.getInstance().displayImage(mCard.getHeadImg(), ivUserImage, new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_head_default) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.icon_head_default) // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.icon_head_default) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) // 设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
                    .displayer(new RoundedBitmapDisplayer(20)) // 设置圆角图片
                    .build()); // 构建完成
            tvName.setText(mCard.getNickName());
            // The gender value "1" puts the male icon at the right of the name. Any other value,
            // including null, shows the female icon.
            if ("1".equals(mCard.getGender())) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female, 0);
            }
            // Only "1" counts as verified. Any other value, including a missing argument, shows
            // the unverified style and makes the status row open BindsCardFragment with
            // "creatCard". No click listener is set in the verified case.
            if ("1".equals(verifedcode)) {
                tvRealNameStatus.setText("已实名");
                tvRealNameStatus.setTextColor(mActivity.getResources().getColor(R.color.white));
                layoutRealName.setBackgroundResource(R.drawable.shape_task_yellow_radius_20);
                ivWarning.setVisibility(View.GONE);
                lineWarning.setVisibility(View.GONE);
            } else {
                tvRealNameStatus.setText("未实名");
                tvRealNameStatus.setTextColor(mActivity.getResources().getColor(R.color.change_silver_bg));
                layoutRealName.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                ivWarning.setVisibility(View.VISIBLE);
                lineWarning.setVisibility(View.VISIBLE);
                layoutRealName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putString("creatCard", "creatCard");
                        CommonActivity.start(mActivity, BindsCardFragment.class, data);
                    }
                });
            }
            // A null or empty company or position is shown as an empty string rather than passed
            // to setText.
            tvCompany.setText(TextUtils.isEmpty(mCard.getCompany()) ? "" : mCard.getCompany());
            tvPosition.setText(TextUtils.isEmpty(mCard.getPosition()) ? "" : mCard.getPosition());
            // A GET request with the stored login token and device id as headers and the card id
            // as a parameter. BitmapCallback decodes the reply body into a Bitmap; on error only a
            // log line is written and mQRCode stays null.
            OkHttpUtils.get().url(NetManager.getServerRoot() + "loginAndRegister/cardQRCode.do")
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .addParams("cardId", mCard.getCardId())
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            Logger.e(response.toString());
                            mQRCode = response;
                            // The reply can arrive after onDestroyView has run ButterKnife.unbind,
                            // which sets ivQRCode to null. The bitmap is still kept in mQRCode.
                            if (ivQRCode != null) {
                                ivQRCode.setImageBitmap(mQRCode);
                            }
                        }
                    });
        } else {
            mData = (CardInfoEntity) getArguments().getSerializable("mData");
            // The nested card is serialised to JSON and parsed back as BusinessCardEntity, so
            // fastjson copies the properties whose names match into a new object.
            mCard = JSON.parseObject(JSON.toJSONString(mData.getBusinessCard()), BusinessCardEntity.class);
            mCardDatas = Collections.singletonList(mCard);
            String verifedcode = getArguments().getString("verifedcode");
            ImageManager.getInstance().displayImage(mData.getBusinessCard().getHeadImg(), ivUserImage, new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_head_default) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.icon_head_default) // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.icon_head_default) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) // 设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
                    .displayer(new RoundedBitmapDisplayer(20)) // 设置圆角图片
                    .build()); // 构建完成
            tvName.setText(mData.getBusinessCard().getNickName());
            if ("1".equals(mData.getBusinessCard().getGender())) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female, 0);
            }
            if ("1".equals(verifedcode)) {
                tvRealNameStatus.setText("已实名");
                tvRealNameStatus.setTextColor(mActivity.getResources().getColor(R.color.white));
                layoutRealName.setBackgroundResource(R.drawable.shape_task_yellow_radius_20);
                ivWarning.setVisibility(View.GONE);
                lineWarning.setVisibility(View.GONE);
            } else {
                tvRealNameStatus.setText("未实名");
                tvRealNameStatus.setTextColor(mActivity.getResources().getColor(R.color.change_silver_bg));
                layoutRealName.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                ivWarning.setVisibility(View.VISIBLE);
                lineWarning.setVisibility(View.VISIBLE);
                layoutRealName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putString("creatCard", "creatCard");
                        CommonActivity.start(mActivity, BindsCardFragment.class, data);
                    }
                });
            }
            tvCompany.setText(TextUtils.isEmpty(mData.getBusinessCard().getCompany()) ? "" : mData.getBusinessCard().getCompany());
            tvPosition.setText(TextUtils.isEmpty(mData.getBusinessCard().getPosition()) ? "" : mData.getBusinessCard().getPosition());
            OkHttpUtils.get().url(NetManager.getServerRoot() + "loginAndRegister/cardQRCode.do")
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .addParams("cardId", mData.getBusinessCard().getCardId())
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            Logger.e(response.toString());
                            mQRCode = response;
                            if (ivQRCode != null) {
                                ivQRCode.setImageBitmap(mQRCode);
                            }
                        }
                    });

        }

    }

    /**
     * One handler for all three buttons, wired through the ViewBinder's debouncing listeners and
     * chosen by view id.
     */
    @OnClick({R.id.tvSave, R.id.tvShare, R.id.tvShareWithOre})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Saving needs the downloaded QR bitmap, so a click before the download finishes
                // does nothing.
                if (null != mQRCode) {
                    checkSavePhotoPermissions();
                }
                break;
            case R.id.tvShare:
                Bundle data = enableEventBus();
                // The two share buttons send the same extras and differ only in "title": "0" for
                // tvShare and "1" for tvShareWithOre. The Bundle is the one returned by
                // enableEventBus.
                data.putString("title", "0");
                data.putString("cardId", mCard.getCardId());//名片ID
                data.putSerializable("list", (Serializable) mCardDatas);
                CommonActivity.start(mActivity, SendGoldDustFragment.class, data);
                break;
            case R.id.tvShareWithOre:
                Bundle data2 = enableEventBus();
                data2.putString("title", "1");
                data2.putString("cardId", mCard.getCardId());//名片ID
                data2.putSerializable("list", (Serializable) mCardDatas);
                CommonActivity.start(mActivity, SendGoldDustFragment.class, data2);
                break;
        }
    }

    /**
     * Rebuilt on every check and holds only the storage permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Set to false when a denied permission has no rationale to show. It is put back to true just
     * before the settings dialog opens, so each permission result starts out true.
     */
    boolean mShowRequestPermission = true;//为 false 表示用户已禁止权限

    /**
     * Builds the list of missing storage permissions and asks only for those. For example, if
     * write is granted and read is not, it requests just READ_EXTERNAL_STORAGE. With nothing
     * missing it saves at once without any system dialog.
     */
    private void checkSavePhotoPermissions() {
        mPermissionList.clear();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mPermissionList.isEmpty()) {
            saveQrcodeToGallery();
        } else {
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            // Calls the fragment's own requestPermissions so the result arrives in this fragment's
            // onRequestPermissionsResult under code 8.
            requestPermissions(permissions, MY_PERMISSIONS_REQUEST_SAVE_PHOTO);
        }
    }

    /**
     * 保存二维码页显示的图片到相册
     */
    private void saveQrcodeToGallery() {
        if (null == mQRCode) {
            ToastWidget.getInstance().warning("正在获取二维码，请稍后");
            return;
        }

        // Inflated with no parent and never attached; it exists only to be drawn into a bitmap.
        // Its ivUserImage and tvName views are local and separate from the bound fields.
        final View qrcodeView = getLayoutInflater().inflate(R.layout.qrcode_page, null, false);
        ImageView qrcodeImageView = (ImageView) qrcodeView.findViewById(R.id.qrcodeImageView);
        ImageView ivUserImage = (ImageView) qrcodeView.findViewById(R.id.ivUserImage);
        TextView tvName = (TextView) qrcodeView.findViewById(R.id.tvName);
        TextView tvCompany = (TextView) qrcodeView.findViewById(R.id.tvCompany);
        TextView tvPosition = (TextView) qrcodeView.findViewById(R.id.tvPosition);
        qrcodeImageView.setImageBitmap(mQRCode);

        // 重新设置二维码尺寸，以免太大导致无法完整显示
        ViewGroup.LayoutParams layoutParams = qrcodeImageView.getLayoutParams();
        // The QR image becomes a square whose side is the screen width minus PhoneUtils.dp2Px(60).
        // For example, if that call returns 180 on a 1080-pixel-wide screen, the image is 900 by
        // 900 pixels.
        layoutParams.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dp2Px(60);
        layoutParams.height = layoutParams.width;
        qrcodeImageView.setLayoutParams(layoutParams);

        tvName.setText(mCard.getNickName());
        if ("1".equals(mCard.getGender())) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female, 0);
        }
        tvCompany.setText(TextUtils.isEmpty(mCard.getCompany()) ? "" : mCard.getCompany());
        tvPosition.setText(TextUtils.isEmpty(mCard.getPosition()) ? "" : mCard.getPosition());

        // The snapshot is taken only in onLoadingComplete for the avatar. If the avatar load fails,
        // nothing is saved and a warning toast appears; if it is cancelled, nothing is saved.
        ImageManager.getInstance().displayImage(mCard.getHeadImg(), ivUserImage, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_head_default) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_head_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_head_default) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
                .displayer(new RoundedBitmapDisplayer(20)) // 设置圆角图片
                .build(), new ImageLoadingListener() {
            // Shows a progress indicator for the avatar load, which comes before the snapshot.
            @Override
            public void onLoadingStarted(String s, View view) {
                if (mSavepProgress == null) {
                    mSavepProgress = new MaterialProgress(mActivity);
                }
                mSavepProgress.show();
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                mSavepProgress.dismiss();
                ToastWidget.getInstance().warning("保存失败");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                mSavepProgress.dismiss();
                // 保存图片
                DisplayMetrics displayMetrics = SystemUtils.getWindowDisplayMetrics(mActivity);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels - SystemUtils.getActionBarHeight(mActivity) - getResources().getDimensionPixelSize(R.dimen.dp_10);
                Bitmap image = SystemUtils.generateImageFromView(qrcodeView, width, height);
                boolean isSuccess = SystemUtils.saveImageToGallery(mActivity, image);
                // The snapshot is recycled right after saveImageToGallery returns, because it is
                // not used again; the toast depends only on the returned flag.
                image.recycle();
                if (isSuccess) {
                    ToastWidget.getInstance().success("保存成功");
                } else {
                    ToastWidget.getInstance().warning("保存失败");
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                mSavepProgress.dismiss();
            }
        });
    }

    /**
     * 保存图片到本地
     */
    private void saveImage() {
        // Writes mQRCode as a JPEG at quality 60 into a "zjqb" folder at the root of external
        // storage. The file is named after the current time in milliseconds. mkdir creates only
        // that one folder level.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zjqb";
        File appDir = new File(filePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // compress returns false if encoding fails, and that drives the failure toast. An
            // IOException while opening or writing is only printed, with no toast.
            boolean isSuccess = mQRCode.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            //通知系统相册刷新，再相册中可以看到
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so it appears in the system gallery.
            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                ToastWidget.getInstance().success("保存成功");
            } else {
                ToastWidget.getInstance().warning("保存失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        JSONObject object = response.optJSONObject("data");
        ShareEntity shareEntity = new ShareEntity();
        if (object.has("title")) {
            shareEntity.setTitle(object.optString("title"));
        }
        if (object.has("content")) {
            shareEntity.setDesc(object.optString("content"));
        }
        if (object.has("url")) {
            shareEntity.setUrl("http://" + object.optString("url"));
        }
        shareEntity.setImg(mCard.getHeadImg());
        new ShareDialog(mActivity, shareEntity).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑
        ButterKnife.unbind(this);
    }

    /**
     * Result when requesting permissions with requestPermissions(String[], int).
     *
     * @param requestCode  The request code passed in requestPermissions(android.app.Activity, String[], int)
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions.
     *                     Either PERMISSION_GRANTED or PERMISSION_DENIED. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SAVE_PHOTO:
                // An empty result array means the request was interrupted, so nothing happens and
                // the user must tap Save again.
                if (grantResults.length == 0) {
                    break;
                }
                // Only the first denied permission is acted on. If the system would still show a
                // rationale (plain denial), the check runs again and re-requests what is missing.
                // Otherwise the denial counts as permanent. Example: results [GRANTED, DENIED]
                // with a rationale available asks again for the second permission only.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }

                    if(ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])){
                        checkSavePhotoPermissions();
                        return;
                    }else{
                        mShowRequestPermission = false;
                        break;
                    }
                }
                // On a permanent denial the flag is reset and a non-cancelable dialog offers
                // "Settings". With every permission granted, the loop ends with the flag still
                // true and the save goes ahead.
                if(!mShowRequestPermission){
                    mShowRequestPermission = true;
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                            .setTitle(0)
                            .setMessage("已禁用权限，请手动授予")
                            .setCancel(false)
                            .setWithCancel(false)
                            .setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    // Opens this app's details page in the system settings, where
                                    // the user can grant storage access by hand.
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    // Started from the fragment so that the return is delivered to
                                    // this fragment's onActivityResult with code 2.
                                    startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                                }
                            });
                    sb.show();
                }else{
                    // "用户点击允许权限"
                    saveQrcodeToGallery();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Request code 2 for the settings screen, separate from the permission request code 8.
     */
    public static final int REQUEST_PERMISSION_SEETING = 0x02;
    /**
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PERMISSION_SEETING:
                // Whatever resultCode the settings screen returns, the permissions are checked
                // again. If the user granted them there, the QR page is saved without another tap;
                // if not, a new system request is shown.
                checkSavePhotoPermissions();
                break;
            default:
                break;
        }
    }
}
