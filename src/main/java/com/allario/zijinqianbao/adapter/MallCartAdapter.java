/*
 * Binds a shopping cart to an expandable list whose groups are read by position: the first group
 * added is the purchase section, the second the rental section and the third the expired section.
 * getGroupView and getChildView rebuild headers and rows from the shared group lists and from
 * mCheckArr, a per-group map of checked child positions. The select-all, group and row checkboxes
 * write into mCheckArr and post a CartBus event, and the getSelected* methods read it back to
 * build the checkout selection. Quantity and spec edits change the entity in memory, and only the
 * row's complete button sends updateCart to the server. After a successful update the selection is
 * cleared.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallCartEntity;
import com.allario.zijinqianbao.entity.ProductSpecEntity;
import com.allario.zijinqianbao.events.CartBus;
import com.allario.zijinqianbao.userinterface.dialog.MallDetailChooseDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallDetailFragment;
import com.allario.zijinqianbao.utils.RentCalcUtil;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Groups and children are addressed only by list position, so every lookup in mDataset and
 * mCheckArr assumes the groups were added in buy, rent, expired order.
 */
public class MallCartAdapter extends BaseExpandableListAdapter {

    private Context mCtx;
    /**
     * Outer list holds one inner list per group, appended by addData; the inner lists are the
     * caller's own objects and are cleared or read in place.
     */
    private List<List<MallCartEntity>> mDataset = new ArrayList<>();

    /**
     * Keyed by group position, then by child position; a missing group entry or a missing child
     * key reads as unchecked. The entries are not shifted when lists change, so clearAll resets
     * them together with the data.
     */
    private SparseArray<SparseBooleanArray> mCheckArr = new SparseArray<>();

    private LayoutInflater mInflater;
    /**
     * Vertical padding for the group titles, fixed once at construction as 10dp converted to
     * pixels.
     */
    private final int TITLE_PADDING;

