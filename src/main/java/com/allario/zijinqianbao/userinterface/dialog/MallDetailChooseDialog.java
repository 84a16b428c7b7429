/*
 * Shows a bottom-anchored dialog where the user picks a product spec, buy or rent mode, quantity,
 * rent days, a pre-sale delivery option and a delivery date, then adds the item to the cart over
 * HTTP or opens the order page. The constructor binds every view, builds the delivery-option grid,
 * the spec and mode tag lists and the date picker, applies a default in-stock spec with buy mode,
 * and attaches the listeners. The listeners share the selection fields (mChosSpec, mCount,
 * mCurRent, mDeadline, mPrice and the delivery fields). calculateTotalPrice, calculateGoldPea and
 * handlerRentDayFee read those fields to refresh the price, bean and rent-fee labels. Selection
 * changes are reported through Callback.choose, and Callback.intercept lets the host take over
 * add-to-cart and ordering. A host can set the callback and call initParams only after
 * construction, because the count field and the tag views are bound there.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.GoodsTimeAdapter;
import com.allario.zijinqianbao.entity.JewelryDetailEntity;
import com.allario.zijinqianbao.entity.MallCartEntity;
import com.allario.zijinqianbao.entity.OperateModeEntity;
import com.allario.zijinqianbao.entity.PreSaleSchemeDetailsEntity;
import com.allario.zijinqianbao.entity.ProductSpecEntity;
import com.allario.zijinqianbao.entity.TenancyYearEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.CartBus;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallOrderFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.allario.zijinqianbao.userinterface.widget.flowlayout.FlowLayout;
import com.allario.zijinqianbao.userinterface.widget.flowlayout.TagAdapter;
import com.allario.zijinqianbao.userinterface.widget.flowlayout.TagFlowLayout;
import com.allario.zijinqianbao.utils.RentCalcUtil;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.TextStyle;
import com.callerix.library.views.GridViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Keeps its state in instance fields that the anonymous listeners created in the constructor both
 * read and write. The result of a listener therefore depends on which listeners ran before it, for
 * example whether a spec was chosen before the count changed.
 */
public class MallDetailChooseDialog extends Dialog {

    /**
     * With FLAG_SPEC the dialog shows the add-to-cart, rent and buy buttons. Every other flag
     * hides that bottom bar and shows one complete button bound to the listener matching the flag.
     */
    public static final int FLAG_SPEC = 0;
    /**
     * Makes the complete button run the buy flow: the common checks, then login, then the order
     * page.
     */
    public static final int FLAG_BUY = 1;
    /**
     * Besides binding the rent listener, this flag preselects the rent tag and makes mCurRent true
     * from the start.
     */
    public static final int FLAG_RENT = 2;
    /**
     * Makes the complete button run addCart, which posts to the cart unless the callback
     * intercepts.
     */
    public static final int FLAG_CART = 3;
    /**
     * The cart POST is tagged with this value so that the dismiss listener can cancel it if the
     * dialog closes before the reply arrives.
     */
    private static final String TAG_REQ = "tag_req";
    /**
     * Serves both as the position of the rent entry in the mode tag list and as the id given to
     * that entry. It holds only because buy is always added first, at position 0.
     */
    private static final int POS_RENT = 1;

    private Context mContext;
    /**
     * Holds the quantity the user chose. It is parsed from the count field on each edit, becomes 0
     * while the field is empty, and is multiplied into the total, the deposit, the gold beans and
     * the rent fee.
     */
    private int mCount = 1;
    /**
     * Holds the rent length in days. initRentDayInput starts it at the minimum of the range, the
     * mode listener clamps it into mDeadlineArr, and typing in the day field overwrites it without
     * clamping.
     */
    private int mDeadline;


    private LayoutInflater mInflater;
    private Callback mCallback;
    private TagFlowLayout specLy;

    private JewelryDetailEntity mDetailEntity;
    private ProductSpecEntity mChosSpec;
    private List<ProductSpecEntity> mSpecList;
    private List<TenancyYearEntity> mTenancyList;

    /**
     * Holds the minimum and maximum rent days, taken by splitting the third element of
     * RentCalcUtil.getDayFeeRange on "-". For example "7-30" gives ["7","30"], and index 0 and
     * index 1 are then parsed with Integer.valueOf wherever the range is checked.
     */
    private String[] mDeadlineArr;
    /**
     * Both prices are kept as formatted strings for display and parsed back with Double.valueOf
     * when totals and deposits are computed.
     */
    private String mMarketPrice = "0.00";
    private String mPrice = "0.00";
    private EditText mEdtCount;
    private EditText mEdtDay;
    private TextView mTvDayFee;
    private TagFlowLayout modeLy;
    /**
     * Rent is offered only when the detail entity's rent allocation is 0. This flag controls
     * whether the rent tag, the rent button and every rent-fee calculation exist at all.
     */
    private boolean mSupportRent;

    /**
     * True while rent mode is selected. It decides whether count changes refresh the purchase
     * total or the rent fee, and it decides which delivery fields are sent or stored.
     */
    private boolean mCurRent;
    private TextView tvRepertoryNum;


    /**
     * Holds the spec weight as a number, taken from the specification text minus its last
     * character. For example "5g" becomes 5.0. It is set only when priceset is 0 and is used by
     * gold-bean method 0.
     */
    private double mWeight = 0.0;
    private TextView tvGoldBean;
    private GridViewForScrollView mGoodsTime;
    private List<PreSaleSchemeDetailsEntity> mGoodsTimeList;
    /**
     * Backs the delivery-option grid. changeState marks which row is chosen, and the adapter
     * shares mGoodsTimeList with the click listener, which reads the same indexes.
     */
    private final GoodsTimeAdapter mGoodsTimeAdapter;
    /**
     * Holds the pre-sale option currently chosen. It starts as list element 0, so the prepended
     * default option is chosen unless the user taps another.
     */
    private PreSaleSchemeDetailsEntity mChooseTimeEntity;
    /**
     * Selects how gold beans are counted: 0 by weight, 1 by quantity, 2 by amount paid. It stays 0
     * until a delivery option is tapped.
     */
    private int mCalMethod;
    /**
     * Holds the gold-bean multiplier of the tapped delivery option. Until a tap it is 0.0, so
     * every bean count shown before then is 0.
     */
    private double mRate;
    private String mGoldPea;
    /**
     * Holds the rent per day for the current spec, rent days and count. It is copied into the cart
     * entity by jumpOrderPage.
     */
    private double mRealRentDayFee;
    private TextView tvDepositSum;
    private TextView tvTotalPrice;
    /**
     * Holds the formatted buy total written by calculateTotalPrice. Gold-bean method 2 parses it
     * back, so a total must exist before that method runs.
     */
    private String mTotalMoney;
    /**
     * Holds the total rent fee. handlerRentDayFee(true) only re-renders this stored value; it does
     * not recompute it.
     */
    private double mFeeSum;
    private TextView tvTime;
    private TextView mTvFeeSum;
    /**
     * Sets how many days ahead of today the earliest delivery date lies. It is used both for the
     * picker's start date and for the default rent delivery label.
     */
    private int mIncreaseDay = 1;
    private TextView tvRentDeliverTime;
    /**
     * Holds the chosen delivery date as a formatted date string. It is set to the default date in
     * the constructor only under the rent conditions, otherwise only by the picker. The rent cart
     * and order paths compute their delay from it.
     */
    private String mChooseData;
    /**
     * Holds the delivery delay reported to the callback. The picker sets it to the day difference
     * plus one, and the delivery grid sets it to the option's days plus one.
     */
    private Integer mDelayedDeliveryDays;
    private TextView tvRentDayRange;
    private final TimePickerView pvTime;
    /**
     * Holds the id of the chosen pre-sale option. It is passed into the order bundle and the cart
     * entity.
     */
    private String presaleschemedetailId;
    /**
     * Holds the days of the chosen pre-sale option plus one, used as the delay in buy-mode cart
     * requests. For example the default option with 0 days gives 1.
     */
    private int delayedDeliveryDays;


