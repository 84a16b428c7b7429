/*
 * Fills the card pager through two chained requests. getRequestParams starts the card request;
 * onNetSuccess stores that result in mCardData and then requests the groups; the group response
 * hands both to the adapter. Reloads come from UserRefreshManager, which is registered in
 * initViewOrData and removed in onDestroyView, and from the onEventMainThread callbacks.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.CardFragmentPagerAdapter;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.entity.CardGroupListEntity;
import com.allario.zijinqianbao.entity.MyCardListEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CardEvent;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.fragment.card.CardMessageFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名片页: 第一页为我的分组, 其后每页一张我的名片, 可创建时最后一页为新建名片。
 * 先取我的名片 (businessCard/myCards.do), 再取分组 (businessCardGroup/list.do); 名片或分组变化 (CardEvent)
 * 与登录状态变化时 (含启动时恢复会话) 重新加载。
 */
public class CardFragment extends HP_Fragment implements UserRefreshManager.IRefresh {

    @Bind(R.id.viewPager)
    UltraViewPager mViewPager;

    private CardFragmentPagerAdapter mAdapter;
    /**
     * The card response is kept until the group response arrives, so both reach the adapter
     * together. It is null before the first load and after logout.
     */
    private MyCardListEntity mCardData;

    public static CardFragment getInstance() {
        CardFragment fragment = new CardFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Starts empty, with creation allowed and verified code "0". This is the same state that
        // the UserEvent handler restores on logout.
        mAdapter = new CardFragmentPagerAdapter(mActivity, mViewPager, new ArrayList<CardGroupListEntity>(),
                new ArrayList<BusinessCardEntity>(), true, "0");
        // Each page is a card narrower than the screen, with its neighbours showing at the sides.
        mViewPager.setMultiScreen(0.95f);
        mViewPager.setAdapter(mAdapter);
        // Paired with the removal in onDestroyView, so the manager never calls back a fragment
        // whose views are gone.
        UserRefreshManager.getInstance().addUsrRefresh(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserRefreshManager.getInstance().removeUsrRefresh(this);
    }

    @Override
    public void onUserInfoRefresh() {
        performRefresh();
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Null when logged out, so a guest gets no card request parameters.
        return User.isLogged() ? NetManager.getParameters("businessCard/myCards.do") : null;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        // The two responses are told apart only by URL. Any response that is not from the group
        // endpoint is taken as the card list.
        if (requestCall.getRequest().url().toString().contains("businessCardGroup/list.do")) {
            List<CardGroupListEntity> groups = JSON.parseArray(response.optString("data"), CardGroupListEntity.class);
            // Without card data, the groups are shown with no cards, creation allowed and code
            // "0". Otherwise creation is allowed only when getBusinessCardCreationTap equals "1".
            mAdapter.addData(groups, mCardData == null ? null : mCardData.getBusinessCards(),
                    mCardData == null || "1".equals(mCardData.getBusinessCardCreationTap()),
                    mCardData == null ? "0" : mCardData.getVerifedCode());
        } else {
            mCardData = JSON.parseObject(response.optString("data"), MyCardListEntity.class);
            // Groups are requested only after mCardData is stored, so the group branch sees this
            // response's cards.
            requestForRefresh(NetManager.getParameters("businessCardGroup/list.do", NetManager.METHOD.POST));
        }
    }

    @OnClick(R.id.tvMessage)
    void onClick(View v) {
        // Guests are sent to login instead of the message screen.
        if (User.isLogged()) {
            CommonActivity.start(mActivity, CardMessageFragment.class);
        } else {
            LoginFragment.startLogin(mActivity);
        }
    }

    public void onEventMainThread(CardEvent event) {
        performRefresh();
    }

    public void onEventMainThread(UserEvent event) {
        // Login, including a restored session, reloads everything. Logout makes no request: it
        // drops the cached cards and resets the adapter to its empty starting state.
        if (User.isLogged()) {
            performRefresh();
        } else {
            mCardData = null;
            mAdapter.addData(null, null, true, "0");
        }
    }
}
