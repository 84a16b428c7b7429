/*
 * Shows an about screen titled 关于我们 whose label is the app name, then "V", then the version name,
 * joined with no spaces between them.
 */
package com.allario.zijinqianbao.userinterface.fragment.platform;

import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.utils.PhoneUtils;

public class AboutUsFragment extends HP_Fragment {

    @Bind(R.id.tvLabel)
    TextView tvLabel;

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "关于我们");
        tvLabel.setText(PhoneUtils.getAppName(mActivity) + "V" + PhoneUtils.getVersionName(mActivity));
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_about;
    }
}
