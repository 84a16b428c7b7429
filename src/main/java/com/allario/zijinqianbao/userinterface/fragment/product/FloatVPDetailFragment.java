/*
 * Hosts a two-page vertical pager: page 0 is the purchase form in FloatVPContentFragment, and page
 * 1 is a product description. It keeps a reference to the form so that the invest button can call
 * performBuy. It shows the payment amount from each PayAmtEvent posted with isSteady false, and it
 * holds the description that the form's grid passes in through setDesc.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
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

public class FloatVPDetailFragment extends HP_Fragment implements IProductDesc {
    /**
     * Page indices; any position other than CONTENT gives the description page.
     */
    public static final int CONTENT = 0;
    public static final int DETAIL = 1;
    @Bind(R.id.viewPager)
    VerticalViewPager viewPager;

    @Bind(R.id.tvPayAmt)
    TextView tvPayAmt;

    private FloatVPContentFragment contentFragment;

    private String desc;

    public static FloatVPDetailFragment getInstace() {
        FloatVPDetailFragment fragment = new FloatVPDetailFragment();
        Bundle args = enableEventBus(configNoTitle());
        fragment.setArguments(args);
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
                if (position == CONTENT) {
                    // contentFragment is also set in instantiateItem when page 0 is restored.
                    // Until then, invest does nothing.
                    contentFragment = FloatVPContentFragment.getInstance();
                    return contentFragment;
                }
                return ProductDescriptionFragment.getInstance(null, false);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment that the child manager already holds
                // instead of calling getItem, so the reference is also captured here.
                Object item = super.instantiateItem(container, position);
                if (position == CONTENT) {
                    contentFragment = (FloatVPContentFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @OnClick(R.id.btnInvest)
    void invest() {
        if(contentFragment!=null) {
            contentFragment.performBuy();
        }
    }

    /**
     * 改变支付金额
     */
    public void onEventMainThread(PayAmtEvent event) {
        // Events with isSteady set leave the label unchanged; the amount is rendered as HTML with
        // the figure in red.
        if(!event.isSteady)
            tvPayAmt.setText(Html.fromHtml("支付金额：<font color=#f73e09>￥" + StringUtil.getDecimalFormatAmtUp(event.payAmt) + "</font>"));
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        // Called from the form's grid click; getDesc returns the last remark, or null before any
        // pick.
        this.desc = desc;
    }
}
