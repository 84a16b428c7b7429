/*
 * Tab for rentals being returned, using the same row layout and endpoint as the returned tab. Each
 * row hides its title and check box, shows its bottom bar, and labels its buttons for viewing the
 * delivery tracking and confirming the return. Only the left button gets a click action, which
 * opens MallExpressTrackFragment.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.view.View;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

/**
 * <p>归还中</p>
 */
public class MallActReturningFragment extends HP_ListFragment<JewelryListEntity> {
    public static MallActReturningFragment getInstance() {
        MallActReturningFragment f = new MallActReturningFragment();
        f.setArguments(configNoTitle());
        return f;
    }


    @Override
    public int getItemResource() {
        return R.layout.item_mall_act_rent;
    }

    @Override
    public void bindsView(int position, View view, JewelryListEntity itemEntity) {

        ViewHolderUtil.get(view, R.id.title).setVisibility(View.GONE);
        ViewHolderUtil.get(view, R.id.checkBox).setVisibility(View.GONE);
        ViewHolderUtil.get(view, R.id.bottom).setVisibility(View.VISIBLE);

        TextView tv2 = ViewHolderUtil.get(view, R.id.tvRight);
        TextView tv1 = ViewHolderUtil.get(view, R.id.tvLeft);

        tv1.setText(R.string.show_express);
        tv2.setText(R.string.cfm_return);

        // A new listener replaces the old one on each bind. It ignores position and itemEntity, so
        // every row opens the same tracking screen with no arguments.
        tv1.setOnClickListener(v -> {
            MallExpressTrackFragment.jumpMallBaseFragment(mActivity, MallExpressTrackFragment.class);
        });

    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();


    }


    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/info/steadyList.do");
    }
}
