/*
 * Binds AddressEntity items to address rows and lets each row open AddressEditFragment for
 * editing. Each row shows the consignee, a phone number and the joined address, and marks the
 * default address. The row's edit button hands that row's entity to the edit screen through a
 * Bundle.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.userinterface.fragment.account.AddressEditFragment;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class AddressManageAdapter extends BaseListAdapter<AddressEntity> {

    public AddressManageAdapter(Context context, List<AddressEntity> list, @LayoutRes int iFItemLayout) {
        super(context, list, iFItemLayout);
    }

    @Override
    protected void convertView(int position, View item, final AddressEntity type) {
        TextView tvName = ViewHolderUtil.get(item, R.id.tvName);
        TextView tvAdds = ViewHolderUtil.get(item, R.id.tvAdds);
        TextView tvPhone = ViewHolderUtil.get(item, R.id.tvPhone);
        ImageView imgCheck = ViewHolderUtil.get(item, R.id.imgCheck);
        TextView tvDefault = ViewHolderUtil.get(item, R.id.tvDefault);
        tvName.setText(type.consignee);
        // Falls back to the phone field when mobile is null or empty.
        tvPhone.setText(TextUtils.isEmpty(type.mobile) ? type.phone : type.mobile);
        // The parts are concatenated with no separator, and a null part appears as the text
        // "null".
        tvAdds.setText(type.provincename + type.cityname + type.detailaddr);
        // Only isdefault == 1 counts as the default address. It selects the checked icon here and
        // the orange text color below. Any other value gets the empty icon and grey text.
        imgCheck.setImageResource(type.isdefault == 1 ? R.drawable.icon_default_check : R.drawable.icon_default_none);
        tvDefault.setTextColor(type.isdefault == 1 ? 0xffffba00 : 0xff666666);
        View tvEdit = ViewHolderUtil.get(item, R.id.tvEdit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The keys "flag" and "addressEntity" must match what AddressEditFragment reads.
                // FLAG_EDIT opens it with this address.
                bundle.putInt("flag", AddressEditFragment.FLAG_EDIT);
                bundle.putParcelable("addressEntity", type);
                // The captured type is this row's entity, so each edit button opens its own
                // address.
                CommonActivity.start(context, AddressEditFragment.class, bundle);
            }
        });
    }
}
