/*
 * Lists banks with their icon, name and payment limits in item_bank_limit rows. The bank list is
 * fetched from BankManager once in the constructor and backs getCount, getItem and getView.
 * Positions double as item ids.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.manager.BankManager;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.List;

public class BankLimitAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    private List<BankEntity> mBankList;

    public BankLimitAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBankList = BankManager.getInstance().getBankArray();
    }

    @Override
    public int getCount() {
        return mBankList.size();
    }

    @Override
    public Object getItem(int i) {
        return mBankList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is supplied. ViewHolderUtil then looks up the child
        // views on either view.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_bank_limit, viewGroup, false);
        }

        ImageView imgIcon = ViewHolderUtil.get(view, R.id.imgIcon);
        TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
        TextView tvLimit = ViewHolderUtil.get(view, R.id.tvLimit);

        BankEntity bank = mBankList.get(i);
        tvName.setText(bank.getItemName());
        imgIcon.setImageResource(bank.getResId());
        // Enabled banks show their single-transaction and daily accumulated limits. Disabled banks
        // show a message that quick top-up is not yet supported.
        if (bank.isEnable())
            tvLimit.setText(bank.getItemName() + "单笔限额" + bank.getSingleMax() + ",日积累限额" + bank.getDayMax());
        else
            tvLimit.setText(bank.getItemName() + "暂不支持快捷充值");
        return view;
    }
}
