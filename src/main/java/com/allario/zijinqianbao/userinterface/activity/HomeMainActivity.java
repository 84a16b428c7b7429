/*
 * Main container screen that hosts four fragment tabs (home, invest, Q&A, account) in a
 * VioletTabHost and switches between them on request. setupViewData sets the layout, registers on
 * EventBus and builds the tabs. It also binds GoldPriceServices, whose connection callback starts
 * the gold-price alarm. Tab switches arrive either as TabChangeEvent posts or as a "target" extra
 * in onNewIntent; both accept only the four known tags and skip the tab already shown. onDestroy
 * unregisters and unbinds, and the unbind lets the service cancel polling.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.TabChangeEvent;
import com.allario.zijinqianbao.services.GoldPriceServices;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountIndexFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.IndexFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.QuestionAnswerFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.InvestSimpleFragment;
import com.allario.zijinqianbao.userinterface.fragment.product.ProductListFragment;
import com.callerix.library.app.windows.tabhost.VioletTabHost;
import com.callerix.library.app.windows.tabhost.VioletTabView;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.VioletBaseActivity;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.L;

import de.greenrobot.event.EventBus;

/**
 * Main 主容器Activity
 */
public class HomeMainActivity extends VioletBaseActivity {

    /**
     * Assigned in initContentView; it stays null until setupViewData has run.
     */
    VioletTabHost tabHost;

    public static final String TAB_HOME = "tabHome";
    public static final String TAB_INVEST = "tabInvest";
    public static final String TAB_QA = "tabQA";
    public static final String TAB_USER = "tabUser";

    /**
     * Tracks the selected tab tag through the change listener. It starts as TAB_HOME because the
     * home tab is added first and is therefore selected initially.
     */
    private String mCurTab = TAB_HOME;

    /**
     * With exitTime at 0, the current time minus 0 is far above 2000, so the first back press
     * always warns instead of exiting.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupViewData() {
        setContentView(R.layout.layout_main);
        // Registration happens before the tabs and service binding are built. It is undone in
        // onDestroy only when isInit is true.
        EventBus.getDefault().register(this);
        initContentView();
    }

    @Override
    protected boolean enableTranslucentStatus() {
        return false;
    }

    private void initContentView() {
        Context context = mThis;
        tabHost = (VioletTabHost) findViewById(R.id.tabHost);
        // The tab host needs setup with the fragment manager before any addTab call.
        tabHost.setup(this, this.getSupportFragmentManager());
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        VioletTabView tabHome = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);
        tabHome.setIcon(R.drawable.tab_index_sel)
                .setLabel(R.string.tab_index);
        // The home tab's fragment arguments come from configNoTitle wrapped by enableEventBus; the
        // account tab below is built the same way.
        tabHost.addTab(tabHost.newTabSpec(TAB_HOME).setIndicator(tabHome), IndexFragment.class, IndexFragment
                .enableEventBus(IndexFragment.configNoTitle()));

        VioletTabView tabInvest = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);
        tabInvest.setIcon(R.drawable.tab_invest_sel)
                .setLabel(R.string.tab_invest);
        tabHost.addTab(tabHost.newTabSpec(TAB_INVEST).setIndicator(tabInvest), ProductListFragment.class,
                          InvestSimpleFragment.configNoTitle());

        VioletTabView tabQa = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);

        tabQa.setIcon(R.drawable.tab_qa_sel)
                .setLabel(R.string.tab_qa);
        tabHost.addTab(tabHost.newTabSpec(TAB_QA).setIndicator(tabQa), QuestionAnswerFragment.class,
                        QuestionAnswerFragment.configNoTitle());

        VioletTabView tabUser = (VioletTabView) View.inflate(context, R.layout.home_main_tab, null);
        tabUser.setIcon(R.drawable.tab_account_sel)
                .setLabel(R.string.tab_mine);
        tabHost.addTab(tabHost.newTabSpec(TAB_USER).setIndicator(tabUser), AccountIndexFragment.class,
                AccountIndexFragment.enableEventBus(AccountIndexFragment.configNoTitle()));

        // Keeps mCurTab in step with every selection, including user taps, so the redirect checks
        // compare against the tab really shown.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                mCurTab = tabId;
            }
        });

        Intent bindServices = new Intent(this, GoldPriceServices.class);
        // BIND_AUTO_CREATE creates the service if needed. Polling starts only once
        // onServiceConnected runs and calls startRequest.
        bindService(bindServices, connection, Context.BIND_AUTO_CREATE);

        modifyContent();
    }

    void modifyContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            // The flag is OR-ed into the copied attributes, which keeps any flags already set.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Only for API 19 and 20, the tab host is set to fit system windows.
                tabHost.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 10,000 ms warns and records
        // 10,000; a press at 11,500 ms gives 1,500 ≤ 2000, so all activities are removed.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastWidget.getInstance().warning(getString(R.string.toast_backrun));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityManager.removeAllActivity();
            super.onBackPressed();
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            L.d("--Gold Price Service Connected--");
            // The cast holds because the service returns its own ServiceBinder in the same
            // process.
            GoldPriceServices.ServiceBinder mBinder = (GoldPriceServices.ServiceBinder) service;
            mBinder.startRequest();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.d("--Gold Price Service Disconnected--");
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isInit){
            EventBus.getDefault().unregister(this);
            // Unbinding lets GoldPriceServices.onUnbind cancel the repeating alarm. The isInit
            // guard keeps the unregister and unbind paired with the registration and bind done
            // during setup.
            unbindService(connection);
        }
    }

    /**
     * EventBus calls this method on the main thread because of its onEventMainThread name. Unknown
     * or empty tags, and the tag already showing, cause no switch.
     */
    public void onEventMainThread(TabChangeEvent event) {
        String targetTab = event.getTargetTab();
        if (!TextUtils.isEmpty(targetTab)) {
            if ((targetTab.equals(TAB_HOME)
                    || targetTab.equals(TAB_INVEST)
                    || targetTab.equals(TAB_QA)
                    || targetTab.equals(TAB_USER)) && !targetTab.equals(mCurTab)) {
                tabHost.setCurrentTabByTag(targetTab);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An int extra "key_home_action" equal to 2 takes priority over any "target" tab extra and
        // restarts from the launch screen.
        if (intent.hasExtra("key_home_action") && intent.getIntExtra("key_home_action", -1) == 2) {
            protectApp();
        } else {
            String targetTab = intent.getStringExtra("target");
            if (!TextUtils.isEmpty(targetTab)) {
                if ((targetTab.equals(TAB_HOME)
                        || targetTab.equals(TAB_INVEST)
                        || targetTab.equals(TAB_QA)
                        || targetTab.equals(TAB_USER)) && !targetTab.equals(mCurTab)) {
                    // Guards the case where a new intent arrives before initContentView has
                    // created the tab host.
                    if (tabHost != null) {
                        tabHost.setCurrentTabByTag(targetTab);
                    }
                }
            }
        }
    }

    @Override
    protected void protectApp() {
        // Starts LaunchActivity and then finishes this activity, so its onDestroy cleanup runs.
        startActivity(new Intent(this, LaunchActivity.class));
        this.finish();
    }
}
