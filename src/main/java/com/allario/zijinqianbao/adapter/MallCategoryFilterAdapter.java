/*
 * Backs a two-level filter list for mall products: a price group built from five fixed ranges,
 * plus a material group only when the supplied material list is non-empty. Each group has one
 * child row holding a grid of FilterEntity options, single-choice for price and multi-choice for
 * material. Taps on a grid update mSelSparseArr, keyed by group position, and getPriceRange and
 * getMaterialId turn that map into request values. clearAll empties the map and sets a flag so
 * that grids drop their check marks the next time they are bound.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.FilterEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类型筛选适配器
 */
public class MallCategoryFilterAdapter extends BaseExpandableListAdapter {
    /**
     * Price is added to mData first, so it is always group 0, and material, when present, lands at
     * index 1.
     */
    private static final int POS_PRICE = 0;
    private static final int POS_MATERIAL = 1;
    /**
     * Padding in pixels for group labels, converted from 10dp once in the constructor.
     */
    private final int DIVIDER;


    private Context mCtx;
    private LayoutInflater mInflater;
    /**
     * Group, then child rows, then options; the constructor gives each group exactly one child
     * row, so getChildrenCount returns 1 per group.
     */
    private List<List<List<FilterEntity>>> mData = new ArrayList<>();

    /**
     * Set by clearAll; while true, each bound grid clears its check marks.
     */
    private boolean clearData;

    /**
     * Selected options per group position; a group's list is created on the first tap in that
     * group, so get returns null for a group never tapped.
     */
    private SparseArray<List<FilterEntity>> mSelSparseArr = new SparseArray<>();

