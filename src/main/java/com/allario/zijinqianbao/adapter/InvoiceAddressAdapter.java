/*
 * Fills address rows with the consignee, a contact number, the joined address and a default badge,
 * using a layout resource supplied by the caller. Each row's edit button opens AddressEditFragment
 * in edit mode on that row's address.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.userinterface.fragment.account.AddressEditFragment;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

/**
 * 选择地址适配器
 */
public class InvoiceAddressAdapter extends BaseListAdapter<AddressEntity> {
    /**
     * resId must contain tvName, tvAdds, tvPhone, imgCheck, tvDefault and tvEdit, because
     * convertView looks up each of these.
     */
    public InvoiceAddressAdapter(Context context, List<AddressEntity> data,@LayoutRes int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convertView(int position, View view, final AddressEntity type) {
        TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
        TextView tvAdds = ViewHolderUtil.get(view, R.id.tvAdds);
        TextView tvPhone = ViewHolderUtil.get(view, R.id.tvPhone);

        // The check mark is hidden on every row, whatever the layout's default.
        ViewHolderUtil.get(view, R.id.imgCheck).setVisibility(View.GONE);
        // The default badge appears only when isdefault equals 1, and any other value hides it.
        ViewHolderUtil.get(view, R.id.tvDefault).setVisibility(type.isdefault == 1 ? View.VISIBLE : View.GONE);

        tvName.setText(type.consignee);
        // Falls back to phone when mobile is null or empty.
        tvPhone.setText(TextUtils.isEmpty(type.mobile) ? type.phone : type.mobile);
        // Province, city and detail are joined with no separator between them.
        tvAdds.setText(type.provincename + type.cityname + type.detailaddr);

        ViewHolderUtil.get(view, R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // FLAG_EDIT is passed with the entity to open the edit screen on this address.
                bundle.putInt("flag", AddressEditFragment.FLAG_EDIT);
                // The whole entity is passed as a Parcelable, so the edit screen gets every field
                // without looking the address up again.
                bundle.putParcelable("addressEntity", type);
                CommonActivity.start(context, AddressEditFragment.class, bundle);
            }
        });
    }
}
