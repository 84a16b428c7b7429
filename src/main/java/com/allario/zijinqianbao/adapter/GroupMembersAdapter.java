/*
 * Shows group members as cells, each with a square avatar, an exchange badge, a gender icon,
 * company and position, plus a checkbox in edit mode. Tick state lives in two SparseArrays keyed
 * by list position, and both are always written together. getSelectedItemCardId and
 * getSelectedItemMemberId turn the ticked positions into comma-joined ids. selectAll and edit
 * redraw the list, and clearAdapter empties the tick state along with the data.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.GroupMemberEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class GroupMembersAdapter extends BaseListAdapter<GroupMemberEntity> {
    private Context mContext;
    private List<GroupMemberEntity> mList;
    private boolean isEdit;
    /**
     * Maps list position to ticked; mMemberIdArr mirrors it, and each write goes to both.
     */
    private SparseArray<Boolean> mCardIdArr = new SparseArray<Boolean>();
    private SparseArray<Boolean> mMemberIdArr = new SparseArray<Boolean>();

    public GroupMembersAdapter(Context mContext, List<GroupMemberEntity> mList) {
        super(mContext, mList, R.layout.item_group_list);
        this.mContext = mContext;
        this.mList = mList;
        Logger.e(mList.size() + "");
        // Seeds false only for the positions present at construction; later positions have no
        // entry and read as unticked through the null check when bound.
        for (int i = 0; i < mList.size(); i++) {
            mCardIdArr.put(i, false);
            mMemberIdArr.put(i, false);
        }
    }

    @Override
    protected void convertView(final int position, View convertView, GroupMemberEntity type) {
        LinearLayout layoutGroup = ViewHolderUtil.get(convertView, R.id.layoutGroup);
        ImageView ivImage = ViewHolderUtil.get(convertView, R.id.ivImage);
        ImageView ivStatus = ViewHolderUtil.get(convertView, R.id.ivStatus);
        TextView tvName = ViewHolderUtil.get(convertView, R.id.tvName);
        TextView tvCompany = ViewHolderUtil.get(convertView, R.id.tvCompany);
        TextView tvPosition = ViewHolderUtil.get(convertView, R.id.tvPosition);
        CheckBox checkBox = ViewHolderUtil.get(convertView, R.id.checkBox);
        android.view.ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        // Half the screen width minus 15 dp; e.g. a 1080 px screen with dp2Px(15) of 45 gives 517
        // px, and the height copies it to keep the avatar square.
        layoutParams.width = (PhoneUtils.getScreenWidth(mContext) - PhoneUtils.dp2Px(15)) / 2;
        layoutParams.height = layoutParams.width;
        ivImage.setLayoutParams(layoutParams);
        ImageManager.getInstance().displayImage(type.getHeadImg(), ivImage, ImageManager.getNewsHeadOptions());
        // Only "0" hides the badge; null or any other value shows it.
        if ("0".equals(type.getIsExchange())) {
            //不可兑换
            ivStatus.setVisibility(View.GONE);
        } else {
            //可兑换
            ivStatus.setVisibility(View.VISIBLE);
        }
        tvName.setText(type.getNickName());
        // Only "1" gets the male icon; any other value, null included, gets the female icon.
        if ("1".equals(type.getGender())) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female, 0);
        }
        tvCompany.setText(type.getCompany());
        tvPosition.setText(type.getPosition());
        // Edit mode only changes visibility; tick state is kept either way.
        if (isEdit) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The new listener is attached before setChecked, so the check below writes this row's own
        // value back; in the other order a recycled checkbox's old listener would copy this row's
        // state onto the previous position.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                mCardIdArr.put(position, isCheck);
                mMemberIdArr.put(position, isCheck);
            }
        });
        // A missing entry counts as unticked.
        checkBox.setChecked(mCardIdArr != null && mCardIdArr.get(position) != null && mCardIdArr.get(position));
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        return mList.size();
    }

    /**
     * 获得所有选中的名片id
     */
    public String getSelectedItemCardId() {
        // Reads each tick by index: valueAt(i) with its key keyAt(i), the list position. Output
        // is comma-joined, e.g. "3,7", or "" when nothing is checked.
        StringBuilder sbCardId = new StringBuilder("");
        Logger.e(mCardIdArr.size() + "");
        if (mCardIdArr != null && mCardIdArr.size() > 0) {
            for (int i = 0; i < mCardIdArr.size(); i++) {
                // Each key must still be a valid index into mList, since it is used with
                // mList.get.
                boolean isCheck = mCardIdArr.valueAt(i);
                if (isCheck) {
                    sbCardId.append(mList.get(mCardIdArr.keyAt(i)).getCardId()).append(",");
                }
            }
        }
        // Drops the trailing comma left by the last append.
        return sbCardId.length() == 0 ? "" : sbCardId.substring(0, sbCardId.length() - 1);
    }

    /**
     * 获得所有选中的成员id
     */
    public String getSelectedItemMemberId() {
        // Reads the ticks by index, as for the card ids.
        StringBuilder sbMemberId = new StringBuilder("");
        if (mMemberIdArr != null && mMemberIdArr.size() > 0) {
            for (int i = 0; i < mMemberIdArr.size(); i++) {
                boolean isCheck = mMemberIdArr.valueAt(i);
                if (isCheck) {
                    sbMemberId.append(mList.get(mMemberIdArr.keyAt(i)).getMemberId()).append(",");
                }
            }
        }
        // Same trailing-comma trim, giving "" when nothing is ticked.
        return sbMemberId.length() == 0 ? "" : sbMemberId.substring(0, sbMemberId.length() - 1);
    }

    /**
     * Writes every current position, so positions added after construction are covered too; the
     * redraw's setChecked calls write the same values back through the listeners.
     */
    public void selectAll(boolean isSelect) {
        if (isSelect) {
            for (int i = 0; i < mList.size(); i++) {
                mCardIdArr.put(i, true);
                mMemberIdArr.put(i, true);
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mCardIdArr.put(i, false);
                mMemberIdArr.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A reloaded group starts with nothing ticked: a tick left past the new list's end would be read as selected.
     */
    @Override
    public void clearAdapter() {
        mCardIdArr.clear();
        mMemberIdArr.clear();
        super.clearAdapter();
    }

    /**
     * Ticks survive leaving edit mode, so turning it back on shows the earlier choices.
     */
    public void edit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