    public MallCategoryFilterAdapter(Context context, List<FilterEntity> materialList) {
        mCtx = context;
        mInflater = LayoutInflater.from(context);

        DIVIDER = PhoneUtils.dp2Px(10);
        // getPriceRange treats an empty getLowPrice or getTopPrice as an open end, so a range
        // missing a bound yields an empty string on that side.
        List<FilterEntity> priceList = new ArrayList<>();
        priceList.add(new FilterEntity("1000以下", "", "1000"));
        priceList.add(new FilterEntity("1000-3000", "1000", "3000"));
        priceList.add(new FilterEntity("3000-5000", "3000", "5000"));
        priceList.add(new FilterEntity("5000-10000", "5000", "10000"));
        priceList.add(new FilterEntity("10000以上", "10000", ""));
        List<List<FilterEntity>> pList = new ArrayList<>();
        pList.add(priceList);
        mData.add(pList);
        // Without materials only the price group exists, so getGroupCount is 1 and POS_MATERIAL is
        // never bound.
        if (!StringUtil.isListEmpty(materialList)) {
            List<List<FilterEntity>> mList = new ArrayList<>();
            mList.add(materialList);
            mData.add(mList);
        }
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group headers are plain TextViews with no bottom padding; a recycled header keeps
            // its padding and only has its text reset.
            convertView = new TextView(mCtx);
            convertView.setPadding(DIVIDER, DIVIDER, DIVIDER, 0);
        }
        TextView tvLabel = (TextView) convertView;
        if (groupPosition == POS_PRICE) {
            tvLabel.setText(R.string.filter_price);
        } else tvLabel.setText(R.string.filter_material);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_category_filter, null);
        }
        final GridViewForScrollView gridView = ViewHolderUtil.get(convertView, R.id.gridView);
        // Set on every bind because a recycled child view may last have shown the other group.
        gridView.setChoiceMode(groupPosition == POS_PRICE ? GridView.CHOICE_MODE_SINGLE : GridView.CHOICE_MODE_MULTIPLE);
        //避免每次添加一个新的adapter代码
        BaseListAdapter<FilterEntity> adapter = (BaseListAdapter<FilterEntity>) gridView.getTag();
        // The adapter is cached on the grid together with the option list it was built for, under
        // a keyed tag; a new adapter is made only when the recycled grid last showed a different
        // list, compared by reference.
        if (adapter == null || gridView.getTag(R.id.gridView) != mData.get(groupPosition).get(childPosition)) {
            adapter = new BaseListAdapter<FilterEntity>(mCtx, mData.get(groupPosition).get(childPosition), R.layout.item_category_filter_base) {
                @Override
                protected void convertView(int position, View view, FilterEntity type) {
                    TextView tvLabel = (TextView) view;
                    tvLabel.setText(type.getTexture());
                }
            };
            gridView.setTag(adapter);
            gridView.setTag(R.id.gridView, mData.get(groupPosition).get(childPosition));
        }
        gridView.setAdapter(adapter);

        // Replaced on every bind so the listener captures this bind's group and child positions.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clearData = false;
                FilterEntity filterEntity = mData.get(groupPosition).get(childPosition).get(position);
                if (mSelSparseArr.get(groupPosition) == null) {
                    mSelSparseArr.put(groupPosition, new ArrayList<FilterEntity>());
                }
                if (groupPosition == POS_PRICE) {
                    // Tapping the price option already selected (compared by toString) deselects
                    // it and unchecks the cell; tapping another replaces the single selection,
                    // e.g. "1000-3000" then "3000-5000" leaves only "3000-5000".
                    if (mSelSparseArr.get(groupPosition).size() > 0 && mSelSparseArr.get(groupPosition).get(0).toString().equals(filterEntity.toString())) {
                        mSelSparseArr.get(groupPosition).clear();
                        gridView.setItemChecked(position, false);
                    } else {
                        mSelSparseArr.get(groupPosition).clear();
                        mSelSparseArr.get(groupPosition).add(filterEntity);
                    }
                } else {
                    // Material taps toggle membership using the entity's equals, so a second tap
                    // on the same option removes it.
                    if (mSelSparseArr.get(groupPosition).contains(filterEntity)) {
                        mSelSparseArr.get(groupPosition).remove(filterEntity);
                    } else mSelSparseArr.get(groupPosition).add(filterEntity);
                }
            }
        });
        // Grid check marks are cleared on every rebind while the flag is set. The flag is reset
        // after the child of group POS_MATERIAL is bound, or on the next tap.
        if (clearData) {
            gridView.clearChoices();
            if (groupPosition == POS_MATERIAL) {
                clearData = false;
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable themselves; all selection happens through the grid's item
        // clicks.
        return false;
    }

    /**
     * 获取价格区间
     */
    public String[] getPriceRange() {
        String[] priceArr = new String[]{"", ""};
        List<FilterEntity> priceList = mSelSparseArr.get(POS_PRICE);
        if (!StringUtil.isListEmpty(priceList)) {
            // Starts from the first selected entry and widens over all entries, keeping the
            // smallest low and largest top; -1 marks an open end and, once reached, stays.
            // Example: a single entry "1000-3000" gives ["1000", "3000"]. A non-numeric bound
            // makes Long.valueOf throw NumberFormatException.
            long min = TextUtils.isEmpty(priceList.get(0).getLowPrice()) ? -1 : Long.valueOf(priceList.get(0).getLowPrice());
            long max = TextUtils.isEmpty(priceList.get(0).getTopPrice()) ? -1 : Long.valueOf(priceList.get(0).getTopPrice());

            for (FilterEntity filterEntity : priceList) {
                String lowPrice = filterEntity.getLowPrice();
                String topPrice = filterEntity.getTopPrice();
                if (min != -1) {
                    min = TextUtils.isEmpty(lowPrice) ? -1
                            : min > Long.valueOf(lowPrice) ? Long.valueOf(lowPrice) : min;
                }
                if (max != -1) {
                    max = TextUtils.isEmpty(topPrice) ? -1
                            : max < Long.valueOf(topPrice) ? Long.valueOf(topPrice) : max;
                }
            }
            // Open ends and an empty selection both come back as empty strings.
            priceArr[0] = min == -1 ? "" : String.valueOf(min);
            priceArr[1] = max == -1 ? "" : String.valueOf(max);
        }
        return priceArr;
    }

    /**
     * 获取材质id
     */
    public String getMaterialId() {
        List<FilterEntity> materialList = mSelSparseArr.get(POS_MATERIAL);
        StringBuilder sb = new StringBuilder("");
        if (!StringUtil.isListEmpty(materialList)) {
            for (FilterEntity filterEntity : materialList) {
                // Ids are joined with a trailing comma that is cut off below, e.g. ids 3 and 7
                // give "3,7"; no selection gives "".
                sb.append(filterEntity.getTproducttextureId()).append(",");
            }
        }
        return TextUtils.isEmpty(sb) ? "" : sb.substring(0, sb.lastIndexOf(","));
    }

    /**
     * 清空选择
     */
    public void clearAll() {
        // The selection map is emptied at once, so getPriceRange and getMaterialId return empty
        // values right after this call, while the flag makes rebound grids clear their checks.
        clearData = true;
        notifyDataSetChanged();
        mSelSparseArr.clear();
    }
}
