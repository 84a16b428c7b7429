/*
 * Shows a plain ListView, with no scroll bar or dividers, filled by a BankLimitAdapter under the
 * title 限额说明.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.view.View;
import android.widget.ListView;

import com.allario.zijinqianbao.adapter.BankLimitAdapter;
import com.callerix.library.base.framework.HP_Fragment;

public class BankLimitFragment extends HP_Fragment {
    ListView listView;

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "限额说明");
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        listView.setAdapter(new BankLimitAdapter(mActivity));

    }

    @Override
    protected View getContentView() {
        // initViewOrData dereferences this field, so it depends on getContentView having run
        // first; until then listView is null.
        listView = new ListView(mActivity);
        return listView;
    }
}
