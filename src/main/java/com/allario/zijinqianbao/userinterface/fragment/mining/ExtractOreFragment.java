/*
 * Shows a vertically paged product picker for exchanging ore. The RecyclerView shows one product
 * per page, and the labels below it describe the product at selectPosition in mPreDatas. A
 * response tagged "init" loads the product list and fills the labels; the page callbacks then move
 * selectPosition and refresh the labels. tv_go posts an exchange order for the selected product,
 * using the count shown in tvChangeCount, and the order response opens ExtractOrderFragment. The
 * network callback, the page listener and the click handler all share mPreDatas and
 * selectPosition, so an order can be placed only once the list has loaded.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ExtractOreAdapter;
import com.allario.zijinqianbao.adapter.ExtractOreReserveAdapter;
import com.allario.zijinqianbao.entity.ExtractGoodsEntity;
import com.allario.zijinqianbao.entity.ExtractOrderEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.OnViewPagerListener;
import com.allario.zijinqianbao.userinterface.fragment.pea.ViewPagerLayoutManager;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExtractOreFragment extends HP_Fragment {
    @Bind(R.id.constraint)
    ConstraintLayout mConstraint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_process_cost)
    TextView tv_process_cost;
    @Bind(R.id.tv_free_shipping)
    TextView tv_free_shipping;
    @Bind(R.id.tv_change_count)
    TextView tvChangeCount;
    @Bind(R.id.top_left_tv)
    TextView top_left_tv;
    @Bind(R.id.tv_go)
    TextView tv_go;

    private String mCount;
    private List<ExtractGoodsEntity> mList;
    private ExtractOreAdapter mAdapter;

    /**
     * This holds the products from the last "init" response, indexed by selectPosition. It starts
     * empty, so the size checks before the first load see zero. Each load replaces the list rather
     * than adding to it.
     */
    private List<ExtractGoodsEntity> mPreDatas = new ArrayList<>();
    private List<ExtractGoodsEntity> mUpdateDatas = new ArrayList<>();

    private ViewPagerLayoutManager mLayoutManager;
    /**
     * This is the index of the product shown in the labels and ordered by tv_go. It starts at 0,
     * the first page.
     */
    private int selectPosition = 0;
    private ObjectAnimator mInAnim;
    private ObjectAnimator mOutAnim;
    private ExtractOreReserveAdapter mExtractOreReserveAdapter;
    /**
     * This mirrors the selected product's id and is updated along with the labels. tv_go only logs
     * it and reads the id from mPreDatas again when it builds the order.
     */
    private String goldmineralproductId;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_extract_ore_new;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // The built-in title bar is hidden, and the layout's own top_left_tv acts as the back
        // control instead.
        mTitleBar.setVisibility(View.GONE);

        // The layout manager shows one item per page along the vertical axis and reports page
        // changes to the listener below.
        mLayoutManager = new ViewPagerLayoutManager(mActivity, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            // This ignores the position argument and asks for the first completely visible item
            // instead. During a scroll that is -1, and the labels stay as they are. The labels are
            // rewritten only when that item differs from selectPosition.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != selectPosition) {
                        selectPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                        tv_des.setText("" + mPreDatas.get(selectPosition).getProductDesc());
                        tv_productName.setText(mPreDatas.get(selectPosition).getProductName());
                        // For example, an exchange number of 3 and an amount of 9.9 give
                        // "3矿石+¥9.9元加工费". A freight of 0 shows the free-shipping text, and a
                        // freight of 12 shows "运费¥12元".
                        tv_process_cost.setText(mPreDatas.get(selectPosition).getExchangeNumber() + "矿石+¥" + mPreDatas.get(selectPosition).getAmount() + "元加工费");
                        if (mPreDatas.get(selectPosition).getFreight() == 0) {
                            tv_free_shipping.setText("包邮");
                        } else {
                            tv_free_shipping.setText("运费¥" + mPreDatas.get(selectPosition).getFreight() + "元");
                        }
                        goldmineralproductId=mPreDatas.get(selectPosition).getGoldmineralproductId();
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                    selectPosition = position;
                    if (mPreDatas.size() > 0) {
                        tv_des.setText("" + mPreDatas.get(selectPosition).getProductDesc());

                        tv_productName.setText(mPreDatas.get(selectPosition).getProductName());
                        tv_process_cost.setText(mPreDatas.get(selectPosition).getExchangeNumber() + "矿石+¥" + mPreDatas.get(selectPosition).getAmount() + "元加工费");
                        if (mPreDatas.get(selectPosition).getFreight() == 0) {
                            tv_free_shipping.setText("包邮");
                        } else {
                            tv_free_shipping.setText("运费¥" + mPreDatas.get(selectPosition).getFreight() + "元");
                        }
                        goldmineralproductId=mPreDatas.get(selectPosition).getGoldmineralproductId();
                    }
                }
            }
        });
    }

    /**
     * All four bound ids arrive here through the view binder, and the view id selects the action.
     */
    @OnClick({R.id.btnCountDown, R.id.btnCountUp, R.id.top_left_tv, R.id.tv_go})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCountDown:
                // The count is parsed from the label's own text. It goes down only from 2 or more,
                // which keeps the minimum at 1: at 1, a warning toast appears and the text is
                // unchanged. Counting up has no upper limit.
                Integer count = Integer.valueOf(tvChangeCount.getText().toString());
                if (count >= 2) {
                    tvChangeCount.setText(String.valueOf(--count));
                    Logger.e("" + count);
                } else {
                    ToastWidget.getInstance().warning("最少数量为1");
                }
                break;
            case R.id.btnCountUp:
                Integer count1 = Integer.valueOf(tvChangeCount.getText().toString());
                count1++;
                Logger.e("" + count1);
                tvChangeCount.setText(String.valueOf(count1));
                break;
            case R.id.top_left_tv:
                mActivity.onBackPressed();
                break;
            case R.id.tv_go:
                Log.e("goldmineralproductId","goldmineralproductId========="+goldmineralproductId);
                // The parameters are built before the guard. Before a load, selectPosition 0 is
                // not less than size 0, so the click shows a warning and sends nothing.
                Map<String, String> map1 = NetManager.getParameters("game/createExchangeOrder.do", NetManager.METHOD.POST);
                if (selectPosition >= mPreDatas.size()) {
                    ToastWidget.getInstance().warning("商品列表未加载");
                    break;
                }
                // The product id comes from mPreDatas at selectPosition, and the count is the
                // visible text of tvChangeCount, so the order always matches what the screen
                // shows.
                map1.put("productId", mPreDatas.get(selectPosition).getGoldmineralproductId());
                map1.put("count", tvChangeCount.getText().toString());
                // onNetSuccess treats any reply not tagged "init" as the result of this order.
                requestShowDialog(map1);
                break;
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("game/getAllGoldMineralProduct.do");
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject json) {
        Logger.e(json.toString());
        // The tag separates the list load from order creation, and any other tag is handled as an
        // order result.
        if ("init".equals(call.getRequest().tag())) {
            if (json.optString("data") != null) {
                // This replaces mPreDatas and builds a new adapter on the new list. An empty list
                // leaves the labels as they are, and a selectPosition past the end falls back to
                // the first page.
                mPreDatas = JSON.parseArray(json.optString("data"), ExtractGoodsEntity.class);
                // A new adapter is built on each load, over the same list object that the labels
                // read from.
                mExtractOreReserveAdapter = new ExtractOreReserveAdapter(mActivity, mPreDatas);
                mRecyclerView.setAdapter(mExtractOreReserveAdapter);
                if (mPreDatas.isEmpty()) {
                    return;
                }
                if (selectPosition >= mPreDatas.size()) {
                    selectPosition = 0;
                }

                // The labels are filled here in the same way as in the page callbacks, so they
                // show the page at selectPosition without waiting for a scroll.
                tv_des.setText("" + mPreDatas.get(selectPosition).getProductDesc());
                tv_productName.setText(mPreDatas.get(selectPosition).getProductName());
                tv_process_cost.setText(mPreDatas.get(selectPosition).getExchangeNumber() + "矿石+¥" + mPreDatas.get(selectPosition).getAmount() + "元加工费");
                if (mPreDatas.get(selectPosition).getFreight() == 0) {
                    tv_free_shipping.setText("包邮");
                } else {
                    tv_free_shipping.setText("运费¥" + mPreDatas.get(selectPosition).getFreight() + "元");
                }
                goldmineralproductId=mPreDatas.get(selectPosition).getGoldmineralproductId();
            }
        } else {
            if (json.optString("data") != null) {
                // The order data is parsed into an ExtractOrderEntity and passed as a serializable
                // under "data" to ExtractOrderFragment.
                ExtractOrderEntity entity = JSON.parseObject(json.optString("data"), ExtractOrderEntity.class);
                Bundle bundle = enableEventBus();
                bundle.putSerializable("data", entity);
                BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, ExtractOrderFragment.class);
            }
        }
    }

    /**
     * This empties the list from the last load, which the adapter also holds. Until the next load,
     * an order click hits the not-loaded guard.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPreDatas.clear();
    }
}
