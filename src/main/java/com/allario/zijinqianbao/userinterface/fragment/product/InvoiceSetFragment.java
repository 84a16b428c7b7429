/*
 * Lets the user choose whether an invoice should be issued, fill in its title and taxpayer id, and
 * hand the choice back to the calling activity. initViewOrData reads an InvoiceEntity and a total
 * amount from the arguments and prefills the form. It then keeps the entity's isMakeInvoice flag
 * and the content area's visibility in step with the checkbox. click checks the title, copies the
 * fields into the entity and returns it as the activity result.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.InvoiceEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.security.CyptoUtils;

/**
 * 开发票
 */

public class InvoiceSetFragment extends HP_Fragment{

    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.edtInvoiceTitle)
    EditText edtInvoiceTitle;
    @Bind(R.id.edtTaxpayerId)
    EditText edtTaxpayerId;
    @Bind(R.id.rowAmt)
    LabelTextRow rowAmt;
    @Bind(R.id.layoutContent)
    LinearLayout layoutContent;

    /**
     * Entity being edited; initViewOrData leaves it non-null, and both the checkbox listener and
     * click write into it.
     */
    private InvoiceEntity mInvoiceEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_set_invoice;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, R.string.set_invoice);

        Bundle data = getArguments();
        if(data!=null&&data.containsKey("invoiceEntity")){
            mInvoiceEntity = data.getParcelable("invoiceEntity");
            // Only an entity that already asks for an invoice ticks the box and shows the form;
            // otherwise the box keeps its layout state and only the title is prefilled.
            if(mInvoiceEntity.isMakeInvoice){
                checkBox.setChecked(mInvoiceEntity.isMakeInvoice);
                layoutContent.setVisibility(View.VISIBLE);

                edtInvoiceTitle.setText(mInvoiceEntity.invoiceTitle);
                edtTaxpayerId.setText(TextUtils.isEmpty(mInvoiceEntity.taxpayerId)?"":mInvoiceEntity.taxpayerId);
            }else{
                // Default title is the current user's realname passed through CyptoUtils.decode.
                edtInvoiceTitle.setText(CyptoUtils.decode(User.getUser().realname));
            }
        }

        // The total comes from "totalAmt" and defaults to 0 when that key or the whole bundle is
        // missing; it is formatted by StringUtil and 元 is appended.
        rowAmt.setText(StringUtil.getDecimalFormatAmt(data!=null?data.getDouble("totalAmt",0.00):0.00)+"元");

        // Ensures the listener and click always have an entity, even when no argument was passed.
        if(mInvoiceEntity==null){
            mInvoiceEntity = new InvoiceEntity();
        }

        // Attached after the prefill, so the setChecked call above does not fire it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mInvoiceEntity.isMakeInvoice = isChecked;
                layoutContent.setVisibility(isChecked?View.VISIBLE:View.GONE);
            }
        });
        
    }

    @OnClick(R.id.btnCfm)
    void click(){

        if(mInvoiceEntity!=null) {
            if(mInvoiceEntity.isMakeInvoice){
                // Only the title is required; an empty taxpayer id is stored as an empty string.
                if(TextUtils.isEmpty(edtInvoiceTitle.getText())){
                    ToastWidget.getInstance().warning("请输入发票抬头");
                    return ;
                }
                mInvoiceEntity.invoiceTitle = edtInvoiceTitle.getText().toString();
                mInvoiceEntity.taxpayerId = edtTaxpayerId.getText().toString();
            }else{
                // Unticked: a fresh entity replaces the edited one, which drops any title and
                // taxpayer id held before.
                mInvoiceEntity = new InvoiceEntity();
            }
            Intent data = new Intent();
            // The result uses the same "invoiceEntity" key that the arguments use, so the caller
            // can pass it straight back on the next visit.
            data.putExtra("invoiceEntity", mInvoiceEntity);
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }

    }
}
