/*
 * Shows a form for adding a new postal address or editing an existing one, and submits it to the
 * server. An argument flag picks the mode; in edit mode the form is pre-filled from a parcelled
 * AddressEntity and the delete button is made visible. A response tagged "init" supplies the area
 * list, which is split into provinces and per-province city lists that back the location picker
 * dialog. Save validates the fields in a fixed order and posts an add or modify request, and
 * delete posts a removal request. Any other successful response posts AddressEvent over EventBus,
 * plus AddressDeleteEvent after a delete, and then closes the host activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.AreaEntity;
import com.allario.zijinqianbao.events.AddressDeleteEvent;
import com.allario.zijinqianbao.events.AddressEvent;
import com.allario.zijinqianbao.userinterface.dialog.LocationPickerDialog;
import com.allario.zijinqianbao.userinterface.widget.DefaultCheckView;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressEditFragment extends HP_Fragment implements LocationPickerDialog.LocationPickerListener {
    /**
     * Mode read from the "flag" argument: FLAG_ADD (0) or FLAG_EDIT (1). In edit mode the
     * arguments must also carry "addressEntity".
     */
    public int flag;
    private AddressEntity addressEntity;
    public static final int FLAG_EDIT = 1;
    public static final int FLAG_ADD = 0;
    @Bind(R.id.rowReceiver)
    LabelEditRow rowReceiver;
    @Bind(R.id.rowPhone)
    LabelEditRow rowPhone;
    @Bind(R.id.rowECode)
    LabelEditRow rowECode;
    @Bind(R.id.rowLocation)
    LabelTextRow rowLocation;
    @Bind(R.id.edtDetail)
    EditText edtDetail;
    @Bind(R.id.defaultView)
    DefaultCheckView defaultView;
    @Bind(R.id.btnDel)
    Button btnDel;
    @Bind(R.id.btnSave)
    Button btnSave;

    /**
     * Area data filled by the init response: provinces in response order, and city lists keyed by
     * their parent province's areaId.
     */
    List<AreaEntity> provinceArr = new ArrayList<AreaEntity>();
    SparseArray<List<AreaEntity>> cityArr = new SparseArray<>();
    private LocationPickerDialog pickerDialog;
    /**
     * Set just before a delete or save request so that onNetSuccess can tell which one succeeded.
     */
    private boolean mIsDelete = false;
    /**
     * Picker indices into provinceArr and into the matching city list; -1 means nothing has been
     * picked yet.
     */
    private int proPos = -1, cityPos = -1;
    /**
     * Server ids of the current province and city. A value of 0 means they must be taken from
     * proPos and cityPos instead. Edit mode copies them from the entity, and picking a location
     * resets them to 0.
     */
    int provinceId, cityId;

    private String mCreatSend;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_address_edit;
    }

    @Override
    protected void initViewOrData() {
        flag = getArguments().getInt("flag");
        mTitleBar.setTitleBar(true, true, "添加新地址");
        // With a "creatSend" argument, the receiver row is relabelled and re-hinted to ask for a
        // sender's name.
        if(getArguments()!=null && getArguments().getString("creatSend")!=null){
            mCreatSend = getArguments().getString("creatSend");
            rowReceiver.setLabel("寄件人");
            rowReceiver.setHint("请输入寄件人姓名");
        }

        if (flag == FLAG_EDIT) {
            mTitleBar.setTitleBar(true, true, "编辑地址");
            btnDel.setVisibility(View.VISIBLE);
            addressEntity = getArguments().getParcelable("addressEntity");
            initAddressEntity();
        }
    }

    void initAddressEntity() {
        rowReceiver.setText(addressEntity.consignee);
        rowPhone.setText(TextUtils.isEmpty(addressEntity.mobile) ? "" : addressEntity.mobile);
        rowECode.setText(addressEntity.postcode);
        rowLocation.setText(addressEntity.provincename + addressEntity.cityname);
        edtDetail.setText(addressEntity.detailaddr);
        defaultView.setChecked(addressEntity.isdefault == 1);
        provinceId = addressEntity.province;
        cityId = addressEntity.city;
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/info/addAddressInit.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The init response is the area list. Level-1 nodes become provinces, and every other node
        // is appended to its parent's list in cityArr, creating that list on first use. For
        // example, a node with parentId 11 lands in cityArr.get(11).
        if (requestCall.getRequest().tag().equals("init")) {
            JSONArray array = response.optJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                AreaEntity entity = JSON.parseObject(array.optString(i), AreaEntity.class);
                if (entity.nodeLevel == 1) {
                    provinceArr.add(entity);
                } else {
                    if (cityArr.get(entity.parentId) == null) {
                        cityArr.put(entity.parentId, new ArrayList<AreaEntity>());
                    }
                    cityArr.get(entity.parentId).add(entity);
                }
            }
        } else {
            // Any success that is not tagged init is the result of a delete or save.
            // AddressManageFragment reloads its list when it receives AddressEvent.
            ToastWidget.getInstance().success("操作成功");
            if (mIsDelete) {
                EventBus.getDefault().post(new AddressDeleteEvent(addressEntity.addrid));
            }
            EventBus.getDefault().post(new AddressEvent());
            mActivity.finish();
        }
    }

    @OnClick({R.id.rowLocation, R.id.btnDel, R.id.btnSave})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rowLocation:
                // The dialog is created on the first tap and reused afterwards, and it is given
                // the provinceArr and cityArr filled by the init response.
                if (pickerDialog == null) {
                    pickerDialog = new LocationPickerDialog(mActivity, provinceArr, cityArr);
                    pickerDialog.setPickerListener(this);
                }
                pickerDialog.show();
                break;
            case R.id.btnDel:
                Map<String, String> _delMap = NetManager.getParameters("user/deleteAddress.do", NetManager.METHOD.POST);
                mIsDelete = true;
                _delMap.put("addrid", addressEntity.addrid);
                requestShowDialog(_delMap);
                break;
            case R.id.btnSave:
                // Checks run in order and only the first failure is shown. The order is: postcode
                // present and at least 6 characters, receiver name, phone format, a region, then a
                // detail address of at least 5 characters.
                if (TextUtils.isEmpty(rowECode.getText())) {
                    ToastWidget.getInstance().warning("请输入邮政编码");
                } else if (rowECode.getText().toString().length() < 6) {
                    ToastWidget.getInstance().warning("请输入正确的邮政编码");
                } else if (TextUtils.isEmpty(rowReceiver.getText())) {
                    ToastWidget.getInstance().warning("收货人姓名不能为空");
                } else if (!StringUtil.isMobileNO(rowPhone.getText().toString())) {
                    ToastWidget.getInstance().warning("请输入合法的联系电话");
                } else if (provinceId == 0 && (proPos == -1 || cityPos == -1)) {
                    ToastWidget.getInstance().warning("请选择所在地区");
                } else if (TextUtils.isEmpty(edtDetail.getText())) {
                    ToastWidget.getInstance().warning("请输入详细地址");
                } else if (edtDetail.getText().length() < 5) {
                    ToastWidget.getInstance().warning("详细地址不少于5个字");
                }else{
                    Map<String, String> _param = NetManager.getParameters("user/addAddress.do", NetManager.METHOD.POST);
                    // Add and edit share the same field set. Edit sets the action entry to the
                    // modify endpoint and adds the addrid.
                    if (flag == FLAG_EDIT) {
                        _param.put("action", "user/modifyAddress.do");
                        _param.put("addrid", addressEntity.addrid);
                    }
                    _param.put("consignee", rowReceiver.getText().toString());
                    // Ids come from the picker when provinceId and cityId are 0. For example,
                    // proPos 2 and cityPos 0 send provinceArr.get(2).areaId as province, and the
                    // first entry of cityArr under that areaId as city.
                    _param.put("province", (provinceId == 0 ? provinceArr.get(proPos).areaId : provinceId) + "");
                    _param.put("city", (cityId == 0 ? cityArr.get(provinceArr.get(proPos).areaId).get(cityPos).areaId : cityId) + "");
                    _param.put("postcode", rowECode.getText().toString());
                    _param.put("detailaddr", edtDetail.getText().toString());
                    _param.put("mobile", this.rowPhone.getText().toString());
                    _param.put("isdefault", defaultView.isChecked() ? "1" : "0");
                    mIsDelete = false;
                    requestShowDialog(_param);
                }
                break;
        }
    }

    @Override
    public void onPickerSelected(int proPos, int cityPos) {
        this.proPos = proPos;
        this.cityPos = cityPos;
        // Clearing the stored ids makes save resolve province and city from these new indices
        // instead of the entity's old values.
        provinceId = 0;
        cityId = 0;
        rowLocation.setText(provinceArr.get(proPos).areaName + cityArr.get(provinceArr.get(proPos).areaId).get(cityPos));
    }
}
