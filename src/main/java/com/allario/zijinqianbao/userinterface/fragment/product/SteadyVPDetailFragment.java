/*
 * Hosts a two-page vertical pager whose first page is the purchase form and whose second is a
 * product description, along with a pay-amount line and an invest button. The content page posts a
 * PayAmtEvent on each weight, count or price change, and this fragment shows the ones flagged
 * isSteady in tvPayAmt. The invest button hands off to the content page's performBuy. When a
 * product is chosen, the content page also calls setDesc here through IProductDesc, so desc holds
 * the latest introduction.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.PayAmtEvent;
import com.allario.zijinqianbao.userinterface.fragment.product.inter.IProductDesc;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_Fragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * 固定期限详情
 */
public class SteadyVPDetailFragment extends HP_Fragment implements IProductDesc {
    /**
     * Pager page indexes: position CONTENT holds the purchase form, and any other position holds
     * the description page.
     */
    public static final int CONTENT = 0;
    public static final int DETAIL = 1;

    @Bind(R.id.viewPager)
    VerticalViewPager viewPager;
    @Bind(R.id.tvPayAmt)
    TextView tvPayAmt;
    /**
     * Kept so invest() can call performBuy. It is assigned when the adapter creates or restores page
     * CONTENT.
     */
    private SteadyVPContentFragment contentFragment;

    public static SteadyVPDetailFragment getInstance() {
        SteadyVPDetailFragment fragment = new SteadyVPDetailFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_vp_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new content page is built here and kept so that invest can reach it.
                if (position == CONTENT)
                    contentFragment = SteadyVPContentFragment.getInstance();
                return position == CONTENT ? contentFragment : ProductDescriptionFragment.getInstance(null, true);

            }

            @Override
            public int getCount() {
                // The count is fixed at two pages, the form and the description.
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem returns the fragment the child fragment manager already
                // holds for this position if there is one, and calls getItem only otherwise, so
                // recording the content page here also covers restored pages.
                Object item = super.instantiateItem(container, position);
                if (position == CONTENT)
                    contentFragment = (SteadyVPContentFragment) item;
                return item;
            }
        });
    }

    @OnClick(R.id.btnInvest)
    void invest() {
        // Does nothing while the content page has not been instantiated.
        if (contentFragment != null)
            contentFragment.performBuy();
        
    }


    /**
     * The last introduction passed in by a grid tap on the content page; null until then.
     */
    private String desc;

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void onEventMainThread(PayAmtEvent event) {
        // Only events flagged isSteady update the label; the amount is rounded by
        // getDecimalFormatAmtUp and wrapped in a font tag, so Html.fromHtml shows it in the given
        // colour.
        if (event.isSteady)
            tvPayAmt.setText(Html.fromHtml("支付金额：<font color=#f73e09>￥" + StringUtil.getDecimalFormatAmtUp(event.payAmt) + "</font>"));
    }
}
