/*
 * Shows one gold-bar reservation's expiry settings and lets the user choose or change what happens
 * at expiry: entrusted buy-back, express delivery, or pickup at a store. getRequestParams
 * describes the order-detail request, and onNetSuccess receives its reply. onNetSuccess fills the
 * header, converts the bean balance to yuan, maps the saved expiry operation code to a Status and
 * builds the time picker. setStatus then redraws the lower half for that Status, after resetView
 * has hidden every optional row. Results from child screens come back through the
 * onEventMainThread handlers (address, invoice) or through SharedPreferences read in onResume
 * (store). Confirming in an edit Status asks for the trade password, posts orderExpireSet, then
 * refetches the detail and switches to the matching read-only Status.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AddressEntity;
import com.allario.zijinqianbao.entity.ExpressEntity;
import com.allario.zijinqianbao.entity.MallInvoiceEntity;
import com.allario.zijinqianbao.entity.ReserveOrderEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.InvoiceBus;
import com.allario.zijinqianbao.events.MallAddrBus;
import com.allario.zijinqianbao.userinterface.dialog.InvoicePickerDialog;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountShowInvoiceFragment;
import com.allario.zijinqianbao.userinterface.fragment.account.RechargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallAddrChooseFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallExpressTrackFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallInvoiceManagerFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallStoreChooseFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.KeyBoardUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能描述:  到期设置
 */
public class ActEndSettingFragment extends HP_Fragment {

    /**
     * Edit button. resetView hides it, and setStatus shows it again only in the three read-only
     * states and only when ischange is true, so a view-only screen cannot reach an edit state
     * through it.
     */
    @Bind(R.id.btnEdit)
    ImageButton btnEdit;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Shows the current expiry mode. A tap opens showSettingDialog only in NONE or an edit state.
     * setStatus gives it a right arrow and the main text colour in edit states, and the light
     * colour with no icon in read-only states.
     */
    @Bind(R.id.tvModeSet)
    TextView tvModeSet;

    /**
     * Store row. Taps open the store chooser only in STORE_EDIT or EXPRESS_EDIT, and the chosen
     * store comes back through SharedPreferences in onResume rather than through a callback.
     */
    @Bind(R.id.layoutStore)
    RelativeLayout layoutStore;

    /**
     * Store detail block, made visible only by the STORE branch of setStatus and hidden again by
     * resetView.
     */
    @Bind(R.id.lyStore)
    LinearLayout lyStore;

    /**
     * Pickup-time row, shown in STORE and STORE_EDIT; a tap opens pvTime only in EXPRESS_EDIT or
     * STORE_EDIT.
     */
    @Bind(R.id.lyTime)
    RelativeLayout lyTime;

    @Bind(R.id.lyExpressStyle)
    RelativeLayout lyExpressStyle;

    /**
     * Logistics row. resetView hides it, and only a successful tracking reply in the EXPRESS
     * state, for an order in state 7, shows it again; a tap opens the tracking screen with the
     * saved express code.
     */
    @Bind(R.id.lyExpress)
    RelativeLayout lyExpress;

    /**
     * Receiver row, shown in EXPRESS and EXPRESS_EDIT; in edit states a tap opens the address
     * chooser, whose result arrives in onEventMainThread(MallAddrBus).
     */
    @Bind(R.id.lyReceiver)
    RelativeLayout lyReceiver;

    @Bind(R.id.lyInvoice)
    LinearLayout lyInvoice;

    /**
     * Message row shown in EXPRESS_EDIT and STORE_EDIT; a tap opens the soft keyboard on tvMessage
     * so the user can type a note for the request.
     */
    @Bind(R.id.lyMessage)
    RelativeLayout lyMessage;

    /**
     * Read-only message row shown in EXPRESS and STORE, where tvMsg shows the saved order remark
     * or a placeholder.
     */
    @Bind(R.id.layoutMessage)
    RelativeLayout layoutMessage;
    /**
     * Buy-back fee row, shown in DELEGATE_EDIT; a tap explains whether the fee is charged per
     * piece or per gram.
     */
    @Bind(R.id.layoutBuyBack)
    RelativeLayout layoutBuyBack;

    @Bind(R.id.layoutProcess)
    RelativeLayout layoutProcess;

    @Bind(R.id.layoutInsure)
    RelativeLayout layoutInsure;

    @Bind(R.id.layoutInvoice)
    RelativeLayout layoutInvoice;

    /**
     * Invoice picker row, shown in EXPRESS_EDIT and STORE_EDIT. The picker's choice sets makeFlag
     * and invoiceType and shows or hides the title and content rows below.
     */
    @Bind(R.id.layoutInvoiceChoose)
    RelativeLayout layoutInvoiceChoose;

    @Bind(R.id.layoutInvoiceTitle)
    RelativeLayout layoutInvoiceTitle;

    @Bind(R.id.layoutInvoiceContent)
    RelativeLayout layoutInvoiceContent;

    /**
     * Read-only invoice summary lines, filled from the saved invoice in the EXPRESS and STORE
     * branches of setStatus; they are hidden when the saved invoice has makeFlag other than 1.
     */
    @Bind(R.id.tv_invoice_type)
    TextView tvInvoiceType;

    @Bind(R.id.tv_invoice_taxNum)
    TextView tvInvoiceTaxnum;

    @Bind(R.id.tv_invoice_content)
    TextView tvInvoiceContent;

    @Bind(R.id.layoutRealPay)
    RelativeLayout layoutRealPay;

    @Bind(R.id.layoutExpress)
    RelativeLayout layoutExpress;

    /**
     * Bean deduction row holding cbPeaPay; resetView hides it and only the three edit states show
     * it.
     */
    @Bind(R.id.layoutDeduction)
    RelativeLayout layoutDeduction;

    @Bind(R.id.tvInvoiceContent)
    TextView tvInvoiceContentEdit;

    @Bind(R.id.tvSettingLabel)
    TextView tvSettingLabel;

