/*
 * Drives the gold-storage appointment form. An init reply brings areas, stores and time slots,
 * which onNetSuccess sorts into lookup tables; click opens pickers whose callbacks store the
 * selected indexes. A product photo comes from the camera or the gallery after runtime permission
 * checks. It goes through the system crop activity into the file at mCropUri and is uploaded, and
 * the parsed reply in uploadResult gates submission. Submit checks the fields in a fixed order,
 * maps the indexes back to ids and posts them; a reply whose tag is not "init" shows the success
 * dialog.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AreaEntity;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.AppointTimePickerDialog;
import com.allario.zijinqianbao.userinterface.dialog.LocationPickerDialog;
import com.allario.zijinqianbao.userinterface.dialog.ShowResultDialog;
import com.allario.zijinqianbao.userinterface.dialog.StorePickerDialog;
import com.allario.zijinqianbao.utils.StringUtil;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.L;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.GetImagePath;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UploadUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约存金
 */
public class AccountAppointStorageFragment extends HP_Fragment {
    @Bind(R.id.btnCfm)
    Button btnCfm;
    @Bind(R.id.rowLocation)
    LabelTextRow rowLocation;
    @Bind(R.id.rowShop)
    LabelTextRow rowShop;
    @Bind(R.id.rowTime)
    LabelTextRow rowTime;
    @Bind(R.id.rowAccount)
    LabelTextRow rowAccount;
    @Bind(R.id.rowName)
    LabelTextRow rowName;
    @Bind(R.id.rowId)
    LabelTextRow rowId;
    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtWeight)
    EditText edtWeight;
    @Bind(R.id.edtOrigin)
    EditText edtOrigin;
    @Bind(R.id.protocolCheck)
    CheckBox protocolCheck;
    @Bind(R.id.imgUpload)
    ImageView imgUpload;
    /**
     * 省市区选择
     */
    private LocationPickerDialog proPickerDialog;
    /**
     * 门店选择
     */
    private StorePickerDialog storePickerDialog;
    private AppointTimePickerDialog timePickerDialog;
    public static final String TAG = "AccountAppointStorageFragment";
    /**
     * 请求CODE
     */
    public static final int ALBUM_REQUEST_CODE = 0;
    /**
     * 调用照相机返回图片文件
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    /**
     * 剪切
     */
    public static final int CROP_REQUEST_CODE = 2;
    /**
     * 动态权限申请
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Scratch list shared by both permission checks and cleared at the start of each one, so it
     * only ever holds the permissions missing in the current check.
     */
    List<String> mPermissionList = new ArrayList<>();
    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO = 7;
    /**
     * 拒绝后第二次申请
     */
    boolean mShowRequestPermission = true;
    public static final int REQUEST_PERMISSION_SEETING = 2;
    private static final int INVAILD = -1;
    private JSONObject uploadResult;
    private Dialog uploadDialog;
    List<AreaEntity> provinceArr = new ArrayList<>();
    SparseArray<List<AreaEntity>> cityArr = new SparseArray<>();
    SparseArray<List<StoreEntity>> shopArr = new SparseArray<>();
    List<String> timeArr;
    List<StoreEntity> currShopArr;
    /**
     * INVAILD (-1) means nothing is chosen yet. The four indexes point into provinceArr, the
     * province's list in cityArr, currShopArr and timeArr; mShopPos is also used with shopArr for
     * the chosen city, which holds the same list.
     */
    private int mProPos = INVAILD;
    private int mCityPos = INVAILD;
    private int mShopPos = INVAILD;
    private int mTimePos = INVAILD;

    /**
     * 图片剪切后路径
     */
    private Uri mCropUri;
    /**
     * Built with no looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment. It shows the upload reply's "description" as a warning and shows
     * nothing if uploadResult is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != uploadResult) {
                ToastWidget.getInstance().warning(uploadResult.optString("description"));
            }
        }
    };

    @Override
    protected int getContentRes() {
        return R.layout.fragment_storage;
    }

    {
        // Instance initializer, run when the fragment is constructed and before any lifecycle
        // callback, so mCropUri is ready before any crop is started.
        mCropUri = getUri();
    }

    @Override
    protected void initViewOrData() {
        // The right-hand title action opens the appointment record list in a new common activity.
        mTitleBar.setTitleBar(true, true, "预约存金", 0, "预约记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.start(mActivity, AppointStorageRecordFragment.class);
            }
        });
        // Shows the masked login name right away; the init reply sets it again.
        rowAccount.setText(StringUtil.parse3_4Hint(User.getUser().loginname));
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/appointStorageGoldInit.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Replies are told apart by request tag. "init" fills the lookup tables and the masked
        // identity rows, and any other tag is taken as the reply to a submitted appointment.
        if (requestCall.getRequest().tag().equals("init")) {
            JSONObject object = response.optJSONObject("data");
            JSONArray areaArray = object.optJSONArray("areaList");
            // Areas with nodeLevel 1 are provinces, kept in reply order. Every other area is
            // grouped under its parentId, so cities of a province with areaId 11 end up in
            // cityArr.get(11).
            for (int i = 0; i < areaArray.length(); i++) {
                AreaEntity entity = JSON.parseObject(areaArray.optString(i), AreaEntity.class);
                if (entity.nodeLevel == 1) {
                    provinceArr.add(entity);
                } else {
                    if (cityArr.get(entity.parentId) == null) {
                        cityArr.put(entity.parentId, new ArrayList<AreaEntity>());
                    }
                    cityArr.get(entity.parentId).add(entity);
                }
            }
            JSONArray shopArray = object.optJSONArray("shopList");
            // Stores are grouped by storeCityId. The city's areaId is later used as the key, both
            // in the location callback and at submit.
            for (int i = 0; i < shopArray.length(); i++) {
                StoreEntity entity = JSON.parseObject(shopArray.optString(i), StoreEntity.class);
                if (shopArr.get(entity.storeCityId) == null) {
                    shopArr.put(entity.storeCityId, new ArrayList<StoreEntity>());
                }
                shopArr.get(entity.storeCityId).add(entity);
            }
            // The time slots are plain strings; mTimePos indexes this list, and the chosen string
            // itself is sent as timeId.
            timeArr = JSON.parseArray(object.optString("timeList"), String.class);
            rowAccount.setText(StringUtil.parse3_4Hint(User.getUser().loginname));
            // Only the first character of the decoded real name is shown, followed by two
            // asterisks.
            rowName.setText(CyptoUtils.decode(User.getUser().realname).substring(0, 1) + "**");
            // Only the first six characters of the decoded id number are shown, followed by eleven
            // asterisks.
            rowId.setText(CyptoUtils.decode(object.optString("idNo")).substring(0, 6) + "***********");
            edtPhone.setText(User.getUser().loginname);
        } else {
            // The weight shown is read from edtWeight when the reply arrives and formatted by
            // getDecimalFormatGold. The dialog cannot be cancelled; its button jumps to
            // MainActivity as a single task, then finishes this activity.
            new ShowResultDialog.Builder(mActivity).setCancel(false).setCfmButton("进入我的账号", new ShowResultDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    // jump to main page
                    IntentUtils.jumpSingleTask(mActivity, MainActivity.class, null);
                    dialog.dismiss();
                    mActivity.finish();
                }
            }).setMessage("恭喜您<br/>已预约存金<font color=#fc7e00>" + StringUtil.getDecimalFormatGold(Double.valueOf(ViewUtils.getEditText(edtWeight)))
                    + "克</font>黄金").show();
        }
    }


    @OnClick({R.id.btnCfm, R.id.rowLocation, R.id.rowShop, R.id.rowTime, R.id.btnUpload, R.id.tvRules})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnCfm:
                // Checks run in this order and stop at the first failure, each with one warning
                // toast. uploadResult becomes non-null only when an upload reply parses and is
                // reset to null on upload error, so no upload or a failed one blocks submission.
                if (mProPos == INVAILD || mCityPos == INVAILD) {
                    ToastWidget.getInstance().warning("请选择省份城市");
                } else if (mShopPos == INVAILD) {
                    ToastWidget.getInstance().warning("请选择门店");
                } else if (mTimePos == INVAILD) {
                    ToastWidget.getInstance().warning("请选择预约时间");
                } else if (!StringUtil.isMobileNO(edtPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的联系电话");
                } else if (ViewUtils.isEditEmpty(edtWeight)) {
                    ToastWidget.getInstance().warning("请输入黄金克重");
                } else if (ViewUtils.isEditEmpty(edtOrigin)) {
                    ToastWidget.getInstance().warning("请输入黄金来源");
                } else if (uploadResult == null) {
                    ToastWidget.getInstance().warning("请上传产品图片");
                } else if (!protocolCheck.isChecked()) {
                    ToastWidget.getInstance().warning("请同意存金规则");
                } else {
                    // The stored indexes are turned back into ids through the same tables the
                    // pickers used. The province's areaId keys cityArr to find the city, and the
                    // city's areaId keys shopArr to find the store.
                    Map<String, String> _param = NetManager.getParameters("gold/appointStorageGold.do", NetManager.METHOD.POST);
                    _param.put("provinceId", "" + provinceArr.get(mProPos).areaId);
                    int cityId = cityArr.get(provinceArr.get(mProPos).areaId).get(mCityPos).areaId;
                    _param.put("cityId", "" + cityId);
                    _param.put("shopId", "" + shopArr.get(cityId).get(mShopPos).storeId);
                    _param.put("timeId", timeArr.get(mTimePos));
                    _param.put("phone", ViewUtils.getEditText(edtPhone));
                    _param.put("goldWeightMin", ViewUtils.getEditText(edtWeight));
                    _param.put("goldWeightMax", ViewUtils.getEditText(edtWeight));
                    _param.put("originDetail", ViewUtils.getEditText(edtOrigin));
                    // imgFlag carries the "data" field of the parsed upload reply.
                    _param.put("imgFlag", uploadResult.optString("data"));
                    requestShowDialog(_param);
                }
                break;
            case R.id.rowLocation:
                // The location picker is built once and reused. Its callback stores both indexes
                // and clears the store choice, so a store always belongs to the current city.
                if (null == proPickerDialog) {
                    proPickerDialog = new LocationPickerDialog(mActivity, provinceArr, cityArr);
                    proPickerDialog.setPickerListener(new LocationPickerDialog.LocationPickerListener() {
                        @Override
                        public void onPickerSelected(int proPos, int cityPos) {
                            mProPos = proPos;
                            mCityPos = cityPos;
                            AreaEntity cityEntity = cityArr.get(provinceArr.get(proPos).areaId).get(cityPos);
                            rowLocation.setText(provinceArr.get(proPos).areaName + cityEntity);
                            // A city with no stores gets an empty list rather than null, which the
                            // rowShop branch relies on for its no-store warning.
                            currShopArr = shopArr.get(cityEntity.areaId) == null ? new ArrayList<StoreEntity>() : shopArr.get(cityEntity.areaId);
                            // A store of the old city no longer counts, and the store picker is
                            // built anew from the new city's list.
                            mShopPos = INVAILD;
                            rowShop.setText("");
                            storePickerDialog = null;
                        }
                    });
                }
                proPickerDialog.show();
                break;
            case R.id.rowShop:
                // currShopArr is only set by the location callback, so the location check must
                // come first or the size test would read an unset list.
                if (mProPos == INVAILD || mCityPos == INVAILD) {
                    ToastWidget.getInstance().warning("请先选择省份城市");
                } else if (currShopArr.size() == 0) {
                    ToastWidget.getInstance().warning("该城市暂无店铺");
                } else {
                    // Rebuilt whenever the location callback has nulled it, so the picker always
                    // lists the current city's stores.
                    if (storePickerDialog == null) {
                        storePickerDialog = new StorePickerDialog(mActivity, currShopArr);
                        storePickerDialog.setPickerListener(new StorePickerDialog.StorePickerListener() {
                            @Override
                            public void onPickerSelected(int pos) {
                                mShopPos = pos;
                                rowShop.setText(currShopArr.get(mShopPos).storeName);
                            }
                        });
                    }
                    storePickerDialog.show();
                }
                break;
            case R.id.rowTime:
                // Built once, from timeArr as it stands at the first click.
                if (timePickerDialog == null) {
                    timePickerDialog = new AppointTimePickerDialog(mActivity, timeArr);
                    timePickerDialog.setPickerListener(new AppointTimePickerDialog.TimePickerListener() {
                        @Override
                        public void onPickerSelected(int pos) {
                            mTimePos = pos;
                            rowTime.setText(timeArr.get(mTimePos));
                        }
                    });
                }
                timePickerDialog.show();
                break;
            case R.id.btnUpload:
                showUploadDialog();
                break;
            case R.id.tvRules:
                WebProtocolUtils.loadProtocol(mActivity, "预约存金规则", "gold/info/appointStorageRules.do");
                break;
        }
    }

    /**
     * The chooser dialog is created once and reused. Below Android 6.0 (API 23), permissions are
     * granted at install, so each option starts directly; from 6.0 on, it first goes through the
     * runtime permission check.
     */
    void showUploadDialog() {
        if (null == uploadDialog) {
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
     * 照相动态权限请求
     */
    private void checkTakePhotoPermissions() {
        // The camera path needs all three entries of permissions. Only the ones not yet granted
        // are requested; if none are missing, the camera opens at once.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // 申请拍照权限
        if (mPermissionList.isEmpty()) {
            takePhoto();
        } else {
            String[] _permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            requestPermissions(_permissions, MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * 相册动态权限请求
     */
    private void checkChoosePhotoPermissions() {
        // The gallery path needs only the two storage permissions.
        mPermissionList.clear();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mPermissionList.isEmpty()) {
            choosePhoto();
        } else {
            String[] _permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            requestPermissions(_permissions, MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results with no data are ignored. This includes a crop, which
        // leaves the earlier uploadResult as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case ALBUM_REQUEST_CODE:
                    startCrop(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    if (data.getData() != null) {
                        startCrop(data.getData());
                    } else {
                        // When the camera returns no URI, the thumbnail bitmap in the "data" extra
                        // is saved to MediaStore. The returned URI string is parsed so the photo
                        // can be cropped like a gallery pick.
                        startCrop(Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), (Bitmap) data.getParcelableExtra("data"), null, null)));
                    }
                    break;
                case CROP_REQUEST_CODE:
                    // The crop activity wrote its output to mCropUri, so that file is previewed
                    // and uploaded immediately.
                    imgUpload.setImageURI(mCropUri);
                    UploadUtils.uploadMultiFile(mActivity, new File(GetImagePath.getPath(mActivity, mCropUri)), "info/imageUpload.do", new UploadUtils.UploadCallBack() {
                        @Override
                        public void uploadError(Call call, Exception e) {
                            // Clearing the result blocks submission until a later upload succeeds.
                            uploadResult = null;
                            ToastWidget.getInstance().warning("图片上传失败");
                        }

                        @Override
                        public void uploadResponse(String response) {
                            try {
                                uploadResult = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Sent even when parsing failed; the handler then shows whatever
                            // uploadResult holds, which may be an earlier reply or null.
                            mHandler.sendMessage(mHandler.obtainMessage());
                        }
                    });
                    // The chooser is dismissed only after a crop completes, so it stays open while
                    // the user picks or takes a photo.
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * 调用系统相机拍照
     */
    void takePhoto() {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(it, CAMERA_REQUEST_CODE);
    }

    /**
     * 调用系统相册选择图片
     */
    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the two photo request codes are handled here; any other code goes to the
        // superclass.
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO || requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // The loop stops at the first denied permission. If the system still allows a
                    // rationale, the same check runs again, asking only for what is still missing,
                    // and the method returns. Otherwise the flag is cleared and the loop breaks.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]);
                    if (showRequestPermission) {
                        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
                            checkTakePhotoPermissions();
                        } else {
                            checkChoosePhotoPermissions();
                        }
                        return;
                    } else {
                        /**
                         * ShowRequestPermission=false,表示点了禁止授权和不再提示
                         */
                        mShowRequestPermission = false;
                        break;
                    }
                }
            }
            // A cleared flag means the permission can no longer be requested from the app. The
            // flag is reset first so the next attempt starts fresh, then a non-cancellable dialog
            // offers this app's details page in system settings.
            if (!mShowRequestPermission) {
                mShowRequestPermission = true;
                // 手动授予
                new SweetAlertDialog.Builder(mActivity)
                        .setTitle(0)
                        .setMessage("已禁用权限，请手动授予")
                        .setCancel(false)
                        .setWithCancel(true)
                        .setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                // 进入设置页面
                                Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                            }
                        }).show();
            } else {
                // Reached when no result was denied, including an empty grantResults, so the
                // requested action starts.
                if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
                    takePhoto();
                } else {
                    choosePhoto();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void startCrop(Uri uri) {
        L.d(TAG, "Uri: " + uri);
        // A null URI, such as a gallery result with no data, ends the flow without cropping.
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");

            // From Android 7.0 the source URI is passed as is, with read and write grants so the
            // crop app can open it. From 4.4 to 6.x it is first resolved to a file path and passed
            // as a file URI, and older versions pass it unchanged. Every branch writes the output
            // to mCropUri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
                intent.setDataAndType(uri, "image/*");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String url = GetImagePath.getPath(mActivity, uri);
                    intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
                } else {
                    intent.setDataAndType(uri, "image/*");
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
            }

            // The crop box is fixed at 1:1 and the output is scaled to 450 by 450 pixels. Since
            // return-data is false, the result comes back as the file at mCropUri rather than as a
            // bitmap in the intent.
            intent.putExtra("scale", true);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1); // 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 450); // 输出图片大小
            intent.putExtra("outputY", 450);
            intent.putExtra("return-data", false); // 返回数据
            startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }

    private Uri getUri() {
        // Builds the cache folder under the SD card path, creating it if absent.
        File tmpDir = new File(PhoneUtils.getSDCardPath() + "/zjqb/cache_dir/");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        File img = new File(tmpDir.getAbsolutePath() + "/pic.jpeg");
        // A leftover pic.jpeg is deleted, so each fragment instance starts with no file there.
        // Every crop in this fragment then writes to this same path.
        if (img.exists()) {
            img.delete();
        }
        return Uri.fromFile(img);
    }
}
