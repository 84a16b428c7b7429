/*
 * Shows a vertically paged list of selected products and keeps a header in step with the page in
 * view. The header holds the product name, price range, daily rental range and advertisement.
 * getRequestParams names the product endpoint, and onNetSuccess stores the reply's list in
 * tbBullion, attaches an adapter and fills the header for selectPosition. The layout manager's
 * page callbacks move selectPosition and refresh the header. The activity's operation callback
 * re-shows the notice overlay. Buy, share, filter, protocol and customer-service taps reach click,
 * which reads tbBullion and selectPosition; several taps make their own HTTP calls whose callbacks
 * open dialogs.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.OrientationHelper;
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
import com.allario.zijinqianbao.entity.ChoicenessProductEntity;
import com.allario.zijinqianbao.entity.FilterEntity;
import com.allario.zijinqianbao.entity.GoldBeanAcquisitionEntity;
import com.allario.zijinqianbao.entity.ProductStyle;
import com.allario.zijinqianbao.entity.ProductThemeEntity;
import com.allario.zijinqianbao.entity.RepurchaseAgreementEntity;
import com.allario.zijinqianbao.entity.ShareAwardEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.TbBullionDetailsEntity;
import com.allario.zijinqianbao.entity.TbBullionWeightPrices;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.entity.UserProtocolEntity;
import com.allario.zijinqianbao.manager.WebProtocolUtils;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.dialog.AppointDetailDialog;
import com.allario.zijinqianbao.userinterface.dialog.FilterDialog;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.RegisterFragment;
import com.allario.zijinqianbao.utils.StringUtil;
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
import com.wechat.ui.ChatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 预借详情
 */
