/*
 * Shows a user's business cards as swipeable pages, with a group-list page first and, when
 * creation is allowed, a trailing page for adding a card. getCount and instantiateItem derive
 * every page's role from the card list, the group list and the creatable flag, while addData,
 * addGroup, notifyData and clearAll replace that shared state and force the pager to rebuild its
 * pages. The nested click listener turns taps on page widgets into screen launches, or into a
 * popup that toggles whether the real name is displayed and posts that change to the server.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.entity.CardGroupListEntity;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.allario.zijinqianbao.userinterface.fragment.card.CardBrowseListFragment;
import com.allario.zijinqianbao.userinterface.fragment.card.CardEditFragment;
import com.allario.zijinqianbao.userinterface.fragment.card.CardSendFragment;
import com.allario.zijinqianbao.userinterface.widget.CommItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.YellowImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CardFragmentPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Holds the card list passed to the constructor by reference, so the clear() calls in addData,
     * notifyData and clearAll also empty the caller's list; card i is shown on page i+1.
     */
    private List<BusinessCardEntity> mCardDatas = new ArrayList<>();
    private List<CardGroupListEntity> mGroupDatas = new ArrayList<>();
    /**
     * Compared against "1" for the verified label on each card and against "0" in the click
     * listener to route to card binding.
     */
    private String mVerifedCode;
    /**
     * When true and cards exist, getCount adds one extra last page that shows the empty/new-card
     * layout.
     */
    private boolean mCreatabel;
    /**
     * Used by clearAll and addData to reach the inner ViewPager and its first child view directly.
     */
    private UltraViewPager mViewPager;
    public CardFragmentPagerAdapter(Context context, UltraViewPager mViewPager, List<CardGroupListEntity> mGroupDatas, List<BusinessCardEntity> mCardDatas, boolean creatabel, String verifiedcode) {
        mContext = context;
        this.mGroupDatas = mGroupDatas;
        this.mCardDatas = mCardDatas;
        mCreatabel = creatabel;
        mVerifedCode = verifiedcode;
        this.mViewPager = mViewPager;
    }

    @Override
    public int getCount() {
        Logger.e("getCount"+(mCardDatas != null && mCardDatas.size() != 0 ? (mCreatabel ? mCardDatas.size() + 2 : mCardDatas.size() + 1) : 2));
        // Page 0 is always the group page; with cards, pages 1..size are card details plus one
        // new-card page if creatable, e.g. 3 cards and creatable gives 5 pages, not creatable
        // gives 4; with a null or empty list there are always 2 pages (group and empty).
        return mCardDatas != null && mCardDatas.size() != 0 ? (mCreatabel ? mCardDatas.size() + 2 : mCardDatas.size() + 1) : 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated root view as the page key, so a page matches only
        // its own view.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Every page inflates the same layout holding all three cards (group, detail, empty); the
        // visibility switch at the end decides which one this position shows.
        final RelativeLayout mRootView = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_card_detail, null);
        CardView layoutGroup=(CardView)mRootView.findViewById(R.id.layoutGroup);
        CardView layoutDetail=(CardView)mRootView.findViewById(R.id.layoutDetail);
        CardView layoutEmpty=(CardView)mRootView.findViewById(R.id.layoutEmpty);
        // One LayoutParams object is shared by all three cards, so each gets the same width of
        // screen width minus 100.
        ViewGroup.LayoutParams layoutParams = layoutGroup.getLayoutParams();
        layoutParams.width= PhoneUtils.getScreenWidth(mContext)-100;
        layoutGroup.setLayoutParams(layoutParams);
        layoutDetail.setLayoutParams(layoutParams);
        layoutEmpty.setLayoutParams(layoutParams);
        Button btEdit=(Button)mRootView.findViewById(R.id.btEdit);
        // Card pages start at position 1, so position-1 is the index of this page's card in
        // mCardDatas.
        btEdit.setOnClickListener(new OnViewClickListener(mContext,mCardDatas,position-1,mVerifedCode));
        RelativeLayout layoutEmptyGroup=(RelativeLayout)mRootView.findViewById(R.id.layoutEmptyGroup);
        ScrollView layoutlv=(ScrollView)mRootView.findViewById(R.id.layoutlv);
        mRootView.findViewById(R.id.tvBrowseCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonActivity.start(mContext, CardBrowseListFragment.class);
            }
        });
        RecyclerView lvGroup=(RecyclerView) mRootView.findViewById(R.id.lvGroup);
        Logger.e(mGroupDatas.size()+"");
        // The list is shown when there are several groups, or exactly one group with a non-empty
        // member list; a single empty group or no groups at all shows the empty-group placeholder
        // instead.
        if(mGroupDatas!=null&&mGroupDatas.size()>0){
            if(mGroupDatas.size()>1){
                layoutEmptyGroup.setVisibility(View.GONE);
                layoutlv.setVisibility(View.VISIBLE);
            }else{
                if(mGroupDatas.get(0).getMember()!=null&&mGroupDatas.get(0).getMember().size()!=0){
                    layoutEmptyGroup.setVisibility(View.GONE);
                    layoutlv.setVisibility(View.VISIBLE);
                }else{
                    layoutEmptyGroup.setVisibility(View.VISIBLE);
                    layoutlv.setVisibility(View.GONE);
                }

            }
        }else{
            layoutlv.setVisibility(View.GONE);
            layoutEmptyGroup.setVisibility(View.VISIBLE);
        }
        // The RecyclerView is wired only when groups exist; it gets a vertical layout, a divider
        // decoration and an adapter built on the shared mGroupDatas list.
        if(mGroupDatas!=null&&mGroupDatas.size()>0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            lvGroup.setLayoutManager(linearLayoutManager);
            lvGroup.addItemDecoration(CommItemDecoration.createVertical(mContext, mContext.getResources().getColor(R.color.divider), 1));
            lvGroup.setAdapter(new CardGroupListAdapter(mContext, mGroupDatas));
        }
        YellowImageView ivUserImage=(YellowImageView)mRootView.findViewById(R.id.ivUserImage);
        TextView tvName=(TextView)mRootView.findViewById(R.id.tvName);
        ImageView ivState=(ImageView)mRootView.findViewById(R.id.ivState);
        RelativeLayout layoutRealName=(RelativeLayout)mRootView.findViewById(R.id.layoutRealName);
        TextView tvRealNameStatus=(TextView)mRootView.findViewById(R.id.tvRealNameStatus);
        ImageView ivShow=(ImageView)mRootView.findViewById(R.id.ivShow);
        TextView tvCompany=(TextView)mRootView.findViewById(R.id.tvCompany);
        TextView tvPosition=(TextView)mRootView.findViewById(R.id.tvPosition);
        TextView tvGoldNumber=(TextView)mRootView.findViewById(R.id.tvGoldNumber);
        TextView tvPhone=(TextView)mRootView.findViewById(R.id.tvPhone);
        TextView tvMail=(TextView)mRootView.findViewById(R.id.tvMail);
        TextView tvWeChat=(TextView)mRootView.findViewById(R.id.tvWeChat);
        TextView tvIndustry=(TextView)mRootView.findViewById(R.id.tvIndustry);
        TextView tvBusiness=(TextView)mRootView.findViewById(R.id.tvBusiness);
        TextView tvLocation=(TextView)mRootView.findViewById(R.id.tvLocation);
        ImageView btn_code=(ImageView) mRootView.findViewById(R.id.btn_code);
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole card list, this page's card (index position-1), the
                // verification code and a "code" marker to the send screen.
                Bundle bundle=new Bundle();
                bundle.putSerializable("list",(Serializable) mCardDatas);
                bundle.putSerializable("data", mCardDatas.get(position-1));
                bundle.putSerializable("verifedcode",mVerifedCode);
                bundle.putString("code","code");
                CommonActivity.start(mContext, CardSendFragment.class,bundle);
            }
        });
        if (mCardDatas != null && mCardDatas.size() > 0) {
            // Only positions 1..size map to a card; page 0 and the trailing new-card page skip
            // binding, which keeps mCardDatas.get(position - 1) in range.
            if(position>0&&position<mCardDatas.size()+1) {
                BusinessCardEntity cardsBean = mCardDatas.get(position - 1);
                ImageManager.getInstance().displayImage(cardsBean.getHeadImg(), ivUserImage, ImageManager.getNewsHeadOptions());
                tvName.setText(cardsBean.getNickName());
                // Gender "1" picks the male icon; any other value, including null, picks the
                // female icon.
                if ("1".equals(cardsBean.getGender())) {
                    ivState.setBackgroundResource(R.drawable.icon_male);
                } else {
                    ivState.setBackgroundResource(R.drawable.icon_female);
                }
                // The label depends on the adapter-wide verification code, not on the card itself,
                // so every card page shows the same status.
                if ("1".equals(mVerifedCode)) {
                    tvRealNameStatus.setText("已实名");
                } else {
                    tvRealNameStatus.setText("未实名");
                }
                // Empty company and position become blank text, while the remaining fields fall
                // back to the placeholder "暂无".
                tvCompany.setText(TextUtils.isEmpty(cardsBean.getCompany()) ? "" : cardsBean.getCompany());
                tvPosition.setText(TextUtils.isEmpty(cardsBean.getPosition()) ? "" : cardsBean.getPosition());
                tvGoldNumber.setText("黄金号：" + (TextUtils.isEmpty(cardsBean.getGoldNo()) ? "暂无" : cardsBean.getGoldNo()));
                tvPhone.setText("  " + (TextUtils.isEmpty(cardsBean.getPhone()) ? "暂无" : cardsBean.getPhone()));
                tvMail.setText("  " + (TextUtils.isEmpty(cardsBean.getEmail()) ? "暂无" : cardsBean.getEmail()));
                tvWeChat.setText("  " + (TextUtils.isEmpty(cardsBean.getWechat()) ? "暂无" : cardsBean.getWechat()));
                // Only the part after the first comma is shown, e.g. "IT,Software" displays
                // "Software"; values without a comma are shown whole.
                if (!TextUtils.isEmpty(cardsBean.getIndustry()) && cardsBean.getIndustry().contains(",")) {
                    tvIndustry.setText(cardsBean.getIndustry().substring(cardsBean.getIndustry().indexOf(",") + 1));
                } else {
                    tvIndustry.setText(TextUtils.isEmpty(cardsBean.getIndustry()) ? "暂无" : cardsBean.getIndustry());
                }
                tvBusiness.setText(TextUtils.isEmpty(cardsBean.getJobDescription()) ? "暂无" : cardsBean.getJobDescription());
                tvLocation.setText(TextUtils.isEmpty(cardsBean.getAreaNamePath()) ? "暂无" : cardsBean.getAreaNamePath());
                // The same listener type serves both views; onClick routes them to the same branch
                // by view id.
                layoutRealName.setOnClickListener(new OnViewClickListener(mContext, mCardDatas, position - 1, mVerifedCode));
                tvRealNameStatus.setOnClickListener(new OnViewClickListener(mContext, mCardDatas, position - 1, mVerifedCode));
            }
        }
        TextView tvIncrease=(TextView)mRootView.findViewById(R.id.tvIncrease);
        // The add-card link passes no card list and the raw position, because the tvIncrease
        // branch of onClick reads neither the list nor the index.
        tvIncrease.setOnClickListener(new OnViewClickListener(mContext, null, position, mVerifedCode));
        //没有名片时，只有群组页和空白页。
        //根据具体情况加载不同的界面
        if(mCardDatas == null || mCardDatas.size() == 0){
            layoutDetail.setVisibility(View.GONE);
            switch (position){
                case 0:
                    layoutGroup.setVisibility(View.VISIBLE);
                    layoutEmpty.setVisibility(View.GONE);
                    break;
                case 1:
                    layoutGroup.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            //第一页为群组，可创建时最后一页为新建名片，其余为名片详情
            if (position == 0) {
                layoutGroup.setVisibility(View.VISIBLE);
                layoutDetail.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.GONE);
            } else if (position == getCount() - 1 && mCreatabel) {
                layoutGroup.setVisibility(View.GONE);
                layoutDetail.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                // The detail card ends up visible because the second call overrides the first.
                layoutGroup.setVisibility(View.GONE);
                layoutDetail.setVisibility(View.GONE);
                layoutDetail.setVisibility(View.VISIBLE);
            }
        }
        return mRootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as this page's key.
        container.removeView((View)object);
    }

    /**
     * Empties the card list, refreshes the pager and scrolls to page 1; with no cards getCount is
     * 2, so page 1 is the empty page.
     */
    public void clearAll(){
        if (mCardDatas != null && mCardDatas.size() > 0) {
            mCardDatas.clear();
        }
        mViewPager.getViewPager().getAdapter().notifyDataSetChanged();
        mViewPager.getViewPager().setCurrentItem(1, true);
    }

    /**
     * Number of upcoming getItemPosition calls that should still report POSITION_NONE after a data
     * change.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Snapshotting the new page count lets getItemPosition mark that many existing pages as
        // changed, e.g. a count of 5 makes the next 5 calls return POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate the page, so pages are
        // rebuilt with new data instead of keeping their old views; once the counter reaches zero
        // the default position is used.
        if ( mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * One listener class serves several widgets on a page; it keeps the card list, the card index
     * and the verification code captured when the page was built.
     */
    public static class OnViewClickListener implements View.OnClickListener {
        private List<BusinessCardEntity> mDatas;
        private int position;
        private FragmentActivity mActivity;
        private Context mContext;
        private String mVerifedCode;

        public OnViewClickListener(Context mContext, List<BusinessCardEntity> mDatas, int position, String verifedCode) {
            this.mContext = mContext;
            // The context must be a FragmentActivity or construction throws ClassCastException;
            // the activity is needed later to dim its window behind the popup.
            mActivity = (FragmentActivity) mContext;
            this.mDatas = mDatas;
            this.position = position;
            mVerifedCode = verifedCode;
        }

        @Override
        public void onClick(View view) {
            Bundle mBundle;
            // Dispatches by the clicked view's id; ids not listed here do nothing.
            switch (view.getId()) {
                case R.id.btEdit:
                    mBundle = new Bundle();
                    mBundle.putString("style", "1");
                    // Style "1" opens the editor on the existing card at the stored index.
                    mBundle.putSerializable("data", mDatas.get(position));
                    CommonActivity.start(mContext, CardEditFragment.class, mBundle);
                    break;
                case R.id.layoutRealName:
                case R.id.tvRealNameStatus:
                    //未实名
                    if("0".equals(mVerifedCode)) {
                        mBundle = new Bundle();
                        mBundle.putString("creatCard", "creatCard");
                        CommonActivity.start(mContext, BindsCardFragment.class, mBundle);
                    }else{
                        showPop(view);
                    }
                    break;
                case R.id.tvIncrease:
                    mBundle = new Bundle();
                    mBundle.putString("style", "0");
                    // Style "0" opens the editor for a new card with no card data.
                    CommonActivity.start(mContext, CardEditFragment.class, mBundle);
                    break;
                case R.id.tvBrowseCard:
                    CommonActivity.start(mContext, CardBrowseListFragment.class);
                    break;
            }
        }

        /**
         * Builds a popup showing the card's real name and an eye icon that toggles whether the
         * real name is displayed; the window is dimmed while it is open and restored on dismiss.
         */
        private void showPop(View view) {
            Logger.e(view.getId()+"");
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_browse_real_name,null,false);
            // The last constructor argument makes the popup focusable, and with outside touches
            // enabled a tap outside dismisses it.
            final PopupWindow popupWindow=new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setOutsideTouchable(true);
            bgAlpha(0.5f);
            // The computed point is right-aligned above the anchor, then moved 200 left and 20 up
            // before the popup is shown.
            int[] windowPos = calculatePopWindowPos(view, popupView);
            int xOff = 200;// 可以自己调整偏移
            windowPos[0] -= xOff;
            windowPos[1] -=20;
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, windowPos[0], windowPos[1]);
            // The width of 220 dp is applied to the popup content's layout params after
            // showAtLocation, when the content view has been attached and has layout params.
            ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
            layoutParams.width= PhoneUtils.dp2Px(220);
            popupView.setLayoutParams(layoutParams);

            popupView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            TextView tvName = (TextView) popupView.findViewById(R.id.tvName);
            final ImageView ivSetVisible = (ImageView) popupView.findViewById(R.id.tvSetVisible);
            // A one-element array lets the anonymous click and network callbacks read and flip the
            // current display state, since captured locals cannot be reassigned.
            final boolean[] displayRealName = new boolean[1];
            // The layout's initial drawable is kept as the hidden-state icon so it can be restored
            // when the name is hidden again.
            final Drawable hiddenIcon = ivSetVisible.getDrawable();
            // A stored value of 0 means the real name is hidden; any other value is treated as
            // shown and switches the icon.
            if (mDatas.get(position).getDisplayRealName()==0) {
                displayRealName[0]=false;
                tvName.setText("已实名：" + (TextUtils.isEmpty(mDatas.get(position).getRealName()) ? "" : mDatas.get(position).getRealName()));
            } else{
                displayRealName[0]=true;
                ivSetVisible.setImageResource(R.drawable.icon_show_name);
                tvName.setText("已实名：" + (TextUtils.isEmpty(mDatas.get(position).getRealName()) ? "" : mDatas.get(position).getRealName()));
            }
            ivSetVisible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the inverse of the popup's current flag: false becomes "1" and
                    // true becomes "0". Errors are ignored, so the popup stays as it was.
                    OkHttpUtils.post().url(NetManager.getServerRoot()+"businessCard/changeRealNameState.do")
                            .addHeader("token",SharedPreferenceManager.getString(mContext,"token"))
                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                            .addParams("cardId",mDatas.get(position).getCardId())
                            .addParams("displayRealName",displayRealName[0]?"0":"1")
                            .build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }
                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    Logger.e(response.toString());
                                    // Only the response code "000000" counts as success; otherwise
                                    // the flag, the card entity and the icon all stay unchanged.
                                    if("000000".equals(response.optString("code"))){
                                        ToastWidget.getInstance().success(response.optString("description"));
                                        // Flipping the flag and writing it back as 1/0 to the card
                                        // keeps later popups for this card consistent with the
                                        // server.
                                        displayRealName[0] =!displayRealName[0];
                                        mDatas.get(position).setDisplayRealName(displayRealName[0] ? 1 : 0);
                                            if(displayRealName[0] ){
                                            ivSetVisible.setImageResource(R.drawable.icon_show_name);
                                            tvName.setText("已实名：" + (TextUtils.isEmpty(mDatas.get(position).getRealName()) ? "" : mDatas.get(position).getRealName()));
                                        }else{
                                            ivSetVisible.setImageDrawable(hiddenIcon);
                                            tvName.setText("已实名：" + (TextUtils.isEmpty(mDatas.get(position).getRealName()) ? "" : mDatas.get(position).getRealName()));
                                        }
                                    }
                                }
                            });
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity, undoing the 0.5 dim applied when the popup
                    // opened, whichever way it is dismissed.
                    bgAlpha(1f);
                }
            });
        }
        /**
         * 计算 contentView 的位置：靠屏幕右侧，显示在 anchorView 上方
         *
         * @param anchorView  呼出window的view
         * @param contentView window的内容布局
         * @return windowManager上的绝对坐标x,y值
         */
        private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
            final int windowPos[] = new int[2];
            final int anchorLoc[] = new int[2];
            // 获取锚点View在屏幕上的坐标
            anchorView.getLocationOnScreen(anchorLoc);
            // 获取屏幕的宽
            final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
            // Measuring with no constraints gives the content's natural size before it has been
            // laid out.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 计算contentView的高宽
            final int windowHeight = contentView.getMeasuredHeight();
            final int windowWidth = contentView.getMeasuredWidth();

            // For example, screen width 1080, popup 600×300 and anchor top at y=900 give (480,
            // 600), which showPop then shifts to (280, 580).
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
            return windowPos;
        }
        private void bgAlpha(float bgAlpha){
            WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
            // Sets the activity window's alpha, which dims or restores the whole window behind the
            // popup.
            params.alpha = bgAlpha;                       // 0.0-1.0
            mActivity.getWindow().setAttributes(params);
        }
    }

    /**
     * Replaces both lists and the flags in place, updates the group list on the page under the
     * pager's first child directly, then rebuilds all pages and scrolls to page 1.
     */
    public void addData(List<CardGroupListEntity> groups, List<BusinessCardEntity> cards, boolean creatabel, String verifedCode) {
        //清空数据再添加
        if (mCardDatas != null) {
            mCardDatas.clear();
        } else {
            mCardDatas = new ArrayList<>();
        }
        if (mGroupDatas != null) {
            mGroupDatas.clear();
        } else {
            mGroupDatas = new ArrayList<>();
        }
        if (groups != null) {
            mGroupDatas.addAll(groups);
        }
        if (cards != null) {
            mCardDatas.addAll(cards);
        }
        mCreatabel = creatabel;
        mVerifedCode = verifedCode;
        Logger.e(mGroupDatas.size()+"****"+mCardDatas.size()+"===="+mCreatabel+"==="+mVerifedCode);
        // Looks up the group widgets under the pager's first child, so that child must already
        // exist and contain these ids when this is called.
        RecyclerView lvGroup=(RecyclerView) mViewPager.getChildAt(0).findViewById(R.id.lvGroup);
        RelativeLayout layoutEmptyGroup=(RelativeLayout)mViewPager.getChildAt(0).findViewById(R.id.layoutEmptyGroup);
        ScrollView layoutlv=(ScrollView)mViewPager.getChildAt(0).findViewById(R.id.layoutlv);
        if(mGroupDatas!=null&&mGroupDatas.size()>0){
            layoutlv.setVisibility(View.VISIBLE);
            layoutEmptyGroup.setVisibility(View.GONE);
            // An already wired list is only notified; otherwise it is set up the same way as in
            // instantiateItem.
            if(lvGroup.getAdapter()!=null){
                Logger.e(mGroupDatas.size()+"***");
                lvGroup.getAdapter().notifyDataSetChanged();
            }else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                lvGroup.setLayoutManager(linearLayoutManager);
                lvGroup.addItemDecoration(CommItemDecoration.createVertical(mContext, mContext.getResources().getColor(R.color.divider), 1));
                lvGroup.setAdapter(new CardGroupListAdapter(mContext, mGroupDatas));
            }
        }else{
            layoutlv.setVisibility(View.GONE);
            layoutEmptyGroup.setVisibility(View.VISIBLE);
        }
        // Refreshes the pager through its inner ViewPager and moves to page 1, which is the first
        // card, or the empty page when there are no cards.
        mViewPager.getViewPager().getAdapter( ).notifyDataSetChanged();
        mViewPager.getViewPager().setCurrentItem(1,true);
    }
    /**
     * Replaces only the group list and the flags, leaving the cards and the current page as they
     * are.
     */
    public void addGroup(List<CardGroupListEntity> list, boolean mIsCreatable, String mVerifedCode) {
        // A list that is null or already empty is replaced by a new instance instead of being
        // cleared, so earlier holders of the old list keep it.
        if (mGroupDatas != null&&mGroupDatas.size()>0) {
            mGroupDatas.clear();
        } else {
            mGroupDatas = new ArrayList<>();
        }
        if(list!=null&& list.size()>0){
            mGroupDatas.addAll(list);
        }
        mCreatabel=mIsCreatable;
        this.mVerifedCode=mVerifedCode;
        Logger.e(mGroupDatas.size()+"===="+mCreatabel+"==="+mVerifedCode);
        // Calls this adapter's own override, so every page is reported as changed and rebuilt.
        notifyDataSetChanged();
    }
    /**
     * Replaces cards and groups but keeps the creatable flag and the verification code as they
     * are.
     */
    public void notifyData(List<BusinessCardEntity> cardList, List<CardGroupListEntity> groupList) {
        if(mCardDatas!=null){
            mCardDatas.clear();
        }else{
            mCardDatas=new ArrayList<>();
        }
        if(cardList!=null&&cardList.size()>0)
            mCardDatas.addAll(cardList);
        // The group list is cleared only when it has entries, and the new groups are added only if
        // it is non-null, so a null mGroupDatas leaves the groups unset here.
        if(mGroupDatas!=null&&mGroupDatas.size()>0){
            mGroupDatas.clear();
        }
        if(groupList!=null&&groupList.size()>0){
            if(mGroupDatas!=null)
                mGroupDatas.addAll(groupList);
        }
        // Resets the change counter to the new page count and rebuilds all pages without changing
        // the current page.
        notifyDataSetChanged();
    }

}
