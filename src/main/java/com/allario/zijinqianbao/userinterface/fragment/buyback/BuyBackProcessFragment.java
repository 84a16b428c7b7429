/*
 * Shows the progress of one gold buy-back order as a vertical timeline of up to seven steps. Each
 * step has a status icon, connector lines, a title, a detail text and a guide image that marks the
 * step a tap will act on. With no "id" argument, initView draws a fresh timeline through creatNew.
 * With an id, the detail request's answer arrives in onNetSuccess, which stores mEntity and calls
 * initView, and initView hands off to setExist to paint the order's type and status. Company
 * contact values come from arguments or a config request and are passed on to the screens OnClick
 * opens. A countdown shown at status 7 sets the shared timeout flag and refetches when it ends,
 * and onResume and event-bus events trigger further refetches.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.BuyBackStatus;
import com.allario.zijinqianbao.entity.BankCardEntity;
import com.allario.zijinqianbao.entity.BuyBackProcessDescEntity;
import com.allario.zijinqianbao.entity.BuyBackProcessEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CloseEvent;
import com.allario.zijinqianbao.events.RefreshEvent;
import com.allario.zijinqianbao.events.UserEvent;
import com.allario.zijinqianbao.manager.BankManager;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the HP_Fragment network hooks getRequestParams, onNetSuccess and onNetIllegal, and
 * receives CloseEvent, RefreshEvent and UserEvent through the onEventMainThread methods near the
 * end.
 */
public class BuyBackProcessFragment extends HP_Fragment {

    /**
     * Step status icons are set to one of icon_step_complete, icon_step_current or
     * icon_step_untaken, so at most one step per paint carries the "current" icon.
     */
    @Bind(R.id.ivStepOneStatus)
    ImageView ivStepOneStatus;
    /**
     * Connector lines get buyback_line for a segment already reached and buyback_dot for one still
     * ahead. Step one has only a bottom line and step seven only a top line.
     */
    @Bind(R.id.step_one_bottom_line)
    View stepOneBottomLine;
    @Bind(R.id.ivStepTwoStatus)
    ImageView ivStepTwoStatus;
    @Bind(R.id.step_two_top_line)
    View stepTwoTopLine;
    @Bind(R.id.step_two_bottom_line)
    View stepTwoBottomLine;
    @Bind(R.id.ivStepThreeStatus)
    ImageView ivStepThreeStatus;

