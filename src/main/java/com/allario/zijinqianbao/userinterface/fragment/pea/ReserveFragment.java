/*
 * Shows a reservation screen made of a two-tab pager, price labels and a bottom bar (mConstraint)
 * with buy, share and protocol actions. Tapping buy loads the reservation product list and caches
 * the selected product's details, lock states, weights and first bean-acquisition entry, then
 * opens AppointDetailDialog. While that dialog is open the bar fades out, and it fades back in
 * when the dialog is dismissed. Share asks the server for prize data about the selected product
 * when the user is logged in, and offers login or register otherwise. tbBullion is set only by the
 * buy response, and it is read by the dialog, share, onResume and the price event handler.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.ReserveAdapter;
import com.allario.zijinqianbao.entity.GoldBeanAcquisitionEntity;
import com.allario.zijinqianbao.entity.GoldSubscribeEntity;
import com.allario.zijinqianbao.entity.RepurchaseAgreementEntity;
import com.allario.zijinqianbao.entity.ShareAwardEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.TbBullionDetailsEntity;
import com.allario.zijinqianbao.entity.TbBullionEntity;
import com.allario.zijinqianbao.entity.TbBullionWeightPrices;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.UserProtocolEntity;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.dialog.AppointDetailDialog;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallCategoryFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallSearchFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.repeatsubmit.AntiShake;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 预约豆页面
 */

