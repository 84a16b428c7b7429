/*
 * Screen for creating or editing a business card, chosen by the "style" argument: "1" fills the
 * form from a BusinessCardEntity and adds a delete action, while the other path starts from an
 * empty form. The init.do request returns province, city and industry lists, and onNetSuccess
 * turns them into the data behind the location and industry pickers. Every tap goes through
 * OnClick, which opens pickers, flips the visibility and default/public switches, or validates and
 * saves. An avatar moves from the upload dialog through a permission check, PictureSelector,
 * onActivityResult and uploadImage, whose parsed reply uploadResult supplies headImg. New cards
 * post create.do directly, while edits go through requestShowDialog with cardState telling
 * onNetSuccess which message to show. onResume re-reads the card's approval state into
 * approveStatus and tvState.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AreaEntity;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.entity.IndustryClassifyEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CardEvent;
import com.allario.zijinqianbao.userinterface.dialog.LocationPickerDialog;
import com.allario.zijinqianbao.userinterface.dialog.PickingChooseDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.UploadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片编辑
 */
public class CardEditFragment extends HP_Fragment {

    @Bind(R.id.ivArrow)
    ImageView ivArrow;
    @Bind(R.id.ivImage)
    ImageView ivImage;
    @Bind(R.id.rowName)
    LabelEditRow rowName;
    @Bind(R.id.rowSex)
    LabelTextRow rowSex;
    /**
     * Editable only when the card's modifyGoldNo is not "1". initViewOrData disables its inner
     * row_value EditText otherwise.
     */
    @Bind(R.id.rowGoldNumber)
    LabelEditRow rowGoldNumber;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowMail)
    LabelEditRow rowMail;
    @Bind(R.id.ivShowMail)
    ImageView ivShowMail;
    @Bind(R.id.rowWechat)
    LabelEditRow rowWechat;
    @Bind(R.id.ivShowWechat)
    ImageView ivShowWechat;
    @Bind(R.id.rowCompany)
    LabelEditRow rowCompany;
    @Bind(R.id.rowIndustry)
    LabelTextRow rowIndustry;
    @Bind(R.id.rowPosition)
    LabelEditRow rowPosition;
    @Bind(R.id.rowDesc)
    LabelEditRow rowDesc;
    @Bind(R.id.rowLocation)
    LabelTextRow rowLocation;
    @Bind(R.id.labelDefaultCard)
    TextView labelDefaultCard;
    @Bind(R.id.ivSetCardDefault)
    ImageView ivSetCardDefault;
    @Bind(R.id.labelPublicCard)
    TextView labelPublicCard;
    @Bind(R.id.ivSetCardPublic)
    ImageView ivSetCardPublic;
    @Bind(R.id.btnBinds)
    Button btnBinds;
    @Bind(R.id.ivShowPhone)
    ImageView ivShowPhone;
    /**
     * Shown for new cards and for editable gold numbers, and hidden once the gold number is
     * locked.
     */
    @Bind(R.id.tvGoldNumberTips)
    TextView tvGoldNumberTips;
    @Bind(R.id.rl_authentication)
    RelativeLayout rl_authentication;
    /**
     * Written only by the obtainCardState.do reply in onResume, which maps approveStatus to its
     * label.
     */
    @Bind(R.id.tvState)
    TextView tvState;
    /**
     * Copied from the "style" argument. "1" means edit an existing card and "0" means create.
     * initViewOrData calls equals on it, so callers have to pass this argument.
     */
    private String mStyle;
    /**
     * onActivityResult accepts this request code but does nothing with it. All image results
     * arrive under PictureConfig.CHOOSE_REQUEST.
     */
    public static final int CROP_REQUEST_CODE = 2;
    /**
     * Built on the first avatar tap and reused afterwards. It is dismissed once a cropped image
     * comes back.
     */
    private Dialog uploadDialog;
    /**
     * Parsed JSON reply of the last successful upload; its "url" becomes headImg. In create mode a
     * null value blocks saving, and in edit mode it falls back to the card's existing headImg.
     */
    private JSONObject uploadResult;
    /**
     * Sent as the "gender" parameter. It is seeded from mData in edit mode, and the gender picker
     * sets position 0 to 1 and position 1 to 0.
     */
    private int mGender;//0女.1男
    /**
     * Defaults are true. Each switch is sent as "1" or "0" on save, and its tap handler flips the
     * icon before flipping the flag, so the icon always shows the new value.
     */
    private boolean openPhone = true, openEmail = true, openWechat = true, isdefault = true, isPublic = true;
    /**
     * The card being edited, taken from the "data" argument. Edit mode reads it throughout, and
     * the create paths read its displayRealName only when it is present.
     */
    private BusinessCardEntity mData;
    /**
     * Request codes that tell onRequestPermissionsResult whether to resume with takePhoto (6) or
     * choosePhoto (7) once permission is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO = 7;
    /**
     * Scratch list of permissions not yet granted. Each check clears it first, so results from the
     * previous check never carry over.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * The camera path checks all three permissions. The gallery path checks only the two storage
     * ones.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Stays 3 until onResume's reply arrives. The last known value is passed to CardPublicFragment
     * and is also read by onNetSuccess to pick the post-save message.
     */
    private int approveStatus = 3;//审核状态（0：审核中；1审核成功；2：审核失败;3未开启）
    /**
     * Set just before each requestShowDialog call so onNetSuccess's non-init branch can tell a
     * delete (3) from a save. Example: an edit saved through showOpenCardDialog sets 1, which
     * falls through to the "1"-mode success toast.
     */
    private int cardState = 0;//请求状态（0：保存;1：公开时保存;3：删除）
    /**
     * Review remark from obtainCardState.do, forwarded to CardPublicFragment together with
     * approveStatus.
     */
    private String approveDesc;
    private String cardId;
    @Override
    protected int getContentRes() {
        return R.layout.fragment_card_edit;
    }

    @Override
    protected void initViewOrData() {
        if (getArguments() != null) {
            if (getArguments().getString("style") != null) {
                mStyle = getArguments().getString("style");
            }
            if (getArguments().getSerializable("data") != null) {
                mData = (BusinessCardEntity) getArguments().getSerializable("data");
            }
        }
        if (User.isAuthen()) {
            rl_authentication.setVisibility(View.GONE);
        } else {
            rl_authentication.setVisibility(View.VISIBLE);

        }
        if (mStyle.equals("1")) {
            // Edit mode gets a "删除" action in the title bar. Confirming it sends delete.do with
            // this card's id and sets cardState to 3, so onNetSuccess shows the deletion toast and
            // leaves the screen.
            mTitleBar.setTitleBar(true, false, getResources().getString(R.string.edit_card), 0, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(mActivity)
                            .setTitle(0).setMessage("确定删除当前名片？").setCancel(false).setWithCancel(true).setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                }
                            }).setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    Map<String, String> parameters = NetManager.getParameters("businessCard/delete.do");
                                    parameters.put("cardId", mData.getCardId());
                                    cardState = 3;
                                    requestShowDialog(parameters);
                                }
                            });
                    sb.show();
                }
            });
            ImageManager.getInstance().displayImage(mData.getHeadImg(), ivImage, ImageManager.getNewsHeadOptions());
            rowName.setText(mData.getNickName());
            // Gender arrives as a numeric string. "1" shows 男 and every other number shows 女, and
            // Integer.valueOf throws on a non-numeric value.
            mGender = Integer.valueOf(mData.getGender());
            rowSex.setText(mData.getGender().equals("1") ? "男" : "女");
            rowGoldNumber.setText(TextUtils.isEmpty(mData.getGoldNo()) ? "" : mData.getGoldNo());
            // A modifyGoldNo of "1" locks the gold number: the inner EditText is disabled and the
            // tip stays hidden. Any other value, or null, leaves it editable and shows the tip.
            if (mData.getModifyGoldNo() != null) {
                if (mData.getModifyGoldNo().equals("1")) {
                    ((EditText) rowGoldNumber.findViewById(R.id.row_value)).setEnabled(false);
                } else {
                    ((EditText) rowGoldNumber.findViewById(R.id.row_value)).setEnabled(true);
                    tvGoldNumberTips.setVisibility(View.VISIBLE);
                }
            } else {
                ((EditText) rowGoldNumber.findViewById(R.id.row_value)).setEnabled(true);
                tvGoldNumberTips.setVisibility(View.VISIBLE);
                ((EditText) rowGoldNumber.findViewById(R.id.row_value)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            rowPhone.setText(TextUtils.isEmpty(mData.getPhone()) ? "" : mData.getPhone());
            rowMail.setText(TextUtils.isEmpty(mData.getEmail()) ? "" : mData.getEmail());
            rowPhone.setText(mData.getPhone());
            rowMail.setText(mData.getEmail());
            // Phone tests for "0" (hidden), while email and rowWechat test for "1" (public). An
            // unexpected value such as "2" therefore shows the phone as public but email and
            // rowWechat as private. A null value shows all three as public.
            if (mData.getPhoneOpenType() != null) {
                if ("0".equals(mData.getPhoneOpenType())) {    //0代表隐藏,1代表公开
                    ivShowPhone.setImageResource(R.drawable.icon_card_private);
                    openPhone = false;
                } else {
                    ivShowPhone.setImageResource(R.drawable.icon_card_public);
                    openPhone = true;
                }
            } else {
                ivShowPhone.setImageResource(R.drawable.icon_card_public);
                openPhone = true;
            }

            Logger.e(openPhone + "");
            if (mData.getEmailOpenType() != null) {
                if ("1".equals(mData.getEmailOpenType())) {
                    openEmail = true;
                    ivShowMail.setImageResource(R.drawable.icon_card_public);
                } else {
                    openEmail = false;
                    ivShowMail.setImageResource(R.drawable.icon_card_private);
                }
            } else {
                openEmail = true;
                ivShowMail.setImageResource(R.drawable.icon_card_public);
            }

            rowWechat.setText(mData.getWechat());
            if (mData.getWechatOpenType() != null) {
                if ("1".equals(mData.getWechatOpenType())) {
                    openWechat = true;
                    ivShowWechat.setImageResource(R.drawable.icon_card_public);
                } else {
                    openWechat = false;
                    ivShowWechat.setImageResource(R.drawable.icon_card_private);
                }
            } else {
                openWechat = true;
                ivShowWechat.setImageResource(R.drawable.icon_card_public);
            }
            rowCompany.setText(mData.getCompany());
            rowPosition.setText(mData.getPosition());
            rowDesc.setText(mData.getJobDescription());
            rowLocation.setText(mData.getAreaNamePath());
            // Seeds mAreaIdPath so a save without touching the location picker sends the stored
            // ids together with the stored names.
            mAreaIdPath = mData.getAreaIdPath();
            rowIndustry.setText(mData.getIndustry());
            // Default is on only for exactly 1, but public is off only for exactly 0. A value of 2
            // therefore shows default off and public on.
            if (mData.getDefalut() == 1) {
                isdefault = true;
                ivSetCardDefault.setImageResource(R.drawable.icon_card_on);
            } else {
                isdefault = false;
                ivSetCardDefault.setImageResource(R.drawable.icon_card_off);
            }
            if (mData.getOpenFlag() == 0) {
                isPublic = false;
                ivSetCardPublic.setImageResource(R.drawable.icon_card_off);
            } else {
                isPublic = true;
                ivSetCardPublic.setImageResource(R.drawable.icon_card_on);
            }


        } else {
            // Create mode. The authentication row is hidden here even when the isAuthen check
            // above had shown it, because this runs afterwards.
            mTitleBar.setTitleBar(true, false, getResources().getString(R.string.edit_card));
            tvGoldNumberTips.setVisibility(View.VISIBLE);
            rl_authentication.setVisibility(View.GONE);
        }

    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("businessCard/init.do");
    }

    public CardEditFragment() {

    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        String tag = (String) requestCall.getRequest().tag();
        if ("init".equals(tag)) {
            JSONObject object = response.optJSONObject("data");
            if (object.has("areas")) {
                // Level-1 areas become provinces in server order, and every other area is grouped
                // under its parentId. Example: a city with parentId 11 goes into cityArr[11], and
                // that list is created on the first city met.
                List<AreaEntity> areaArray = JSON.parseArray(object.optString("areas"), AreaEntity.class);
                for (int i = 0; i < areaArray.size(); ++i) {
                    AreaEntity entity = areaArray.get(i);
                    if (entity.nodeLevel == 1)//表示是省份
                    {
                        provinceArr.add(entity);
                    } else//表示是城市
                    {
                        if (cityArr.get(entity.parentId) == null) {
                            cityArr.put(entity.parentId, new ArrayList<AreaEntity>());
                        }
                        cityArr.get(entity.parentId).add(entity);
                    }
                }
            }
            // options1Items[i] holds the name of the i-th top industry and options2Items[i] holds
            // its sub-names in the same order. Because of this, picker positions map straight back
            // into mIndustryList.
            if (object.has("dictionaries")) {
                mIndustryList = JSON.parseArray(object.optString("dictionaries"), IndustryClassifyEntity.class);
                for (int i = 0; i < mIndustryList.size(); i++) {
                    List<IndustryClassifyEntity.SubSysDictionariesBean> subSysDictionaries = mIndustryList.get(i).getSubSysDictionaries();
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < subSysDictionaries.size(); j++) {
                        list.add(subSysDictionaries.get(j).getName());
                    }
                    options1Items.add(mIndustryList.get(i).getName());
                    options2Items.add(list);

                }

            }
        } else {
            // CardEvent is posted for every save and delete so listening screens refresh. Example:
            // a create-mode save with cardState 0 after approveStatus came back 1 opens the
            // public-card tip dialog, whose button also leaves the screen.
            EventBus.getDefault().post(new CardEvent());
            if (cardState == 3) {
                ToastWidget.getInstance().success("删除名片成功");
                mActivity.onBackPressed();
            } else if (cardState == 0 && approveStatus == 1 && mStyle.equals("0")) {
                showTipsDialog("您的名片为公开名片，审核成功\n即可继续全网公开");
            } else if (mStyle.equals("1")) {
                ToastWidget.getInstance().success("保存成功");
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (mData != null) {
            OkHttpUtils.post()
                    .url(NetManager.getServerRoot() + "businessCard/obtainCardState.do")
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .addParams("cardId", mData.getCardId())
                    .build()
                    .execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            Logger.e(response.toString());
                            // Only code "000000" updates state. If the data cannot be parsed,
                            // approveStatus keeps its previous value, while approveDesc may
                            // already have been cleared before the failure.
                            if ("000000".equals(response.optString("code"))) {

                                String data = response.optString("data");
                                try {
                                    JSONObject json = new JSONObject(data);
                                    approveStatus = json.getInt("approveStatus");
                                    approveDesc = json.optString("approveDesc");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The reply can arrive after onDestroyView has unbound the views,
                                // so tvState may be null here.
                                if (tvState == null) {
                                    return;
                                }
                                // 0 shows 审核中, 1 shows 已开启, 2 shows 审核失败, and every other value
                                // shows 未开启.
                                if (approveStatus == 0) {
                                    tvState.setText("审核中");
                                } else if (approveStatus == 1) {
                                    tvState.setText("已开启");
                                } else if (approveStatus == 2) {
                                    tvState.setText("审核失败");
                                } else {
                                    tvState.setText("未开启");
                                }

                            }
                        }
                    });

        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        ToastWidget.getInstance().warning(response.optString("description"));
    }

    @OnClick({R.id.rowIndustry, R.id.rl_public_card, R.id.btnBinds, R.id.ivSetCardDefault, R.id.ivSetCardPublic, R.id.rowSex, R.id.rowLocation, R.id.rl_authentication, R.id.ivShowPhone, R.id.ivImage, R.id.ivShowMail, R.id.ivShowWechat, R.id.rowGoldNumber})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rowIndustry://行业选择
                // Hides the keyboard so it does not cover the wheel picker. The picker opens only
                // after the init reply has filled mIndustryList, and until then the tap does
                // nothing.
                hideKeyBoard();
                if (mIndustryList != null && mIndustryList.size() > 0) {

                    pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String name = mIndustryList.get(options1).getName();
                            // Example: options1 = 2 and options2 = 0 write "<top name>,<sub name>"
                            // to the row and "<top code>,<sub code>" to mIndustryCode, both taken
                            // from the same mIndustryList entries.
                            String name1 = mIndustryList.get(options1).getSubSysDictionaries().get(options2).getName();
                            Logger.e(name + "***" + name1);
                            rowIndustry.setText(mIndustryList.get(options1).getName() + "," + mIndustryList.get(options1).getSubSysDictionaries().get(options2).getName());
                            mIndustryCode = mIndustryList.get(options1).getBianma() + "," + mIndustryList.get(options1).getSubSysDictionaries().get(options2).getBianma();
                        }
                    })
                            .setTitleText("行业选择")
                            .setContentTextSize(16)
                            .setSubCalSize(14)
                            .setTitleSize(16)
                            .setDividerColor(0xFFCCCCCC)
                            .setSelectOptions(0, 1)
                            .setBgColor(Color.WHITE)
                            .setTitleBgColor(Color.WHITE)
                            .setTitleColor(Color.BLACK)
                            .setCancelColor(getResources().getColor(R.color.yellow_normal))
                            .setSubmitColor(getResources().getColor(R.color.yellow_normal))
                            .setTextColorCenter(Color.BLACK)
                            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .setLabels("", "", "")
                            .setOutSideColor(0x848484) //设置外部遮罩颜色
                            .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                                @Override
                                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                                }
                            })
                            .build();
                    // Two-level wheel. The second column shows options2Items at the index chosen
                    // in the first.
                    pvOptions.setPicker(options1Items, options2Items);//二级选择器
                    pvOptions.show();
                }
                break;
            case R.id.rowLocation://地址选择
                // Built once and reused, with provinceArr and cityArr handed over as they are at
                // that moment.
                if (mLocationPickerDialog == null) {
                    mLocationPickerDialog = new LocationPickerDialog(mActivity, provinceArr, cityArr);
                    mLocationPickerDialog.setPickerListener(new LocationPickerDialog.LocationPickerListener() {
                        @Override
                        public void onPickerSelected(int proPos, int cityPos) {
                            // Positions map back through the same lists. Example: proPos 0 with
                            // areaId 11 and cityPos 2 take cityArr[11].get(2), giving mAreaIdPath
                            // "11,<city id>" and the text "<province>,<city>".
                            mProId = provinceArr.get(proPos).areaId;
                            mCityId = cityArr.get(provinceArr.get(proPos).areaId).get(cityPos).areaId;
                            mAreaIdPath = mProId + "," + mCityId;
                            AreaEntity cityEntity = cityArr.get(provinceArr.get(proPos).areaId).get(cityPos);
                            rowLocation.setText(provinceArr.get(proPos).areaName + "," + cityEntity.areaName);
                        }
                    });
                }
                mLocationPickerDialog.show();
                break;
            case R.id.rowSex://性别选择
                // The option list is built once. Position 0 is 男 and maps to mGender 1, and
                // position 1 is 女 and maps to 0, matching the field's 0女/1男 rule.
                if (StringUtil.isListEmpty(mGenderPickingList)) {
                    mGenderPickingList = new ArrayList<>();
                    mGenderPickingList.add("男");
                    mGenderPickingList.add("女");
                }
                if (mGenderChooseDialog == null) {
                    mGenderChooseDialog = new PickingChooseDialog(mActivity, mGenderPickingList);
                    mGenderChooseDialog.setPickerListener(new PickingChooseDialog.TimePickerListener() {
                        @Override
                        public void onPickerSelected(int pos) {
                            switch (pos) {
                                case 0:
                                    mGender = 1;
                                    rowSex.setText("男");
                                    mGenderChooseDialog.dismiss();
                                    break;
                                case 1:
                                    mGender = 0;
                                    rowSex.setText("女");
                                    mGenderChooseDialog.dismiss();
                                    break;
                            }
                        }
                    });
                }
                mGenderChooseDialog.show();
                break;
            case R.id.ivShowMail:
                // The icon is switched to the opposite state first, then the flag is flipped to
                // match it.
                if (openEmail) {
                    ivShowMail.setImageResource(R.drawable.icon_card_private);

                } else {
                    ivShowMail.setImageResource(R.drawable.icon_card_public);

                }
                openEmail = !openEmail;
                break;
            case R.id.ivShowPhone:
                if (openPhone) {
                    ivShowPhone.setImageResource(R.drawable.icon_card_private);
                } else {
                    ivShowPhone.setImageResource(R.drawable.icon_card_public);
                }
                openPhone = !openPhone;
                break;
            case R.id.ivShowWechat:
                if (openWechat) {
                    ivShowWechat.setImageResource(R.drawable.icon_card_private);
                } else {
                    ivShowWechat.setImageResource(R.drawable.icon_card_public);
                }
                openWechat = !openWechat;
                break;
            case R.id.btnBinds:
                // Save. Checks run in order and stop at the first failure with a toast: avatar
                // (create mode only), name, gold-number format, phone, company, position,
                // industry, location. Description and mail are optional.
                if ("0".equals(mStyle)) {
                    if (uploadResult == null) {
                        ToastWidget.getInstance().warning("请先上传头像");
                        return;
                    }
                }
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("请先填写姓名");
                    break;
                }
                // In create mode the gold number may be empty, but a non-empty value must pass
                // isLetterNumber.
                if ("0".equals(mStyle)) {
                    if (!TextUtils.isEmpty(rowGoldNumber.getText().toString()) && !StringUtil.isLetterNumber(rowGoldNumber.getText().toString())) {
                        ToastWidget.getInstance().warning("请输入正确格式的黄金号");
                        break;
                    }
                } else if (mData.getModifyGoldNo() != null) {
                    if (mData.getModifyGoldNo().equals("1")) {
                        rowGoldNumber.setFocusable(false);
                        rowGoldNumber.setFocusableInTouchMode(false);
                    } else if (!StringUtil.isLetterNumber(rowGoldNumber.getText().toString())) {
                        ToastWidget.getInstance().warning("请输入正确格式的黄金号");
                        break;
                    }
                } else if (!TextUtils.isEmpty(rowGoldNumber.getText().toString()) && !StringUtil.isLetterNumber(rowGoldNumber.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入正确格式的黄金号");
                    break;
                }
                // Phone is required, because isMobileNO has to accept it.
                if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的联系电话");
                } else if (TextUtils.isEmpty(rowCompany.getText())) {
                    ToastWidget.getInstance().warning("请输入公司");
                } else if (TextUtils.isEmpty(rowPosition.getText())) {
                    ToastWidget.getInstance().warning("请输入职位");
                } else if (TextUtils.isEmpty(rowIndustry.getText())) {
                    ToastWidget.getInstance().warning("请选择行业");
                } else if (TextUtils.isEmpty(rowCompany.getText())) {
                    ToastWidget.getInstance().warning("请输入职位");
                } else if (TextUtils.isEmpty(rowLocation.getText())) {
                    ToastWidget.getInstance().warning("请选择地址");
                } else {
                    // Create mode posts directly and always sends openFlag "0". Making a new card
                    // public goes through showOpenCardDialog instead.
                    if ("0".equals(mStyle)) {
                        // uploadResult cannot be null here, because create mode returned earlier
                        // without an upload.
                        Logger.e(uploadResult.toString());
                        // Sent directly with the token and device-id headers instead of through
                        // requestShowDialog, so its reply goes to this callback and not to
                        // onNetSuccess.
                        OkHttpUtils.post()
                                .url(NetManager.getServerRoot() + "businessCard/create.do")
                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .addParams("headImg", uploadResult.optString("url"))
                                .addParams("nickName", rowName.getText().toString())
                                .addParams("goldNo", TextUtils.isEmpty(rowGoldNumber.getText()) ? "" : rowGoldNumber.getText().toString())
                                .addParams("gender", String.valueOf(mGender))
                                .addParams("phone", rowPhone.getText().toString())
                                .addParams("phoneOpenType", openPhone ? "1" : "0")
                                .addParams("email", TextUtils.isEmpty(rowMail.getText().toString()) ? "" : rowMail.getText().toString())
                                .addParams("emailOpenType", openEmail ? "1" : "0")
                                .addParams("wechatOpenType", openWechat ? "1" : "0")
                                .addParams("company", rowCompany.getText().toString())
                                .addParams("industryCode", TextUtils.isEmpty(mIndustryCode) ? (TextUtils.isEmpty(mData.getIndustryCode()) ? "" : mData.getIndustryCode()) : mIndustryCode)
                                .addParams("industry", rowIndustry.getText().toString())
                                .addParams("position", rowPosition.getText().toString())
                                .addParams("jobDescription", rowDesc.getText().toString())
                                .addParams("areaIdPath", mAreaIdPath)
                                .addParams("areaNamePath", rowLocation.getText().toString())
                                .addParams("defalut", isdefault ? "1" : "0")
                                .addParams("openFlag", "0")
                                .addParams("displayRealName", String.valueOf(mData == null ? 0 : mData.getDisplayRealName()))
                                .build().execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastWidget.getInstance().warning("网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                // On success CardEvent refreshes listeners and the screen closes.
                                // Failures show the server's description.
                                if ("000000".equals(response.optString("code"))) {
                                    // On code "000000" the server's description is shown,
                                    // CardEvent is posted and the screen closes. Any other code
                                    // only shows the description.
                                    ToastWidget.getInstance().success(response.optString("description"));
                                    EventBus.getDefault().post(new CardEvent());
                                    mActivity.onBackPressed();
                                } else {
                                    ToastWidget.getInstance().warning(response.optString("description"));
                                }
                            }
                        });
                    } else {

                        // Edit mode goes through the base request helper. Its reply comes back to
                        // onNetSuccess, where cardState 0 selects the save message.
                        Map<String, String> parameters = NetManager.getParameters("businessCard/update.do", NetManager.METHOD.POST);
                        // Without a new upload, the card's current headImg is sent again so the
                        // avatar is not cleared.
                        if (uploadResult == null) {
                            parameters.put("headImg", mData.getHeadImg());
                        } else {
                            Logger.e(uploadResult.optString("url"));
                            parameters.put("headImg", uploadResult.optString("url"));
                        }

                        parameters.put("cardId", mData.getCardId());
                        Logger.e(openPhone + "***" + openEmail + "===" + openWechat + "***" + isdefault + "===" + isPublic + "***" + 0 + mAreaIdPath);
                        parameters.put("nickName", rowName.getText().toString());
                        parameters.put("goldNo", TextUtils.isEmpty(rowGoldNumber.getText()) ? "" : rowGoldNumber.getText().toString());
                        parameters.put("gender", String.valueOf(mGender));
                        parameters.put("phone", rowPhone.getText().toString());
                        parameters.put("phoneOpenType", openPhone ? "1" : "0");
                        parameters.put("email", TextUtils.isEmpty(rowMail.getText().toString()) ? "" : rowMail.getText().toString());
                        parameters.put("emailOpenType", openEmail ? "1" : "0");
                        parameters.put("wechatOpenType", openWechat ? "1" : "0");
                        parameters.put("company", rowCompany.getText().toString());
                        // A freshly picked industry code wins. Otherwise the card's stored code is
                        // kept, or an empty string is sent when it has none.
                        parameters.put("industryCode", TextUtils.isEmpty(mIndustryCode) ? (TextUtils.isEmpty(mData.getIndustryCode()) ? "" : mData.getIndustryCode()) : mIndustryCode);
                        parameters.put("industry", rowIndustry.getText().toString());
                        parameters.put("position", rowPosition.getText().toString());
                        parameters.put("jobDescription", rowDesc.getText().toString());
                        parameters.put("areaIdPath", mAreaIdPath);
                        parameters.put("areaNamePath", rowLocation.getText().toString());
                        parameters.put("defalut", isdefault ? "1" : "0");
                        // Unlike the direct create post, an update sends openFlag from the public
                        // switch.
                        parameters.put("openFlag", isPublic ? "1" : "0");
                        parameters.put("ModifyGoldNo", "1");
                        parameters.put("displayRealName", String.valueOf(mData == null ? 0 : mData.getDisplayRealName()));
                        cardState = 0;
                        requestShowDialog(parameters);

                    }
                }
                break;
            case R.id.rl_authentication:
                // Opens BindsCardFragment with type "CardPublic" for users who still need
                // authentication.
                Bundle bundle = new Bundle();
                bundle.putString("type", "CardPublic");
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BindsCardFragment.class);
                break;
            // With an existing card, opens CardPublicFragment with its id and approval state.
            // Without a card, showOpenCardDialog saves first and then opens it.
            case R.id.rl_public_card:
                // Both modes behave alike. Any mStyle other than "0" or "1" makes the tap do
                // nothing.
                if (mStyle.equals("1")) {
                    if (mData != null) {
                        Bundle bundle_public_card = new Bundle();
                        bundle_public_card.putString("cardId", mData.getCardId());
                        // Passes whatever approveStatus onResume last fetched, or 3 if no reply
                        // has arrived yet.
                        bundle_public_card.putInt("approveStatus", approveStatus);
                        bundle_public_card.putString("approveDesc", approveDesc);
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle_public_card, CardPublicFragment.class);
                    } else {
                        showOpenCardDialog();
                    }

                } else if (mStyle.equals("0")) {
                    if (mData != null) {
                        Bundle bundle_public_card = new Bundle();
                        bundle_public_card.putString("cardId", mData.getCardId());
                        bundle_public_card.putInt("approveStatus", approveStatus);
                        bundle_public_card.putString("approveDesc", approveDesc);
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle_public_card, CardPublicFragment.class);
                    } else {
                        showOpenCardDialog();
                    }
                }
                break;
            case R.id.ivSetCardDefault:
                // Only changes the local flag and icon. The value is sent with the next save.
                if (isdefault) {
                    ivSetCardDefault.setImageResource(R.drawable.icon_card_off);
                } else {
                    ivSetCardDefault.setImageResource(R.drawable.icon_card_on);
                }
                isdefault = !isdefault;
                break;
            case R.id.ivSetCardPublic:
                if (isPublic) {
                    ivSetCardPublic.setImageResource(R.drawable.icon_card_off);
                } else {
                    ivSetCardPublic.setImageResource(R.drawable.icon_card_on);
                }
                isPublic = !isPublic;
                break;
            case R.id.ivImage:
                showUploadDialog();
                break;
        }
    }

    /**
     * 显示上传头像对话框
     */
    private void showUploadDialog() {
        // The dialog is built once. On API 23 and later each option first goes through a runtime
        // permission check, while older versions launch the picker directly.
        if (uploadDialog == null) {
            uploadDialog = new Dialog(mActivity, R.style.netLoadingDialog);
            uploadDialog.setContentView(R.layout.dialog_upload_img);
            uploadDialog.findViewById(R.id.tvTakePhoto)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                takePhoto();
                            } else {
                                checkTakePhotoPermissions();
                            }
                        }
                    });
            uploadDialog.findViewById(R.id.tvChoosePhoto)
                    .setOnClickListener(new View.OnClickListener() {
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
     * Opens the camera for one image with a square 1:1 crop. The later enableCrop(true) takes
     * effect. The result returns to onActivityResult under request code
     * PictureConfig.CHOOSE_REQUEST.
     */
    void takePhoto() {
        /**
         * 单独拍照
         */
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片或者视频
                .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .enableCrop(true)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    //检查权限
    private void checkTakePhotoPermissions() {
        // Collects the permissions still missing. If none are missing the camera opens right away;
        // otherwise the request resumes in onRequestPermissionsResult under code 6.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        /**
         * 判断是否已经打开该权限
         * */
        if (mPermissionList.isEmpty()) {
            takePhoto();
        } else {
            //请求权限方法
            String[] permission = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(permission, MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Gallery picker for a single image, cropped square. It also returns under
     * PictureConfig.CHOOSE_REQUEST, so onActivityResult handles both sources alike.
     */
    void choosePhoto() {
        /**
         * 从相册选择
         */
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 打开相册，只选图片
                .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles
                .theme(R.style.picture_QQ_style)// 主题样式设置 具体参考 values/styles

                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)
                .compress(false)// 是否压缩
                .enableCrop(true)
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //检查权限
    private void checkChoosePhotoPermissions() {
        // The gallery needs only the storage permissions. A missing one sends the request under
        // code 7.
        mPermissionList.clear();
        //写入权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        //读取权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        /**
         * 判断是否已经打开该权限
         * */
        if (mPermissionList.isEmpty()) {
            choosePhoto();
        } else {
            //请求权限方法
            String[] permission = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(permission, MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // When allGranted rejects the results nothing further happens, and the upload dialog stays
        // open for another try.
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (!allGranted(grantResults)) {
            return;
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
            takePhoto();
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO) {
            choosePhoto();
        }
    }

    /**
     * Passed to selectionMedia so the picker opens with the previous choice. It is replaced by
     * each new result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    public void uploadImage(String path) {
        // One progress dialog is created and reused across uploads.
        if (mProgress == null) {
            mProgress = new MaterialProgress(mActivity);
        }
        mProgress.show();

        // Uploads the cropped file. Both callbacks dismiss the progress dialog.
        UploadUtils.uploadMultiFile(mActivity,       //上下文
                new File(path),   //图片文件
                "aliyun/uplopadImage.do",     //uplopadImage网络后缀
                new UploadUtils.UploadCallBack() {
                    @Override
                    public void uploadError(Call call, Exception e) {
                        // A failed upload leaves uploadResult unchanged, so an earlier successful
                        // upload is still the one sent on save.
                        mProgress.dismiss();
                        mHandler.sendMessage(mHandler.obtainMessage());
                        Logger.e(e.getMessage());
                        ToastWidget.getInstance().warning("头像上传失败，请重新上传");
                    }

                    @Override
                    public void uploadResponse(String response) {
                        try {
                            Logger.e(response);
                            // The progress dialog is dismissed before parsing, so it closes even
                            // if the reply is not valid JSON. In that case uploadResult keeps its
                            // previous value.
                            mProgress.dismiss();
                            uploadResult = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mHandler.sendMessage(mHandler.obtainMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Shows the crop centered and cached while the upload runs.
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);

        switch (requestCode) {
            case CROP_REQUEST_CODE: {
                break;
            }
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    String path = "";
                    // takePhoto and choosePhoto both enable crop and disable compression, so a
                    // normal result is cut and uncompressed. That result is previewed in ivImage,
                    // the upload dialog is closed, and the cut path is uploaded.
                    if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                        // 裁剪过
                        path = selectList.get(0).getCutPath();
                        Logger.e(selectList.get(0).getPath() + "====" + path);
                        Glide.with(mActivity).load(selectList.get(0).getCutPath()).apply(options).into(ivImage);
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }
                    }
                    uploadImage(path);
                }

                break;
            // Every other request code returns here and skips the handling below.
            default:
                return;

        }
        // 图片选择结果回调
        selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            String path = "";
            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                // 裁剪过
                path = selectList.get(0).getCutPath();
                Glide.with(mActivity).load(selectList.get(0).getCutPath()).apply(options).into(ivImage);
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            }
            Logger.e(selectList.get(0).getPath() + "====" + path);
            uploadImage(path);
        }
    }

    private MaterialProgress mProgress;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets ButterKnife null every bound view. Callbacks that arrive later must therefore check
        // views for null before using them.
        ButterKnife.unbind(this);
    }

    /**
     * Provinces in the order the server sent them. LocationPickerDialog positions index into this
     * list.
     */
    List<AreaEntity> provinceArr = new ArrayList<>();
    private LocationPickerDialog mLocationPickerDialog;

    {
        // Created in an instance initializer so it exists before the init reply fills it.
        cityArr = new SparseArray<>();
    }

    /**
     * Only used to build mAreaIdPath in the location callback.
     */
    private int mProId, mCityId;
    /**
     * Maps a province's areaId (each city's parentId) to that province's cities.
     */
    SparseArray<List<AreaEntity>> cityArr;//城市信息

    /******************
     * 行业分类选择
     ***********************/
    List<AreaEntity> dictionariesArr = new ArrayList<>();
    /**
     * Null until the init reply arrives. The industry tap checks this before building the picker.
     */
    private List<IndustryClassifyEntity> mIndustryList;
    /**
     * Empty until the user picks an industry. While it is empty, saves fall back to mData's
     * industry code.
     */
    private String mIndustryCode = "";


    {
        subSysDictionariesArr = new SparseArray<>();
    }

    SparseArray<List<AreaEntity>> subSysDictionariesArr;//行业信息

    private PickingChooseDialog mGenderChooseDialog;
    private List<String> mGenderPickingList;
    /**
     * Comma-joined "province,city" ids. It comes from mData in edit mode or from the location
     * picker, and a create with no location chosen is stopped by the location check.
     */
    private String mAreaIdPath;
    /**
     * Rebuilt on every industry tap, so picker settings never carry over between taps.
     */
    private OptionsPickerView pvOptions;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (uploadResult != null) {//上传图片成功
            }
        }
    };
    /**
     * Filled in parallel by onNetSuccess, so index i in both lists refers to the same top
     * industry.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();


    /**
     * Save-and-publish flow, reached from the public-card row when there is no mData. It repeats
     * the save checks, and every failed check dismisses the dialog as it shows its toast.
     */
    public void showOpenCardDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_open_card);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        TextView btn_yes = (TextView) dialog.findViewById(R.id.btn_yes);
        TextView btn_no = (TextView) dialog.findViewById(R.id.btn_no);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(mStyle)) {
                    if (uploadResult == null) {
                        ToastWidget.getInstance().warning("请先上传头像");
                        dialog.dismiss();
                        return;
                    }
                }
                if (TextUtils.isEmpty(rowName.getText())) {
                    ToastWidget.getInstance().warning("请先填写姓名");
                    dialog.dismiss();
                    return;
                }
                if ("0".equals(mStyle)) {
                    if (!TextUtils.isEmpty(rowGoldNumber.getText().toString()) && !StringUtil.isLetterNumber(rowGoldNumber.getText().toString())) {
                        ToastWidget.getInstance().warning("请输入正确格式的黄金号");
                        dialog.dismiss();
                        return;
                    }
                } else if (mData.getModifyGoldNo() != null) {
                    // Unlike the save button, a locked gold number ("1") here only skips the check
                    // and does not change the row's focus.
                    if (!mData.getModifyGoldNo().equals("1") && !StringUtil.isLetterNumber(rowGoldNumber.getText().toString())) {
                        ToastWidget.getInstance().warning("请输入正确格式的黄金号");
                        dialog.dismiss();
                        return;
                    }
                } else if (!TextUtils.isEmpty(rowGoldNumber.getText().toString()) && !StringUtil.isLetterNumber(rowGoldNumber.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入正确格式的黄金号");
                    dialog.dismiss();
                    return;
                }
                if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的联系电话");
                    dialog.dismiss();
                } else if (TextUtils.isEmpty(rowCompany.getText())) {
                    ToastWidget.getInstance().warning("请输入公司");
                    dialog.dismiss();
                } else if (TextUtils.isEmpty(rowPosition.getText())) {
                    ToastWidget.getInstance().warning("请输入职位");
                    dialog.dismiss();
                } else if (TextUtils.isEmpty(rowIndustry.getText())) {
                    ToastWidget.getInstance().warning("请选择行业");
                    dialog.dismiss();
                } else if (TextUtils.isEmpty(rowCompany.getText())) {
                    ToastWidget.getInstance().warning("请输入职位");
                    dialog.dismiss();
                } else if (TextUtils.isEmpty(rowLocation.getText())) {
                    ToastWidget.getInstance().warning("请选择地址");
                    dialog.dismiss();
                } else {
                    if ("0".equals(mStyle)) {

                        // Unlike the plain create, openFlag here follows the public switch.
                        OkHttpUtils.post()
                                .url(NetManager.getServerRoot() + "businessCard/create.do")
                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .addParams("headImg", uploadResult.optString("url"))
                                .addParams("nickName", rowName.getText().toString())
                                .addParams("goldNo", TextUtils.isEmpty(rowGoldNumber.getText()) ? "" : rowGoldNumber.getText().toString())
                                .addParams("gender", String.valueOf(mGender))
                                .addParams("phone", rowPhone.getText().toString())
                                .addParams("phoneOpenType", openPhone ? "1" : "0")
                                .addParams("email", TextUtils.isEmpty(rowMail.getText().toString()) ? "" : rowMail.getText().toString())
                                .addParams("emailOpenType", openEmail ? "1" : "0")
                                .addParams("wechatOpenType", openWechat ? "1" : "0")
                                .addParams("company", rowCompany.getText().toString())
                                .addParams("industryCode", TextUtils.isEmpty(mIndustryCode) ? (TextUtils.isEmpty(mData.getIndustryCode()) ? "" : mData.getIndustryCode()) : mIndustryCode)
                                .addParams("industry", rowIndustry.getText().toString())
                                .addParams("position", rowPosition.getText().toString())
                                .addParams("jobDescription", rowDesc.getText().toString())
                                .addParams("areaIdPath", mAreaIdPath)
                                .addParams("areaNamePath", rowLocation.getText().toString())
                                .addParams("defalut", isdefault ? "1" : "0")
                                .addParams("openFlag", isPublic ? "1" : "0")
                                .addParams("displayRealName", String.valueOf(mData == null ? 0 : mData.getDisplayRealName()))
                                .build().execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                // On code "000000" the new cardId from the reply opens
                                // CardPublicFragment, with "data" set to 1 and CardEvent posted.
                                // Errors and other codes are ignored silently.
                                if ("000000".equals(response.optString("code"))) {
                                    JSONObject data = response.optJSONObject("data");
                                    Bundle bundle_public_card = new Bundle();
                                    bundle_public_card.putString("cardId", data.optString("cardId"));
                                    bundle_public_card.putInt("approveStatus", approveStatus);
                                    bundle_public_card.putString("approveDesc", approveDesc);
                                    bundle_public_card.putInt("data", 1);
                                    EventBus.getDefault().post(new CardEvent());
                                    BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle_public_card, CardPublicFragment.class);
                                }
                            }
                        });
                    } else {

                        Map<String, String> parameters = NetManager.getParameters("businessCard/update.do", NetManager.METHOD.POST);
                        if (uploadResult == null) {
                            parameters.put("headImg", mData.getHeadImg());
                        } else {
                            Logger.e(uploadResult.optString("url"));
                            parameters.put("headImg", uploadResult.optString("url"));
                        }

                        parameters.put("cardId", mData.getCardId());
                        Logger.e(openPhone + "***" + openEmail + "===" + openWechat + "***" + isdefault + "===" + isPublic + "***" + 0 + mAreaIdPath);
                        parameters.put("nickName", rowName.getText().toString());
                        parameters.put("goldNo", TextUtils.isEmpty(rowGoldNumber.getText()) ? "" : rowGoldNumber.getText().toString());
                        parameters.put("gender", String.valueOf(mGender));
                        parameters.put("phone", rowPhone.getText().toString());
                        parameters.put("phoneOpenType", openPhone ? "1" : "0");
                        parameters.put("email", TextUtils.isEmpty(rowMail.getText().toString()) ? "" : rowMail.getText().toString());
                        parameters.put("emailOpenType", openEmail ? "1" : "0");
                        parameters.put("wechatOpenType", openWechat ? "1" : "0");
                        parameters.put("company", rowCompany.getText().toString());
                        parameters.put("industryCode", TextUtils.isEmpty(mIndustryCode) ? (TextUtils.isEmpty(mData.getIndustryCode()) ? "" : mData.getIndustryCode()) : mIndustryCode);
                        parameters.put("industry", rowIndustry.getText().toString());
                        parameters.put("position", rowPosition.getText().toString());
                        parameters.put("jobDescription", rowDesc.getText().toString());
                        parameters.put("areaIdPath", mAreaIdPath);
                        parameters.put("areaNamePath", rowLocation.getText().toString());
                        parameters.put("defalut", isdefault ? "1" : "0");
                        parameters.put("openFlag", isPublic ? "1" : "0");
                        parameters.put("ModifyGoldNo", "1");
                        parameters.put("displayRealName", String.valueOf(mData == null ? 0 : mData.getDisplayRealName()));
                        // cardState 1 makes onNetSuccess skip the create-mode tip. In "1" mode it
                        // shows the plain save toast.
                        cardState = 1;
                        requestShowDialog(parameters);

                    }
                    // Dismissed right after the request is sent. The result arrives later through
                    // the callback or onNetSuccess.
                    dialog.dismiss();
                }

            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    public void showTipsDialog(String content) {
        // Shown by onNetSuccess after a create-mode save when approveStatus is 1. Confirming
        // leaves the screen before closing the dialog.
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_card_tips);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvContent.setText(content);
        TextView btn_yes = (TextView) dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();

                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
