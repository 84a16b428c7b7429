/*
 * Shows the logged-in user's cart as an expandable list split into buy, rent and unavailable
 * items, and handles settling, deleting and moving items to favorites. initViewOrData sets up the
 * title bar, the list and the select-all box, and getRequestParams supplies the cart request only
 * while logged in. onNetSuccess branches on the request tag: "init" and "refresh" rebuild the
 * list, "append" confirms a move to favorites, and "dialog" confirms a delete and then reloads.
 * Event-bus callbacks can reload the cart, delete items silently, or recompute the total and count
 * from the selection. Login changes either reload the cart or clear it. The silentDel flag is set
 * before a delete and read when its response arrives.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.MallCartAdapter;
import com.allario.zijinqianbao.constants.OrderType;
import com.allario.zijinqianbao.entity.JewelryDetailEntity;
import com.allario.zijinqianbao.entity.MallCartEntity;
import com.allario.zijinqianbao.entity.ProductSpecEntity;
import com.allario.zijinqianbao.entity.TenancyYearEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CartBus;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.utils.RentCalcUtil;
import com.allario.zijinqianbao.utils.StringUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.TextStyle;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MallCartFragment extends BaseTransStatusFragment {

    //region 资源绑定
    @Bind(R.id.expandLv)
    ExpandableListView mExpandLv;
    @Bind(R.id.tvAmt)
    TextView mTvAmt;
    @Bind(R.id.layoutHeader)
    RelativeLayout mLayoutHeader;
    @Bind(R.id.emptyView)
    LinearLayout mEmptyView;
    @Bind(R.id.layoutBottom)
    RelativeLayout mLayoutBottom;
    @Bind(R.id.checkBox)
    CheckBox mCheckBox;
    @Bind(R.id.btnSettle)
    TextView mBtnSettle;
    //endregion

    private TextView mTitleRight;

    private MallCartAdapter mAdapter;
    //上次记录的登录状态
    private boolean mPreIsLogin;

    //是否处于管理状态
    private boolean mShowComplete;

    private boolean silentDel;

    private int mCount;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mall_cart;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleRight = mMallTitleBar.getRightView();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));
        mMallTitleBar.setMallTitleBar(true, R.string.mall_cart, 0, R.string.manage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the old manage state before it is flipped. Entering manage mode
                // shows the header and labels the button "complete"; leaving it hides the header
                // and restores "manage".
                if (mShowComplete) {
                    mTitleRight.setText(R.string.manage);
                    mLayoutHeader.setVisibility(View.GONE);
                } else {
                    mTitleRight.setText(R.string.complete);
                    mLayoutHeader.setVisibility(View.VISIBLE);
                }
                mShowComplete = !mShowComplete;
            }
        });
        initListView(mExpandLv);
        // The total starts at zero and stays there until a CartBus price event recomputes it from
        // the selection.
        mTvAmt.setText(TextStyle.newInstance().span("合计：")
                .setColor(getResources().getColor(R.color.orange))
                .spanColor("￥0.00").getText());
        // Select-all goes through the adapter, which initListView has already created one line
        // earlier, so a toggle changes every item.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAdapter != null) {
                    mAdapter.selectAll(isChecked);
                }
            }
        });
        // The login state is recorded at setup so the UserEvent handler can tell a fresh login
        // from repeated events while already logged in.
        mPreIsLogin = User.isLogged();
    }

    @Override
    public Map<String, String> getRequestParams() {
        // A logged-out user gets null instead of cart request parameters.
        return User.isLogged() ? NetManager.getParameters("/product/myCart.do") : null;
    }


    //region AL list
    private void initListView(ExpandableListView lv) {
        // The empty selector and transparent divider remove the row highlight and divider lines,
        // while the 1dp divider height still leaves a gap between rows.
        lv.setSelector(new ColorDrawable());
        lv.setCacheColorHint(0);
        lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        lv.setDividerHeight(PhoneUtils.dp2Px(1));
        lv.setGroupIndicator(null);
        lv.setEmptyView(mEmptyView);
        // Returning true consumes group clicks, so groups cannot be collapsed; each reload expands
        // them all instead.
        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mAdapter = new MallCartAdapter(mActivity);
        mExpandLv.setAdapter(mAdapter);
    }
    //endregion

    //region callback 点击事件
    @OnClick({R.id.btnSettle, R.id.delete, R.id.showCollect, R.id.move})
    void click(View view) {
        switch (view.getId()) {
            case R.id.showCollect:
                this.jumpMallBaseFragment(mActivity, MallCollectFragment.enableEventBus(), MallCollectFragment.class);
                break;
            case R.id.btnSettle:
                if (mAdapter != null) {
                    ArrayList<MallCartEntity> list = mAdapter.getSeletedCart();
                    // An empty selection only shows a warning and leaves the switch.
                    if (StringUtil.isListEmpty(list)) {
                        ToastWidget.getInstance().warning("请选择需要结算的商品");
                        break;
                    }
                    // Several items can be settled together only if every pair of non-null
                    // delivery delays is equal. Items without a delay match any other.
                    if (list.size() > 1) {//1个以上
                        // For example, delays [null, 3, 3] pass: days becomes 3 at i=1. Delays [3,
                        // null, 5] fail: the null item is skipped and 5 differs from 3, so a
                        // warning is shown and no order page opens. The loop starts at i=0, so the
                        // first item is also compared with itself.
                        Integer days = list.get(0).getDelayedDeliveryDays();
                        boolean isNext = true;//是否相同标示
                        for (int i = 0; i < list.size(); i++) {
                            if (days == null) {
                                days = list.get(i).getDelayedDeliveryDays();
                            }
                            if (days != null && list.get(i).getDelayedDeliveryDays() != null) {
                                if (days.equals(list.get(i).getDelayedDeliveryDays())) {
                                    isNext = true;
                                } else {//有其中一项不同则不执行
                                    isNext = false;
                                    ToastWidget.getInstance().warning("请选择同一发货日期的商品提交订单");
                                    break;//退出循环
                                }
                            }
                        }
                        //select same day so run next
                        if (isNext) {
                            // The order page receives both the selected entities and the selected
                            // cart ids string from the adapter.
                            Bundle bundle = MallOrderFragment.enableEventBus();
                            Logger.e(new Gson().toJson(list));
                            bundle.putSerializable("list", list);
                            bundle.putString("cartIds", mAdapter.getSelectedItem());
                            jumpMallBaseFragment(mActivity, bundle, MallOrderFragment.class);
                        }
                    } else {//1个执行
                        // A single selected item skips the delivery-delay check.
                        Bundle bundle = MallOrderFragment.enableEventBus();
                        Logger.e(new Gson().toJson(list));
                        bundle.putSerializable("list", list);
                        bundle.putString("cartIds", mAdapter.getSelectedItem());
                        jumpMallBaseFragment(mActivity, bundle, MallOrderFragment.class);
                    }
                }
                break;
            case R.id.delete:
                if (mAdapter != null) {
                    // A delete started by the button is not silent, so the success toast appears
                    // when the response arrives.
                    silentDel = false;
                    deleteCart(mAdapter.getSelectedItem());
                }
                break;
            case R.id.move:
                if (mAdapter != null) {
                    // Product ids, not cart ids, are sent to the collections request, with check
                    // set to 1.
                    String ids = mAdapter.getSelectedProductItem();
                    if (TextUtils.isEmpty(ids)) {
                        ToastWidget.getInstance().warning("请选择收藏的商品");
                        break;
                    }
                    Map<String, String> param = NetManager.getParameters("/product/batchCheckCollections.do", NetManager.METHOD.POST);
                    param.put("productId", ids);
                    param.put("check", String.valueOf(1));
                    requestForAppend(param);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {

        // The request tag tells which of this fragment's requests the response belongs to.
        Object tag = requestCall.getRequest().tag();
        Logger.e(response.toString());
        if ("init".equals(tag) || "refresh".equals(tag)) {
            // Clearing the adapter before refilling it makes each reload replace the list rather
            // than add to it.
            List<MallCartEntity> list = JSON.parseArray(response.optString("data"), MallCartEntity.class);
            mAdapter.clearAll();
            if (!StringUtil.isListEmpty(list)) {
                List<MallCartEntity> buyList = new ArrayList<>();
                List<MallCartEntity> rentList = new ArrayList<>();
                List<MallCartEntity> expireList = new ArrayList<>();

                for (MallCartEntity entity : list) {
                    JewelryDetailEntity detailEntity = entity.getProductDetail();
                    // The spec entry that matches the cart line's specificationId is attached for
                    // later price calculation.
                    ProductSpecEntity productSpecEntity = RentCalcUtil.getPriceBySpec(detailEntity.getProductSpecs(), entity.getSpecificationId());
                    entity.setSpecEntity(productSpecEntity);
                    // Items with no stock or with shelveflag 1 go to the unavailable group,
                    // whether they were bought or rented.
                    if (entity.getRepertory() == 0 || entity.getShelveflag() == 1) {
                        entity.setExpire(true);
                        expireList.add(entity);
                    } else {
                        //0:购买
                        if (entity.getIsLease() == OrderType.TYPE_BUY) {
                            buyList.add(entity);
                        } else {
                            // The lease days select a tenancy entry. If none matches, the item
                            // still joins the rent list but has no tenancy entity, so the price
                            // event counts only its selected price times quantity.
                            TenancyYearEntity tenancyEntity = RentCalcUtil.getSpecificTenancyYearEntity(detailEntity.getTenancyYear(), entity.getLeaseDays());
                            if (tenancyEntity != null) {
                                double mDayFee = RentCalcUtil.getDayRentFee(mActivity, productSpecEntity, tenancyEntity, entity.getLeaseDays(),
                                        detailEntity.getPriceset(), mCount);
                                entity.setDayFee(mDayFee);
                                entity.setTenancyEntity(tenancyEntity);//备份
                            }
                            rentList.add(entity);
                        }
                    }
                }
                // Groups are added in the order buy, rent, then unavailable.
                mAdapter.addData(buyList);
                mAdapter.addData(rentList);
                mAdapter.addData(expireList);

                // Every group is expanded because group clicks are blocked and cannot open them.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    mExpandLv.expandGroup(i);
                }
                //购买和租赁同时为空则不会显示
                if (StringUtil.isListEmpty(buyList) && StringUtil.isListEmpty(rentList)) {
                    mLayoutBottom.setVisibility(View.GONE);
                } else {
                    mLayoutBottom.setVisibility(View.VISIBLE);
                }
            } else {
                mLayoutBottom.setVisibility(View.GONE);
            }
        } else if ("append".equals(tag)) {
            ToastWidget.getInstance().success("移入收藏夹成功");
        } else if ("dialog".equals(tag)) {
            // silentDel is true for deletes requested through a CartBus event, which skips the
            // toast; the cart is reloaded in both cases.
            if (!silentDel) {
                ToastWidget.getInstance().success("购物车商品删除成功");
            }
            requestForRefresh(getRequestParams());
        }
    }

    /**
     * An empty id string produces a warning and no request.
     */
    private void deleteCart(String ids) {
        if (TextUtils.isEmpty(ids)) {
            ToastWidget.getInstance().warning("请选择删除的商品");
        } else {
            Map<String, String> param = NetManager.getParameters("/product/batchDeleteCart.do", NetManager.METHOD.POST);
            param.put("cartId", ids);
            requestShowDialog(param);
        }
    }
    //endregion

    //region 别的Activity返回消息
    public void onEventMainThread(CartBus bean) {
        // Flag 0 reloads the cart, flag 2 deletes the given ids without a toast, and any other
        // flag recomputes the total and count.
        if (bean.getFlag() == 0) {
            //刷新
            requestForRefresh(getRequestParams());
        } else if (bean.getFlag() == 2) {//按钮触发事件
            silentDel = true;
            deleteCart(bean.getIds());
        } else {
            //价格和数量
            List<MallCartEntity> list = mAdapter.getSeletedCart();
            // Each rented item adds its price times quantity plus its rent fee. For example, price
            // 100, quantity 2 and rent fee 30 add 230 to amt and 2 to count.
            double amt = 0;
            int count = 0;
            for (MallCartEntity entity : list) {
                if (entity.getTenancyEntity() != null) {
                    double mFeeSum = RentCalcUtil.getRentFee(mActivity, entity.getSpecEntity(), entity.getTenancyEntity(), entity.getLeaseDays(), entity.getProductDetail().getPriceset(), entity.getTotalQuantity());
                    amt += entity.getSelectedPrice() * entity.getTotalQuantity() + mFeeSum;
                } else {
                    amt += entity.getSelectedPrice() * entity.getTotalQuantity();
                }
                count += entity.getTotalQuantity();

                //清空商品详情与主图
                entity.getProductDetail().setProductdetails(null);
                entity.getProductDetail().setTproductmasterpic(null);
            }
            Logger.e(amt + "***" + count);
            mTvAmt.setText(TextStyle.newInstance().span("合计：")
                    .setColor(getResources().getColor(R.color.orange))
                    .spanColor("￥" + StringUtil.getDecimalFormatAmt(amt)).getText());
            // The settle button shows the summed quantity of all selected items, not the number of
            // cart lines.
            mBtnSettle.setText("结算(" + count + ")");
        }
    }
    //endregion

    public void onEventMainThread(UserEvent event) {
        // Only a change from logged out to logged in triggers a reload; later events while logged
        // in do nothing.
        if (User.isLogged()) {
            if (!mPreIsLogin) {
                mPreIsLogin = true;
                performRefresh();
            }
        } else {
            // Logging out empties the list, hides the bottom bar and resets the total and count to
            // zero.
            mAdapter.clearAll();
            mLayoutBottom.setVisibility(View.GONE);
            mTvAmt.setText(TextStyle.newInstance().span("合计：")
                    .setColor(getResources().getColor(R.color.orange))
                    .spanColor("￥0.00").getText());
            mBtnSettle.setText("结算(0)");
            mPreIsLogin = false;
        }
    }
}
