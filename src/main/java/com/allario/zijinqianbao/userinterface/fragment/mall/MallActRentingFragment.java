/*
 * Tab for items being rented, hosted without the default title. It shows JewelryListEntity rows in
 * a pull-to-refresh list and receives that list's refresh callbacks. Its three buttons each start
 * a mall screen through jumpMallBaseFragment, which gives that screen the translucent status bar.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.MallActRentingAdapter;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>租赁中</p>
 */
public class MallActRentingFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Factory that sets configNoTitle as the arguments; use it rather than the constructor so the
     * tab starts with those arguments.
     */
    public static MallActRentingFragment getInstance() {
        MallActRentingFragment f = new MallActRentingFragment();
        f.setArguments(configNoTitle());
        return f;
    }

    @Bind(R.id.pullLv)
    PullToRefreshListView mPullLv;
    @Bind(R.id.emptyView)
    TextView mEmptyView;
    @Bind(R.id.checkBox)
    CheckBox mCheckBox;
    @Bind(R.id.layoutBottom)
    LinearLayout mLayoutBottom;
    private MallActRentingAdapter mAdapter;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_act_rent_renting;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        initListView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    private void initListView() {
        // The fragment itself receives the callbacks for both pull directions.
        mPullLv.setOnRefreshListener(this);
        // Divider, adapter and empty view are set on the inner ListView, not on the
        // PullToRefreshListView that wraps it.
        ListView refreshView = mPullLv.getRefreshableView();
        refreshView.setDivider(null); //去除divider
        mAdapter = new MallActRentingAdapter(mActivity, new ArrayList<>());
        refreshView.setAdapter(mAdapter);
        // mEmptyView is shown while the adapter has no rows.
        refreshView.setEmptyView(mEmptyView);

        // Ten default-constructed entities are added, so the list starts with ten rows built from
        // empty entities.
        List<JewelryListEntity> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JewelryListEntity data = new JewelryListEntity();
            list.add(data);
        }

        mAdapter.addData(list);

    }

    /**
     * One handler serves three buttons, and the view id picks the target screen. Each screen is
     * opened with no arguments, so jumpMallBaseFragment gives it a new Bundle holding only the
     * status-bar flag.
     */
    @OnClick({R.id.btnRent, R.id.btnBuy, R.id.btnReturn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnBuy://回购
                MallRentBuyFragment.jumpMallBaseFragment(mActivity, MallRentBuyFragment.class);
                break;
            case R.id.btnRent://续租
                MallRentRenewFragment.jumpMallBaseFragment(mActivity, MallRentRenewFragment.class);
                break;
            case R.id.btnReturn://归还
                MallReturnFragment.jumpMallBaseFragment(mActivity, MallReturnFragment.class);
                break;
        }
    }
}