public class ReserveFragment extends HP_Fragment {
    /**
     * Weight-price rows of the selected product, copied from the latest buy response and passed to
     * the dialog.
     */
    private List<TbBullionWeightPrices> mWeightPriceList;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Product list from the latest successful buy response; it stays null until that first
     * response, so every reader checks it.
     */
    private List<TbBullionEntity> tbBullion;
    @Bind(R.id.checkBox)
    CheckBox mCheckBox;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.constraint)
    ConstraintLayout mConstraint;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.gold_detail)
    TextView gold_detail;
    @Bind(R.id.market_price)
    TextView market_price;
    @Bind(R.id.rl_notice)
    RelativeLayout rlNotice;
    @Bind(R.id.iv_notice)
    ImageView Ivnotice;
    private ViewPagerLayoutManager mLayoutManager;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    private ReserveAdapter reserveAdapter;
    private Dialog mLoginDialog;
    private String mBullionId;
    /**
     * Starts empty, and showDialog falls back to it when no updated details have arrived.
     */
    private List<TbBullionDetailsEntity> mDatas = new ArrayList<>();
    private GoldBeanAcquisitionEntity goldBeanAcquisitionEntity;
    private List<String> mWeightList;
    private List<TbBullionDetailsEntity> mPreDatas = new ArrayList<>();
    /**
     * Details of the selected product from the latest buy response; showDialog prefers these over
     * mDatas when they are not empty.
     */
    private List<TbBullionDetailsEntity> mUpdateDatas = new ArrayList<>();
    private ObjectAnimator mInAnim;
    private ObjectAnimator mOutAnim;
    private AppointDetailDialog mDialog;
    private List<UserProtocolEntity> mUserProtocol = new ArrayList<>();
    private List<RepurchaseAgreementEntity> mRepurchaseAgreement = new ArrayList<>();
    private boolean mFirstVisible = true;
    /**
     * Index into tbBullion for the product in use; readers check that the list is larger than this
     * index before calling get.
     */
    private int selectPosition = 0;
    private int bullionLockPriceState;
    private int bullionLockWeightState;

    @Bind(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Cached value of the "isShow" preference; it keeps its previous value when the preference is
     * missing.
     */
    private String isShow;
    private boolean showNotice = true;
    private List<HP_Fragment> mFragmentList = new ArrayList<>();

    public ReserveFragment() {
    }

    /**
     * The arguments are built by configNoTitle and enableEventBus and attached before the instance
     * is returned.
     */
    public static ReserveFragment getInstance() {
        ReserveFragment reserveFragment = new ReserveFragment();
        reserveFragment.setArguments(enableEventBus(configNoTitle()));
        return reserveFragment;
    }


    @Override
    protected int getContentRes() {
        return R.layout.fragment_pea_reserve;
    }

    @Override
    protected void initViewOrData() {
        // The tab titles and mFragmentList must have the same length, two here, because getCount
        // uses the titles while getItem indexes the fragments.
        ArrayList<String> mTabList = new ArrayList<>();
        mTabList.add("精选");
        mTabList.add("全部");
        // An offscreen limit equal to the tab count keeps both child fragments alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mTabList.size());
        mFragmentList.add(new ReserveDetailFragment());
        mFragmentList.add(new MallCategoryFragment());
        // Child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return  mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabList.get(position);
            }
        });
        // Called after setAdapter, so the tab layout can read the titles from getPageTitle.
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A stored value of "yes" means the detail dialog should pop up when this screen comes
        // back. It only does so once products are loaded, and the flag is then written as "no" so
        // it shows a single time; in every other case any open dialog is dismissed.
        if (SharedPreferenceManager.getString(mActivity, "isShow") != null) {
            isShow = SharedPreferenceManager.getString(mActivity, "isShow");
        }
        if ("yes".equals(isShow) && tbBullion != null) {
            showDialog();
            SharedPreferenceManager.setString(mActivity, "isShow", "no");
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    //弹窗
    private void showDialog() {
        // Does nothing until a buy response has filled tbBullion. For example, with three products
        // and selectPosition 0, the dialog gets product 0's bullionId and thumbnail.
        if (tbBullion!=null&&tbBullion.size()>0) {
            showNotice = false;
            if (mUpdateDatas != null && mUpdateDatas.size() > 0) {
                mDialog = new AppointDetailDialog(mActivity, mWeightPriceList, mUpdateDatas, goldBeanAcquisitionEntity
                        , tbBullion.get(selectPosition).bullionId, bullionLockPriceState
                        , bullionLockWeightState, tbBullion.get(selectPosition).bullionThumbnail);
            } else {
                mDialog = new AppointDetailDialog(mActivity, mWeightPriceList, mDatas, goldBeanAcquisitionEntity
                        , tbBullion.get(selectPosition).bullionId, bullionLockPriceState
                        , bullionLockWeightState, tbBullion.get(selectPosition).bullionThumbnail);
            }
            if (mDialog != null) {
                alphaAnimOut();//按钮隐藏
                mDialog.show();
                // The listener is set after show; on any dismissal it re-enables the notice flag
                // and fades the bar back in, which pairs with alphaAnimOut above.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showNotice = true;
                        alphaAnimIn();//按钮显示
                    }
                });
            }
        }
    }

    @OnClick({R.id.tvBuy, R.id.tvShare, R.id.tvProtocolBack, R.id.tvProtocolService, R.id.iv_search, R.id.rl_notice})
    void click(View v) {
        // When AntiShake.check returns true for this view, the tap is dropped before any branch
        // runs.
        if (AntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_search://搜索
                MallSearchFragment.jumpMallBaseFragment(mActivity, MallSearchFragment.class);
                break;
            case R.id.rl_notice://提醒
                rlNotice.setVisibility(View.GONE);
                break;
            case R.id.tvBuy://预约
                // Reserving needs a gold price already stored under "gold_price"; without one only
                // a warning toast is shown.
                if (!TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price")))
                    OkHttpUtils.get()
                            .url(NetManager.getServerRoot() + "/gold/info/reserve.do")
                            .build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Every outcome of the request ends in showDialog, so on a
                                    // network error the dialog opens with whatever was cached
                                    // before.
                                    showDialog();
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {

                                    if ("000000".equals(response.optString("code"))) {
                                        GoldSubscribeEntity data = JSON.parseObject(response.optString("data"), GoldSubscribeEntity.class);
                                        // A success code with no data sets tbBullion to null, and
                                        // the showDialog below then shows nothing.
                                        tbBullion = data != null ? data.tbBullion : null;
                                        if (tbBullion != null && tbBullion.size() > 0) {
                                            mUpdateDatas = data.tbBullion.get(selectPosition).tbBullionDetails;
                                            bullionLockPriceState = tbBullion.get(selectPosition).bullionLockPriceState;
                                            bullionLockWeightState = tbBullion.get(selectPosition).bullionLockWeightState;
                                            // supportGramWeight is split on commas; for example
                                            // "1,5,10" becomes ["1", "5", "10"].
                                            mWeightList = Arrays.asList(tbBullion.get(selectPosition).supportGramWeight.split(","));
                                            mWeightPriceList = data.tbBullion.get(selectPosition).tbBullionWeightPrices;
                                            if (data != null) {
                                                // Only the first acquisition entry is kept; when the
                                                // list is empty or missing, the earlier entity stays
                                                // in place.
                                                if (data.goldBeanAcquisition != null && data.goldBeanAcquisition.size() > 0) {
                                                    goldBeanAcquisitionEntity = data.goldBeanAcquisition.get(0);
                                                }
                                            }
                                            showDialog();
                                        } else {
                                            showDialog();
                                        }
                                    } else {
                                        showDialog();
                                    }
                                }
                            });
                else {
                    ToastWidget.getInstance().warning("正在查询金价,请稍后再试...");
                }
                break;
            case R.id.tvProtocolBack://回购协议
                // The repurchase link opens only when cached content exists; otherwise the tap
                // does nothing.
                if (null != mRepurchaseAgreement && mRepurchaseAgreement.size() > 0 && mRepurchaseAgreement.get(0).content != null) {
                    WebFragment.start(mActivity, "紫金钱包用户服务协议", null, mRepurchaseAgreement.get(0).content);
                }
                break;
            case R.id.tvProtocolService://会员服务
                // Without cached protocol content, the service agreement is loaded from
                // info/userProtocol.do instead.
                if (null != mUserProtocol && mUserProtocol.size() > 0 && mUserProtocol.get(0).content != null)
                    WebFragment.start(mActivity, "紫金钱包用户服务协议", null, mUserProtocol.get(0).content);
                else {
                    WebProtocolUtils.loadProtocol(mActivity, "会员服务协议", "info/userProtocol.do");
                }
                break;
            case R.id.tvShare://预约分享
                if (User.isLogged()) {
                    // product list is only loaded after a reservation request
                    if (tbBullion != null && tbBullion.size() > selectPosition) {
                        getShareData(tbBullion.get(selectPosition).bullionId);
                    }
                } else {
                    // The login prompt cannot be cancelled by back or an outside touch, so the
                    // user leaves it only through close, login or register, and each of those
                    // dismisses it.
                    mLoginDialog = new Dialog(mActivity, R.style.netLoadingDialog);
                    mLoginDialog.setContentView(R.layout.dialog_index);
                    mLoginDialog.setCancelable(false);
                    mLoginDialog.setCanceledOnTouchOutside(false);
                    mLoginDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoginDialog.dismiss();
                        }
                    });
                    mLoginDialog.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginFragment.startLogin(mActivity);
                            mLoginDialog.dismiss();
                        }
                    });
                    mLoginDialog.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonActivity.start(mActivity, RegisterFragment.class);
                            mLoginDialog.dismiss();
                        }
                    });
                    mLoginDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    mLoginDialog.show();
                }
                break;
        }
    }

    //获取分享的数据
    private void getShareData(final String mBullionId) {
       Logger.e("****"+PhoneUtils.getUniqueDeviceId());
        // Sends the product id as a query parameter along with the stored token and a device id as
        // headers.
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "/share/getProductSharePrizes.do")
                .addParams("bullionId", mBullionId)
                .addHeader("token",SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei",PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        // showShareDialog needs a non-null award, so after an error no share
                        // dialog appears.
                        showShareDialog(null);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        // On a success code with parseable data the share dialog opens; any other
                        // code shows the server's description as a warning.
                        if ("000000".equals(response.optString("code"))) {
                            ShareAwardEntity mData = JSON.parseObject(response.optString("data"), ShareAwardEntity.class);
                            if (mData != null) {
                                showShareDialog(mData);
                            }
                        }else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                    }
                });
    }

    //产品预约分享信息
    private void showShareDialog(ShareAwardEntity awardEntity) {
        // Copies title, description, link and image from the award's share info and marks the
        // share as a product share with style "2" before opening ShareDialog.
        ShareEntity shareEntity = new ShareEntity();
        if (null != tbBullion && tbBullion.get(selectPosition) != null && awardEntity != null) {
            shareEntity.setTitle(awardEntity.getShareInfo().getShareTitle());
            shareEntity.setDesc(awardEntity.getShareInfo().getShareDesc());
            shareEntity.setUrl(awardEntity.getShareInfo().getShareUrl());
            shareEntity.setImg(awardEntity.getShareInfo().getShareImg());
            shareEntity.setProduct(true);
            shareEntity.setShareStyle("2");
            new ShareDialog(mActivity, shareEntity, awardEntity).show();
        }
    }


    private void alphaAnimIn() {
        // A new fade-in starts only when none is running, so repeated calls during the 500 ms
        // animation are ignored rather than restarting it.
        if (mInAnim == null || !mInAnim.isRunning()) {
            mInAnim = ObjectAnimator.ofFloat(mConstraint, "alpha", 0f, 1f);
            mInAnim.setDuration(500);
            mInAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mInAnim.start();
        }
    }

    private void alphaAnimOut() {
        // Fades the action bar from fully visible to transparent over 500 ms; like the fade-in, it
        // skips the call while the previous fade-out is still running.
        if (mOutAnim == null || !mOutAnim.isRunning()) {
            mOutAnim = ObjectAnimator.ofFloat(mConstraint, "alpha", 1f, 0f);
            mOutAnim.setDuration(500);
            mOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mOutAnim.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both animators and the detail dialog when the view is destroyed, so none of them
        // keeps acting on the released views.
        if (mInAnim != null) {
            mInAnim.cancel();
        }
        if (mOutAnim != null) {
            mOutAnim.cancel();
        }
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * 更新行情修改金价
     */
    public void onEventMainThread(GoldPriceEvents event) {
        // Updates the labels only while the views are bound, the selected product exists and a
        // gold price is stored.
        if (market_price != null && tvPrice != null && tbBullion!=null&&tbBullion.size()>selectPosition&&!TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
            // Market price is the stored gold price plus the product's marketFloatingValue; for
            // example 400.5 plus 3 is formatted as 403.5 yuan per gram.
            market_price.setText("市场价:" + StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) + Double.valueOf(tbBullion.get(selectPosition).marketFloatingValue))) + "元/克" +
                    " ,");
            // The second label uses the same stored price but adds transactionPriceFloatingValue
            // instead.
            tvPrice.setText(" 紫金价:" + StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(mActivity, "gold_price")) + Double.valueOf(tbBullion.get(selectPosition).transactionPriceFloatingValue))) + "元/克");
        }
    }


}
