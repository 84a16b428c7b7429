/*
 * Screen for adding, editing or deleting an invoice title. The "entity" argument picks the mode:
 * null means a new title; otherwise the fields are prefilled and a delete icon is offered in the
 * title bar. Save and delete each send a POST through base-class helpers. onNetSuccess tells the
 * two apart by request tag, shows a toast, posts an InvoiceBus event and closes the activity.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallInvoiceEntity;
import com.allario.zijinqianbao.events.InvoiceBus;
import com.allario.zijinqianbao.userinterface.widget.DefaultCheckView;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>添加发票抬头</p>
 */
public class InvoiceTitleFragment extends BaseTransStatusFragment {

    /**
     * Title being edited, or null in add mode; the title-bar click, the save request and the
     * success toast all check it.
     */
    private MallInvoiceEntity mEntity;//抬头
    @Bind(R.id.defaultView)
    DefaultCheckView mDefaultView;
    @Bind(R.id.edtTitle)
    EditText mEdtTitle;
    @Bind(R.id.edtCode)
    EditText mEdtCode;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_invoice_title;
    }


    @Override
    protected void initViewOrData() {
        // Must come first, because the base class creates mMallTitleBar, which is used below.
        super.initViewOrData();

        // getArguments is used without a null check; starting through jumpMallBaseFragment
        // supplies a Bundle even when the caller passes null.
        mEntity = getArguments().getParcelable("entity");
        mMallTitleBar.setBackground(mActivity.getResources().getDrawable(R.drawable.end_setting_title));
        // In add mode the icon argument is 0, and the listener also checks mEntity, so no delete
        // request is sent without a title to delete.
        mMallTitleBar.setMallTitleBar(true, R.string.invoice_title, mEntity == null ? 0 : R.drawable.icon_del_white, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntity != null) {
                    Map<String, String> param = NetManager.getParameters("/user/deleteInvoiceTitle.do", NetManager.METHOD.POST);
                    param.put("id", mEntity.getId());
                    requestForRefresh(param);
                }
            }
        });
        mDefaultView.setLabel("设置为默认抬头");
        if (mEntity != null) {
            mEdtTitle.setText(mEntity.getContext());
            mEdtCode.setText(TextUtils.isEmpty(mEntity.getTaxNum()) ? "" : mEntity.getTaxNum());
            // Only an isDefault of 1 checks the box; any other value leaves it unchecked.
            mDefaultView.setChecked(mEntity.getIsDefault() == 1);
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {

        Object tag = requestCall.getRequest().tag();
        Logger.e(response.toString());
        // A "refresh" tag gets the delete message and a "dialog" tag the add-or-modify message.
        // Any other tag shows no toast but still posts the event and finishes.
        if ("refresh".equals(tag)) {
            ToastWidget.getInstance().success("抬头信息删除成功");
        } else if ("dialog".equals(tag)) {
            ToastWidget.getInstance().success("抬头信息" + (mEntity == null ? "新增" : "修改") + "成功");
        }

        EventBus.getDefault().post(new InvoiceBus(null));

        mActivity.finish();
    }

    @OnClick(R.id.tvSave)
    void save() {
        if (ViewUtils.isEditEmpty(mEdtTitle)) {
            ToastWidget.getInstance().warning("请输入发票抬头");
        } else {
            Map<String, String> param = NetManager.getParameters("/user/userSaveOrUpdateInvoiceTitle.do", NetManager.METHOD.POST);
            param.put("taxNum", mEdtCode.getText().toString()); //税号
            param.put("context", mEdtTitle.getText().toString()); //抬头/标题
            param.put("isDefault", mDefaultView.isChecked() ? "1" : "0"); //是否默认
            if (mEntity != null) {
                param.put("id", mEntity.getId()); //id
            }
            requestShowDialog(param);
        }
    }

}
