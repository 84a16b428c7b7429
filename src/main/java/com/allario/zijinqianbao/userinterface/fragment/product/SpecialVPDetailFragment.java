/*
 * Shows a two-page vertical pager for one special product. getRequestParams asks the detail
 * endpoint for the product id taken from the arguments, and onNetSuccess fills the pager with a
 * content page built from the response data plus a description page. The bottom invest button
 * forwards to the content page's performBuy, and payment-amount events update the label. Until a
 * response has created the content page, invest does nothing.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.NewerSpecialEntity;
import com.allario.zijinqianbao.events.PayAmtEvent;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.zhy.http.okhttp.request.RequestCall;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.Map;

import org.json.JSONObject;

public class SpecialVPDetailFragment extends HP_Fragment {

    @Override
    protected int getContentRes() {
        return R.layout.fragment_vp_spec_detail;
    }

    public SpecialVPDetailFragment() {

    }


    @Bind(R.id.viewPager)
    VerticalViewPager viewPager;
    @Bind(R.id.payAmt)
    TextView payAmt;

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, R.string.new_special);

    }

    /**
     * Pager positions: CONTENT is page 0, and any other position gets the description page.
     */
    public static final int
            CONTENT = 0,
            DETAIL = 1;
    private SpecialContentFragment contentFragment;


    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _param = NetManager.getParameters("gold/exclusiveDetailOrUser.do");

        // The "id" argument is sent as noviceExclusiveGoldId, so arguments must be set before the
        // request is built.
        _param.put("noviceExclusiveGoldId", getArguments().getString("id"));
        return _param;
    }

    private NewerSpecialEntity mNewerEntity;

    @Override
    public void onNetSuccess(RequestCall requestCall, final JSONObject response) {
        final JSONObject rsp = response.optJSONObject("data");


        // The content page receives the whole data object as a JSON string under "data", in a
        // bundle from configNoTitle.
        Bundle bundle = configNoTitle();
        bundle.putString("data", rsp.toString());

        contentFragment = SpecialContentFragment.getInstance(bundle);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 reuses the single contentFragment, so invest() reaches the page on
                // screen; page 1 shows the productintroduction text of the tnoviceExclusiveGold
                // object.
                return position == CONTENT ? contentFragment :
                        ProductDescriptionFragment.getInstance(
                                rsp.optJSONObject("tnoviceExclusiveGold").optString("productintroduction")
                                , false);


            }

            @Override
            public int getCount() {
                return 2;
            }


        });
    }

    @OnClick(R.id.btnInvest)
    void invest(){
        if(contentFragment!=null)
            contentFragment.performBuy();
    }

    /**
     * Rounds event.payAmt with getDecimalFormatAmtUp and shows it after the "payment amount"
     * caption, with the figure inside a coloured font span.
     */
    public void onEventMainThread(PayAmtEvent event) {
        payAmt.setText(Html.fromHtml("支付金额：<font color=#f73e09>￥" + StringUtil.getDecimalFormatAmtUp(event.payAmt) + "</font>"));
    }


}
