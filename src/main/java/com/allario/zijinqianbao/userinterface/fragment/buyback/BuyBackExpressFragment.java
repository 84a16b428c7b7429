/*
 * Screen for placing an express buy-back order: the user picks a sender address, a pickup time and
 * up to three photos, accepts the rules, and submits. Photos come from the camera or the gallery
 * through PictureSelector after runtime permission checks. Each result arrives in
 * onActivityResult, is uploaded, and the URL that comes back is kept in mUrlList beside
 * selectList. A chosen address arrives as a MallAddrBus event, which also asks the server whether
 * the address can be served and sets addressAvailable. OnClick checks all of this before posting
 * the order, and onNetSuccess then routes by the identity flag stored from init or refresh
 * responses.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.GridImageAdapter;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.events.MallAddrBus;
import com.allario.zijinqianbao.manager.FullyGridLayoutManager;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallAddrChooseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UploadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyBackExpressFragment extends BaseTransStatusFragment {

    public static final int CROP_REQUEST_CODE = 2;
    public static final int REQUEST_PERMISSION_SEETING = 2;

    /**
     * The views below are filled in by the view binder when the view is bound, and set back to
     * null in onDestroyView.
     */
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.rowName)
    TextView rowName;
    @Bind(R.id.rowAddress)
    TextView rowAddress;
    @Bind(R.id.rowTel)
    TextView rowTel;
    @Bind(R.id.layoutIncreaseAddress)
    LinearLayout layoutIncreaseAddress;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @Bind(R.id.tvPickingTime)
    TextView tvPickingTime;
    @Bind(R.id.layoutTime)
    RelativeLayout layoutTime;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tvBuyBackRules)
    TextView tvBuyBackRules;
    @Bind(R.id.btBuyBackExpress)
    TextView btBuyBackExpress;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Shows selectList as a grid of thumbnails. The adapter is handed the same list object, so
     * changes to selectList appear after notifyDataSetChanged.
     */
    private GridImageAdapter adapter;
    /**
     * Picked images in display order. onActivityResult removes the same index from this list and
     * from mUrlList, treating the two as parallel.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 权限判断
     */
    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;
    /**
     * These two request codes are passed to requestPermissions and matched again in
     * onRequestPermissionsResult, to tell the camera flow from the gallery flow.
     */
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO = 7;
    /**
     * Scratch list of permissions still missing. Each check method clears it before filling it and
     * turning it into the request array.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Created on first use and reused afterwards, so its two click listeners are attached only
     * once.
     */
    private Dialog uploadDialog;
    private JSONObject uploadResult;
    /**
     * Uploaded image URLs. The submit button needs at least one and joins them with commas into
     * goldPhoto.
     */
    List<String> mUrlList = new ArrayList<>();
    private AddressEntity mAddressEntity; //寄件人信息实体类,用以将寄件人姓名，地址，电话信息存至mall/buyBack/order/confirmRecoveryOrder.do接口

    /**
     * 选择上门取件时间时要用到的开始和结束时间
     */
    private TimePickerView pvTime;
    /**
     * Time the screen was set up, used as the earliest date the pickup-time picker allows.
     */
    private long startTime;
    /**
     * Pickup time string sent as arrivalTime. It stays null until the picker confirms a time, and
     * submission is refused while it is null or empty.
     */
    private String mChooseData;

    /**
     * Starts as true, so submission is allowed until the address check reports filter_result 3. A
     * failed or unrecognised check leaves the previous value in place.
     */
    private boolean addressAvailable = true;
    /**
     * Identity flag from the init or refresh response. A value of 0 sends the new order to
     * AuthenticationStepTwoFragment; any other value sends it to BuyBackReservationFragment.
     */
    private int mIdDentity;
    private int mVerifedCode;
    /**
     * Receiving company's name, phone and address, read from the arguments. They are forwarded to
     * the next screen only when the address is not null.
     */
    private String mCompanyAddressee;
    private String mCompanyPhone;
    private String mCompanyAddress;
    /**
     * Upload progress indicator, created on the first upload and reused for later ones.
     */
    private MaterialProgress mProgress;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_express;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.label_buy_back_express, 0, 0, null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));
        scrollview.scrollTo(0, 0);

        // The company fields are read only when companyPhone is present. companyAddress and
        // companyAddressee are taken in the same block and may still be null.
        if (getArguments() != null && getArguments().getString("companyPhone") != null) {
            //如果有传递进来的数据才会赋初值
            mCompanyPhone = getArguments().getString("companyPhone");
            rowTel.setText(mCompanyPhone);
            mCompanyAddress = getArguments().getString("companyAddress");
            rowAddress.setText(mCompanyAddress);
            mCompanyAddressee = getArguments().getString("companyAddressee");
            rowName.setText(mCompanyAddressee);
        }
        initRecycler();
        // startTime has to be set before the picker is built, because the lower bound of its range
        // is derived from it.
        startTime = System.currentTimeMillis();

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The picker's lower bound is the current year, month and day taken from startTime.
        // Calendar.set takes a zero-based month, hence the minus one.
        startDate.set(DateFormatUtils.subYear(startTime), DateFormatUtils.subMonth(startTime) - 1, DateFormatUtils.subDay(startTime));
        Calendar endDate = Calendar.getInstance();
        // Fixed upper bound of the selectable range, again given with a zero-based month argument.
        endDate.set(2030, 1, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            // Runs when the user confirms in the picker. The picker shows year, month, day, hour
            // and minute columns, hides seconds, and is limited to the startDate to endDate range.
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label shows a one-hour window: the chosen minute, and that time plus 60 * 60
                // * 1000 = 3,600,000 ms. Picking 14:00 therefore displays 14:00 to 15:00 in the
                // formatStandardMin format.
                tvPickingTime.setText(DateFormatUtils.formatStandardMin(date.getTime()) + "——" + DateFormatUtils.formatStandardMin(date.getTime() + 60 * 60 * 1000));
                // Only the start of the window is kept for the request, and it uses the
                // formatStandardTime format rather than the label's format.
                mChooseData = DateFormatUtils.formatStandardTime(date.getTime());
            }
        }).setCancelText("取消").setSubmitText("确定")
                .setContentTextSize(20)
                .setTitleSize(20)
                .setTitleText("选择上门取件时间")
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(45, 45, 45, 45, 45, 45)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(1.5f)
                .isDialog(false)
                .setDividerColor(Color.BLACK).build();

    }

    /**
     * Supplies the isAuthentication.do parameters to the base fragment. The identity flags that
     * onNetSuccess stores come from responses tagged init or refresh.
     */
    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/mall/buyBack/order/isAuthentication.do");
    }

    private void initRecycler() {
        // Four thumbnails per row, laid out vertically inside the scroll view.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        // Tells the adapter that three photos is the maximum. Taps on the add tile come back
        // through onAddPicClickListener.
        adapter.setSelectMax(3);
        recyclerview.setAdapter(adapter);
    }

    /**
     * 添加图片按钮点击监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int pos) {
            // Remembers which tile was tapped so that onActivityResult can remove that image. The
            // dialog then offers camera or gallery.
            mPosition = pos;
            showUploadDialog();
        }
    };

    @OnClick({R.id.btBuyBackExpress, R.id.layoutTime, R.id.tvBuyBackRules, R.id.layoutAddress, R.id.layoutIncreaseAddress})
    public void OnClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Both address views open the same address chooser, passing the current entity when
            // one exists. The chosen address comes back through onEventMainThread.
            case R.id.layoutIncreaseAddress:
                bundle = MallAddrChooseFragment.enableEventBus();
                if (mAddressEntity != null) {
                    bundle.putParcelable("entity", mAddressEntity);
                }
                bundle.putString("creatSend", "0");
                MallAddrChooseFragment.jumpMallBaseFragment(mActivity, bundle, MallAddrChooseFragment.class);
                break;
            case R.id.layoutAddress:
                bundle = MallAddrChooseFragment.enableEventBus();
                if (mAddressEntity != null) {
                    bundle.putParcelable("entity", mAddressEntity);
                }
                bundle.putString("creatSend", "0");
                MallAddrChooseFragment.jumpMallBaseFragment(mActivity, bundle, MallAddrChooseFragment.class);
                break;
            case R.id.btBuyBackExpress:
                // Checks run in a fixed order and stop at the first failure: rules accepted,
                // sender chosen, address deliverable, at least one uploaded URL, pickup time
                // chosen. Only when all pass is the order posted.
                if (!checkBox.isChecked()) {
                    ToastWidget.getInstance().warning("请先阅读并同意回收协议");
                } else if (mAddressEntity == null) {
                    ToastWidget.getInstance().warning("请添加寄件人信息");
                } else if (!addressAvailable) {
                    ToastWidget.getInstance().warning("当前所选地址不可收派");
                } else if (mUrlList.size() < 1) {
                    ToastWidget.getInstance().warning("请至少上传1张图片");
                } else if (mChooseData != null && !TextUtils.isEmpty(mChooseData)) {
                    String path = null;
                    if (mUrlList != null && mUrlList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < mUrlList.size(); i++) {
                            Logger.e(mUrlList.get(i));
                            builder.append(mUrlList.get(i)).append(",");
                        }
                        Logger.e(builder.toString());
                        // Joins the URLs with commas and cuts at the last comma. For URLs a and b,
                        // the builder holds "a,b," and path becomes "a,b".
                        path = builder.substring(0, builder.lastIndexOf(","));
                    }
                    // Builds the confirmation parameters for requestShowDialog. senderPhone
                    // prefers mobile and falls back to phone, and senderAddr joins province, city
                    // and detail without separators.
                    Map<String, String> params = NetManager.getParameters("mall/buyBack/order/confirmRecoveryOrder.do", NetManager.METHOD.POST);
                    params.put("type", "1");
                    //接口需要补充的参数
                    params.put("senderName", mAddressEntity == null ? "" : mAddressEntity.consignee);
                    params.put("senderPhone", (mAddressEntity == null ? "" : (TextUtils.isEmpty(mAddressEntity.mobile) ? mAddressEntity.phone : mAddressEntity.mobile)));
                    params.put("senderAddr", (mAddressEntity == null ? "" : mAddressEntity.provincename + mAddressEntity.cityname + mAddressEntity.detailaddr));
                    params.put("goldPhoto", path == null ? "" : path);//上传后的图片地址，以逗号拼接
                    params.put("arrivalTime", mChooseData == null ? "" : mChooseData);//指定的上门取件时间
                    requestShowDialog(params);
                } else {
                    ToastWidget.getInstance().warning("请选择时间");
                }
                break;
            case R.id.layoutTime:
                //上门取件时间
                pvTime.show();
                break;
            case R.id.tvBuyBackRules:
                //点击显示回收规则
                WebProtocolUtils.loadProtocolBySeo(mActivity, getResources().getString(R.string.label_buy_back_rules), "shop/getArticleBySeoKey.do", "HGXZ");
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject data) {
        Logger.e(data.toString());
        // Splits on the request tag. Init and refresh responses only update the identity flags;
        // every other success is read as the created order, whose recoveryorderId and orderNo are
        // passed on.
        if ("init".equals(call.getRequest().tag()) || "refresh".equals(call.getRequest().tag())) {
            JSONObject object = data.optJSONObject("data");
            mIdDentity = object.optInt("idDentity");
            mVerifedCode = object.optInt("verifedCode");
        } else {
            JSONObject object = data.optJSONObject("data");
            String id = object.optString("recoveryorderId");
            String orderNo = object.optString("orderNo");
            // An idDentity of 0 leads to identity verification first, while 1 and every other
            // value go straight to the reservation screen. All three branches build the same
            // bundle contents.
            if (mIdDentity == 0) {
                //没有实名认证，去认证
                Bundle bundle = new Bundle();
                // Company details are copied only when companyAddress was supplied in the
                // arguments.
                if (mCompanyAddress != null) {
                    bundle.putString("name", mCompanyAddressee);
                    bundle.putString("phone", mCompanyPhone);
                    bundle.putString("address", mCompanyAddress);
                }
                bundle.putString("id", id);
                bundle.putString("orderNo", orderNo);
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, AuthenticationStepTwoFragment.class);
            } else if (mIdDentity == 1) {
                //实名认证成功，去预约页
                Bundle bundle = new Bundle();
                if (mCompanyAddress != null) {
                    bundle.putString("name", mCompanyAddressee);
                    bundle.putString("phone", mCompanyPhone);
                    bundle.putString("address", mCompanyAddress);
                }
                bundle.putString("id", id);
                bundle.putString("orderNo", orderNo);
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackReservationFragment.class);
            } else {
                //其它状态，同样去预约页
                Bundle bundle = new Bundle();
                if (mCompanyAddress != null) {
                    bundle.putString("name", mCompanyAddressee);
                    bundle.putString("phone", mCompanyPhone);
                    bundle.putString("address", mCompanyAddress);
                }
                bundle.putString("id", id);
                bundle.putString("orderNo", orderNo);
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackReservationFragment.class);
            }
        }
    }

    /**
     * 选择照片方式
     */
    private void showUploadDialog() {
        // Built on first use; later calls only show it again.
        if (uploadDialog == null) {
            uploadDialog = new Dialog(mActivity, R.style.netLoadingDialog);
            uploadDialog.setContentView(R.layout.dialog_upload_img);
            uploadDialog.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runtime permissions start at Build.VERSION_CODES.M. On older releases the
                    // grant from install time is enough, so the picker opens directly.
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
     * 拍照
     */
    void takePhoto() {
        // 单独拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 从相册选择
     */
    void choosePhoto() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(1024)// 小于1024kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(16, 9)// 裁剪宽高比，设置如果大于图片本身宽高则无效 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 检查拍照权限
     */
    private void checkTakePhotoPermissions() {
        // Checks each entry of permissions, which for the camera flow means camera plus read and
        // write storage, and collects those not yet granted.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // The dialog is dismissed here, or after the requested permissions are granted. Until
        // then it stays open.
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            uploadDialog.dismiss();
            takePhoto();
        } else {//请求权限方法
            String[] requestPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(requestPermissions, MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * 检查从相册选择的权限
     */
    private void checkChoosePhotoPermissions() {
        mPermissionList.clear();
        // The gallery flow needs only the two storage permissions, checked one at a time.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            uploadDialog.dismiss();
            choosePhoto();
        } else {//请求权限方法
            String[] requestPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(requestPermissions, MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // A denial returns here, so neither picker opens, and the user can try again from the
        // dialog that is still shown.
        if (!allGranted(grantResults)) return;
        // The request code decides which flow to resume.
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
            uploadDialog.dismiss();
            takePhoto();
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO) {
            uploadDialog.dismiss();
            choosePhoto();
        }
    }

    /**
     * Camera-flow permission set, read by checkTakePhotoPermissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * A value of -1 means no tile is targeted. onActivityResult sets it back to -1 after a
     * replacement.
     */
    private int mPosition = -1;//图片所在adapter位置

    /**
     * 选择地址后需要刷新页面
     */
    public void onEventMainThread(MallAddrBus bus) {
        // The entity is stored before the null check. An event without an entity therefore clears
        // the sender, and submission asks for one again, while the views keep their last contents.
        mAddressEntity = bus.getEntity();
        if (mAddressEntity != null) {
            // Replaces the empty add-address row with the filled address card.
            layoutIncreaseAddress.setVisibility(View.GONE);
            layoutAddress.setVisibility(View.VISIBLE);
            tvName.setText(mAddressEntity.consignee);
            //先显示手机，手机为空时显示电话
            tvPhone.setText(TextUtils.isEmpty(mAddressEntity.mobile) ? mAddressEntity.phone : mAddressEntity.mobile);
            tvAddress.setText("地址：" + mAddressEntity.provincename + mAddressEntity.cityname + mAddressEntity.detailaddr);
            //在此处校验地址是否可以收派货，若不可以，则不可
            OkHttpUtils.post()
                    .url(NetManager.getServerRoot() + "mall/buyBack/order/addressFilter.do")
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .addParams("senderAddr", mAddressEntity.provincename + mAddressEntity.cityname + mAddressEntity.detailaddr)
                    .build()
                    .execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject jsonObject, int id) {
                            Logger.e(jsonObject.toString());
                            // Only a response with code 000000 is read, and its data field is a
                            // JSON string that is parsed again. The check runs asynchronously, so
                            // a submit tapped before it answers sees the previous
                            // addressAvailable.
                            if ("000000".equals(jsonObject.optString("code"))) {
                                try {
                                    JSONObject object = new JSONObject(jsonObject.optString("data"));
                                    if (object.has("filter_result")) {
                                        // filter_result 1 or 2 marks the address as serviceable,
                                        // and 3 marks it as not. A missing or different value,
                                        // another response code, or a network error leaves
                                        // addressAvailable as it was.
                                        switch (object.optInt("filter_result")) {
                                            case 1:
                                                addressAvailable = true;
                                                break;
                                            case 2:
                                                addressAvailable = true;
                                                break;
                                            case 3:
                                                addressAvailable = false;
                                                // With filter_result 3 but no returnMessage,
                                                // addressAvailable still becomes false, but no toast
                                                // is shown.
                                                if (object.has("returnMessage")) {
                                                    if ("1".equals(object.optString("returnMessage"))) {
                                                        ToastWidget.getInstance().warning("收方超范围");
                                                    } else if ("2".equals(object.optString("returnMessage"))) {
                                                        ToastWidget.getInstance().warning("派方超范围 ");
                                                    } else {
                                                        ToastWidget.getInstance().warning("其它原因 ");
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // PictureConfig.CHOOSE_REQUEST is the code both picker calls pass to forResult. If a tile
            // was tapped (mPosition is not -1 and still inside the list), that image is removed
            // first, so the new pick takes its place. Otherwise the pick is appended.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> choosenList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (mPosition != -1 && selectList.size() > mPosition) {
                            selectList.remove(mPosition);
                            if (mUrlList.size() > mPosition) {
                                mUrlList.remove(mPosition);
                            }
                            mPosition = -1;
                        }
                        // The new pick is appended at the end of the list. With [A, B, C] and
                        // mPosition 1, the list becomes [A, C] and then [A, C, D]; mUrlList loses
                        // index 1 now and gains D's URL only when D's upload answers.
                        selectList.addAll(choosenList);
                    } else {
                        selectList.addAll(choosenList);
                    }
                    // Only the first chosen item is uploaded; both picker calls cap the selection
                    // at one.
                    uploadImage(choosenList.get(0));
                    // Hands the list to the adapter again and redraws the whole grid.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(LocalMedia media) {
        // The progress view is made once and shown for every upload; both callbacks dismiss it.
        if (mProgress == null)
            mProgress = new MaterialProgress(mActivity);
        mProgress.show();
        //调阿里云图片上传，需要进行图片压缩,取压缩后的那张
        UploadUtils.uploadMultiFile(mActivity, new File(media.getCompressPath()), "aliyun/uplopadImage.do", new UploadUtils.UploadCallBack() {
            @Override
            public void uploadError(Call call, Exception e) {
                Logger.e(e.getMessage());
                mProgress.dismiss();
                ToastWidget.getInstance().warning("上传超时,请重新上传");
            }

            @Override
            public void uploadResponse(String response) {
                try {
                    Logger.e(response + "***" + mPosition);
                    mProgress.dismiss();
                    // uploadResult keeps the last parsed response and is cleared when parsing
                    // fails or no "url" comes back. The handler tests it to choose its toast.
                    uploadResult = new JSONObject(response);
                    //上传阿里云成功后，将得到的路径拼接起来传给服务端
                    String path = uploadResult.optString("url");
                    Logger.e(path);
                    // A URL is added only when the parsed response has a non-empty "url".
                    if (!TextUtils.isEmpty(path)) {
                        mUrlList.add(path);
                    } else {
                        uploadResult = null;
                    }
                } catch (JSONException e) {
                    uploadResult = null;
                    e.printStackTrace();
                }
                // Posts one empty message on both the parsed path and the JSON-error path. A
                // network error goes to uploadError instead and posts nothing.
                mHandler.sendMessage(mHandler.obtainMessage());
            }
        });
    }

    /**
     * Created with the no-argument constructor, so handleMessage, which shows the upload toast,
     * runs on the thread that built the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (uploadResult != null) ToastWidget.getInstance().warning("上传成功");
            else ToastWidget.getInstance().warning("图片上传失败");
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the view binder's unbind after the base class has done
        // its own teardown.
        ButterKnife.unbind(this);
    }
}
