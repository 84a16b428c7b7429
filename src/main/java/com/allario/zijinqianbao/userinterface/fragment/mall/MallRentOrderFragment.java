/*
 * Shows the user's rent orders as three swipeable pages (to be returned, returning, returned)
 * under a sliding tab strip, with a select-all box and buyout, renew and return actions in a
 * bottom bar shown only on the first page. The child list fragments report through static
 * listeners: onSelect hands over their selection map and data, and onEmpty or onHasData says
 * whether the bar may show. Page swipes and tab taps both record the current page and reapply the
 * bar rule. An action click turns the selected positions into a parcelable list, clears the
 * selection through AllSelectListener and opens the next screen with that list.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallRentInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商铺-我的租赁订单
 */
public class MallRentOrderFragment extends BaseTransStatusFragment implements View.OnClickListener {
    /**
     * Used both as the adapter's page count and as the offscreen limit; a limit of 3 with 3 pages
     * keeps every page alive, so no list page is destroyed and rebuilt while swiping.
     */
    private static final int PAGE_COUNT = 3;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.layoutOperation)
    LinearLayout layoutOperation;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.tvBuyout)
    TextView tvBuyout;
    @Bind(R.id.tvRelet)
    TextView tvRelet;
    @Bind(R.id.tvReturn)
    TextView tvReturn;

    private boolean showBottom = true;
    /**
     * Current page index, written by both the page listener and the tab listener; the empty
     * callbacks only touch the bar while this is 0.
     */
    private int mPosition = 0;
    /**
     * Must be registered through setAllSelectListener before the checkbox changes or an action is
     * clicked, since both paths call it directly; being static, only the latest registration is
     * kept.
     */
    public static AllSelectListener mAllSelectListener;
    private SparseBooleanArray mCheckArray = new SparseBooleanArray();
    /**
     * Copy of the list page's selection; only its size and its keys are read, and each key is a
     * position in mList.
     */
    private Map<Integer, Boolean> mCheckMap = new HashMap<>();
    private List<MallRentInfo> mList = new ArrayList<>();
    private List<MallRentInfo> mChosedList = new ArrayList<>();

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_rent_tab_change;
    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.my_rent);
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is a list fragment created for its own position, so page 0 is the
                // to-be-returned list the bottom bar acts on.
                return MallRentListFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                String title = "";
                switch (position) {
                    case 0:
                        title = "待归还";
                        break;
                    case 1:
                        title = "归还中";
                        break;
                    case 2:
                        title = "已归还";
                        break;
                }

                return title;
            }
        });
        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter.
        mTabLayout.setViewPager(mViewPager);


        //获取选中item的数据
        MallRentListFragment.setOnSelectListener(new MallRentListFragment.OnSelectListener() {
            @Override
            public void onSelect(Map map, List<MallRentInfo> mData) {
                // Replaces rather than merges: both copies are cleared before the new map and list
                // are added, so they always reflect the latest report.
                mCheckMap.clear();
                mList.clear();
                mCheckMap.putAll(map);
                mList.addAll(mData);

                Logger.e(mCheckMap.size() + "***" + mList.size());
                // Ticks the box only when everything is selected, e.g. 3 of 3 ticks and 2 of 3
                // unticks; an empty list with nothing selected also ticks it, since 0 equals 0.
                // setChecked notifies the checkbox listener only on a real change.
                if (mCheckMap.size() == mList.size()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }


            }
        });


        //获取操作状态
        MallRentListFragment.setOnEmptyListener(new MallRentListFragment.OnEmptyListener() {
            @Override
            public void onEmpty() {
                // The flag is stored on every page, but the bar is changed here only on page 0;
                // pages 1 and 2 keep it hidden and pick up the flag on return.
                showBottom = false;
                if (mPosition == 0) {
                    layoutOperation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHasData() {
                showBottom = true;
                if (mPosition == 0) {
                    layoutOperation.setVisibility(View.VISIBLE);
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // E.g. swiping to page 2 hides the bar, and swiping back to page 0 shows it only
                // if showBottom is true.
                mPosition = position;
                switch (position) {
                    case 0:
                        if (showBottom) {
                            layoutOperation.setVisibility(View.VISIBLE);
                        } else {
                            layoutOperation.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                    case 2:
                        layoutOperation.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Tablayout的选择监听
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPosition = position;
                switch (position) {
                    case 0:
                        if (showBottom) {
                            layoutOperation.setVisibility(View.VISIBLE);
                        } else {
                            layoutOperation.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                    case 2:
                        layoutOperation.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Fires on user taps and also when onSelect or onClick call setChecked, so those
        // programmatic changes are echoed to the list pages too.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking clears the list when nothing or everything is selected. When onSelect unticks
                // because of a partial selection, the map is non-empty and that selection is kept.
                if (isChecked == false) {
                    if (mCheckMap.size() != 0 && mCheckMap.size() != mList.size()) {
                        Logger.e("mCheckMap");
                    } else {
                        Logger.e("mAllSelectListenerfalse");
                        mAllSelectListener.allselect(isChecked);
                    }


                } else {
                    Logger.e("mAllSelectListenertrue");
                    mAllSelectListener.allselect(isChecked);
                }
            }
        });
        tvBuyout.setOnClickListener(this);
        tvRelet.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
    }


    public static void setAllSelectListener(AllSelectListener listener) {
        mAllSelectListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {


        // With nothing selected, every action only shows a warning toast asking to choose rental
        // items first.
        if (mCheckMap.size() <= 0) {
            ToastWidget.getInstance().warning("请先选择租赁商品");
        } else {
            mChosedList.clear();

            for (Map.Entry<Integer, Boolean> entry : mCheckMap.entrySet()) {
                Logger.e(entry.getKey() + "");
                // Each key is used as an index into mList, so a key at or past mList.size() throws
                // IndexOutOfBoundsException; order follows the map's iteration, not the list.
                mChosedList.add(mList.get(entry.getKey()));

            }

            if (mChosedList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("mChoseList", (ArrayList<? extends Parcelable>) mChosedList);
                switch (v.getId()) {
                    case R.id.tvBuyout:
                        Logger.e("tvBuyout");
                        // setChecked(false) notifies only if the box was ticked, and with a
                        // partial selection the listener keeps it, so allselect(false) is called
                        // directly to clear the lists in every case before leaving.
                        checkBox.setChecked(false);
                        mAllSelectListener.allselect(false);
                        MallRentBuyFragment.jumpMallBaseFragment(mActivity, bundle, MallRentBuyFragment.class);
                        break;
                    case R.id.tvRelet:
                        Logger.e("tvRelet");
                        checkBox.setChecked(false);
                        mAllSelectListener.allselect(false);
                        MallRentRenewFragment.jumpMallBaseFragment(mActivity, bundle, MallRentRenewFragment.class);
                        break;
                    case R.id.tvReturn:
                        Logger.e("tvReturn");
                        checkBox.setChecked(false);
                        mAllSelectListener.allselect(false);
                        MallReturnFragment.jumpMallBaseFragment(mActivity, bundle, MallReturnFragment.class);
                        break;
                    default:
                        break;
                }

            } else {

                ToastWidget.getInstance().warning("请先选择租赁商品");
            }
        }
    }

    public interface AllSelectListener {
        void allselect(boolean isSelect);
    }

}
