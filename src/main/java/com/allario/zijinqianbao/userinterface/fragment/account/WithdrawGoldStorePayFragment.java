/*
 * Payment panel for a gold-store withdrawal order. getInstance packs the order entity into a
 * no-title argument bundle. initViewOrData reads it back to show the available amount. The panel
 * never submits anything itself: getTradePwdEdit hands the password field to whoever holds the
 * fragment, and the forgot-password link opens TradeResetFragment.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.WithdrawGoldStoreOrderEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.base.framework.LabelTextRow;

public class WithdrawGoldStorePayFragment extends HP_Fragment {

    @Bind(R.id.rowUsable)
    LabelTextRow rowUsable;

    @Bind(R.id.rowPwd)
    LabelEditRow rowPwd;

    WithdrawGoldStoreOrderEntity entity;

    public static WithdrawGoldStorePayFragment getInstance(WithdrawGoldStoreOrderEntity entity) {
        WithdrawGoldStorePayFragment fragment = new WithdrawGoldStorePayFragment();
        Bundle bundle = configNoTitle();
        bundle.putParcelable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_withdraw_order_usable;
    }

    @Override
    protected void initViewOrData() {
        // Relies on getInstance having stored the entity. If the fragment is created without
        // arguments, getArguments() returns null and this line fails.
        entity = getArguments().getParcelable("entity");
        // The available amount is formatted by StringUtil.getDecimalFormatAmt and suffixed with 元.
        rowUsable.setText(StringUtil.getDecimalFormatAmt(entity.available) + "元");
    }

    /**
     * Exposes the password EditText so the caller can read or clear the trade password when it
     * sends the order.
     */
    public EditText getTradePwdEdit() {
        return rowPwd.getEditText();
    }

    @OnClick(R.id.tvForgetPwd)
    void click() {
        CommonActivity.start(mActivity, TradeResetFragment.class);
    }
}
