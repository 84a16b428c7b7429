/*
 * Shows a mall category screen: a tab strip over a pager with one product grid per style, sort
 * buttons, and a filter drawer on the end edge. One network call returns both the styles and the
 * filter options. onNetSuccess builds a fresh shared filter map, one child grid fragment per style
 * with an extra first entry, and the drawer's list. Sort taps and the drawer's confirm button
 * write into that map and then ask only the visible child to reload. Each child reads the map back
 * through getFilterParam when it builds its request; before the first response the map is null and
 * sort taps do nothing.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.MallCategoryFilterAdapter;
import com.allario.zijinqianbao.entity.FilterEntity;
import com.allario.zijinqianbao.entity.ProductStyle;
import com.allario.zijinqianbao.userinterface.widget.MallTitleBar;
import com.allario.zijinqianbao.utils.StringUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MallCategoryFragment extends HP_Fragment {
    /**
     * Sort codes kept under KEY_ORDER: the new-products button sets the none code, and the price
     * button moves between the ascending and descending codes.
     */
    private static final String ORDER_NONE = "0";
    private static final String ORDER_ASC = "1";
    private static final String ORDER_DESC = "2";

    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.mallTitleBar)
    MallTitleBar mMallTitleBar;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tvNewPro)
    TextView mTvNewPro;
    @Bind(R.id.tvPrice)
    TextView mTvPrice;
    @Bind(R.id.expandLv)
    ExpandableListView mExpandLv;
    @Bind(R.id.drawer)
    LinearLayout mDrawer;
    @Bind(R.id.titleLy)
    SlidingTabLayout mTitleLy;

    /**
     * One child per pager page, in the same order as the style list; performFilterReq indexes it
     * by the pager's current item.
     */
    private List<MallCategoryListFragment> mVpFragmentList= new ArrayList<>();

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_category;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The base class title bar is hidden; the mall title bar below is sized and given a search
        // action, and is also hidden before this method returns.
        mTitleBar.setVisibility(View.GONE);

        // 15 dp horizontal padding and a 50 dp height are converted to pixels for the current
        // screen density.
        int paddingHorizontal = PhoneUtils.dp2Px(15f);
        mMallTitleBar.setPadding(paddingHorizontal,0,paddingHorizontal,0);
        ViewGroup.LayoutParams layoutParams = mMallTitleBar.getLayoutParams();
        layoutParams.height = PhoneUtils.dp2Px(50f);
        mMallTitleBar.setLayoutParams(layoutParams);
        // Tapping the search icon opens MallSearchFragment.
        mMallTitleBar.setMallTitleBar(false,R.string.pro_categary,R.drawable.icon_mall_search,0,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallSearchFragment.jumpMallBaseFragment(mActivity,MallSearchFragment.class);
            }
        });

        mMallTitleBar.setVisibility(View.GONE);
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/product/info/classification.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        // A response without a data object is ignored; styles and filter options are handled
        // independently, so either may arrive alone.
        JSONObject data = response.optJSONObject("data");
        if(data!=null){
            if(data.has("productStyle")){
                // Recreating the map resets sort order, price bounds and material to their
                // defaults each time styles load.
                initParams();
                final List<ProductStyle> styleList = JSON.parseArray(data.optString("productStyle"), ProductStyle.class);
                // The entry labelled 全部 has an empty style id and is put first, so 3 styles from
                // the server give 4 pages, indexes 0 to 3, with page 0 requesting an empty style
                // id.
                ProductStyle allLabelStyle = new ProductStyle();
                allLabelStyle.setProductstylename("全部");
                allLabelStyle.setTproductstyleId("");
                styleList.add(0,allLabelStyle);

                // Keeping every page offscreen means swiping between tabs does not destroy and
                // recreate the child fragments.
                mViewPager.setOffscreenPageLimit(styleList.size());
                for(int i = 0 ;i<styleList.size();i++){
                    mVpFragmentList.add(MallCategoryListFragment.getInstance(styleList.get(i)));
                }

                // The child fragment manager makes each page a child of this fragment, which is
                // what lets it reach this fragment through getParentFragment.
                mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return mVpFragmentList.get(position);
                    }

                    @Override
                    public int getCount() {
                        // Count and titles come from styleList, which has the same length and
                        // order as mVpFragmentList.
                        return styleList.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return styleList.get(position).getProductstylename();
                    }
                });
                // Linked after setAdapter so the tab strip can read the page titles.
                mTitleLy.setViewPager(mViewPager);
            }

            if(data.has("productTexture")){
                // The filter groups feed the drawer's adapter, built in initExListView.
                List<FilterEntity> filterEntity = JSON.parseArray(data.optString("productTexture"), FilterEntity.class);
                initExListView(filterEntity);
            }
        }
    }

    @OnClick({R.id.tvNewPro,R.id.tvPrice,R.id.tvFilter,R.id.btnCfm, R.id.btnReset})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvNewPro:
                // mParams is null until styles load, so the tap is ignored.
                if(mParams == null) break;
                // Acts only when another order is active: it highlights this label, resets the
                // price label's colour and arrow, and reloads. A second tap while already in the
                // none order does nothing.
                if(!ORDER_NONE.equals(mParams.get(KEY_ORDER))){
                    mTvNewPro.setTextColor(getResources().getColor(R.color.mall_reset_color));
                    mTvPrice.setTextColor(getResources().getColor(R.color.txt_minor));
                    mTvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_default, 0);
                    mParams.put(KEY_ORDER, ORDER_NONE);
                    performFilterReq();
                }

                break;
            case R.id.tvPrice:
                if(mParams == null) break;
                // An empty order counts as 0. From 0 or any other code than 1 and 2 the tap
                // highlights price and sorts ascending; 1 goes to 2 (descending) and 2 back to 1.
                // So the first price tap after new-products sorts ascending, and later taps
                // toggle.
                int orderType= TextUtils.isEmpty(mParams.get(KEY_ORDER))?0:Integer.valueOf(mParams.get(KEY_ORDER));
                switch (orderType){
                    case 1:
                        mParams.put(KEY_ORDER, ORDER_DESC);
                        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_desc, 0);
                        break;
                    case 2:
                        mParams.put(KEY_ORDER, ORDER_ASC);
                        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_asc, 0);
                        break;
                    default:
                        mTvNewPro.setTextColor(getResources().getColor(R.color.txt_minor));
                        mTvPrice.setTextColor(getResources().getColor(R.color.mall_reset_color));

                        //升序
                        mParams.put(KEY_ORDER, ORDER_ASC);
                        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_asc, 0);
                        break;
                }
                performFilterReq();

                break;
            case R.id.tvFilter:
                // The filter button toggles the drawer that slides in from the end edge.
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) { //打开抽屉
                    mDrawerLayout.openDrawer(GravityCompat.END);
                } else {
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                }
                break;
            case R.id.btnReset:
                // Reset only calls the adapter's clearAll; mParams and the loaded list are not
                // changed here, so new choices reach the server only when confirm is pressed.
                if(mAdapter != null) mAdapter.clearAll();
                break;
            case R.id.btnCfm:
                // With no filter data loaded, confirm just closes the drawer.
                if(mAdapter == null){
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                    break;
                }
                // The price range is read as [low, top]: index 0 goes to KEY_PRICE_LOW and index 1
                // to KEY_PRICE_TOP, while the sort order already in mParams is kept.
                String[] arr = mAdapter.getPriceRange();
                Log.d("HP_Fragment", "click: 价格"+arr[0]+"---"+arr[1]+"材质id："+mAdapter.getMaterialId());

                mParams.put(KEY_PRICE_LOW, arr[0]);
                mParams.put(KEY_PRICE_TOP, arr[1]);
                mParams.put(KEY_MATERIAL, mAdapter.getMaterialId());
                // The reload is started first, then the drawer is closed.
                performFilterReq();
                mDrawerLayout.closeDrawer(GravityCompat.END);
                break;
        }
    }

    /**
     * Null until the filter data arrives; reset and confirm check for that.
     */
    MallCategoryFilterAdapter  mAdapter;
    private void initExListView(List<FilterEntity> list) {
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mDrawer.getLayoutParams();
        // The drawer takes 75% of the screen width, e.g. a 1080 px wide screen gives 810 px.
        params.width = (int)(PhoneUtils.getScreenWidth(mActivity)*0.75f);
        mDrawer.setLayoutParams(params);

        // A transparent selector and a zero cache colour hint draw no pressed highlight or
        // background behind rows, and a null group indicator hides the expand arrow.
        mExpandLv.setSelector(new ColorDrawable());
        mExpandLv.setCacheColorHint(0);
        mExpandLv.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups can't be collapsed; with every group
        // expanded below, all filter options stay visible.
        mExpandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mExpandLv.setAdapter(mAdapter = new MallCategoryFilterAdapter(mActivity, list));

        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mExpandLv.expandGroup(i);
        }
    }

    /**
     * Request parameter names shared with MallCategoryListFragment, which copies these four values
     * from mParams into its product-list request under the same keys.
     */
    public static final String KEY_ORDER = "orderNum";
    public static final String KEY_PRICE_LOW = "lowPrice";
    public static final String KEY_PRICE_TOP = "topPrice";
    public static final String KEY_MATERIAL = "tproducttextureid";

    /**
     * Null until styles first load; each styles response replaces it with a new map rather than
     * clearing it.
     */
    private Map<String, String> mParams;

    private void initParams() {
        // Defaults mean no filtering: the none order plus empty price bounds and material.
        mParams=new HashMap<>();
        mParams.put(KEY_ORDER, ORDER_NONE);
        mParams.put(KEY_PRICE_LOW, "");
        mParams.put(KEY_PRICE_TOP, "");
        mParams.put(KEY_MATERIAL, "");
    }

    /**
     * Returns the live map, not a copy, so each child request sees the latest sort and filters; it
     * is null before styles load.
     */
    public Map<String, String> getFilterParam() {
        return mParams;
    }

    private void performFilterReq() {
        // Only the visible page reloads; other pages keep their earlier results until they reload
        // themselves, e.g. on a pull-down.
        if(!StringUtil.isListEmpty(mVpFragmentList)) {
            MallCategoryListFragment fragment = mVpFragmentList.get(mViewPager.getCurrentItem());
            fragment.requestFilter();
        }
    }

}
