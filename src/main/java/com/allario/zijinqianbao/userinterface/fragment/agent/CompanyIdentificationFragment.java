/*
 * Collects a company's certification details and six supporting pictures, uploads each picture as
 * soon as it is picked, and then posts the text fields together with the returned picture
 * references in one request. Tapping a picture area stores its slot number (0 to 5) in mPosition
 * and opens a shared dialog. After any runtime permission request, the dialog launches the picker.
 * onActivityResult previews the result in that slot and calls uploadImage, whose callback saves
 * the server's data string in mImageMap and in the slot's named field. The submit button checks
 * the form and requires all six slots before sending. The upload callback reads mPosition when the
 * answer arrives, so the slot must stay the same between the pick and that answer.
 */
package com.allario.zijinqianbao.userinterface.fragment.agent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ApplyAgentConditionEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.L;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.GetImagePath;
import com.callerix.library.utils.IdcardUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UploadUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *代理商-企业认证
 */

public class CompanyIdentificationFragment extends BaseTransStatusFragment {
    /**
     * Seven label-and-input rows make up the text part of the form. The submit branch reads each
     * row's text and sends it under its own parameter name.
     */
    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowAddress)
    LabelEditRow rowAddress;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowCompanyCode)
    LabelEditRow rowCompanyCode;
    @Bind(R.id.rowCompanyLegalPerson)
    LabelEditRow rowCompanyLegalPerson;
    @Bind(R.id.rowCard)
    LabelEditRow rowCard;
    @Bind(R.id.rowBank)
    LabelEditRow rowBank;
    /**
     * Each picture slot has a caption, a preview image, a clickable layout and, further down, a
     * status icon. Slot numbers are: ID front 0, ID back 1, business licence 2, account-opening
     * permit 3, storefront photo 4, general taxpayer certificate 5.
     */
    @Bind(R.id.labeLegalPersonFront)
    TextView labeLegalPersonFront;
    @Bind(R.id.ivLegalPersonFront)
    ImageView ivLegalPersonFront;
    @Bind(R.id.layoutLegalPersonFront)
    RelativeLayout layoutLegalPersonFront;
    @Bind(R.id.labelLegalPersonBack)
    TextView labelLegalPersonBack;
    @Bind(R.id.ivLegalPersonBack)
    ImageView ivLegalPersonBack;
    @Bind(R.id.layoutLegalPersonBack)
    RelativeLayout layoutLegalPersonBack;
    @Bind(R.id.labelBusinessLicense)
    TextView labelBusinessLicense;
    @Bind(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @Bind(R.id.layoutLicense)
    RelativeLayout layoutLicense;
    @Bind(R.id.labelOpenBusiness)
    TextView labelOpenBusiness;
    @Bind(R.id.ivOpenBusiness)
    ImageView ivOpenBusiness;
    @Bind(R.id.layoutOpenBusiness)
    RelativeLayout layoutOpenBusiness;
    @Bind(R.id.labelStorePic)
    TextView labelStorePic;
    @Bind(R.id.ivStorePic)
    ImageView ivStorePic;
    @Bind(R.id.layoutStorePic)
    RelativeLayout layoutStorePic;
    @Bind(R.id.labelCertificate)
    TextView labelCertificate;
    @Bind(R.id.ivCertificate)
    ImageView ivCertificate;
    @Bind(R.id.layoutCertificate)
    RelativeLayout layoutCertificate;
    @Bind(R.id.btnBinds)
    Button btnBinds;
    /**
     * A status icon switches to the finished drawable as soon as a picture is picked for its slot,
     * before the upload has answered.
     */
    @Bind(R.id.ivLegalPersonFrontStatus)
    ImageView ivLegalPersonFrontStatus;
    @Bind(R.id.ivLegalPersonBackStatus)
    ImageView ivLegalPersonBackStatus;
    @Bind(R.id.ivBusinessLicenseStatus)
    ImageView ivBusinessLicenseStatus;
    @Bind(R.id.ivOpenBusinessStatus)
    ImageView ivOpenBusinessStatus;
    @Bind(R.id.ivStorePicStatus)
    ImageView ivStorePicStatus;
    @Bind(R.id.ivCertificateStatus)
    ImageView ivCertificateStatus;

    /**
     * Filled from the "condition" argument and passed on unchanged to the next screen after a
     * successful submit.
     */
    private ApplyAgentConditionEntity mEntity;
    /**
     * Created on the first tap and reused for every slot.
     */
    private Dialog uploadDialog;

    /**
     * 已上传图片的返回路径，key 为图片位置
     */
    private Map<Integer, String> mImageMap = new HashMap<>();
    /**
     * 上传返回结果
     */
    private JSONObject uploadResult;
    /**
     * The slot being filled, 0 to 5. OnClick sets it, and both onActivityResult and the upload
     * callback read it later; its initial value is 0.
     */
    private int mPosition;
    /**
     * Server references for the uploaded pictures, one per slot. The upload callback sets them and
     * submit sends them as they are; each stays null until its slot has uploaded.
     */
    private String idCardFront;
    private String idCardBack;
    private String businessLicense;
    private String businessAccountOpeningPermit;
    private String corporatePhoto;
    private String corporateGeneralTaxpayerCertification;
    /**
     * The latest picker result. It is handed back to the picker as the preselection and replaced
     * by each new result; only its first item is previewed and uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int getContentRes() {
        // Layout resource this screen supplies to its base fragment.
        return R.layout.fragment_company_identification;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The title bar is restyled here: its title colour, back icon and background are set after
        // the base setup.
        mMallTitleBar.setMallTitleBar(true, R.string.label_company_identification, 0, 0, null);
        ((TextView) mMallTitleBar.findViewById(R.id.tvTitle)).setTextColor(getResources().getColor(R.color.txt_main));
        ((ImageButton) mMallTitleBar.findViewById(R.id.imgBack)).setImageResource(R.drawable.back);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        if (getArguments() != null) {
            // The "condition" argument must be an ApplyAgentConditionEntity, or the cast throws.
            // With no arguments, mEntity stays null.
            mEntity = (ApplyAgentConditionEntity) getArguments().getSerializable("condition");
        }
        ((EditText) rowCompanyCode.findViewById(R.id.row_value)).setRawInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) rowCompanyLegalPerson.findViewById(R.id.row_value)).setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * A picture area only sets mPosition and opens the shared dialog; that slot number later
     * routes both the picked image and the upload result. The submit branch stops at the first
     * failed check, shows a warning toast and sends nothing.
     */
    @OnClick({R.id.layoutLicense, R.id.layoutLegalPersonBack, R.id.layoutLegalPersonFront, R.id.layoutOpenBusiness, R.id.layoutStorePic, R.id.layoutCertificate, R.id.btnBinds})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layoutLicense:
                mPosition = 2;
                showUploadDialog();
                break;
            case R.id.layoutLegalPersonFront:
                mPosition = 0;
                showUploadDialog();
                break;
            case R.id.layoutLegalPersonBack:
                mPosition = 1;
                showUploadDialog();
                break;
            case R.id.layoutCertificate:
                mPosition = 5;
                showUploadDialog();
                break;
            case R.id.layoutOpenBusiness:
                mPosition = 3;
                showUploadDialog();
                break;
            case R.id.layoutStorePic:
                mPosition = 4;
                showUploadDialog();
                break;
            case R.id.btnBinds:

                // Checks run in form order, so the user hears about the topmost problem first. The
                // phone must pass StringUtil.isMobileNO and the legal person's ID number must pass
                // IdcardUtils.validateCard; the other rows only need to be non-empty.
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("请输入企业名");
                    return;
                }
                if (TextUtils.isEmpty(rowAddress.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入企业地址");
                    return;
                }
                if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(rowCompanyCode.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入统一社会信用代码");
                    return;
                }
                if (!IdcardUtils.validateCard(rowCompanyLegalPerson.getText().toString())) {
                    ToastWidget.getInstance().warning("身份证号码不合法");
                    return;
                }
                if (TextUtils.isEmpty(rowCard.getText())) {
                    ToastWidget.getInstance().warning("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(rowBank.getText())) {
                    ToastWidget.getInstance().warning("请选择企业银行开户支行");
                    return;
                }

                // An empty map gets a general prompt. Otherwise each missing slot is named, in
                // slot order.
                if (mImageMap.size() == 0) {
                    ToastWidget.getInstance().warning("请先上传图片");
                    return;
                }
                // Keys come only from mPosition, which is always 0 to 5, so a size of six means
                // every slot is present. With fewer than six, one of the warnings below fires. For
                // example, with keys {0, 1, 3} the check stops at slot 2 with the licence warning.
                if (mImageMap.size() < 6) {
                    if (!mImageMap.containsKey(0)) {
                        ToastWidget.getInstance().warning("请上传身份证正面");
                        return;
                    }
                    if (!mImageMap.containsKey(1)) {
                        ToastWidget.getInstance().warning("请上传身份证反面");
                        return;
                    }
                    if (!mImageMap.containsKey(2)) {
                        ToastWidget.getInstance().warning("请上传企业营业执照");
                        return;
                    }
                    if (!mImageMap.containsKey(3)) {
                        ToastWidget.getInstance().warning("请上传企业开户许可证");
                        return;
                    }
                    if (!mImageMap.containsKey(4)) {
                        ToastWidget.getInstance().warning("请上传企业门头照");
                        return;
                    }
                    if (!mImageMap.containsKey(5)) {
                        ToastWidget.getInstance().warning("请上传企业一般纳税人认定书");
                        return;
                    }
                    return;
                }
                // Reached only with all six slots in mImageMap. Each picture parameter is the
                // string the upload callback stored in that slot's field.
                Map<String, String> parameters = NetManager.getParameters("/mall/agent/enterpriseCertification.do", NetManager.METHOD.POST);

                parameters.put("companyName", rowName.getText().toString());
                parameters.put("companyAddress", rowAddress.getText().toString());
                parameters.put("contactNumber", rowPhone.getText().toString());
                parameters.put("socialCreditCode", rowCompanyCode.getText().toString());
                parameters.put("corporateIdentityCardNumber", rowCompanyLegalPerson.getText().toString());
                parameters.put("corporateOpeningAccount", rowCard.getText().toString());
                parameters.put("corporateOpeningBranch", rowBank.getText().toString());
                parameters.put("idCardFront", idCardFront);
                parameters.put("idCardBack", idCardBack);
                parameters.put("businessLicense", businessLicense);
                parameters.put("businessAccountOpeningPermit", businessAccountOpeningPermit);
                parameters.put("corporatePhoto", corporatePhoto);
                parameters.put("corporateGeneralTaxpayerCertification", corporateGeneralTaxpayerCertification);

                requestShowDialog(parameters);
                break;

        }

    }

    private void showUploadDialog() {
        // The dialog is built on the first tap and then kept. Both actions branch on the API level
        // because runtime permissions start at Android 6.0 (M); older devices go straight to the
        // picker.
        if (uploadDialog == null) {
            uploadDialog = new Dialog(mActivity, R.style.netLoadingDialog);
            uploadDialog.setContentView(R.layout.dialog_upload_img);
            uploadDialog.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        takePhoto();
                    } else {
                        checkTakePhotoPermissions();
                    }
                }
            });
            uploadDialog.findViewById(R.id.tvChoosePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        choosePhoto();
                    } else {
                        checkChoosePhotoPermissions();
                    }
                }
            });
        }
        uploadDialog.show();
    }

    /**
     * startCrop launches with CROP_REQUEST_CODE, which is one of the two request codes
     * onActivityResult handles.
     */
    public static final int ALBUM_REQUEST_CODE = 0;
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int CROP_REQUEST_CODE = 2;

    /**
     * Opens the camera through PictureSelector for one compressed image with cropping off. The
     * current selectList is passed as the selection, and the result arrives in onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    void takePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Request codes given to requestPermissions, so that onRequestPermissionsResult knows whether
     * to resume taking or choosing a photo.
     */
    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO = 7;

    private void checkChoosePhotoPermissions() {
        // The list is shared with checkTakePhotoPermissions, so it is cleared first to keep
        // earlier results from carrying over. Choosing a photo needs only the two storage
        // permissions, not the camera.
        mPermissionList.clear();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // If nothing is missing, the gallery opens at once; otherwise only the missing permissions
        // are requested, and the flow resumes in onRequestPermissionsResult.
        if (mPermissionList.isEmpty()) {
            choosePhoto();
        } else {//请求权限方法
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(permissions, MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO);
        }
    }

    void choosePhoto() {
        // Gallery version of takePhoto: one image, no camera button, no crop, compressed, and
        // delivered to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 float
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(1024)// 小于多少kb的图片不压缩 int
                .synOrAsy(true)//同步true或异步false 压缩
                .cropWH(16, 9)// 裁剪宽高比，设置如果大于图片本身宽高则无效 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * The camera path checks every entry of the permissions field: the camera plus both storage
     * permissions.
     */
    private void checkTakePhotoPermissions() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {
            takePhoto();
        } else {//请求权限方法
            // This local array hides the permissions field and holds only the permissions still
            // missing.
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(permissions, MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // When allGranted rejects the results, nothing is opened and the upload dialog stays on
        // screen.
        if (!allGranted(grantResults)) {
            return;
        }
        // The request code decides which action to resume once the permissions are granted.
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
            takePhoto();
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO) {
            choosePhoto();
        }
    }

    public final static int REQUEST_PERMISSION_SEETING = 2;
    /**
     * Scratch list rebuilt by each permission check.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Full set of permissions the camera path needs.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        ToastWidget.getInstance().success(response.optString("description"));
        Bundle bundle = new Bundle();
        bundle.putString("agentstyle", "2");
        bundle.putSerializable("condition", mEntity);
        Logger.e("" + mEntity.getCondition().getPromotionNumber());
        SubmitInformationFragment.jumpMallBaseFragment(mActivity, bundle, SubmitInformationFragment.class);

        mActivity.onBackPressed();

    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        // Apart from the base class call, failures are only logged.
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        // Illegal responses are likewise only logged after the base class call.
        super.onNetIllegal(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            RequestOptions options = new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            switch (requestCode) {
                case CROP_REQUEST_CODE:
                    // obtainMultipleResult reads the picker's list from the returned intent. Index
                    // 0 is used because the picker runs in single-selection mode.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    switch (mPosition) {
                        case 0:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivLegalPersonFront);
                            ivLegalPersonFrontStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 1:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivLegalPersonBack);
                            ivLegalPersonBackStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 2:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivBusinessLicense);
                            ivBusinessLicenseStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 3:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivOpenBusiness);
                            ivOpenBusinessStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 4:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivStorePic);
                            ivStorePicStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 5:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivCertificate);
                            ivCertificateStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                    }

                    // The upload starts only when the result holds at least one item.
                    if (selectList != null && selectList.size() > 0)
                        uploadImage();
                    break;

                //自定义图片回调
                case PictureConfig.CHOOSE_REQUEST:
                    // Same result reading as the crop branch; this is the code both takePhoto and
                    // choosePhoto request.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    switch (mPosition) {
                        case 0:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivLegalPersonFront);
                            ivLegalPersonFrontStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 1:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivLegalPersonBack);
                            ivLegalPersonBackStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 2:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivBusinessLicense);
                            ivBusinessLicenseStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 3:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivOpenBusiness);
                            ivOpenBusinessStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 4:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivStorePic);
                            ivStorePicStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                        case 5:
                            Glide.with(mActivity)
                                    .load(selectList.get(0).getCompressPath())
                                    .apply(options)
                                    .into(ivCertificate);
                            ivCertificateStatus.setImageResource(R.drawable.icon_authenupload_finish);
                            break;
                    }

                    if (selectList != null && selectList.size() > 0)
                        uploadImage();
                    // Logs the item count and each item's original path, which differs from the
                    // compressed path used for the preview and the upload.
                    Logger.e("" + selectList.size());
                    for (int j = 0; j < selectList.size(); j++) {
                        Logger.e(selectList.get(j).getPath());
                    }
                    break;


            }
        }
    }

    /**
     * Set while the fragment object is constructed. getUri creates the cache directory if needed
     * and deletes any earlier pic.jpeg, so startCrop writes into a fresh file at this fixed place.
     */
    private Uri mCropUri = getUri();

    private Uri getUri() {
        // Fixed location: the directory zjqb/cache_dir under the path PhoneUtils.getSDCardPath
        // returns, with the file pic.jpeg.
        String path = PhoneUtils.getSDCardPath() + "/zjqb/cache_dir/";
        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File img = new File(dir.getAbsolutePath() + "/pic.jpeg");
        if (img.exists()) {
            img.delete();
        }
        return Uri.fromFile(img);
    }

    private MaterialProgress mProgress;

    /**
     * Shows a progress indicator that is reused across uploads and sends the first selected item's
     * compressed file to info/imageUpload.do. The answer arrives in the callback, which saves it
     * for the current mPosition. The picker dialog is closed right after the request starts,
     * without waiting for the answer.
     */
    public void uploadImage() {

        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();
        UploadUtils.uploadMultiFile(mActivity, new File(selectList.get(0).getCompressPath()), "info/imageUpload.do", new UploadUtils.UploadCallBack() {
            @Override
            public void uploadError(Call call, Exception e) {
                // On error the slot keeps its preview and finished icon but gets no entry in
                // mImageMap, so submit still asks for that picture.
                mProgress.dismiss();
                ToastWidget.getInstance().warning("上传超时,请重新上传");
                Logger.e(e.getMessage());
            }

            @Override
            public void uploadResponse(String response) {
                try {
                    Logger.e(response + "***" + mPosition);
                    mProgress.dismiss();
                    // If the body fails to parse, nothing is stored for the slot and uploadResult
                    // keeps its earlier value.
                    uploadResult = new JSONObject(response);
                    // The slot number is the key, so re-uploading a slot replaces its old
                    // reference instead of adding a new entry; the map therefore never holds more
                    // than six entries.
                    mImageMap.put(mPosition, uploadResult.optString("data"));
                    switch (mPosition) {
                        case 0:
                            idCardFront = uploadResult.optString("data");
                            break;
                        case 1:
                            idCardBack = uploadResult.optString("data");
                            break;
                        case 2:
                            businessLicense = uploadResult.optString("data");
                            break;
                        case 3:
                            businessAccountOpeningPermit = uploadResult.optString("data");
                            break;
                        case 4:
                            corporatePhoto = uploadResult.optString("data");
                            break;
                        case 5:
                            corporateGeneralTaxpayerCertification = uploadResult.optString("data");
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The description toast is shown through mHandler, which was created on the thread
                // that built the fragment, not directly from this callback.
                mHandler.sendMessage(mHandler.obtainMessage());
            }
        });
        // The dialog closes as soon as the upload starts, while the progress indicator covers the
        // wait.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Each
     * message simply toasts the latest upload's description.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (uploadResult != null)
                ToastWidget.getInstance().warning(uploadResult.optString("description"));
        }
    };

    /**
     * Launches the system crop action for uri with a 1:1 frame and a 450 by 450 output written to
     * mCropUri instead of returned in the intent. The result comes back under CROP_REQUEST_CODE. A
     * null uri does nothing.
     */
    void startCrop(Uri uri) {
        L.d("HP_Fragment", "Uri: " + uri);
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");

            // From Android 7.0 (N) on, the intent grants the cropping app read and write access to
            // the uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //对目标应用临时授权该Uri所代表的文件
                intent.setDataAndType(uri, "image/*");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat up to N, the uri is resolved to a file path with GetImagePath
                    // and passed as a file uri.
                    String url = GetImagePath.getPath(mActivity, uri);
                    intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
                } else {
                    intent.setDataAndType(uri, "image/*");
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
            }

            //com.android.camera.action.CROP这个action是用来裁剪图片用的
            intent.setDataAndType(uri, "image/*");
            //设置为true
            intent.putExtra("scale", true);
            intent.putExtra("crop", "true");
            // 裁剪框的比例，1：1
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 输出图片的大小
            intent.putExtra("outputX", 450);
            intent.putExtra("outputY", 450);
            // 设置为不返回数据
            intent.putExtra("return-data", false);
            // The result is delivered to onActivityResult, which handles this code with the same
            // preview-and-upload steps as the picker.
            startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind after the base onDestroyView, which clears every bound view
        // field.
        ButterKnife.unbind(this);
    }
}
