/*
 * Builds a four-tab shopping home screen on a tab host, where each tab is a fragment class plus
 * its argument bundle. The tab-change listener keeps mCurTab as the last accepted tab. Choosing
 * the cart while not logged in starts login and puts the selection back on mCurTab. When an
 * existing instance is reused, onNewIntent reads a "target" extra with the same tag values and
 * switches to that tab.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallCartFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallCategoryFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallIndexFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallMineFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.app.windows.tabhost.VioletTabHost;
import com.callerix.library.app.windows.tabhost.VioletTabView;
import com.callerix.library.base.framework.VioletBaseActivity;

/**
 * 微购主页
 */
public class MallActivity extends VioletBaseActivity {
    /**
     * These tags name the tabs and are also the only values onNewIntent accepts as a "target"
     * extra, so renaming one changes both at once.
     */
    public static final String TAB_INDEX = "tabHome"; // 首页
    public static final String TAB_CATEGORY = "tabCategory"; // 类别
    public static final String TAB_CART = "tabCart"; // 购物车
    public static final String TAB_MINE = "tabMine"; // 我的

    private VioletTabHost mTabHost;
    /**
     * Starts on the index tag because the index tab is added first and so is selected first.
     */
    private String mCurTab = TAB_INDEX;

    @Override
    public void setupViewData() {
        setContentView(R.layout.layout_main);
        // The tab host is looked up by id, so this has to run after setContentView.
        initContentView();
    }

    private void initContentView() {
        Context context = mThis;
        mTabHost = (VioletTabHost) findViewById(R.id.tabHost);
        // The host gets the fragment manager here, and this must happen before any addTab call.
        mTabHost.setup(this, getSupportFragmentManager());
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        // Each tab inflates its own indicator, because one view can have only one parent.
        VioletTabView vtv = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);
        // All four labels share this one colour selector, which switches between gray and purple
        // by state.
        ColorStateList colorText = getResources().getColorStateList(R.color.sel_gray_purple);
        vtv.setIcon(R.drawable.mall_sel_index).setLabel(R.string.mall_index).setLabelColor(colorText);
        mTabHost.addTab(
                mTabHost.newTabSpec(TAB_INDEX).setIndicator(vtv),
                MallIndexFragment.class,
                MallIndexFragment.configNoTitle());

        vtv = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);
        vtv.setIcon(R.drawable.mall_sel_category).setLabel(R.string.mall_category).setLabelColor(colorText);
        mTabHost.addTab(
                mTabHost.newTabSpec(TAB_CATEGORY).setIndicator(vtv),
                MallCategoryFragment.class,
                MallMineFragment.configNoTitle());

        vtv = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);
        vtv.setIcon(R.drawable.mall_sel_cart).setLabel(R.string.mall_cart).setLabelColor(colorText);
        mTabHost.addTab(
                mTabHost.newTabSpec(TAB_CART).setIndicator(vtv),
                MallCartFragment.class,
                MallCartFragment.enableEventBus());

        vtv = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);
        vtv.setIcon(R.drawable.mall_sel_mine).setLabel(R.string.mall_mine).setLabelColor(colorText);
        mTabHost.addTab(
                mTabHost.newTabSpec(TAB_MINE).setIndicator(vtv),
                MallMineFragment.class,
                MallMineFragment.enableEventBus(MallMineFragment.configNoTitle()));

        // The listener also fires for the programmatic switches made here and in onNewIntent, so
        // the cart login check applies to them as well.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                if (tabId == TAB_CART) {
                    if (!User.isLogged()) {
                        LoginFragment.startLogin(mThis);
                        // Switching back fires this listener again with the previous tag, which
                        // takes the else branch and stores the same value.
                        mTabHost.setCurrentTabByTag(mCurTab);
                    } else {
                        mCurTab = tabId;
                    }
                } else {
                    mCurTab = tabId;
                }
            }
        });

        // Runs last because it may touch mTabHost, which is assigned above.
        modifyContent();
    }

    void modifyContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // The translucent-status bit is ORed in, so flags already on the window are kept.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Only on KitKat, not Lollipop or later, the tab host is padded for the system
                // bars so content does not sit under the translucent status bar.
                mTabHost.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For example, "tabCart" switches to the cart (still going through the login check), while
        // a missing or unknown value is ignored.
        String target = intent.getStringExtra("target");
        if (!TextUtils.isEmpty(target) &&
                (target.equals(TAB_INDEX) || target.equals(TAB_CATEGORY) ||
                        target.equals(TAB_CART) || target.equals(TAB_MINE))) {
            // The null check covers an intent that arrives before initContentView has created the
            // host.
            if (!target.equals(mCurTab) && mTabHost != null) {
                mTabHost.setCurrentTabByTag(target);
            }
        }
    }

    @Override
    protected boolean enableTranslucentStatus() {
        // Translucency for this screen comes from modifyContent rather than from this switch.
        return false;
    }
}
