/*
 * Shows one icon and one title per question-answer entry. Every row is forced to a height of 4/15
 * of the screen width, so the rows stay the same height on any screen.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.QuestionAnswerEntity;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class QuestionAnswerAdapter extends BaseListAdapter<QuestionAnswerEntity> {

    private int itemHeight;

    public QuestionAnswerAdapter(Context context, List<QuestionAnswerEntity> list, @LayoutRes int layoutId) {
        super(context, list, layoutId);
        // The multiplication comes before the integer division, so a 1080 px wide screen gives
        // 1080 * 4 / 15 = 288 px.
        itemHeight = PhoneUtils.getScreenWidth(context) * 4 / 15;
    }

    @Override
    protected void convertView(int position, View itemView, QuestionAnswerEntity item) {
        // The height is set again on every bind because a recycled row could otherwise keep
        // different parameters.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = itemHeight;
        itemView.setLayoutParams(params);
        ImageView imgIcon = ViewHolderUtil.get(itemView, R.id.imgIcon);
        TextView tvTitle = ViewHolderUtil.get(itemView, R.id.tvTitle);
        imgIcon.setImageResource(list.get(position).iconRes);
        tvTitle.setText(list.get(position).name);
    }
}
