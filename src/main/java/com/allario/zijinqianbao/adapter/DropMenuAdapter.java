/*
 * Supplies a two-menu drop-down filter: menu 0 picks an area (top-level areas on the left, their
 * children on the right) and menu 1 picks an industry (categories on the left, subcategories on
 * the right). The constructor turns the flat area list into top-level entries plus a SparseArray
 * of children keyed by parentId. It then wraps each top-level entry in a LocationEntity that
 * carries its child list. A tap on a right-hand item goes to onFilterDone, which tells the
 * listener the menu index, an id string and a name.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AreaEntity;
import com.allario.zijinqianbao.entity.IndustryClassifyEntity;
import com.allario.zijinqianbao.entity.LocationEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.filter.adapter.MenuAdapter;
import com.callerix.library.filter.adapter.SimpleTextAdapter;
import com.callerix.library.filter.interfaces.OnFilterDoneListener;
import com.callerix.library.filter.typeview.DoubleListView;
import com.callerix.library.filter.util.UIUtil;
import com.callerix.library.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类实现的功能：省市区和行业分类的列表
 */

public class DropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * One title per menu; its length is the menu count reported to the filter view.
     */
    private String[] titles;

    private List<AreaEntity> mAreaList;
    private List<IndustryClassifyEntity> mIndustryList;
    private OnFilterDoneListener onFilterDoneListener;


    /**
     * Top-level areas (nodeLevel 1), kept in the same order as the input list.
     */
    private List<AreaEntity> provinceArr = new ArrayList<>();
    /**
     * Child areas grouped under their parent's areaId.
     */
    private SparseArray<List<AreaEntity>> cityArr = new SparseArray<>();
    private List<LocationEntity> mLocationList = new ArrayList<LocationEntity>();

    public DropMenuAdapter(Context context, String[] mTitles, List<AreaEntity> areas,
                           List<IndustryClassifyEntity> industrylist, OnFilterDoneListener onFilterDone) {

        this.mContext = context;
        this.titles = mTitles;
        this.mAreaList = areas;
        this.mIndustryList = industrylist;
        this.onFilterDoneListener = onFilterDone;

        // For example, the input [{id 10, level 1}, {id 11, level 2, parent 10}, {id 12, level 2,
        // parent 10}] gives provinceArr = [10] and cityArr[10] = [11, 12]. The input list must be
        // non-null.
        for (int i = 0; i < mAreaList.size(); i++) {
            AreaEntity entity = mAreaList.get(i);
            if (entity.nodeLevel == 1) {
                provinceArr.add(entity);
            } else {
                // Any entry whose nodeLevel is not 1 is grouped by parentId, whatever its depth.
                if (cityArr.get(entity.parentId) == null) {
                    cityArr.put(entity.parentId, new ArrayList<AreaEntity>());
                }
                cityArr.get(entity.parentId).add(entity);
            }
        }

        // Each top-level area is copied field by field into a LocationEntity so it can carry its
        // child list for the left column.
        for (int i = 0; i < provinceArr.size(); i++) {
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.areaCode = provinceArr.get(i).areaCode;
            locationEntity.areaId = provinceArr.get(i).areaId;
            locationEntity.nodeLevel = provinceArr.get(i).nodeLevel;
            locationEntity.areaName = provinceArr.get(i).areaName;
            locationEntity.areaZip = provinceArr.get(i).areaZip;
            locationEntity.orderCode = provinceArr.get(i).orderCode;
            locationEntity.helpCode = provinceArr.get(i).helpCode;
            locationEntity.parentId = provinceArr.get(i).parentId;
            // A top-level area with no children gets a null list, because SparseArray.get returns
            // null for a missing key.
            locationEntity.list = cityArr.get(provinceArr.get(i).areaId);
            mLocationList.add(locationEntity);
        }
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Every menu gets the same 140dp bottom margin, whatever its position.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For positions 0 and 1 the existing child is ignored and a new view is built on each
        // call; any other position returns the container's current child, which may be null.
        View menuView = parentContainer.getChildAt(position);

        switch (position) {
            case 0:
                menuView = createLocationListView();
                break;
            case 1:
                menuView = createIndustryListView();
                break;
            default:
                break;
        }
        return menuView;
    }

    /**
     * 初始化双列表下拉控件
     */
    private View createIndustryListView() {
        // Both columns are wired before use: the left click supplies the right list, and the right
        // click reports the chosen subcategory.
        final DoubleListView<IndustryClassifyEntity, IndustryClassifyEntity.SubSysDictionariesBean> mIndustryListView = new DoubleListView<IndustryClassifyEntity, IndustryClassifyEntity.SubSysDictionariesBean>(mContext)
                .leftAdapter(new SimpleTextAdapter<IndustryClassifyEntity>(null, mContext) {
                    @Override
                    public String provideText(IndustryClassifyEntity industryClassifyEntity) {
                        return industryClassifyEntity.getName();
                    }

                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // The left column is inset 44dp, while the right column below uses 30dp,
                        // so the two levels are set off from each other.
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<IndustryClassifyEntity.SubSysDictionariesBean>(null, mContext) {
                    @Override
                    public String provideText(IndustryClassifyEntity.SubSysDictionariesBean subSysDictionariesBean) {
                        return subSysDictionariesBean.getName();
                    }

                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<IndustryClassifyEntity, IndustryClassifyEntity.SubSysDictionariesBean>() {
                    @Override
                    public List<IndustryClassifyEntity.SubSysDictionariesBean> provideRightList(IndustryClassifyEntity item, int position) {
                        // The right column is always refilled from the tapped category's own
                        // subcategory list.
                        return item.getSubSysDictionaries();
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<IndustryClassifyEntity, IndustryClassifyEntity.SubSysDictionariesBean>() {
                    @Override
                    public void onRightItemClick(IndustryClassifyEntity item, IndustryClassifyEntity.SubSysDictionariesBean childItem) {
                        Logger.e(childItem.getName() + "***" + childItem.getBianma());
                        // Passing a null area makes onFilterDone take the industry branch and
                        // report menu index 1.
                        onFilterDone(null, childItem);
                    }
                });

        // The first category starts selected and its subcategories are shown with none selected
        // (-1). An empty industry list throws at get(0).
        mIndustryListView.setLeftList(mIndustryList, 0);
        mIndustryListView.setRightList(mIndustryList.get(0).getSubSysDictionaries(), -1);
        //设置背景颜色
        mIndustryListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        return mIndustryListView;
    }

    /**
     * 初始化双列表下拉控件
     */
    private View createLocationListView() {
        final DoubleListView<LocationEntity, AreaEntity> locationListView = new DoubleListView<LocationEntity, AreaEntity>(mContext)
                .leftAdapter(new SimpleTextAdapter<LocationEntity>(null, mContext) {
                    @Override
                    public String provideText(LocationEntity filterType) {
                        return filterType.areaName;
                    }

                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<AreaEntity>(null, mContext) {
                    @Override
                    public String provideText(AreaEntity areaEntity) {
                        return areaEntity.areaName;
                    }

                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<LocationEntity, AreaEntity>() {
                    @Override
                    public List<AreaEntity> provideRightList(LocationEntity item, int position) {
                        // This may be null for a top-level area that had no children in the input.
                        return item.list;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<LocationEntity, AreaEntity>() {
                    @Override
                    public void onRightItemClick(LocationEntity item, AreaEntity childItem) {
                        String areaName = childItem.areaName;
                        Logger.e(areaName + "***" + childItem.areaId);
                        // A non-null area makes onFilterDone report menu index 0.
                        onFilterDone(childItem, null);
                    }
                });

        // The first top-level area starts selected with no child selected. If the input had no
        // level-1 entries, mLocationList is empty and get(0) throws.
        locationListView.setLeftList(mLocationList, 0);
        locationListView.setRightList(mLocationList.get(0).list, -1);
        //设置背景颜色
        locationListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        return locationListView;
    }

    /**
     * The area argument is checked first: if it is non-null, menu index 0 is reported with its
     * areaId; otherwise menu index 1 is reported from the industry entry. Nothing is reported when
     * no listener is set.
     */
    private void onFilterDone(AreaEntity areaEntity, IndustryClassifyEntity.SubSysDictionariesBean industryEntity) {
        if (onFilterDoneListener != null) {
            if (areaEntity != null) {
                // The listener always receives the id as a String, so the int areaId is converted
                // here.
                onFilterDoneListener.onFilterDone(0, String.valueOf(areaEntity.areaId), areaEntity.areaName);

            } else {
                onFilterDoneListener.onFilterDone(1, String.valueOf(industryEntity.getBianma()), industryEntity.getName());
            }

        }
    }

}