    /**
     * Confirm button. Only the edit branches of setStatus show it, and the click handler picks the
     * request type from mCurStatus.
     */
    @Bind(R.id.btnCfm)
    TextView btnCfm;

    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvAmt)
    TextView tvAmt;
    /**
     * Bean deduction amount, written as "- ￥x", where x is the yuan value that is subtracted, or
     * 0.00 when nothing is deducted.
     */
    @Bind(R.id.tvFeePea)
    TextView tvFeePea;

    /**
     * Header title made from the bullion name, the lock kind and the deadline in days; it stays
     * blank when the bullion name is null.
     */
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.desc)
    TextView desc;

    /**
     * Count of beans recorded on the order details for expiry, shown with a count suffix.
     */
    @Bind(R.id.tv_gold_pea)
    TextView gold_pea;

    @Bind(R.id.tv_deadline)
    TextView deadline;

    /**
     * Order-state icon chosen in onNetSuccess from states 1 to 8.
     */
    @Bind(R.id.imgStatus)
    ImageView imgStatus;

    @Bind(R.id.rela1)
    ImageView rela1;

    /**
     * Spacer shown only in STORE_EDIT and hidden by resetView otherwise.
     */
    @Bind(R.id.space)
    View space;
    @Bind(R.id.tvReceiver)
    TextView tvReceiver;

    @Bind(R.id.tvStore)
    TextView tvStore;

    @Bind(R.id.tvTime)
    TextView tvTime;

    @Bind(R.id.tv_store_detail)
    TextView tvStoreDetail;

    @Bind(R.id.tvFeeLabel)
    TextView tvFeeLabel;

    @Bind(R.id.tvRealPayLabel)
    TextView tvRealPayLabel;

    @Bind(R.id.tvReceiveAddr)
    TextView tvReceiveAddr;

    /**
     * Switches the bean deduction on or off. Its click flips goldenEggs_flag between 1 and 0 and
     * recomputes the payable amount for the current edit state.
     */
    @Bind(R.id.cb_pea_pay)
    CheckBox cbPeaPay;

    @Bind(R.id.tvInvoice)
    TextView tvInvoice;

    /**
     * Saved invoice title in the read-only summary, prefixed with its label.
     */
    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;

    /**
     * Invoice title row in edit mode. The InvoiceBus handler writes the picked entity's context
     * here, or clears it when an empty invoice comes back.
     */
    @Bind(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitleEdit;
    @Bind(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Only editable text field. Its trimmed text is posted as the message for express and store
     * pickup, and EXPRESS_EDIT pre-fills it with the saved order remark.
     */
    @Bind(R.id.tvMessage)
    EditText tvMessage;

    /**
     * Line summarising total and usable beans and the yuan they cover, written in the three edit
     * states.
     */
    @Bind(R.id.tv_gold_pea_pay)
    TextView goldpeaPay;
    @Bind(R.id.tvFeeBack)
    TextView tvFeeBack;

    /**
     * tvFeeBackAmt and tvFeeBuyBack receive the same fee text in every branch that writes them;
     * the first sits in the summary line, the second in the fee row.
     */
    @Bind(R.id.tvFeeBackAmt)
    TextView tvFeeBackAmt;

    @Bind(R.id.tvFeeInsure)
    TextView tvFeeInsure;

    @Bind(R.id.tvFeePro)
    TextView tvFeePro;

    @Bind(R.id.tvRealPay)
    TextView tvRealPay;

    @Bind(R.id.tvFeeProLabel)
    TextView tvFeeProLabel;

    @Bind(R.id.tvFeeInsureLabel)
    TextView tvFeeInsureLabel;

    @Bind(R.id.tvFeeExpress)
    TextView tvFeeExpress;

    @Bind(R.id.tvFeeProcess)
    TextView tvFeeProcess;

    @Bind(R.id.tvFeeBuyBack)
    TextView tvFeeBuyBack;

    /**
     * Copies of the express and insurance fees for the EXPRESS_EDIT fee rows, set together with
     * tvFeeExpress and tvFeeInsure.
     */
    @Bind(R.id.tvFeeLyExpress)
    TextView tvFeeLyExpress;

    @Bind(R.id.tvFeeLyInsure)
    TextView tvFeeLyInsure;

    @Bind(R.id.tvFeeExpressLabel)
    TextView tvFeeExpressLabel;

    @Bind(R.id.tvExpress)
    TextView tvExpress;

    @Bind(R.id.tv_look_invoice)
    TextView tv_LookInvoice;
    @Bind(R.id.tvExpressTime)
    TextView tvExpressTime;

    /**
     * Footer used for several messages. In read-only states it shows the last date on which the
     * setting may be changed. In edit states it is hidden or replaced by a refund notice,
     * depending on mPreStaus.
     */
    @Bind(R.id.tvBottomLabel)
    TextView tvBottomLabel;

    @Bind(R.id.tvFeePeaLabel)
    TextView tvFeePeaLabel;

    /**
     * SharedPreferences keys that onResume reads to pick up a store chosen on the store screen.
     * IS_CHANGED is a one-shot flag that onResume clears once it has applied the choice.
     */
    public String STORE_ID = "store_id";

    public String STORE_NAME = "store_name";

    public String IS_CHANGED = "is_change";

    /**
     * Key whose value onResume copies into addressChanged.
     */
    public String ADDRESS_CHANGED = "address_change";

    //地址是否改变
    private boolean addressChanged = false;


    /**
     * Copy of the IS_CHANGED flag taken in the last onResume.
     */
    private boolean hasChanged;
    /**
     * Store picked on the store screen. It stays null until onResume sees IS_CHANGED, and while it
     * is null the store-pickup confirm falls back to the saved operation's addresId.
     */
    private String store_id;
    private String store_name;
    /**
     * Set from the address event. The confirm request reads mAddressEntity directly instead of
     * this copy.
     */
    private String address_id;
    private String address_name;
    private String address_detail;
    private String address_mobile;

    /**
     * Tracking entries parsed from the express query; only the first entry is displayed.
     */
    private List<ExpressEntity> mExpressDatas;

    /**
     * Buy-back fee in yuan, set in DELEGATE_BACK and DELEGATE_EDIT. Per piece it is value × count;
     * per gram it is value × weight × count, e.g. 5 × 10 × 2 = 100.
     */
    private Double mRepurchaseCost;
    /**
     * Invoice title picked on the invoice screen. Null means none was picked here, so confirm
     * falls back to the invoice saved on the order.
     */
    private MallInvoiceEntity mInvoiceEntity;
    /**
     * Address picked on the address screen. When it is null, express confirm uses the order's
     * saved address, and confirm refuses when both are missing.
     */
    private AddressEntity mAddressEntity;
    /**
     * Parsed order detail. It is null until onNetSuccess runs, and almost every click and
     * setStatus branch dereferences it, so they rely on the detail having loaded.
     */
    private ReserveOrderEntity mReserveEntity;
    /**
     * Password dialog of the latest confirm. Each success callback dismisses it, while a reply
     * with another code leaves it open so the user can enter the password again.
     */
    private MallPasswordDialog mPwdDialog;
    /**
     * Pickup-time wheel built at the end of onNetSuccess, so it exists only once the detail has
     * loaded.
     */
    private TimePickerView pvTime;
    /**
     * Picked pickup time, formatted by formatStandardTime and sent as appointmentTime. Null means
     * nothing new was picked, and confirm then uses the saved appointment time.
     */
    private String mChooseData;
    /**
     * Current display state. It is null before the first setStatus, so even NONE passes the
     * equality guard on the first call.
     */
    private Status mCurStatus;
    private List<String> mSettingList;
    private List<String> mInvoiceList;
    /**
     * Bean balance counted in beans; 0 when the server sends none.
     */
    private long mActPea;
    /**
     * Yuan amount shown in the password dialog. Each edit state recomputes it, and confirm forces
     * it to 0 when the chosen mode matches the saved read-only mode.
     */
    private double mRealPay;
    /**
     * Created on first use and reused afterwards, so its listener is attached only once.
     */
    private InvoicePickerDialog mInvoicePickerDialog;


    //金豆抵扣，1抵扣，0不抵扣
    private int goldenEggs_flag = 1;
    //是否发票1是需要，0是不需要
    private int makeFlag = 0;
    /**
     * Invoice kind posted with express and store requests: "" for none, "1" for electronic, "2"
     * for paper. The picker sets it together with makeFlag, and the InvoiceBus handler clears it.
     */
    private String invoiceType = "";
    //最初的到期设置方式
    private int bullionordeExpiryOperation;
    //预定的id，或者是订单的id
    private String bullionorderId;
    private long bullionorderNo;
    /**
     * Yuan value of the bean balance at 100 beans per yuan; for example 2550 beans give 25.5.
     */
    private double peaAmt;
    /**
     * Goods value shown in the header: weight × count × order gold price.
     */
    private double mPureCost;
    /**
     * Express pickup fee held as formatted text and parsed back later with Double.valueOf, so the
     * formatted value has to parse as a plain number.
     */
    private String mExpressCost;
    /**
     * Processing fee in yuan for store pickup, set in STORE and STORE_EDIT as per-piece value ×
     * count or per-gram value × weight × count.
     */
    private Double mProcessCost;
    /**
     * Mode already saved on the server when the screen opened, or NONE when nothing was saved or
     * the screen is view-only. Edit states compare against it to choose the refund notice, and
     * confirm compares against it to charge 0 when the mode is unchanged.
     */
    private Status mPreStaus = Status.NONE;
    /**
     * Available account balance from data.userFunds.available. Edit states show it beside the
     * recharge icon.
     */
    private double mAvailableAmt;
    /**
     * Taken from the ischange argument. True lets the user edit; false opens a read-only view
     * where no edit button appears.
     */
    private boolean ischange;


    /**
     * Reads the launch arguments before returning the layout, so bullionorderId and the saved
     * operation code are ready for getRequestParams and onNetSuccess. Without arguments they keep
     * their defaults of false, 0 and null. ADJUST_PAN pans the window instead of resizing it when
     * the soft keyboard opens.
     */
    @Override
    protected int getContentRes() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            ischange = bundle.getBoolean("ischange");
            bullionorderNo = bundle.getLong("bullionorderNo");
            bullionordeExpiryOperation = bundle.getInt("bullionordeExpiryOperation");
            bullionorderId = bundle.getString("bullionorderId");
        }
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.fragment_end_setting;
    }

    @Override
    protected boolean hasTitleDefault() {
        return false;
    }

    /**
     * Order-detail request: a POST to expireOrderDetail.do carrying bullionorderId. String.valueOf
     * turns a missing id into the text "null" rather than throwing.
     */
    @Override
    public Map<String, String> getRequestParams() {

        Map<String, String> param = NetManager.getParameters("/mall/bullion/order/expireOrderDetail.do", NetManager.METHOD.POST);
        param.put("bullionorderId", String.valueOf(bullionorderId));
        return param;
    }

    /**
     * Handles the detail reply. It fills the header, derives the bean and cost values, maps the
     * saved expiry operation to a Status and builds the time picker. It expects data,
     * data.userFunds and the parsed bullion order, bullion, order details and user bean objects to
     * be present.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);

        Logger.e(response.toString());

        // Available funds are read from the raw JSON; the same data object is then parsed into
        // ReserveOrderEntity.
        mAvailableAmt = response.optJSONObject("data").optJSONObject("userFunds").optDouble("available");
        mReserveEntity = JSON.parseObject(response.optString("data"), ReserveOrderEntity.class);

        // 订单状态图标
        switch (mReserveEntity.getBullionorder().getBullionorderState()) {
            // Order states 1 to 8 each select a status icon; any other state leaves the image as
            // it was.
            case 1:
                imgStatus.setImageResource(R.drawable.icon_setting_reserve);
                break;
            case 2:
                imgStatus.setImageResource(R.drawable.icon_setting_end);
                break;
            case 3:
                imgStatus.setImageResource(R.drawable.icon_setting_have_payback);
                break;
            case 4:
                imgStatus.setImageResource(R.drawable.icon_setting_wait_take_gold);
                break;
            case 5:
                imgStatus.setImageResource(R.drawable.icon_setting_have_take_gold);
                break;
            case 6:
                imgStatus.setImageResource(R.drawable.icon_setting_wait_express);
                break;
            case 7:
                imgStatus.setImageResource(R.drawable.icon_setting_delivery);
                break;
            case 8:
                imgStatus.setImageResource(R.drawable.icon_setting_signed);
                break;
            default:
                break;
        }

        // The title needs both the order and the bullion. Type 1 says the price is locked and type
        // 2 that the weight is locked, each followed by the deadline in days. Because of operator
        // precedence, a null bullion name blanks the whole title, not just the name.
        if(mReserveEntity.getBullionorder() != null &&mReserveEntity.getTbBullion() != null){
            if (1 == mReserveEntity.getBullionorder().getBullionorderType()) {
                title.setText(mReserveEntity.getTbBullion().getBullionName() == null ? "" : mReserveEntity.getTbBullion().getBullionName() + "锁定金价" + mReserveEntity.getBullionorder().getBullionorderDeadline() + "天");
            } else if (2 == mReserveEntity.getBullionorder().getBullionorderType()){
                title.setText(mReserveEntity.getTbBullion().getBullionName() == null ? "" : mReserveEntity.getTbBullion().getBullionName() + "锁定金重" + mReserveEntity.getBullionorder().getBullionorderDeadline() + "天");
            }
        }

        // Thumbnail loaded through ImageManager with its head-image options.
        ImageManager.getInstance().displayImage(mReserveEntity.getTbBullion().getBullionThumbnail(), rela1, ImageManager.getNewsHeadOptions());

        // Description line shows the reserved weight and the order gold price per gram.
        desc.setText("预定克重：" + mReserveEntity.getBullionorder().getBullionorderWeight() + "(订单金价" + mReserveEntity.getBullionorder().getBullionorderOrderGoldprice() + "元/克)");
        // Goods value: for example 10 g per bar × 2 bars × 400 yuan per gram gives 8000.
        mPureCost = mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() * mReserveEntity.getBullionorder().getBullionorderOrderGoldprice();
        tvAmt.setText("￥" + StringUtil.getDecimalFormatAmt(mPureCost));
        tvCount.setText("×" + mReserveEntity.getBullionorder().getBullionorderNum());
        gold_pea.setText(mReserveEntity.getOrderDetails().getBullionorderExpiryGoldenEggs() + "个");

        // Expiry date formatted as a standard date, followed by the word for "due".
        deadline.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate()) + "到期");

        // A null balance counts as 0 beans. peaAmt then converts beans to yuan at 100 to 1, which
        // matches the rate in the tvFeePeaLabel explanation.
        mActPea = mReserveEntity.getUserGoldBean().getGoldBeanBalance() == null ? 0 : mReserveEntity.getUserGoldBean().getGoldBeanBalance();
        peaAmt = mActPea * 1.0 / 100;

        // Editable screens map codes 1 to 3 to edit states and codes 4 to 6 to read-only states.
        // Each of these is recorded as mPreStaus first, so setStatus can compare against it. Code
        // 0 goes to NONE and leaves mPreStaus at NONE. View-only screens map 1 to 3 straight to
        // read-only states and leave mPreStaus at NONE.
        if (ischange) {
            /**
             * 到期状态
             * 0未设置
             * 1委托待回购
             * 2快递提货
             * 3到店提货
             */
            if (bullionordeExpiryOperation == 1) {
                mPreStaus = Status.DELEGATE_EDIT;
                setStatus(Status.DELEGATE_EDIT);
            } else if (bullionordeExpiryOperation == 2) {
                mPreStaus = Status.EXPRESS_EDIT;
                setStatus(Status.EXPRESS_EDIT);
            } else if (bullionordeExpiryOperation == 3) {
                mPreStaus = Status.STORE_EDIT;
                // Store pickup sets the mode label here too; the STORE_EDIT branch of setStatus
                // writes the same text again.
                tvModeSet.setText("到店提货");
                setStatus(Status.STORE_EDIT);
            } else if (bullionordeExpiryOperation == 0) {
                tvModeSet.setText("未设置");
                setStatus(Status.NONE);
            } else if (bullionordeExpiryOperation == 4) {
                mPreStaus = Status.DELEGATE_BACK;
                setStatus(Status.DELEGATE_BACK);
            } else if (bullionordeExpiryOperation == 5) {
                mPreStaus = Status.EXPRESS;
                setStatus(Status.EXPRESS);
            } else if (bullionordeExpiryOperation == 6) {
                mPreStaus = Status.STORE;
                setStatus(Status.STORE);
            }
        } else {
            if (bullionordeExpiryOperation == 1) {
                setStatus(Status.DELEGATE_BACK);
            } else if (bullionordeExpiryOperation == 2) {

                setStatus(Status.EXPRESS);
            } else if (bullionordeExpiryOperation == 3) {
                tvModeSet.setText("到店提货");
                setStatus(Status.STORE);
            }
        }

        // The picker's range starts at the later of now and the expiry date, so a pickup time
        // cannot be chosen before expiry.
        long starTime = Math.max(System.currentTimeMillis(), mReserveEntity.getOrderDetails().getBullionorderExpirationDate());

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, which is why the month from subMonth is reduced by one.
        startDate.set(DateFormatUtils.subYear(starTime), DateFormatUtils.subMonth(starTime) - 1, DateFormatUtils.subDay(starTime));

        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);

        // On selection, a date that isRestDay flags only shows a warning and keeps the previous
        // pick. Otherwise the date text goes to tvTime and the full time text to mChooseData. The
        // type flags show year through minute and hide seconds.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (DateFormatUtils.isRestDay(date)) {
                    ToastWidget.getInstance().warning("选择日期不能为周末");
                } else {
                    tvTime.setText(DateFormatUtils.formatStandardDate(date.getTime()));
                    mChooseData = DateFormatUtils.formatStandardTime(date.getTime());
                }
            }
        }).setCancelText("取消").setSubmitText("确定").setContentTextSize(20).setTitleSize(20).setTitleText("选择提货时间").setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒").setTextXOffset(45, 45, 45, 45, 45, 45).setDividerType(WheelView.DividerType.WRAP).setLineSpacingMultiplier(1.5f).isDialog(false)//是否显示为对话框样式
                .setDividerColor(Color.BLACK).build();
    }

    /**
     * A failed detail request is only logged. mReserveEntity stays null and no Status is set, so
     * the fee rows keep their layout defaults.
     */
    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);

        Logger.e(e.getMessage());
    }

    /**
     * Applies an immersive status bar to the host activity.
     */
    @Override
    protected void initViewOrData() {
        UltimateBar.newImmersionBuilder().build(mActivity).apply();
    }

    /**
     * One handler serves every listed view and branches on its id. Most branches read
     * mReserveEntity and so assume the detail has loaded.
     */
    @OnClick({R.id.btnCfm // 确认
            , R.id.tvFeeBack // 回购费用
            , R.id.tvReceiver  // 收货人,姓名
            , R.id.lyTime  // 领金时间
            , R.id.btnEdit // 编辑
            , R.id.layoutExpress // 快递费用tips
            , R.id.layoutInsure // 保价费用tips
            , R.id.layoutProcess // 加工费用tips
            , R.id.layoutStore // 选择门店
            , R.id.tvModeSet // 到期设置
            , R.id.btnBack // 返回
            , R.id.lyExpress // 查看物流
            , R.id.tvFeeExpressLabel // 快递费tips
            , R.id.tvInvoiceTitle // 发票抬头
            , R.id.rela2 // 发票抬头
            , R.id.layoutInvoiceTitle // 发票抬头
            , R.id.layoutInvoiceChoose // 选择发票
            , R.id.tvFeePeaLabel // 金豆抵扣
            , R.id.layoutBuyBack // 回购费用
            , R.id.tvReceiveAddr //地址
            , R.id.lyReceiver //地址
            , R.id.lyMessage //留言框
            , R.id.tvFeeInsureLabel //保价
            , R.id.tvRealPayLabel //实付款
            , R.id.cb_pea_pay //金豆抵扣
            , R.id.tvFeeProLabel //加工费
            , R.id.tvSettingLabel //设置
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.layoutBuyBack:
            case R.id.tvFeeBack:
                // Repurchase type 1 is described as priced per piece; any other type is described
                // per gram.
                if (1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                    showDialog("回购费用说明", "金条回购费用：" + mReserveEntity.getTbBullion().getBullionRepurchaseValue() + "元/件（超低回购费）。", "我知道了");
                } else {
                    showDialog("回购费用说明", "金条回购费用：" + mReserveEntity.getTbBullion().getBullionRepurchaseValue() + "元/克（超低回购费）。", "我知道了");
                }
                break;

            //提货，设置
            case R.id.btnCfm:
                Logger.e(goldenEggs_flag + "");
                // Each edit state checks its inputs, sets mRealPay to 0 when the mode matches the
                // saved one, then opens the password dialog. Read-only states and NONE fall to
                // default and do nothing.
                switch (mCurStatus) {
                    case DELEGATE_EDIT:
                        // 委托代回购
                        if (mPreStaus == Status.DELEGATE_BACK) {
                            // Only a saved DELEGATE_BACK zeroes the amount shown in the dialog.
                            mRealPay = 0;
                        }

                        // The callback runs for each password entry; an empty entry only warns and
                        // leaves the dialog open.
                        mPwdDialog = new MallPasswordDialog(mActivity, StringUtil.getDecimalFormatAmt(mRealPay), new MallPasswordDialog.Callback() {
                            @Override
                            public void call(String input) {
                                if (TextUtils.isEmpty(input)) {
                                    ToastWidget.getInstance().warning("请输入交易密码");
                                } else {
                                    // Expiry operation type 1 is buy-back. The password is encoded
                                    // with CyptoUtils before sending, and the token and imei
                                    // headers come from stored preferences and the device id.
                                    OkHttpUtils.post()
                                            .url(NetManager.getServerRoot() + "/mall/bullion/order/orderExpireSet.do")
                                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                            .addParams("bullionorderId", String.valueOf(bullionorderId))
                                            .addParams("expiryOperationType", String.valueOf(1))
                                            .addParams("goldenEggsFlag", String.valueOf(goldenEggs_flag))
                                            .addParams("tradePwd", CyptoUtils.encode(input))
                                            .build()
                                            .execute(new JSONCallBack() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                    // A transport error is only logged, and the password
                                                    // dialog stays open.
                                                    Logger.e(e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(JSONObject response, int id) {
                                                    Logger.e(response.toString());
                                                    // Code 000000 counts as success. Any other code
                                                    // shows the server's description and keeps the
                                                    // dialog open.
                                                    if ("000000".equals(response.optString("code"))) {
                                                        ToastWidget.getInstance().success("到期设置成功！");

                                                        // The detail is fetched again so the read-only view
                                                        // reflects the server's new values. mReserveEntity
                                                        // and the bean balance are replaced before setStatus
                                                        // redraws. A failure of this refetch is silent.
                                                        OkHttpUtils.post()
                                                                .url(NetManager.getServerRoot() + "/mall/bullion/order/expireOrderDetail.do")
                                                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                                                .addParams("bullionorderId", bullionorderId)
                                                                .build()
                                                                .execute(new JSONCallBack() {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int id) {

                                                                    }

                                                                    @Override
                                                                    public void onResponse(JSONObject response, int id) {

                                                                        Logger.e(response.toString());

                                                                        if ("000000".equals(response.optString("code"))) {

                                                                            mReserveEntity = JSON.parseObject(response.optString("data"), ReserveOrderEntity.class);
                                                                            mActPea = mReserveEntity.getUserGoldBean().getGoldBeanBalance() == null ? 0 : mReserveEntity.getUserGoldBean().getGoldBeanBalance();
                                                                            peaAmt = mActPea * 1.0 / 100;
                                                                            // mCurStatus is DELEGATE_EDIT at this point, so
                                                                            // switching to DELEGATE_BACK passes the equality
                                                                            // guard in setStatus and triggers a full redraw.
                                                                            setStatus(Status.DELEGATE_BACK);
                                                                        }

                                                                    }
                                                                });
                                                        // Dismissed as soon as the set request succeeds,
                                                        // without waiting for the refetch reply.
                                                        mPwdDialog.dismiss();

                                                    } else {
                                                        ToastWidget.getInstance().warning(response.optString("description"));
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                        mPwdDialog.show();
                        break;
                    case EXPRESS_EDIT:
                        // Express pickup needs an address, either picked on this screen or saved
                        // on the order.
                        if (mAddressEntity == null && mReserveEntity.getAddr() == null) {
                            ToastWidget.getInstance().warning("请选择快递地址");
                            break;
                        }
                        // 快递提货
                        if (mPreStaus == Status.EXPRESS) {
                            // Only a saved EXPRESS zeroes the amount shown in the dialog.
                            mRealPay = 0;
                        }

                        // When an invoice is wanted, a title must come from the picker or from the
                        // invoice saved on the order.
                        if(makeFlag == 1 && mInvoiceEntity == null && mReserveEntity.getInvoice() == null){

                            ToastWidget.getInstance().warning("请选择发票");
                            break;
                        }

                        mPwdDialog = new MallPasswordDialog(mActivity, StringUtil.getDecimalFormatAmt(mRealPay), new MallPasswordDialog.Callback() {
                            @Override
                            public void call(String input) {
                                if (TextUtils.isEmpty(input)) {
                                    ToastWidget.getInstance().warning("请输入交易密码");
                                } else {
                                    // Type 2 is express pickup. The invoice title and tax number
                                    // come from the picked invoice entity if there is one, else
                                    // from the saved invoice with null turned into an empty
                                    // string, and they are empty when makeFlag is 0. Content is
                                    // fixed text, and the message is the trimmed EditText text.
                                    OkHttpUtils.post()
                                            .url(NetManager.getServerRoot() + "/mall/bullion/order/orderExpireSet.do")
                                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                            .addParams("bullionorderId", String.valueOf(bullionorderId))
                                            .addParams("addresId", mAddressEntity == null ? mReserveEntity.getAddr().addrid : mAddressEntity.addrid)
                                            .addParams("expiryOperationType", String.valueOf(2))
                                            .addParams("goldenEggsFlag", String.valueOf(goldenEggs_flag))
                                            .addParams("makeFlag", String.valueOf(makeFlag))
                                            .addParams("invoiceType", invoiceType)
                                            .addParams("invoiceLookingUp", String.valueOf(makeFlag == 1 ? mInvoiceEntity == null ? mReserveEntity.getInvoice().invoiceLookingUp == null ? "" : mReserveEntity.getInvoice().invoiceLookingUp : mInvoiceEntity.getContext() : ""))
                                            .addParams("taxNum",  String.valueOf(makeFlag == 1 ? mInvoiceEntity == null ? mReserveEntity.getInvoice().taxNum == null ? "" :  mReserveEntity.getInvoice().taxNum  : mInvoiceEntity.getTaxNum() == null ? "" : mInvoiceEntity.getTaxNum() : ""))
                                            .addParams("content", "明细")
                                            .addParams("tradePwd", CyptoUtils.encode(input))
                                            .addParams("message", tvMessage.getText().toString().trim().equals("") ? "" : tvMessage.getText().toString().trim())
                                            .build()
                                            .execute(new JSONCallBack() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                    Logger.e(e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(JSONObject response, int id) {
                                                    Logger.e(response.toString());

                                                    // Same success handling as buy-back: toast, refetch
                                                    // the detail, then redraw as read-only.
                                                    if ("000000".equals(response.optString("code"))) {
                                                        ToastWidget.getInstance().success("到期设置成功！");

                                                        OkHttpUtils.post()
                                                                .url(NetManager.getServerRoot() + "/mall/bullion/order/expireOrderDetail.do")
                                                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                                                .addParams("bullionorderId", bullionorderId)
                                                                .build()
                                                                .execute(new JSONCallBack() {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int id) {

                                                                    }

                                                                    @Override
                                                                    public void onResponse(JSONObject response, int id) {

                                                                        Logger.e(response.toString());

                                                                        if ("000000".equals(response.optString("code"))) {
                                                                            mReserveEntity = JSON.parseObject(response.optString("data"), ReserveOrderEntity.class);
                                                                            mActPea = mReserveEntity.getUserGoldBean().getGoldBeanBalance() == null ? 0 : mReserveEntity.getUserGoldBean().getGoldBeanBalance();
                                                                            peaAmt = mActPea * 1.0 / 100;
                                                                            // Leaving EXPRESS_EDIT for EXPRESS recomputes the
                                                                            // fees and the saved deduction from the refetched
                                                                            // entity.
                                                                            setStatus(Status.EXPRESS);
                                                                        }

                                                                    }
                                                                });

                                                        mPwdDialog.dismiss();

                                                    } else {
                                                        ToastWidget.getInstance().warning(response.optString("description"));
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                        mPwdDialog.show();
                        break;
                    case STORE_EDIT:
                        // When the saved mode was store pickup, an address saved on the order also
                        // satisfies the store check; otherwise a store must be picked on this
                        // screen.
                        if (mPreStaus == Status.STORE_EDIT || mPreStaus == Status.STORE) {
                            if (store_id == null && mReserveEntity.getAddr() == null) {
                                ToastWidget.getInstance().warning("请选择提货门店");
                                break;
                            }
                        } else if(store_id == null) {
                            ToastWidget.getInstance().warning("请选择提货门店");
                            break;
                        }

                        // A pickup time must come from the picker or from the saved operation's
                        // appointmentTime; when both are missing, confirm stops here.
                        if (mChooseData == null && mReserveEntity.getExpiryOperation() == null) {
                            ToastWidget.getInstance().warning("请选择提货时间");
                            break;
                        } else if (mChooseData == null && mReserveEntity.getExpiryOperation() != null ) {
                            if(mReserveEntity.getExpiryOperation().appointmentTime == null){
                                ToastWidget.getInstance().warning("请选择提货时间");
                                break;
                            }
                        }

                        // Same invoice requirement as express pickup: makeFlag 1 needs a picked or
                        // saved invoice.
                        if(makeFlag == 1 && mInvoiceEntity == null && mReserveEntity.getInvoice() == null){

                            ToastWidget.getInstance().warning("请选择发票");
                            break;
                        }

                        Logger.e((makeFlag == 1 ? mInvoiceEntity == null ? mReserveEntity.getInvoice().taxNum == null ? "" : mReserveEntity.getInvoice().taxNum : mInvoiceEntity.getTaxNum() == null ? "1" : mInvoiceEntity.getTaxNum() : "") + "***" + tvMessage.getText().toString());
                        // 到店提货
                        if (mPreStaus == Status.STORE) {
                            // The amount is zeroed only when mPreStaus is STORE.
                            mRealPay = 0;
                        }

                        mPwdDialog = new MallPasswordDialog(mActivity, StringUtil.getDecimalFormatAmt(mRealPay), new MallPasswordDialog.Callback() {
                            @Override
                            public void call(String input) {
                                if (TextUtils.isEmpty(input)) {
                                    ToastWidget.getInstance().warning("请输入交易密码");
                                } else {
                                    // Type 3 is store pickup. appointmentTime falls back to the
                                    // saved millisecond text, which Long.valueOf parses before it
                                    // is formatted. addresId falls back to the saved operation's
                                    // store id when no store was picked.
                                    OkHttpUtils.post()
                                            .url(NetManager.getServerRoot() + "/mall/bullion/order/orderExpireSet.do")
                                            .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                            .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                            .addParams("bullionorderId", String.valueOf(bullionorderId))
                                            .addParams("appointmentTime", mChooseData == null ? DateFormatUtils.formatStandardTime(Long.valueOf(mReserveEntity.getExpiryOperation().appointmentTime)) : mChooseData)
                                            .addParams("addresId", store_id == null ? mReserveEntity.getExpiryOperation().addresId : store_id)
                                            .addParams("expiryOperationType", String.valueOf(3))
                                            .addParams("goldenEggsFlag", String.valueOf(goldenEggs_flag))
                                            .addParams("makeFlag", String.valueOf(makeFlag))
                                            .addParams("invoiceType", invoiceType)
                                            .addParams("invoiceLookingUp", String.valueOf(makeFlag == 1 ? mInvoiceEntity == null ? mReserveEntity.getInvoice().invoiceLookingUp : mInvoiceEntity.getContext() : ""))
                                            .addParams("taxNum", String.valueOf(makeFlag == 1 ? mInvoiceEntity == null ? mReserveEntity.getInvoice().taxNum == null ? "" :  mReserveEntity.getInvoice().taxNum : mInvoiceEntity.getTaxNum() == null ? "" : mInvoiceEntity.getTaxNum() : ""))
                                            .addParams("content", "明细")
                                            .addParams("tradePwd", CyptoUtils.encode(input))
                                            .addParams("message", tvMessage.getText().toString().trim().equals("") ? "" : tvMessage.getText().toString().trim())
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
                                                        ToastWidget.getInstance().success("到期设置成功！");

                                                        OkHttpUtils.post()
                                                                .url(NetManager.getServerRoot() + "/mall/bullion/order/expireOrderDetail.do")
                                                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                                                .addParams("bullionorderId", bullionorderId)
                                                                .build()
                                                                .execute(new JSONCallBack() {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int id) {

                                                                    }

                                                                    @Override
                                                                    public void onResponse(JSONObject response, int id) {

                                                                        if ("000000".equals(response.optString("code"))) {
                                                                            mReserveEntity = JSON.parseObject(response.optString("data"), ReserveOrderEntity.class);
                                                                            mActPea = mReserveEntity.getUserGoldBean().getGoldBeanBalance() == null ? 0 : mReserveEntity.getUserGoldBean().getGoldBeanBalance();
                                                                            peaAmt = mActPea * 1.0 / 100;
                                                                            // A successful refetch redraws the store view from
                                                                            // the server's data, which includes the saved store
                                                                            // and appointment time.
                                                                            setStatus(Status.STORE);
                                                                        }

                                                                    }
                                                                });

                                                        mPwdDialog.dismiss();

                                                    } else {
                                                        ToastWidget.getInstance().warning(response.optString("description"));
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                        mPwdDialog.show();
                        break;
                    default:
                        break;
                }
                break;

            case R.id.btnBack:
                // Closes the host activity, not just this fragment.
                mActivity.finish();
                break;

            case R.id.layoutExpress:
            case R.id.layoutInsure:
            case R.id.tvFeeExpressLabel:
            case R.id.tvFeeInsureLabel:
                // Both the express and insurance tips show one text: insurance is charged once at
                // the bullion's premium percentage of the goods amount.
                showDialog("快递及保价费说明", "保价费：按产品金额的百分之" + mReserveEntity.getTbBullion().getBullionPremiums() + "一次性收取。", "我知道了");
                break;

            case R.id.tvFeePeaLabel:
                // States the bean rate of 100 beans to 1 yuan, the same rate peaAmt uses.
                showDialog("金豆抵扣说明", "根据金条类型，预定克重，预约天数，用户可获得不等的金豆，100金豆可抵扣1元，金豆仅限本平台内抵扣金额或物品兑换。", "我知道了");
                break;

            case R.id.tvRealPayLabel:    //实付款
                // Recharge opens only when User.verifyBankCardInfo accepts. In edit states this
                // label shows the available balance with a recharge icon, so it serves as the
                // recharge link.
                if (User.verifyBankCardInfo(mActivity)) {
                    CommonActivity.start(mActivity, RechargeFragment.class, enableEventBus());
                }
                break;

            case R.id.layoutProcess:
            case R.id.tvFeeProLabel:
                // Processing type 1 is described per piece; any other type per gram.
                if (1 == mReserveEntity.getTbBullion().getBullionProcessingCostType()) {
                    showDialog("加工费用说明", "加工费：" + mReserveEntity.getTbBullion().getBullionProcessingCostValue() + "元/件（远低于市面所售金条加工费）。", "我知道了");
                } else {
                    showDialog("加工费用说明", "加工费：" + mReserveEntity.getTbBullion().getBullionProcessingCostValue() + "元/克（远低于市面所售金条加工费）。", "我知道了");
                }
                break;

            case R.id.tvSettingLabel:
                // Risk notice about the gold-price rules for entrusted buy-back, shown as a plain
                // info dialog.
                showDialog("风险提示", "到期委托代回购存在金价涨跌风险，请谨慎操作。由于金价下跌造成的损失，由用户自己承担。代回购成交金价以到期日零点交易所原料金价-0.5元/克为准，如果在到期之后（该日14:00前）设置委托代回购，成交金价以当日交易所原料金价收盘价-0.5元/克为准，（该日14:00后）设置委托代回购，成交金价以设置日次日交易所原料金价收盘价-0.5元/克为准.", "我知道了");
                break;

            case R.id.cb_pea_pay:
                // Unchecked: the deduction is off and the whole fee becomes payable, for example
                // per-gram buy-back at 5 yuan × 10 g × 2 bars is 100. This branch rewrites only
                // the deduction and the total, not the fee rows.
                if (!cbPeaPay.isChecked()) {
                    goldenEggs_flag = 0;
                    tvFeePea.setText("- ￥0.00");

                    switch (mCurStatus) {
                        case DELEGATE_EDIT:
                            if (1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                                mRealPay = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderNum();
                            } else if (2 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                                mRealPay = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
                            }

                            tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                            break;
                        case EXPRESS_EDIT:
                            // mExpressCost holds the formatted text from setStatus(EXPRESS_EDIT)
                            // and is parsed back to a number here.
                            mRealPay = Double.valueOf(mExpressCost);
                            tvRealPay.setText("￥" + mExpressCost);
                            break;
                        case STORE_EDIT:
                            if (1 == mReserveEntity.getTbBullion().getBullionProcessingCostType()) {
                                mRealPay = mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderNum();
                            } else if (2 == mReserveEntity.getTbBullion().getBullionProcessingCostType()) {
                                mRealPay = mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
                            }
                            tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                            break;
                        default:
                            break;
                    }
                } else {
                    // Checked: the deduction is the smaller of the bean value and the fee, and the
                    // payable amount is the fee minus beans, floored at 0. With a 100 yuan fee,
                    // 25.5 in beans leaves 74.5 to pay, and 150 in beans leaves 0.
                    goldenEggs_flag = 1;
                    switch (mCurStatus) {
                        case DELEGATE_EDIT:
                            if (1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                                tvFeeBackAmt.setText("￥" + mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                                tvFeeBuyBack.setText("￥" + mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                                tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum())));
                                mRealPay = Math.max(0, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum() - peaAmt);
                            } else if (2 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                                tvFeeBackAmt.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));
                                tvFeeBuyBack.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));
                                tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum())));
                                mRealPay = Math.max(0, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() - peaAmt);
                            }
                            tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                            break;
                        case EXPRESS_EDIT:

                            // Same rule on the express total: with a 104 yuan fee and 25.5 in
                            // beans, 25.5 is deducted and 78.5 is payable.
                            tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, Double.valueOf(mExpressCost))));
                            tvFeeBackAmt.setText("￥" + mExpressCost);
                            tvFeeBuyBack.setText("￥" + mExpressCost);

                            mRealPay = Math.max(0, Double.valueOf(mExpressCost) - peaAmt);
                            tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                            break;
                        case STORE_EDIT:
                            // Store processing fee as in setStatus: per piece value × count,
                            // otherwise value × weight × count, less the bean value floored at 0.
                            if (1 == mReserveEntity.getTbBullion().getBullionProcessingCostType()) {
                                tvFeeBackAmt.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                                tvFeeBuyBack.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                                tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum())));
                                mRealPay = Math.max(0, mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum() - peaAmt);
                            } else {
                                tvFeeBackAmt.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum());
                                tvFeeBuyBack.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum());
                                tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum())));
                                mRealPay = Math.max(0, mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() - peaAmt);
                            }

                            tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                            break;
                        default:
                            break;
                    }

                }
                break;

            case R.id.tvModeSet:
                // The mode picker opens only while the mode can still change, that is in NONE or
                // one of the edit states.
                if (mCurStatus == Status.DELEGATE_EDIT || mCurStatus == Status.EXPRESS_EDIT || mCurStatus == Status.STORE_EDIT || mCurStatus == Status.NONE) {

                    showSettingDialog();
                }
                break;

            case R.id.layoutStore:
                // The store chooser opens only in the two pickup edit states; its result is
                // applied in onResume.
                if (mCurStatus == Status.STORE_EDIT || mCurStatus == Status.EXPRESS_EDIT) {
                    MallStoreChooseFragment.jumpMallBaseFragment(mActivity, MallStoreChooseFragment.class);
                }
                break;

            case R.id.lyTime: // 领金时间
                // pvTime is built in onNetSuccess, so this path depends on the detail having
                // loaded.
                if (mCurStatus == Status.EXPRESS_EDIT || mCurStatus == Status.STORE_EDIT) {
                    pvTime.show();
                }
                break;

            case R.id.btnEdit:
                // Edit moves each read-only state to its edit state, and setStatus recomputes
                // every amount on the switch. Edit states and NONE ignore the tap.
                switch (mCurStatus) {
                    case DELEGATE_EDIT: // 委托代回购，编辑状态
                        break;
                    case DELEGATE_BACK: // 委托代回购
                        setStatus(Status.DELEGATE_EDIT);
                        break;
                    case EXPRESS_EDIT: // 快递到期
                        break;
                    case EXPRESS:
                        setStatus(Status.EXPRESS_EDIT);
                        break;
                    case STORE_EDIT: // 到店提货
                        break;
                    case STORE:
                        setStatus(Status.STORE_EDIT);
                        break;
                    default:
                        break;
                }
                break;

            case R.id.layoutInvoiceChoose:

                // The option list is built once. The dialog is also created once and keeps the
                // listener attached on its first showing.
                if (mCurStatus == Status.STORE_EDIT || mCurStatus == Status.EXPRESS_EDIT) {
                    if (StringUtil.isListEmpty(mInvoiceList)) {
                        mInvoiceList = new ArrayList<>();
                        mInvoiceList.add("不需要发票");
                        mInvoiceList.add("电子发票");
                        mInvoiceList.add("纸质发票");

                    }

                    if (mInvoicePickerDialog == null) {
                        mInvoicePickerDialog = new InvoicePickerDialog(mActivity, mInvoiceList);
                        mInvoicePickerDialog.setPickerListener(new InvoicePickerDialog.TimePickerListener() {
                            @Override
                            public void onPickerSelected(int pos) {
                                // Position 0 clears the invoice and closes the picker. Positions 1
                                // and 2 set makeFlag to 1 and invoiceType to "1" or "2" and reveal
                                // the title and content rows; this listener does not dismiss the
                                // dialog for them.
                                switch (pos) {
                                    case 0:
                                        mInvoicePickerDialog.dismiss();
                                        makeFlag = 0;
                                        tvInvoice.setText("不需要发票");
                                        layoutInvoiceTitle.setVisibility(View.GONE);
                                        layoutInvoiceContent.setVisibility(View.GONE);
                                        invoiceType = "";
                                        break;
                                    case 1:
                                        makeFlag = 1;
                                        invoiceType = "1";
                                        tvInvoice.setText("电子发票");
                                        layoutInvoiceTitle.setVisibility(View.VISIBLE);
                                        layoutInvoiceContent.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        makeFlag = 1;
                                        invoiceType = "2";
                                        tvInvoice.setText("纸质发票");
                                        layoutInvoiceTitle.setVisibility(View.VISIBLE);
                                        layoutInvoiceContent.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        });
                    }
                    mInvoicePickerDialog.show();
                }
                break;

            case R.id.layoutInvoiceTitle:
            case R.id.tvInvoiceTitle:
            case R.id.rela2: {
                // Opens the invoice manager with the bundle from enableEventBus; its choice comes
                // back through onEventMainThread(InvoiceBus).
                Bundle bundle = MallInvoiceManagerFragment.enableEventBus();
                MallInvoiceManagerFragment.jumpMallBaseFragment(mActivity, bundle, MallInvoiceManagerFragment.class);
                break;
            }

            case R.id.lyExpress:  // 物流展示
                // The tracking screen receives the express code saved on the order details.
                Bundle exBundle = new Bundle();
                exBundle.putString("express_code", mReserveEntity.getOrderDetails().getExpressCode());
                MallExpressTrackFragment.jumpMallBaseFragment(mActivity, exBundle, MallExpressTrackFragment.class);
                break;

            case R.id.lyMessage:
                // Tapping anywhere in the message row focuses the EditText by opening the keyboard
                // on it.
                KeyBoardUtils.openKeybord(tvMessage, mActivity);

                break;
            case R.id.tvReceiveAddr:
            case R.id.tvReceiver:
            case R.id.lyReceiver:
                // The address chooser opens only in the pickup edit states; the picked address
                // arrives in onEventMainThread(MallAddrBus).
                if (mCurStatus == Status.STORE_EDIT || mCurStatus == Status.EXPRESS_EDIT) {
                    Bundle bundle = MallAddrChooseFragment.enableEventBus();

                    MallAddrChooseFragment.jumpMallBaseFragment(mActivity, bundle, MallAddrChooseFragment.class);
                }
                break;

            case R.id.tv_look_invoice:
                if (mReserveEntity.getInvoice() != null && mReserveEntity.getInvoice().invoiceStatus == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("invoiceUrl", mReserveEntity.getInvoice().url);
                    CommonActivity.start(mActivity, AccountShowInvoiceFragment.class, bundle);
                } else if (mReserveEntity.getInvoice() != null && mReserveEntity.getInvoice().remark != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("invoiceRemark", mReserveEntity.getInvoice().remark);
                    CommonActivity.start(mActivity, AccountShowInvoiceFragment.class, bundle);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Picks up a store choice when the screen resumes. If IS_CHANGED is set, store_id and
     * store_name are loaded and shown, then the flag is cleared so the same choice is not applied
     * again on a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        hasChanged = SharedPreferenceManager.getBoolean(mActivity, IS_CHANGED);
        addressChanged = SharedPreferenceManager.getBoolean(mActivity, ADDRESS_CHANGED);

        if (hasChanged) {
            store_id = SharedPreferenceManager.getString(mActivity, STORE_ID);
            store_name = SharedPreferenceManager.getString(mActivity, STORE_NAME);
            tvStore.setText(store_name);

            SharedPreferenceManager.setBoolean(mActivity, IS_CHANGED, false);

        }
    }

    /**
     * 切换到期设置的显示状态
     */
    private void setStatus(Status status) {

        // Choosing the current state again does nothing, so amounts are recomputed only on a real
        // change; callers that need a redraw have to switch to a different state.
        if (mCurStatus == status) {
            return;
        }
        mCurStatus = status;
        // resetView hides every optional row first, and each branch then shows only its own rows.
        resetView();
        switch (status) {
            case DELEGATE_BACK:
                // On editable screens the edit button, footer and payment row are shown; view-only
                // screens get only the fee rows.
                if (ischange) {
                    btnEdit.setVisibility(View.VISIBLE);
                    tvBottomLabel.setVisibility(View.VISIBLE);
                    layoutRealPay.setVisibility(View.VISIBLE);
                }
                tvFeeBack.setVisibility(View.VISIBLE);
                tvFeeBackAmt.setVisibility(View.VISIBLE);
                tvModeSet.setText("委托代回购");
                tvModeSet.setTextColor(getResources().getColor(R.color.txt_light));
                tvModeSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvFeeLabel.setText("委托代回购费用");

                // Buy-back fee: type 1 is value × count, type 2 is value × weight × count; any
                // other type leaves mRepurchaseCost as it was.
                if (1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                    mRepurchaseCost = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderNum();

                } else if (2 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                    mRepurchaseCost = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
                }

                // Order type 1 shows the beans recorded on the order details. Other types use the
                // deduction saved in the expiry operation: for example, a 40 yuan fee with 1500
                // saved beans shows 15 off and 25 to pay.
                if (1 == mReserveEntity.getBullionorder().getBullionorderType()) {
                    if (mReserveEntity.getOrderDetails().getBullionorderGoldenEggs() == null || mReserveEntity.getOrderDetails().getBullionorderGoldenEggs() == 0L) {
                        tvFeePea.setText("- ￥0.00");
                        mRealPay = mRepurchaseCost;
                    } else {
                        tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getOrderDetails().getBullionorderGoldenEggs() * 1.0F / 100));
                    }
                } else {
                    if (mReserveEntity.getExpiryOperation() != null && mReserveEntity.getExpiryOperation().goldenEggsFlag != null) {
                        if (1 == mReserveEntity.getExpiryOperation().goldenEggsFlag && mReserveEntity.getExpiryOperation().goldenEggs != null && mReserveEntity.getExpiryOperation().goldenEggs != 0) {
                            tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getExpiryOperation().goldenEggs * 1.0F / 100));
                            mRealPay = Math.max(0, mRepurchaseCost - mReserveEntity.getExpiryOperation().goldenEggs * 1.0F / 100);
                        } else {
                            tvFeePea.setText("- ￥0.00");
                            mRealPay = mRepurchaseCost;
                        }
                    }
                }

                tvFeeBackAmt.setText("￥" + StringUtil.getDecimalFormatAmt(mRepurchaseCost));
                tvFeeBuyBack.setText("￥" + StringUtil.getDecimalFormatAmt(mRepurchaseCost));

                tvRealPayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvRealPayLabel.setText("实付款");
                tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                // 259200000 ms is 3 × 24 × 3600 × 1000, so the footer names the date three days
                // before expiry as the last day on which the setting can be changed.
                tvBottomLabel.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate() - 259200000) + "（含）前，可修改到期设置。");
                break;

            case EXPRESS:
                if (ischange) {
                    btnEdit.setVisibility(View.VISIBLE);
                }

                // 配送中时查询物流
                if (7 == mReserveEntity.getBullionorder().getBullionorderState()) {
                    if (mReserveEntity.getOrderDetails() != null) {
                        if (mReserveEntity.getOrderDetails().getExpressCode() != null) {
                            OkHttpUtils.get()
                                    .url(NetManager.getServerRoot() + "/shop/getKuaidiByExpressNum.do")
                                    .addParams("expressNum", mReserveEntity.getOrderDetails().getExpressCode())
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

                                                JSONObject object = response.optJSONObject("data");

                                                lyExpress.setVisibility(View.VISIBLE);
                                                mExpressDatas = JSON.parseArray(object.optString("data"), ExpressEntity.class);
                                                if (mExpressDatas != null && mExpressDatas.size() > 0) {
                                                    // The first entry's location, when not empty, is
                                                    // shown in brackets before its text. An empty or
                                                    // missing list shows a placeholder and clears the
                                                    // time.
                                                    if (!mExpressDatas.get(0).location.equals("")) {
                                                        tvExpress.setText("[" + mExpressDatas.get(0).location + "]" + mExpressDatas.get(0).context);
                                                    } else {
                                                        tvExpress.setText(mExpressDatas.get(0).context);
                                                    }

                                                    tvExpressTime.setText(mExpressDatas.get(0).time);
                                                } else {
                                                    tvExpress.setText("暂未查到快递详情");
                                                    tvExpressTime.setText("");
                                                }

                                            }
                                        }
                                    });

                        }
                    }
                } else {
                    lyExpress.setVisibility(View.GONE);
                }

                tvFeeExpress.setVisibility(View.VISIBLE);
                tvFeeExpressLabel.setVisibility(View.VISIBLE);
                tvFeeInsure.setVisibility(View.VISIBLE);
                tvFeeInsureLabel.setVisibility(View.VISIBLE);
                tvFeePro.setVisibility(View.VISIBLE);
                tvFeeProLabel.setVisibility(View.VISIBLE);
                tvBottomLabel.setVisibility(View.VISIBLE);
                layoutRealPay.setVisibility(View.VISIBLE);
                lyExpressStyle.setVisibility(View.VISIBLE);
                lyReceiver.setVisibility(View.VISIBLE);
                layoutInvoice.setVisibility(View.VISIBLE);
                layoutMessage.setVisibility(View.VISIBLE);
                layoutInvoice.setVisibility(View.VISIBLE);

                tvModeSet.setText("快递提货");
                tvModeSet.setTextColor(getResources().getColor(R.color.txt_light));
                tvModeSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvFeeLabel.setText("快递提货费用");

                // Invoice status 2 reveals the view-invoice link. makeFlag 1 fills type, title,
                // tax number and content; otherwise only the type row remains, saying no invoice
                // is needed.
                if (mReserveEntity.getInvoice() != null) {

                    if (mReserveEntity.getInvoice().invoiceStatus == 2) {
                        tv_LookInvoice.setVisibility(View.VISIBLE);
                    } else {
                        tv_LookInvoice.setVisibility(View.GONE);
                    }

                    if (mReserveEntity.getInvoice().makeFlag == 1) {
                        if (mReserveEntity.getInvoice().invoiceType == 1) {
                            tvInvoiceType.setText("发票类型：电子发票");
                        } else if (mReserveEntity.getInvoice().invoiceType == 2) {
                            tvInvoiceType.setText("发票类型：纸质发票");
                        }

                        tvInvoiceTitle.setText("发票抬头：" + mReserveEntity.getInvoice().invoiceLookingUp);
                        if (mReserveEntity.getInvoice().taxNum != null) {
                            tvInvoiceTaxnum.setText("发票税号：" + mReserveEntity.getInvoice().taxNum);
                        } else {
                            tvInvoiceTaxnum.setText("发票税号：");
                        }
                        tvInvoiceContent.setText("发票内容：" + mReserveEntity.getInvoice().content);
                    } else {
                        tvInvoiceType.setText("发票类型：不需要发票");
                        tvInvoiceTitle.setVisibility(View.GONE);
                        tvInvoiceTaxnum.setVisibility(View.GONE);
                        tvInvoiceContent.setVisibility(View.GONE);
                    }

                    // A null or empty remark shows a placeholder; the remark block runs only when
                    // a saved invoice exists.
                    if(mReserveEntity.getOrderDetails().getBullionorderRemarks() != null && !mReserveEntity.getOrderDetails().getBullionorderRemarks().equals("")){
                        tvMsg.setText(mReserveEntity.getOrderDetails().getBullionorderRemarks());
                    } else {
                        tvMsg.setText("暂无留言信息");
                    }
                }

                // Province, city and detail are joined without separators into the receiver
                // address.
                if(mReserveEntity.getAddr() != null){
                    tvReceiver.setText("收货人：" + mReserveEntity.getAddr().consignee + "  " + mReserveEntity.getAddr().mobile);
                    tvReceiveAddr.setText("收货地址：" + mReserveEntity.getAddr().provincename + mReserveEntity.getAddr().cityname + mReserveEntity.getAddr().detailaddr);
                }

                // Insurance is order payment × premium ÷ 100, e.g. 8000 × 0.3 ÷ 100 = 24.
                // mExpressCost adds the express fee, insurance and processing: with an express fee
                // of 20 and per-piece processing of 30 × 2 bars, 20 + 24 + 60 = 104.
                tvFeeExpress.setText("￥" + mReserveEntity.getTbBullion().getBullionExpressCost());
                tvFeeInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderOrderPayment() * mReserveEntity.getTbBullion().getBullionPremiums().doubleValue() / 100));
                if (mReserveEntity.getTbBullion().getBullionProcessingCostType() == 1) {
                    tvFeePro.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum()));
                    mExpressCost = StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionExpressCost() + mReserveEntity.getBullionorder().getBullionorderOrderPayment() * mReserveEntity.getTbBullion().getBullionPremiums() / 100 + mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                } else {
                    tvFeePro.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() * mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue()));
                    mExpressCost = StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionExpressCost() + mReserveEntity.getBullionorder().getBullionorderOrderPayment() * mReserveEntity.getTbBullion().getBullionPremiums() / 100 + mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() * mReserveEntity.getTbBullion().getBullionProcessingCostValue());
                }

                // Without a saved operation nothing is deducted. With one, a flag of 1 and a
                // nonzero bean count subtract count ÷ 100 yuan, floored at 0; otherwise the full
                // fee is payable.
                if (mReserveEntity.getExpiryOperation() == null) {
                    tvFeePea.setText("- ￥0.00");
                    mRealPay = Double.valueOf(mExpressCost);
                } else {

                    if (1 == mReserveEntity.getExpiryOperation().goldenEggsFlag && mReserveEntity.getExpiryOperation().goldenEggs != null && mReserveEntity.getExpiryOperation().goldenEggs != 0) {
                        tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getExpiryOperation().goldenEggs * 1.0F / 100));
                        mRealPay = Math.max(0, Double.valueOf(mExpressCost) - mReserveEntity.getExpiryOperation().goldenEggs * 1.0F / 100);

                        Logger.e(mRealPay + "");
                    } else {
                        tvFeePea.setText("- ￥0.00");
                        mRealPay = Double.valueOf(mExpressCost);
                    }
                }

                tvRealPayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvRealPayLabel.setText("实付款");
                tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                Logger.e(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate() - 259200000));
                tvBottomLabel.setVisibility(View.VISIBLE);
                // Same three-day deadline as the buy-back view, shown in the footer.
                tvBottomLabel.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate() - 259200000) + "（含）前，可修改到期设置。");
                break;

            case STORE:

                if (ischange) {
                    btnEdit.setVisibility(View.VISIBLE);
                }

                // tvStore is hidden first and shown again only when the order carries a store.
                tvStore.setVisibility(View.GONE);
                layoutStore.setVisibility(View.VISIBLE);
                lyStore.setVisibility(View.VISIBLE);
                lyTime.setVisibility(View.VISIBLE);
                layoutInvoice.setVisibility(View.VISIBLE);
                layoutMessage.setVisibility(View.VISIBLE);
                layoutRealPay.setVisibility(View.VISIBLE);
                tvFeePro.setVisibility(View.VISIBLE);
                tvFeeProLabel.setVisibility(View.VISIBLE);

                tvRealPayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvRealPayLabel.setText("实付款");

                tvModeSet.setText("到店提货");
                tvModeSet.setTextColor(getResources().getColor(R.color.txt_light));
                tvModeSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Processing cost: per piece value × count, otherwise value × weight × count, e.g.
                // 6 × 10 × 2 = 120.
                if (1 == mReserveEntity.getTbBullion().getBullionProcessingCostType()) {
                    mProcessCost = mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderNum();
                    tvFeePro.setText("￥" + StringUtil.getDecimalFormatAmt(mProcessCost));
                } else {
                    mProcessCost = mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
                    tvFeePro.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));
                }

                // The saved operation decides the deduction text: a flag of 1 with nonzero beans
                // shows count ÷ 100 yuan, otherwise 0.00.
                if (mReserveEntity.getExpiryOperation() == null) {
                    tvFeePea.setText("- ￥0.00");
                    mRealPay = mProcessCost;
                } else {

                    if (1 == mReserveEntity.getExpiryOperation().goldenEggsFlag && mReserveEntity.getExpiryOperation().goldenEggs != null && mReserveEntity.getExpiryOperation().goldenEggs != 0) {
                        tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getExpiryOperation().goldenEggs * 1.0F / 100));
                        mRealPay = Math.max(0, mReserveEntity.getExpiryOperation().goldenEggs * 1.0F / 100 - mProcessCost);
                    } else {
                        tvFeePea.setText("- ￥0.00");
                        mRealPay = mProcessCost;
                    }
                }

                if (mReserveEntity.getInvoice() != null && mReserveEntity.getInvoice().invoiceStatus == 2) {
                    tv_LookInvoice.setVisibility(View.VISIBLE);
                } else {
                    tv_LookInvoice.setVisibility(View.GONE);
                }


                if (mReserveEntity.getStore() != null) {
                    tvStore.setVisibility(View.VISIBLE);
                    tvStore.setText(mReserveEntity.getStore().storeName);
                    // Read-only store text drops the arrow drawable that STORE_EDIT adds.
                    tvStore.setCompoundDrawables(null, null, null, null);
                    tvStoreDetail.setText("门店地址：" + mReserveEntity.getStore().storeAddress);
                }

                if(mReserveEntity.getExpiryOperation() != null){
                    // The saved appointment time is millisecond text, parsed with Long.valueOf
                    // before it is formatted as a date.
                    if(mReserveEntity.getExpiryOperation().appointmentTime != null){
                        tvTime.setText(DateFormatUtils.formatStandardDate(Long.valueOf(mReserveEntity.getExpiryOperation().appointmentTime)));
                    }
                }

                if (mReserveEntity.getInvoice() != null) {

                    if (mReserveEntity.getInvoice().invoiceStatus == 2) {
                        tv_LookInvoice.setVisibility(View.VISIBLE);
                    } else {
                        tv_LookInvoice.setVisibility(View.GONE);
                    }

                    if (mReserveEntity.getInvoice().makeFlag == 1) {

                        // A null invoice type leaves the type row as it was instead of failing on
                        // unboxing.
                        if (mReserveEntity.getInvoice().invoiceType != null) {
                            if (mReserveEntity.getInvoice().invoiceType == 1) {
                                tvInvoiceType.setText("发票类型：电子发票");
                            } else if (mReserveEntity.getInvoice().invoiceType == 2) {
                                tvInvoiceType.setText("发票类型：纸质发票");
                            }
                        }

                        // These rows are re-shown because a previous render without an invoice may
                        // have hidden them.
                        tvInvoiceTitle.setVisibility(View.VISIBLE);
                        tvInvoiceTaxnum.setVisibility(View.VISIBLE);
                        tvInvoiceContent.setVisibility(View.VISIBLE);

                        tvInvoiceTitle.setText("发票抬头：" + mReserveEntity.getInvoice().invoiceLookingUp);
                        if (mReserveEntity.getInvoice().taxNum != null) {
                            tvInvoiceTaxnum.setText("发票税号：" + mReserveEntity.getInvoice().taxNum);
                        } else {
                            tvInvoiceTaxnum.setText("发票税号：");
                        }
                        tvInvoiceContent.setText("发票内容：" + mReserveEntity.getInvoice().content);
                    } else {
                        tvInvoiceType.setText("发票类型：不需要发票");
                        tvInvoiceTitle.setVisibility(View.GONE);
                        tvInvoiceTaxnum.setVisibility(View.GONE);
                        tvInvoiceContent.setVisibility(View.GONE);
                    }
                }

                if(mReserveEntity.getOrderDetails().getBullionorderRemarks() != null) {
                    tvMsg.setText(mReserveEntity.getOrderDetails().getBullionorderRemarks());
                } else {
                    tvMsg.setText("暂无留言信息");
                }
                // The amount finally shown is recomputed from the current bean balance and
                // replaces the mRealPay values assigned above; for example, a 60 yuan fee with
                // 25.5 in beans shows 34.5.
                mRealPay = Math.max(0, mProcessCost - peaAmt);
                Logger.e(mRealPay + "");
                tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                tvBottomLabel.setVisibility(View.VISIBLE);
                tvBottomLabel.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate() - 259200000) + "（含）前，可修改到期设置。");
                break;

            // 编辑状态
            case DELEGATE_EDIT:
                // Buy-back edit shows its fee row, the deduction row with cbPeaPay and the
                // risk-notice label.
                layoutBuyBack.setVisibility(View.VISIBLE);
                layoutDeduction.setVisibility(View.VISIBLE);
                tvSettingLabel.setVisibility(View.VISIBLE);

                tvFeeBack.setVisibility(View.VISIBLE);
                layoutRealPay.setVisibility(View.VISIBLE);
                tvFeeBackAmt.setVisibility(View.VISIBLE);
                tvBottomLabel.setVisibility(View.VISIBLE);


                tvModeSet.setText("委托代回购");
                tvModeSet.setTextColor(getResources().getColor(R.color.txt_main));
                tvModeSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
                tvFeeLabel.setText("委托代回购费用");
                // Both order types use the same fee formula: per piece value × count, per gram
                // value × weight × count.
                if (1 == mReserveEntity.getBullionorder().getBullionorderType()) {
                    if (1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                        mRepurchaseCost = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderNum();

                    } else if (2 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                        mRepurchaseCost = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
                    }
                } else {
                    if (1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                        mRepurchaseCost = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderNum();

                    } else if (2 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                        mRepurchaseCost = mReserveEntity.getTbBullion().getBullionRepurchaseValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
                    }
                }


                // The deduction shown is the smaller of the bean value and the fee, and the
                // payable amount is the remainder floored at 0: a 100 yuan fee with 150 in beans
                // shows 100 off and 0 to pay.
                if (1 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                    tvFeeBackAmt.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum()));
                    tvFeeBuyBack.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum()));
                    tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum())));
                    mRealPay = Math.max(0, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum() - peaAmt);
                } else if (2 == mReserveEntity.getTbBullion().getBullionRepurchaseType()) {
                    tvFeeBackAmt.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));
                    tvFeeBuyBack.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));
                    tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum())));
                    mRealPay = Math.max(0, mReserveEntity.getTbBullion().getBullionRepurchaseValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() - peaAmt);
                }

                tvRealPayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvRealPayLabel.setText("实付款");
                tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                tvBottomLabel.setText(DateFormatUtils.formatStandardDate(mReserveEntity.getOrderDetails().getBullionorderExpirationDate() - 259200000) + "（含）前，可修改到期设置。");

                // Total and usable beans are both the full balance, and the covered yuan is the
                // smaller of the fee and the bean value.
                goldpeaPay.setText("共" + mActPea + "金豆，可用" + mActPea + "金豆，抵扣￥" + StringUtil.getDecimalFormatAmt(Math.min(mRepurchaseCost, peaAmt)));

                // The real-pay label switches to the available balance with a recharge icon,
                // replacing the text set just above; a tap on it then leads to recharge.
                tvRealPayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_act_pea_recharge, 0);
                tvRealPayLabel.setText("可用余额：" + StringUtil.getDecimalFormatAmt(mAvailableAmt) + "元");

                btnCfm.setVisibility(View.VISIBLE);

                // Footer: hidden when the edited mode equals the saved one. Otherwise it shows a
                // refund notice for a saved STORE or EXPRESS, and any other saved mode hides it.
                if (mPreStaus == mCurStatus) {
                    tvBottomLabel.setVisibility(View.GONE);
                    break;
                } else {
                    tvBottomLabel.setVisibility(View.VISIBLE);
                    switch (mPreStaus) {
                        case STORE:
                            tvBottomLabel.setText("支付后，原设置到店提货费用（实际支付费用，金豆抵扣）将返还到您的支付账户。");
                            break;
                        case EXPRESS:
                            tvBottomLabel.setText("支付后，原设置快递提货费用（实际支付费用，金豆抵扣）将返还到您的支付账户。");
                            break;
                        default:
                            tvBottomLabel.setVisibility(View.GONE);
                            break;
                    }
                }
                break;

            case EXPRESS_EDIT:
                tvFeeExpress.setVisibility(View.VISIBLE);
                tvFeeExpressLabel.setVisibility(View.VISIBLE);
                tvFeeInsure.setVisibility(View.VISIBLE);
                tvFeeInsureLabel.setVisibility(View.VISIBLE);
                tvFeePro.setVisibility(View.VISIBLE);
                tvFeeProLabel.setVisibility(View.VISIBLE);
                layoutRealPay.setVisibility(View.VISIBLE);
                layoutDeduction.setVisibility(View.VISIBLE);
                lyExpressStyle.setVisibility(View.VISIBLE);
                lyMessage.setVisibility(View.VISIBLE);
                lyReceiver.setVisibility(View.VISIBLE);
                layoutExpress.setVisibility(View.VISIBLE);
                layoutInsure.setVisibility(View.VISIBLE);
                layoutProcess.setVisibility(View.VISIBLE);
                layoutInvoiceChoose.setVisibility(View.VISIBLE);

                tvFeeLabel.setText("快递提货费用");
                tvModeSet.setText("快递提货");
                tvModeSet.setTextColor(getResources().getColor(R.color.txt_main));
                tvModeSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);

                // The invoice row shows the saved invoice content when its makeFlag is 1,
                // otherwise "no invoice needed". makeFlag and invoiceType on this screen keep
                // their own values until the picker or InvoiceBus changes them.
                if (mReserveEntity.getInvoice() != null) {
                    if (mReserveEntity.getInvoice().makeFlag != null) {
                        if (mReserveEntity.getInvoice().makeFlag == 1) {
                            tvInvoice.setText(mReserveEntity.getInvoice().content);
                        } else {
                            tvInvoice.setText("不需要发票");
                        }
                    } else {
                        tvInvoice.setText("不需要发票");
                    }
                } else {
                    tvInvoice.setText("不需要发票");
                }

                // Without a saved consignee, the row prompts the user to choose an address, and
                // confirm then requires a pick.
                if(mReserveEntity.getAddr() != null && mReserveEntity.getAddr().consignee != null){
                    tvReceiver.setText("收货人：" + mReserveEntity.getAddr().consignee + "  " + mReserveEntity.getAddr().mobile);
                    tvReceiveAddr.setText("收货地址：" + mReserveEntity.getAddr().provincename + mReserveEntity.getAddr().cityname + mReserveEntity.getAddr().detailaddr);
                } else {
                    tvReceiver.setText("请选择收货地址");
                }

                // Pre-fills the editable message with the saved remark, so an unchanged confirm
                // sends it back.
                if(mReserveEntity.getOrderDetails().getBullionorderRemarks() != null){
                    tvMessage.setText(mReserveEntity.getOrderDetails().getBullionorderRemarks());
                }
                tvFeeExpress.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionExpressCost().doubleValue()));
                tvFeeLyExpress.setText("￥" + mReserveEntity.getTbBullion().getBullionExpressCost());
                tvFeeInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderOrderPayment() * mReserveEntity.getTbBullion().getBullionPremiums().doubleValue() / 100));
                tvFeeLyInsure.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderOrderPayment() * mReserveEntity.getTbBullion().getBullionPremiums().doubleValue() / 100));
                // Processing type 1 is value × count; the other branch uses weight × count ×
                // value. Each branch also builds mExpressCost as express fee plus insurance plus
                // processing.
                if (mReserveEntity.getTbBullion().getBullionProcessingCostType() == 1) {
                    tvFeePro.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                    tvFeeProcess.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                    mExpressCost = StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionExpressCost() + mReserveEntity.getBullionorder().getBullionorderOrderPayment() * mReserveEntity.getTbBullion().getBullionPremiums() / 100 + mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                } else {
                    tvFeePro.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() * mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue()));
                    tvFeeProcess.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() * mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue()));
                    mExpressCost = StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionExpressCost() + mReserveEntity.getBullionorder().getBullionorderOrderPayment() * mReserveEntity.getTbBullion().getBullionPremiums() / 100 + mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() * mReserveEntity.getTbBullion().getBullionProcessingCostValue());
                    Logger.e(StringUtil.getDecimalFormatAmt(mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum() * mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue()));
                }

                // The deduction text is the smaller of the bean value and the express total,
                // whatever the checkbox state.
                tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, Double.valueOf(mExpressCost))));
                goldpeaPay.setText("共" + mActPea + "金豆，可用" + mActPea + "金豆，抵扣￥" + StringUtil.getDecimalFormatAmt(Math.min(Double.valueOf(mExpressCost), peaAmt)));

                tvRealPayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_act_pea_recharge, 0);
                tvRealPayLabel.setText("可用余额：" + StringUtil.getDecimalFormatAmt(mAvailableAmt) + "元");

                // This edit state consults goldenEggs_flag, so an unticked deduction is kept on a
                // redraw; the DELEGATE_EDIT and STORE_EDIT branches compute with the deduction
                // applied.
                if (goldenEggs_flag == 1) {
                    mRealPay = Math.max(0, Double.valueOf(mExpressCost) - peaAmt);
                } else {
                    mRealPay = Double.valueOf(mExpressCost);
                }

                tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                btnCfm.setVisibility(View.VISIBLE);

                // The refund notice names a saved STORE or DELEGATE_BACK; an unchanged mode or any
                // other saved mode hides the footer.
                if (mPreStaus == mCurStatus) {
                    tvBottomLabel.setVisibility(View.GONE);
                    break;
                } else {
                    tvBottomLabel.setVisibility(View.VISIBLE);
                    switch (mPreStaus) {
                        case STORE:
                            tvBottomLabel.setText("支付后，原设置到店提货费用（实际支付费用，金豆抵扣）将返还到您的支付账户。");
                            break;
                        case DELEGATE_BACK:
                            tvBottomLabel.setText("支付后，原设置委托待回购费用（实际支付费用，金豆抵扣）将返还到您的支付账户。");
                            break;
                        default:
                            tvBottomLabel.setVisibility(View.GONE);
                            break;
                    }
                }
                break;

            case STORE_EDIT:
                // Store edit shows the store, time, invoice, message, processing and deduction
                // rows together with the confirm button and spacer.
                tvStore.setVisibility(View.VISIBLE);
                layoutStore.setVisibility(View.VISIBLE);
                lyTime.setVisibility(View.VISIBLE);
                layoutInvoiceChoose.setVisibility(View.VISIBLE);
                lyMessage.setVisibility(View.VISIBLE);
                layoutProcess.setVisibility(View.VISIBLE);
                layoutDeduction.setVisibility(View.VISIBLE);
                tvFeePro.setVisibility(View.VISIBLE);
                tvFeeProLabel.setVisibility(View.VISIBLE);
                tvRealPayLabel.setVisibility(View.VISIBLE);
                layoutRealPay.setVisibility(View.VISIBLE);

                tvRealPayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_act_pea_recharge, 0);

                btnCfm.setVisibility(View.VISIBLE);
                space.setVisibility(View.VISIBLE);

                // Placeholder until a store is picked; onResume replaces it with the picked store
                // name.
                tvStore.setText("请选择门店");
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_right);
                // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds
                // are set from the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvStore.setCompoundDrawables(null, null, drawable, null);

                // mProcessCost and the deduction follow the processing type: per piece value ×
                // count, otherwise value × weight × count, with the deduction capped at the fee.
                if (1 == mReserveEntity.getTbBullion().getBullionProcessingCostType()) {
                    mProcessCost = mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderNum();
                    tvFeeProcess.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                    tvFeePro.setText("￥" + mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum());
                    tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderNum())));
                } else {
                    mProcessCost = mReserveEntity.getTbBullion().getBullionProcessingCostValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum();
                    tvFeeProcess.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));
                    tvFeePro.setText("￥" + StringUtil.getDecimalFormatAmt(mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum()));
                    tvFeePea.setText("- ￥" + StringUtil.getDecimalFormatAmt(Math.min(peaAmt, mReserveEntity.getTbBullion().getBullionProcessingCostValue().doubleValue() * mReserveEntity.getBullionorder().getBullionorderWeight() * mReserveEntity.getBullionorder().getBullionorderNum())));
                }

                goldpeaPay.setText("共" + mActPea + "金豆，可用" + mActPea + "金豆，抵扣￥" + StringUtil.getDecimalFormatAmt(Math.min(mProcessCost.doubleValue(), peaAmt)));

                tvModeSet.setText("到店提货");
                tvModeSet.setTextColor(getResources().getColor(R.color.txt_main));
                tvModeSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
                tvRealPayLabel.setText("可用余额：" + StringUtil.getDecimalFormatAmt(mAvailableAmt) + "元");

                // Payable is the fee less the bean value, floored at 0: 60 − 25.5 = 34.5.
                mRealPay = Math.max(0, mProcessCost - peaAmt);
                tvRealPay.setText("￥" + StringUtil.getDecimalFormatAmt(mRealPay));
                // Footer refund notice for a saved EXPRESS or DELEGATE_BACK; otherwise hidden.
                if (mPreStaus == mCurStatus) {
                    tvBottomLabel.setVisibility(View.GONE);
                    break;
                } else {
                    tvBottomLabel.setVisibility(View.VISIBLE);
                    switch (mPreStaus) {
                        case EXPRESS:
                            tvBottomLabel.setText("支付后，原设置快递提货费用（实际支付费用，金豆抵扣）将返还到您的支付账户。");
                            break;
                        case DELEGATE_BACK:
                            tvBottomLabel.setText("支付后，原设置委托待回购费用（实际支付费用，金豆抵扣）将返还到您的支付账户。");
                            break;
                        default:
                            tvBottomLabel.setVisibility(View.GONE);
                            break;
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * 重置所有按钮
     */
    private void resetView() {
        // Hides every optional row and both the confirm and edit buttons. The visibility of
        // tvStore and tvRealPayLabel is not touched here and is left to the branches.
        btnEdit.setVisibility(View.GONE);
        tvSettingLabel.setVisibility(View.GONE);
        layoutBuyBack.setVisibility(View.GONE);
        layoutDeduction.setVisibility(View.GONE);
        layoutStore.setVisibility(View.GONE);
        lyStore.setVisibility(View.GONE);
        lyTime.setVisibility(View.GONE);
        lyExpressStyle.setVisibility(View.GONE);
        lyExpress.setVisibility(View.GONE);
        lyReceiver.setVisibility(View.GONE);
        layoutInvoice.setVisibility(View.GONE);
        lyMessage.setVisibility(View.GONE);
        layoutMessage.setVisibility(View.GONE);
        layoutBuyBack.setVisibility(View.GONE);
        layoutProcess.setVisibility(View.GONE);
        layoutDeduction.setVisibility(View.GONE);
        layoutExpress.setVisibility(View.GONE);
        layoutInsure.setVisibility(View.GONE);
        layoutInvoiceChoose.setVisibility(View.GONE);

        tvFeeExpressLabel.setVisibility(View.GONE);
        tvFeeInsureLabel.setVisibility(View.GONE);
        tvFeeBack.setVisibility(View.GONE);
        tvFeeProLabel.setVisibility(View.GONE);

        tvFeeExpress.setVisibility(View.GONE);
        tvFeeInsure.setVisibility(View.GONE);
        tvFeeBackAmt.setVisibility(View.GONE);
        tvFeePro.setVisibility(View.GONE);

        tvBottomLabel.setVisibility(View.GONE);

        btnCfm.setVisibility(View.GONE);

        space.setVisibility(View.GONE);
    }


    /**
     * 说明
     */
    private void showDialog(String title, String content, String cfmLabel) {
        // Generic info dialog. The close icon is hidden, so the single button is the on-screen way
        // to dismiss it, and the body text is set to 12 sp.
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_detail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setTextSize(12.0f);
        btnOk.setText(cfmLabel);
        dialog.findViewById(R.id.imgClose).setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 到期设置
     */
    private void showSettingDialog() {
        // Options are built once, and their order fixes the mapping used on confirm: 0 buy-back, 1
        // express, 2 store.
        if (StringUtil.isListEmpty(mSettingList)) {
            mSettingList = new ArrayList<>();
            mSettingList.add("委托代回购");
            mSettingList.add("快递提货");
            mSettingList.add("到店提货");
        }
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_act_reserve);

        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        // The stock single-choice row gets a custom check mark, 15 dp padding on every side and 14
        // sp text, and its height is forced to wrap the content.
        listView.setAdapter(new BaseListAdapter<String>(mActivity, mSettingList, android.R.layout.simple_list_item_single_choice) {

            private final int PADDING = PhoneUtils.dp2Px(15);

            @Override
            protected void convertView(int position, View view, String type) {
                CheckedTextView textView = ViewHolderUtil.get(view, android.R.id.text1);
                textView.setCheckMarkDrawable(R.drawable.sel_reserve_setting);
                textView.setTextColor(ActEndSettingFragment.this.getContext().getResources().getColor(R.color.txt_minor));
                textView.setPadding(PADDING, PADDING, PADDING, PADDING);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(type);
                AbsListView.LayoutParams param = (AbsListView.LayoutParams) textView.getLayoutParams();
                param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(param);
            }
        });

        // The close icon and the cancel button both dismiss without changing the state.
        dialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnCfm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm without a selection warns and returns before dismissing, so the dialog
                // stays open. A selection switches to that edit state, which does nothing if it is
                // already current, and then closes the dialog.
                switch (listView.getCheckedItemPosition()) {
                    case AdapterView.INVALID_POSITION:
                        ToastWidget.getInstance().warning("请选择到期操作方式");
                        return;
                    case 0:
                        setStatus(Status.DELEGATE_EDIT);
                        break;
                    case 1:
                        setStatus(Status.EXPRESS_EDIT);
                        break;
                    case 2:
                        setStatus(Status.STORE_EDIT);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less 60 dp; for example, at three pixels per dp a 1080 px
        // screen gives 1080 − 180 = 900 px.
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 60);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife view bindings when the view is torn down.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 收货地址
     */
    public void onEventMainThread(MallAddrBus bus) {
        // Keeps the picked address for the express confirm and shows its receiver. The address
        // line here shows only the detail part, without the province and city that setStatus puts
        // in front. A null entity changes nothing.
        mAddressEntity = bus.getEntity();
        if (mAddressEntity != null) {
            address_id = mAddressEntity.addrid;
            tvReceiver.setText("收货人：" + mAddressEntity.consignee + "  " + mAddressEntity.mobile);
            tvReceiveAddr.setText("收货地址：" + mAddressEntity.detailaddr);
        }
    }

    /**
     * 发票
     */
    public void onEventMainThread(InvoiceBus bus) {
        // An entity with an empty id clears the invoice: mInvoiceEntity becomes null, makeFlag 0
        // and invoiceType empty, so confirm stops asking for an invoice. Otherwise the entity is
        // kept and its context shown as the title. A null entity is ignored.
        if (bus.getEntity() != null) {
            if (TextUtils.isEmpty(bus.getEntity().getId())) {
                mInvoiceEntity = null;
                makeFlag = 0;
                invoiceType = "";
                tvInvoiceTitleEdit.setText("");
            } else {
                mInvoiceEntity = bus.getEntity();
                Logger.e(mInvoiceEntity.getTaxNum() + "***" + mInvoiceEntity.getContext() + "***" + mInvoiceEntity.describeContents() + "***" + mInvoiceEntity.getIsDefault());
                tvInvoiceTitleEdit.setText(mInvoiceEntity.getContext());
            }
        }
    }

    /**
     * 当前的状态
     */
    private enum Status {
        // 未设置
        NONE,
        // 委托代回购
        DELEGATE_BACK,
        // 委托代回购编辑
        DELEGATE_EDIT,
        // 快递提货
        EXPRESS,
        // 快递提货编辑
        EXPRESS_EDIT,
        // 到店提货
        STORE,
        // 到店提货编辑
        STORE_EDIT
    }
}