    /**
     * Builds the whole dialog. The order of steps matters: mSupportRent must exist before
     * swithStateSpec and the tag lists are built, mChosSpec must be set before the delivery and
     * rent blocks read its stock, and mDeadlineArr must be filled before initRentDayInput runs.
     */
    public MallDetailChooseDialog(@NonNull final Context context, int themeResId, int flag,
                                  final JewelryDetailEntity entity) {
        super(context, themeResId);
        setContentView(R.layout.dialog_mall_choose);
        Window mWin = getWindow();//获取window
        mWin.setWindowAnimations(R.style.AnimBottom);//设置window动画
        WindowManager.LayoutParams mLP = mWin.getAttributes();
        mLP.width = PhoneUtils.getScreenWidth(context);         //设置Dialog的宽度
        // Anchors the dialog to the bottom of the screen. The width field of the window attributes
        // was set to the screen width just above.
        mWin.setGravity(Gravity.BOTTOM);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDetailEntity = entity;
        mSpecList = entity.getProductSpecs();
        mTenancyList = entity.getTenancyYear();

        // Rent is supported only when the rent allocation equals 0. Any other value hides the rent
        // button and removes the rent tag.
        mSupportRent = entity.getRentallocation() == 0;
        //商品名称，图片
        ImageView img = (ImageView) findViewById(R.id.imgIcon);
        ImageManager.getInstance().displayImage(mDetailEntity.getProductthumbnail(), img, ImageManager
                .getNewsHeadOptions());

        //库存
        final TextView tvStock = (TextView) findViewById(R.id.tvStock);
        //正式价格
        final TextView tvPrice = (TextView) findViewById(R.id.tvPrice);
        //原价
        final TextView tvMarketPrice = (TextView) findViewById(R.id.tv_market_Price);
        //库存数量
        tvRepertoryNum = (TextView) findViewById(R.id.tv_repertory_num);
        //预期交货时间
        mGoodsTime = (GridViewForScrollView) findViewById(R.id.goods_time);
        //获得金豆
        tvGoldBean = (TextView) findViewById(R.id.tv_gold_bean);
        //总价格
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        //时间
        tvTime = (TextView) findViewById(R.id.tv_time);
        final TextView tvAddCart = (TextView) findViewById(R.id.tvAddCart);
        final TextView tvRent = (TextView) findViewById(R.id.rent);
        final TextView tvBuy = (TextView) findViewById(R.id.buy);
        final TextView tvComplete = (TextView) findViewById(R.id.tvComplete);
        //可租天数范围
        tvRentDayRange = (TextView) findViewById(R.id.tv_rent_day_range);
        //发货时间
        tvRentDeliverTime = (TextView) findViewById(R.id.tv_rent_deliver_time);
        //押金合计
        tvDepositSum = (TextView) findViewById(R.id.tvDepositSum);

        final RelativeLayout layoutChangeTime = (RelativeLayout) findViewById(R.id.layout_change_time);
        //默认状态
        swithStateSpec(flag, tvComplete, tvAddCart, tvRent, tvBuy);

        // Rent mode is also set here because setSelectedList(POS_RENT) further down, for FLAG_RENT,
        // goes through the adapter rather than the select listener.
        mCurRent = flag == FLAG_RENT;

        mGoodsTimeList = new ArrayList<>();
        mGoodsTimeList.clear();
        PreSaleSchemeDetailsEntity mGoodTimeDefault = new PreSaleSchemeDetailsEntity();
        mGoodTimeDefault.setCalMethod(0);
        mGoodTimeDefault.setCreateDate("");
        mGoodTimeDefault.setDays(0);
        mGoodTimeDefault.setNumber(0);
        mGoodTimeDefault.setPresaleschemedetailId("0");
        mGoodTimeDefault.setPresaleschemeId("");
        mGoodTimeDefault.setType(0);
        // The default "no pre-sale" option (id "0", 0 days) is prepended unless the entity's list
        // already starts with such an option. For example [{days 15}] becomes [default, {days
        // 15}], while [{days 0, id "0"}, {days 15}] is used as is. An empty or null list leaves
        // only the default.
        if (null == entity.getPreSaleSchemeDetails()
                || entity.getPreSaleSchemeDetails().isEmpty()
                || (entity.getPreSaleSchemeDetails().get(0).getDays() != 0
                || !entity.getPreSaleSchemeDetails().get(0).getPresaleschemedetailId().equals("0"))) {
            mGoodsTimeList.add(mGoodTimeDefault);
        }
        // Whichever way it was built, the list always has at least one element, so the later reads
        // of index 0 cannot find it empty.
        if (null != entity.getPreSaleSchemeDetails() && entity.getPreSaleSchemeDetails().size() > 0) {
            mGoodsTimeList.addAll(entity.getPreSaleSchemeDetails());
        }


        mGoodsTimeAdapter = new GoodsTimeAdapter(context, mGoodsTimeList);
        mGoodsTime.setAdapter(mGoodsTimeAdapter);

        //设置中间线
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //设置抗锯齿
        tvMarketPrice.getPaint().setAntiAlias(true);
        //日租金
        mTvDayFee = (TextView) findViewById(R.id.tvDayFee);
        //租金合计
        mTvFeeSum = (TextView) findViewById(R.id.tvFeeSum);

        //设置规格
        final List<ProductSpecEntity> specList = entity.getProductSpecs();
        int specLen = specList.size();

        // Picks the first spec whose stock is not 0. A stock of -1, which is shown as unlimited,
        // counts as in stock. If every spec is out of stock, index 0 is kept.
        int defaultSpecPos = 0;
        for (int i = 0; i < specLen; i++) {
            if (specList.get(i).getRepertory() != 0) {
                defaultSpecPos = i;
                break;
            }
        }
        //发货时间
        long startTime = DateFormatUtils.string2Millis(DateFormatUtils.getNextDay(new Date(), mIncreaseDay));
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the month part is reduced by 1 before it is set.
        startDate.set(DateFormatUtils.subYear(startTime), DateFormatUtils.subMonth(startTime) - 1, DateFormatUtils.subDay(startTime));
        Calendar endDate = Calendar.getInstance();
        // Sets the upper bound of the picker. Because Calendar months count from 0, month 1 here
        // is February.
        endDate.set(2030, 1, 1);

        // The default delay of 1 matches the default delivery date, which is one day ahead.
        mDelayedDeliveryDays = 1;

        // Builds a year-month-day picker limited to startDate through endDate, with its wheel set
        // to now. Choosing a date only updates the label and the delivery fields; it does not fire
        // the callback.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The delay sent onward is the day difference from today to the picked date plus
                // one. tvRentDeliverTime is bound near the start of the constructor.
                tvRentDeliverTime.setText(DateFormatUtils.formatStandardDate(date.getTime()) + "后");
                mChooseData = DateFormatUtils.formatStandardDate(date.getTime());

                // For example, if the picked date is 3 days after today, the difference is 3 and
                // mDelayedDeliveryDays becomes 4.
                mDelayedDeliveryDays = DateFormatUtils.caculateTotalDay(DateFormatUtils.formatStandardDate(System.currentTimeMillis()),
                        mChooseData) + 1;

            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择发货日期")
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(45, 45, 45, 45, 45, 45)//设置各个单位相对居中的位置
                .setDividerType(WheelView.DividerType.FILL)//设置分割线的类型
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .isDialog(true)//是否显示为对话框样式
                .setGravity(Gravity.CENTER)
                .setDividerColor(Color.BLACK)//分割颜色
                .build();

        specLy = (TagFlowLayout) findViewById(R.id.specLy);
        // Renders each spec as a tag. Numeric specifications get "g" appended, and tags with 0
        // stock are disabled. getView also rewrites the buy button's text, so those changes happen
        // whenever the tags are drawn.
        final TagAdapter<ProductSpecEntity> specAdapter = new TagAdapter<ProductSpecEntity>(specList) {

            @Override
            public View getView(FlowLayout parent, int position, ProductSpecEntity entity) {
                TextView tvTag = (TextView) mInflater.inflate(R.layout.item_detail_tag, parent, false);
                tvTag.setText(StringUtil.isNumberic(entity.getSpecification()) ? entity.getSpecification() + "g" :
                        entity.getSpecification());
                //设置不可点击
                tvTag.setEnabled(entity.getRepertory() != 0);


                // Shelve flag "0" means the product is on shelf. Off-shelf products get every tag
                // disabled and greyed, and the buy button shows the off-shelf text.
                if ("0".equals(mDetailEntity.getShelveflag())) {
                    if (entity.getRepertory() == 0) {
                        tvTag.setBackgroundResource(R.drawable.shape_mall_unable_selected_bg);
                        // The buy button shows the sold-out text only when the product's total
                        // stock is 0, not when just this one spec is empty.
                        if (mDetailEntity.getTotleRepertory() == 0) {
                            tvBuy.setText(R.string.product_none);
                        }
                    } else {
                        tvTag.setTextColor(context.getResources().getColor(R.color.mall_main_color));
                    }
                } else {
                    tvTag.setEnabled(false);
                    tvTag.setBackgroundResource(R.drawable.shape_mall_unable_selected_bg);
                    tvBuy.setText(R.string.product_down_state);
                }
                return tvTag;
            }
        };
        specLy.setAdapter(specAdapter);
        // Runs when the user taps a spec tag. An empty selection, such as deselecting the only
        // chosen tag, is turned back into a selection of index 0. That branch refreshes only the
        // rent range and weight; it does not refresh prices, labels or the callback.
        specLy.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() == 0) {
                    specAdapter.setSelectedList(0);
                    mChosSpec = mSpecList.get(0);

                    String[] arr = RentCalcUtil.getDayFeeRange(context, mDetailEntity, mChosSpec);


                    // The third element of the fee range is the "min-max" rent-day text, for
                    // example "7-30".
                    mDeadlineArr = arr[2].split("-");

                    Logger.e(arr.length + "***" + arr[0] + "****" + arr[1]);


                    // priceset 0 means weight-based pricing driven by the stored gold price. Any
                    // other value means the spec's floating values are themselves the prices.
                    if (entity.getPriceset() == 0) {

                        if (mChosSpec.getSpecification() != null && mChosSpec.getSpecification().length() > 1) {
                            mWeight = Double.valueOf(mChosSpec.getSpecification().substring(0, mChosSpec.getSpecification().length() - 1));
                        }

                    }

                } else {
                    Logger.e(mCurRent + "");
                    for (int pos : selectPosSet) {
                        //规格
                        mChosSpec = mSpecList.get(pos);

                        //设置可租天数
                        String[] arr = RentCalcUtil.getDayFeeRange(context, mDetailEntity, mChosSpec);

                        mDeadlineArr = arr[2].split("-");


                        if (entity.getPriceset() == 0) {
                            if (mChosSpec.getSpecification() != null && mChosSpec.getSpecification().length() > 1) {
                                mWeight = Double.valueOf(mChosSpec.getSpecification().substring(0, mChosSpec.getSpecification().length() - 1));
                            }

                            if (SharedPreferenceManager.getString(context, "gold_price") != null &&
                                    !TextUtils.isEmpty(SharedPreferenceManager.getString(context, "gold_price"))) {
                                // Each price is computed as (stored gold price + floating value) ×
                                // weight. For example, gold price 400, floating value 20 and spec
                                // "5g" give 420 × 5 = 2100. If no gold price is stored, only the
                                // price label is cleared and mPrice keeps its earlier value.
                                mMarketPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(context, "gold_price"))
                                        + mChosSpec.getMarketFloatingValue()) * Double.valueOf(mChosSpec.getSpecification().substring
                                        (0, mChosSpec.getSpecification().length() - 1)));
                                mPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(context, "gold_price"))
                                        + mChosSpec.getTransactionPriceFloatingValue()) * Double.valueOf(mChosSpec.getSpecification().substring
                                        (0, mChosSpec.getSpecification().length() - 1)));
                                Logger.e(mPrice);
                            } else {
                                tvPrice.setText("");
                            }


                        } else {
                            mMarketPrice = String.valueOf(mChosSpec.getMarketFloatingValue());
                            mPrice = String.valueOf(mChosSpec.getTransactionPriceFloatingValue());
                            Logger.e(mPrice);
                        }

                        //设置库存，现价
                        tvStock.setText("库存" + (mChosSpec.getRepertory() == -1 ? "999" : mChosSpec.getRepertory()) + "件");
                        tvPrice.setText("￥" + mPrice);
                        tvMarketPrice.setText("￥" + mMarketPrice);
                        tvRepertoryNum.setText("(库存" + (mChosSpec.getRepertory() == -1 ? 999 : mChosSpec.getRepertory()) + "件)");

                        // In rent mode the day fee and fee sum are recomputed for the new spec. In
                        // buy mode the day-fee label gets the middle element of the fee range
                        // instead.
                        if (mCurRent) {
                            handlerRentDayFee(false);
                        } else {
                            //日租金
                            mTvDayFee.setText("日租￥" + RentCalcUtil.getDayFeeRange(context, mDetailEntity, mChosSpec)[1]);
                        }
                    }
                    //获得金豆，总价
                    if ("0".equals(mDetailEntity.getShelveflag())) {
                        // The buy total and gold beans are refreshed only for an on-shelf,
                        // in-stock spec in buy mode. A rent-mode selection leaves them unchanged.
                        if (mChosSpec.getRepertory() != 0 && !mCurRent) {
                            calculateTotalPrice();
                            calculateGoldPea(mCalMethod);
                        }
                    }
                    //回调
                    if (mCallback != null) {
                        // The mode argument is -1 when no mode tag is selected, 1 for rent and 0
                        // for buy. The same expression is used at every callback site.
                        mCallback.choose(mChosSpec, mCount, modeLy.getSelectedList().size() > 0 ? mCurRent ? 1 : 0 : -1,
                                mDeadline, mDelayedDeliveryDays);

                    }
                }
            }
        });


        //后台未下架
        if ("0".equals(mDetailEntity.getShelveflag())) {

            //设置默认规格
            if (mSpecList.size() == 1) {
                // With one spec, defaultSpecPos is 0 whenever that spec has stock, so checking
                // index 0 and selecting defaultSpecPos refer to the same spec.
                if (mSpecList.get(0).getRepertory() != 0) {
                    // The price, weight and label steps below repeat the ones in the select
                    // listener, because this initial selection does not go through that listener.
                    specAdapter.setSelectedList(defaultSpecPos);
                    mChosSpec = mSpecList.get(defaultSpecPos);
                    if (entity.getPriceset() == 0) {

                        if (mChosSpec.getSpecification() != null && mChosSpec.getSpecification().length() > 1) {
                            mWeight = Double.valueOf(mChosSpec.getSpecification().substring(0, mChosSpec.getSpecification().length() - 1));
                        }

                        if (SharedPreferenceManager.getString(context, "gold_price") != null &&
                                !TextUtils.isEmpty(SharedPreferenceManager.getString(context, "gold_price"))) {
                            mMarketPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(context, "gold_price"))
                                    + mChosSpec.getMarketFloatingValue()) * Double.valueOf(mChosSpec.getSpecification().substring
                                    (0, mChosSpec.getSpecification().length() - 1)));
                            mPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(context, "gold_price"))
                                    + mChosSpec.getTransactionPriceFloatingValue()) * Double.valueOf(mChosSpec.getSpecification().substring
                                    (0, mChosSpec.getSpecification().length() - 1)));
                            Logger.e(mPrice);
                        } else {
                            tvPrice.setText("");
                        }


                    } else {
                        mMarketPrice = String.valueOf(mChosSpec.getMarketFloatingValue());
                        mPrice = String.valueOf(mChosSpec.getTransactionPriceFloatingValue());
                        Logger.e(mPrice);
                    }

                    tvStock.setText("库存" + (mChosSpec.getRepertory() == -1 ? "999" : mChosSpec.getRepertory()) + "件");
                    //库存
                    tvPrice.setText("￥" + mPrice);
                    tvMarketPrice.setText("￥" + mMarketPrice);
                    tvRepertoryNum.setText("(库存" + (mChosSpec.getRepertory() == -1 ? 999 : mChosSpec.getRepertory()) + "件)");

                    // This single-spec branch does not check that tenancy tiers exist, while the
                    // multi-spec branch below does.
                    if (mSupportRent) {

                        String[] arr = RentCalcUtil.getDayFeeRange(context, mDetailEntity, mChosSpec);

                        for (int i = 0; i < arr.length; i++) {
                            Logger.e(arr[i]);
                        }

                        // Writes the middle element of the fee range as the starting day-fee text.
                        mTvDayFee.setText("日租￥" + arr[1]);

                        mDeadlineArr = arr[2].split("-");

                        tvRentDayRange.setText(mContext.getResources().getString(R.string.rent_day_count)
                                + "(可租" + mDeadlineArr[0] + "-" + mDeadlineArr[1] + "天)");

                        Logger.e("handlerRentDayFee");
                        // Passing true skips recalculation. At this point mFeeSum is still 0, so
                        // the fee label shows 0.00 and the deposit shows price × count, until
                        // initRentDayInput computes the real fees.
                        handlerRentDayFee(true);
                    }

                } else {
                    // Even when the only spec is out of stock it is stored as mChosSpec, because
                    // the later constructor steps read its stock for any on-shelf product.
                    mChosSpec = mSpecList.get(defaultSpecPos);
                    tvBuy.setText(R.string.product_none);
                }
            } else if (mSpecList.size() > 1) {
                // The stock check and the selection both use defaultSpecPos, the first in-stock
                // spec.
                if (mSpecList.get(defaultSpecPos).getRepertory() != 0) {
                    specAdapter.setSelectedList(defaultSpecPos);
                    mChosSpec = mSpecList.get(defaultSpecPos);

                    if (entity.getPriceset() == 0) {

                        if (mChosSpec.getSpecification() != null && mChosSpec.getSpecification().length() > 1) {
                            mWeight = Double.valueOf(mChosSpec.getSpecification().substring(0, mChosSpec.getSpecification().length() - 1));
                        }

                        if (SharedPreferenceManager.getString(context, "gold_price") != null &&
                                !TextUtils.isEmpty(SharedPreferenceManager.getString(context, "gold_price"))) {
                            mMarketPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(context, "gold_price"))
                                    + mChosSpec.getMarketFloatingValue()) * Double.valueOf(mChosSpec.getSpecification().substring
                                    (0, mChosSpec.getSpecification().length() - 1)));
                            mPrice = StringUtil.getDecimalFormatAmt((Double.valueOf(SharedPreferenceManager.getString(context, "gold_price"))
                                    + mChosSpec.getTransactionPriceFloatingValue()) * Double.valueOf(mChosSpec.getSpecification().substring
                                    (0, mChosSpec.getSpecification().length() - 1)));
                        } else {
                            tvPrice.setText("");
                        }


                    } else {
                        mMarketPrice = String.valueOf(mChosSpec.getMarketFloatingValue());
                        mPrice = String.valueOf(mChosSpec.getTransactionPriceFloatingValue());
                    }

                    tvStock.setText("库存" + (mChosSpec.getRepertory() == -1 ? "999" : mChosSpec.getRepertory()) + "件");
                    //库存
                    tvPrice.setText("￥" + mPrice);
                    tvMarketPrice.setText("￥" + mMarketPrice);
                    tvRepertoryNum.setText("(库存" + (mChosSpec.getRepertory() == -1 ? 999 : mChosSpec.getRepertory()) + "件)");
                    if (mSupportRent && mDetailEntity.getTenancyYear() != null && mDetailEntity.getTenancyYear().size() > 0) {

                        String[] arr = RentCalcUtil.getDayFeeRange(mContext, mDetailEntity, mChosSpec);

                        //可租天数
                        mTvDayFee.setText("日租￥" + arr[1]);

                        mDeadlineArr = arr[2].split("-");

                        tvRentDayRange.setText(mContext.getResources().getString(R.string.rent_day_count)
                                + "(可租" + mDeadlineArr[0] + "-" + mDeadlineArr[1] + "天)");

                        Logger.e("handlerRentDayFee");
                        handlerRentDayFee(true);


                    }

                } else {
                    mChosSpec = mSpecList.get(defaultSpecPos);
                    tvBuy.setText(R.string.product_none);
                }

            }

        } else {
            // For an off-shelf product mChosSpec stays null, and every later stock read in the
            // constructor sits behind the same on-shelf check.
            tvBuy.setText(R.string.product_down_state);
            tvBuy.setEnabled(false);
            findViewById(R.id.tvComplete).setBackgroundResource(R.drawable.shape_mall_unable_selected_bg);
        }
        //预期交货时间
        //产品时间(1)日后
        tvTime.setText("(" + DateFormatUtils.getNextDay(new Date(), 1) + "后)");


        //计算后台未下架，且有库存
        if ("0".equals(mDetailEntity.getShelveflag())) {
            // Gives the total label its first value. Gold beans are not computed here, so that
            // label stays unset until a count change or a delivery tap.
            if (mChosSpec.getRepertory() != 0) {
                calculateTotalPrice();
            }
        }

        // The starting delivery state comes from list element 0, which is usually the prepended
        // default option.
        presaleschemedetailId = mGoodsTimeList.get(0).getPresaleschemedetailId();
        mChooseTimeEntity = mGoodsTimeList.get(0);

        // For example, the default option with 0 days gives a delay of 1.
        delayedDeliveryDays = mGoodsTimeList.get(0).getDays() + 1;

        // Tapping a delivery option adopts its rate, counting method, id and days. It sets both
        // delay fields to days + 1, so an option of 15 days shows the date 16 days ahead. The buy
        // total is not recomputed here, and no callback is fired.
        mGoodsTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mGoodsTimeAdapter.changeState(i);
                mChooseTimeEntity = mGoodsTimeList.get(i);
                mRate = mGoodsTimeList.get(i).getNumber();


                Logger.e(mRate + "");
                mCalMethod = mGoodsTimeList.get(i).getCalMethod();

                delayedDeliveryDays = mGoodsTimeList.get(i).getDays() + 1;
                mDelayedDeliveryDays = delayedDeliveryDays;

                presaleschemedetailId = mGoodsTimeList.get(i).getPresaleschemedetailId();

                tvTime.setText("(" + DateFormatUtils.getNextDay(new Date(), mGoodsTimeList.get(i).getDays() + 1) + "后)");

                // Gold beans are recomputed only when a spec with stock is chosen. Method 2 reads
                // mTotalMoney, which calculateTotalPrice has already written for an in-stock spec.
                if (mChosSpec != null && mChosSpec.getRepertory() != 0) {
                    calculateGoldPea(mCalMethod);
                }
            }
        });


        //出租 & 购买模式
        modeLy = (TagFlowLayout) findViewById(R.id.modeLy);
        // Buy always sits at position 0. Rent is added at POS_RENT only when the product supports
        // it, so a buy-only product shows a single mode tag.
        List<OperateModeEntity> modeList = new ArrayList<>();
        //默认选择购买模式
        modeList.add(new OperateModeEntity(0, "购买"));
        // The day-fee label is hidden in both branches. Later code still writes its text.
        if (mSupportRent) {
            mTvDayFee.setVisibility(View.GONE);
            modeList.add(new OperateModeEntity(POS_RENT, "租赁"));
        } else {
            mTvDayFee.setVisibility(View.GONE);
        }

        final TagAdapter<OperateModeEntity> modeAdapter = new TagAdapter<OperateModeEntity>(modeList) {
            @Override
            public View getView(FlowLayout parent, int position, OperateModeEntity entity) {
                TextView tvTag = (TextView) mInflater.inflate(R.layout.item_detail_tag, parent, false);
                tvTag.setText(entity.getName());
                tvTag.setTextColor(context.getResources().getColor(R.color.mall_main_color));
                return tvTag;
            }
        };

        modeLy.setAdapter(modeAdapter);
        // Buy mode is preselected through the adapter. FLAG_RENT later changes that to the rent
        // tag.
        modeAdapter.setSelectedList(0);
        final LinearLayout rentLayout = (LinearLayout) findViewById(R.id.rentLayout);
        final LinearLayout buyLayout = (LinearLayout) findViewById(R.id.buyLayout);

        // Runs when a mode tag is tapped. Mode and layouts change only when rent is supported and
        // exactly one tag is chosen. The callback fires even for an empty selection, reporting
        // mode -1.
        modeLy.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (mSupportRent && selectPosSet.size() == 1) {
                    for (int pos : selectPosSet) {
                        mCurRent = pos == POS_RENT;

                        buyLayout.setVisibility(mCurRent ? View.GONE : View.VISIBLE);
                        rentLayout.setVisibility(mCurRent ? View.VISIBLE : View.GONE);

                        // Switching to rent clamps mDeadline into the spec's range with a warning.
                        // For example, with the range 7-30, a value of 0 becomes 7 and a value of
                        // 45 becomes 30. The fees are then recomputed. Switching back to buy does
                        // not refresh the buy total.
                        if (mChosSpec != null && mCurRent && mDetailEntity.getTenancyYear() != null && mDetailEntity.getTenancyYear().size() > 0) {
                            //设置可租天数
                            String[] arr = RentCalcUtil.getDayFeeRange(context, mDetailEntity, mChosSpec);

                            mDeadlineArr = arr[2].split("-");

                            Logger.e(arr[2]);

                            if (mDeadline < Integer.valueOf(mDeadlineArr[0])) {
                                ToastWidget.getInstance().warning("最小可租天数为" + mDeadlineArr[0]);
                                mDeadline = Integer.valueOf(mDeadlineArr[0]);
                            }

                            if (mDeadline > Integer.valueOf(mDeadlineArr[1])) {
                                ToastWidget.getInstance().warning("最大可租天数为" + mDeadlineArr[1]);
                                mDeadline = Integer.valueOf(mDeadlineArr[1]);
                            }

                            tvRentDayRange.setText(mContext.getResources().getString(R.string.rent_day_count) +
                                    "(可租" + mDeadlineArr[0] + "-" + mDeadlineArr[1] + "天)");

                            Logger.e("handlerRentDayFee");
                            //计算租金，日租金
                            handlerRentDayFee(false);

                        }

                    }
                }

                // This choose call always passes the values as they stand after the clamp above.
                if (mCallback != null) {
                    mCallback.choose(mChosSpec,
                            mCount,
                            selectPosSet.size() > 0 ? mCurRent ? 1 : 0 : -1,
                            mDeadline, mDelayedDeliveryDays);
                }
            }
        });

        if (mSupportRent) {
            if ("0".equals(mDetailEntity.getShelveflag())) {
                // Sets the default rent delivery date to mIncreaseDay days ahead. This is the only
                // place outside the picker that sets mChooseData, which the rent cart and order
                // paths need.
                if (mChosSpec.getRepertory() != 0 && mDetailEntity.getTenancyYear() != null && mDetailEntity.getTenancyYear().size() > 0) {
                    //发货时间
                    tvRentDeliverTime = (TextView) findViewById(R.id.tv_rent_deliver_time);
                    tvRentDeliverTime.setText(DateFormatUtils.getNextDay(new Date(), mIncreaseDay) + "后");
                    mChooseData = DateFormatUtils.getNextDay(new Date(), mIncreaseDay);

                    tvRentDayRange.setText(mContext.getResources().getString(R.string.rent_day_count) +
                            "(可租" + mDeadlineArr[0] + "-" + mDeadlineArr[1] + "天)");


                }
            }
        }

        // The change-time row opens the date picker. The picked date then replaces the default set
        // above.
        layoutChangeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvTime != null) {
                    pvTime.show();
                }

            }
        });


        //关闭事件
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //加入购物车
        View.OnClickListener addCartLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding to the cart needs only the common checks. The login check inside
                // checkCommon closes the dialog when no user is logged in.
                if (checkCommon()) {
                    addCart();
                }
            }
        };
        //出租
        View.OnClickListener rentLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCommon()) {

                    // In rent mode a rent length outside mDeadlineArr stops the flow with the
                    // allowed range shown. Buy mode skips this check.
                    if (mCurRent && (mDeadline > Integer.valueOf(mDeadlineArr[1]) || mDeadline < Integer.valueOf(mDeadlineArr[0]))) {
                        ToastWidget.getInstance().warning("租期范围为" + mDeadlineArr[0] + "~" + mDeadlineArr[1] + "天");
                        return;
                    }

                    if (!User.isLogged()) {
                        LoginFragment.startLogin(getContext());
                        return;
                    }
                    jumpOrderPage();
                }
            }
        };
        //购买
        View.OnClickListener buyLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCommon()) {
                    if (!User.isLogged()) {
                        LoginFragment.startLogin(getContext());
                        return;
                    }
                    jumpOrderPage();
                }
            }
        };

        // Every flag other than FLAG_SPEC swaps the three-button bar for a single complete button.
        // A flag outside the four constants leaves lis null, so that button gets no action.
        if (!(flag == FLAG_SPEC)) {
            //隐藏按钮
            findViewById(R.id.tvComplete).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutBottom).setVisibility(View.GONE);

            View.OnClickListener lis = null;
            switch (flag) {
                case FLAG_BUY:
                    lis = buyLis;
                    break;
                case FLAG_RENT:
                    lis = rentLis;
                    // The tag is selected through the adapter, so the layouts are switched by hand
                    // here just as the mode listener would do.
                    modeAdapter.setSelectedList(POS_RENT);
                    buyLayout.setVisibility(View.GONE);
                    rentLayout.setVisibility(View.VISIBLE);
                    break;
                case FLAG_CART:
                    lis = addCartLis;
                    break;
            }
            findViewById(R.id.tvComplete).setOnClickListener(lis);



        } else {

            // When the product's total stock is 0, the three buttons are disabled and never get
            // listeners.
            if (entity.getTotleRepertory() == 0) {
                tvAddCart.setEnabled(false);
                tvRent.setEnabled(false);
                tvBuy.setEnabled(false);
            } else {
                //加入购物车
                tvAddCart.setOnClickListener(addCartLis);
                tvBuy.setOnClickListener(buyLis);
                tvRent.setOnClickListener(rentLis);
            }
        }
        // Hides the rent button for products that cannot be rented, whatever the flag.
        if (!mSupportRent) {
            tvRent.setVisibility(View.GONE);
        }

        //隐藏dialog时，停止网络请求
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels any cart request still in flight, using the tag set on it in addCart.
                OkHttpUtils.getInstance().cancelTag(TAG_REQ);
            }
        });

        //输入数量
        initCountInput();

        //输入租赁天数
        if ("0".equals(mDetailEntity.getShelveflag())) {
            // The rent-day input is set up only for an on-shelf, in-stock spec of a rentable
            // product with tenancy tiers. In every other case mEdtDay stays null, which initParams
            // checks for.
            if (mChosSpec.getRepertory() != 0) {
                if (mSupportRent && mDetailEntity.getTenancyYear() != null && mDetailEntity.getTenancyYear().size() > 0) {


                    Logger.e("initRentDayInput");
                    initRentDayInput();
                }
            }
        }
    }

    public MallDetailChooseDialog(@NonNull Context context, int FLAG,
                                  JewelryDetailEntity detailEntity) {
        // Uses the dialog's default theme for the three-argument form.
        this(context, R.style.netLoadingDialog, FLAG, detailEntity);
    }

    /**
     * Computes the buy total as price × count. For example "2100.00" × 2 gives 4200.00. The
     * formatted result is kept in mTotalMoney for gold-bean method 2.
     */
    private void calculateTotalPrice() {
        mTotalMoney = StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * mCount);
        tvTotalPrice.setText(mTotalMoney + "元");

    }

    /**
     * Wires the count field and its minus and plus buttons. All three paths end up updating
     * mCount, the total, the gold beans and, in rent mode, the rent fee.
     */
    private void initCountInput() {
        final ImageView btnCountDown = (ImageView) findViewById(R.id.btnCountDown);
        mEdtCount = (EditText) findViewById(R.id.edtCount);
        mEdtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as 0 here. afterTextChanged may later raise it to 1.
                mCount = s.length() == 0 ? 0 : Integer.parseInt(s.toString());

                //禁止点击
                btnCountDown.setEnabled(mCount > 1);

                //光标移到输入框最后一位
                Selection.setSelection(mEdtCount.getText(), s.length());


                // Passing true only re-renders the deposit with the new count and the stored fee
                // sum. The fee sum itself is recomputed in afterTextChanged, and only in rent
                // mode.
                handlerRentDayFee(true);

                if (s.toString().trim() == null) {
                    mEdtCount.setHint(String.valueOf(1));
                }


                // The callback receives the count as parsed here, before afterTextChanged may
                // replace 0 with 1.
                if (mCallback != null) {
                    mCallback.choose(mChosSpec,
                            mCount,
                            modeLy.getSelectedList().size() > 0 ? mCurRent ? 1 : 0 : -1,
                            mDeadline, mDelayedDeliveryDays);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When a rent range is known and mDeadline lies outside it, a warning is shown.
                // Either way, a count of 0 becomes 1. The text field is not rewritten here, only
                // the hint.
                if (mEdtCount.getText() != null && mEdtCount.getText().toString().trim() != null && !s.toString().equals("")) {
                    // Re-parses the field so that mCount matches its final text. The raise from 0
                    // to 1 below happens only when mDeadlineArr holds a range; without one, a
                    // count of 0 stays 0.
                    String strEdtCount = mEdtCount.getText().toString().trim();
                    mCount = Integer.parseInt(strEdtCount);

                    if (null != mDeadlineArr && mDeadlineArr.length >= 2) {
                        if (mDeadline > Integer.valueOf(mDeadlineArr[1]) || mDeadline < Integer.valueOf(mDeadlineArr[0])) {
                            ToastWidget.getInstance().warning("租期范围为" + mDeadlineArr[0] + "~" + mDeadlineArr[1] + "天");
                            if (mCount == 0) {
                                mCount = 1;
                            }
                        } else {
                            if (mCount == 0) {
                                mCount = 1;
                            }
                        }
                    }

                    Logger.e(mCount + "");
                } else {
                    if (null != mDeadlineArr) {

                        if (mDeadlineArr.length >= 2) {
                            if (mDeadline > Integer.valueOf(mDeadlineArr[1]) || mDeadline < Integer.valueOf(mDeadlineArr[0])) {
                                ToastWidget.getInstance().warning("租期范围为" + mDeadlineArr[0] + "~" + mDeadlineArr[1] + "天");
                                if (mCount == 0) {
                                    mCount = 1;
                                }
                            } else {
                                if (mCount == 0) {
                                    mCount = 1;
                                }
                            }
                        }

                        Logger.e(mCount + "");
                    }
                }

                // Only the hint shows the adjusted count. A field holding "0" still reads "0"
                // while mCount is 1.
                mEdtCount.setHint(String.valueOf(mCount));
                // Refreshes the totals after every edit, but only for an on-shelf, in-stock spec.
                if ("0".equals(mDetailEntity.getShelveflag())) {
                    if (mChosSpec.getRepertory() != 0) {
                        calculateTotalPrice();
                        calculateGoldPea(mCalMethod);
                        //计算租金，日租金
                        if (mCurRent) {
                            Logger.e("handlerRentDayFee");
                            handlerRentDayFee(false);
                        }
                    }
                }


            }
        });

        btnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first, then writes the field, so the watcher parses the new value as
                // well. The minus button is disabled at 1 or below, which keeps button presses
                // from going under 1.
                mEdtCount.setText(String.valueOf(--mCount));


                if ("0".equals(mDetailEntity.getShelveflag())) {
                    if (mChosSpec.getRepertory() != 0) {
                        calculateTotalPrice();
                        calculateGoldPea(mCalMethod);
                        //计算租金，日租金
                        if (mCurRent) {
                            Logger.e("handlerRentDayFee");
                            handlerRentDayFee(false);
                        }

                    }
                }

            }
        });

        findViewById(R.id.btnCountUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button has no upper limit. checkCommon rejects a count above the spec's
                // stock when the user acts.
                mEdtCount.setText(String.valueOf(++mCount));

                if ("0".equals(mDetailEntity.getShelveflag())) {
                    if (mChosSpec.getRepertory() != 0) {
                        calculateTotalPrice();
                        calculateGoldPea(mCalMethod);//计算租金，日租金
                        if (mCurRent) {
                            Logger.e("handlerRentDayFee");
                            handlerRentDayFee(false);
                        }

                    }

                }

            }
        });
    }


    /**
     * Computes gold beans from mRate using one of three methods. For example, weight 5, count 2
     * and rate 0.5 give 5 beans by method 0, 1 by method 1, and total × 0.5 by method 2. Any other
     * method value leaves the label unchanged.
     */
    private void calculateGoldPea(int num) {
        switch (num) {
            //克重
            case 0:
                Logger.e(mWeight + "***" + mCount + "**" + mRate);
                mGoldPea = StringUtil.getDecimalFormat((mWeight * mCount) * mRate);
                tvGoldBean.setText(mGoldPea + "个");
                break;

            //数量
            case 1:
                Logger.e(mCount + "***" + mRate);
                mGoldPea = StringUtil.getDecimalFormat(mCount * mRate);
                tvGoldBean.setText(mGoldPea + "个");
                break;

            //成交金额
            case 2:
                Logger.e(mTotalMoney + "***" + mRate);
                mGoldPea = StringUtil.getDecimalFormat(Double.valueOf(mTotalMoney) * mRate);
                tvGoldBean.setText(mGoldPea + "个");
                break;
        }
    }

    /**
     * Wires the rent-day field and its buttons, then computes the first rent fee and deposit. It
     * must run after mDeadlineArr is filled, because the watcher and the starting value both read
     * it.
     */
    private void initRentDayInput() {
        // The rent length starts at the minimum of the range, or at 0 when the range did not split
        // into two parts.
        mDeadline = mDeadlineArr.length == 2 ? Integer.valueOf(mDeadlineArr[0]) : 0;
        final ImageView btnDayDown = (ImageView) findViewById(R.id.btnDayDown);
        mEdtDay = (EditText) findViewById(R.id.edtDay);
        final View btnDayUp = findViewById(R.id.btnDayUp);
        // The text is set before the watcher is attached, so this write does not trigger a fee
        // recomputation; the fees are computed directly at the end of this method.
        mEdtDay.setText(String.valueOf(mDeadline));
        mEdtDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The buttons are enabled only while the value lies strictly inside the range. For
                // example, with 7-30, a value of 7 disables minus and a value of 30 disables plus.
                mDeadline = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
                //禁用减号
                btnDayDown.setEnabled(mDeadline > Integer.valueOf(mDeadlineArr[0]));
                //禁用加号
                btnDayUp.setEnabled(mDeadline < Integer.valueOf(mDeadlineArr[1]));
                //光标移到输入框最后一位
                Selection.setSelection(mEdtDay.getText(), s.length());


                // Fees are recomputed only for a length inside the range. A value such as 31 with
                // a 7-30 range keeps the old fee, yet is still passed to the callback below.
                if (mDeadline >= Integer.valueOf(mDeadlineArr[0]) && mDeadline <= Integer.valueOf(mDeadlineArr[1])) {
                    //计算租金，日租金
                    handlerRentDayFee(false);
                }

                if (mCallback != null) {
                    mCallback.choose(mChosSpec,
                            mCount,
                            modeLy.getSelectedList().size() > 0 ? mCurRent ? 1 : 0 : -1,
                            mDeadline, mDelayedDeliveryDays);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        btnDayDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These button presses do no bounds check of their own; they rely on the enabled
                // state set by the watcher. The resulting text change runs the watcher.
                mEdtDay.setText(String.valueOf(--mDeadline));

            }
        });

        findViewById(R.id.btnDayUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the minus button, this relies on the watcher disabling it at the maximum.
                mEdtDay.setText(String.valueOf(++mDeadline));
            }
        });

        //计算租金合计,押金合计
        TenancyYearEntity tenancyYearEntity = RentCalcUtil.getSpecificTenancyYearEntity(mTenancyList, mDeadline);

        //日租金
        mRealRentDayFee = RentCalcUtil.getDayRentFee(mContext, mChosSpec, tenancyYearEntity, mDeadline,
                mDetailEntity.getPriceset(), mCount);

        //租金合计
        mFeeSum = RentCalcUtil.getRentFee(mContext, mChosSpec, tenancyYearEntity, mDeadline,
                mDetailEntity.getPriceset(), mCount);
        // The formatted fee is split at the decimal point so the integer and fraction can be
        // styled at different sizes. For example "123.45" becomes "123" and ".45". Reading
        // feeLabel[1] requires the formatted text to contain a point.
        String[] feeLabel = StringUtil.getDecimalFormatAmt(mFeeSum).split("\\.");

        //押金合计
        tvDepositSum.setText("￥" + StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * mCount));
        // Renders the fee as a small currency sign, a larger integer part and a smaller fraction.
        mTvFeeSum.setText(TextStyle.newInstance()
                .span("￥").setSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14))
                .spanSize(feeLabel[0]).setSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_10))
                .spanSize("." + feeLabel[1]).getText());
    }

    /**
     * Refreshes the rent-fee and deposit labels, but only for rentable products. With true it
     * reuses the stored mFeeSum; with false it first recomputes the day fee and fee sum from the
     * tenancy tier matching mDeadline.
     */
    private void handlerRentDayFee(boolean handleCount) {
        Logger.e(handleCount + "");
        if (mSupportRent) {

            // With no spec chosen the method returns before any label changes, so the deposit is
            // not refreshed either.
            if (!handleCount) {
                if (null == mChosSpec) {
                    return;
                }

                // The tenancy tier is looked up from the current rent length, so the day fee and
                // total depend on both mDeadline and mCount.
                TenancyYearEntity tenancyYearEntity = RentCalcUtil.getSpecificTenancyYearEntity(mTenancyList, mDeadline);
                mRealRentDayFee = 0;
                mRealRentDayFee = RentCalcUtil.getDayRentFee(mContext, mChosSpec, tenancyYearEntity, mDeadline,
                        mDetailEntity.getPriceset(), mCount);
                mTvDayFee.setText("日租￥" + StringUtil.getDecimalFormatSimpleAmt(mRealRentDayFee));

                mFeeSum = RentCalcUtil.getRentFee(mContext, mChosSpec, tenancyYearEntity, mDeadline,
                        mDetailEntity.getPriceset(), mCount);

                Logger.e(mFeeSum + "");
            }

            // The same integer and fraction split as in initRentDayInput, so it also requires a
            // decimal point in the formatted amount.
            String[] feeLabel = StringUtil.getDecimalFormatAmt(mFeeSum).split("\\.");

            // The deposit is the full purchase price × count, whatever the rent length.
            tvDepositSum.setText("￥" + StringUtil.getDecimalFormatAmt(Double.valueOf(mPrice) * mCount));
            mTvFeeSum.setText(TextStyle.newInstance()
                    .span("￥").setSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14))
                    .spanSize(feeLabel[0]).setSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_10))
                    .spanSize("." + feeLabel[1]).getText());
        }


    }

    /**
     * Adds the selection to the cart. When the callback intercepts, it receives the selection and
     * the dialog closes without any request. Otherwise the selection is posted to the cart
     * endpoint.
     */
    private void addCart() {
        if (mCallback != null && mCallback.intercept()) {
            mCallback.choose(mChosSpec, mCount, modeLy.getSelectedList().size() > 0 ? mCurRent ? 1 : 0 : -1, mDeadline, mDelayedDeliveryDays);

            dismiss();

        } else {

            // Rejects a rent length outside the range before anything is sent. Buy mode skips this
            // check.
            if (mCurRent && (mDeadline > Integer.valueOf(mDeadlineArr[1]) || mDeadline < Integer.valueOf(mDeadlineArr[0]))) {
                ToastWidget.getInstance().warning("租期范围为" + mDeadlineArr[0] + "~" + mDeadlineArr[1] + "天");
                return;
            }

            Map<String, String> param = new HashMap<>(3);
            param.put("productId", mDetailEntity.getTproductId());
            param.put("specificationId", mChosSpec.getSpecificationId());
            param.put("totalQuantity", String.valueOf(mCount));
            //租赁天数
            if (mCurRent) {
                // Rent requests send the delay as the plain day difference from today to
                // mChooseData, without the +1 that mDelayedDeliveryDays carries.
                param.put("isLease", String.valueOf(1));
                param.put("leaseDays", String.valueOf(mDeadline));
                param.put("delayedDeliveryDays", String.valueOf(DateFormatUtils.caculateTotalDay(DateFormatUtils.formatStandardDate(System.currentTimeMillis()),
                        mChooseData)));
            } else {
                // Buy requests send the chosen option's days + 1, with 0 turned into 1, together
                // with the chosen pre-sale id.
                param.put("delayedDeliveryDays", String.valueOf(delayedDeliveryDays == 0 ? 1 : delayedDeliveryDays));
                param.put("isLease", String.valueOf(0));
                param.put("preSaleSchemedetailId", mChooseTimeEntity.getPresaleschemedetailId());
            }


            // The request carries the stored token and the device id as headers, and is tagged so
            // that the dismiss listener can cancel it.
            OkHttpUtils.post().url("https://api.shop.example/app//product/putInCart.do").params(param)
                    .addHeader("token", SharedPreferenceManager.getString(getContext(), "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .tag(TAG_REQ)
                    .build()
                    .execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastWidget.getInstance().warning("添加购物车失败");
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // Only code "000000" counts as success. It posts CartBus(0) so cart
                            // listeners refresh, then closes the dialog.
                            if ("000000".equals(response.optString("code"))) {
                                ToastWidget.getInstance().warning("添加购物车成功");
                                EventBus.getDefault().post(new CartBus(0));
                                dismiss();
                            } else {
                                ToastWidget.getInstance().warning("添加购物车失败");
                            }


                        }
                    });
        }
    }

    /**
     * The checks run in order: login, spec, mode, count, stock. Stock -1 means unlimited. When not logged
     * in, the login page opens and the dialog is closed.
     */
    public boolean checkCommon() {
        if (!User.isLogged()) {
            LoginFragment.startLogin(getContext());
            dismiss();
        } else if (specLy.getSelectedList().isEmpty()) {
            ToastWidget.getInstance().warning("请选择规格");
        } else if (modeLy.getSelectedList().isEmpty()) {
            ToastWidget.getInstance().warning("请选择模式");
        } else if (mCount <= 0) {
            ToastWidget.getInstance().warning("请输入数量");
        } else if (mChosSpec.getRepertory() == -1 || mCount <= mChosSpec.getRepertory()) {
            return true;
        } else {
            ToastWidget.getInstance().warning("库存数量为" + mChosSpec.getRepertory());
        }
        return false;
    }

    /**
     * Opens the order page with a one-item list built from the current selection. When the
     * callback intercepts, the dialog only closes, and unlike addCart it does not call choose.
     */
    private void jumpOrderPage() {
        if (mCallback != null && mCallback.intercept()) {
            dismiss();
            return;
        }
        MallCartEntity cartEntity = new MallCartEntity();
        // Clears the detail and master picture on mDetailEntity (the caller's object) and replaces
        // its pre-sale list.

        cartEntity.setTproductName(mDetailEntity.getTproductname());
        cartEntity.setProductId(mDetailEntity.getTproductId());

        // The cart entity records the mode, spec, rent days and count as they stand, without
        // re-running checkCommon.
        cartEntity.setIsLease(mCurRent ? 1 : 0);
        cartEntity.setSpecificationId(mChosSpec.getSpecificationId());
        cartEntity.setSelectedSpecifications(mChosSpec.getSpecification());
        cartEntity.setLeaseDays(mDeadline);
        cartEntity.setTotalQuantity(mCount);
        cartEntity.setSpecEntity(mChosSpec);

        mDetailEntity.setProductdetails(null);
        mDetailEntity.setTproductmasterpic(null);


        mDetailEntity.setPreSaleSchemeDetails(mGoodsTimeList);
        //设置单价
        cartEntity.setSelectedPrice(Double.valueOf(mPrice));

        //设置商品
        cartEntity.setProductDetail(mDetailEntity);

        // The day fee is copied even in buy mode, where it is whatever the last rent calculation
        // left.
        cartEntity.setDayFee(mRealRentDayFee);

        cartEntity.setPreSaleSchemeDetails(mChooseTimeEntity);
        cartEntity.setPreSaleSchemedetailId(presaleschemedetailId);
        cartEntity.setExpectDeliveryTime(mChooseData);


        //租赁，选择租赁天数
        if (mCurRent) {
            // In rent mode the delay is the day difference to mChooseData and the tenancy tier
            // matching mDeadline is attached. In buy mode the option's days are used without the
            // +1.
            cartEntity.setDelayedDeliveryDays(DateFormatUtils.caculateTotalDay(DateFormatUtils.formatStandardDate(System.currentTimeMillis()),
                    mChooseData));

            Logger.e(DateFormatUtils.caculateTotalDay(DateFormatUtils.formatStandardDate(System.currentTimeMillis())
                    , mChooseData) + "");

            //获取当前租期对应的方案
            TenancyYearEntity tenancyYearEntity = RentCalcUtil.getSpecificTenancyYearEntity(mTenancyList, mDeadline);
            cartEntity.setTenancyEntity(tenancyYearEntity);

        } else {
            cartEntity.setDelayedDeliveryDays(mChooseTimeEntity.getDays());
        }

        ArrayList<MallCartEntity> list = new ArrayList<>();
        list.add(cartEntity);

        // The bundle from enableEventBus is extended with the item list, the pre-sale id, the unit
        // price and the gold-bean method.
        Bundle bundle = MallOrderFragment.enableEventBus();
        bundle.putSerializable("list", list);
        bundle.putString("preSaleSchemedetailId", presaleschemedetailId);
        bundle.putString("price", mPrice);
        bundle.putInt("calMethod", mCalMethod);

        // The dialog closes right after the order page is started.
        MallOrderFragment.jumpMallBaseFragment(getContext(), bundle, MallOrderFragment.class);


        dismiss();
    }


    /**
     * 根据页面传递参数，初始化选定状态
     */
    public void initParams(ProductSpecEntity specEntity, int count, int modePos, Integer days) {

        if (null != specEntity) {
            int len = mSpecList.size();

            for (int i = 0; i < len; i++) {
                // Specs are matched by their toString() text, and only an in-stock match is
                // applied. No match leaves the current spec as it is.
                if (mSpecList.get(i).toString().equals(specEntity.toString())) {

                    if (mSpecList.get(i).getRepertory() != 0) {
                        // Clicking the tag view makes the spec listener run, so prices and labels
                        // refresh and the callback fires. This relies on child i of specLy
                        // belonging to spec i.
                        specLy.getChildAt(i).performClick();
                        break;
                    }
                }
            }
        }
        // Writing the count runs the count watcher, which refreshes the totals and fires the
        // callback.
        mEdtCount.setText(String.valueOf(count));

        // Only mode 1 (rent) applies the days value, and only when rent is supported. The mode tag
        // itself is not changed here.
        if (modePos != -1) {
            if (modePos == 1) {
                if (mSupportRent) {
                    // mEdtDay is bound only in initRentDayInput, which runs just for an on-shelf,
                    // in-stock spec with tenancy tiers. The days value is applied only for mode 1
                    // (rent) when rent is supported and mEdtDay is bound.
                    if (mEdtDay != null) {
                        mEdtDay.setText(String.valueOf(days));
                    }
                }
            }
        }
    }

    /**
     * The callback can only be set after the constructor has finished, so the default selections
     * made there never reach it. Every caller checks it for null.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Shows the three action buttons for FLAG_SPEC, with rent only when supported, and the single
     * complete button for the other three flags. Any other value changes no visibility.
     */
    private void swithStateSpec(int FLAG,
                                TextView tvComplete,
                                TextView tvAddCart,
                                TextView tvRent,
                                TextView tvBuy) {
        switch (FLAG) {
            case FLAG_SPEC:
                tvComplete.setVisibility(View.GONE);
                tvAddCart.setVisibility(View.VISIBLE);
                if (mSupportRent) {
                    tvRent.setVisibility(View.VISIBLE);

                }
                tvBuy.setVisibility(View.VISIBLE);

                break;
            case FLAG_BUY:
            case FLAG_RENT:
            case FLAG_CART:
                tvAddCart.setVisibility(View.GONE);
                tvRent.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvComplete.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Lets the host follow the selection and take over actions. In choose, mode is -1 when no mode
     * is selected, 0 for buy and 1 for rent. When intercept returns true, addCart passes the
     * selection to choose and closes the dialog, while the order path closes it without calling
     * choose.
     */
    public interface Callback {

        /**
         * @param spec   规格
         * @param count  数量
         * @param mode   操作模式
         * @param days   租赁天数
         * @param delayedDeliveryDays 发货时间
         */
        void choose(ProductSpecEntity spec, int count, int mode, Integer days, Integer delayedDeliveryDays);

        /**
         * 是否拦截加入购物车等操作
         */
        boolean intercept();

    }
}