    @Bind(R.id.step_three_top_line)
    View stepThreeTopLine;
    @Bind(R.id.step_three_bottom_line)
    View stepThreeBottomLine;
    @Bind(R.id.ivStepFourStatus)
    ImageView ivStepFourStatus;
    @Bind(R.id.step_four_top_line)
    View stepFourTopLine;
    @Bind(R.id.step_four_bottom_line)
    View stepFourBottomLine;
    @Bind(R.id.ivStepFiveStatus)
    ImageView ivStepFiveStatus;
    @Bind(R.id.step_five_top_line)
    View stepFiveTopLine;
    @Bind(R.id.step_five_bottom_line)
    View stepFiveBottomLine;
    @Bind(R.id.ivStepSixStatus)
    ImageView ivStepSixStatus;
    @Bind(R.id.step_six_top_line)
    View stepSixTopLine;
    @Bind(R.id.step_six_bottom_line)
    View stepSixBottomLine;
    @Bind(R.id.ivStepSevenStatus)
    ImageView ivStepSevenStatus;
    @Bind(R.id.step_seven_top_line)
    View stepSevenTopLine;
    /**
     * Step titles are not fixed in the layout's use here: initView rewrites all of them on every
     * paint, seven for the express flow and six for the store flow.
     */
    @Bind(R.id.tvStepOne)
    TextView tvStepOne;
    /**
     * Detail texts under each title are shown, hidden or rewritten per status in setExist and
     * creatNew. Later branches do not always restore visibility that an earlier paint removed.
     */
    @Bind(R.id.tvStepOneDetail)
    TextView tvStepOneDetail;
    @Bind(R.id.tvStepTwo)
    TextView tvStepTwo;
    @Bind(R.id.tvStepTwoDetail)
    TextView tvStepTwoDetail;
    @Bind(R.id.tvStepThree)
    TextView tvStepThree;
    @Bind(R.id.tvStepThreeDetail)
    TextView tvStepThreeDetail;
    @Bind(R.id.tvStepFour)
    TextView tvStepFour;
    @Bind(R.id.tvStepFourDetail)
    TextView tvStepFourDetail;
    @Bind(R.id.tvStepFive)
    TextView tvStepFive;
    @Bind(R.id.tvStepFiveDetail)
    TextView tvStepFiveDetail;
    @Bind(R.id.tvStepSix)
    TextView tvStepSix;
    @Bind(R.id.tvStepSixDetail)
    TextView tvStepSixDetail;
    @Bind(R.id.tvStepSeven)
    TextView tvStepSeven;
    @Bind(R.id.tvStepSevenDetail)
    TextView tvStepSevenDetail;
    /**
     * Guide images decide whether a tap on a step row acts: OnClick checks their visibility first.
     * initView hides all of them, and each painting branch then shows at most one.
     */
    @Bind(R.id.ivStepOneGuide)
    ImageView ivStepOneGuide;
    @Bind(R.id.ivStepTwoGuide)
    ImageView ivStepTwoGuide;
    @Bind(R.id.ivStepFourGuide)
    ImageView ivStepFourGuide;
    @Bind(R.id.ivStepFiveGuide)
    ImageView ivStepFiveGuide;
    @Bind(R.id.ivStepSixGuide)
    ImageView ivStepSixGuide;
    @Bind(R.id.ivStepSevenGuide)
    ImageView ivStepSevenGuide;
    /**
     * Edit links beside the step details. The step-one link is shown only for store orders at
     * STATUS_ORDER_SENDING, and the step-two link only for express orders at STATUS_ORDER_SENDING.
     */
    @Bind(R.id.tvStepOneDetailEdit)
    TextView tvStepOneDetailEdit;
    @Bind(R.id.tvStepTwoDetailEdit)
    TextView tvStepTwoDetailEdit;
    /**
     * Whole-row click targets bound in OnClick. layoutSeven is hidden whenever the store flow is
     * painted, since that flow has six steps.
     */
    @Bind(R.id.layoutOne)
    RelativeLayout layoutOne;
    @Bind(R.id.layoutTwo)
    RelativeLayout layoutTwo;
    @Bind(R.id.layoutThree)
    RelativeLayout layoutThree;
    @Bind(R.id.layoutFour)
    RelativeLayout layoutFour;
    @Bind(R.id.layoutFive)
    RelativeLayout layoutFive;
    @Bind(R.id.layoutSix)
    RelativeLayout layoutSix;
    @Bind(R.id.layoutSeven)
    RelativeLayout layoutSeven;
    @Bind(R.id.layoutStepTwoDesc)
    RelativeLayout layoutStepTwoDesc;
    @Bind(R.id.ivStepThreeGuide)
    ImageView ivStepThreeGuide;
    /**
     * Null when the arguments carry no "style" key; then the fetched mEntity.getType() chooses the
     * flow in initView and OnClick instead.
     */
    private String mStyle;//"1" 为快递回收，其他为门店回收
    @Bind(R.id.listview)
    ListViewForScrollView mListView;
    private BaseListAdapter<BuyBackProcessDescEntity> mAdapter;
    /**
     * Null until onNetSuccess parses the first detail response. Its type and status drive
     * initView, setExist and OnClick, and the countdown callbacks read the current value of this
     * field on every tick.
     */
    private BuyBackProcessEntity mEntity;
    /**
     * Builds an instance whose arguments come only from enableEventBus(configNoTitle()); none of
     * the style, company or id keys that initViewOrData reads are added here.
     */
    public static BuyBackProcessFragment getInstance() {
        BuyBackProcessFragment fragment = new BuyBackProcessFragment();
        fragment.setArguments(enableEventBus(configNoTitle()));
        return fragment;
    }
    /**
     * Recovery order id sent as recoveryorderId. It is set from the "id" argument or from a
     * RefreshEvent. Once it is non-null, onResume refetches and getRequestParams returns a map
     * instead of null.
     */
    private String mId;
    /**
     * The confirmation countdown of either flow is stored here.
     */
    private CountDownTimer mTimer;
    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_process;
    }
    /**
     * Contact values forwarded as extras: to BuyBackExpressFragment under their own names, and to
     * BuyBackDetailFragment as senderAddr, senderPhone and senderName. They stay null until the
     * arguments or the config response fill them, so an early tap forwards nulls.
     */
    private String mCompanyAddress;
    private String mCompanyPhone;
    private String mCompanyAddressee;

    /**
     * Reads the arguments in a fixed order: style (sets the title), company contact, then id. The
     * title chosen here is replaced in onNetSuccess from the fetched order type. If getArguments()
     * is null, none of this runs and only the close-button listener is installed.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        if (getArguments() != null) {
            if (getArguments().getString("style") != null) {
                mStyle = getArguments().getString("style");
                // Only the exact string "1" selects the express title; every other style value
                // gets the store title, matching the branching in initView.
                if (mStyle.equals("1")) {
                    // Both branches give the title bar the same "全部记录" action, which opens
                    // BuyBackRecordFragment; only the title text differs.
                    mTitleBar.setTitleBar(true, true, "快递回收流程", 0, "全部记录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, BuyBackRecordFragment.class);
                        }
                    });
                } else {
                    mTitleBar.setTitleBar(true, true, "门店回收流程", 0, "全部记录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, BuyBackRecordFragment.class);
                        }
                    });
                }
            }
            // The phone key alone decides the source. When it is present, address and addressee
            // are also read from the arguments, even if absent there, and no config request is
            // made.
            if(getArguments().getString("companyPhone") != null){
                mCompanyPhone = getArguments().getString("companyPhone");
                mCompanyAddress = getArguments().getString("companyAddress");
                mCompanyAddressee = getArguments().getString("companyAddressee");
            } else {
                // Fills the contact fields asynchronously; the timeline is drawn without waiting
                // for this answer.
                getCompanyContact();
            }
            // With an id, drawing is left to onNetSuccess, because initView's id branches read the
            // type from mEntity.
            if(getArguments().getString("id") != null){
                mId=getArguments().getString("id");
            } else {
                // No id means a new order; initView reaches creatNew when mStyle is set.
                initView();
            }
        }
        // Closing leaves this activity and brings MainActivity forward as a single task with
        // target PAGE_BUY_BACK. finish() only schedules the close, so the jump below still runs.
        mTitleBar.getTitleLayout().findViewById(R.id.top_left_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                Bundle bundle = new Bundle();
                bundle.putInt("target",MainActivity.PAGE_BUY_BACK);
                IntentUtils.jumpSingleTask(mActivity,MainActivity.class,bundle);
            }
        });
    }

    /**
     * GETs the recovery config and copies companyPhone, companyAddress and companyAddressee from
     * its data object. Each field is copied only when its key exists, so a missing key keeps the
     * earlier value. Transport errors are only logged, and a response code other than "000000"
     * changes nothing.
     */
    private void getCompanyContact() {


        // Authenticated with the stored token and the device id as headers, the same pair the
        // user-info request below sends.
        OkHttpUtils.get().url(NetManager.getServerRoot() + "/mall/buyBack/order/searchRecoveryConfig.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new JSONCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Logger.e(response.toString());
                // Only code "000000" counts as success; any other answer is logged in full and
                // otherwise ignored.
                if("000000".equals(response.optString("code"))){
                    try {
                        // data is read as a string and parsed again. A missing data key yields "",
                        // which makes the JSONObject constructor throw; the catch below then
                        // leaves all three fields unchanged.
                        JSONObject json = new JSONObject(response.optString("data"));
                        if(json.has("companyPhone")){
                            mCompanyPhone = json.optString("companyPhone");
                        }
                        if(json.has("companyAddress")){
                            mCompanyAddress = json.optString("companyAddress");
                        }
                        if(json.has("companyAddressee")){
                            mCompanyAddressee = json.optString("companyAddressee");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Parameters for the order-detail endpoint, carrying mId as recoveryorderId. When mId is null
     * the method returns null instead of the map.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = NetManager.getParameters("mall/buyBack/order/searchRecoveryOrderDetails.do");
        params.put("recoveryorderId", mId);
        if (mId == null) {
            params = null;
        }
        return params;
    }

    /**
     * Parses data into mEntity, picks the title from the order type (1 gives the express title,
     * anything else the store title) and repaints through initView. onResume, RefreshEvent and the
     * countdown's onFinish all refetch, so this can run many times. initView resets only the guide
     * images; any other view keeps what the previous paint left unless the new branch sets it.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject json) {
        Logger.e(json.toString());
        // optJSONObject returns null when data is missing or not an object, so a successful
        // response must carry an object here.
        mEntity = JSON.parseObject(json.optJSONObject("data").toString(), BuyBackProcessEntity.class);
        if (mEntity.getType() == 1) {
            mTitleBar.setTitleBar(true, true, "快递回收流程", 0, "全部记录", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseTransStatusFragment.jumpMallBaseFragment(mActivity, BuyBackRecordFragment.class);
                }
            });
        } else {
            mTitleBar.setTitleBar(true, true, "门店回收流程", 0, "全部记录", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseTransStatusFragment.jumpMallBaseFragment(mActivity, BuyBackRecordFragment.class);
                }
            });
        }
        initView();
    }

    /**
     * Responses the base class does not treat as success are only logged; mEntity and the views
     * keep their last state.
     */
    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject json) {
        Logger.e(json.toString());
    }

    /**
     * A tap acts only when that step's guide is visible. Two exceptions exist: step one reopens
     * the store booking for a fetched type-2 order at STATUS_ORDER_SENDING, and step two opens the
     * detail screen at STATUS_ORDER_SENDING or STATUS_ORDER_SIGNED. Steps three to seven do
     * nothing without their guide. The destination depends on the step, the flow and, for
     * detection screens, the timeout flag.
     */
    @OnClick({R.id.layoutTwo, R.id.layoutFive, R.id.layoutFour, R.id.layoutOne, R.id.layoutSix, R.id.layoutThree, R.id.layoutSeven})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layoutOne:
                // The step-one guide is made visible only by creatNew, never by setExist, so this
                // branch belongs to a new, not yet fetched order.
                if (ivStepOneGuide.getVisibility() == View.VISIBLE) {
                    // A non-null style picks the flow directly. With style null, the fetched type
                    // decides, and types other than 1 and 2 fall through without opening anything.
                    if (mStyle != null) {
                        if (mStyle.equals("1")) {
                            // Express booking receives the three company contact values collected
                            // in initViewOrData or getCompanyContact.
                            Bundle bundle = enableEventBus();
                            bundle.putString("companyPhone",mCompanyPhone);
                            bundle.putString("companyAddress",mCompanyAddress);
                            bundle.putString("companyAddressee", mCompanyAddressee);
                            BuyBackExpressFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackExpressFragment.class);
                        } else {
                            Bundle bundle = enableEventBus();
                            // Store booking for a new order sends style "0". The fetched-order
                            // branches below send "1" with the booked time and order id, and the
                            // step-two branch sends "2" with the time to the minute and the order
                            // number.
                            bundle.putString("style", "0");
                            CommonActivity.start(mActivity, BuyBackStoreFragment.class, bundle);
                        }
                    } else {
                        // Reached only when mStyle is null; this reads mEntity directly.
                        switch (mEntity.getType()) {
                            case 1:
                                Bundle bundle = enableEventBus();
                                bundle.putString("companyPhone",mCompanyPhone);
                                bundle.putString("companyAddress",mCompanyAddress);
                                bundle.putString("companyAddressee", mCompanyAddressee);
                                BuyBackExpressFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackExpressFragment.class);
                                break;
                            case 2:

                                Bundle bundle1 = enableEventBus();
                                bundle1.putString("style", "1");
                                // Arrival time formatted with formatStandardHours here, while the
                                // step-two store branch formats the same value with
                                // formatStandardMin.
                                bundle1.putString("time", DateFormatUtils.formatStandardHours(mEntity.getArrivalTime()));
                                bundle1.putString("id", mEntity.getRecoveryorderId());
                                CommonActivity.start(mActivity, BuyBackStoreFragment.class, bundle1);
                                break;
                        }

                    }

                } else {

                    // Without the guide, step one still reopens the store booking of a type-2
                    // order at STATUS_ORDER_SENDING, the state in which setExist shows the edit
                    // link on step one.
                    if (mEntity != null) {
                        if (mEntity.getType() == 2) {
                            if (mEntity.getStatus() == BuyBackStatus.STATUS_ORDER_SENDING) {
                                Bundle bundle = enableEventBus();
                                bundle.putString("style", "1");
                                bundle.putString("time", DateFormatUtils.formatStandardHours(mEntity.getArrivalTime()));
                                bundle.putString("id", mEntity.getRecoveryorderId());
                                CommonActivity.start(mActivity, BuyBackStoreFragment.class, bundle);
                            }
                        }

                    }

                }
                break;
            case R.id.layoutTwo:
                // The step-two guide appears for an express order that has no express number yet,
                // and for a store order at STATUS_ORDER_SENDING.
                if (ivStepTwoGuide.getVisibility() == View.VISIBLE) {
                    // Express: opens BuyBackDetailFragment with cancel "0" and the company contact
                    // as sender fields. This bundle is a plain Bundle rather than one from
                    // enableEventBus(), unlike the store branch below.
                    if (mEntity.getType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("style", mStyle);
                        bundle.putString("id", mEntity.getRecoveryorderId());
                        bundle.putString("status", String.valueOf(mEntity.getStatus()));
                        bundle.putString("expressNo", mEntity.getExpressNo());
                        bundle.putString("cancel", "0");
                        bundle.putString("orderNo", mEntity.getOrderNo());
                        bundle.putString("senderName", mCompanyAddressee);
                        bundle.putString("senderPhone", mCompanyPhone);
                        bundle.putString("senderAddr", mCompanyAddress);
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackDetailFragment.class);
                    } else {
                        Bundle bundle = enableEventBus();
                        bundle.putString("style", "2");
                        // Store: reopens BuyBackStoreFragment with style "2", the arrival time to
                        // the minute, the order id and the order number.
                        bundle.putString("time", DateFormatUtils.formatStandardMin(mEntity.getArrivalTime()));
                        bundle.putString("id", mEntity.getRecoveryorderId());
                        bundle.putString("orderNo", mEntity.getOrderNo());
                        CommonActivity.start(mActivity, BuyBackStoreFragment.class, bundle);
                    }
                } else {
                    // Without the guide, an order at STATUS_ORDER_SENDING or STATUS_ORDER_SIGNED
                    // still opens the detail screen. Here style comes from the fetched type, not
                    // from mStyle.
                    if (mEntity != null) {
                        if (mEntity.getStatus() == BuyBackStatus.STATUS_ORDER_SENDING || mEntity.getStatus() == BuyBackStatus.STATUS_ORDER_SIGNED) {
                            Bundle bundle = new Bundle();
                            bundle.putString("style", String.valueOf(mEntity.getType()));
                            bundle.putString("id", mEntity.getRecoveryorderId());
                            bundle.putString("status", String.valueOf(mEntity.getStatus()));
                            bundle.putString("expressNo", mEntity.getExpressNo());
                            bundle.putString("orderNo", mEntity.getOrderNo());
                            bundle.putString("cancel", "0");
                            bundle.putString("senderName", mCompanyAddressee);
                            bundle.putString("senderPhone", mCompanyPhone);
                            bundle.putString("senderAddr", mCompanyAddress);
                            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackDetailFragment.class);
                        }
                    }

                }
                break;
            case R.id.layoutThree:
                // The step-three guide is shown for express orders at STATUS_ORDER_SIGNED or
                // STATUS_ORDER_SENDING, and for store orders at status 7.
                if (ivStepThreeGuide.getVisibility() == View.VISIBLE) {
                    // Express: opens the detail screen with cancel "1" and without the sender
                    // fields that the step-two branch adds.
                    if (mEntity.getType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("style", String.valueOf(mEntity.getType()));
                        bundle.putString("id", mEntity.getRecoveryorderId());
                        bundle.putString("status", String.valueOf(mEntity.getStatus()));
                        bundle.putString("expressNo", mEntity.getExpressNo());
                        bundle.putString("cancel", "1");
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, BuyBackDetailFragment.class);
                    } else {
                        // Store at status 7: the detection screen opens while the countdown runs
                        // or when none was started. Once a countdown's onFinish has set timeout, a
                        // warning toast is shown instead.
                        if (!timeout) {
                            Bundle bundle = enableEventBus();
                            bundle.putSerializable("orderdetail", mEntity);
                            bundle.putString("title", "检测详情");
                            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, DetectionDetailFragment.class);
                        } else {
                            ToastWidget.getInstance().warning("您已确认检测结果");
                        }
                    }

                }
                break;
            case R.id.layoutFour:
                // The step-four guide is shown for express orders at status 7 (detection
                // confirmation, same timeout rule as store step three) and for store orders at
                // STATUS_HAVE_BUY_BACK whose user has no bank card.
                if (ivStepFourGuide.getVisibility() == View.VISIBLE) {
                    if (mEntity.getType() == 1) {
                        if (!timeout) {
                            Bundle bundle = enableEventBus();
                            bundle.putSerializable("orderdetail", mEntity);
                            bundle.putString("title", "检测详情");
                            BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, DetectionDetailFragment.class);
                        } else {
                            ToastWidget.getInstance().warning("您已确认检测结果");
                        }
                    } else {
                        // Store order without a bank card: starts the authentication screen,
                        // reached from the step that asks for a payout account.
                        CommonActivity.start(mActivity, AuthenticationStepOneFragment.class);
                    }
                }
                break;
            case R.id.layoutFive:
                // Step five: an express order at STATUS_HAVE_BUY_BACK without a bank card goes to
                // authentication; a store order at that status with a card opens the detection
                // screen titled 锁价回收.
                if (ivStepFiveGuide.getVisibility() == View.VISIBLE) {
                    if (mEntity.getType() == 1) {
                        CommonActivity.start(mActivity, AuthenticationStepOneFragment.class);
                    } else {
                        Bundle bundle = enableEventBus();
                        bundle.putSerializable("orderdetail", mEntity);
                        bundle.putString("title", "锁价回收");
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity,bundle, DetectionDetailFragment.class);
                    }
                }
                break;
            case R.id.layoutSix:
                // Step six: an express order at STATUS_HAVE_BUY_BACK with a card opens 锁价回收, and a
                // store order at STATUS_FINISHED opens 回收卖金. Both pass the whole order serialized
                // as "orderdetail".
                if (ivStepSixGuide.getVisibility() == View.VISIBLE) {
                    if (mEntity.getType() == 1) {
                        Bundle bundle = enableEventBus();
                        bundle.putSerializable("orderdetail", mEntity);
                        bundle.putString("title", "锁价回收");
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity,bundle, DetectionDetailFragment.class);
                    } else {
                        Bundle bundle = enableEventBus();
                        bundle.putSerializable("orderdetail", mEntity);
                        bundle.putString("title", "回收卖金");
                        BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, DetectionDetailFragment.class);
                    }
                }
                break;
            case R.id.layoutSeven:
                // Step seven exists only in the express flow, and its guide is shown only at
                // STATUS_FINISHED.
                if (ivStepSevenGuide.getVisibility() == View.VISIBLE) {
                    Bundle bundle = enableEventBus();
                    bundle.putSerializable("orderdetail", mEntity);
                    bundle.putString("title", "回收卖金");
                    BaseTransStatusFragment.jumpMallBaseFragment(mActivity, bundle, DetectionDetailFragment.class);
                }
                break;
        }
    }

    /**
     * Resets the guides, writes the step titles for the chosen flow, then hands off: creatNew when
     * mId is null, setExist otherwise. mStyle chooses the flow only for a new order. Once an id is
     * present the fetched type wins, so a style "1" screen showing a type-2 order gets store
     * titles.
     */
    private void initView() {

        // Cleared first because each paint shows at most one guide, and a repaint after a refresh
        // must not keep the guide of an earlier status.
        ivStepOneGuide.setVisibility(View.GONE);
        ivStepTwoGuide.setVisibility(View.GONE);
        ivStepThreeGuide.setVisibility(View.GONE);
        ivStepFourGuide.setVisibility(View.GONE);
        ivStepFiveGuide.setVisibility(View.GONE);
        ivStepSixGuide.setVisibility(View.GONE);
        ivStepSevenGuide.setVisibility(View.GONE);

        // Three outer cases: style "1", any other style, and no style; the last one reads its flow
        // from mEntity alone.
        if (mStyle != null) {
            if (mStyle.equals("1")) {
                if (mId == null) {
                    tvStepOne.setText("1. 实名预约，快递取件");
                    tvStepTwo.setText("2. 提交快递单号");
                    tvStepThree.setText("3. 我司签收并检测");
                    tvStepFour.setText("4. 确认检测结果");
                    tvStepFive.setText("5. 提供收款账号");
                    tvStepSix.setText("6. 锁价卖金收款");
                    tvStepSeven.setText("7. 回收完成");
                    // Only this style "1" new-order path keeps step seven and its line visible
                    // without a fetched order.
                    creatNew(mStyle);
                } else {
                    if (mEntity.getType() == 1) {
                        tvStepOne.setText("1. 实名预约，快递取件");
                        tvStepTwo.setText("2. 提交快递单号");
                        tvStepThree.setText("3. 我司签收并检测");
                        tvStepFour.setText("4. 确认检测结果");
                        tvStepFive.setText("5. 提供收款账号");
                        tvStepSix.setText("6. 锁价卖金收款");
                        tvStepSeven.setText("7. 回收完成");
                        setExist(String.valueOf(mEntity.getType()));
                    } else {
                        tvStepOne.setText("1. 预约到店时间");
                        tvStepTwo.setText("2. 拿货到店回收");
                        tvStepThree.setText("3. 当面确认检测结果");
                        tvStepFour.setText("4. 提供收款账号");
                        tvStepFive.setText("5. 锁价卖金收款");
                        tvStepSix.setText("6. 回收完成");
                        setExist(String.valueOf(mEntity.getType()));
                    }
                }

            } else {
                if (mId == null) {
                    tvStepOne.setText("1. 预约到店时间");
                    tvStepTwo.setText("2. 拿货到店回收");
                    tvStepThree.setText("3. 当面确认检测结果");
                    tvStepFour.setText("4. 提供收款账号");
                    tvStepFive.setText("5. 锁价卖金收款");
                    tvStepSix.setText("6. 回收完成");
                    // The store flow has six steps, so the seventh row and the line leading to it
                    // are hidden.
                    stepSixBottomLine.setVisibility(View.GONE);
                    layoutSeven.setVisibility(View.GONE);
                    creatNew(mStyle);
                } else {
                    if (mEntity.getType() == 1) {
                        tvStepOne.setText("1. 实名预约，快递取件");
                        tvStepTwo.setText("2. 提交快递单号");
                        tvStepThree.setText("3. 我司签收并检测");
                        tvStepFour.setText("4. 确认检测结果");
                        tvStepFive.setText("5. 提供收款账号");
                        tvStepSix.setText("6. 锁价卖金收款");
                        tvStepSeven.setText("7. 回收完成");
                        setExist(String.valueOf(mEntity.getType()));
                    } else {
                        tvStepOne.setText("1. 预约到店时间");
                        tvStepTwo.setText("2. 拿货到店回收");
                        tvStepThree.setText("3. 当面确认检测结果");
                        tvStepFour.setText("4. 提供收款账号");
                        tvStepFive.setText("5. 锁价卖金收款");
                        tvStepSix.setText("6. 回收完成");
                        stepSixBottomLine.setVisibility(View.GONE);
                        layoutSeven.setVisibility(View.GONE);
                        setExist(String.valueOf(mEntity.getType()));
                    }
                }
            }
        } else {
            // Without a style, the fetched type alone chooses the titles and the setExist branch.
            if (mEntity.getType() == 1) {
                tvStepOne.setText("1. 实名预约，快递取件");
                tvStepTwo.setText("2. 提交快递单号");
                tvStepThree.setText("3. 我司签收并检测");
                tvStepFour.setText("4. 确认检测结果");
                tvStepFive.setText("5. 提供收款账号");
                tvStepSix.setText("6. 锁价卖金收款");
                tvStepSeven.setText("7. 回收完成");
                setExist(String.valueOf(mEntity.getType()));
            } else {
                tvStepOne.setText("1. 预约到店时间");
                tvStepTwo.setText("2. 拿货到店回收");
                tvStepThree.setText("3. 当面确认检测结果");
                tvStepFour.setText("4. 提供收款账号");
                tvStepFive.setText("5. 锁价卖金收款");
                tvStepSix.setText("6. 回收完成");
                setExist(String.valueOf(mEntity.getType()));
                stepSixBottomLine.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Paints the timeline of a fetched order. Type "1" first checks whether an express number
     * exists, then switches on status; any other type uses the store layout and switches on
     * status. A status matched by no case leaves the views as the layout or the previous paint
     * left them. Status 7 starts a countdown from getCheckCountdown() milliseconds, and
     * STATUS_HAVE_BUY_BACK splits on whether the logged-in user has a bank card.
     */
    private void setExist(String type) {

        if (type.equals("1")) {
            // A null and an empty express number both count as not yet submitted, which sends the
            // order to the step-two branch at the end.
            if(mEntity.getExpressNo() != null && !TextUtils.isEmpty(mEntity.getExpressNo())){
                ivStepOneStatus.setImageResource(R.drawable.icon_step_complete);
                ivStepTwoStatus.setImageResource(R.drawable.icon_step_complete);
                stepOneBottomLine.setBackgroundResource(R.drawable.buyback_line);
                stepTwoTopLine.setBackgroundResource(R.drawable.buyback_line);
                stepTwoBottomLine.setBackgroundResource(R.drawable.buyback_line);

                // Once a number exists, steps one and two are complete in every status case below
                // and show the address and the number.
                tvStepOneDetail.setText(mEntity.getTransactionAddress());
                tvStepTwoDetail.setText(mEntity.getExpressNo());

                switch (mEntity.getStatus()) {
                    // STATUS_ORDER_SIGNED: step three is current with solid lines above and below
                    // it, and steps four to seven are untaken.
                    case BuyBackStatus.STATUS_ORDER_SIGNED:
                        ivStepThreeStatus.setImageResource(R.drawable.icon_step_current);
                        ivStepFourStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepSevenStatus.setImageResource(R.drawable.icon_step_untaken);

                        stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_line);

                        stepFourTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepSevenTopLine.setBackgroundResource(R.drawable.buyback_dot);

                        tvStepThreeDetail.setText("已签收待检测");
                        tvStepFourDetail.setVisibility(View.GONE);
                        tvStepFiveDetail.setVisibility(View.GONE);
                        tvStepSixDetail.setVisibility(View.GONE);
                        tvStepSevenDetail.setVisibility(View.GONE);
                        ivStepThreeGuide.setVisibility(View.VISIBLE);
                        break;
                    // STATUS_ORDER_SENDING: like SIGNED, but the line below step three is dotted,
                    // step three's detail is hidden, and the edit link beside the express number
                    // is shown.
                    case BuyBackStatus.STATUS_ORDER_SENDING:

                        ivStepThreeStatus.setImageResource(R.drawable.icon_step_current);
                        ivStepFourStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepSevenStatus.setImageResource(R.drawable.icon_step_untaken);

                        stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepFourTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepSevenTopLine.setBackgroundResource(R.drawable.buyback_dot);

                        tvStepTwoDetailEdit.setVisibility(View.VISIBLE);

                        tvStepThreeDetail.setVisibility(View.GONE);
                        tvStepFourDetail.setVisibility(View.GONE);
                        tvStepFiveDetail.setVisibility(View.GONE);
                        tvStepSixDetail.setVisibility(View.GONE);
                        tvStepSevenDetail.setVisibility(View.GONE);
                        ivStepThreeGuide.setVisibility(View.VISIBLE);
                        break;
                    // Status 7: step three is complete and step four is current; step four's
                    // detail text carries the confirmation countdown.
                    case 7:
                        ivStepThreeStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepFourStatus.setImageResource(R.drawable.icon_step_current);
                        ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);
                        ivStepSevenStatus.setImageResource(R.drawable.icon_step_untaken);


                        stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_line);

                        stepFourTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                        stepSevenTopLine.setBackgroundResource(R.drawable.buyback_dot);

                        tvStepThreeDetail.setText("签收检测完成");
                        // Only a positive remaining time starts a timer. Zero or less starts none
                        // and clears timeout, so the step-four tap keeps opening the detection
                        // screen.
                        if(Long.valueOf(mEntity.getCheckCountdown()) > 0){
                            // The previous timer is cancelled before it is replaced, so a repaint
                            // after a refresh cannot leave two countdowns writing to the same
                            // text.
                            if(mTimer != null)mTimer.cancel();
                            // Runs for getCheckCountdown() milliseconds and ticks once per second.
                            mTimer = new CountDownTimer(Long.valueOf(mEntity.getCheckCountdown()), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String mHour, mMin, mSecond;
                                    // Splits the remaining time into zero-padded parts. For
                                    // example, 3,725,000 ms gives hour 1 → "01", min (3,725,000 −
                                    // 3,600,000) / 60,000 = 2 → "02" and second 3,725 % 60 = 5 →
                                    // "05", shown as 01:02:05. Hours have no upper limit, so 100
                                    // hours or more prints three digits.
                                    long hour = millisUntilFinished / 60 / 60 / 1000;
                                    if (hour < 10) {
                                        mHour = "0" + hour;
                                    } else {
                                        mHour = String.valueOf(hour);
                                    }
                                    long min = ((millisUntilFinished - hour * 1000 * 60 * 60) / 60 / 1000);
                                    if (min < 10) {
                                        mMin = "0" + min;
                                    } else {
                                        mMin = String.valueOf(min);
                                    }
                                    long second = (millisUntilFinished / 1000) % 60;
                                    if (second < 10) {
                                        mSecond = "0" + second;
                                    } else {
                                        mSecond = String.valueOf(second);
                                    }
                                    // The status is read from mEntity on every tick. After a
                                    // refresh replaces mEntity with a later status, the tick stops
                                    // writing text even if this timer is still running.
                                    if(mEntity.getStatus() == 7){
                                        if(tvStepFourDetail != null){
                                            tvStepFourDetail.setText("确认倒计时：" + mHour + ":" + mMin + ":" + mSecond+ "，未及时确认视同为默认检测结果：" + mEntity.getAu9999Weight() + "克");
                                        }
                                    }
                                }
                                @Override
                                public void onFinish() {
                                    // From now on OnClick refuses the detection-confirm step,
                                    // until a later status-7 paint without a positive countdown
                                    // clears the flag.
                                    timeout = true;
                                    if(mEntity.getStatus() == 7){
                                        // Refetches only while the order is still at status 7, so
                                        // the state the server reports after the deadline gets
                                        // painted. The text below is written either way.
                                        requestForRefresh(getRequestParams());
                                    }
                                    if(tvStepFourDetail != null){
                                        // Final text after the countdown, with the weight
                                        // concatenated as returned rather than through
                                        // getDecimalFormatGold.
                                        tvStepFourDetail.setText("确认倒计时：00:00，您已确认检测结果：" + mEntity.getAu9999Weight()+ "克");
                                    }
                                }
                            };
                            mTimer.start();
                        } else {
                            timeout = false;
                        }
                        tvStepFiveDetail.setVisibility(View.GONE);
                        tvStepSixDetail.setVisibility(View.GONE);
                        tvStepSevenDetail.setVisibility(View.GONE);

                        ivStepFourStatus.setVisibility(View.VISIBLE);
                        ivStepFourGuide.setVisibility(View.VISIBLE);
                        break;
                    // STATUS_HAVE_BUY_BACK: detection is done, so steps three and four are
                    // complete. A running countdown is cancelled without calling onFinish, so
                    // timeout keeps its current value.
                    case BuyBackStatus.STATUS_HAVE_BUY_BACK:
                        ivStepThreeStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepFourStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepSevenStatus.setImageResource(R.drawable.icon_step_untaken);

                        stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_line);

                        stepFourTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepFourBottomLine.setBackgroundResource(R.drawable.buyback_line);

                        stepFiveTopLine.setBackgroundResource(R.drawable.buyback_line);

                        stepSevenTopLine.setBackgroundResource(R.drawable.shape_grey_dotted_line_vertical);
                        if(mTimer != null)mTimer.cancel();
                        tvStepThreeDetail.setText("签收检测完成");
                        // getAu9999Weight() is formatted through StringUtil.getDecimalFormatGold
                        // here, while the countdown texts above concatenate the raw value.
                        tvStepFourDetail.setText("检测结果：" + StringUtil.getDecimalFormatGold(mEntity.getAu9999Weight().doubleValue()) + "g");
                        // User.getUser().bankCardEntity, refreshed by the UserEvent handler,
                        // decides the current step. With no card, step five (provide an account)
                        // is current and its guide leads to authentication. With a card, step five
                        // is complete and step six shows the recycled and remaining weights.
                        if(User.getUser().bankCardEntity == null){
                            ivStepFiveStatus.setImageResource(R.drawable.icon_step_current);
                            ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);
                            tvStepFiveDetail.setVisibility(View.GONE);
                            tvStepSixDetail.setVisibility(View.GONE);
                            tvStepSevenDetail.setVisibility(View.GONE);
                            stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);
                            stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
                            stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);
                            stepSevenTopLine.setBackgroundResource(R.drawable.buyback_dot);
                            ivStepFiveGuide.setVisibility(View.VISIBLE);
                        } else {
                            ivStepFiveStatus.setImageResource(R.drawable.icon_step_complete);
                            ivStepSixStatus.setImageResource(R.drawable.icon_step_current);
                            tvStepFiveDetail.setText("您已提供收款账号");
                            // Recycled weight from getBuyBackWeight() is passed as is, while the
                            // remaining weight needs doubleValue() first.
                            tvStepSixDetail.setText("已回收" + StringUtil.getDecimalFormatGold(mEntity.getBuyBackWeight()) + "g，剩余" + StringUtil.getDecimalFormatGold(mEntity.getRemainingWeight().doubleValue()) + "g");
                            tvStepSevenDetail.setVisibility(View.GONE);

                            stepFiveBottomLine.setVisibility(View.VISIBLE);
                            stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_line);
                            stepSixTopLine.setBackgroundResource(R.drawable.buyback_line);
                            stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);
                            stepSevenTopLine.setBackgroundResource(R.drawable.buyback_dot);
                            ivStepSixGuide.setVisibility(View.VISIBLE);
                        }

                        break;
                    // STATUS_FINISHED: all seven steps are complete, the remaining weight is shown
                    // as a fixed 0g, and step seven's detail becomes the link to the payout
                    // information.
                    case BuyBackStatus.STATUS_FINISHED:
                        ivStepThreeStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepFourStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepFiveStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepSixStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepSevenStatus.setImageResource(R.drawable.icon_step_complete);

                        stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_line);

                        stepFourTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepFourBottomLine.setBackgroundResource(R.drawable.buyback_line);

                        stepFiveTopLine.setBackgroundResource(R.drawable.buyback_line);

                        stepSevenTopLine.setBackgroundResource(R.drawable.buyback_line);

                        stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_line);
                        stepSixTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepSixBottomLine.setBackgroundResource(R.drawable.buyback_line);

                        tvStepThreeDetail.setText("签收检测完成");
                        tvStepFourDetail.setText("检测结果：" + StringUtil.getDecimalFormatGold(mEntity.getAu9999Weight().doubleValue()) + "g");
                        tvStepFiveDetail.setText("您已提供收款账号");
                        tvStepSixDetail.setText("已回收" + StringUtil.getDecimalFormatGold(mEntity.getBuyBackWeight()) + "g，剩余0g");
                        tvStepSevenDetail.setVisibility(View.VISIBLE);
                        tvStepSevenDetail.setText("查看到账信息");
                        ivStepSevenGuide.setVisibility(View.VISIBLE);

                        break;
                }
            }else{
                // 尚未提交快递单号：停留在第二步
                ivStepOneStatus.setImageResource(R.drawable.icon_step_complete);
                ivStepTwoStatus.setImageResource(R.drawable.icon_step_current);
                ivStepThreeStatus.setImageResource(R.drawable.icon_step_untaken);
                ivStepFourStatus.setImageResource(R.drawable.icon_step_untaken);
                ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
                ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);
                ivStepSevenStatus.setImageResource(R.drawable.icon_step_untaken);

                stepOneBottomLine.setBackgroundResource(R.drawable.buyback_line);

                stepTwoTopLine.setBackgroundResource(R.drawable.buyback_line);
                stepTwoBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                stepThreeTopLine.setBackgroundResource(R.drawable.buyback_dot);
                stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                stepFourTopLine.setBackgroundResource(R.drawable.buyback_dot);
                stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
                stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
                stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                stepSevenTopLine.setBackgroundResource(R.drawable.buyback_dot);

                // Only step one's detail, the transaction address, is shown; every later detail
                // stays hidden until a number is submitted.
                tvStepOneDetail.setVisibility(View.VISIBLE);
                tvStepOneDetail.setText(mEntity.getTransactionAddress());
                tvStepTwoDetail.setVisibility(View.GONE);
                tvStepTwoDetailEdit.setVisibility(View.GONE);
                tvStepThreeDetail.setVisibility(View.GONE);
                tvStepFourDetail.setVisibility(View.GONE);
                tvStepFiveDetail.setVisibility(View.GONE);
                tvStepSixDetail.setVisibility(View.GONE);
                tvStepSevenDetail.setVisibility(View.GONE);
                // This guide makes the step-two tap open the express detail screen with cancel
                // "0".
                ivStepTwoGuide.setVisibility(View.VISIBLE);
            }
        } else {
            // Store flow: step one is complete in every status and shows the address plus the
            // booked arrival time to the minute, and step two always shows the fixed hint to visit
            // during working hours.
            ivStepOneStatus.setImageResource(R.drawable.icon_step_complete);
            stepOneBottomLine.setBackgroundResource(R.drawable.buyback_line);
            stepTwoTopLine.setBackgroundResource(R.drawable.buyback_line);
            tvStepOneDetail.setVisibility(View.VISIBLE);
            tvStepOneDetail.setText(mEntity.getTransactionAddress() + "\n预约时间：" + DateFormatUtils.formatStandardMin(mEntity.getArrivalTime()));
            tvStepTwoDetail.setVisibility(View.VISIBLE);
            tvStepTwoDetail.setText("请在工作日规定时间到店验金");
            tvStepTwoDetailEdit.setVisibility(View.GONE);
            // Hidden here as well because setExist can be reached from initView's style "1"
            // branch, which does not hide step seven for a type-2 order.
            stepSixBottomLine.setVisibility(View.GONE);
            layoutSeven.setVisibility(View.GONE);
            switch (mEntity.getStatus()) {
                // STATUS_ORDER_SENDING: step two is current. The step-one edit link and the
                // step-two guide both lead back to BuyBackStoreFragment through OnClick.
                case BuyBackStatus.STATUS_ORDER_SENDING:
                    tvStepOneDetailEdit.setVisibility(View.VISIBLE);
                    ivStepTwoStatus.setImageResource(R.drawable.icon_step_current);
                    ivStepThreeStatus.setImageResource(R.drawable.icon_step_untaken);
                    ivStepFourStatus.setImageResource(R.drawable.icon_step_untaken);
                    ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
                    ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);

                    stepTwoBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepThreeTopLine.setBackgroundResource(R.drawable.buyback_dot);
                    stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                    stepFourTopLine.setBackgroundResource(R.drawable.buyback_dot);
                    stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                    stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
                    stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                    stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);

                    tvStepThreeDetail.setVisibility(View.GONE);
                    tvStepFourDetail.setVisibility(View.GONE);
                    tvStepFiveDetail.setVisibility(View.GONE);
                    tvStepSixDetail.setVisibility(View.GONE);
                    ivStepTwoGuide.setVisibility(View.VISIBLE);
                    break;
                // Status 7: step three is current, and its detail text carries the confirmation
                // countdown.
                case 7:
                    tvStepOneDetailEdit.setVisibility(View.GONE);
                    ivStepTwoStatus.setImageResource(R.drawable.icon_step_complete);
                    ivStepThreeStatus.setImageResource(R.drawable.icon_step_current);
                    ivStepFourStatus.setImageResource(R.drawable.icon_step_untaken);
                    ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
                    ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);

                    stepTwoBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                    stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepFourTopLine.setBackgroundResource(R.drawable.buyback_dot);
                    stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                    stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
                    stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

                    stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);

                    tvStepThreeDetail.setVisibility(View.VISIBLE);
                    // A null countdown string, or a value of zero or less, starts no timer and
                    // clears timeout, so the step-three tap keeps opening the detection screen.
                    if(mEntity.getCheckCountdown()!=null && Long.valueOf(mEntity.getCheckCountdown()) > 0){
                        if(mTimer != null)mTimer.cancel();
                        mTimer = new CountDownTimer(Long.valueOf(mEntity.getCheckCountdown()), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                String mHour, mMin, mSecond;
                                // Same formatting as in the express branch: 3,725,000 ms is shown
                                // as 01:02:05.
                                long hour = millisUntilFinished / 60 / 60 / 1000;
                                if (hour < 10) {
                                    mHour = "0" + hour;
                                } else {
                                    mHour = String.valueOf(hour);
                                }
                                long min = ((millisUntilFinished - hour * 1000 * 60 * 60) / 60 / 1000);
                                if (min < 10) {
                                    mMin = "0" + min;
                                } else {
                                    mMin = String.valueOf(min);
                                }
                                long second = (millisUntilFinished / 1000) % 60;
                                if (second < 10) {
                                    mSecond = "0" + second;
                                } else {
                                    mSecond = String.valueOf(second);
                                }
                                if(mEntity.getStatus() == 7){
                                    if(tvStepThreeDetail != null){
                                        tvStepThreeDetail.setText("确认倒计时：" + mHour + ":" + mMin + ":" + mSecond + "，未及时确认视同为默认检测结果：" + mEntity.getAu9999Weight() + "克");
                                    }
                                }
                            }
                            @Override
                            public void onFinish() {
                                // Blocks OnClick's store step-three tap with a warning toast from
                                // now on.
                                timeout = true;
                                if(mEntity.getStatus() == 7){
                                    requestForRefresh(getRequestParams());
                                }
                                if(tvStepThreeDetail != null){
                                    tvStepThreeDetail.setText( "确认倒计时：00:00，您已确认检测结果：" + mEntity.getAu9999Weight()+ "克");
                                }
                            }
                        };
                        mTimer.start();
                    } else {
                        timeout = false;
                    }
                    tvStepFourDetail.setVisibility(View.GONE);
                    tvStepFiveDetail.setVisibility(View.GONE);
                    tvStepSixDetail.setVisibility(View.GONE);
                    ivStepThreeGuide.setVisibility(View.VISIBLE);
                    break;
                // STATUS_HAVE_BUY_BACK: steps two and three are complete and step three shows the
                // formatted detection weight.
                case BuyBackStatus.STATUS_HAVE_BUY_BACK:
                    tvStepOneDetailEdit.setVisibility(View.GONE);
                    ivStepTwoStatus.setImageResource(R.drawable.icon_step_complete);
                    ivStepThreeStatus.setImageResource(R.drawable.icon_step_complete);
                    ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);

                    stepTwoBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                    stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepFourTopLine.setBackgroundResource(R.drawable.buyback_line);

                    stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
                    tvStepThreeDetail.setVisibility(View.VISIBLE);
                    // Cancels a running countdown, then calls its onFinish directly. That sets
                    // timeout to true, skips the refetch because the status here is not 7, and
                    // writes a text that the next line overwrites.
                    if(mTimer != null) { mTimer.cancel(); mTimer.onFinish(); }
                    tvStepThreeDetail.setText("检测结果：" + StringUtil.getDecimalFormatGold(mEntity.getAu9999Weight().doubleValue()) + "g");
                    // Without a bank card, step four (provide an account) is current and its guide
                    // opens authentication.
                    if(User.getUser().bankCardEntity == null){
                        ivStepFourStatus.setImageResource(R.drawable.icon_step_current);
                        ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
                        tvStepFourDetail.setVisibility(View.GONE);
                        tvStepFiveDetail.setVisibility(View.GONE);
                        tvStepSixDetail.setVisibility(View.GONE);
                        stepFourBottomLine.setBackgroundResource(R.drawable.buyback_line);
                        stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
                        stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);
                        ivStepFourGuide.setVisibility(View.VISIBLE);
                    } else {
                        // With a card, step four is complete and step five is current, showing
                        // recycled and remaining weight; its guide opens 锁价回收.
                        ivStepFourStatus.setImageResource(R.drawable.icon_step_complete);
                        ivStepFiveStatus.setImageResource(R.drawable.icon_step_current);
                        tvStepFourDetail.setVisibility(View.VISIBLE);
                        tvStepFourDetail.setText("您已提供收款账号");
                        tvStepFiveDetail.setVisibility(View.VISIBLE);
                        tvStepFiveDetail.setText("已回收" + StringUtil.getDecimalFormatGold(mEntity.getBuyBackWeight()) + "g，剩余" + StringUtil.getDecimalFormatGold(mEntity.getRemainingWeight().doubleValue()) + "g");
                        tvStepSixDetail.setVisibility(View.GONE);

                        stepFourBottomLine.setBackgroundResource(R.drawable.buyback_line);
                        stepFiveTopLine.setBackgroundResource(R.drawable.buyback_line);
                        stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_line);
                        ivStepFiveGuide.setVisibility(View.VISIBLE);
                    }

                    break;
                // STATUS_FINISHED: steps three to six are complete, the remaining weight is shown
                // as a fixed 0g, and step six's detail becomes the link to the payout information.
                case BuyBackStatus.STATUS_FINISHED:
                    ivStepThreeStatus.setImageResource(R.drawable.icon_step_complete);
                    ivStepFourStatus.setImageResource(R.drawable.icon_step_complete);
                    ivStepFiveStatus.setImageResource(R.drawable.icon_step_complete);
                    ivStepSixStatus.setImageResource(R.drawable.icon_step_complete);


                    stepThreeTopLine.setBackgroundResource(R.drawable.buyback_line);
                    stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepFourTopLine.setBackgroundResource(R.drawable.buyback_line);
                    stepFourBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_line);

                    stepSixTopLine.setBackgroundResource(R.drawable.buyback_line);

                    stepFiveTopLine.setBackgroundResource(R.drawable.buyback_line);


                    tvStepThreeDetail.setText("检测结果：" + StringUtil.getDecimalFormatGold(mEntity.getAu9999Weight().doubleValue()));
                    tvStepFourDetail.setText("您已提供收款账号");
                    tvStepFiveDetail.setText("已回收" + StringUtil.getDecimalFormatGold(mEntity.getBuyBackWeight()) + "g，剩余0g");
                    tvStepSixDetail.setVisibility(View.VISIBLE);
                    tvStepSixDetail.setText("查看到账信息");
                    ivStepSixGuide.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Paints a new order: step one is current, all later steps are untaken, and only the line
     * below step one is solid. It branches on mStyle, which initView has already checked for null.
     * Either branch ends with only the step-one guide visible, which is what makes OnClick's
     * booking branch for step one reachable.
     */
    private void creatNew(String style) {
        if (mStyle.equals("1")) {
            ivStepOneStatus.setImageResource(R.drawable.icon_step_current);
            ivStepTwoStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepThreeStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepFourStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepSevenStatus.setImageResource(R.drawable.icon_step_untaken);

            stepOneBottomLine.setBackgroundResource(R.drawable.buyback_line);

            stepTwoTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepTwoBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepThreeTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepFourTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepSevenTopLine.setBackgroundResource(R.drawable.buyback_dot);

            tvStepOneDetail.setVisibility(View.VISIBLE);
            // The express hint lists what the real-name booking needs: both sides of the identity
            // card and pictures of the gold.
            tvStepOneDetail.setText("请准备身份证正反面照片、黄金相关图片");
            tvStepTwoDetail.setVisibility(View.GONE);
            tvStepTwoDetailEdit.setVisibility(View.GONE);
            tvStepThreeDetail.setVisibility(View.GONE);
            tvStepFourDetail.setVisibility(View.GONE);
            tvStepFiveDetail.setVisibility(View.GONE);
            tvStepSixDetail.setVisibility(View.GONE);
            tvStepSevenDetail.setVisibility(View.GONE);
            ivStepOneGuide.setVisibility(View.VISIBLE);
        } else {
            // Store variant: six rows, and step one's detail stays hidden because no booking
            // exists yet.
            ivStepOneStatus.setImageResource(R.drawable.icon_step_current);
            ivStepTwoStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepThreeStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepFourStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepFiveStatus.setImageResource(R.drawable.icon_step_untaken);
            ivStepSixStatus.setImageResource(R.drawable.icon_step_untaken);

            stepOneBottomLine.setBackgroundResource(R.drawable.buyback_line);

            stepTwoTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepTwoBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepThreeTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepThreeBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepFourTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepFourBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepFiveTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepFiveBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            stepSixTopLine.setBackgroundResource(R.drawable.buyback_dot);
            stepSixBottomLine.setBackgroundResource(R.drawable.buyback_dot);

            tvStepOneDetail.setVisibility(View.GONE);
            tvStepTwoDetail.setVisibility(View.GONE);
            tvStepTwoDetailEdit.setVisibility(View.GONE);
            tvStepThreeDetail.setVisibility(View.GONE);
            tvStepFourDetail.setVisibility(View.GONE);
            tvStepFiveDetail.setVisibility(View.GONE);
            tvStepSixDetail.setVisibility(View.GONE);

            ivStepOneGuide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts false. It is set true by a countdown's onFinish and set false by a status-7 paint
     * that finds no positive countdown; other statuses leave it alone. OnClick reads it before
     * reopening the detection confirmation.
     */
    private boolean timeout = false;

    /**
     * A CloseEvent finishes the host activity, without the MainActivity jump that the close button
     * adds.
     */
    public void onEventMainThread(CloseEvent closeEvent) {
        Logger.e("g关闭");
        getActivity().finish();
    }

    /**
     * A RefreshEvent with an id switches the screen to that order and fetches it; onNetSuccess
     * then repaints. This is how a screen opened without an id comes to show an order. Events
     * without an id are ignored.
     */
    public void onEventMainThread(RefreshEvent event) {
        Logger.e("门店");
        if (event.getId() != null) {
            mId = event.getId();
            Logger.e(mId);
            requestForRefresh(getRequestParams());
        }
    }

    /**
     * While logged in, reloads the user info and stores the bank card on User.getUser(), which
     * setExist reads for the payout steps. The timeline is not repainted here, so the change
     * appears on the next refetch, such as in onResume. A response without a bankCard key leaves
     * the stored card as it was.
     */
    public void onEventMainThread(UserEvent user) {
        if(User.isLogged()){
            OkHttpUtils.get().url(NetManager.getServerRoot() + "user/getUserInfo.do")
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .build().execute(new JSONCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if("000000".equals(response.optString("code"))){
                        JSONObject json = response.optJSONObject("data");
                        if(json.has("bankCard") && json.optString("bankCard") != null){
                            User.getUser().bankCardEntity = JSON.parseObject( json.optString("bankCard"), BankCardEntity.class);
                        }
                        // After a successful reload, the shared user refresh runs, and the bank
                        // list is requested only when BankManager holds none yet.
                        UserRefreshManager.getInstance().refreshUsrInfo();
                        if(BankManager.getInstance().getBankArray().isEmpty()){
                            BankManager.getInstance().requestBanksInfo();
                        }
                    }
                }
            });
        }
    }

    /**
     * Refetches each time the fragment resumes with a known id, so returning from any screen
     * opened by OnClick repaints from fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mId != null) requestForRefresh(getRequestParams());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the countdown callbacks check for that before
        // writing text. The countdown is cancelled so it stops once the views are gone.
        ButterKnife.unbind(this);
        if(mTimer != null)mTimer.cancel();
    }

}
