/*
 * Builds the product filter panel as an expandable list. Its groups are filter categories (style,
 * material and theme, by index), and each child is a grid of FilterEntity chips. Taps are recorded
 * in mSelSparseArr, keyed by group index. The style group holds at most one choice, which a second
 * tap removes, while the other groups toggle entries in and out. getPriceRange and getMaterialId
 * turn the recorded choices into query values, and clearAll empties them and makes the grids drop
 * their checked marks when they next rebind.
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

public class ProductFilterAdapter extends BaseExpandableListAdapter{
    /**
     * Group indexes; they match the order in which the constructor adds groups to mData.
     */
    private static final int POS_STYLE = 0;
    private static final int POS_MATERIAL = 1;
    private static final int POS_THEME = 2;

    private Context mCtx;
    private boolean clearData;              // 是否需要清空选中条目
    /**
     * Three levels: group, then a child row in that group, then the chips shown in that row's
     * grid.
     */
    private List<List<List<FilterEntity>>> mData;
    /**
     * Chosen chips per group index; a group gets its list lazily on its first tap.
     */
    private SparseArray<List<FilterEntity>> mSelSparseArr;
    private LayoutInflater mInflater;
    /**
     * Padding in pixels, converted once from 10 dp.
     */
    private final int DIVIDER;

    /**
     * The style and material groups start with no child rows. A non-empty theme list is added as
     * the next group, with that list as its single grid.
     */
    public ProductFilterAdapter(Context mCtx, List<FilterEntity> mThemeData){
        this.mData = new ArrayList<>();
        this.mSelSparseArr = new SparseArray<>();
        this.mCtx = mCtx;
        this.mInflater = LayoutInflater.from(mCtx);
        DIVIDER = PhoneUtils.dp2Px(10);
        List<List<FilterEntity>> tmpListStyle = new ArrayList<>();
        mData.add(tmpListStyle);
        // With an empty theme list only the style group exists. Otherwise an empty material group
        // is inserted first so the theme list lands at POS_THEME.
        if (!StringUtil.isListEmpty(mThemeData)){
            mData.add(new ArrayList<List<FilterEntity>>());
            List<List<FilterEntity>> tmpTheme = new ArrayList<>();
            tmpTheme.add(mThemeData);
            mData.add(tmpTheme);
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
        if (convertView == null){
            // Headers are plain TextViews made in code; the cast below relies on every group
            // convertView coming from here.
            convertView = new TextView(mCtx);
            convertView.setPadding(DIVIDER, DIVIDER, DIVIDER, 0);
        }
        TextView tvLabel = (TextView) convertView;
        if (groupPosition == POS_STYLE){
            tvLabel.setText(R.string.divided_by_style);
        }else if (groupPosition == POS_MATERIAL){
            tvLabel.setText(R.string.divided_by_material);
        }else {
            tvLabel.setText(R.string.divided_by_theme);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_category_filter, null);
        }
        final GridViewForScrollView gridView = ViewHolderUtil.get(convertView, R.id.gridView);
        // 设置为不同模式
        gridView.setChoiceMode(groupPosition == POS_STYLE ? GridView.CHOICE_MODE_SINGLE : GridView.CHOICE_MODE_MULTIPLE);

        // The chip adapter is built once per inflated row and cached in the grid's tag, so
        // rebinding the same view reuses it instead of building a new one.
        BaseListAdapter mAdapter = (BaseListAdapter) gridView.getTag();
        if (mAdapter == null){
            mAdapter = new BaseListAdapter<FilterEntity>(mCtx, mData.get(groupPosition).get(childPosition), R.layout.item_category_filter_base) {
                @Override
                protected void convertView(int position, View view, FilterEntity type) {
                    TextView tvLabel = (TextView) view;
                    tvLabel.setText(type.getTexture());
                }
            };
            gridView.setTag(mAdapter);
        }
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // groupPosition and childPosition are the final values captured when this row was
                // last bound, so the tap resolves against that row's chip list.
                FilterEntity filterEntity = mData.get(groupPosition).get(childPosition).get(position);
                // 当位置为空创建一个集合
                if (mSelSparseArr.get(groupPosition) == null){
                    mSelSparseArr.put(groupPosition, new ArrayList<FilterEntity>());
                }
                if (groupPosition == POS_STYLE){
                    // 只有一种选择时,可取消选中 ## 重点 ##!!
                    if (mSelSparseArr.get(groupPosition).size() > 0 && mSelSparseArr.get(groupPosition).get(0).toString().equals(filterEntity.toString())){
                        mSelSparseArr.get(groupPosition).clear();
                        gridView.setItemChecked(position, false);
                        return;
                    }
                    // Any other tap replaces the single choice.
                    mSelSparseArr.get(groupPosition).clear();
                    mSelSparseArr.get(groupPosition).add(filterEntity);
                }else {
                    // Other groups toggle by equals: a tap adds the entry if absent and removes it
                    // if present.
                    if (mSelSparseArr.get(groupPosition).contains(filterEntity)){
                        mSelSparseArr.get(groupPosition).remove(filterEntity);
                    }else {
                        mSelSparseArr.get(groupPosition).add(filterEntity);
                    }
                }
            }
        });
        // While clearData is set, every grid that rebinds drops its checks. The flag only resets
        // when the material row (position 1) or theme row (position 2) binds, so rows bound
        // before it are cleared too.
        if (clearData){
            gridView.clearChoices();
            if (groupPosition == POS_MATERIAL || groupPosition == POS_THEME) {
                clearData = false;
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled by each grid's own item listener.
        return false;
    }

    /**
     * Merges the chosen style entries into one price span: the lowest low price and the highest
     * top price, with -1 marking an open side that later becomes "". The click listener clears
     * before adding, so the style list holds at most one entry, but the loop would handle several.
     */
    public String[] getPriceRange(){
        String[] priceArr = new String[]{"", ""};        // 默认为空,无价格需求
        List<FilterEntity> stylesList = mSelSparseArr.get(POS_STYLE);
        if (!StringUtil.isListEmpty(stylesList)){
            // Seeds both sides from the first entry, where an empty price string yields -1. A
            // non-numeric string makes Long.valueOf throw NumberFormatException.
            long low = TextUtils.isEmpty(stylesList.get(0).getLowPrice()) ? -1 : Long.valueOf(stylesList.get(0).getLowPrice());
            long top = TextUtils.isEmpty(stylesList.get(0).getTopPrice()) ? -1 : Long.valueOf(stylesList.get(0).getTopPrice());
            for (FilterEntity entity: stylesList){
                String lp = entity.getLowPrice();
                String tp = entity.getTopPrice();
                // Once a side is -1 it stays open, so one entry with no low price removes the
                // lower bound. Example: (100, 500) and (50, 800) give "50" and "800"; (100, 500)
                // and ("", 800) give "" and "800".
                if (low != -1){
                    if (TextUtils.isEmpty(lp)){
                        low = -1;
                    }else if (low > Long.valueOf(lp)){
                        low = Long.valueOf(lp);
                    }
                }
                if (top != -1){
                    if (TextUtils.isEmpty(tp)){
                        top = -1;
                    }else if (top < Long.valueOf(tp)){
                        top = Long.valueOf(tp);
                    }
                }
            }
            priceArr[0] = (low == -1) ? "" : String.valueOf(low);
            priceArr[1] = (top == -1) ? "" : String.valueOf(top);
        }
        return priceArr;
    }

    public String getMaterialId(){
        List<FilterEntity> materialList = mSelSparseArr.get(POS_MATERIAL);
        StringBuilder sb = new StringBuilder("");
        if (!StringUtil.isListEmpty(materialList)){
            for (FilterEntity entity: materialList){
                sb.append(entity.getTproducttextureId()).append(",");
            }
        }
        // Ids are joined with a trailing comma, which is cut at its last occurrence, so ids 3 and
        // 7 give "3,7"; no chosen material gives "".
        return TextUtils.isEmpty(sb) ? "" : sb.substring(0, sb.lastIndexOf(","));
    }

    /**
     * The flag is set before notifyDataSetChanged so rebinding grids clear their checks. The
     * recorded choices are emptied directly, so getPriceRange and getMaterialId return empty
     * values right after.
     */
    public void clearAll(){
        clearData = true;
        notifyDataSetChanged();
        mSelSparseArr.clear();
    }

}
