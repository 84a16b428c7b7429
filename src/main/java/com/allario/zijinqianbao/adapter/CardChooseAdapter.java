/*
 * Shows business cards in a list where at most one card can be selected through its checkbox.
 * mSelectedPos holds the chosen position. Checking a box stores its position and refreshes the
 * list, so every other row redraws unchecked; unchecking clears the selection. The selected row is
 * dimmed to half opacity, and getSelectItem reports the position to the caller.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class CardChooseAdapter extends BaseListAdapter<BusinessCardEntity> {
    private List<BusinessCardEntity> list;
    private Context mContext;
    /**
     * -1 means no card is selected; any other value indexes the list given to the constructor.
     */
    private int mSelectedPos = -1;

    public CardChooseAdapter(Context context, List<BusinessCardEntity> list, int iFItemLayout) {
        super(context, list, iFItemLayout);

        mContext = context;
        this.list = list;
    }

    @Override
    protected void convertView(final int position, View item, BusinessCardEntity type) {
        final LinearLayout layoutGroup = ViewHolderUtil.get(item, R.id.layoutGroup);
        ImageView ivImage = ViewHolderUtil.get(item, R.id.ivImage);
        TextView tvName = ViewHolderUtil.get(item, R.id.tvName);
        TextView tvCompany = ViewHolderUtil.get(item, R.id.tvCompany);
        TextView tvPosition = ViewHolderUtil.get(item, R.id.tvPosition);
        CheckBox checkBox = ViewHolderUtil.get(item, R.id.checkBox);

        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        // The image side is a third of the screen width after subtracting 20dp. For example, a
        // 1080px screen at 3x density gives (1080 - 60) / 3 = 340px. The height copies the width,
        // so the image is square.
        layoutParams.width = (PhoneUtils.getScreenWidth(mContext) - PhoneUtils.dp2Px(20f)) / 3;
        layoutParams.height = layoutParams.width;
        ivImage.setLayoutParams(layoutParams);

        ImageManager.getInstance().displayImage(type.getHeadImg(), ivImage, ImageManager.getNewsHeadOptions());
        tvName.setText(type.getNickName());
        tvCompany.setText(type.getCompany());
        tvPosition.setText(type.getPosition());

        // Detach the listener of a previous binding so restoring the state does not change the selection
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(mSelectedPos == position);
        layoutGroup.setAlpha(mSelectedPos == position ? 0.5f : 1f);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mSelectedPos = position;
                    layoutGroup.setAlpha(0.5f);
                    // Rebinding every row unchecks any previously selected checkbox. Its listener
                    // was detached first, so the new selection is not cleared.
                    CardChooseAdapter.this.notifyDataSetChanged();
                } else {
                    mSelectedPos = -1;
                    layoutGroup.setAlpha(1f);
                    CardChooseAdapter.this.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 获取当前选择项
     */
    public int getSelectItem() {
        // Returns the selected position, or -1 when no card is checked.
        return mSelectedPos;
    }
}
