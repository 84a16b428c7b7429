/*
 * Builds a scrolling tab whose views are injected by TransactionFragment$$ViewBinder from the tree
 * that getLayoutView inflates. getInstance attaches arguments to a new instance, and onDestroyView
 * releases the injected views once the view is torn down. A click on tvMore opens
 * OpenAccountFragment inside a CommonActivity.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.userinterface.fragment.transaction.OpenAccountFragment;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.views.AutoVerticalScrollTextView;
import com.callerix.library.views.GridViewForScrollView;
import com.callerix.library.views.ListViewForScrollView;
import com.youth.banner.Banner;

/**
 * 交易
 */

public class TransactionFragment extends HP_ScrollFragment {

    public static TransactionFragment getInstance() {
        TransactionFragment fragment = new TransactionFragment();
        // Arguments come from passing configNoTitle's result through enableEventBus, so both
        // helpers contribute to the same arguments before the fragment is used.
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    /**
     * Fields stay package-private because the ViewBinder in this package assigns them directly;
     * each needs a matching id in fragment_pea_transaction.
     */
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.funcGv)
    GridViewForScrollView funcGv;
    @Bind(R.id.tvScroll)
    AutoVerticalScrollTextView tvScroll;
    @Bind(R.id.newsLayout)
    LinearLayout newsLayout;
    @Bind(R.id.iv_ad)
    ImageView ivAd;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.lvGoldNews)
    ListViewForScrollView lvGoldNews;

    /**
     * iv_ad and tvMore share this handler, which branches on the clicked view's id; only tvMore's
     * id has a case.
     */
    @OnClick({R.id.tvMore, R.id.iv_ad})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvMore:
                CommonActivity.start(mActivity, OpenAccountFragment.class);
                break;
        }

    }

    @Override
    public View getLayoutView() {
        // A null root returns the inflated tree without attaching it to any parent.
        return View.inflate(mActivity, R.layout.fragment_pea_transaction, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

    }


    public void onEventMainThread(GoldPriceEvents event) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then unbind nulls every injected field so the fragment no longer
        // references the destroyed view tree.
        ButterKnife.unbind(this);
    }
}
