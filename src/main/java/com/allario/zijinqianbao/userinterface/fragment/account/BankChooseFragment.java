/*
 * Lets the user pick one bank from BankManager's list and hands the chosen position back to the
 * calling activity as a result. The list is a plain ListView in single-choice mode; the caller
 * passes any earlier choice as the checkPos argument, and the title bar's confirm button returns
 * the checked position under the same key with RESULT_OK.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.allario.zijinqianbao.entity.BankEntity;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.userinterface.widget.BankChooseView;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;

import java.util.List;

public class BankChooseFragment extends HP_Fragment {

    /**
     * Same value ListView reports from getCheckedItemPosition when nothing is checked, so the two
     * can be compared directly.
     */
    public static final int INVALID_POS = -1;
    ListView listView;
    private int checkPos;

    @Override
    protected View getContentView() {
        listView = new ListView(mActivity);
        return listView;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "选择银行", 0, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no row checked shows a warning and leaves the screen open, so
                // the caller only ever receives a real position.
                if (listView.getCheckedItemPosition() != INVALID_POS) {
                    Intent intent = new Intent();
                    intent.putExtra("checkPos", listView.getCheckedItemPosition());
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else {
                    ToastWidget.getInstance().warning("请选择银行");
                }
            }
        });
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new BankChooseAdapter(mActivity));
        // Bundle.getInt gives 0 when the key is missing, so without this argument the first bank
        // starts checked; passing -1 leaves the list unchecked.
        checkPos = getArguments().getInt("checkPos");
        if (checkPos != INVALID_POS) {
            listView.setItemChecked(checkPos, true);
        }
    }

    class BankChooseAdapter extends BaseAdapter {

        LayoutInflater mInflater;
        Context mCtx;
        private List<BankEntity> mBankList;

        public BankChooseAdapter(Context context) {
            this.mCtx = context;
            this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mBankList = BankManager.getInstance().getBankArray();

        }

        public int getCount() {
            return mBankList.size();
        }

        public Object getItem(int position) {
            return mBankList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new BankChooseView is made only when ListView offers none to
            // reuse, and each row is refilled from the bank at its position.
            if (convertView == null) {
                convertView = new BankChooseView(mCtx);
            }
            BankChooseView bankChooseView = (BankChooseView) convertView;
            bankChooseView.setEntity(mBankList.get(position));
            return convertView;
        }
    }
}
