/*
 * Hosts three ReserveListFragment pages under a tab strip labelled from one title array, and shows
 * two gold bean totals from the detail endpoint. The tab listener and the page listener each move
 * the other to the same index, which keeps tab and page in step in both directions. Both index
 * into tabTitles, so the array length fixes the page count. onNetSuccess fills the two labels from
 * the reply's data object.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseFragmentPagerAdapter;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的预定
 */
public class AccountReserveFragment extends HP_Fragment {
    @Bind(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tv_pea_wait_receive)
    TextView tvPeaWaitReceive;
    @Bind(R.id.tv_pea_received)
    TextView tvPeaReceived;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_act_reserve;
    }

    @Override
    protected void initViewOrData() {
        // Sets up the system bar on the host activity before the tabs are built.
        UltimateBar.newImmersionBuilder().build(mActivity).apply();
        initTabLayout();
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/user/goldbeanDetail.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        JSONObject object = response.optJSONObject("data");
        // A missing count falls back to 0, and optInt truncates a fractional value, so 12.7 shows
        // as 12.
        tvPeaWaitReceive.setText(String.valueOf(object.optInt("goldBeanFreeze", 0)));
        Logger.e( object.optInt("goldBeanReceived", 0)+"***"+object.optDouble("goldBeanReceived", 0));
        tvPeaReceived.setText(String.valueOf( object.optInt("goldBeanReceived", 0)));
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
    }

    private void initTabLayout() {
        // The order of this array fixes each page's index. Positions 0, 1 and 2 are passed to
        // ReserveListFragment.getInstance and also serve as the page titles.
        final String[] tabTitles = { "全部", "预定中", "已到期" };
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabItem(tabTitles[i]));
        }
        mTabLayout.setTabData(tabEntities);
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
        // Creates one page per tab entity, each given its own index as the argument.
        for (int i = 0, len = tabEntities.size(); i < len; i++) {
            ReserveListFragment fragment = ReserveListFragment.getInstance(i);
            fragments.add(fragment);
        }
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments) {
            @Override public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the tab strip when the user swipes; the tab listener above covers the
                // opposite direction.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.btnBack)
    void back(View v) {
        // Closes the whole host activity, not just this fragment.
        mActivity.finish();
    }

    /**
     * Text-only tab entry. Both icon getters return 0, so the tab layout gets no icon resource.
     */
    static class TabItem implements CustomTabEntity {
        private String title;

        public TabItem(String title) {
            this.title = title;
        }

        @Override public String getTabTitle() {
            return title;
        }

        @Override public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