    /**
     * Builds the inflater from the given context; the same context is later used for resources,
     * the detail dialog, navigation and the stored token.
     */
    public MallCartAdapter(Context ctx) {
        TITLE_PADDING = PhoneUtils.dp2Px(10);
        mCtx = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getGroupCount() {
        return mDataset.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mDataset.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDataset.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDataset.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, matching hasStableIds returning false, so the list cannot track
     * rows across data changes.
     */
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

    /**
     * Group positions given fixed meanings; both views and the header actions switch on these
     * values, not on any flag in the data.
     */
    private static final int POS_BUY = 0;
    private static final int POS_RENT = 1;
    private static final int POS_EXPIRE = 2;

    /**
     * Reused header views keep listeners from their last binding, so every listener is reattached
     * here with the current groupPosition captured.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cart_head, parent, false);
        }
        TextView headText = ViewHolderUtil.get(convertView, R.id.headLabel);
        final TextView tvDesc = ViewHolderUtil.get(convertView, R.id.tvDesc);
        final TextView tvCollect = ViewHolderUtil.get(convertView, R.id.tvCollect);
        final CheckBox checkBox = ViewHolderUtil.get(convertView, R.id.checkBox);
        final RelativeLayout chbLy = ViewHolderUtil.get(convertView, R.id.chbLy);

        // The expired section has no checkbox and instead shows its clear and move-to-favourites
        // actions.
        chbLy.setVisibility(groupPosition == POS_EXPIRE ? View.GONE : View.VISIBLE);
        tvCollect.setVisibility(groupPosition == POS_EXPIRE ? View.VISIBLE : View.GONE);
        tvDesc.setVisibility(groupPosition == POS_EXPIRE ? View.VISIBLE : View.GONE);

        // An empty group hides its whole header body, so a section with no items takes no visible
        // space.
        ViewHolderUtil.get(convertView, R.id.layout).setVisibility(getChildrenCount(groupPosition) != 0 ? View.VISIBLE : View.GONE);

        switch (groupPosition) {
            case POS_BUY:
                headText.setText("购买");
                headText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mall_buy, 0, 0, 0);
                headText.setPadding(0, TITLE_PADDING, 0, TITLE_PADDING);
                break;
            case POS_RENT:
                headText.setText("租赁");
                headText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mall_rent, 0, 0, 0);
                headText.setPadding(0, TITLE_PADDING, 0, TITLE_PADDING);
                break;
            case POS_EXPIRE:
                headText.setText("已失效");
                tvDesc.setText(R.string.expire_clear);
                tvCollect.setText(R.string.move_folder);
                headText.setPadding(TITLE_PADDING, TITLE_PADDING, 0, TITLE_PADDING);
                headText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Clearing the expired section empties the list in place and redraws; no request
                // is sent, so the server cart still holds those items.
                tvDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDataset.get(groupPosition).clear();
                        notifyDataSetChanged();
                    }
                });
                // The move action sends the whole expired list to moveToCollect, which removes
                // duplicate product ids before calling the server.
                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveToCollect(mDataset.get(groupPosition));
                    }
                });
                break;
            default:
                break;
        }
        // The header box is checked only when the group has a check map, has children and every
        // child position is true. An empty group always shows unchecked, and one false or missing
        // child unchecks it.
        SparseBooleanArray groupArr = mCheckArr.get(groupPosition);
        boolean allChecked = groupArr != null && getChildrenCount(groupPosition) > 0;
        for (int i = 0; allChecked && i < getChildrenCount(groupPosition); i++) {
            allChecked = groupArr.get(i);
        }
        checkBox.setChecked(allChecked);
        // CheckBox has already toggled when onClick runs, so isChecked is the new state and is
        // copied onto every child of this group.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray arr = mCheckArr.get(groupPosition);
                if (arr == null) {
                    arr = new SparseBooleanArray();
                    mCheckArr.put(groupPosition, arr);
                }
                for (int i = 0; i < getChildrenCount(groupPosition); i++) {
                    arr.put(i, checkBox.isChecked());
                }
                // The event tells listeners the selection changed; the redraw then refreshes the
                // rows, whose boxes read from mCheckArr.
                EventBus.getDefault().post(new CartBus(1));

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cart_normal, parent, false);
        }
        final View layoutDetails = ViewHolderUtil.get(convertView, R.id.layoutDetail);
        final View layoutEdit = ViewHolderUtil.get(convertView, R.id.layoutEdit);

        final CheckBox checkBox = ViewHolderUtil.get(convertView, R.id.checkBox);
        final TextView tvExpire = ViewHolderUtil.get(convertView, R.id.tvExpire);
        ImageView imgIcon = ViewHolderUtil.get(convertView, R.id.imgIcon);
        ImageButton imgEdit = ViewHolderUtil.get(convertView, R.id.imgEdit);
        TextView title = ViewHolderUtil.get(convertView, R.id.title);
        TextView tvInfo = ViewHolderUtil.get(convertView, R.id.tvInfo);
        TextView tvRemark = ViewHolderUtil.get(convertView, R.id.tvRemark);
        TextView tvDesc = ViewHolderUtil.get(convertView, R.id.tvDesc);
        final TextView tvCount = ViewHolderUtil.get(convertView, R.id.tvCount);
        final EditText edtCount = ViewHolderUtil.get(convertView, R.id.edtCount);
        final TextView tvSpin = ViewHolderUtil.get(convertView, R.id.tvSpin);
        TextView tvNone = ViewHolderUtil.get(convertView, R.id.tvNone);

        final MallCartEntity entity = mDataset.get(groupPosition).get(childPosition);

        ImageManager.getInstance().displayImage(entity.getProductThumbnail(), imgIcon, ImageManager.getNewsHeadOptions());

        title.setText(entity.getTproductName());

        // Priceset 0 shows a per-gram price. A repertory of -1 shows only the spec and price. A
        // repertory below the cart quantity also appends the remaining stock count.
        if (entity.getProductDetail().getPriceset() == 0) {
            //按克收费
            if (entity.getRepertory() != null && entity.getRepertory() == -1) {
                // The unit price drops the last character of the spec text and parses the rest as
                // a number, so that remainder must parse. For example, a spec of "10" plus one
                // trailing character with a selected price of 300 shows 30.
                tvRemark.setText("规格:" + entity.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice() / Double.valueOf(entity.getSelectedSpecifications().substring(0, entity.getSelectedSpecifications().length() - 1))) + "元/克)");
            }
            else if (entity.getRepertory() != null && entity.getRepertory() < entity.getTotalQuantity()) {
                tvRemark.setText("规格:" + entity.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice() / Double.valueOf(entity.getSelectedSpecifications().substring(0, entity.getSelectedSpecifications().length() - 1))) + "元/克)" + "|" + "库存仅剩" + entity.getRepertory() + "件");
            }
            else {
                tvRemark.setText("规格:" + entity.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice() / Double.valueOf(entity.getSelectedSpecifications().substring(0, entity.getSelectedSpecifications().length() - 1))) + "元/克)");
            }
        }
        else {
            // For other pricing the selected price is shown as is, per item, with the same three
            // stock cases as the per-gram branch.
            if (entity.getRepertory() != null && entity.getRepertory() == -1) {
                tvRemark.setText("规格:" + entity.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice()) + "元/件)");
            }
            else if (entity.getRepertory() != null && entity.getRepertory() < entity.getTotalQuantity()) {
                tvRemark.setText("规格:" + entity.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice()) + "元/件)" + "|" + "库存仅剩" + entity.getRepertory() + "件");
            }
            else {
                tvRemark.setText("规格:" + entity.getSelectedSpecifications() + "(" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice()) + "元/件)");
            }
        }
        // Purchase and rental rows share the editable layout; only the expired branch hides the
        // checkbox, remark and count.
        switch (groupPosition) {
            case POS_BUY:
            case POS_RENT:
                checkBox.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.VISIBLE);
                tvExpire.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);
                tvCount.setVisibility(View.VISIBLE);
                tvNone.setVisibility(View.GONE);

                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCtx.getResources().getDimensionPixelSize(R.dimen.sp_12));
                title.setTextColor(0xFF333333);

                final ProductSpecEntity productSpecEntity = entity.getSpecEntity();

                int quantity = entity.getTotalQuantity();
                if (entity.getRepertory() != null && entity.getRepertory() != -1) {
                    if (entity.getWarnrepertory() != null && entity.getRepertory() <= entity.getWarnrepertory()) {
                        String stock = "库存仅剩下" + productSpecEntity.getRepertory() + "件";
                    }
                }
                tvCount.setText("×" + quantity);

                edtCount.setText(String.valueOf(entity.getTotalQuantity()));
                // The spec line reads the purchase label when isLease is 0; any other value shows
                // the rental label with the lease days.
                tvSpin.setText(entity.getSelectedSpecifications() + "; " + (entity.getIsLease() == 0 ? "购买" : ("租赁;" + entity.getLeaseDays() + "天")));

                if (groupPosition == POS_RENT) {
                    //租赁计算
                    if (entity.getDelayedDeliveryDays() != null) {
                        // The rental delivery text uses DateFormatUtils.getNextDay on the current
                        // date and the delay. When the delay is null this text view is not set
                        // here.
                        tvDesc.setText("发货日期:" + DateFormatUtils.getNextDay(new Date(), entity.getDelayedDeliveryDays()) + "后,租赁" + entity.getLeaseDays() + "天");
                    }
                    Logger.e(entity.getSpecEntity().getReplacementcostval() + "");
                    if (entity.getTenancyEntity() != null) {
                        // The rent fee is computed only when a tenancy entity is present;
                        // otherwise the row shows just the deposit.
                        double mFeeSum = RentCalcUtil.getRentFee(
                                mCtx,
                                entity.getSpecEntity(),
                                entity.getTenancyEntity(),
                                entity.getLeaseDays(),
                                entity.getProductDetail().getPriceset(),
                                entity.getTotalQuantity());
                        // The deposit is the selected price times the quantity, so a price of 200
                        // with quantity 3 shows 600, followed by the computed rent.
                        tvInfo.setText("押金￥" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice() * entity.getTotalQuantity()) + " 租金￥" + StringUtil.getDecimalFormatAmt(mFeeSum));
                    }
                    else {
                        tvInfo.setText("押金￥" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice() * entity.getTotalQuantity()));
                    }
                }
                else {
                    //发货日期
                    if (entity.getDelayedDeliveryDays() != null) {
                        // A delay above 1 shows the date plus delay minus one days, so a delay of
                        // 3 shows 2. A delay of 0 or 1 shows the in-stock label instead.
                        if (entity.getDelayedDeliveryDays() > 1) {
                            tvDesc.setText("发货日期:" + DateFormatUtils.getNextDay(new Date(), entity.getDelayedDeliveryDays()) + "(" + (entity.getDelayedDeliveryDays() - 1) + "天)" + "后");
                        }
                        else {
                            tvDesc.setText("现货速发");
                        }
                    }
                    // Purchase rows show the unit selected price, not a total for the quantity.
                    tvInfo.setText("￥" + StringUtil.getDecimalFormatAmt(entity.getSelectedPrice()));
                }
                // The edit button only swaps the detail layout for the edit layout; nothing is
                // sent until complete is pressed.
                imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutDetails.setVisibility(View.GONE);
                        layoutEdit.setVisibility(View.VISIBLE);
                    }
                });

                // Complete switches back to the detail layout before validating, so a rejected
                // count still closes the editor. An empty field counts as 0 and gets the warning.
                // A count above the spec's repertory is rejected unless the repertory is -1.
                ViewHolderUtil.get(convertView, R.id.tvComplete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutDetails.setVisibility(View.VISIBLE);
                        layoutEdit.setVisibility(View.GONE);
                        int count = 0;
                        if (!TextUtils.isEmpty(edtCount.getText().toString())) {
                            count = Integer.valueOf(edtCount.getText().toString());
                        }
                        if (count == 0) {
                            ToastWidget.getInstance().warning("请输入正确的数量");
                        }
                        else if (entity.getSpecEntity().getRepertory() != -1 && count > entity.getSpecEntity().getRepertory()) {
                            ToastWidget.getInstance().warning("库存为" + entity.getSpecEntity().getRepertory() + "件");
                        }
                        else {
                            // Only a valid count is stored and sent. A null delivery delay is sent
                            // as 1, and a successful response clears all selections through
                            // selectAll(false).
                            entity.setTotalQuantity(count);
                            updateCart(entity.getCartId(),
                                    entity.getProductId(),
                                    entity.getSpecificationId(),
                                    entity.getLeaseDays(),
                                    entity.getIsLease(),
                                    entity.getTotalQuantity(),
                                    entity.getDelayedDeliveryDays() == null ? 1 : entity.getDelayedDeliveryDays());
                        }
                    }
                });
                // The plus and minus buttons change only the in-memory entity and the two count
                // labels; the server sees the value only when complete is pressed.
                ViewHolderUtil.get(convertView, R.id.imgUp).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int quantity = entity.getTotalQuantity();
                        edtCount.setText(String.valueOf(++quantity));
                        tvCount.setText("×" + quantity);
                        entity.setTotalQuantity(quantity);
                    }
                });

                ViewHolderUtil.get(convertView, R.id.imgDown).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int quantity = entity.getTotalQuantity();
                        // The minus button never goes below 1; at quantity 1 the click does
                        // nothing.
                        if (quantity > 1) {
                            edtCount.setText(String.valueOf(--quantity));
                            tvCount.setText("×" + quantity);
                            entity.setTotalQuantity(quantity);
                        }
                    }
                });

                // A row click records the new checked state for this position, creating the
                // group's map on first use, and posts the selection event without redrawing the
                // list.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCheckArr.get(groupPosition) == null) {
                            mCheckArr.put(groupPosition, new SparseBooleanArray());
                        }
                        mCheckArr.get(groupPosition).put(childPosition, ((CheckBox) v).isChecked());
                        EventBus.getDefault().post(new CartBus(1));
                    }
                });
                // setChecked runs after the listener is attached, but restoring state this way
                // fires no click and posts no event.
                checkBox.setChecked(mCheckArr.get(groupPosition) != null && mCheckArr.get(groupPosition).get(childPosition));
                // The spec dialog opens with the current spec, quantity, mode and lease days. Its
                // choose callback writes the result into the entity and labels but does not call
                // updateCart.
                tvSpin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MallDetailChooseDialog dialog = new MallDetailChooseDialog(mCtx, MallDetailChooseDialog.FLAG_CART, entity.getProductDetail());
                        dialog.initParams(productSpecEntity, entity.getTotalQuantity(), entity.getIsLease(), entity.getLeaseDays());
                        dialog.setCallback(new MallDetailChooseDialog.Callback() {
                            @Override
                            public boolean intercept() {
                                // Returning true from intercept is the value passed back to the
                                // dialog for this cart flow; how the dialog uses it depends on
                                // MallDetailChooseDialog.
                                return true;
                            }

                            @Override
                            public void choose(ProductSpecEntity specEntity, int count, int modePos, Integer days, Integer delayedDeliveryDays) {
                                entity.setTotalQuantity(count);
                                entity.setSpecEntity(specEntity);
                                entity.setSpecificationId(specEntity.getSpecificationId());
                                entity.setLeaseDays(days);
                                entity.setIsLease(modePos);
                                edtCount.setText(String.valueOf(count));
                                tvSpin.setText(entity.getSpecEntity().getSpecification() + "; " + (entity.getIsLease() == 0 ? "购买" : ("租赁;" + entity.getLeaseDays() + "天")));
                                entity.setDelayedDeliveryDays(delayedDeliveryDays);
                            }
                        });
                        dialog.show();
                    }
                });
                break;
            // Expired rows are read-only: no checkbox, remark, count or edit button, with a
            // smaller grey title.
            case POS_EXPIRE:
                Logger.e("POS_EXPIRE");
                checkBox.setVisibility(View.GONE);
                tvExpire.setVisibility(View.VISIBLE);

                tvRemark.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                tvNone.setVisibility(View.VISIBLE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCtx.getResources().getDimensionPixelSize(R.dimen.sp_10));
                title.setTextColor(0xFF999999);

                // A shelveflag of 1 shows the delisted label; any other value shows the sold-out
                // label.
                tvNone.setText(entity.getShelveflag() == 1 ? "下架了" : "抢光了");
                tvInfo.setText("商品被" + (entity.getShelveflag() == 1 ? "下架了" : "抢光了"));
                tvInfo.setTextColor(0xFF333333);
                break;
            default:
                break;
        }

        // Tapping a row in any group opens the product detail screen with the product id under the
        // key "id".
        ViewHolderUtil.get(convertView, R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", entity.getProductId());
                BaseTransStatusFragment.jumpMallBaseFragment(mCtx, bundle, MallDetailFragment.class);
            }
        });
        return convertView;
    }

    /**
     * Child selection is disabled because row clicks are handled by the container listener above.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 已选中的项目ID
     */
    public String getSelectedItem() {
        // Walks mCheckArr in ascending group and child key order and joins the cart ids of true
        // entries with commas. For example, children 0 and 2 of group 0 with cart ids a and c give
        // "a,c". False entries left by unchecking are skipped.
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < mCheckArr.size(); i++) {
            SparseBooleanArray arr = mCheckArr.valueAt(i);
            if (arr != null) {
                int len = arr.size();
                for (int j = 0; j < len; j++) {
                    if (arr.valueAt(j)) {
                        builder.append(mDataset.get(mCheckArr.keyAt(i)).get(arr.keyAt(j)).getCartId()).append(",");
                    }
                }
            }
        }
        // The last character is the trailing comma and is cut off; with nothing checked the result
        // is an empty string.
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }


    /**
     * 已选中的项目实体
     */
    public ArrayList<MallCartEntity> getSeletedCart() {
        // Checked entities in the same order as getSelectedItem.
        ArrayList<MallCartEntity> list = new ArrayList<>();
        // Each true entry maps back through mDataset, so the data must still hold a child at every
        // checked position.
        for (int i = 0; i < mCheckArr.size(); i++) {
            SparseBooleanArray arr = mCheckArr.valueAt(i);
            if (arr != null) {
                int len = arr.size();
                for (int j = 0; j < len; j++) {
                    if (arr.valueAt(j)) {
                        list.add(mDataset.get(mCheckArr.keyAt(i)).get(arr.keyAt(j)));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 已选中的商品ID
     */
    public String getSelectedProductItem() {
        // Same walk as getSelectedItem, but it collects product ids. A product checked in several
        // rows appears once, in the order it was first met.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mCheckArr.size(); i++) {
            SparseBooleanArray arr = mCheckArr.valueAt(i);
            if (arr != null) {
                int len = arr.size();
                for (int j = 0; j < len; j++) {
                    if (arr.valueAt(j)) {
                        String productId = mDataset.get(mCheckArr.keyAt(i)).get(arr.keyAt(j)).getProductId();
                        if (!list.contains(productId)) {
                            list.add(productId);
                        }
                    }
                }
            }
        }
        StringBuilder builder = new StringBuilder("");
        for (String s : list) {
            builder.append(s).append(",");
        }
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }

    /**
     * Selecting all marks every child true in each group, except a non-empty group whose first
     * entity reports isExpire. Deselecting drops all check state. Either way listeners get the
     * selection event and the list redraws.
     */
    public void selectAll(boolean isSelect) {
        if (isSelect) {
            int count = getGroupCount();
            for (int i = 0; i < count; i++) {
                if (mDataset.get(i).size() > 0 && mDataset.get(i).get(0).isExpire()) {
                    continue;
                }
                if (mCheckArr.get(i) == null) {
                    mCheckArr.put(i, new SparseBooleanArray());
                }
                int childCount = getChildrenCount(i);
                for (int childIdx = 0; childIdx < childCount; childIdx++) {
                    mCheckArr.get(i).put(childIdx, true);
                }
            }
        }
        else {
            // Clearing the whole map also empties groups that were never visible as checked, which
            // is what getSelectedItem relies on to return an empty string.
            mCheckArr.clear();
        }
        EventBus.getDefault().post(new CartBus(1));
        notifyDataSetChanged();
    }

    /**
     * Data and check state are reset together so stale check positions cannot point into new
     * lists.
     */
    public void clearAll() {
        mDataset.clear();
        mCheckArr.clear();
        notifyDataSetChanged();
    }

    /**
     * Each call appends one group, so the call order sets which list becomes the purchase, rental
     * or expired section.
     */
    public void addData(List<MallCartEntity> list) {
        mDataset.add(list);
        notifyDataSetChanged();
    }

    /**
     * 移到收藏夹
     */
    private void moveToCollect(List<MallCartEntity> expireList) {
        // Product ids are deduplicated in first-seen order and joined with commas, for example
        // products p1, p2, p1 give "p1,p2".
        List<String> list = new ArrayList<>();
        for (MallCartEntity entity : expireList) {
            if (!list.contains(entity.getProductId())) {
                list.add(entity.getProductId());
            }
        }

        StringBuilder builder = new StringBuilder("");
        for (String s : list) {
            builder.append(s).append(",");
        }
        String ids = builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);

        // An empty list produces no request. Otherwise the ids are posted with check set to 1,
        // plus the stored token and the device id as headers.
        if (!TextUtils.isEmpty(ids)) {
            OkHttpUtils
                    .post()
                    .url("https://app.mall-service.example/app//product/batchCheckCollections.do")
                    .addParams("productId", ids)
                    .addParams("check", "1")
                    .addHeader("token", SharedPreferenceManager.getString(mCtx, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .build()
                    .execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastWidget.getInstance().warning("添加收藏夹失败");
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // Only a response whose code equals the literal compared here shows
                            // the success toast; any other code, or a transport error, shows the
                            // failure toast.
                            if ("000000".equals(response.optString("code"))) {
                                ToastWidget.getInstance().success("添加收藏夹成功");
                            }
                            else {
                                ToastWidget.getInstance().warning("添加收藏夹失败");
                            }
                        }
                    });
        }
    }

    /**
     * 从新更新购物车
     */
    private void updateCart(String cartId, String productId, String specificationId, Integer leaseDays, Integer isLease, Integer totalQuantity, int delayedDeliveryDays) {
        // Sends the row's full cart state. Null lease days become "0", and the other values are
        // converted to strings as given.
        OkHttpUtils
                .post()
                .url("https://app.mall-service.example/app//product/editCart.do")
                .addParams("productId", productId)
                .addParams("specificationId", specificationId)
                .addParams("leaseDays", String.valueOf(leaseDays == null ? "0" : leaseDays))
                .addParams("isLease", String.valueOf(isLease))
                .addParams("totalQuantity", String.valueOf(totalQuantity))
                .addParams("cartId", cartId)
                .addParams("delayedDeliveryDays", String.valueOf(delayedDeliveryDays))
                .addHeader("token", SharedPreferenceManager.getString(mCtx, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastWidget.getInstance().warning("更新购物车失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // On the matching code the adapter posts a CartBus(0) event and clears
                        // every selection. selectAll then posts its own selection event and
                        // redraws, so listeners see both. Any other code shows the server's
                        // description text.
                        if ("000000".equals(response.optString("code"))) {
                            EventBus.getDefault().post(new CartBus(0));
                            selectAll(false);
                        }
                        else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                    }
                });
    }
}