public class ReserveDetailFragment extends HP_Fragment {
    /**
     * View fields are filled by the generated ViewBinder and set to null by its unbind, so they
     * hold views only while the fragment's view exists.
     */
    @Bind(R.id.checkBox)
    CheckBox mCheckBox;
    @Bind(R.id.constraint)
    ConstraintLayout mConstraint;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.gold_detail)
    TextView gold_detail;
    @Bind(R.id.market_price)
    TextView market_price;
    @Bind(R.id.rl_notice)
    RelativeLayout rlNotice;
    @Bind(R.id.iv_notice)
    ImageView Ivnotice;
    @Bind(R.id.tvFilter)
    TextView tvFilter;
    private List<String> mWeightList; // 预借重量List
    private AppointDetailDialog mDialog; // 预借详情Dialog
    private List<TbBullionDetailsEntity> mDatas = new ArrayList<>();  // 预借绑定数据
    private List<TbBullionDetailsEntity> mPreDatas = new ArrayList<>();  // 预借绑定数据
    private List<TbBullionDetailsEntity> mUpdateDatas = new ArrayList<>(); // 更新的预借绑定数据
    private int bullionLockPriceState;  // 预借金额锁价状态
    private int bullionLockWeightState;  // 预借重量锁价状态
    private String mBullionId; // 预借ID
    private List<TbBullionWeightPrices> mWeightPriceList; // 预借重量金额list
    private Dialog mLoginDialog; // 登录Dialog
    private List<UserProtocolEntity> mUserProtocol = new ArrayList<>(); // 用户协议服务协议
    private List<RepurchaseAgreementEntity> mRepurchaseAgreement = new ArrayList<>(); // 用户协议回购协议
    private ObjectAnimator mInAnim;
    private ObjectAnimator mOutAnim;
    private boolean mFirstVisible = true;
    /**
     * Layout manager for mRecyclerView. Its OnViewPagerListener callbacks move selectPosition, and
     * findFirstCompletelyVisibleItemPosition is used as the current item whenever it is not
     * NO_POSITION.
     */
    private ViewPagerLayoutManager mLayoutManager;
    private ReserveAdapter reserveAdapter;
    /**
     * Index into tbBullion of the product the header shows. It starts at 0, so the first reply
     * fills the header from the first item.
     */
    private int selectPosition = 0;
    /**
     * Gate read by onOperation. The notice overlay is shown again only while this is true.
     */
    private boolean showNotice = true;
    /**
     * Products from the last successful reply. Until then it is null, and the buy and share taps
     * do nothing.
     */
    private List<ChoicenessProductEntity.ChoicenessProduct> tbBullion;
    /**
     * Last value read from the "isShow" preference in onResume. When the preference reads null,
     * the earlier value is kept.
     */
    private String isShow;
    /**
     * Filter choices filled from the classification reply. Each list gets a leading "全部" entry
     * with an empty id before it is passed to FilterDialog.
     */
    private List<ProductStyle> mProductStyle = new ArrayList<>(); // 产品类型
    private List<FilterEntity> mProductTexture = new ArrayList<>();//产品材质
    private List<ProductThemeEntity> mProducTheme = new ArrayList<>();//产品主题
    private GoldBeanAcquisitionEntity goldBeanAcquisitionEntity; // 金豆获取规则

    @Override
    protected int getContentRes() {
        return R.layout.fragment_pea_reserve_detail;
    }

    @Override
    protected void initViewOrData() {
        // The fragment shows no title bar of its own; getInstance also sets it up with
        // configNoTitle.
        mTitleBar.setVisibility(View.GONE);
        // Vertical orientation means pages change by swiping up and down.
        mLayoutManager = new ViewPagerLayoutManager(mActivity, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each call re-shows the notice overlay only if it is hidden, the list has loaded and
        // showNotice is true. The arrow image depends on the current item: the first gets the up
        // image, the last the down image, and any other gets both. With a single item,
        // selectPosition 0 matches the first branch, so the up image is chosen.
        MainActivity.UserOPerationListener mUserOPerationListener = new MainActivity.UserOPerationListener() {
            @Override
            public void onOperation() {
                if (rlNotice != null && rlNotice.getVisibility() == View.GONE) {
                    if (tbBullion != null && tbBullion.size() > 0) {
                        if (showNotice) {
                            if (selectPosition == 0) {
                                Ivnotice.setImageResource(R.drawable.bg_notice_up);
                            } else if (selectPosition == tbBullion.size() - 1) {
                                Ivnotice.setImageResource(R.drawable.bg_notice_down);
                            } else {
                                Ivnotice.setImageResource(R.drawable.bg_notice_updown);
                            }
                            rlNotice.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        };
        ((MainActivity) getActivity()).setUserOperationListener(mUserOPerationListener);
        // Both page callbacks read tbBullion by index, so paging relies on the list from
        // onNetSuccess being set before the adapter has items.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Logger.e("onInitComplete");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // onPageRelease does not use the position it is given. It reads the first fully
                // visible item itself and rewrites the header only when that differs from
                // selectPosition. NO_POSITION, when no item is fully in view, leaves everything
                // unchanged.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION) {
                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != selectPosition) {
                        selectPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                        textView2.setText(tbBullion.get(selectPosition).getTproductname());
                        // With both rental bounds present, the price text ends in a comma and
                        // tvPrice carries the rental range after it. If either bound is null, the
                        // comma is dropped and tvPrice is cleared so the previous item's rental
                        // text does not remain.
                        if (tbBullion.get(selectPosition).getMinDailyRental() != null && tbBullion.get(selectPosition).getMaxDailyRental() != null) {
                            market_price.setText("￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinPrice()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxPrice()) + ",");
                            tvPrice.setText(" 日租:￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinDailyRental().doubleValue()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxDailyRental().doubleValue()));
                        } else {
                            market_price.setText("￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinPrice()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxPrice()));
                            tvPrice.setText("");
                        }
                        // A null or empty advertisement becomes "", so the previous item's text is
                        // always replaced.
                        gold_detail.setText(TextUtils.isEmpty(tbBullion.get(selectPosition).getAdvertisement()) ? "" : tbBullion.get(selectPosition).getAdvertisement());
                    }
                    Logger.e(selectPosition + "");
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Logger.e(position + "====" + mLayoutManager.findFirstCompletelyVisibleItemPosition());
                // Unlike onPageRelease, this callback takes the reported position as the current
                // item directly.
                selectPosition = position;
                textView2.setText(tbBullion.get(position).getTproductname());
                if (tbBullion.get(selectPosition).getMinDailyRental() != null && tbBullion.get(selectPosition).getMaxDailyRental() != null) {
                    market_price.setText("￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinPrice()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxPrice()) + ",");
                    tvPrice.setText(" 日租:￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinDailyRental().doubleValue()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxDailyRental().doubleValue()));
                } else {
                    market_price.setText("￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinPrice()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxPrice()));
                    tvPrice.setText("");
                }
                gold_detail.setText(TextUtils.isEmpty(tbBullion.get(selectPosition).getAdvertisement()) ? "" : tbBullion.get(selectPosition).getAdvertisement());
            }
        });
    }

    /**
     * Holds one listener; each call to setOnPositionSelected replaces it.
     */
    private OnPositionSelectedListener mOnPositionSelectedListener;


    /**
     * Callback type that receives an item index.
     */
    public interface OnPositionSelectedListener {
        void postionseleted(int position);
    }

    public void setOnPositionSelected(OnPositionSelectedListener mListener) {
        this.mOnPositionSelectedListener = mListener;
    }


    /**
     * The map comes from NetManager.getParameters for the carefully-chosen product path, and
     * onNetSuccess handles the reply.
     */
    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("/shop/carefullyChosenProduct.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // The base handler runs first. The list is applied only when code is "000000", data parses
        // to an entity and that entity's list is non-empty. An empty or missing list leaves the
        // previous adapter and header in place.
        super.onNetSuccess(requestCall, response);
        if ("000000".equals(response.optString("code"))) {
            if (response.optString("data") != null) {
                // fastjson maps the data string onto ChoicenessProductEntity.
                ChoicenessProductEntity data = JSON.parseObject(response.optString("data"), ChoicenessProductEntity.class);
                if (data != null) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        // Each accepted reply replaces the list and builds a new adapter.
                        // selectPosition is not reset here, so the header shows the new list's
                        // item at the existing index.
                        tbBullion = data.getList();
                        reserveAdapter = new ReserveAdapter(mActivity, tbBullion);
                        mRecyclerView.setAdapter(reserveAdapter);
                        textView2.setText(tbBullion.get(selectPosition).getTproductname());
                        if (tbBullion.get(selectPosition).getMinDailyRental() != null && tbBullion.get(selectPosition).getMaxDailyRental() != null) {
                            market_price.setText("￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinPrice()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxPrice()) + ",");
                            tvPrice.setText(" 日租:￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinDailyRental().doubleValue()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxDailyRental().doubleValue()));
                        } else {
                            market_price.setText("￥" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMinPrice()) + "-" + StringUtil.getDecimalFormatAmt(tbBullion.get(selectPosition).getMaxPrice()));
                            tvPrice.setText("");
                        }
                        gold_detail.setText(TextUtils.isEmpty(tbBullion.get(selectPosition).getAdvertisement()) ? "" : tbBullion.get(selectPosition).getAdvertisement());
                    }
                }
            }
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
    }

    /**
     * configNoTitle's bundle passes through enableEventBus before it is set as the arguments, so
     * both settings reach the fragment together.
     */
    public static ReserveDetailFragment getInstance() {
        ReserveDetailFragment fragment = new ReserveDetailFragment();
        Bundle bundle = configNoTitle();
        fragment.setArguments(enableEventBus(bundle));
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is read on every resume.
        if (SharedPreferenceManager.getString(mActivity, "isShow") != null) {
            isShow = SharedPreferenceManager.getString(mActivity, "isShow");
        }
        // When the flag is "yes" and the list has loaded, it is written back as "no", so this case
        // is handled once. In any other case, an existing detail dialog is dismissed.
        if ("yes".equals(isShow) && tbBullion != null) {
            SharedPreferenceManager.setString(mActivity, "isShow", "no");
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * A single handler for all eight clickable views, which the generated binder also wires up.
     * When AntiShake.check reports the view, the tap is ignored before any branch runs.
     */
    @OnClick({R.id.tvShare, R.id.tvProtocolService, R.id.tvProtocolBack, R.id.tvBuyLayout, R.id.rl_notice, R.id.tvCustomerervice, R.id.llCustomerervice, R.id.tvFilterLayout})
    void click(View view) {
        if (AntiShake.check(view))
            return;
        switch (view.getId()) {

            case R.id.tvCustomerervice:
            case R.id.llCustomerervice:
                // Both customer-service views need a login. Logged-in users start the status
                // request; others are sent to login.
                if (User.isLogged()) {
                    getHuanXinLoginStates();
                } else {
                    LoginFragment.startLogin(mActivity);
                }
                break;
            case R.id.rl_notice:
                // Hiding the notice is not permanent; onOperation can show it again.
                rlNotice.setVisibility(View.GONE);
                break;
            case R.id.tvBuyLayout:  //购买
                // The buy action needs both the loaded list and a cached "gold_price" preference.
                // Without the price, the user gets a wait message and no page opens.
                if (tbBullion == null)
                    break;
                Logger.e(mLayoutManager.findFirstCompletelyVisibleItemPosition() + "====");
                Logger.e(selectPosition + "====" + tbBullion.get(selectPosition).getTproductId() + "*****");
                if (!TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "gold_price"))) {
                    Bundle bundle = new Bundle();
                    // A fully visible page takes priority over selectPosition. selectPosition is
                    // used only when the layout manager returns NO_POSITION.
                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION) {
                        bundle.putString("id", tbBullion.get(mLayoutManager.findFirstCompletelyVisibleItemPosition()).getTproductId());
                    } else {
                        bundle.putString("id", tbBullion.get(selectPosition).getTproductId());
                    }
                    BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, MallDetailFragment.class);

                } else {
                    ToastWidget.getInstance().warning("正在查询金价,请稍后再试...");
                }
                break;
            case R.id.tvFilterLayout: //筛选
                // Filter categories are fetched on every tap. The dialog opens only from the
                // success callback, after the lists are updated; a network error is only logged.
                OkHttpUtils.get()
                        .url(NetManager.getServerRoot() + "/product/info/classification.do")
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Logger.e(e.getMessage());
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                if ("000000".equals(response.optString("code"))) {
                                    if (response.optJSONObject("data") != null) {
                                        JSONObject object = response.optJSONObject("data");
                                        // Each key present in data replaces its list with the
                                        // parsed array and then prepends the "全部" entry. Repeat
                                        // taps therefore never stack entries for present keys,
                                        // while absent keys keep their earlier lists.
                                        if (object.has("productStyle")) {
                                            //款式
                                            mProductStyle = JSON.parseArray(object.optString("productStyle"), ProductStyle.class);
                                            ProductStyle allStyle = new ProductStyle();
                                            allStyle.setProductstylename("全部");
                                            allStyle.setTproductstyleId("");
                                            mProductStyle.add(0, allStyle);
                                        }
                                        if (object.has("productTexture")) {
                                            //材质
                                            mProductTexture = JSON.parseArray(object.optString("productTexture"), FilterEntity.class);
                                            FilterEntity allTexture = new FilterEntity();
                                            allTexture.setTexture("全部");
                                            allTexture.setTexturenum(1);
                                            allTexture.setTproducttextureId("");
                                            mProductTexture.add(0, allTexture);
                                        }
                                        if (object.has("topic")) {
                                            //主题
                                            mProducTheme = JSON.parseArray(object.optString("topic"), ProductThemeEntity.class);
                                            ProductThemeEntity productThemeEntity = new ProductThemeEntity();
                                            productThemeEntity.setTopicname("全部");
                                            productThemeEntity.setTopicId("");
                                            productThemeEntity.setAssociatedproduct(0);
                                            productThemeEntity.setRank(0);
                                            productThemeEntity.setTopiccontent("");
                                            productThemeEntity.setTopicpic("");
                                            mProducTheme.add(0, productThemeEntity);
                                        }
                                    } else {
                                        // When data is absent, a "全部" entry is added only to
                                        // lists that are still empty, and no theme entry is added.
                                        if (mProductStyle.isEmpty()) {
                                            ProductStyle allStyle = new ProductStyle();
                                            allStyle.setProductstylename("全部");
                                            allStyle.setTproductstyleId("");
                                            mProductStyle.add(0, allStyle);
                                        }
                                        if (mProductTexture.isEmpty()) {
                                            FilterEntity allTexture = new FilterEntity();
                                            allTexture.setTexture("全部");
                                            allTexture.setTexturenum(1);
                                            allTexture.setTproducttextureId("");
                                            mProductTexture.add(0, allTexture);
                                        }
                                    }
                                    // Runs for any "000000" reply, with or without data, so the
                                    // dialog shows whatever lists are current at that point.
                                    showFilterDialog();
                                } else {
                                    // Any other code shows the server's description instead of the
                                    // dialog.
                                    ToastWidget.getInstance().warning(response.optString("description"));
                                }
                            }
                        });
                break;
            case R.id.tvProtocolBack: // 用户协议
                // Only the first agreement is shown. With an empty list or null content, the tap
                // does nothing.
                if (mRepurchaseAgreement != null && mRepurchaseAgreement.size() > 0) {
                    if (mRepurchaseAgreement.get(0).content != null) {
                        WebFragment.start(mActivity, "紫金钱包用户服务协议", null, mRepurchaseAgreement.get(0).content);
                    }
                }
                break;
            case R.id.tvProtocolService: // 服务协议
                // Shows the first stored protocol's content when there is some; otherwise
                // WebProtocolUtils loads it from the info/userProtocol.do path.
                if (mUserProtocol != null && mUserProtocol.size() > 0 && mUserProtocol.get(0).content != null) {
                    WebFragment.start(mActivity, "紫金钱包用户服务协议", null, mUserProtocol.get(0).content);
                } else {
                    WebProtocolUtils.loadProtocol(mActivity, "会员服务协议", "info/userProtocol.do");
                }

                break;
            case R.id.tvShare:// 分享
                // Logged-out users get a prompt that neither back nor an outside touch closes.
                // Only its close, login and register buttons dismiss it, and login and register
                // first start their screens.
                if (!User.isLogged()) {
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
                    // A new prompt dialog is built on each tap and stored in mLoginDialog, which
                    // the button listeners dismiss.
                    mLoginDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    mLoginDialog.show();
                } else if (tbBullion != null) {
                    getShareData(tbBullion.get(selectPosition).getTproductId());
                }
                break;
            default:
        }
    }

    /**
     * 客服
     */
    private void getHuanXinLoginStates() {
        // Sends the four service usernames with token and device-id headers. On a "000000" reply,
        // the data string goes to customererviceceDialog, which reads one boolean per username.
        OkHttpUtils.post().url(NetManager.getServerRoot() + "loginAndRegister/getUserHuanXinLoginStatus.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .addParams("usernames", "13800000001,13800000002,13800000003,13800000004").build()
                .execute(new JSONCallBack() {

                    // Errors are dropped without any message, and so are non-success codes in
                    // onResponse.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            if (response.optString("data") != null) {
                                customererviceceDialog(response.optString("data"));
                            }
                        }

                    }
                });
    }

    /**
     * 客服
     */
    private void customererviceceDialog(String data) {
        // Builds a dialog with four service entries. setCanceledOnTouchOutside(true) after
        // setCancelable(false) makes Android's Dialog cancelable again, so both back and an
        // outside touch close it.
        Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_customer_service);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_customer_service1 = (TextView) dialog.findViewById(R.id.tv_customer_service1);
        TextView tv_customer_service2 = (TextView) dialog.findViewById(R.id.tv_customer_service2);
        TextView tv_customer_service3 = (TextView) dialog.findViewById(R.id.tv_customer_service3);
        TextView tv_customer_service4 = (TextView) dialog.findViewById(R.id.tv_customer_service4);
        ImageView btn_customer_service3 = (ImageView) dialog.findViewById(R.id.btn_customer_service3);
        ImageView btn_customer_service2 = (ImageView) dialog.findViewById(R.id.btn_customer_service2);
        ImageView btn_customer_service1 = (ImageView) dialog.findViewById(R.id.btn_customer_service1);
        ImageView btn_customer_service4 = (ImageView) dialog.findViewById(R.id.btn_customer_service4);
        try {
            // Each label reads online or offline from the boolean stored under its username, and
            // optBoolean gives false for a missing key. If data is not valid JSON, the labels stay
            // as laid out and the exception is only printed.
            JSONObject json = new JSONObject(data);
            boolean online1 = json.optBoolean("13800000001");
            if (online1) {
                tv_customer_service1.setText("小紫(在线)");
            } else {
                tv_customer_service1.setText("小紫(离线)");
            }
            boolean online2 = json.optBoolean("13800000002");
            if (online2) {
                tv_customer_service2.setText("大紫(在线)");
            } else {
                tv_customer_service2.setText("大紫(离线)");
            }
            boolean online3 = json.optBoolean("13800000003");
            if (online3) {
                tv_customer_service3.setText("小金(在线)");
            } else {
                tv_customer_service3.setText("小金(离线)");
            }
            boolean online4 = json.optBoolean("13800000004");
            if (online4) {
                tv_customer_service4.setText("大金(在线)");
            } else {
                tv_customer_service4.setText("大金(离线)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label and icon of each entry open the same chat, keyed by that entry's username.
        // Login is checked again at tap time, and the dialog is dismissed in both branches.
        btn_customer_service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000001"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000001"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000002"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        btn_customer_service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000002"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000003"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        btn_customer_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000003"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        tv_customer_service4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000004"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        btn_customer_service4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogged()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "13800000004"));
                    dialog.dismiss();
                } else {
                    LoginFragment.startLogin(mActivity);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 展示筛选Dialog
     */
    private void showFilterDialog() {
        // The dialog receives the three current filter lists, each headed by its "全部" entry where
        // one was added.
        FilterDialog filterDialog = new FilterDialog(mActivity, mProductStyle, mProductTexture, mProducTheme);
        filterDialog.show();
    }

    /**
     * 分享
     */
    private void getShareData(String mBullionId) {
        // The parameter shadows the mBullionId field, which stays unchanged. A network error still
        // calls showShareDialog with null, so no dialog appears. A success needs a parsed entity,
        // and other codes show the server's description.
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "/share/getProductSharePrizes.do")
                .addParams("bullionId", mBullionId)
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        showShareDialog(null);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            ShareAwardEntity mData = JSON.parseObject(response.optString("data"), ShareAwardEntity.class);
                            if (mData != null) {
                                showShareDialog(mData);
                            }
                        } else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }

                    }
                });
    }

    /**
     * 展示分享Dialog
     */
    private void showShareDialog(ShareAwardEntity awardEntity) {
        // A share dialog opens only when the list, the current item and awardEntity are all
        // present. Otherwise the new entity is discarded and nothing is shown.
        ShareEntity shareEntity = new ShareEntity();
        if (tbBullion != null && tbBullion.get(selectPosition) != null && awardEntity != null) {
            shareEntity.setTitle(awardEntity.getShareInfo().getShareTitle());
            shareEntity.setDesc(awardEntity.getShareInfo().getShareDesc());
            shareEntity.setUrl(awardEntity.getShareInfo().getShareUrl());
            shareEntity.setImg(awardEntity.getShareInfo().getShareImg());
            // The entity is marked as a product share, with share style "2", before being handed
            // to ShareDialog together with the award.
            shareEntity.setProduct(true);
            shareEntity.setShareStyle("2");
            ShareDialog shareDialog = new ShareDialog(mActivity, shareEntity, awardEntity);
            shareDialog.show();
        }

    }

    private void alphaAnimIn() {
        // Fades mConstraint from transparent to opaque over 500 ms. A new animator is built only
        // when none is running, so a repeat call during a fade is ignored.
        if (mInAnim == null || !mInAnim.isRunning()) {
            mInAnim = ObjectAnimator.ofFloat(mConstraint, "alpha", 0, 1);
            mInAnim.setDuration(500);
            mInAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mInAnim.start();
        }
    }

    private void alphaAnimOut() {
        // The reverse fade from opaque to transparent, with the same 500 ms timing and the same
        // guard against restarting while running.
        if (mOutAnim == null || !mOutAnim.isRunning()) {
            mOutAnim = ObjectAnimator.ofFloat(mConstraint, "alpha", 1, 0);
            mOutAnim.setDuration(500);
            mOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            mOutAnim.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is torn down, stops any fade animator and cancels the detail dialog if one
        // exists.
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


}
