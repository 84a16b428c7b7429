/*
 * Tab for returned rentals, shown as JewelryListEntity rows in the shared item_mall_act_rent
 * layout. Each row hides its title and check box, shows its bottom bar, and labels its two buttons
 * for return details and renting again. getRequestParams names the endpoint
 * gold/info/steadyList.do.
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
 * <p>已归还</p>
 */
public class MallActReturnedFragment extends HP_ListFragment<JewelryListEntity> {

    /**
     * Factory that supplies configNoTitle as the arguments.
     */
    public static MallActReturnedFragment getInstance() {
        MallActReturnedFragment f = new MallActReturnedFragment();
        f.setArguments(configNoTitle());
        return f;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_mall_act_rent;
    }

    @Override
    public void bindsView(int position, View view, JewelryListEntity itemEntity) {

        // Visibility is set on every bind, not only when a row is first made, so a reused view
        // always ends up in this state.
        ViewHolderUtil.get(view, R.id.title).setVisibility(View.GONE);
        ViewHolderUtil.get(view, R.id.checkBox).setVisibility(View.GONE);
        ViewHolderUtil.get(view, R.id.bottom).setVisibility(View.VISIBLE);

        TextView tv2 = ViewHolderUtil.get(view, R.id.tvRight);
        TextView tv1 = ViewHolderUtil.get(view, R.id.tvLeft);

        tv1.setText(R.string.return_detail);
        tv2.setText(R.string.rent_again);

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
