/*
 * Hosts the app's five-tab main screen, where a tab bar and a pager that cannot be swiped stay in
 * step. Each page change updates the floating banner, the customer-service button and its dialog,
 * and the tab bar colour. The activity binds GoldPriceServices and starts its requests once
 * connected. On the reserve page it runs a 30-second countdown that any user interaction restarts;
 * when the countdown expires with no activity, it calls a registered listener. It also fetches the
 * online state of four support accounts for a contact dialog, and handles double-back exit, tab
 * switching through onNewIntent, share results and the call-phone permission flow.
 */
package com.allario.zijinqianbao.userinterface.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.UltraPagerAdapter;
import com.allario.zijinqianbao.entity.FloatingBannerEntity;
import com.allario.zijinqianbao.entity.TabEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.services.GoldPriceServices;
import com.allario.zijinqianbao.userinterface.fragment.mining.MiningFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.BuyBackFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.CardFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.IndexFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.orhanobut.logger.Logger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;
import com.umeng.socialize.UMShareAPI;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseFragmentPagerAdapter;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.VioletBaseActivity;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.ConstantsManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.utils.CountDownHelper;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.FloatingView;
import com.wechat.ui.ChatActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MainActivity extends VioletBaseActivity implements CountDownHelper.CountDownListener {

    /**
     * Page indexes used as tab positions and pager positions alike, so they must match the order
     * of TITLE_ARR, the icon arrays and the fragments added in initView.
     */
    public static final int PAGE_INDEX = 0;
    public static final int PAGE_CARD = 1;//名片
    public static final int PAGE_BUY_BACK =2;//回购
    public static final int PAGE_RESERVE = 3;
    public static final int PAGE_ACCOUNT = 4;

    /**
     * Inactivity timer for the reserve page, built in initView with a 30000 ms total and 1000 ms
     * ticks; this activity receives its callbacks.
     */
    private CountDownHelper countDownHelper;

    private NoScrollViewPager mViewPager;
    private CommonTabLayout mTabLayout;

    /**
     * Both icon arrays are indexed by tab position and must be as long as TITLE_ARR (five), or the
     * TabEntity loop in initView throws ArrayIndexOutOfBoundsException.
     */
    private int[] mIconUnselectIds = {
            R.drawable.mining_normal,
            R.drawable.card_normal,
            R.drawable.buyback_normal,
            R.drawable.shopping_normal,
            R.drawable.mine_normal};
    private int[] mIconSelectIds = {
            R.drawable.mining_selected,
            R.drawable.card_selected,
            R.drawable.buyback_selected,
            R.drawable.shopping_selected,
            R.drawable.mine_selected};


    private FloatingView mFloatinView;

    private RelativeLayout mRlBanner;

    //漂浮层数据
    private FloatingBannerEntity mFloatingData;

    /**
     * Filled once in initView and handed to mTabLayout as its tab data.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ImageView mIvFloatinView;
    private ImageView mIvDialog;
    private Dialog mDialog;
    /**
     * isShow decides whether the customer-service dialog reopens on the buy-back page: tapping the
     * dialog button sets it to true, and selecting the card or account page sets it to false.
     */
    private boolean isShow = true;
    /**
     * Becomes false for the rest of the activity's life once the user closes the banner, so
     * returning to the index page keeps the banner hidden.
     */
    private boolean bannerShow = true;
    private UltraViewPager mBanner;
    private ImageView mIvClose;
    private UltraPagerAdapter adapter;
    /**
     * Last non-empty banner list delivered by IndexFragment; the index branch of onPageSelected
     * shows the banner only while this list has items.
     */
    private List<FloatingBannerEntity> mBannerDatas;

    /**
     * 响应事件
     */
    public interface UserOPerationListener {
        void onOperation();
    }

    /**
     * Single listener called from onFinish when the reserve-page countdown expires;
     * setUserOperationListener replaces any earlier one.
     */
    private UserOPerationListener mUserOperationListener;

    /**
     * super runs first, then the layout is inflated before initView, because initView looks views
     * up with findViewById; the immersive status bar is applied after the content is set.
     */
    @Override
    public void setupViewData() {
        super.setupViewData();
        setContentView(R.layout.activity_main);
        initView();
        UltimateBar.newImmersionBuilder()
                .build(this)
                .apply();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The 30000 ms total matches the idle threshold that onFinish compares against
        // LAST_OPERATION_TIME.
        countDownHelper = new CountDownHelper(30000, 1000, this);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        mRlBanner = (RelativeLayout) findViewById(R.id.rl_floating_banner);

        mIvDialog = (ImageView) findViewById(R.id.ivDialog);
        mBanner = (UltraViewPager) findViewById(R.id.ultra_viewpager);
        // Shows neighbouring banner pages at the sides: each item takes 0.75 of the width and
        // ratio, and the scale transformer shrinks pages away from the centre.
        mBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mBanner.setMultiScreen(0.75f);
        mBanner.setItemRatio(0.75);
        mBanner.setAutoMeasureHeight(true);
        mBanner.setPageTransformer(false, new UltraScaleTransformer());
        mIvClose = (ImageView) findViewById(R.id.iv_close_banner);
        // Closing hides the banner and records bannerShow = false so onPageSelected won't show it
        // again; the floating view appears in its place only when both its data and its view
        // exist.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlBanner.setVisibility(View.GONE);
                bannerShow = false;
                if (mFloatingData != null && mFloatinView != null) {
                    mFloatinView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the service button sets isShow back to true, then fetches the account states if
        // the user is logged in or opens the login screen otherwise.
        mIvDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShow = true;
                if (User.isLogged()) {
                    getHuanXinLoginStates();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                }
            }
        });
        // Titles label the tabs and supply the pager page titles; index i lines up with the PAGE_*
        // constants, so index 2 is the buy-back page.
        final String[] TITLE_ARR = {"挖矿", "名片","回收", "商城", "我"};
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        for (int i = 0; i < TITLE_ARR.length; i++) {
            list.add(new TabItem(TITLE_ARR[i]));
        }
        for (int i = 0; i < TITLE_ARR.length; i++) {
            mTabEntities.add(new TabEntity(TITLE_ARR[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        // Selecting a tab moves the pager; the pager's onPageSelected then calls setCurrentTab, so
        // either side can drive the other.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        List<Fragment> fragments = new ArrayList<>();
        IndexFragment indexFragment = IndexFragment.getInstance();
        indexFragment.setFloatingShowListener(new IndexFragment.FloatingShowListener() {
            @Override
            public void showFloating(FloatingBannerEntity floatingBannerEntity) {
                if (isShow) {
                }
            }
        });
        // A non-empty list makes the banner visible, is stored for later page switches, and gets a
        // fresh adapter; a null or empty list leaves the banner untouched.
        indexFragment.setBannerViewpagerShowShowListener(new IndexFragment.BannerViewpagerShowListener() {
            @Override
            public void showBanner(List<FloatingBannerEntity> mdatas) {
                if (mdatas != null && mdatas.size() > 0) {
                    mRlBanner.setVisibility(View.VISIBLE);
                    mBannerDatas = mdatas;
                    adapter = new UltraPagerAdapter(true, mdatas,mThis);
                    mBanner.setAdapter(adapter);
                }
            }

        });
        // The order of these adds fixes each fragment's pager position and must follow the PAGE_*
        // values.
        MiningFragment miningFragment = MiningFragment.getInstance();
        fragments.add(miningFragment);

        CardFragment cardFragment = CardFragment.getInstance();
        fragments.add(cardFragment);

        BuyBackFragment buyBackFragment = BuyBackFragment.getInstance();//回购
        fragments.add(buyBackFragment);

        ReserveFragment reserve = ReserveFragment.getInstance();
        fragments.add(reserve);

        AccountFragment account = AccountFragment.getInstance();
        fragments.add(account);
        // A limit of 4 with five pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLE_ARR[position];
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Per-page UI state. For example, position 2 (PAGE_BUY_BACK) hides the banner,
                // shows the dialog button and shows an existing mDialog again only while isShow is
                // true.
                switch (position) {
                    case PAGE_INDEX:
                        if (bannerShow && mBannerDatas != null && mBannerDatas.size() > 0) {
                            mRlBanner.setVisibility(View.VISIBLE);
                        } else {
                            mRlBanner.setVisibility(View.GONE);
                        }
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        mIvDialog.setVisibility(View.GONE);
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        break;
                    case PAGE_BUY_BACK:
                        mRlBanner.setVisibility(View.GONE);
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        mIvDialog.setVisibility(View.VISIBLE);
                        if (mDialog != null && isShow) {
                            mDialog.show();
                        }
                        break;
                    // Entering the reserve page restarts the countdown and stamps
                    // LAST_OPERATION_TIME, so the 30-second idle window counts from this moment.
                    case PAGE_RESERVE:
                        if (countDownHelper != null) {
                            countDownHelper.cancel();
                            ConstantsManager.LAST_OPERATION_TIME = System.currentTimeMillis();
                            countDownHelper.start();
                        }
                        mRlBanner.setVisibility(View.GONE);
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.sixtransparent));
                        mIvDialog.setVisibility(View.GONE);
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        break;
                    case PAGE_CARD:
                    case PAGE_ACCOUNT:
                        mRlBanner.setVisibility(View.GONE);
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        mIvDialog.setVisibility(View.GONE);
                        // Leaving for the card or account page clears isShow, so coming back to
                        // buy-back keeps the dialog closed until the button is tapped again.
                        isShow = false;
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
                // Keeps the tab highlight in step when the page changes from code, such as from
                // onNewIntent.
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // BIND_AUTO_CREATE creates the service if needed; the work starts only in connection's
        // onServiceConnected, and onDestroy unbinds when isInit is set.
        Intent bindServices = new Intent(this, GoldPriceServices.class);
        bindService(bindServices, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Posts the fixed list of four usernames with the stored token and the device id. A response
     * with code "000000" passes its data string to showContactDialog; errors are ignored, so a
     * failed request shows nothing.
     */
    private void getHuanXinLoginStates() {
        OkHttpUtils.post()
                .url(NetManager.getServerRoot() + "loginAndRegister/getUserHuanXinLoginStatus.do")
                .addHeader("token", SharedPreferenceManager.getString(this, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("usernames", "13800000001,13800000002,13800000003,13800000004")
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code")) && response.optString("data") != null) {
                            showContactDialog(response.optString("data"));
                        }
                    }
                });
    }

    /**
     * Builds a new dialog on every call, sets each of the four entries' labels from the status
     * JSON, and wires clicks on each entry's label and icon.
     */
    private void showContactDialog(String data) {
        final Dialog dialog = new Dialog(this, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_customer_service);
        dialog.setCancelable(false);
        // A touch outside the dialog's content dismisses it.
        dialog.setCanceledOnTouchOutside(true);//可以触摸消失 点空白页消失
        TextView tv_customer_service1 = (TextView) dialog.findViewById(R.id.tv_customer_service1);//小紫客服
        TextView tv_customer_service2 = (TextView) dialog.findViewById(R.id.tv_customer_service2);//大紫客服
        TextView tv_customer_service3 = (TextView) dialog.findViewById(R.id.tv_customer_service3);//小金
        TextView tv_customer_service4 = (TextView) dialog.findViewById(R.id.tv_customer_service4);//大金
        ImageView btn_customer_service3 = (ImageView) dialog.findViewById(R.id.btn_customer_service3);
        ImageView btn_customer_service2 = (ImageView) dialog.findViewById(R.id.btn_customer_service2);
        ImageView btn_customer_service1 = (ImageView) dialog.findViewById(R.id.btn_customer_service1);
        ImageView btn_customer_service4 = (ImageView) dialog.findViewById(R.id.btn_customer_service4);
        // Each account's flag is read with optBoolean, so a missing or non-boolean key shows as
        // offline. If data is not a JSON object, the exception is caught, the labels keep their
        // layout text, and the click handlers below are still attached.
        try {
            JSONObject json = new JSONObject(data);
            boolean data1 = json.optBoolean("13800000001");
            if (data1) {
                tv_customer_service1.setText("小紫(在线)");
            } else {
                tv_customer_service1.setText("小紫(离线)");
            }

            boolean data2 = json.optBoolean("13800000002");
            if (data2) {
                tv_customer_service2.setText("大紫(在线)");
            } else {
                tv_customer_service2.setText("大紫(离线)");
            }
            boolean data3 = json.optBoolean("13800000003");
            if (data3) {
                tv_customer_service3.setText("小金(在线)");
            } else {
                tv_customer_service3.setText("小金(离线)");
            }
            boolean data4 = json.optBoolean("13800000004");
            if (data4) {
                tv_customer_service4.setText("大金(在线)");
            } else {
                tv_customer_service4.setText("大金(离线)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label and icon of each entry act the same way: a logged-in user gets ChatActivity
        // with that entry's username as "userId", others get the login screen, and the dialog
        // closes either way.
        btn_customer_service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000001"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000001"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000002"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        btn_customer_service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000002"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000003"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        btn_customer_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000003"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000004"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        btn_customer_service4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(MainActivity.this, ChatActivity.class)
                            .putExtra("userId", "13800000004"));
                    dialog.dismiss();
                } else {
                    //跳转到登陆页面
                    LoginFragment.startLogin(MainActivity.this);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * The cast to GoldPriceServices.ServiceBinder works because the service returns that binder
     * type, and startRequest runs on every connection.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            GoldPriceServices.ServiceBinder mBinder;
            mBinder = (GoldPriceServices.ServiceBinder) service;
            mBinder.startRequest();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Time of the last back press that showed the warning; starting at 0 means the first press
     * always warns.
     */
    private long exitTime = 0;

    /**
     * 两次返回键间隔不超过2秒则退出
     */
    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and stores t. A second press at t+1500 clears
        // every activity through ActivityManager and then runs the default back handling. A press
        // at t+2500 warns again instead.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastWidget.getInstance().warning(getString(R.string.toast_backrun));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityManager.removeAllActivity();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so onFinish cannot run against a destroyed
        // activity.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        super.onDestroy();
        // isInit comes from the base class; the service is unbound only when it is set.
        if (isInit) {
            unbindService(connection);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A key_home_action of 2 goes to protectApp. Otherwise "target" (default 0, the index
        // page) switches the pager only when it is one of the five page constants and differs from
        // the current page; any other value is ignored.
        if (intent.hasExtra("key_home_action") && intent.getIntExtra("key_home_action", -1) == 2) {
            protectApp();
        } else {
            int targetTab = intent.getIntExtra("target", 0);
            if (targetTab == PAGE_INDEX || targetTab == PAGE_ACCOUNT || targetTab == PAGE_RESERVE || targetTab == PAGE_CARD || targetTab == PAGE_BUY_BACK) {
                if (mViewPager != null && targetTab != mViewPager.getCurrentItem()) {
                    mViewPager.setCurrentItem(targetTab);
                }
            }
        }
    }


    @Override
    protected void protectApp() {
        // Restarts the app's flow from LaunchActivity and closes this screen.
        startActivity(new Intent(this, LaunchActivity.class));
        finish();
    }

    public void setUserOperationListener(UserOPerationListener userOperationListener) {
        mUserOperationListener = userOperationListener;
    }

    public void removeUserOperationListener(UserOPerationListener listener) {
    }

    @Override
    public void onUserInteraction() {
        // Only on the reserve page, any touch or key refreshes LAST_OPERATION_TIME and restarts
        // the 30-second countdown, so onFinish can fire only after 30 seconds without input.
        if (mViewPager != null && mViewPager.getCurrentItem() == PAGE_RESERVE) {
            ConstantsManager.LAST_OPERATION_TIME = System.currentTimeMillis();
            countDownHelper.cancel();
            countDownHelper.start();
        }
        super.onUserInteraction();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Checks both the elapsed time and the current page. Example: a stamp at 0 and a finish at
        // 30000 gives 30000 - 0 >= 30000, so the listener runs, the stamp is refreshed and the
        // countdown restarts, repeating every 30 s while the user stays idle. Once another page is
        // selected, the countdown stops repeating.
        if (System.currentTimeMillis() - ConstantsManager.LAST_OPERATION_TIME >= 30000 && mViewPager.getCurrentItem() == PAGE_RESERVE) {
            mUserOperationListener.onOperation();
            ConstantsManager.LAST_OPERATION_TIME = System.currentTimeMillis();
            countDownHelper.start();
        }
    }

    /**
     * Tab entity that carries only a title and reports 0 for both icons.
     */
    static class TabItem implements CustomTabEntity {
        private String title;

        public TabItem(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Forwards every result to UMShareAPI so the social SDK's share or login flows receive their
     * callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    //电话权限
    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * Rebuilt on each check with the permissions that are not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();
    public static final int REQUEST_PERMISSION = 1;
    /**
     * Set to false when the user denies with "don't ask again", and reset to true when the
     * settings prompt is shown.
     */
    private boolean mShowRequestPermission = true;//用户是否禁止权限
    public static final int REQUEST_PERMISSION_SEETING = 2;

    /**
     * 检测电话权限
     */
    private void checkPhonePermission() {
        mPermissionList.clear();
        //判断是否已授权
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(permissions[0]);
        }
        //请求权限方法
        if (mPermissionList.isEmpty()) {
            //未授予的权限为空，表示都授予了
            IntentUtils.jumpCallPhone(this, getResources().getString(R.string.platform_phone));
        } else {
            String[] premiss_array = mPermissionList.toArray(new String[mPermissionList.size()]);
            ActivityCompat.requestPermissions(this, premiss_array, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                //用户选择授权或拒绝权限
                for (int i = 0; i < grantResults.length; i++) {
                    Logger.e(permissions[i] + "***" + grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //判断同意了
                        IntentUtils.jumpCallPhone(this, getResources().getString(R.string.platform_phone));
                    } else {
                        //禁止了，判断是否禁止且不再提醒
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (showRequestPermission) {
                            //可以继续请求
                            checkPhonePermission();
                            return;
                        } else {
                            //禁止且不再提醒，弹出提示跳转到手动允许
                            mShowRequestPermission = false;
                            break;
                        }
                    }
                }
                // Prompt whose positive button opens this app's system details page with
                // REQUEST_PERMISSION_SEETING so the user can grant the permission by hand.
                if (!mShowRequestPermission) {
                    mShowRequestPermission = true;
                    SweetAlertDialog.Builder sb = new SweetAlertDialog.Builder(this).setTitle(0).setMessage("已禁用权限，请手动授予").setCancel(true).setWithCancel(false);
                    sb.setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                        }
                    }).setPositiveButton("设置", new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            //跳转应用详情设置页
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, REQUEST_PERMISSION_SEETING);
                        }
                    });
                    sb.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Turns off the base class's translucent status bar; the status bar is instead styled through
     * UltimateBar in setupViewData.
     */
    @Override
    protected boolean enableTranslucentStatus() {
        return false;
    }


}
