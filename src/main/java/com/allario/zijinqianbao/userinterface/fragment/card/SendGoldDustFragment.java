/*
 * Builds the screen that sends gold or ore as red-envelope packets attached to a chosen business
 * card. The "title" argument picks the mode ("0" for gold, anything else for ore), and that mode
 * decides the labels, which input field is shown, the endpoints and the way amounts are formatted.
 * Text watchers and the mode toggle call calculateValue, which reads the fields again, updates the
 * amount and total fields, and shows the total on the confirm button. Confirm sends a balance
 * check through requestShowDialog. onNetIllegal then opens either a top-up dialog (code 390000) or
 * a trade-password dialog (code 390001), and that password dialog posts the send request.
 * onNetSuccess either shows the balance (tags "init"/"refresh") or, after a send, refreshes the
 * balance and opens a WeChat share dialog built from the returned data.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.CardListAdapter;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.dialog.MallPasswordDialog;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.BaseHandler;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 发黄金(矿石)
 */

public class SendGoldDustFragment extends HP_Fragment {
    @Bind(R.id.labelPeaDesc)
    TextView labelPeaDesc;
    @Bind(R.id.labelPea)
    TextView labelPea;
    @Bind(R.id.etPeaNumber)
    EditText etPeaNumber;
    @Bind(R.id.etOreNumber)
    EditText etOreNumber;
    @Bind(R.id.tvModelSet)
    TextView tvModelSet;
    @Bind(R.id.tvModelChange)
    TextView tvModelChange;
    @Bind(R.id.labelPeaNumberDesc)
    TextView labelPeaNumberDesc;
    @Bind(R.id.labelPeople)
    TextView labelPeople;
    @Bind(R.id.etPeopleNumber)
    EditText etPeopleNumber;
    @Bind(R.id.listview)
    RecyclerView listview;
    @Bind(R.id.label_message)
    TextView labelMessage;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.tvGoldDustNumber)
    TextView tvGoldDustNumber;
    @Bind(R.id.edtMessage)
    EditText edtMessage;
    /**
     * The card id passed in the arguments. The matching card is moved to the front of mList.
     */
    private String mCardId;
    private List<BusinessCardEntity> mCardDatas;
    /**
     * mList is the list that CardListAdapter shows, and the adapter's getSelectItem index points
     * into it when the send request reads userCardId.
     */
    private List<BusinessCardEntity> mList = new ArrayList<>();
    private CardListAdapter mCardChooseAdapter;
    //总数
    private Double mTotalNumber;
    /**
     * The ore total, found the same way as mTotalNumber but as a whole number.
     */
    private Integer mTotalOreNumber;
    //人数
    private Integer mPeopleNumber;
    /**
     * The parsed gold amount from etPeaNumber. It is sent as redEnvelopesAmount together with
     * mType, which tells whether it is per person or the total.
     */
    private Double mGoldPowderNumber;
    /**
     * The parsed ore amount from etOreNumber. It is 0 while the field is empty or holds "0".
     */
    private int mGoldOreNumber;
    /**
     * The ore balance from the server. It is filled only in onNetSuccess's init/refresh branch,
     * and it is 0 when goldOreTotal is absent.
     */
    private Integer mGoldOreBalance;
    private String mTitle;
    //密码输入框
    private MallPasswordDialog mPwdDialog, mOrePwdDialog;
    /**
     * The top-up dialog is created once and reused. Each time it is shown, it gets a newly
     * inflated layout.
     */
    private Dialog mDialog;
    private double mGoldPowderBalance;
    //红包类型 1：拼手气类型、2：普通红包类型
    private int mType = 2;
    /**
     * The message codes posted to mHandler by the share listener. Only MSG_ERROR makes mHandler
     * show a message.
     */
    private static final int MSG_CANCEL = 0;
    private static final int MSG_ERROR = 1;
    private Dialog mShareDialog;
    /**
     * Created on first use. It is shown while the locked gold price is fetched before the gold
     * top-up screen opens.
     */
    private MaterialProgress mProgress;

    @Override
    protected int getContentRes() {
        // The layout that holds every id the ViewBinder looks up.
        return R.layout.fragment_send_gold_dust;
    }

    @Override
    protected void initViewOrData() {
        // When the "title" argument is absent, mTitle stays null. Every later "0".equals(mTitle)
        // check then takes the ore path, but the layout keeps its gold labels.
        if (getArguments() != null && getArguments().getString("title") != null) {
            mTitle = getArguments().getString("title");
            if (mTitle.equals("0")) {
                //0--发黄金 1--发矿石
                mTitleBar.setTitleBar(true, false, "发黄金", 0, "发送记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The record screen gets style "1" in gold mode and "2" in ore mode.
                        Bundle bundle = new Bundle();
                        bundle.putString("style", "1");
                        CommonActivity.start(mActivity, GoldDustRecordFragment.class, bundle);
                    }
                });
            } else {
                mTitleBar.setTitleBar(true, false, "发矿石", 0, "发送记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("style", "2");
                        CommonActivity.start(mActivity, GoldDustRecordFragment.class, bundle);
                    }
                });
                // Ore mode swaps the labels and shows the whole-number field etOreNumber in place
                // of the decimal field etPeaNumber, so only one amount field is visible at a time.
                labelPeaDesc.setText(R.string.label_single_ore);
                tvModelSet.setText(R.string.label_fixed_ore_desc);
                labelPeaNumberDesc.setText(R.string.label_ore_number);
                etOreNumber.setVisibility(View.VISIBLE);
                etPeaNumber.setVisibility(View.GONE);
            }
            if (getArguments().getString("cardId") != null) {
                mCardId = getArguments().getString("cardId");
                // When cardId is present, the "list" argument is read as the card list, so callers
                // must pass both together.
                mCardDatas = (List<BusinessCardEntity>) getArguments().getSerializable("list");
                Logger.e(mCardId);
                // For each card: a card whose id equals mCardId is inserted at index 0; an empty
                // mList takes the card; then the card is appended when its id fails the != test
                // against mList.get(0). j is always 0, so the check is always against the current
                // first entry.
                for (int i = 0; i < mCardDatas.size(); i++) {
                    if (mCardId.equals(mCardDatas.get(i).getCardId())) {
                        mList.add(0, mCardDatas.get(i));
                    }
                    // mList is assigned at its declaration, so this check always passes.
                    if (mList != null) {
                        if (mList.size() == 0) {
                            mList.add(mCardDatas.get(i));
                        }
                        int j = 0;
                        if (j < mList.size() && mCardDatas.get(i).getCardId() != mList.get(j).getCardId()) {
                            mList.add(mCardDatas.get(i));
                        }
                    }
                }
                Logger.e(mList.size() + "");
                // The adapter is created only here, so mCardChooseAdapter exists only when a
                // cardId argument was passed.
                initListView();
            }
        }
        // The title bar's right-hand "发送记录" text is looked up by id in the title layout and
        // recolored.
        TextView top_right_tv = (TextView) mTitleBar.getTitleLayout().findViewById(R.id.top_right_tv);
        top_right_tv.setTextColor(getResources().getColor(R.color.change_silver_bg));
        // Only the field that is visible in the current mode gets a watcher.
        if ("0".equals(mTitle)) {
            etPeaNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps at most four decimals. For "1.23456" the dot is at 1 and 7-1-1 = 5 >
                    // 4, so the text becomes subSequence(0, 6) = "1.2345". The setText call runs
                    // this watcher again, and that second pass no longer trims.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                            s = s.toString()
                                    .subSequence(0,
                                            s.toString().indexOf(".") + 5);
                            etPeaNumber.setText(s);
                            etPeaNumber.setSelection(s.length());
                        }
                    }
                    // A lone "." is turned into "0." so that parsing later sees a number.
                    if (s.toString().trim().equals(".")) {
                        s = "0" + s;
                        etPeaNumber.setText(s);
                        etPeaNumber.setSelection(s.length());
                    }

                    // A leading zero followed by anything other than a dot is cut back to "0". For
                    // example, "05" becomes "0", and the method returns before the length check.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            etPeaNumber.setText(s.subSequence(0, 1));
                            etPeaNumber.setSelection(1);
                            return;
                        }
                    }

                    // At ten or more characters, the text is cut to its first nine. For example,
                    // "1234567890" becomes "123456789".
                    if (s.toString().length() >= 10) {
                        s = s.toString().subSequence(0, 9);
                        etPeaNumber.setText(s);
                        etPeaNumber.setSelection(s.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Exactly five decimals drops the last digit before parsing ("1.23456" gives
                    // 1.2345); "0." and "." give 0. Empty text leaves the field unchanged, and
                    // calculateValue then reads etPeaNumber again in any case.
                    if (s.toString().length() > 0) {
                        if (s.toString().indexOf(".") != -1) {
                            if (s.toString().length() - 1 - s.toString().indexOf(".") == 5) {
                                String goldDustString = s.toString().substring(0, s.toString().length() - 1);
                                Logger.e(goldDustString);
                                mGoldPowderNumber = Double.valueOf(goldDustString);
                            } else {
                                if ("0.".equals(s.toString()) || ".".equals(s.toString())) {
                                    mGoldPowderNumber = 0d;
                                } else {
                                    Logger.e(s.toString());
                                    mGoldPowderNumber = Double.valueOf(s.toString());
                                }
                            }
                        } else {
                            mGoldPowderNumber = Double.valueOf(s.toString());
                        }
                    }
                    calculateValue();
                }
            });
        } else {
            // The ore field accepts whole numbers only. calculateValue runs only for non-empty
            // text, so clearing this field leaves the last total on the confirm button.
            etOreNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {
                        if (!"0".equals(s.toString())) {
                            Logger.e(s.toString());
                            mGoldOreNumber = Integer.valueOf(s.toString());
                        } else {
                            mGoldOreNumber = 0;
                        }
                        calculateValue();
                    }
                }
            });
        }
        // The people count is recalculated on every edit, including when the field is cleared,
        // which calculateValue reads as 0 people.
        etPeopleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateValue();
            }
        });
    }

    /**
     * Lays the cards out in a horizontal list. The adapter also gets the RecyclerView and keeps
     * the selected index that getSelectItem returns.
     */
    private void initListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listview.setLayoutManager(linearLayoutManager);
        mCardChooseAdapter = new CardListAdapter(mActivity, mList, listview);
        listview.setAdapter(mCardChooseAdapter);
        Logger.e("" + mCardChooseAdapter.getSelectItem());
    }

    /**
     * Picks the balance endpoint for the mode. requestForRefresh reuses it after a send or a
     * payment, and the reply comes back to onNetSuccess's init/refresh branch.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params;
        if ("0".equals(mTitle)) {
            params = NetManager.getParameters("user/userGoldInfo.do");
        } else {
            params = NetManager.getParameters("game/userAcconut.do");
        }
        return params;
    }

    @Override
    public void onNetIllegal(RequestCall requestCall, JSONObject jsonObject) {
        Logger.e(jsonObject.toString());
        // Code 390000 opens the top-up dialog. On its first use the Dialog is only created; on
        // later uses it is shown first and then given the new content.
        if ("390000".equals(jsonObject.optString("code"))) {
            View layout = LayoutInflater.from(mActivity).inflate(
                    R.layout.gold_dust_charge_dialog, null);
            if (mDialog == null) {
                mDialog = new Dialog(mActivity,
                        R.style.netLoadingDialog);
            } else {
                mDialog.show();
            }
            mDialog.setContentView(layout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            TextView dialogTitle = (TextView) layout.findViewById(R.id.dialogTitle);
            dialogTitle.setText(jsonObject.optString("description"));
            TextView dialogSubTitle = (TextView) layout.findViewById(R.id.dialogSubTitle);
            TextView tvContent = (TextView) layout.findViewById(R.id.tvContent);
            TextView tvPositive = (TextView) layout.findViewById(R.id.tvPositive);
            if ("0".equals(mTitle)) {
                // Shows the balance and the shortfall. For example, with a total of 1.5g and a
                // balance of 0.4g, it shows a need of 1.1g.
                tvContent.setText("当前黄金" + StringUtil.getDecimalFormatGold(mGoldPowderBalance) + "g," + "还需黄金"
                        + StringUtil.getDecimalFormatGold(mTotalNumber - mGoldPowderBalance) + "g");
            } else {
                dialogSubTitle.setText("当前矿石不足，赶快去充值矿石吧！");
                // The ore shortfall is a whole-number difference. With a total of 10 and a balance
                // of 3, it shows 7.
                tvContent.setText("当前矿石" + mGoldOreBalance + "g," + "还需矿石" + (mTotalOreNumber - mGoldOreBalance) + "g");
                tvPositive.setText("充值矿石");
            }

            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Gold top-up first fetches the locked gold price and opens
                    // GoldDustChargeFragment with the balance and that price. The dialog closes
                    // only on code "000000"; any other code shows the server description instead.
                    if ("0".equals(mTitle)) {
                        if (mProgress == null) {
                            mProgress = new MaterialProgress(mActivity);
                        }
                        mProgress.show();
                        OkHttpUtils.get()
                                .url(NetManager.getServerRoot() + "goldPowder/lockGoldPrice.do")
                                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                                .build()
                                .execute(new JSONCallBack() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        mProgress.dismiss();
                                        ToastWidget.getInstance().warning("请求超时，请稍后再试");
                                    }

                                    @Override
                                    public void onResponse(JSONObject response, int id) {
                                        mProgress.dismiss();
                                        if ("000000".equals(response.optString("code"))) {
                                            String gold_price = response.optString("data");
                                            Bundle bundle = new Bundle();
                                            bundle.putDouble("goldpowder", mGoldPowderBalance);
                                            bundle.putString("goldprice", gold_price);
                                            CommonActivity.start(mActivity, GoldDustChargeFragment.class, bundle);
                                            mDialog.dismiss();
                                        } else {
                                            ToastWidget.getInstance().warning(response.optString("description"));
                                        }
                                    }
                                });
                    } else {
                        //0--发黄金 1--发矿石
                        Bundle bundle = new Bundle();
                        // Ore top-up needs no price lookup. It opens the charge screen at once
                        // with the current ore balance.
                        bundle.putInt("goldOre", mGoldOreBalance);
                        CommonActivity.start(mActivity, GoldOreChargeFragment.class, bundle);
                        mDialog.dismiss();
                    }
                }
            });
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //屏幕宽度
            lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 75);
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else if ("390001".equals(jsonObject.optString("code"))) {
            // Code 390001 asks for the trade password, but only once a card is selected in the
            // adapter. A new dialog is built each time, and its amount text comes from the current
            // total.
            if (mCardChooseAdapter.getSelectItem() != null) {
                if ("0".equals(mTitle)) {
                    mPwdDialog = new MallPasswordDialog(
                            mActivity,
                            StringUtil.getDecimalFormatGold(mTotalNumber)
                                    + "g", new MallPasswordDialog.Callback() {
                        @Override
                        public void call(String password) {
                            if (TextUtils.isEmpty(password)) {
                                ToastWidget.getInstance().warning("请输入交易密码");
                            } else {
                                Logger.e(mList.get(mCardChooseAdapter.getSelectItem()).getCardId());
                                Map<String, String> params = NetManager.getParameters("goldPowder/redEnvelopes/comfirmSendRedEnvelopes2.do", NetManager.METHOD.POST);
                                // The password goes out only after CyptoUtils.encode. userCardId
                                // is the card at the adapter's selected index in mList.
                                params.put("tradePwd", CyptoUtils.encode(password));
                                params.put("userCardId", mList.get(mCardChooseAdapter.getSelectItem()).getCardId());
                                //红包个数
                                params.put("redEnvelopesNum", String.valueOf(mPeopleNumber));
                                //红包金额
                                params.put("redEnvelopesAmount", String.valueOf(mGoldPowderNumber));
                                //红包类型
                                params.put("redEnvelopesType", String.valueOf(mType));
                                //红包描述语
                                params.put("redEnvelopesDescription", TextUtils.isEmpty(edtMessage.getText().toString()) ? "亲，这是我的黄金名片，送金子哦！快收下吧！" : edtMessage.getText().toString());
                                // The send request has no init/refresh tag, so its success reply
                                // takes onNetSuccess's send branch.
                                requestShowDialog(params);
                            }
                        }
                    });
                    ((TextView) mPwdDialog.findViewById(R.id.tvPayDesc)).setText("支付方式：黄金余额");
                    mPwdDialog.show();
                } else {
                    mOrePwdDialog = new MallPasswordDialog(
                            mActivity,
                            mTotalOreNumber
                                    + "g", new MallPasswordDialog.Callback() {
                        @Override
                        public void call(String password) {
                            if (TextUtils.isEmpty(password)) {
                                ToastWidget.getInstance().warning("请输入交易密码");
                            } else {
                                Logger.e(mList.get(mCardChooseAdapter.getSelectItem()).getCardId());
                                // The ore request carries the same fields as the gold one, but
                                // uses the goldOre endpoint and the whole-number mGoldOreNumber as
                                // the amount.
                                Map<String, String> params = NetManager.getParameters("goldOre/redEnvelopes/comfirmSendRedEnvelopes2.do", NetManager.METHOD.POST);
                                params.put("tradePwd", CyptoUtils.encode(password));
                                params.put("userCardId", mList.get(mCardChooseAdapter.getSelectItem()).getCardId());
                                //红包个数
                                params.put("redEnvelopesNum", String.valueOf(mPeopleNumber));
                                //红包金额
                                params.put("redEnvelopesAmount", String.valueOf(mGoldOreNumber));
                                //红包类型
                                params.put("redEnvelopesType", String.valueOf(mType));
                                //红包描述语
                                params.put("redEnvelopesDescription", TextUtils.isEmpty(edtMessage.getText().toString()) ? "亲，这是我的黄金名片，送金子哦！快收下吧！" : edtMessage.getText().toString());
                                requestShowDialog(params);
                            }
                        }
                    });
                    ((TextView) mOrePwdDialog.findViewById(R.id.tvPayDesc)).setText("支付方式：矿石余额");
                    mOrePwdDialog.show();
                }
            } else {
                ToastWidget.getInstance().warning("请先选择一张名片");
            }
        } else {
            // Any other code simply shows the server's description.
            ToastWidget.getInstance().warning(jsonObject.optString("description"));
        }
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        // The base class handles the failure first; this override only adds a log line.
        super.onNetFailed(call, e);
        Logger.e(e.getMessage());
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject jsonObject) {
        Logger.e(jsonObject.toString());
        JSONObject object = jsonObject.optJSONObject("data");
        // The request tag separates balance loads ("init"/"refresh") from the send result, which
        // every other request tag reaches.
        if ("init".equals(requestCall.getRequest().tag())
                || "refresh".equals(requestCall.getRequest().tag())) {
            if ("0".equals(mTitle)) {
                mGoldPowderBalance = object.optDouble("userGoldCurrent");
                //0--发黄金 1--发矿石
                tvGoldDustNumber.setText("可用黄金值：" + StringUtil.getDecimalFormatGold(mGoldPowderBalance) + "g,红包有效期24小时");
            } else {
                //0--发黄金 1--发矿石
                if (object.has("goldOreTotal")) {
                    // goldOreTotal is read as a string and parsed to Integer, and it is shown with
                    // a "g" suffix.
                    mGoldOreBalance = Integer.valueOf(object.optString("goldOreTotal"));
                    tvGoldDustNumber.setText("可用矿石：" + mGoldOreBalance + "g,红包有效期24小时");
                } else {
                    mGoldOreBalance = 0;
                    tvGoldDustNumber.setText("可用矿石：0g,红包有效期24小时");
                }
            }
        } else {
            // After a send, both password dialogs are closed and the balance is reloaded before
            // the share dialog opens.
            if (mPwdDialog != null) {
                mPwdDialog.dismiss();
            }
            if (mOrePwdDialog != null) {
                mOrePwdDialog.dismiss();
            }
            requestForRefresh(getRequestParams());
            Logger.e(object.toString());
            showSendDialog(object);
        }
    }

    /**
     * Builds the share dialog from the send result. An http url is shared as a web page to WeChat
     * and Moments. Any other url is used as a mini-program path, shared only to WeChat, and the
     * Moments button is hidden. With no url, neither button gets a listener.
     */
    private void showSendDialog(final JSONObject dataObject) {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.card_send_dialog, null);
        // Created once and reused in the same way as the top-up dialog. It is shown again before
        // the new content is set.
        if (mShareDialog == null) {
            mShareDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        } else {
            mShareDialog.show();
        }
        mShareDialog.setContentView(dialogView);
        mShareDialog.setCancelable(true);
        mShareDialog.setCanceledOnTouchOutside(true);
        dialogView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
        if ("0".equals(mTitle)) {
            tvDialogTitle.setText("黄金名片已包好");
        } else {
            tvDialogTitle.setText("矿石名片已包好");
        }
        final ImageView ivImage = (ImageView) dialogView.findViewById(R.id.ivUserImage);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) dialogView.findViewById(R.id.tvDesc);
        TextView tvWechat = (TextView) dialogView.findViewById(R.id.tvWechat);
        TextView tvWeChatCircle = (TextView) dialogView.findViewById(R.id.tvWeChatCircle);
        UMWeb web = null;
        final UMMin min = new UMMin("https://www.wallet.example");
        if (dataObject.has("url") && !TextUtils.isEmpty(dataObject.optString("url"))) {
            String url = dataObject.optString("url");
            Logger.e(url + "****" + JumpUtils.isHttpUrl(url));
            //是否是http分享
            if (JumpUtils.isHttpUrl(url)) {
                web = new UMWeb(dataObject.optString("url"));
                // The optional icon becomes both the share thumbnail and the round avatar in the
                // dialog. Without an icon, the app logo is used as the thumbnail.
                if (dataObject.has("icon") && !TextUtils.isEmpty(dataObject.optString("icon"))) {
                    web.setThumb(new UMImage(mActivity, dataObject.optString("icon")));
                    ImageManager.getInstance().displayImage(dataObject.optString("icon"), ivImage, ImageManager.getNewsRoundOptions(mActivity, PhoneUtils.dp2Px(50)));
                } else {
                    web.setThumb(new UMImage(mActivity, R.mipmap.app_logo));
                }
                if (dataObject.has("title") && !TextUtils.isEmpty(dataObject.optString("title"))) {
                    tvTitle.setText(dataObject.optString("title"));
                    web.setTitle(dataObject.optString("title"));
                }
                if (dataObject.has("content") && !TextUtils.isEmpty(dataObject.optString("content"))) {
                    tvDesc.setText(dataObject.optString("content"));
                    web.setDescription(dataObject.optString("content"));
                }
                // The lambda-style listeners below need an effectively final reference, so the
                // UMWeb is copied into finalWeb.
                final UMWeb finalWeb = web;
                tvWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SHARE_MEDIA miniType = SHARE_MEDIA.WEIXIN;
                        new ShareAction(mActivity).setPlatform(miniType).setCallback(mShareListener).withMedia(finalWeb).share();
                    }
                });
                tvWeChatCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SHARE_MEDIA miniType = SHARE_MEDIA.WEIXIN_CIRCLE;
                        Logger.e(miniType + "***" + finalWeb.getTitle() + "====" + finalWeb.getThumbImage() + "****" + finalWeb.getDescription());
                        new ShareAction(mActivity).setPlatform(miniType).setCallback(mShareListener).withMedia(finalWeb).share();
                    }
                });
            } else {
                // A non-http url is treated as the mini-program page path.
                min.setPath(url);
                if (dataObject.has("icon") && !TextUtils.isEmpty(dataObject.optString("icon"))) {
                    min.setThumb(new UMImage(mActivity, dataObject.optString("icon")));
                    ImageManager.getInstance().displayImage(dataObject.optString("icon"), ivImage, ImageManager.getNewsRoundOptions(mActivity, PhoneUtils.dp2Px(50)));
                } else {
                    min.setThumb(new UMImage(mActivity, R.mipmap.app_logo));
                }
                if (dataObject.has("title") && !TextUtils.isEmpty(dataObject.optString("title"))) {
                    tvTitle.setText(dataObject.optString("title"));
                    min.setTitle(dataObject.optString("title"));
                }
                if (dataObject.has("content") && !TextUtils.isEmpty(dataObject.optString("content"))) {
                    tvDesc.setText(dataObject.optString("content"));
                    min.setDescription(dataObject.optString("content"));
                }
                Logger.e(dataObject.optString("url"));
                //设置小程序id
                min.setUserName("YOUR_MINI_PROGRAM_ID");
                tvWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SHARE_MEDIA miniType = SHARE_MEDIA.WEIXIN;
                        new ShareAction(mActivity).withMedia(min)
                                .setPlatform(miniType).setCallback(mShareListener).share();
                    }
                });
                tvWeChatCircle.setVisibility(View.GONE);
            }
        }
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is sized like the top-up dialog: the screen width minus 75dp, with a wrapping
        // height.
        layoutParams.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER_VERTICAL);
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    /**
     * tvConfirm checks the input and asks the server to verify the balance. tvModelChange switches
     * between random and fixed mode.
     */
    @OnClick({R.id.tvConfirm, R.id.tvModelChange})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm://确认支付
                // Nothing happens unless User.verifyTradePwd returns true.
                if (User.verifyTradePwd(mActivity)) {
                    if ("0".equals(mTitle)) {//发黄金
                        if (TextUtils.isEmpty(etPeaNumber.getText().toString())) {
                            ToastWidget.getInstance().warning("请输入黄金数量");
                            return;
                        } else {
                            Logger.e(etPeaNumber.getText().toString());
                            // The amount must parse to a number greater than 0. The ore branch
                            // also parses with Double.valueOf before comparing.
                            if (!TextUtils.isEmpty(etPeaNumber.getText().toString()) && Double.valueOf(etPeaNumber.getText().toString()) <= 0) {
                                ToastWidget.getInstance().warning("黄金数量必须大于0");
                                return;
                            }
                        }
                    } else {//发矿石
                        if (TextUtils.isEmpty(etOreNumber.getText().toString())) {
                            ToastWidget.getInstance().warning("请输入矿石份数");
                            return;
                        } else {
                            if (!TextUtils.isEmpty(etOreNumber.getText().toString()) && Double.valueOf(etOreNumber.getText().toString()) <= 0) {
                                ToastWidget.getInstance().warning("矿石份数必须大于0");
                                return;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
                        ToastWidget.getInstance().warning("请输入个数");
                        return;
                    } else {
                        // Only a count of exactly 0 is rejected here.
                        if (!TextUtils.isEmpty(etPeopleNumber.getText().toString()) && Integer.valueOf(etPeopleNumber.getText().toString()) == 0) {
                            ToastWidget.getInstance().warning("个数必须大于0");
                            return;
                        }
                    }
                    //0--发黄金 1--发矿石
                    if ("0".equals(mTitle)) {
                        Map<String, String> map = NetManager.getParameters("goldPowder/redEnvelopes/verifyGoldPowderNum.do", NetManager.METHOD.GET);
                        // The needed amount is the total from calculateValue, formatted with
                        // getDecimalFormatGold in gold mode and as a plain integer in ore mode.
                        map.put("needPowderNum", StringUtil.getDecimalFormatGold(mTotalNumber));
                        requestShowDialog(map);
                    } else {
                        Map<String, String> map = NetManager.getParameters("goldOre/redEnvelopes/verifyGoldOreNum.do", NetManager.METHOD.GET);
                        map.put("needOreNum", String.valueOf(mTotalOreNumber));
                        requestShowDialog(map);
                    }
                }
                break;
            case R.id.tvModelChange://切换拼手气模式、普通模式
                if ("0".equals(mTitle)) {//发黄金
                    // Each switch updates the labels and calls calculateValue again, because the
                    // total formula depends on mType.
                    if (mType == 1) {
                        mType = 2;
                        tvModelSet.setText(R.string.label_fixed_gold_dust_desc);
                        tvModelChange.setText(R.string.label_gold_dust_change_to_random);
                        labelPeaDesc.setText(R.string.label_single_gold_dust);
                        calculateValue();
                    } else {
                        mType = 1;
                        tvModelSet.setText(R.string.label_random_gold_dust_desc);
                        tvModelChange.setText(R.string.label_gold_dust_change_to_fixed);
                        labelPeaDesc.setText(R.string.label_total_gold_dust);
                        calculateValue();
                    }
                } else {//发矿石
                    if (mType == 1) {
                        mType = 2;
                        tvModelSet.setText(R.string.label_fixed_ore_desc);
                        tvModelChange.setText(R.string.label_gold_dust_change_to_random);
                        labelPeaDesc.setText(R.string.label_single_ore);
                        calculateValue();
                    } else {
                        mType = 1;
                        tvModelSet.setText(R.string.label_random_ore_desc);
                        tvModelChange.setText(R.string.label_gold_dust_change_to_fixed);
                        // In ore random mode, this label is set from a literal string; the other
                        // label changes use string resources.
                        labelPeaDesc.setText("矿石份数");
                        calculateValue();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the people and amount fields again, then sets the total. In random mode the total is
     * the entered amount; in fixed mode it is amount × people (gold 0.5 × 4 = 2.0, ore 3 × 5 =
     * 15). Zero people in fixed mode gives 0, and the confirm button shows the result.
     */
    private void calculateValue() {
        if (etPeopleNumber.getText() != null && !TextUtils.isEmpty(etPeopleNumber.getText().toString())) {
            mPeopleNumber = Integer.valueOf(etPeopleNumber.getText().toString());
        } else {
            mPeopleNumber = 0;
        }
        //0--发黄金 1--发矿石
        if ("0".equals(mTitle)) {
            // Empty text and "0." count as 0 gold, so parsing never sees a bare "0.".
            if (etPeaNumber.getText() != null && !TextUtils.isEmpty(etPeaNumber.getText().toString()) && !etPeaNumber.getText().toString().equals("0.")) {
                mGoldPowderNumber = Double.valueOf(etPeaNumber.getText().toString());
                if (mType == 1) {//拼手气模式，单人最少0.0001g
                    // In random mode, an entry of exactly 0.0001 for more than one person is
                    // raised to people × 0.0001. For 3 people that is 0.0003. Rewriting the field
                    // fires the watcher, which runs this method again.
                    if (mGoldPowderNumber == 0.0001 && mPeopleNumber > 1) {
                        ToastWidget.getInstance().warning("单人最少0.0001g");
                        mGoldPowderNumber = mPeopleNumber * 0.0001;
                        etPeaNumber.setText(StringUtil.getDecimalFormatGold(mGoldPowderNumber));
                    }
                }
            } else {
                mGoldPowderNumber = 0d;
            }
        } else {//0--发黄金 1--发矿石
            if (etOreNumber.getText() != null && !TextUtils.isEmpty(etOreNumber.getText().toString()) && !etOreNumber.getText().toString().equals("0")) {
                mGoldOreNumber = Integer.valueOf(etOreNumber.getText().toString());
                if (mType == 1) {//拼手气模式，单人最少1g
                    // The ore rule works the same way with 1 as the minimum. An entry of 1 for 4
                    // people becomes 4.
                    if (mGoldOreNumber == 1 && mPeopleNumber > 1) {
                        ToastWidget.getInstance().warning("单人最少1g");
                        mGoldOreNumber = mPeopleNumber * 1;
                        etOreNumber.setText(String.valueOf(mGoldOreNumber));
                    }
                }
            } else {
                mGoldOreNumber = 0;
            }
        }
        //0--发黄金 1--发矿石
        if ("0".equals(mTitle)) {//发黄金
            if (mType == 1) {
                if (mGoldPowderNumber > 0) {
                    mTotalNumber = mGoldPowderNumber;
                } else {
                    mTotalNumber = 0d;
                }
            } else {
                if (mPeopleNumber > 0) {
                    mTotalNumber = mGoldPowderNumber * mPeopleNumber;
                } else {
                    mTotalNumber = 0d;
                }
            }
            tvConfirm.setText("确认支付" + "    " + StringUtil.getDecimalFormatGold(mTotalNumber) + "g");
        } else {//发矿石
            if (mType == 1) {
                if (mGoldOreNumber > 0) {
                    mTotalOreNumber = mGoldOreNumber;
                } else {
                    mTotalOreNumber = 0;
                }
            } else {
                if (mPeopleNumber > 0) {
                    mTotalOreNumber = mGoldOreNumber * mPeopleNumber;
                } else {
                    mTotalOreNumber = 0;
                }
            }
            tvConfirm.setText("确认支付" + "    " + mTotalOreNumber + "g");
        }
    }

    //支付成功后，刷新余额
    public void onEventMainThread(PaySuccessEvent event) {
        Logger.e("onEventMainThread");
        requestForRefresh(getRequestParams());
    }


    //手机分享各个应用时是否成功的监听器
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("HP_Fragment", "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastWidget.getInstance().success("分享成功啦");
            Logger.e("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("HP_Fragment", "onError: " + platform + "分享失败啦");
            if (t != null) {
                Log.d("HP_Fragment", "onError: " + t.getMessage());
            }
            mHandler.sendEmptyMessage(MSG_ERROR);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("HP_Fragment", "onCancel: " + platform + "分享取消啦");
            mHandler.sendEmptyMessage(MSG_CANCEL);
        }
    };

    //分享失败时提示无法启动应用
    private BaseHandler mHandler = new BaseHandler(mActivity) {
        @Override
        public void handMessage(Message msg) {
            // Only MSG_ERROR shows the "app not installed" message; MSG_CANCEL is received and
            // ignored.
            if (msg.what == MSG_ERROR) {
                Toast.makeText(mActivity, "无法启动该应用程序，请确保已安装该应用！", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears every @Bind field through the ViewBinder's
        // unbind.
        ButterKnife.unbind(this);
    }
}
